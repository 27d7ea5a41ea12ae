package com.github.barteksc.pdfviewer.i;

/** Stand-in for the PDF view's link handler. */
public interface b_2 {
    void a(com.github.barteksc.pdfviewer.k.a_2 linkTap);
}
