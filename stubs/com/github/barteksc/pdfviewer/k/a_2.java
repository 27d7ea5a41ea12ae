package com.github.barteksc.pdfviewer.k;

/** Stand-in for the PDF view's link tap: a() is the link, to a zero-based page or to a URI. */
public class a_2 {
    private final Link link;

    public a_2(Integer page, String uri) {
        link = new Link(page, uri);
    }

    public Link a() {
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
        public Integer b() {
            return page;
        }

        /** The URI, or null. */
        public String c() {
            return uri;
        }
    }
}
