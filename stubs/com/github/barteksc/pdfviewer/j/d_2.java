package com.github.barteksc.pdfviewer.j;

/** Stand-in for the PDF view's load listener. */
public interface d_2 {
    void a(int pageCount);
}
