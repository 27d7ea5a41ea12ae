package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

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
    private OnPageChangeListener onPageChange;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The configurator for the book in the stream. */
    public Configurator fromStream(InputStream book) {
        return new Configurator(book);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Jumps to the zero-based page, kept within the book. */
    public void jumpTo(int page) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page == currentPage) return;
        currentPage = page;
        if (onPageChange != null) onPageChange.onPageChanged(currentPage, pageCount);
    }

    public class Configurator {
        private final InputStream book;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        Configurator(InputStream book) {
            this.book = book;
        }

        /** The zero-based page to open at. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Spacing between pages; nothing is drawn. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        /** A rendering option under a name that shows not which; nothing is drawn. */
        public Configurator a(boolean option) {
            return this;
        }

        /** A rendering option under a name that shows not which; nothing is drawn. */
        public Configurator b(boolean option) {
            return this;
        }

        /** Link taps come from drawn pages, and the stand-in draws none. */
        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        /** Loads the book, then reports its page count and the page it opens at. */
        public void load() throws IOException {
            // Loads at once and lets an unreadable book throw, whereas the library decodes in the
            // background and reports failures to an error listener.
            try (PDDocument document = Loader.loadPDF(book.readAllBytes())) {
                pageCount = document.getNumberOfPages();
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            PDFView.this.onPageChange = onPageChange;
            if (onLoad != null) onLoad.loadComplete(pageCount);
            if (onPageChange != null) onPageChange.onPageChanged(currentPage, pageCount);
        }
    }
}
