/*
 * Robolectric tests of the exam flow, each from a reset process state: a bought code logs in
 * through CodeLoginActivity, LoadingActivity downloads the question bank into the app database and
 * QuestionStore, then SelectSubjectsActivity, InstructionsActivity and ExamActivity follow.
 * Navigation is followed by reading each activity's next started intent and building the next
 * activity from it, with the main looper advanced by hand for delays and timers. The tests cover
 * subject, type and year choice, the three-attempt gate with its ten-question preview, answering
 * and the palette, read-aloud, the two-hour auto-submit, and noise and camera proctoring.
 * ExamProctoringTest reuses the static helpers.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.find;
import static com.example.mycbt_exam.TestBackend.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** Exam jobs: download the bank, choose subjects, the attempt gate, the timed exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    /**
     * Static because JUnit makes a new instance per test; pre-incremented so each bought code gets
     * its own email, exam1, exam2 and so on.
     */
    static int accounts;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The code bought by the no-argument loginAndDownload, used later to read its local attempt
     * count.
     */
    String code;

    @Before
    public void setUp() throws Exception { freshState(); }

    /**
     * Static so ExamProctoringTest can run the same reset before its tests.
     */
    static void freshState() throws Exception {
        TestBackend.base();
        // The database handle, question store and loader flag are process-wide and outlive a test.
        Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);
        QuestionStore.get().clear();
        DataLoader.reset();
        // Marks UK English as available to the shadow text-to-speech engine, so the exam's speech
        // engine can use a UK locale.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
    }

    // ── helpers ─────────────────────────────────────────────────────────
    /** A code this test paid for through the backend's purchase flow. */
    static String buyCode(String email) throws Exception {
        return TestBackend.paidCode("Ada Obi", email, "");
    }

    Intent loginAndDownload() throws Exception {
        code = buyCode("exam" + (++accounts) + "@example.com");
        return loginAndDownload(code);
    }

    /** Code login from the exam flow, then the download screen it opens; returns what that starts. */
    static Intent loginAndDownload(String code) {
        // The extras are those of a login started from the exam flow: next is select_subjects and
        // minimal_login is true.
        Intent li = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                .putExtra("next", "select_subjects").putExtra("minimal_login", true);
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class, li).setup().get();
        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.btnLogin).performClick();
        // The login reply arrives later, so next waits until the login screen starts
        // LoadingActivity; that loader's own next start, after the download, is returned.
        Intent loading = next(login);
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        return next(Robolectric.buildActivity(LoadingActivity.class, loading).setup().get());
    }

    static Intent next(Activity a) {
        // A one-slot array lets the lambda pass the found intent out, since locals it captures
        // must be effectively final.
        Intent[] out = new Intent[1];
        TestBackend.await(() -> {
            idle(100);                                     // screens move on after a short delay
            return (out[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        return out[0];
    }

    /** The intent SelectSubjectsActivity hands to InstructionsActivity. */
    static Intent instructionsFor(int... subjectIds) {
        // Built directly, so tests reach Instructions without driving the subject screen every
        // time.
        return new Intent(RuntimeEnvironment.getApplication(), InstructionsActivity.class)
                .putExtra("subject_ids", subjectIds).putExtra("year", "").putExtra("exam_type", "");
    }

    /** Instructions → Start → "Yes, Start Exam"; returns the exam intent. */
    static Intent startFromInstructions(InstructionsActivity ins) {
        // Start opens a confirmation dialog, and only its Yes button starts the exam; the started
        // intent is returned, or null if nothing was started.
        ins.findViewById(R.id.btnStart).performClick();
        click(ShadowDialog.getLatestDialog(), "Yes, Start Exam");
        return shadowOf(ins).getNextStartedActivity();
    }

    /** Through Instructions into a running exam on these subjects. */
    static ExamActivity startExam(int... subjectIds) {
        Intent i = startFromInstructions(Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(subjectIds)).setup().get());
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, i).setup().get();
        // One second of looper time lets the exam's posted start-up work run, such as showing the
        // first question and any consent dialog.
        idle(1000);
        return exam;
    }

    static void click(Dialog d, String label) {
        // The match is on the whole text, case included, so labels must be given exactly as shown;
        // idle(0) then runs whatever the click posted.
        View b = find(d.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(label));
        assertNotNull("no button " + label, b);
        b.performClick();
        idle(0);
    }

    static boolean dialogShows(String s) {
        // Only the most recent dialog is checked, and only while it is showing; the text may be
        // part of a longer line.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s)) != null;
    }

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        // Measuring with spec 0, which is UNSPECIFIED, then laying out in a 1000 by 10000 box lets
        // the RecyclerView bind rows without scrolling; a row that still falls outside has no
        // holder, and the lookup would then fail.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    // ── jobs ────────────────────────────────────────────────────────────
    @Test
    public void downloadsAndCachesTheBank_thenOpensSubjectSelection() throws Exception {
        Intent next = loginAndDownload();
        assertEquals(SelectSubjectsActivity.class.getName(), next.getComponent().getClassName());
        // The five subjects are already stored when SelectSubjects starts, while questions and
        // past questions may still be saving, hence the wait for 25 questions, five past subjects
        // and at least one year.
        AppDatabase db = AppDatabase.get(app);
        assertEquals(5, db.subjectDao().count());
        TestBackend.await(() -> db.questionDao().countAll() == 25 && db.pastSubjectDao().getAll().size() == 5
                && !db.pastQuestionDao().listAvailableYears().isEmpty());   // past questions of the subjects just saved
        // QuestionStore holds the same five subjects in memory, with six questions for subject 1.
        assertEquals(5, QuestionStore.get().allSubjects.size());
        assertEquals(6, QuestionStore.get().getQuestions(1).size());
    }

    @Test
    public void chooseSubjectsTypeAndYear_noSubjectGetsAMessage() throws Exception {
        SelectSubjectsActivity s = Robolectric.buildActivity(SelectSubjectsActivity.class, loginAndDownload()).setup().get();
        assertEquals(5, ((RecyclerView) s.findViewById(R.id.rvSubjects)).getAdapter().getItemCount());
        // A fresh code has used none of its three attempts.
        assertEquals("Attempts used: 0 / 3", text(s, R.id.tvAttempts));

        // Continuing with nothing picked shows a toast and starts nothing.
        s.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select at least one subject", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());

        // The expected id is the first subject in QuestionStore, the one shown in list row 0.
        int first = QuestionStore.get().allSubjects.get(0).id;
        // Row 1 on, row 0 on, row 1 off leaves only row 0 selected, hence one selected and a
        // single id in the intent.
        row(s, R.id.rvSubjects, 1).performClick();
        row(s, R.id.rvSubjects, 0).performClick();
        row(s, R.id.rvSubjects, 1).performClick();     // second tap deselects
        assertEquals("1 selected", text(s, R.id.tvSelectedCount));
        s.findViewById(R.id.etJamb).performClick();
        s.findViewById(R.id.etWaec).performClick();    // the last tile tapped wins
        // Spinner entry 1 is 2023 and is passed on as the year extra; the exam type WAEC comes
        // from the last tile tapped.
        Spinner year = s.findViewById(R.id.spYear);
        assertEquals("2023", year.getItemAtPosition(1));
        year.setSelection(1);
        s.findViewById(R.id.btnContinue).performClick();

        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), i.getComponent().getClassName());
        assertArrayEquals(new int[]{first}, i.getIntArrayExtra("subject_ids"));
        assertEquals("2023", i.getStringExtra("year"));
        assertEquals("WAEC", i.getStringExtra("exam_type"));
    }

    @Test
    public void validCodeUsesAnAttemptAndStartsTheFullExam() throws Exception {
        loginAndDownload();
        // Subjects 1 and 2 with a fresh code: the badge shows the first attempt, the full 120
        // minutes, and no preview banner.
        InstructionsActivity ins = Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1, 2)).setup().get();
        assertEquals("Attempt 1 of 3", text(ins, R.id.tvAttemptBadge));
        assertEquals("Duration: 120 minutes", text(ins, R.id.tvDuration));
        assertEquals(View.GONE, ins.findViewById(R.id.llPreviewBanner).getVisibility());

        // Confirming the start spends an attempt: the toast and the stored attemptsUsedLocal both
        // move to one, and 12 questions are loaded for the two subjects.
        Intent exam = startFromInstructions(ins);
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertFalse(exam.getBooleanExtra("preview_mode", true));
        assertEquals("Attempts used: 1 / 3", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDatabase.get(app).codeInfoDao().get(code).attemptsUsedLocal);
        assertEquals(12, QuestionStore.get().activeExamQuestions.size());
    }

    @Test
    public void gate_usedUpCodeAndNoCodeGiveTheTenQuestionPreview() throws Exception {
        loginAndDownload();
        // Three confirmed starts use all three of the code's attempts.
        for (int n = 0; n < 3; n++)
            startFromInstructions(Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1, 2)).setup().get());
        assertEquals(3, AppDatabase.get(app).codeInfoDao().get(code).attemptsUsedLocal);

        InstructionsActivity used = Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1, 2)).setup().get();
        assertEquals("Attempts Exhausted — Please buy a new code", text(used, R.id.tvAttemptBadge));
        // With no attempts left the start still works but as a preview: the banner shows, ten
        // questions are loaded and the stored count stays at three.
        assertEquals(View.VISIBLE, used.findViewById(R.id.llPreviewBanner).getVisibility());
        Intent exam = startFromInstructions(used);
        assertTrue(exam.getBooleanExtra("preview_mode", false));
        assertEquals(10, QuestionStore.get().activeExamQuestions.size());
        assertEquals(3, AppDatabase.get(app).codeInfoDao().get(code).attemptsUsedLocal);

        // Back on Instructions offers logging out; afterwards Home is started and no active code
        // remains, so a new Instructions screen gives the ten-minute preview with no code at all.
        used.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "LOG OUT");
        assertEquals(HomeActivity.class.getName(), shadowOf(used).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionManager(app).hasActiveCode());
        InstructionsActivity none = Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1, 2)).setup().get();
        assertEquals("Duration: 10 minutes (Preview)", text(none, R.id.tvDuration));
        assertTrue(startFromInstructions(none).getBooleanExtra("preview_mode", false));
    }

    @Test
    public void answerNavigatePaletteReadAloud_andTimerAutoSubmits() throws Exception {
        loginAndDownload();
        ExamActivity exam = startExam(1);
        // Question 1 of subject 1's six questions has no previous question, so Prev is disabled.
        assertEquals("Question 1 of 6", text(exam, R.id.tvQNumber));
        assertFalse(exam.findViewById(R.id.btnPrev).isEnabled());

        exam.findViewById(R.id.cardA).performClick();
        exam.findViewById(R.id.btnNext).performClick();
        // On question 2, optB and then cardC each pick an answer and the second replaces the
        // first, so two questions are answered, not three.
        exam.findViewById(R.id.optB).performClick();
        exam.findViewById(R.id.cardC).performClick();     // changes the answer
        assertEquals("2", text(exam, R.id.tvStatAnswered));
        exam.findViewById(R.id.btnPrev).performClick();
        assertEquals("Question 1 of 6", text(exam, R.id.tvQNumber));
        // Palette position 4 is question 5; with six questions and two answered, the skipped stat
        // reads 6 - 2 = 4.
        row(exam, R.id.rvPalette, 4).performClick();      // palette jumps to question 5
        assertEquals("Question 5 of 6", text(exam, R.id.tvQNumber));
        assertEquals("4", text(exam, R.id.tvStatSkipped));

        idle(1000);
        // The test reports success to the init listener the exam registered; after that, Read
        // Aloud speaks text beginning with option A.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);     // the engine comes up
        exam.findViewById(R.id.btnReadAloud).performClick();
        assertTrue(tts.getLastSpokenText(), tts.getLastSpokenText().startsWith("Option A."));

        idle(2 * 60 * 60 * 1000L + 2000);                 // the two hours run out
        // Advancing past the limit fires the timer, which submits with no prompt; the stored
        // result counts all six questions, and only the two answered ones as correct or wrong.
        assertTrue(dialogShows("Exam Submitted!"));
        ResultStore.Result r = ResultStore.load(app);
        assertEquals(6, r.total);
        assertEquals(2, r.correct + r.wrong);
    }

    @Test
    public void destroyedExamNeitherTimesOutNorSubmits() throws Exception {
        loginAndDownload();
        Intent i = startFromInstructions(Robolectric.buildActivity(InstructionsActivity.class, instructionsFor(1)).setup().get());
        // setup followed by pause, stop and destroy ends the exam before its timer is due.
        Robolectric.buildActivity(ExamActivity.class, i).setup().pause().stop().destroy();
        idle(2 * 60 * 60 * 1000L + 2000);                 // past the two hours
        // No result is stored after the two hours pass, showing that the timer stops with the
        // activity.
        assertNull(ResultStore.load(app));
    }

    @Test
    public void loudRoomGivesAProctoringWarning() throws Exception {
        loginAndDownload();
        // Noise detection is on and the microphone granted; the shadow AudioRecord source fills
        // every read with amplitude 20000 and sleeps 50 ms per read, so the recording thread runs
        // at a real-time pace.
        new AppSettings(app).setNoiseDetectionEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
                try { Thread.sleep(50); } catch (InterruptedException e) { return 0; }
                Arrays.fill(buf, off, off + size, (short) 20000);
                return size;
            }
        });
        ExamActivity exam = startExam(1);
        // The proctoring consent dialog is accepted before the noise status appears.
        click(ShadowDialog.getLatestDialog(), "I Agree & Continue");
        assertEquals(View.VISIBLE, exam.findViewById(R.id.llNoiseStatus).getVisibility());
        // The recorder reads on its own thread in real time, so each try sleeps 100 ms of
        // wall-clock time and advances the looper 500 ms, for up to 60 tries.
        for (int i = 0; i < 60 && !dialogShows("Proctoring Warning"); i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertTrue(dialogShows("Proctoring Warning"));
        assertEquals("Noise level too high!", text(exam, R.id.tvNoiseStatus));
        // The first warning leaves two.
        assertEquals("Warnings left: 2", text(exam, R.id.tvWarningsLeft));
        click(ShadowDialog.getLatestDialog(), "I Understand");
        exam.onBackPressed();                              // leaving stops the microphone
        click(ShadowDialog.getLatestDialog(), "Yes, Exit");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void cameraDeniedThenContinueAnywayStartsTheExam() throws Exception {
        loginAndDownload();
        // Face detection is on but CAMERA is not granted, so accepting consent makes the exam
        // request it.
        new AppSettings(app).setFaceDetectionEnabled(true);
        ExamActivity exam = startExam(1);
        click(ShadowDialog.getLatestDialog(), "I Agree & Continue");
        // The request object is kept so a later identity check can show that no second request was
        // made.
        Object asked = shadowOf(exam).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(exam).getLastRequestedPermission().requestedPermissions);
        // The denial is passed to the result callback directly, which opens the choice dialog.
        exam.onRequestPermissionsResult(3001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        click(ShadowDialog.getLatestDialog(), "Continue Anyway");
        assertTrue(asked == shadowOf(exam).getLastRequestedPermission());     // not asked again
        // Continuing without the camera shows question 1 and keeps the face bubble hidden.
        assertEquals("Question 1 of 6", text(exam, R.id.tvQNumber));
        assertEquals(View.GONE, exam.findViewById(R.id.faceBubbleCard).getVisibility());
    }
}
