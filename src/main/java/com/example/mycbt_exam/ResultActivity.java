/*
 * Shows the exam result stored by ResultStore. It fills a score summary and a per-subject
 * breakdown, and reads the result aloud when text-to-speech is enabled in settings. Share, Print
 * and Download all go through ensurePdfThen. That method builds the PDF with ResultPdfGenerator
 * once, caches the file in lastGeneratedPdf, and passes it to the chosen action. Download is split
 * in two: the save picker is opened first, and onActivityResult later copies the cached file to
 * the chosen Uri. That is why the cache path survives activity recreation through saved state.
 */
package com.example.mycbt_exam;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Post-exam result screen.
 *
 * <ul>
 *   <li><b>Share</b>   → launches a share intent for the generated PDF
 *       via {@link androidx.core.content.FileProvider}.</li>
 *   <li><b>Print</b>   → hands the same PDF file to the system
 *       {@link PrintManager}.</li>
 *   <li><b>Download</b>→ opens the SAF "save document" picker so the user can
 *       pick a location and we copy the generated PDF to the chosen Uri.</li>
 * </ul>
 */
public class ResultActivity extends AppCompatActivity {

    private static final String TAG = "ResultActivity";
    /**
     * Request code for the save-document picker; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int REQ_SAVE_PDF = 8001;

    /**
     * Created only when settings enable speech and null otherwise, so every use checks for null
     * first.
     */
    private TextToSpeech tts;

    private TextView tvSummary, tvScore, tvRawScore, tvTime;
    private TextView tvCorrect, tvWrong, tvSkipped, tvTotal;
    private LinearLayout llBreakdown;
    private MaterialButton btnShare, btnPrint, btnDownload, btnHome;
    private ProgressBar pdfProgress;

    /**
     * Loaded once in onCreate; when it is null the activity finishes before any view or listener
     * can touch it.
     */
    private ResultStore.Result result;
    private SessionManager session;
    private AppSettings appSettings;

