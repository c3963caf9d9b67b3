/*
 * Turns one ResultStore.Result, plus the candidate's name and application code from
 * SessionManager, into a one-page PDF in the app cache and reports it through OnPdfReady. generate
 * opens the document and page, hands the canvas to drawPage, then writes and closes the file.
 * drawPage paints fixed-coordinate sections from top to bottom, each section's top derived from
 * the one above: header, candidate card, score ring with tiles, subject bars, footer. The paint
 * helpers build a new Paint on each call, so draws share only the static constants, and all work
 * runs synchronously on the caller's thread.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/* ============================================================
 *  ResultPdfGenerator
 * ------------------------------------------------------------
 *  Renders a single-page A4 result report (595 x 842 pt @ 72dpi)
 *  using android.graphics.pdf.PdfDocument + Canvas drawing.
 * ============================================================ */
public class ResultPdfGenerator {

    /**
     * Result callback for generate: onReady gets the written PDF, onError gets the exception's
     * message, which can be null.
     */
    public interface OnPdfReady {
        void onReady(File pdf);
        void onError(String msg);
    }

    private static final int PAGE_W = 595;   // A4 @ 72 dpi
    private static final int PAGE_H = 842;
    /**
     * Inset used on every side; content spans x from 40 to 555, a width of 515.
     */
    private static final int MARGIN = 40;

    // Brand colors
    private static final int C_NAVY        = Color.parseColor("#0A1A2F");
    private static final int C_ORANGE      = Color.parseColor("#F59E0B");
    private static final int C_ORANGE_D    = Color.parseColor("#EA580C");
    private static final int C_GREEN       = Color.parseColor("#1B5E20");
    private static final int C_RED         = Color.parseColor("#DC3545");
    private static final int C_TEXT        = Color.parseColor("#0F172A");
    private static final int C_MUTED       = Color.parseColor("#64748B");
    private static final int C_LINE        = Color.parseColor("#E2E8F0");
    private static final int C_SOFT_BG     = Color.parseColor("#F8FAFC");

