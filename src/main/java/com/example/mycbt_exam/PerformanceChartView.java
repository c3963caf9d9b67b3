/*
 * Draws a line chart of percentage scores inside a padded plot area. setData stores the scores and
 * labels, then drives progress from 0 to 1 over 800 ms, redrawing on each frame. onDraw draws the
 * 0 to 100% grid, maps each score to a point, draws a dashed average line, then draws a curved
 * line and a gradient fill clipped to the revealed width. It finishes with dots up to the reveal
 * edge and a thinned set of X labels. All paints are created once in init and reused on every
 * draw.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooth gradient line chart for performance scores.
 * - Auto-grouped X labels
 * - Horizontal average dashed line
 * - Points as filled dots with a white center
 * - Keeps points/line inside chart bounds
 * - Animated reveal and masked fill
 */
public class PerformanceChartView extends View {

    private Paint linePaint;
    private Paint fillPaint;
    private Paint gridPaint;
    private Paint dotPaint;
    private Paint dotInnerPaint; // subtle white center for crisp look
    private Paint textPaint;
    private Paint avgPaint;

    /**
     * setData keeps the caller's lists as given; labels are matched to scores by index.
     */
    private List<Float> data = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    // 0..1 progress for reveal animation
    private float progress = 1f;

    public PerformanceChartView(Context context) {
        super(context);
        init();
    }

