package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/** Stand-in for the PDF view's link handler. */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
