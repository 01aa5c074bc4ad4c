/*
 * Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview, no registry serves it): shows one
 * page of a PDF file, rendered by Android's PdfRenderer to the view's width.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFView extends ImageView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_START);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int page = 1;

        Configurator(File file) {
            this.file = file;
        }

        /** The page to show, counted from 1. */
        public Configurator defaultPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * Draws only the chosen page as one bitmap, with the page clamped into the document's
         * range, and shows nothing on failure, unlike the library's PDFView, which shows every
         * page with swipe and zoom.
         */
        public void load() {
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page p = renderer.openPage(Math.max(0, Math.min(page - 1, renderer.getPageCount() - 1)))) {
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                Bitmap bitmap = Bitmap.createBitmap(width, width * p.getHeight() / p.getWidth(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                setImageBitmap(bitmap);
            } catch (IOException | RuntimeException e) {
                setImageDrawable(null);
            }
        }
    }
}