    public PerformanceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PerformanceChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every size is given in dp and turned into pixels through the display density, so the chart
     * looks the same on screens of different density.
     */
    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_orange));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(3f));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dp(1f));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_orange));
        dotPaint.setStyle(Paint.Style.FILL);

        dotInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotInnerPaint.setColor(Color.WHITE);
        dotInnerPaint.setStyle(Paint.Style.FILL);

        avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        avgPaint.setColor(Color.parseColor("#94A3B8")); // muted slate
        avgPaint.setStyle(Paint.Style.STROKE);
        avgPaint.setStrokeWidth(dp(1f));
        // The average line is dashed as 6dp drawn, then 6dp gap.
        avgPaint.setPathEffect(new DashPathEffect(new float[]{dp(6f), dp(6f)}, 0));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        textPaint.setTextSize(dp(10f));
    }

    /**
     * Null inputs become empty lists, which makes onDraw show its placeholder text. Any running
     * animation is cancelled first, so a new setData restarts the reveal from 0 instead of
     * continuing an old one.
     */
    public void setData(List<Float> scores, List<String> labels) {
        this.data = scores != null ? scores : new ArrayList<>();
        this.labels = labels != null ? labels : new ArrayList<>();
        // animate reveal
        this.animate().cancel();
        progress = 0f;
        invalidate();
        // The view property animator changes no properties here and serves only as a timer; its
        // update listener copies the animated fraction into progress.
        this.animate()
                .setDuration(800)
                .setUpdateListener(a -> {
                    progress = a.getAnimatedFraction();
                    invalidate();
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left padding leaves room for the right-aligned % labels, and the bottom padding
        // leaves room for the X labels.
        final float padL = dp(38f);
        final float padR = dp(16f);
        final float padT = dp(16f);
        final float padB = dp(28f);

        final float w = getWidth() - padL - padR;
        final float h = getHeight() - padT - padB;
        // Nothing is drawn before layout, or when the view is smaller than its paddings.
        if (w <= 0 || h <= 0) return;

        // Y grid
        final int[] yTicks = {0, 25, 50, 75, 100};
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(dp(10f));
        for (int t : yTicks) {
            // Tick t maps to a y that grows downward: with h = 200, a tick of 25 lands at padT +
            // 150, and 100 lands at padT.
            float y = padT + h - (t * h / 100f);
            canvas.drawLine(padL, y, padL + w, y, gridPaint);
            canvas.drawText(t + "%", padL - dp(6f), y + dp(4f), textPaint);
        }

        // The grid is still drawn with no data, and only the placeholder text replaces the series.
        if (data.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12f));
            canvas.drawText("No attempts yet", padL + w / 2f, padT + h / 2f, textPaint);
            return;
        }

        /* --------- compute points (clamped inside chart) --------- */
        int n = data.size();
        float[] xs = new float[n];
        float[] ys = new float[n];     // <-- stored y values aligned with xs
        for (int i = 0; i < n; i++) {
            // Points are spread evenly across the width: with n = 5 and w = 400 they sit at padL +
            // 0, 100, 200, 300 and 400, and a single point is centred.
            float x = n == 1 ? padL + w / 2f : padL + (w * i / (float) (n - 1));
            // Scores are clamped to 0..100 before plotting, so 120 is drawn on the top line and -5
            // on the bottom line.
            float v = Math.max(0f, Math.min(100f, data.get(i)));
            float y = padT + h - (h * v / 100f);
            xs[i] = x;
            ys[i] = y;
        }

        // ---- average horizontal line ----
        float avg = 0f;
        // The average uses the raw, unclamped scores, so it can differ from the mean of the
        // plotted points when a score lies outside 0..100.
        for (Float f : data) avg += f;
        avg /= n;
        float avgY = padT + h - (h * avg / 100f);
        canvas.drawLine(padL, avgY, padL + w, avgY, avgPaint);

        /* --------- build a smooth curved path between points --------- */
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 0; i < n - 1; i++) {
            // Both control points sit at the midpoint x, one at each end's y, so each segment
            // leaves and enters its points flat. The curve's y then moves steadily from ys[i] to
            // ys[i+1] and never passes either value.
            float midX = xs[i] + (xs[i + 1] - xs[i]) / 2f;
            // gentle curve using midpoints (still fast & stable)
            line.cubicTo(midX, ys[i], midX, ys[i + 1], xs[i + 1], ys[i + 1]);
        }

        // Fill area under curve (to bottom axis)
        Path area = new Path();
        // The fill shape follows the curve, then drops to the bottom axis at the last x and
        // returns along the axis to the first x.
        area.addPath(line);
        area.lineTo(xs[n - 1], padT + h);
        area.lineTo(xs[0], padT + h);
        area.close();

        // The gradient runs vertically from the top of the plot to the bottom, fading between the
        // two given colours, and CLAMP holds the end colours beyond that range.
        fillPaint.setShader(new LinearGradient(
                0, padT, 0, padT + h,
                new int[]{ Color.parseColor("#40F59E0B"), Color.parseColor("#00F59E0B") },
                null, Shader.TileMode.CLAMP));

        // ---- animated reveal (grow left→right) ----
        // Clip horizontally by "progress"
        canvas.save();
        // Only the left w * progress pixels of the plot are shown, so at progress 0.5 with w = 400
        // the leftmost 200 px appear. The clip covers the full view height, so the stroke is not
        // cut at the top or bottom.
        canvas.clipRect(padL, 0, padL + w * progress, getHeight());
        // Draw filled area first, then the line
        canvas.drawPath(area, fillPaint);
        // The line is drawn after the fill so that it sits on top of it.
        canvas.drawPath(line, linePaint);
        canvas.restore();

        // Points (draw solid cap with tiny white dot in center)
        for (int i = 0; i < n; i++) {
            // Only draw points inside reveal progress
            if (xs[i] > padL + w * progress) break;
            // xs only grows, so the break above stops at the first point beyond the reveal edge.
            // The first point sits exactly on padL and is therefore drawn even at progress 0. Each
            // point is a 4.5dp dot with a 2dp white centre on top.
            canvas.drawCircle(xs[i], ys[i], dp(4.5f), dotPaint);
            canvas.drawCircle(xs[i], ys[i], dp(2f), dotInnerPaint);
        }

        // X labels
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (!labels.isEmpty()) {
            // step is at least 1 and grows with n: for n = 10, step = 2, so labels go at indexes
            // 0, 2, 4, 6 and 8, and the check below adds index 9.
            int step = Math.max(1, n / 4);
            for (int i = 0; i < n && i < labels.size(); i += step) {
                canvas.drawText(labels.get(i), xs[i], padT + h + dp(16f), textPaint);
            }
            // The last label is added only when the loop skipped it and a label exists for that
            // index.
            if ((n - 1) % step != 0 && (n - 1) < labels.size()) {
                canvas.drawText(labels.get(n - 1), xs[n - 1], padT + h + dp(16f), textPaint);
            }
        }
    }

    /**
     * For example, with a density of 2, dp(16) returns 32 px.
     */
    private float dp(float v) {
        float d = getResources().getDisplayMetrics().density;
        return v * d;
    }
}