    /** Cache of the most-recently generated PDF (so the next action can reuse it). */
    private File lastGeneratedPdf = null;
    /** Saved-state key for lastGeneratedPdf, so a save still works after recreation. */
    private static final String STATE_PDF_PATH = "last_pdf_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the theme it applies is in place
        // before the layout is inflated.
        com.example.mycbt_exam.ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppChromeHelper.attachFooter(this);
        // Deferred lockdown cleanup: exit lock task and disable lockdown after a short delay.
        if (getIntent().getBooleanExtra("cleanup_lockdown", false)) {
            // Runs 800 ms after onCreate. Any exception from the three lock calls is only logged,
            // so the result screen stays up.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    ExamLockManager.exitLockTask(this);
                    ExamLockManager.disableFullScreenLockdown(this);
                    ExamLockManager.disableDnd(this);
                } catch (Exception e) {
                    Log.w(TAG, "Deferred lockdown cleanup failed", e);
                }
            }, 800);
        }

        session = new SessionManager(this);
        appSettings = new AppSettings(this);
        result = ResultStore.load(this);
        // The path is restored before the null-result check, but the file may be gone by now.
        // ensurePdfThen and onActivityResult both test exists() before using it.
        String savedPdf = savedInstanceState != null ? savedInstanceState.getString(STATE_PDF_PATH) : null;
        if (savedPdf != null) lastGeneratedPdf = new File(savedPdf);
        // Returning right after finish() skips the view lookups and populate calls, which would
        // otherwise dereference a null result.
        if (result == null) {
            Toast.makeText(this, "No result found.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        tvSummary   = findViewById(R.id.tvResultSummary);
        tvScore     = findViewById(R.id.tvResultScore);
        tvRawScore  = findViewById(R.id.tvResultRaw);
        tvTime      = findViewById(R.id.tvResultTime);
        tvCorrect   = findViewById(R.id.tvStatCorrect);
        tvWrong     = findViewById(R.id.tvStatWrong);
        tvSkipped   = findViewById(R.id.tvStatSkipped);
        tvTotal     = findViewById(R.id.tvStatTotalR);
        llBreakdown = findViewById(R.id.llResultBreakdown);
        btnShare    = findViewById(R.id.btnSharePdf);
        btnPrint    = findViewById(R.id.btnPrintPdf);
        btnDownload = findViewById(R.id.btnDownloadPdf);
        btnHome     = findViewById(R.id.btnResultHome);
        pdfProgress = findViewById(R.id.pdfProgress);

        populateSummary();
        populateBreakdown();
        if (appSettings.isTtsEnabled()) {
            // The init callback arrives asynchronously. Speech starts only on SUCCESS, with the
            // engine set to UK English, while the numbers in the utterance are formatted with the
            // US locale.
            tts = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(java.util.Locale.UK);
                    speakResults();
                }
            });
        }

        btnShare.setOnClickListener(v -> ensurePdfThen(OnAction.SHARE));
        btnPrint.setOnClickListener(v -> ensurePdfThen(OnAction.PRINT));
        btnDownload.setOnClickListener(v -> ensurePdfThen(OnAction.DOWNLOAD));
        btnHome.setOnClickListener(v -> {
            if (tts != null) tts.stop();
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
    }

    /**
     * Reuses the grade sentence already shown in tvSummary, so it depends on populateSummary
     * having run first; onCreate calls it before creating the engine.
     */
    private void speakResults() {
        if (tts == null) return;
        String name = session.getFullName();
        if (name == null || name.trim().isEmpty()) {
            name = "";
        }

        String grade = tvSummary.getText().toString();
        // Skipped counts are derived rather than stored; for example, 40 total, 25 correct and 10
        // wrong gives 5 skipped.
        int skipped = result.total - result.correct - result.wrong;

        // %.0f rounds the percentage, so 72.6 is spoken as 73 percent.
        String utterance = String.format(
            java.util.Locale.US,
            "%s. Your score is %.0f percent. You got %d correct, %d wrong, and %d skipped. Time taken was %s.",
            grade,
            result.percent,
            result.correct,
            result.wrong,
            skipped,
            formatDuration(result.timeTakenSec)
        );

        // QUEUE_FLUSH drops any speech already queued, so the summary replaces rather than follows
        // earlier speech.
        tts.speak(utterance, TextToSpeech.QUEUE_FLUSH, null, "result_tts");
    }

    /**
     * The message bands are checked from the top down. A result of 65 percent fails the 80 test
     * and passes the 60 test, giving "Great job, <name>!". A blank name becomes "Candidate".
     */
    private void populateSummary() {
        String name = session.getFullName();
        if (name == null || name.trim().isEmpty()) name = "Candidate";
        String grade;
        if (result.percent >= 80)      grade = "Outstanding performance, " + name + "!";
        else if (result.percent >= 60) grade = "Great job, " + name + "!";
        else if (result.percent >= 40) grade = "Good effort, " + name + ". Keep pushing!";
        else                           grade = "Keep practicing, " + name + ". Don't give up!";
        // Preview results keep their grade sentence but get a visible marker, which speakResults
        // also reads out.
        if (result.previewMode) grade += "  •  Preview";
        tvSummary.setText(grade);

        tvScore.setText(String.format(java.util.Locale.US, "%.0f%%", result.percent));
        tvRawScore.setText("Raw score: " + result.rawScore + " / " + result.maxScore);
        tvTime.setText("Time taken: " + formatDuration(result.timeTakenSec));
        tvCorrect.setText(String.valueOf(result.correct));
        tvWrong.setText(String.valueOf(result.wrong));
        int skipped = result.total - result.correct - result.wrong;
        tvSkipped.setText(String.valueOf(skipped));
        tvTotal.setText(String.valueOf(result.total));

        // The color thresholds (70 and 50) differ from the message bands. So 65 percent shows
        // "Great job" in orange, and 45 percent shows "Good effort" in red.
        int color;
        if (result.percent >= 70)      color = ContextCompat.getColor(this, R.color.brand_green);
        else if (result.percent >= 50) color = ContextCompat.getColor(this, R.color.brand_orange);
        else                            color = ContextCompat.getColor(this, R.color.danger_red);
        tvScore.setTextColor(color);
    }

    private void populateBreakdown() {
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        llBreakdown.removeAllViews();
        List<ResultStore.SubjectBreakdown> list = result.breakdown;
        if (list == null || list.isEmpty()) return;
        LayoutInflater inf = LayoutInflater.from(this);
        int color1 = ContextCompat.getColor(this, R.color.text_primary);
        int color2 = ContextCompat.getColor(this, R.color.text_secondary);
        for (ResultStore.SubjectBreakdown b : list) {
            // Each subject gets one two-line platform list row: the name on top, and the
            // percentage and counts below.
            View row = inf.inflate(android.R.layout.simple_list_item_2, llBreakdown, false);
            TextView t1 = row.findViewById(android.R.id.text1);
            TextView t2 = row.findViewById(android.R.id.text2);
            t1.setText(b.name);
            t1.setTextColor(color1);
            t1.setTextSize(14);
            // A zero maxScore shows 0% instead of dividing by zero; 18 of 24 gives 75%.
            double pct = b.maxScore > 0 ? (b.rawScore * 100.0 / b.maxScore) : 0.0;
            t2.setText(String.format(java.util.Locale.US,
                    "%.0f%%  •  %d correct, %d wrong, %d total",
                    pct, b.correct, b.wrong, b.totalQuestions));
            t2.setTextColor(color2);
            t2.setTextSize(12);
            llBreakdown.addView(row);
        }
    }

    /** Builds (or reuses) the PDF, then fires the requested action with it. */
    private void ensurePdfThen(OnAction action) {
        // The cache is reused only while the file still exists on disk, which matters after a path
        // restored from saved state.
        if (lastGeneratedPdf != null && lastGeneratedPdf.exists()) {
            dispatch(action, lastGeneratedPdf);
            return;
        }
        // All three buttons stay disabled until a callback fires, so a second tap cannot start a
        // parallel generation. Both callbacks re-enable them.
        pdfProgress.setVisibility(View.VISIBLE);
        btnShare.setEnabled(false);
        btnPrint.setEnabled(false);
        btnDownload.setEnabled(false);

        // The generator is started from a posted main-thread task, and runOnUiThread in each
        // callback keeps view changes on the UI thread whichever thread calls back.
        new Handler(Looper.getMainLooper()).post(() ->
                ResultPdfGenerator.generate(this, result, session,
                        new ResultPdfGenerator.OnPdfReady() {
                            @Override public void onReady(File pdf) {
                                runOnUiThread(() -> {
                                    // The cache is set before dispatching, because the Download
                                    // path reads lastGeneratedPdf again in onActivityResult.
                                    lastGeneratedPdf = pdf;
                                    pdfProgress.setVisibility(View.GONE);
                                    btnShare.setEnabled(true);
                                    btnPrint.setEnabled(true);
                                    btnDownload.setEnabled(true);
                                    dispatch(action, pdf);
                                });
                            }
                            // On failure the cache is left unchanged and no action runs; the user
                            // can tap again to retry generation.
                            @Override public void onError(String message) {
                                runOnUiThread(() -> {
                                    pdfProgress.setVisibility(View.GONE);
                                    btnShare.setEnabled(true);
                                    btnPrint.setEnabled(true);
                                    btnDownload.setEnabled(true);
                                    Toast.makeText(ResultActivity.this,
                                            "PDF error: " + message, Toast.LENGTH_LONG).show();
                                });
                            }
                        }));
    }

    /**
     * Routes the enum carried through the asynchronous generation to the matching handler.
     */
    private void dispatch(OnAction action, File pdf) {
        switch (action) {
            case SHARE:    sharePdf(pdf);    break;
            case PRINT:    printPdf(pdf);    break;
            case DOWNLOAD: downloadPdf(pdf); break;
        }
    }

    // ───────── Share ─────────
    private void sharePdf(File pdf) {
        try {
            // The content Uri authority is the package name plus ".fileprovider"; the file is
            // shared through that Uri rather than as a raw path.
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", pdf);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_SUBJECT, "MyCBT Exam Result");
            i.putExtra(Intent.EXTRA_TEXT, "My MyCBT Exam result • "
                    + String.format(java.util.Locale.US, "%.0f%%", result.percent));
            // The read grant lets whichever app the user picks open the content Uri.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share result"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app available to share PDF", Toast.LENGTH_LONG).show();
        }
    }

    // ───────── Print ─────────
    private void printPdf(File pdf) {
        try {
            // When the print service is unavailable, this returns silently without any message to
            // the user.
            PrintManager pm = (PrintManager) getSystemService(PRINT_SERVICE);
            if (pm == null) return;
            PrintDocumentAdapter adapter = new PdfFilePrintAdapter(this, pdf);
            // The timestamp gives each print job a distinct name. A4 and color are only the
            // initial settings in the print dialog.
            String jobName = "MyCBT_Result_" + System.currentTimeMillis();
            PrintAttributes attrs = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .build();
            pm.print(jobName, adapter, attrs);
        } catch (Exception e) {
            Log.e(TAG, "print failed", e);
        }
    }

    // ───────── Download ─────────
    private void downloadPdf(File pdf) {
        // This only opens the picker. The bytes are copied in onActivityResult from
        // lastGeneratedPdf, not from this parameter.
        try {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            // Suggests the generated file's own name as the default document title.
            intent.putExtra(Intent.EXTRA_TITLE, pdf.getName());
            startActivityForResult(intent, REQ_SAVE_PDF);
        } catch (Exception e) {
            Toast.makeText(this, "Could not open save dialog", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, cancellations and missing data all return without a message.
        if (requestCode != REQ_SAVE_PDF) return;
        if (resultCode != RESULT_OK || data == null) return;
        Uri dest = data.getData();
        if (dest == null) return;
        try {
            // These early returns skip the success toast, so "Result saved" appears only after a
            // full copy.
            if (lastGeneratedPdf == null || !lastGeneratedPdf.exists()) return;
            try (InputStream in = new FileInputStream(lastGeneratedPdf);
                 OutputStream out = getContentResolver().openOutputStream(dest)) {
                if (out == null) return;
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                out.flush();
            }
            // Try-with-resources has closed both streams by this point, so the toast follows a
            // completed write.
            Toast.makeText(this, "Result saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "save failed", e);
        }
    }

    // ───────── utilities ─────────
    private String formatDuration(int seconds) {
        // Zero or negative durations show a dash. With hours present, seconds are dropped: 3725
        // gives "1h 2m", while 125 gives "2m 5s".
        if (seconds <= 0) return "—";
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        if (h > 0) return h + "h " + m + "m";
        return m + "m " + s + "s";
    }

    /**
     * Does not call super, so back always opens Home and closes this screen instead of returning
     * to the previous activity.
     */
    @Override public void onBackPressed() {
        if (tts != null) tts.stop();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Only the path is saved; the PDF stays on disk, and ensurePdfThen checks it still exists.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lastGeneratedPdf != null) {
            outState.putString(STATE_PDF_PATH, lastGeneratedPdf.getAbsolutePath());
        }
    }

    @Override protected void onDestroy() {
        // Stopping and then shutting down the engine releases it with the activity.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Carries the requested action through the asynchronous PDF generation to dispatch.
     */
    private enum OnAction { SHARE, PRINT, DOWNLOAD }
}
