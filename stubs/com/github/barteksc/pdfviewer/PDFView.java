package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.j.d_2;
import com.github.barteksc.pdfviewer.j.f_2;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF view library, whose renderer is native code for Android only: it draws
 * nothing. It reads the page count with PDFBox, keeps the zero-based current page within the book
 * and tells the listeners when the book is loaded and when the page changes.
 */
public class PDFView extends View {
    private int currentPage;
    private int pageCount;
    private f_2 onPageChange;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The configurator for the book in the stream. */
    public b_2 a(InputStream book) {
        return new b_2(book);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Jumps to the zero-based page, kept within the book. */
    public void b(int page) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page == currentPage) return;
        currentPage = page;
        if (onPageChange != null) onPageChange.a(currentPage, pageCount);
    }

    public class b_2 {
        private final InputStream book;
        private int defaultPage;
        private f_2 onPageChange;
        private d_2 onLoad;

        b_2(InputStream book) {
            this.book = book;
        }

        /** The zero-based page to open at. */
        public b_2 a(int page) {
            defaultPage = page;
            return this;
        }

        /** Spacing between pages; nothing is drawn. */
        public b_2 b(int spacing) {
            return this;
        }

        public b_2 a(f_2 onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public b_2 a(d_2 onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        /** A rendering option; nothing is drawn. */
        public b_2 a(boolean option) {
            return this;
        }

        /** A rendering option; nothing is drawn. */
        public b_2 b(boolean option) {
            return this;
        }

        /** Link taps come from drawn pages, and the stand-in draws none. */
        public b_2 a(com.github.barteksc.pdfviewer.i.b_2 linkHandler) {
            return this;
        }

        /** Loads the book, then reports its page count and the page it opens at. */
        public void a() throws IOException {
            try (PDDocument document = Loader.loadPDF(book.readAllBytes())) {
                pageCount = document.getNumberOfPages();
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            PDFView.this.onPageChange = onPageChange;
            if (onLoad != null) onLoad.a(pageCount);
            if (onPageChange != null) onPageChange.a(currentPage, pageCount);
        }
    }
}
