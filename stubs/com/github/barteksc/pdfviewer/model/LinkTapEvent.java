package com.github.barteksc.pdfviewer.model;

/** Stand-in for the PDF view's link tap: getLink() is the link, to a zero-based page or to a URI. */
public class LinkTapEvent {
    private final Link link;

    public LinkTapEvent(Integer page, String uri) {
        link = new Link(page, uri);
    }

    public Link getLink() {
        return link;
    }

    public static class Link {
        private final Integer page;
        private final String uri;

        Link(Integer page, String uri) {
            this.page = page;
            this.uri = uri;
        }

        /** The page, or null. */
        public Integer getDestPageIdx() {
            return page;
        }

        /** The URI, or null. */
        public String getUri() {
            return uri;
        }
    }
}
