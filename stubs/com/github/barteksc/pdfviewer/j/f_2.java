package com.github.barteksc.pdfviewer.j;

/** Stand-in for the PDF view's page-change listener. */
public interface f_2 {
    void a(int page, int pageCount);
}
