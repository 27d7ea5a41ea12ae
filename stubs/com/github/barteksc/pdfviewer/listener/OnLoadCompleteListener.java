package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF view's load listener. */
public interface OnLoadCompleteListener {
    void loadComplete(int pageCount);
}
