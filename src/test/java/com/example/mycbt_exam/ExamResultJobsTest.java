/*
 * Covers what happens after an exam: on-device scoring and background sync, the result screen with
 * PDF sharing, printing and saving, the attempt history and per-question review, score analysis,
 * and past questions with a code unlock. Each test starts from ExamJobsTest.freshState and a newly
 * bought code. sitAndSubmit gives a known outcome by answering question 1 right and question 2
 * wrong. Two Robolectric shadows replace the native PDF writer and the print service, so the PDF
 * bytes can be followed from creation to every destination. The After hook clears WorkManager's
 * static instances between tests.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.ExamJobsTest.buyCode;
import static com.example.mycbt_exam.ExamJobsTest.click;
import static com.example.mycbt_exam.ExamJobsTest.dialogShows;
import static com.example.mycbt_exam.TestBackend.find;
import static com.example.mycbt_exam.TestBackend.text;
import static com.example.mycbt_exam.ExamJobsTest.idle;
import static com.example.mycbt_exam.ExamJobsTest.loginAndDownload;
import static com.example.mycbt_exam.ExamJobsTest.next;
import static com.example.mycbt_exam.ExamJobsTest.row;
import static com.example.mycbt_exam.ExamJobsTest.startExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Exam jobs: submit and sync, result and PDF, history, review, analysis, past questions. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultJobsTest {

    /**
     * A static counter, so that each test buys its code under a different email.
     */
    static int accounts;
    final Application app = RuntimeEnvironment.getApplication();
    String code;

    @Before
    public void setUp() throws Exception {
        ExamJobsTest.freshState();
        // Only buys the code; tests call loginAndDownload themselves, and some log out afterwards.
        code = buyCode("result" + (++accounts) + "@example.com");
    }

    @After
    public void dropWorkManager() throws Exception {
        // WorkManager keeps its instance in these static fields. Clearing both lets the next test
        // initialise it again rather than reuse one tied to the previous test's application.
        for (String f : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field x = WorkManagerImpl.class.getDeclaredField(f);
            x.setAccessible(true);
            x.set(null, null);
        }
    }

    /** Answers question 1 right and question 2 wrong, then submits through the dialog. */
    static ExamActivity sitAndSubmit(int... subjectIds) {
        // Question 2 is answered wrong by picking A, or B when A is the correct letter. The
        // confirm dialog then reports 2 answered and the rest unanswered, for example 4 of 6.
        ExamActivity exam = startExam(subjectIds);
        List<Question> qs = QuestionStore.get().activeExamQuestions;
        exam.findViewById(card(qs.get(0).correctAnswer)).performClick();
        exam.findViewById(R.id.btnNext).performClick();
        exam.findViewById(card("A".equals(qs.get(1).correctAnswer) ? "B" : "A")).performClick();
        exam.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogShows("You have answered 2 questions and left " + (qs.size() - 2) + " unanswered."));
        click(ShadowDialog.getLatestDialog(), "Yes, Submit");
        assertTrue(dialogShows("Exam Submitted!"));
        return exam;
    }

    /**
     * Maps an answer letter to its option card; any letter other than A, B or C falls through to
     * D.
     */
    static int card(String letter) {
        switch (letter) {
            case "A": return R.id.cardA;
            case "B": return R.id.cardB;
            case "C": return R.id.cardC;
            default: return R.id.cardD;
        }
    }

    /**
     * View Results must start ResultActivity with cleanup_lockdown set, and the activity is built
     * from that same intent.
     */
    ResultActivity openResult(ExamActivity exam) {
        click(ShadowDialog.getLatestDialog(), "View Results");
        Intent i = shadowOf(exam).getNextStartedActivity();
        assertTrue(i.getBooleanExtra("cleanup_lockdown", false));
        return Robolectric.buildActivity(ResultActivity.class, i).setup().get();
    }

    /**
     * Lays out each history row in turn and reads its score label, in adapter order.
     */
    List<String> historyScores(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.rvHistory);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++)
            out.add(((android.widget.TextView) row(a, R.id.rvHistory, p).findViewById(R.id.tvScore)).getText().toString());
        return out;
    }

    @Test
    public void submitScoresOnDevice_savesLocally_andTheWorkerSyncsIt() throws Exception {
        loginAndDownload(code);
        // WorkManager's CONNECTED constraint wants a validated network.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        sitAndSubmit(1);

        // One right and one wrong out of 6 on subject 1 gives a raw score of 4 out of 24, which is
        // 4 marks per correct answer with nothing taken off for the wrong one. The percent is
        // correct over total, 100/6 ≈ 16.67.
        ResultStore.Result r = ResultStore.load(app);
        assertEquals(6, r.total);
        assertEquals(1, r.correct);
        assertEquals(1, r.wrong);
        assertEquals(4, r.rawScore);
        assertEquals(24, r.maxScore);
        assertEquals(100.0 / 6, r.percent, 1e-9);
        assertFalse(r.previewMode);

        LocalSubmissionDao dao = AppDatabase.get(app).localSubmissionDao();
        // The worker runs in the background, so the test polls until the saved submission is
        // marked synced and the server's attempt count for the code reaches 1.
        TestBackend.await(() -> dao.getForCode(code).size() == 1 && dao.getForCode(code).get(0).synced
                && AppDatabase.get(app).codeInfoDao().get(code).attemptsUsedServer == 1);
        LocalSubmissionEntity row = dao.getForCode(code).get(0);
        assertEquals(1, row.attemptNumber);
        // Reads the history straight from the backend to confirm that the synced score and correct
        // count arrived there.
        List<HistoryItem> server = ApiClient.getApi().history(code).execute().body().results;
        assertEquals(1, server.size());
        assertEquals(100.0 / 6, server.get(0).score, 1e-9);
        assertEquals(1, server.get(0).correctAnswers);
    }

    /** Robolectric has no native PDF writer: pages draw on a bitmap and the file gets a bare PDF header. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfWriter {
        /**
         * startPage wraps a page-sized ARGB bitmap canvas in a Page through its private
         * constructor, so the app's drawing code runs normally. finishPage and close do nothing,
         * and writeTo emits only a fixed header and end marker, so every PDF written under this
         * shadow has the same bytes.
         */
        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws ReflectiveOperationException {
            Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            c.setAccessible(true);
            return c.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
        }
        @Implementation protected void finishPage(PdfDocument.Page page) {}
        @Implementation protected void writeTo(OutputStream out) throws IOException { out.write("%PDF-1.4\n%%EOF\n".getBytes()); }
        @Implementation protected void close() {}
    }

    /** The print framework's entry point, keeping the adapter the app hands it (Robolectric has no print service). */
    @Implements(PrintManager.class)
    public static class ShadowPrintFramework {
        /**
         * Static so that the test can reach the adapter after the click; print returns null
         * because no print job exists here.
         */
        static PrintDocumentAdapter handed;
        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attrs) {
            handed = adapter;
            return null;
        }
    }

    @Test
    @Config(shadows = {ShadowPdfWriter.class, ShadowPrintFramework.class})
    public void resultShowsGradeAndBreakdown_sharesPrintsAndSavesThePdf() throws Exception {
        loginAndDownload(code);
        // Subjects 1 and 2 give 12 questions, so one right answer is 4 out of 48 raw and 1/12 ≈
        // 8.33%, shown as 8%. The breakdown has one row per subject.
        ResultActivity res = openResult(sitAndSubmit(1, 2));
        assertEquals("Keep practicing, Ada Obi. Don't give up!", text(res, R.id.tvResultSummary));
        assertEquals("8%", text(res, R.id.tvResultScore));
        assertEquals("Raw score: 4 / 48", text(res, R.id.tvResultRaw));
        assertEquals(2, ((android.widget.LinearLayout) res.findViewById(R.id.llResultBreakdown)).getChildCount());

        // Share writes the PDF under the cache's reports folder and offers it through a chooser
        // wrapping a send intent with a FileProvider uri. The test finds the file again from the
        // uri's last path segment.
        res.findViewById(R.id.btnSharePdf).performClick();
        idle(100);
        Intent chooser = shadowOf(res).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.mycbt_exam.fileprovider", stream.getAuthority());
        File pdf = new File(app.getCacheDir(), "reports/" + stream.getLastPathSegment());
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertEquals("%PDF", new String(bytes, 0, 4));

        // The print button hands an adapter to the shadowed PrintManager, and the test then plays
        // the print service itself by running layout and write.
        res.findViewById(R.id.btnPrintPdf).performClick();  // hands the file to the print framework
        File printed = new File(app.getCacheDir(), "printed.pdf");
        PrintDocumentAdapter adapter = ShadowPrintFramework.handed;
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override public void onLayoutFinished(PrintDocumentInfo i, boolean changed) { info[0] = i; }
                }, new Bundle());
        // Layout must name the document after the shared PDF file, and write must copy that file's
        // bytes unchanged into the given descriptor.
        assertEquals(pdf.getName(), info[0].getName());
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {});
        }
        assertArrayEquals(bytes, Files.readAllBytes(printed.toPath()));

        res.findViewById(R.id.btnDownloadPdf).performClick();
        // Download opens the document picker for a result. The screen is then recreated from its
        // saved state before the result comes back, so the new instance must still know which file
        // to copy.
        Intent save = shadowOf(res).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        Bundle state = new Bundle();                        // the screen is recreated while the picker is open
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(res, state);
        ResultActivity again = Robolectric.buildActivity(ResultActivity.class, res.getIntent()).setup(state).get();
        Uri dest = Uri.parse("content://documents/result.pdf");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The registered stream captures whatever the app writes to the picked uri, and those
        // bytes must equal the shared PDF.
        shadowOf(app.getContentResolver()).registerOutputStream(dest, saved);
        shadowOf(again).receiveResult(save, Activity.RESULT_OK, new Intent().setData(dest));
        assertEquals("Result saved", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes, saved.toByteArray());
    }

    @Test
    public void previewExamResultSaysPreview_andNoAttemptIsQueued() throws Exception {
        loginAndDownload(code);
        // Logging out before the exam leaves no code, so the exam runs as the 10-question preview,
        // the summary ends with the preview marker and no submission is stored for the code.
        new SessionManager(app).logout();
        ResultActivity res = openResult(sitAndSubmit(1, 2));
        assertTrue(text(res, R.id.tvResultSummary).endsWith("  •  Preview"));
        assertEquals(10, ResultStore.load(app).total);
        assertEquals(0, AppDatabase.get(app).localSubmissionDao().countForCode(code));
    }

    /** An earlier attempt (75%) already on the server, then one sat here (1 of 6) and kept on the device. */
    void serverAttemptThenLocalOne() throws Exception {
        loginAndDownload(code);
        // Posts an earlier attempt straight to the backend: 3 correct out of 4 on subject 2,
        // scored at 75.
        SubmitRequest earlier = new SubmitRequest();
        earlier.applicationCode = code;
        earlier.subjectId = 2;
        earlier.totalQuestions = 4;
        earlier.correctAnswers = 3;
        earlier.wrongAnswers = 1;
        earlier.score = 75;
        ApiClient.getApi().submit(earlier).execute();
        sitAndSubmit(1);
        // Waits until the local attempt has been stored for the code.
        TestBackend.await(() -> AppDatabase.get(app).localSubmissionDao().countForCode(code) == 1);
    }

    @Test
    public void historyListsServerAndUnsyncedLocalAttemptsAsPercents() throws Exception {
        serverAttemptThenLocalOne();
        TrackHistoryActivity h = Robolectric.buildActivity(TrackHistoryActivity.class).setup().get();
        // History shows both the server attempt and the local one; 1 of 6 appears as 16.7%,
        // rounded to one decimal.
        TestBackend.await(() -> ((RecyclerView) h.findViewById(R.id.rvHistory)).getAdapter().getItemCount() == 2);
        List<String> scores = historyScores(h);
        assertTrue(scores.toString(), scores.contains("Score: 75.0%") && scores.contains("Score: 16.7%"));
        assertEquals(View.GONE, h.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void reviewAnAttemptQuestionByQuestion() throws Exception {
        loginAndDownload(code);
        sitAndSubmit(1);
        LocalSubmissionDao dao = AppDatabase.get(app).localSubmissionDao();
        TestBackend.await(() -> dao.countForCode(code) == 1);
        TrackHistoryActivity h = Robolectric.buildActivity(TrackHistoryActivity.class).setup().get();
        TestBackend.await(() -> ((RecyclerView) h.findViewById(R.id.rvHistory)).getAdapter().getItemCount() == 1);
        // Tapping the row opens the attempt detail with attempt number 1 in its extras.
        row(h, R.id.rvHistory, 0).performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("attempt", 0));

        AttemptDetailActivity d = Robolectric.buildActivity(AttemptDetailActivity.class, i).setup().get();
        // The local attempt is shown as pending sync, the review lists all 6 questions, and the
        // first one, answered right, is marked correct.
        assertEquals("Attempt #1  •  Pending sync", text(d, R.id.tvHeader));
        assertTrue(text(d, R.id.tvSummary).startsWith("Score: 16.7%   •   Correct: 1   •   Wrong: 1   •   Total: 6"));
        assertEquals(6, ((RecyclerView) d.findViewById(R.id.rvQuestions)).getAdapter().getItemCount());
        String first = ((android.widget.TextView) row(d, R.id.rvQuestions, 0).findViewById(R.id.tvStatus)).getText().toString();
        assertEquals("CORRECT ✔", first);
    }

    @Test
    public void analysisAsksGuestsToSignIn_andChartsServerAndLocalScores() throws Exception {
        // Before any login, the analysis screen shows only the sign-in prompt and hides its
        // content.
        AnalysisActivity guest = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llNotLoggedIn).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.llContent).getVisibility());

        serverAttemptThenLocalOne();
        AnalysisActivity a = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        TestBackend.await(() -> a.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        // The average of 75 and 100/6 is (75 + 16.67) / 2 ≈ 45.8%, and 75.0% is the best of the 2
        // attempts.
        assertEquals("Average: 45.8%", text(a, R.id.tvSummary));
        assertEquals("2 attempts  •  Best: 75.0%", text(a, R.id.tvSummarySub));
    }

    @Test
    public void pastQuestions_freeSetThenUnlockWithAVerifiedCode() throws Exception {
        loginAndDownload(code);
        // A second code is bought for the unlock step. The session is then logged out, so past
        // questions start locked.
        String other = buyCode("past" + accounts + "@example.com");
        new SessionManager(app).logout();

        PastSelectActivity sel = Robolectric.buildActivity(PastSelectActivity.class).setup().get();
        Spinner type = sel.findViewById(R.id.spExamType), subject = sel.findViewById(R.id.spSubject);
        assertEquals("JAMB", type.getItemAtPosition(0));
        // Selects Use of English by its label rather than its position, and the start intent shows
        // that it is subject id 1.
        for (int p = 0; p < subject.getCount(); p++)
            if ("Use of English".equals(subject.getItemAtPosition(p))) subject.setSelection(p);
        sel.findViewById(R.id.btnStart).performClick();
        Intent i = shadowOf(sel).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("subject_id", 0));
        assertEquals("JAMB", i.getStringExtra("exam_type"));
        // With no year chosen, the year extra is an empty string.
        assertEquals("", i.getStringExtra("year"));

        PastQuestionsActivity pq = Robolectric.buildActivity(PastQuestionsActivity.class, i).setup().get();
        // While locked, the screen offers 3 free questions, shown as 1/3. The displayed question
        // is matched to the store by its text to find its correct letter.
        assertEquals("1/3", text(pq, R.id.tvCounter));
        Question q = null;
        for (Question x : QuestionStore.get().getQuestions(1))
            if (x.questionText.equals(text(pq, R.id.tvQuestion))) q = x;
        pq.findViewById(card(q.correctAnswer)).performClick();
        assertEquals("✔ Correct!", text(pq, R.id.tvResult));
        pq.findViewById(R.id.cardA).performClick();
        // Tapping a second option after answering is refused with a toast.
        assertEquals("Already answered.", ShadowToast.getTextOfLatestToast());

        // Moving past the third free question opens the unlock dialog.
        for (int n = 0; n < 3; n++) pq.findViewById(R.id.btnNext).performClick();
        AlertDialog unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogShows("Enter your 12-digit exam code"));
        ((EditText) find(unlock.getWindow().getDecorView(), v -> v instanceof EditText)).setText("ABC123");
        unlock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // A 6-character code is rejected with a toast that names the required length.
        assertEquals("Code must be exactly 12 characters", ShadowToast.getTextOfLatestToast());

        pq.findViewById(R.id.btnNext).performClick();
        unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(unlock.getWindow().getDecorView(), v -> v instanceof EditText)).setText(other.toLowerCase());
        unlock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        TestBackend.await(() -> "Unlocked! 3 questions available.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.getSharedPreferences("past_unlock", 0).getBoolean("unlocked_1_JAMB_", false));
    }
}
