/*
 * Sends an existing PDF file to Android printing. onLayout reports a document named after the file
 * with an unknown page count, and onWrite copies the file's bytes into the descriptor the print
 * system supplies. The framework calls onLayout before onWrite and may call both again as print
 * options change.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands an already rendered PDF file to the print framework unchanged.
 */
public class PdfFilePrintAdapter extends PrintDocumentAdapter {

    private final File pdf;

    public PdfFilePrintAdapter(Context ctx, File pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle extras) {
        // A cancelled layout is answered only with onLayoutCancelled, hence the early return.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(pdf.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The second argument tells the framework whether the layout changed. It is true only when
        // the new attributes differ from the previous ones.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Both streams close on every exit, including the cancel return. The loop copies in 8 KB
        // chunks until read returns -1 and checks for cancellation before writing each chunk.
        try (InputStream in = new FileInputStream(pdf);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buf, 0, n);
            }
            // Reports ALL_PAGES whatever ranges were requested, since the file is copied as it is.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            // Any exception, such as a missing file, becomes a write failure carrying its message,
            // which may be null.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