    /** Render the result + write the PDF to the app cache dir, then hand the file to the callback. */
    public static void generate(Context ctx, ResultStore.Result r, SessionManager session, OnPdfReady cb) {
        // The canvas is only valid between startPage and finishPage, so all drawing happens in
        // drawPage before finishPage, and writeTo then runs on a document with no open page.
        PdfDocument doc = new PdfDocument();
        try {
            // Page number 1; the document only ever holds this one page.
            PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, 1).create();
            PdfDocument.Page page = doc.startPage(info);
            Canvas canvas = page.getCanvas();

            drawPage(ctx, canvas, r, session);

            doc.finishPage(page);

            // Write to cache/reports/MyCBT_Result_<timestamp>.pdf
            File dir = new File(ctx.getCacheDir(), "reports");
            // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
            // constructor throws and the failure reaches onError.
            if (!dir.exists()) dir.mkdirs();
            // Timestamps resolve to the second, so two reports made in the same second share a
            // name and the later write replaces the earlier file.
            String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File out = new File(dir, "MyCBT_Result_" + ts + ".pdf");
            FileOutputStream fos = new FileOutputStream(out);
            doc.writeTo(fos);
            fos.close();
            doc.close();

            // Called on the same thread that called generate; the file stays in the cache
            // directory, where the system may remove it.
            if (cb != null) cb.onReady(out);
        } catch (Exception e) {
            // doc may already be closed here if the failure came after the normal close; the
            // nested catch absorbs any error from that second close. An exception thrown inside
            // onReady also lands in this handler and is reported through onError.
            try { doc.close(); } catch (Exception ignore) {}
            if (cb != null) cb.onError(e.getMessage());
        }
    }

    /* ─────────── Page drawing ─────────── */

    private static void drawPage(Context ctx, Canvas canvas, ResultStore.Result r, SessionManager s) {
        // Fill the whole page white first so every later shape sits on an opaque white background.
        canvas.drawColor(Color.WHITE);

        /* ── Header bar ── */
        Paint bar = fill(C_LINE);
        // One-point hairline across the content width under the header block, drawn as a filled
        // rectangle from y 110 to 111 rather than a stroked line.
        canvas.drawRect(MARGIN, 110, PAGE_W - MARGIN, 111, bar);

        // Logo (best effort — skipped if drawable missing)
        drawLogo(ctx, canvas, MARGIN, 20, 70);

        TextPaint title = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        title.setColor(C_NAVY);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        title.setTextSize(22f);
        // Header text starts at x 130, right of the 70-point logo spanning x 40 to 110, leaving a
        // 20-point gap.
        canvas.drawText("RESULT REPORT", 130, 55, title);

        TextPaint sub = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sub.setColor(C_MUTED);
        sub.setTextSize(11f);
        // The header date is the device's current time at render time, not a time stored in the
        // result; the card's DATE cell below also uses the current time.
        String dateStr = new SimpleDateFormat("EEEE, MMM d, yyyy · h:mm a", Locale.US).format(new Date());
        canvas.drawText(dateStr, 130, 78, sub);

        // The preview tag sits at baseline 96, between the subtitle and the hairline at 110.
        if (r.previewMode) {
            TextPaint tag = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tag.setColor(C_ORANGE);
            tag.setTextSize(11f);
            tag.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            canvas.drawText("● PREVIEW MODE", 130, 96, tag);
        }

        /* ── Candidate / exam summary card ── */
        float y = 130;
        // Card spans y 130 to 220; its two rows of label and value pairs use baselines 22, 40, 62
        // and 80 below its top.
        RectF card = new RectF(MARGIN, y, PAGE_W - MARGIN, y + 90);
        Paint cardBg = fill(C_SOFT_BG);
        // Drawn twice with the same rectangle: first the soft fill, then a 1-point stroke on top
        // so the border stays visible.
        canvas.drawRoundRect(card, 8, 8, cardBg);
        Paint cardBorder = stroke(C_LINE, 1f);
        canvas.drawRoundRect(card, 8, 8, cardBorder);

        TextPaint label = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(C_MUTED); label.setTextSize(9f); label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        TextPaint value = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        value.setColor(C_TEXT); value.setTextSize(13f); value.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Two text columns: c1 at x 56 and c2 at 40 + 515/2 + 10 = 307.5, just past the card's
        // midpoint.
        float c1 = MARGIN + 16;
        float c2 = MARGIN + (PAGE_W - 2 * MARGIN) / 2f + 10;

        canvas.drawText("CANDIDATE", c1, y + 22, label);
        // Only a null session falls back to a dash here; the application code below also falls
        // back when it is null or empty.
        canvas.drawText(s != null ? s.getFullName() : "—", c1, y + 40, value);
        canvas.drawText("APPLICATION CODE", c1, y + 62, label);
        canvas.drawText((s!=null && s.getApplicationCode()!=null && !s.getApplicationCode().isEmpty()) ? s.getApplicationCode() : "—", c1, y + 80, value);

        canvas.drawText("DATE", c2, y + 22, label);
        canvas.drawText(new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new Date()), c2, y + 40, value);
        canvas.drawText("TIME TAKEN", c2, y + 62, label);
        // formatDuration turns seconds into text, showing a dash when the value is zero or below.
        canvas.drawText(formatDuration(r.timeTakenSec), c2, y + 80, value);

        /* ── Score ring + counters ── */
        float ringTop = y + 90 + 30;
        // With y at 130 the score section starts at 130 + 90 + 30 = 250, 30 points below the card.
        drawScoreSection(canvas, r, ringTop);

        /* ── Subject breakdown bars ── */
        float breakTop = ringTop + 150;
        // The breakdown starts 150 points below the ring top, at 400, just under the raw score
        // line at baseline 385.
        drawBreakdownSection(canvas, r, breakTop);

        /* ── Footer ── */
        drawFooter(canvas);
    }

    /**
     * Draws the logo resource in a circle of diameter size at (x, y); any failure, including a
     * resource that decodes to null, leaves the header without a logo and drawing continues.
     */
    private static void drawLogo(Context ctx, Canvas canvas, float x, float y, int size) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.logo);
            if (bmp == null) return;
            Paint p = fill(C_SOFT_BG);
            // The circle is centred at (x + size/2, y + size/2); with size 70, x 40 and y 20 that
            // is (75, 55), radius 35.
            canvas.drawCircle(x + size / 2f, y + size / 2f, size / 2f, p);
            Paint border = stroke(C_LINE, 1f);
            canvas.drawCircle(x + size / 2f, y + size / 2f, size / 2f, border);
            // The whole bitmap is stretched into the 58-point inset square, so a non-square image
            // is scaled without keeping its aspect ratio.
            Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            // Inset the logo slightly inside the circle so it has padding
            RectF dst = new RectF(x + 6, y + 6, x + size - 6, y + size - 6);
            canvas.drawBitmap(bmp, src, dst, null);
        } catch (Exception ignore) {}
    }

    /**
     * Draws the percentage ring at the left and three count tiles plus a raw score line to its
     * right, all positioned from top.
     */
    private static void drawScoreSection(Canvas canvas, ResultStore.Result r, float top) {
        // Ring centre is x 110 and top + 60; with a 56 radius and 10-point stroke the ring spans
        // about top - 1 to top + 121.
        float cx = MARGIN + 70f;
        float cy = top + 60f;
        float radius = 56f;

        // Ring background
        Paint ring = stroke("#E2E8F0", 10f);
        ring.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, ring);

        // Ring progress
        int arcColor = percentColor(r.percent);
        Paint arc = stroke(arcColor, 10f);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Maps percent to degrees: 75 percent gives 0.75 × 360 = 270.
        float sweep = (float)(r.percent / 100.0 * 360.0);
        // Start angle -90 puts the arc's start at twelve o'clock; positive sweep runs clockwise,
        // and useCenter false draws only the arc, not a wedge.
        canvas.drawArc(oval, -90f, sweep, false, arc);

        // Center % text
        TextPaint bigPct = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigPct.setColor(C_TEXT);
        bigPct.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        bigPct.setTextSize(28f);
        bigPct.setTextAlign(Paint.Align.CENTER);
        // "%.0f%%" rounds to a whole number, so 66.6 shows as "67%".
        canvas.drawText(String.format(Locale.US, "%.0f%%", r.percent), cx, cy + 10f, bigPct);

        TextPaint small = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        small.setColor(C_MUTED);
        small.setTextSize(10f);
        small.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("SCORE", cx, cy + 26f, small);

        // 3 stat tiles to the right of the ring
        float tilesLeft = MARGIN + 165;
        float tilesTop = top + 10;
        // tileW = (595 - 40 - 205 - 10) / 3 = 113.33; the 10 covers the two 5-point gaps, so the
        // third tile ends at x 555, the right margin.
        float tileW = (PAGE_W - MARGIN - tilesLeft - 10) / 3f;
        float tileH = 105f;

        drawTile(canvas, tilesLeft, tilesTop, tileW, tileH, String.valueOf(r.correct), "CORRECT", C_GREEN, "#E8F5E9");
        drawTile(canvas, tilesLeft + tileW + 5, tilesTop, tileW, tileH, String.valueOf(r.wrong), "WRONG", C_RED, "#FEE2E2");
        // Skipped is derived, not stored: total minus correct minus wrong, e.g. 40 - 25 - 10 = 5.
        drawTile(canvas, tilesLeft + (tileW + 5) * 2, tilesTop, tileW, tileH, String.valueOf(r.total - r.correct - r.wrong), "SKIPPED", C_ORANGE_D, "#FEF3C7");

        // Below the tiles: raw score line
        TextPaint raw = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        raw.setColor(C_TEXT);
        raw.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        raw.setTextSize(12f);
        // Baseline is tilesTop + tileH + 20 = top + 135, below the tiles that end at top + 115.
        canvas.drawText("Total raw score: " + r.rawScore + " / " + r.maxScore,
                tilesLeft, tilesTop + tileH + 20, raw);
    }

    /**
     * Rounded tile with a large centred number and a small centred caption, both in the accent
     * colour over the bg fill given as a hex string; x is the tile's left edge.
     */
    private static void drawTile(Canvas canvas, float x, float y, float w, float h, String big, String small, int accent, String bg) {
        RectF rect = new RectF(x, y, x + w, y + h);
        Paint fill = fill(Color.parseColor(bg));
        canvas.drawRoundRect(rect, 8, 8, fill);

        TextPaint num = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        num.setColor(accent);
        num.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        num.setTextSize(28f);
        num.setTextAlign(Paint.Align.CENTER);
        // The +8 lowers the 28-point number's baseline so the digits look roughly centred
        // vertically; the caption sits 12 points above the bottom edge.
        canvas.drawText(big, x + w / 2, y + h / 2 + 8, num);

        TextPaint lab = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        lab.setColor(accent);
        lab.setTextSize(9f);
        lab.setTextAlign(Paint.Align.CENTER);
        lab.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText(small, x + w / 2, y + h - 12, lab);
    }

    /**
     * One row per subject, 46 points apart, each with name, stat line, a score bar and a
     * right-aligned percentage; a null or empty list gives a single note instead.
     */
    private static void drawBreakdownSection(Canvas canvas, ResultStore.Result r, float top) {
        TextPaint h = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        h.setColor(C_NAVY);
        h.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        h.setTextSize(13f);
        canvas.drawText("SUBJECT BREAKDOWN", MARGIN, top, h);

        Paint rule = fill(C_LINE);
        canvas.drawRect(MARGIN, top + 8, PAGE_W - MARGIN, top + 9, rule);

        // Checked after the heading and rule are drawn, so the section title appears even when
        // there is no data.
        if (r.breakdown == null || r.breakdown.isEmpty()) {
            TextPaint note = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            note.setColor(C_MUTED); note.setTextSize(12f);
            canvas.drawText("No subject breakdown available.", MARGIN, top + 35, note);
            return;
        }

        float y = top + 34;
        float barH = 16;
        // Bars run from x 250 to 595 - 40 - 60 = 495, a width of 245, leaving 60 points at the
        // right for the percentage text.
        float barLeft = 250;
        float barRight = PAGE_W - MARGIN - 60;
        float barW = barRight - barLeft;

        // Entries are laid out in list order on this single page, with no page break between rows.
        for (ResultStore.SubjectBreakdown sb : r.breakdown) {
            TextPaint subName = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            subName.setColor(C_TEXT); subName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); subName.setTextSize(12f);
            // Names longer than 28 characters are cut to 27 plus an ellipsis so they stay left of
            // the bar at x 250.
            canvas.drawText(truncate(sb.name, 28), MARGIN, y + 12, subName);

            TextPaint stat = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            stat.setColor(C_MUTED); stat.setTextSize(9f);
            String statLine = sb.correct + " correct · " + sb.wrong + " wrong · " + sb.totalQuestions + " total";
            canvas.drawText(statLine, MARGIN, y + 28, stat);

            // Per-subject percentage comes from raw and max score, not the correct count: raw 30
            // of max 40 gives 75. A max of zero or less gives 0 instead of dividing.
            float pct = (sb.maxScore > 0) ? (sb.rawScore * 100f / sb.maxScore) : 0;
            // Clamped to 0 through 100 so a negative raw score, or one above max, cannot draw a
            // bar outside its track.
            if (pct < 0) pct = 0;
            if (pct > 100) pct = 100;

            // Background bar
            RectF bgBar = new RectF(barLeft, y + 6, barLeft + barW, y + 6 + barH);
            Paint bg = fill(C_LINE);
            canvas.drawRoundRect(bgBar, 8, 8, bg);

            // Foreground
            RectF fgBar = new RectF(barLeft, y + 6, barLeft + barW * pct / 100f, y + 6 + barH);
            // Foreground width is barW × pct / 100: 75 percent gives 245 × 0.75 = 183.75 points,
            // coloured by the same thresholds as the ring.
            Paint fg = fill(percentColor(pct));
            canvas.drawRoundRect(fgBar, 8, 8, fg);

            TextPaint pctT = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            pctT.setColor(C_TEXT); pctT.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); pctT.setTextSize(12f); pctT.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned so the text ends at the right margin, x 555, whatever its width.
            canvas.drawText(String.format(Locale.US, "%.0f%%", pct), PAGE_W - MARGIN, y + 18, pctT);

            // Rows start at top + 34, top + 80, top + 126 and so on.
            y += 46;
        }
    }

    private static void drawFooter(Canvas canvas) {
        // Footer baseline 802 is 40 points above the page bottom; the rule sits 20 points higher,
        // at y 782.
        float fy = PAGE_H - 40;
        Paint rule = fill(C_LINE);
        canvas.drawRect(MARGIN, fy - 20, PAGE_W - MARGIN, fy - 19, rule);

        TextPaint f = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        f.setColor(C_MUTED); f.setTextSize(9f);
        f.setTextAlign(Paint.Align.LEFT);
        // One paint serves both footer strings; only its alignment changes between the left and
        // right text.
        canvas.drawText("Generated by MyCBT Exam", MARGIN, fy, f);
        f.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("support@results.example", PAGE_W - MARGIN, fy, f);
    }

    /* ─────────── Helpers ─────────── */

    private static Paint fill(int color) {
        // Each call makes a new anti-aliased Paint, so callers can change the returned object
        // without affecting other draws.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    /**
     * String overloads parse hex strings with Color.parseColor, which throws
     * IllegalArgumentException on a bad string.
     */
    private static Paint fill(String color) { return fill(Color.parseColor(color)); }

    private static Paint stroke(int color, float width) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(width);
        p.setStyle(Paint.Style.STROKE);
        return p;
    }

    private static Paint stroke(String color, float width) {
        return stroke(Color.parseColor(color), width);
    }

    /**
     * Shared thresholds for the ring and the subject bars: 70 and up is green, 50 up to 70 is
     * orange, below 50 is red, so 69.9 gives orange.
     */
    private static int percentColor(double p) {
        if (p >= 70) return C_GREEN;
        if (p >= 50) return C_ORANGE;
        return C_RED;
    }

    /**
     * When cutting, returns exactly max characters, max - 1 kept plus the ellipsis; null becomes
     * an empty string, and max must be at least 1.
     */
    private static String truncate(String s, int max) {
        if (s == null) return "";
        if (s.length() <= max) return s;
        return s.substring(0, max - 1) + "…";
    }

    /**
     * Shows hours and minutes once the value reaches an hour, dropping seconds, so 3725 gives "1h
     * 2m"; shorter values give minutes and seconds, 125 giving "2m 5s".
     */
    private static String formatDuration(int sec) {
        if (sec <= 0) return "—";
        int h = sec / 3600; int m = (sec % 3600) / 60; int sSecs = sec % 60;
        if (h > 0) return h + "h " + m + "m";
        return m + "m " + sSecs + "s";
    }
}
