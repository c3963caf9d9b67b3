/*
 * Runs a timed multiple-choice exam screen. Questions and subject names come from QuestionStore,
 * answers are kept by question index, and every navigation path (buttons, palette taps, voice
 * commands) changes currentIndex and calls renderQuestion to redraw. The exam starts in a fixed
 * order: onCreate shows a consent dialog, permissions are requested camera first and then
 * microphone, beginProctoring starts the enabled monitors, and only then does startExam start the
 * timer and speech listening. Face and noise callbacks store their latest reading in fields, and
 * main-thread loops sample those fields to turn sustained violations into warnings, which
 * auto-submit once the allowance is used up. submitExam scores the answers, saves a result and a
 * local submission queued for sync, then shows a score dialog that opens the results screen.
 */
package com.example.mycbt_exam;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Exam progress, proctoring state and speech state are plain fields of this activity, and
 * onDestroy cancels the timer, speech and proctoring started from here.
 */
public class ExamActivity extends AppCompatActivity {

    private TextView tvCandidate, tvTimer, tvSubject, tvQNumber, tvQuestion;
    private TextView tvStatAnswered, tvStatSkipped, tvStatCurrent, tvStatTotal;
    private TextView optA, optB, optC, optD;
    private CardView cardA, cardB, cardC, cardD;
    private MaterialButton btnPrev, btnNext, btnSubmit;
    private RecyclerView rvPalette;
    private ProgressBar progressBar;
    private ImageButton btnReadAloud;

    /**
     * Null when TTS is disabled in settings; even when created, it is used for speaking only after
     * isTtsReady turns true inside the asynchronous init callback.
     */
    private TextToSpeech tts;
    /**
     * Created only when the microphone is already granted and recognition is available, so it
     * stays null otherwise; startListening and stopListening both check for null first.
     */
    private SpeechRecognizer speechRecognizer;
    private Intent speechRecognizerIntent;
    private boolean isTtsReady = false;
    /**
     * Set as soon as a listen request succeeds and cleared on end of speech, results or error, so
     * startListening does not issue a second request while one is running.
     */
    private boolean isListening = false;
    /**
     * While true, processVoiceCommand reads speech only as a yes or no answer to the submit prompt
     * and ignores option and navigation words.
     */
    private boolean isAwaitingSubmitConfirmation = false;
    /**
     * Set once by startExam; startListening also requires it, so no listening begins during the
     * consent and permission dialogs.
     */
    private boolean isExamStarted = false;

    // ✅ Face proctoring
    private View llFaceStatus, dotFaceStatus;
    private TextView tvFaceStatus, tvWarningsLeft;
    private View faceBubble;
    private PreviewView facePreview;

    private CameraController cameraController;
    private FaceAnalyzer faceAnalyzer;

    /**
     * Bound to the main looper, so faceEvaluationLoop runs on the UI thread;
     * stopProctoringAnalyzersOnly clears every pending post on it.
     */
    private final Handler faceHandler = new Handler(Looper.getMainLooper());
    /**
     * Zero means no violation window is open; otherwise it holds the time the bad-frame tolerance
     * was first reached.
     */
    private long violationStartTime = 0;

    // ✅ stale-signal guard
    private long lastFaceSignalTime = 0L;
    private static final long FACE_SIGNAL_STALE_MS = 3500L; // if no update for 3.5s => treat as not OK

    // ✅ Warning cooldown
    private long lastWarningTime = 0L;
    /**
     * One cooldown is shared by the face and noise checks, so a warning from either blocks any
     * further warning for 15 seconds.
     */
    private static final long WARNING_COOLDOWN_MS = 15_000;

    // ✅ face evaluation loop interval
    private static final long FACE_UPDATE_INTERVAL_MS = 400L;

    /**
     * Counts evaluation ticks, not camera frames: at one tick every 400 ms, three bad ticks in a
     * row take about 0.8 s after the first one before the 4 s persistence window even opens.
     */
    private int consecutiveBadFrames = 0;
    private static final int BAD_FRAMES_TOLERANCE = 3;
    /**
     * Worked timing: first bad tick at T, the window opens at T+0.8 s, and the warning fires on
     * the first tick at least 4 s later, T+4.8 s; any good tick in between resets both counters.
     */
    private static final long VIOLATION_PERSIST_MS = 4000;

    /**
     * Written by onFaceSignal and read by faceEvaluationLoop; it starts true, so the loop sees no
     * violation before the first signal arrives unless the stale-signal check trips.
     */
    private volatile boolean lastFaceOk = true;

    // ✅ Limits
    private static final float EULER_YAW_LIMIT = 40f;
    private static final float EULER_ROLL_LIMIT = 40f;

    // ✅ start/stop guards
    private boolean faceDetectionActive = false;
    /**
     * Set after the user chooses to continue without the camera, so proceedWithPermissions skips
     * the camera request and moves on to the microphone step.
     */
    private boolean cameraDeclined = false;

    // ✅ Noise detection
    private NoiseAnalyzer noiseAnalyzer;
    private View llNoiseStatus, dotNoiseStatus;
    private TextView tvNoiseStatus, tvNoiseLevel;

    /**
     * Overwritten in beginProctoring from the sensitivity setting; onNoiseLevel compares each RMS
     * level against it with a strict greater-than.
     */
    private float noiseThreshold = 0.08f; // updated by sensitivity
    /**
     * Zero means no loud window is open; otherwise it holds the time the first loud sample in the
     * current run was seen.
     */
    private long noiseViolationStart = 0;
    private static final long NOISE_VIOLATION_PERSIST_MS = 4000; // sustained 4 sec loud
    private boolean noiseDetectionActive = false;

    private long lastNoiseTime = 0L;
    private static final long NOISE_SIGNAL_STALE_MS = 2500L; // if no update for 2.5s => clear
    /**
     * Written by onNoiseLevel and read by noiseEvaluationLoop, which only ever acts on the most
     * recent verdict.
     */
    private volatile boolean lastNoiseTooLoud = false;

    private static final long NOISE_UPDATE_INTERVAL = 500L;
    private final Handler noiseHandler = new Handler(Looper.getMainLooper());
    /**
     * Samples the latest noise verdict every 500 ms and warns once loudness has lasted about 4
     * seconds; it stops rescheduling itself as soon as detection is inactive or the exam is
     * submitted.
     */
    private final Runnable noiseEvaluationLoop = new Runnable() {
        @Override public void run() {
            if (!noiseDetectionActive || submitted) return;

            long now = System.currentTimeMillis();
            // Levels older than 2.5 s count as no data: the loop keeps polling but closes any loud
            // window, so a gap in readings never adds to a violation.
            boolean haveFresh = (now - lastNoiseTime) < NOISE_SIGNAL_STALE_MS;

            if (!haveFresh) {
                noiseViolationStart = 0;
                noiseHandler.postDelayed(this, NOISE_UPDATE_INTERVAL);
                return;
            }

            boolean tooLoud = lastNoiseTooLoud;

            // Worked timing: a loud sample first seen at tick t opens the window; with ticks every
            // 500 ms, the tick at t+4000 meets the limit and warns. The window then restarts, so
            // continued noise needs another 4 s, and warnUser's 15 s cooldown applies on top of
            // that.
            if (tooLoud) {
                if (noiseViolationStart == 0) {
                    noiseViolationStart = now;
                } else if (now - noiseViolationStart >= NOISE_VIOLATION_PERSIST_MS) {
                    noiseViolationStart = 0;
                    warnUser("Excessive noise detected — please keep quiet.");
                }
            } else {
                noiseViolationStart = 0;
            }

            noiseHandler.postDelayed(this, NOISE_UPDATE_INTERVAL);
        }
    };

    /**
     * Request codes that tell onRequestPermissionsResult which permission step has just returned.
     */
    private static final int REQ_CAM = 3001;
    private static final int REQ_MIC = 3002;

    /**
     * Holds the most recently shown custom or result dialog, so processVoiceCommand can dismiss
     * the submit prompt and confirmSubmit can attach a cancel listener after the dialog is built.
     */
    private AlertDialog currentDialog;
    private AppSettings appSettings;

    private int warningsUsed = 0;
    /**
     * Only the starting value; beginProctoring replaces it with the configured allowance and
     * resets the used count before the exam starts.
     */
    private int warningsAllowed = AppSettings.DEFAULT_WARNINGS;

    /**
     * Put with the value true on the intent that opens ResultActivity.
     */
    public static final String EXTRA_CLEANUP_LOCKDOWN = "cleanup_lockdown";

    /**
     * Parallel to qSubjectNames by index; qSubjectNames may be shorter, in which case
     * renderQuestion shows a placeholder subject.
     */
    private List<Question> questions = new ArrayList<>();
    private List<String> qSubjectNames = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Keyed by zero-based question index, holding "A" to "D"; a missing key means unanswered, and
     * a new choice overwrites the earlier one.
     */
    private final Map<Integer, String> answers = new HashMap<>();
    /**
     * Indices that have been displayed, passed to the palette adapter; index 0 is added before the
     * first render.
     */
    private final Set<Integer> visited = new HashSet<>();

    private CountDownTimer timer;
    /**
     * Two hours, 7,200,000 ms; also the baseline from which elapsed time is computed in the
     * result.
     */
    private static final long EXAM_DURATION_MS = 2 * 60 * 60 * 1000L;

    /**
     * Updated on every timer tick; the success modal and submitExam both subtract it from the full
     * duration to get time taken.
     */
    private long timeLeftMs = EXAM_DURATION_MS;
    private boolean submitted = false;
    private SessionManager session;
    private static final String TAG = "ExamActivity";

    private boolean previewMode = false;
    /**
     * Ten minutes, 600,000 ms, used instead of the full duration when the launching intent sets
     * preview_mode.
     */
    private static final long PREVIEW_DURATION_MS = 10 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Keeps the display on for the whole exam; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_exam);

        session = new SessionManager(this);
        appSettings = new AppSettings(this);
        questions = QuestionStore.get().activeExamQuestions;
        qSubjectNames = QuestionStore.get().activeExamSubjectNames;

        // With no questions the activity closes before binding views, applying lockdown or showing
        // the consent dialog, so none of that needs undoing.
        if (questions == null || questions.isEmpty()) {
            Toast.makeText(this, "No exam loaded.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        previewMode = getIntent().getBooleanExtra("preview_mode", false);
        // Both the countdown and the elapsed-time arithmetic depend on this choice, so switching
        // modes changes both at once.
        timeLeftMs = previewMode ? PREVIEW_DURATION_MS : EXAM_DURATION_MS;

        bindViews();
        setupExamUI();

        // Lockdown is applied before consent, so it is already active if the user exits from the
        // consent dialog; onDestroy undoes it when the exam was not submitted.
        applySystemLockdown();

        // Engine setup is asynchronous, so the read-aloud button stays visible until
        // initTextToSpeech either marks TTS ready or hides it.
        if (appSettings.isTtsEnabled()) {
            initTextToSpeech();
        } else if (btnReadAloud != null) {
            btnReadAloud.setVisibility(View.GONE);
        }

        // At this point initVoiceRecognizer returns early unless the microphone is already
        // granted; if it is granted later, onRequestPermissionsResult calls it again.
        if (appSettings.isVoiceCommandsEnabled() ) {
            initVoiceRecognizer();
        }

        // ✅ Proctoring consent flow (Camera & Mic)
        requestProctoringConsent();
    }

    /**
     * Reached only through beginProctoring. It marks question 0 visited, renders it with
     * auto-read, starts the countdown from timeLeftMs, then starts listening.
     */
    private void startExam() {
        if (isExamStarted) return; // 🛡️ Prevents the timer and questions from loading twice
        // Must be set before startListening below, because startListening refuses to run until the
        // exam has started.
        isExamStarted = true;

        visited.add(0);
        renderQuestion(true);
        startTimer();
        startListening();
    }

    /**
     * Must run before setupExamUI and any rendering, since those use most of these fields without
     * null checks.
     */
    private void bindViews() {
        tvCandidate = findViewById(R.id.tvCandidate);
        tvTimer = findViewById(R.id.tvTimer);
        tvSubject = findViewById(R.id.tvSubject);
        tvQNumber = findViewById(R.id.tvQNumber);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvStatAnswered = findViewById(R.id.tvStatAnswered);
        tvStatSkipped = findViewById(R.id.tvStatSkipped);
        tvStatCurrent = findViewById(R.id.tvStatCurrent);
        tvStatTotal = findViewById(R.id.tvStatTotal);
        optA = findViewById(R.id.optA);
        optB = findViewById(R.id.optB);
        optC = findViewById(R.id.optC);
        optD = findViewById(R.id.optD);
        cardA = findViewById(R.id.cardA);
        cardB = findViewById(R.id.cardB);
        cardC = findViewById(R.id.cardC);
        cardD = findViewById(R.id.cardD);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);
        btnSubmit = findViewById(R.id.btnSubmit);
        rvPalette = findViewById(R.id.rvPalette);
        progressBar = findViewById(R.id.progressBar);
        btnReadAloud = findViewById(R.id.btnReadAloud);

        llFaceStatus = findViewById(R.id.llFaceStatus);
        dotFaceStatus = findViewById(R.id.dotFaceStatus);
        tvFaceStatus = findViewById(R.id.tvFaceStatus);
        tvWarningsLeft = findViewById(R.id.tvWarningsLeft);
        faceBubble = findViewById(R.id.faceBubbleCard);
        facePreview = findViewById(R.id.facePreview);

        // Noise views
        llNoiseStatus = findViewById(R.id.llNoiseStatus);
        dotNoiseStatus = findViewById(R.id.dotNoiseStatus);
        tvNoiseStatus = findViewById(R.id.tvNoiseStatus);
        tvNoiseLevel = findViewById(R.id.tvNoiseLevel);
    }

    /**
     * Each option's card and its text share one listener, so tapping anywhere on an option selects
     * it; the Prev, Next and Submit buttons call the same methods that voice commands use.
     */
    private void setupExamUI() {
        tvCandidate.setText(session.getFullName());
        tvStatTotal.setText(String.valueOf(questions.size()));
        rvPalette.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        View.OnClickListener a = v -> selectOption("A");
        View.OnClickListener b = v -> selectOption("B");
        View.OnClickListener c = v -> selectOption("C");
        View.OnClickListener d = v -> selectOption("D");

        cardA.setOnClickListener(a);
        optA.setOnClickListener(a);
        cardB.setOnClickListener(b);
        optB.setOnClickListener(b);
        cardC.setOnClickListener(c);
        optC.setOnClickListener(c);
        cardD.setOnClickListener(d);
        optD.setOnClickListener(d);

        btnPrev.setOnClickListener(v -> goPrev());
        btnNext.setOnClickListener(v -> goNext());
        btnSubmit.setOnClickListener(v -> confirmSubmit());

        if (btnReadAloud != null) {
            btnReadAloud.setOnClickListener(v -> speakCurrentQuestion());
            btnReadAloud.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * The engine reports its status through the init callback. Language is tried in the order UK
     * English, US English, then the device default, and only if all three are missing or
     * unsupported is read-aloud hidden.
     */
    private void initTextToSpeech() {
        tts = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build());

                int result = tts.setLanguage(Locale.UK);
                // 0.85 is slower than the normal rate of 1.0, so questions are read at a slightly
                // slower pace.
                tts.setSpeechRate(0.85f);

                // Example: if UK data is missing, the US locale is tried next; if that succeeds,
                // the result no longer matches either failure code and the device-default step is
                // skipped.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.w(TAG, "UK English not supported. Trying US English.");
                    result = tts.setLanguage(Locale.US);
                }

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.w(TAG, "US English not supported. Trying device default.");
                    result = tts.setLanguage(Locale.getDefault());
                }

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e(TAG, "TTS language not supported");
                    Toast.makeText(this, "Text-To-Speech language not supported.", Toast.LENGTH_LONG).show();
                    if (btnReadAloud != null) btnReadAloud.setVisibility(View.GONE);
                } else {
                    // Gates speakFeedback, speakCurrentQuestion and the spoken submit prompt; it
                    // is never set if every language attempt failed.
                    isTtsReady = true;
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            // Listening stops whenever an utterance starts and resumes 1 s after
                            // it finishes or fails. This runs on the engine's thread, and the
                            // recognizer takes calls only on the main thread.
                            runOnUiThread(() -> stopListening());
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            runOnUiThread(() -> {
                                if (btnReadAloud != null) btnReadAloud.setImageResource(android.R.drawable.ic_media_play);
                            });
                            // Every finished utterance posts a restart, but startListening ignores
                            // it while already listening or while queued speech is still playing.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> startListening(), 1000);
                        }

                        @Override
                        public void onError(String utteranceId) {
                            runOnUiThread(() -> {
                                if (btnReadAloud != null) btnReadAloud.setImageResource(android.R.drawable.ic_media_play);
                            });
                            new Handler(Looper.getMainLooper()).postDelayed(() -> startListening(), 1000);
                        }
                    });
                }
            } else {
                Log.e(TAG, "TTS Initialization failed. Status: " + status);
                Toast.makeText(this, "Text-to-Speech engine not found.", Toast.LENGTH_LONG).show();
                if (btnReadAloud != null) btnReadAloud.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a free-form English recognizer and a listener that restarts listening half a second
     * after each result or error, keeping a continuous listening loop while startListening's
     * conditions hold.
     */
    private void initVoiceRecognizer() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) return;

        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Toast.makeText(this, "Voice recognition is not available on this device.", Toast.LENGTH_LONG).show();
            return;
        }

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for British English with up to three hypotheses per result.
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB");
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);

        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            // Confirms the flag that startListening already set optimistically.
            @Override public void onReadyForSpeech(Bundle params) { isListening = true; }
            @Override public void onBeginningOfSpeech() {}
            @Override public void onRmsChanged(float rmsdB) {}
            @Override public void onBufferReceived(byte[] buffer) {}
            @Override public void onEndOfSpeech() { isListening = false; }

            @Override public void onError(int error) {
                // Listening restarts after 500 ms on any error code, so a silent period does not
                // end voice control.
                isListening = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> startListening(), 500);
            }

            @Override
            public void onResults(Bundle results) {
                isListening = false;
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null && !matches.isEmpty()) {
                    // Only the first, most likely hypothesis (of up to three, per EXTRA_MAX_RESULTS)
                    // acts, so one spoken word runs one command.
                    processVoiceCommand(matches.get(0).toLowerCase(Locale.US).trim());
                }
                // The restart is posted whether or not a command matched, so an unrecognized
                // phrase just starts a new listen.
                new Handler(Looper.getMainLooper()).postDelayed(() -> startListening(), 500);
            }

            @Override public void onPartialResults(Bundle partialResults) {}
            @Override public void onEvent(int eventType, Bundle params) {}
        });

        startListening();
    }

    /**
     * All conditions must hold: a recognizer exists, no session is running, the exam has started,
     * voice commands are still enabled, the exam is not submitted, and TTS is not speaking, so the
     * recognizer does not pick up the app's own voice.
     */
    private void startListening() {
        if (speechRecognizer != null && !isListening && isExamStarted
                && appSettings.isVoiceCommandsEnabled()
                 && !submitted
                && (tts == null || !tts.isSpeaking())) {
            try {
                speechRecognizer.startListening(speechRecognizerIntent);
                // Set immediately, not on onReadyForSpeech, so a second call arriving before the
                // recognizer is ready does nothing.
                isListening = true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to start listening", e);
            }
        }
    }

    private void stopListening() {
        if (speechRecognizer != null && isListening) {
            speechRecognizer.stopListening();
            isListening = false;
        }
    }

    private void processVoiceCommand(String command) {
        // The caller has already lowercased and trimmed the text; this also strips punctuation, so
        // "next." becomes "next" and "option b!" becomes "option b".
        String cleanCommand = command.replaceAll("[^a-zA-Z0-9 ]", "");

        // Replies other than the yes or no words below leave the prompt open and still waiting for
        // an answer.
        if (isAwaitingSubmitConfirmation) {
            // "yes" must be the whole phrase, while "submit" or "yeah" may appear anywhere in it,
            // so "please submit" also confirms.
            if (cleanCommand.equals("yes") || cleanCommand.contains("submit") || cleanCommand.contains("yeah")) {
                isAwaitingSubmitConfirmation = false;
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                submitExam();
            } else if (cleanCommand.equals("no") || cleanCommand.contains("cancel") || cleanCommand.contains("stay")) {
                isAwaitingSubmitConfirmation = false;
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                    currentDialog = null;
                }
                // The spoken "no" mirrors the dialog's No button: it jumps to the last question
                // and reads it aloud.
                currentIndex = questions.size() - 1;
                renderQuestion(true);
                speakFeedback("Returning to the last question");
            }
            return;
        }

        // Option checks come before navigation, so "previous a" selects A because it ends with "
        // a". Whole-phrase words such as "eight" or "hey" for A, "see" for C and "the" for D are
        // also taken as option letters.
        if (cleanCommand.equals("a") || cleanCommand.contains("option a") || cleanCommand.endsWith(" a") || cleanCommand.equals("pay") || cleanCommand.equals("eight") || cleanCommand.equals("eh") || cleanCommand.equals("hey")) {
            selectOption("A");
            speakFeedback("Option A selected");
        } else if (cleanCommand.equals("b") || cleanCommand.contains("option b") || cleanCommand.endsWith(" b") || cleanCommand.equals("be") || cleanCommand.equals("bee")) {
            selectOption("B");
            speakFeedback("Option B selected");
        } else if (cleanCommand.equals("c") || cleanCommand.contains("option c") || cleanCommand.endsWith(" c") || cleanCommand.equals("see") || cleanCommand.equals("sea")) {
            selectOption("C");
            speakFeedback("Option C selected");
        } else if (cleanCommand.equals("d") || cleanCommand.contains("option d") || cleanCommand.endsWith(" d") || cleanCommand.equals("dee") || cleanCommand.equals("the")) {
            selectOption("D");
            speakFeedback("Option D selected");
        } else if (cleanCommand.equals("n") || cleanCommand.contains("next")) {
            // At the last question goNext does nothing, so the current question is rendered and
            // read aloud again; elsewhere goNext renders and reads the new one.
            if (currentIndex < questions.size() - 1) goNext(); else renderQuestion(true);
        } else if (cleanCommand.equals("p") || cleanCommand.contains("previous") || cleanCommand.contains("back")) {
            // At the first question goPrev would do nothing, so the current question is rendered
            // and read aloud again instead.
            if (currentIndex > 0) goPrev(); else renderQuestion(true);
        } else if (cleanCommand.equals("s") || cleanCommand.contains("submit") || cleanCommand.contains("finish")) {
            // Spoken submit only opens the confirmation prompt, which sets
            // isAwaitingSubmitConfirmation so the next phrase is taken as the reply.
            confirmSubmit();
        }
    }

    /**
     * QUEUE_FLUSH cuts off anything being spoken, so the confirmation replaces any read-aloud
     * still in progress.
     */
    private void speakFeedback(String text) {
        if (appSettings.isTtsEnabled() && isTtsReady && tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "voice_feedback");
        }
    }

    /**
     * Works as a toggle: pressing while speech is playing stops it and resets the icon; otherwise
     * it reads the current question and then its four options. isTtsReady is only true after tts
     * is created, so tts is non-null past the guard.
     */
    private void speakCurrentQuestion() {
        if (!appSettings.isTtsEnabled() || !isTtsReady || questions.isEmpty() || submitted) return;

        if (tts.isSpeaking()) {
            tts.stop();
            btnReadAloud.setImageResource(android.R.drawable.ic_media_play);
            return;
        }

        Question q = questions.get(currentIndex);
        // For index 2 the text becomes "Question 3. " followed by the question text.
        String textToSpeak = "Question " + (currentIndex + 1) + ". " + q.questionText;
        String options = "Option A. " + q.options.a
                + ". Option B. " + q.options.b
                + ". Option C. " + q.options.c
                + ". Option D. " + q.options.d;

        // The question flushes the queue, an 800 ms silence and the options are appended after it,
        // and the icon switches to pause until onDone or onError switches it back.
        tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, "exam_question");
        tts.playSilentUtterance(800, TextToSpeech.QUEUE_ADD, "pause");
        tts.speak(options, TextToSpeech.QUEUE_ADD, null, "exam_options");
        btnReadAloud.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * Builds a rounded dialog in code and stores it in currentDialog. A negative button is added
     * only when both negText and negAction are given. With pauseVoice, listening stops while the
     * dialog is up and restarts one second after a button press or a cancel.
     */
    private void showCustomDialog(String title, String message, int iconRes, int iconColor,
                                  String posText, int posColor, String negText,
                                  DialogInterface.OnClickListener posAction,
                                  DialogInterface.OnClickListener negAction,
                                  boolean canCancel, boolean pauseVoice) {

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding, corner radius and icon size here are raw pixels, not scaled by screen density
        // as in the success modal.
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(Gravity.CENTER);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        icon.setColorFilter(iconColor);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(140, 140);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        layout.addView(icon);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(22);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 30, 0, 10);
        layout.addView(tvTitle);

        TextView tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(Color.parseColor("#64748B"));
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setLineSpacing(1.3f, 1.3f);
        layout.addView(tvMessage);

        LinearLayout btnLayout = new LinearLayout(this);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(0, 40, 0, 0);
        btnLayout.setLayoutParams(btnLayoutParams);

        currentDialog = new AlertDialog.Builder(this).setView(layout).create();
        // A transparent window lets the white rounded background drawn above show its corners.
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When false, back and outside taps cannot close the dialog, so one of its buttons must be
        // pressed.
        currentDialog.setCancelable(canCancel);

        if (negText != null && negAction != null) {
            MaterialButton negBtn = new MaterialButton(this);
            LinearLayout.LayoutParams negBtnParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            negBtnParams.setMargins(0, 0, 15, 0);
            negBtn.setLayoutParams(negBtnParams);
            negBtn.setText(negText);
            negBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
            negBtn.setTextColor(Color.parseColor("#64748B"));
            negBtn.setCornerRadius(20);
            negBtn.setOnClickListener(v -> {
                currentDialog.dismiss();
                // The restart is only scheduled here; when it runs, startListening's own checks,
                // such as submitted, decide whether listening actually starts.
                if (pauseVoice) new Handler(Looper.getMainLooper()).postDelayed(this::startListening, 1000);
                negAction.onClick(currentDialog, DialogInterface.BUTTON_NEGATIVE);
            });
            btnLayout.addView(negBtn);
        }

        MaterialButton posBtn = new MaterialButton(this);
        LinearLayout.LayoutParams posBtnParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        posBtn.setLayoutParams(posBtnParams);
        posBtn.setText(posText);
        posBtn.setBackgroundTintList(ColorStateList.valueOf(posColor));
        posBtn.setTextColor(Color.WHITE);
        posBtn.setCornerRadius(20);
        posBtn.setOnClickListener(v -> {
            currentDialog.dismiss();
            if (pauseVoice) new Handler(Looper.getMainLooper()).postDelayed(this::startListening, 1000);
            // The positive action is optional, so info-only dialogs such as warnings just close.
            if (posAction != null) posAction.onClick(currentDialog, DialogInterface.BUTTON_POSITIVE);
        });
        btnLayout.addView(posBtn);

        layout.addView(btnLayout);

        if (pauseVoice) stopListening();
        // Closed with back or an outside tap, a paused dialog restarts listening as its buttons do.
        if (pauseVoice) currentDialog.setOnCancelListener(dialog -> new Handler(Looper.getMainLooper()).postDelayed(this::startListening, 1000));
        currentDialog.show();
    }

    /**
     * Recomputes counts from answers for display. The percentage is correct over total, rounded: 7
     * correct of 9 gives 77.78, shown as 78.
     */
    private void showSuccessModal() {
        if (isFinishing()) return;

        int answered = 0;
        for (String a : answers.values()) if (a != null && !a.isEmpty()) answered++;
        int skipped = questions.size() - answered;

        int correct = 0, wrong = 0;
        for (int i = 0; i < questions.size(); i++) {
            String selected = answers.get(i);
            if (selected != null && !selected.isEmpty()) {
                if (selected.equalsIgnoreCase(questions.get(i).correctAnswer)) correct++;
                else wrong++;
            }
        }

        int total = questions.size();
        // Math.round on a double returns a long, hence the cast; an empty exam shows 0 rather than
        // dividing by zero.
        int percentage = total > 0 ? (int) Math.round((correct * 100.0) / total) : 0;

        // Example: 7,200,000 − 6,930,000 = 270,000 ms, which is 270 s and shows as "04:30".
        // Minutes are not folded into hours, so 90 minutes shows as "90:00".
        long elapsedMs = Math.max(0, (previewMode ? PREVIEW_DURATION_MS : EXAM_DURATION_MS) - timeLeftMs);
        long elapsedSecs = elapsedMs / 1000;
        long mins = elapsedSecs / 60;
        long secs = elapsedSecs % 60;

        // The message bands are 80, 60 and 40 percent, while the score colour below uses 70 and
        // 50, so the two can differ for the same score.
        String message = percentage >= 80 ? "Outstanding performance! 🎉" :
                percentage >= 60 ? "Great work! 👏" : percentage >= 40 ? "Good effort! 💪" : "Keep practicing! 📚";

        // Sizes in this modal are multiplied by display density so they scale across screens.
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding((int)(28*dp), (int)(28*dp), (int)(28*dp), (int)(20*dp));
        root.setGravity(Gravity.CENTER);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(28*dp);
        root.setBackground(bg);

        TextView tvCheck = new TextView(this);
        tvCheck.setText("✓");
        tvCheck.setTextSize(42f);
        tvCheck.setTextColor(Color.WHITE);
        tvCheck.setTypeface(null, Typeface.BOLD);
        tvCheck.setGravity(Gravity.CENTER);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(Color.parseColor("#16A34A"));
        tvCheck.setBackground(dotBg);
        LinearLayout.LayoutParams lpDot = new LinearLayout.LayoutParams((int)(72*dp), (int)(72*dp));
        lpDot.gravity = Gravity.CENTER_HORIZONTAL;
        tvCheck.setLayoutParams(lpDot);

        root.addView(tvCheck);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Exam Submitted!");
        tvTitle.setTextSize(22f);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, (int)(12*dp), 0, (int)(6*dp));

        root.addView(tvTitle);

        TextView tvMsg = new TextView(this);
        tvMsg.setText(message);
        tvMsg.setTextSize(14f);
        tvMsg.setTextColor(Color.parseColor("#64748B"));
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setPadding(0, 0, 0, (int)(6*dp));

        root.addView(tvMsg);

        int scoreColor = percentage >= 70 ? Color.parseColor("#16A34A") :
                percentage >= 50 ? Color.parseColor("#EA580C") : Color.parseColor("#DC2626");

        TextView tvScore = new TextView(this);
        tvScore.setText(percentage + "%");
        tvScore.setTextSize(64f);
        tvScore.setTypeface(null, Typeface.BOLD);
        tvScore.setTextColor(scoreColor);
        tvScore.setGravity(Gravity.CENTER);

        root.addView(tvScore);

        TextView tvStats = new TextView(this);
        tvStats.setText("✓ " + correct + " correct   ✗ " + wrong + " wrong   ○ " + skipped + " skipped");
        tvStats.setTextSize(13f);
        tvStats.setTextColor(Color.parseColor("#475569"));
        tvStats.setGravity(Gravity.CENTER);
        tvStats.setPadding(0, (int)(4*dp), 0, (int)(4*dp));

        root.addView(tvStats);

        TextView tvTime = new TextView(this);
        tvTime.setText("Time taken: " + String.format(Locale.US, "%02d:%02d", mins, secs));
        tvTime.setTextSize(12f);
        tvTime.setTextColor(Color.parseColor("#94A3B8"));
        tvTime.setGravity(Gravity.CENTER);
        tvTime.setPadding(0, 0, 0, (int)(20*dp));

        root.addView(tvTime);

        MaterialButton btnView = new MaterialButton(this);
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        btnView.setLayoutParams(lpBtn);
        btnView.setText("View Results");
        btnView.setTextColor(Color.WHITE);
        btnView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20")));
        btnView.setCornerRadius((int)(24*dp));
        btnView.setTextSize(16f);

        root.addView(btnView);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(root)
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the View Results button is the only way out of this dialog.
        dialog.setCancelable(false);

        currentDialog = dialog;

        // Dismisses and clears currentDialog before leaving, so nothing later tries to dismiss a
        // dialog from a finished activity.
        btnView.setOnClickListener(v -> {
            dialog.dismiss();
            currentDialog = null;
            navigateToResults();
        });

        dialog.show();
    }

    /**
     * Stops speech, opens ResultActivity with the cleanup extra, and finishes this activity so
     * back navigation does not return to the exam. Because submitted is already true, onDestroy
     * does not release the lockdown here.
     */
    private void navigateToResults() {
        if (tts != null) tts.stop();
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra(EXTRA_CLEANUP_LOCKDOWN, true);
        startActivity(intent);
        finish();
    }

    /**
     * Reads fresh settings. Full-screen lockdown and lock task are turned on together.
     * Do-Not-Disturb is enabled only when access is already granted; otherwise a toast asks for it
     * and the exam carries on.
     */
    private void applySystemLockdown() {
        AppSettings lockSettings = new AppSettings(this);

        if (lockSettings.isFullScreenLockdownEnabled()) {
            ExamLockManager.enableFullScreenLockdown(this);
            ExamLockManager.enterLockTask(this);
        }

        if (lockSettings.isDndEnabled()) {
            if (ExamLockManager.isDndAccessGranted(this)) {
                ExamLockManager.enableDnd(this);
            } else {
                Toast.makeText(this, "Allow Do-Not-Disturb access to silence notifications.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Shows the proctoring notice before requesting camera and microphone permissions. */
    private void requestProctoringConsent() {
        AppSettings s = new AppSettings(this);
        boolean needFace = s.isFaceDetectionEnabled();
        boolean needNoise = s.isNoiseDetectionEnabled();

        if (!needFace && !needNoise) {
            beginProctoring(); // nothing to grant
            return;
        }

        // The notice lists only the monitors that are enabled, one bullet each.
        StringBuilder msg = new StringBuilder();
        msg.append("This exam is monitored to ensure fairness.\n\n");
        if (needFace) msg.append("• FRONT CAMERA — verifies your face stays visible.\n\n");
        if (needNoise) msg.append("• MICROPHONE — detects excessive background noise.\n\n");
        msg.append("If you decline permissions, monitoring is disabled.");

        // Not cancelable and pauses voice. Agreeing starts the permission chain, while exiting
        // cancels the timer (normally not yet started) and closes the activity.
        showCustomDialog(
                "🔒 Proctoring Notice",
                msg.toString(),
                android.R.drawable.ic_lock_lock,
                Color.parseColor("#F59E0B"),
                "I Agree & Continue",
                Color.parseColor("#1B5E20"),
                "Exit Exam",
                (dialog, which) -> proceedWithPermissions(),
                (dialog, which) -> {
                    if (timer != null) timer.cancel();
                    finish();
                },
                false,
                true
        );
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasMicPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Re-entered after each permission result and asks for at most one permission per call. It
     * either issues a request and returns, or, once nothing more is needed, calls beginProctoring.
     * The microphone is requested when either noise detection or voice commands need it.
     */
    private void proceedWithPermissions() {
        AppSettings s = new AppSettings(this);

        // Camera first if needed
        if (s.isFaceDetectionEnabled() && !hasCameraPermission() && !cameraDeclined) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, REQ_CAM);
            return;
        }

        // Mic if noise detection or voice commands
        if ((s.isNoiseDetectionEnabled() || s.isVoiceCommandsEnabled()) && !hasMicPermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, REQ_MIC);
            return;
        }

        beginProctoring();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for a single permission, so only the first result is read; an empty
        // array, as from an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (requestCode == REQ_CAM) {
            if (!granted) {
                // "Continue Anyway" marks the camera as declined and re-enters the chain, and
                // beginProctoring later hides the face UI because the permission is missing.
                showCustomDialog(
                        "Camera Denied",
                        "Face proctoring requires the front camera.\n\n"
                                + "You may continue without face monitoring, or exit the exam.",
                        android.R.drawable.ic_menu_camera,
                        Color.parseColor("#DC3545"),
                        "Continue Anyway",
                        Color.parseColor("#F59E0B"),
                        "Exit Exam",
                        (dialog, which) -> { cameraDeclined = true; proceedWithPermissions(); },
                        (dialog, which) -> {
                            if (timer != null) timer.cancel();
                            finish();
                        },
                        false,
                        true
                );
            } else {
                // After camera, continue to mic prompt if needed
                proceedWithPermissions();
            }
        } else if (requestCode == REQ_MIC) {
            // The microphone step always ends the chain with beginProctoring, whether or not
            // access was granted.
            if (!granted) {
                Toast.makeText(this, "Microphone denied — voice commands and noise detection disabled.", Toast.LENGTH_LONG).show();
                // Noise UI hidden if not permitted
                llNoiseStatus.setVisibility(GONE);
            } else {
                // If voice commands enabled, init recognizer
                if (appSettings.isVoiceCommandsEnabled()) {
                    // onCreate skipped creating the recognizer because the microphone wasn't
                    // granted yet. Its startListening call does nothing until startExam sets
                    // isExamStarted, and startExam then starts listening.
                    initVoiceRecognizer();
                }
            }
            beginProctoring();
        }
    }

    /** Starts proctoring modules according to settings and permissions. */
    private void beginProctoring() {
        // Resets the warning count, starts face monitoring if enabled and permitted, and starts
        // noise monitoring only when voice commands are off. It finishes by starting the exam, so
        // the timer runs only after the monitors have been set up.
        AppSettings s = new AppSettings(this);

        // Reads the allowance fresh for each start, and shows the full count before any warning.
        warningsAllowed = s.getWarningsAllowed();
        warningsUsed = 0;
        updateWarningsUI();

        // Face proctoring (camera)
        if (s.isFaceDetectionEnabled() && hasCameraPermission()) {
            faceBubble.setVisibility(VISIBLE);
            llFaceStatus.setVisibility(VISIBLE);
            makeFaceBubbleDraggable();
            startFaceDetection();
        } else {
            faceBubble.setVisibility(GONE);
            llFaceStatus.setVisibility(GONE);
        }

        // Noise detection (microphone) – only if NOT using voice commands
        if (s.isNoiseDetectionEnabled() && hasMicPermission() && !s.isVoiceCommandsEnabled()) {
            // Map the sensitivity setting to a threshold
            noiseThreshold = NoiseAnalyzer.sensitivityToThreshold(s.getNoiseSensitivity());
            // Enforce a minimum threshold of 0.08f
            noiseThreshold = Math.max(noiseThreshold, 0.08f);
            llNoiseStatus.setVisibility(VISIBLE);
            startNoiseDetection();
        } else {
            // Hide noise UI if either disabled or mic not allowed or voice commands active
            llNoiseStatus.setVisibility(GONE);
        }

        // Runs whether or not any monitor started, so a camera or microphone failure does not
        // block the exam.
        startExam();
    }

    /**
     * The signal time is stamped now so the first loop tick does not see the signal as stale. The
     * evaluation loop is only scheduled once the camera reports ready; on error, face monitoring
     * is switched off and its UI hidden.
     */
    private void startFaceDetection() {
        faceDetectionActive = true;
        lastFaceSignalTime = System.currentTimeMillis();

        faceAnalyzer = new FaceAnalyzer(this::onFaceSignal);
        cameraController = new CameraController();

        cameraController.start(this, this, facePreview, faceAnalyzer, new CameraController.OnReadyListener() {
            @Override public void onReady() {
                faceHandler.postDelayed(faceEvaluationLoop, FACE_UPDATE_INTERVAL_MS);
            }

            @Override public void onError(String msg) {
                Log.e(TAG, "Camera error: " + msg);
                faceDetectionActive = false;
                Toast.makeText(ExamActivity.this, "Camera unavailable.", Toast.LENGTH_LONG).show();
                faceBubble.setVisibility(GONE);
                llFaceStatus.setVisibility(GONE);
            }
        });
    }

    /**
     * Noise monitoring runs only if the analyzer reports a successful start; on failure, the
     * status row is hidden and no evaluation loop is scheduled.
     */
    private void startNoiseDetection() {
        noiseDetectionActive = true;
        lastNoiseTime = System.currentTimeMillis(); // fresh start
        noiseAnalyzer = new NoiseAnalyzer(this, this::onNoiseLevel);
        boolean ok = noiseAnalyzer.start();
        if (!ok) {
            noiseDetectionActive = false;
            llNoiseStatus.setVisibility(GONE);
            return;
        }
        noiseHandler.postDelayed(noiseEvaluationLoop, NOISE_UPDATE_INTERVAL);
    }

    /**
     * Every 400 ms, a tick is bad if the last verdict was bad or no signal arrived for more than
     * 3.5 s. The red status appears from the third bad tick in a row; the green status is set only
     * by onFaceSignal.
     */
    private final Runnable faceEvaluationLoop = new Runnable() {
        @Override
        public void run() {
            if (!faceDetectionActive || submitted) return;

            long now = System.currentTimeMillis();
            boolean outdated = (now - lastFaceSignalTime) > FACE_SIGNAL_STALE_MS;

            // A frozen camera pipeline therefore counts as a violation once signals are older than
            // 3.5 s, even though lastFaceOk still holds the last good verdict.
            boolean ok = lastFaceOk && !outdated;

            if (ok) {
                consecutiveBadFrames = 0;
                violationStartTime = 0;
            } else {
                consecutiveBadFrames++;

                if (consecutiveBadFrames >= BAD_FRAMES_TOLERANCE) {
                    if (violationStartTime == 0) {
                        violationStartTime = now;
                    } else if (now - violationStartTime >= VIOLATION_PERSIST_MS) {
                        violationStartTime = 0;
                        consecutiveBadFrames = 0;
                        warnUser("Face not detected — please face the screen.");
                    }
                    // The loop already runs on the main thread, so this update takes effect
                    // immediately.
                    runOnUiThread(() -> setFaceStatus(false));
                }
            }

            faceHandler.postDelayed(this, FACE_UPDATE_INTERVAL_MS);
        }
    };

    /**
     * Records when the signal arrived and judges it: a face must be detected with yaw and roll
     * within the limits. For example, eulerY of −45 fails even if a face is present. The UI update
     * is dropped once monitoring stops or the exam is submitted.
     */
    private void onFaceSignal(FaceAnalyzer.FaceSignal sig) {
        lastFaceSignalTime = System.currentTimeMillis();

        boolean ok = sig.faceDetected
                && Math.abs(sig.eulerY) <= EULER_YAW_LIMIT
                && Math.abs(sig.eulerZ) <= EULER_ROLL_LIMIT;

        lastFaceOk = ok;

        runOnUiThread(() -> {
            if (!faceDetectionActive || submitted) return;
            setFaceStatus(ok);
        });
    }

    /**
     * Switches text, dot, row background and bubble border between the green and red states
     * together.
     */
    private void setFaceStatus(boolean ok) {
        if (ok) {
            tvFaceStatus.setText("Face detected • Watching");
            tvFaceStatus.setTextColor(Color.parseColor("#1B5E20"));
            tintDot(dotFaceStatus, "#22C55E");
            llFaceStatus.setBackgroundColor(Color.parseColor("#E8F5E9"));
            setBubbleBorderColor("#22C55E");
        } else {
            tvFaceStatus.setText("Face not centered — look at the screen");
            tvFaceStatus.setTextColor(Color.parseColor("#991B1B"));
            tintDot(dotFaceStatus, "#DC3545");
            llFaceStatus.setBackgroundColor(Color.parseColor("#FEE2E2"));
            setBubbleBorderColor("#DC3545");
        }
    }

    /**
     * The cast fails if the bubble background is not a GradientDrawable; that exception is
     * swallowed and the border keeps its colour. Stroke width is 3 pixels.
     */
    private void setBubbleBorderColor(String hex) {
        try {
            GradientDrawable bgd = (GradientDrawable) faceBubble.getBackground();
            if (bgd != null) bgd.setStroke(3, Color.parseColor(hex));
        } catch (Exception ignored) {}
    }

    /**
     * As with the bubble border, a dot whose background is not a GradientDrawable is left
     * unchanged.
     */
    private void tintDot(View dot, String hex) {
        try {
            GradientDrawable g = (GradientDrawable) dot.getBackground();
            g.setColor(Color.parseColor(hex));
        } catch (Exception ignored) {}
    }

    /**
     * On touch-down it stores the offset between the view and the finger, and on each move it
     * places the view at finger plus offset, clamped inside the parent. In a 1080-pixel-wide
     * parent, a 300-pixel bubble can sit anywhere from x = 0 to 780.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void makeFaceBubbleDraggable() {
        faceBubble.setOnTouchListener(new View.OnTouchListener() {
            float dX, dY;
            @Override
            public boolean onTouch(View v, @SuppressLint("ClickableViewAccessibility") MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dX = v.getX() - e.getRawX();
                        dY = v.getY() - e.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float x = e.getRawX() + dX;
                        float y = e.getRawY() + dY;
                        View parent = (View) v.getParent();
                        x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
                        v.setX(x);
                        v.setY(y);
                        return true;
                }
                // Other actions, such as up and cancel, return false, so the drag gesture ends
                // without being consumed.
                return false;
            }
        });
    }

    /** Called by NoiseAnalyzer with the current RMS level. */
    private void onNoiseLevel(float rms) {
        lastNoiseTime = System.currentTimeMillis();

        boolean tooLoud = rms > noiseThreshold;
        lastNoiseTooLoud = tooLoud;

        runOnUiThread(() -> {
            if (!noiseDetectionActive || submitted) return;
            int percent = (int) Math.min(100, rms * 100f * 4f); // simple visual mapping
            tvNoiseLevel.setText(percent + "%");
            if (tooLoud) {
                tvNoiseStatus.setText("Noise level too high!");
                tvNoiseStatus.setTextColor(Color.parseColor("#991B1B"));
                tintDot(dotNoiseStatus, "#DC3545");
                llNoiseStatus.setBackgroundColor(Color.parseColor("#FEE2E2"));
            } else {
                tvNoiseStatus.setText("Ambient sound: Quiet");
                tvNoiseStatus.setTextColor(Color.parseColor("#0D47A1"));
                tintDot(dotNoiseStatus, "#22C55E");
                llNoiseStatus.setBackgroundColor(Color.parseColor("#E3F2FD"));
            }
        });
    }

    /**
     * Shared by the face and noise loops. A call inside the cooldown is dropped entirely and not
     * counted. Otherwise the count rises and either a numbered warning is shown or, at the limit,
     * the final auto-submit path runs. With three allowed, the first two give dialogs and the
     * third submits.
     */
    private void warnUser(String reason) {
        long now = System.currentTimeMillis();
        if (now - lastWarningTime < WARNING_COOLDOWN_MS) return;
        lastWarningTime = now;

        warningsUsed++;
        updateWarningsUI();

        if (warningsUsed >= warningsAllowed) {
            showFinalWarningAndSubmit(reason);
        } else {
            showWarningDialog(reason, warningsUsed);
        }
    }

    private void updateWarningsUI() {
        // Clamped so the label never shows a negative number after the final warning.
        int left = Math.max(0, warningsAllowed - warningsUsed);
        if (tvWarningsLeft != null) tvWarningsLeft.setText("Warnings left: " + left);
    }

    /**
     * Skipped once finishing or submitted. The dialog has one button, cannot be cancelled, and
     * pauses voice listening while it is shown.
     */
    private void showWarningDialog(String reason, int warningNum) {
        if (isFinishing() || submitted) return;

        String msg = reason + "\n\n"
                + "Warning " + warningNum + " of " + warningsAllowed + ".\n\n"
                + "If you reach " + warningsAllowed + " warnings, your exam will be submitted automatically.";

        showCustomDialog(
                "⚠ Proctoring Warning",
                msg,
                android.R.drawable.stat_sys_warning,
                Color.parseColor("#DC3545"),
                "I Understand",
                Color.parseColor("#DC3545"),
                null,
                null,
                null,
                false,
                true
        );
    }

    private void showFinalWarningAndSubmit(String reason) {
        if (isFinishing() || submitted) return;

        String msg = reason + "\n\n"
                + "You have reached the maximum number of warnings.\n\n"
                + "Your exam will now be submitted automatically.";

        showCustomDialog(
                "Exam Auto-Submitted",
                msg,
                android.R.drawable.ic_dialog_alert,
                Color.parseColor("#DC3545"),
                "OK",
                Color.parseColor("#DC3545"),
                null,
                null,
                null,
                false,
                true
        );

        // The exam submits 4 seconds after this dialog appears whether or not OK is pressed;
        // submitExam's own guard stops a second submission.
        new Handler(Looper.getMainLooper()).postDelayed(this::submitExam, 4000);
    }

    /**
     * Counts down from timeLeftMs with one-second ticks. Example: 7,199,000 ms gives 7,199 s,
     * shown as 01:59:59. From 300 s (five minutes left) the text turns red and stays red. When the
     * countdown ends, the exam submits.
     */
    private void startTimer() {
        timer = new CountDownTimer(timeLeftMs, 1000) {
            @Override
            public void onTick(long ms) {
                timeLeftMs = ms;
                long s = ms / 1000;
                tvTimer.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60));
                if (s <= 300) tvTimer.setTextColor(Color.parseColor("#DC3545"));
            }

            @Override
            public void onFinish() {
                Toast.makeText(ExamActivity.this, "Time up!", Toast.LENGTH_LONG).show();
                submitExam();
            }
        }.start();
    }

    /**
     * Stops any speech, marks the question visited, and fills in the subject, number, text and
     * options. It then clears and re-highlights the chosen option, updates the Prev and Next
     * buttons, stats and palette, and optionally schedules read-aloud.
     */
    private void renderQuestion(boolean autoRead) {
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
            if (btnReadAloud != null) {
                btnReadAloud.setImageResource(android.R.drawable.ic_media_play);
            }
        }

        Question q = questions.get(currentIndex);

        visited.add(currentIndex);

        // A subject list shorter than the questions falls back to a generic label rather than
        // throwing.
        String subj = currentIndex < qSubjectNames.size() ? qSubjectNames.get(currentIndex) : "Subject";
        tvSubject.setText(subj);
        tvQNumber.setText("Question " + (currentIndex + 1) + " of " + questions.size());
        tvQuestion.setText(q.questionText);

        optA.setText(q.options.a);
        optB.setText(q.options.b);
        optC.setText(q.options.c);
        optD.setText(q.options.d);

        // All four cards are reset first so a highlight from the previous question never carries
        // over.
        resetOption(cardA);
        resetOption(cardB);
        resetOption(cardC);
        resetOption(cardD);

        // Matched exactly against the capital letters that selectOption stores.
        String sel = answers.get(currentIndex);
        if (sel != null) {
            if ("A".equals(sel)) highlightOption(cardA);
            else if ("B".equals(sel)) highlightOption(cardB);
            else if ("C".equals(sel)) highlightOption(cardC);
            else if ("D".equals(sel)) highlightOption(cardD);
        }

        btnPrev.setEnabled(currentIndex > 0);
        // Buttons that cannot move further are disabled and dimmed to 40% opacity.
        btnPrev.setAlpha(currentIndex > 0 ? 1f : 0.4f);
        btnNext.setEnabled(currentIndex < questions.size() - 1);
        btnNext.setAlpha(currentIndex < questions.size() - 1 ? 1f : 0.4f);

        updateStats();
        refreshPalette();

        if (autoRead && appSettings.isTtsEnabled()) {
            // The 800 ms delay lets the new screen settle; speakCurrentQuestion reads currentIndex
            // when it runs, not when it was scheduled.
            new Handler(Looper.getMainLooper()).postDelayed(this::speakCurrentQuestion, 800);
        }
    }

    private void resetOption(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.bg_card));
    }

    private void highlightOption(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.option_selected_bg));
    }

    /**
     * "Skipped" counts every unanswered question, including ones never visited.
     */
    private void updateStats() {
        int answered = 0;
        for (String a : answers.values()) if (a != null && !a.isEmpty()) answered++;
        int skipped = questions.size() - answered;
        tvStatAnswered.setText(String.valueOf(answered));
        tvStatSkipped.setText(String.valueOf(skipped));
        tvStatCurrent.setText(String.valueOf(currentIndex + 1));
    }

    /**
     * A new adapter is built on every render with the current answers, index and visited set;
     * tapping a cell jumps there and reads it aloud. After layout, the list scrolls so the current
     * cell sits about mid-width: for a 1080-pixel list the offset is 540 − 42 = 498.
     */
    private void refreshPalette() {
        QuestionPaletteAdapter adapter = new QuestionPaletteAdapter(
                questions.size(), answers, currentIndex, visited,
                idx -> {
                    currentIndex = idx;
                    renderQuestion(true);
                }
        );
        rvPalette.setAdapter(adapter);
        // Posted so the scroll runs after layout, when the list's width is known.
        rvPalette.post(() -> {
            LinearLayoutManager lm = (LinearLayoutManager) rvPalette.getLayoutManager();
            if (lm != null) {
                int offset = Math.max(rvPalette.getWidth() / 2 - 42, 0);
                lm.scrollToPositionWithOffset(currentIndex, offset);
            }
        });
    }

    /**
     * Overwrites any earlier choice and redraws without auto-read, so picking an option does not
     * restart the question reading.
     */
    private void selectOption(String opt) {
        answers.put(currentIndex, opt);
        renderQuestion(false);
    }

    private void goPrev() {
        if (currentIndex > 0) {
            currentIndex--;
            renderQuestion(true);
        }
    }

    private void goNext() {
        if (currentIndex < questions.size() - 1) {
            currentIndex++;
            renderQuestion(true);
        }
    }

    /**
     * Counts answered questions and sets the awaiting flag before speaking, so a spoken yes or no
     * is taken as the reply. The dialog can be cancelled and does not pause voice, so the
     * recognizer keeps listening for the answer.
     */
    private void confirmSubmit() {
        int answered = 0;
        for (String a : answers.values()) if (a != null && !a.isEmpty()) answered++;
        int unanswered = questions.size() - answered;

        String msg = "You have answered " + answered + " questions and left " + unanswered + " unanswered.\n\n"
                + "Do you want to submit?";

        isAwaitingSubmitConfirmation = true;
        if (appSettings.isTtsEnabled() && isTtsReady && tts != null) {
            // QUEUE_FLUSH cuts off any question reading so the prompt is heard at once;
            // startListening waits for it to finish before listening again.
            tts.speak(msg + " Say Yes to submit, or No to return to the last question.",
                    TextToSpeech.QUEUE_FLUSH, null, "submit_prompt");
        }

        showCustomDialog(
                "Submit Exam?",
                msg,
                android.R.drawable.ic_dialog_info,
                Color.parseColor("#0A1A2F"),
                "Yes, Submit",
                Color.parseColor("#1B5E20"),
                "No",
                (dialog, which) -> submitExam(),
                (dialog, which) -> {
                    isAwaitingSubmitConfirmation = false;
                    currentIndex = questions.size() - 1;
                    renderQuestion(true);
                },
                true,
                false
        );
        // Closed with back or an outside tap, the prompt no longer waits for a spoken reply.
        currentDialog.setOnCancelListener(dialog -> isAwaitingSubmitConfirmation = false);
    }

    private void submitExam() {
        // The flag is set before any other step, so the timer's onFinish, the delayed auto-submit
        // and a spoken "yes" can all race here and only the first submits. A destroyed exam
        // submits nothing.
        if (submitted || isDestroyed()) return;
        // Cancelling the timer, stopping the recognizer and stopping the analyzers before scoring
        // keeps the countdown, voice commands and proctoring warnings from acting during
        // submission.
        submitted = true;
        isAwaitingSubmitConfirmation = false;

        if (timer != null) timer.cancel();
        stopListening();
        stopProctoringAnalyzersOnly(); // stop camera/mic proctoring while exam ends

        int correct = 0, wrong = 0;
        // Per subject id: [correct, wrong, total]. An unanswered question adds only to total.
        Map<Integer, int[]> subjTally = new HashMap<>();

        List<Map<String, Object>> questionResponses = new ArrayList<>();
        Map<String, String> answersMap = new HashMap<>();

        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            String sel = answers.get(i);
            boolean isAnswered = sel != null && !sel.isEmpty();

            int sid = q.subjectId;
            int[] tally = subjTally.get(sid);
            if (tally == null) {
                tally = new int[]{0, 0, 0};
                subjTally.put(sid, tally);
            }
            tally[2]++;

            int isCorrect = 0;
            if (isAnswered) {
                if (sel.equalsIgnoreCase(q.correctAnswer)) {
                    correct++;
                    tally[0]++;
                    isCorrect = 1;
                } else {
                    wrong++;
                    tally[1]++;
                }
            }

            // Keyed by 1-based question number as a string, with "" for unanswered, then
            // serialized to JSON for the stored submission.
            answersMap.put(String.valueOf(i + 1), isAnswered ? sel : "");

            Map<String, Object> qResp = new HashMap<>();
            qResp.put("question_number", i + 1);
            qResp.put("subject_id", q.subjectId);
            qResp.put("subject_name", QuestionStore.get().subjectName(q.subjectId));
            qResp.put("question_id", q.id);
            qResp.put("question", q.questionText);
            qResp.put("correct_answer", q.correctAnswer);
            qResp.put("selected_answer", isAnswered ? sel : "");
            // Stored as 1 or 0 rather than a boolean.
            qResp.put("is_correct", isCorrect);
            qResp.put("explanation", q.explanation != null ? q.explanation : "");

            Map<String, String> optionsMap = new HashMap<>();
            optionsMap.put("A", q.options.a);
            optionsMap.put("B", q.options.b);
            optionsMap.put("C", q.options.c);
            optionsMap.put("D", q.options.d);
            qResp.put("options", optionsMap);

            questionResponses.add(qResp);
        }

        int total = questions.size();
        // Four marks per correct answer, with no deduction for wrong ones: 30 correct of 50 gives
        // 120 of 200, which is 60.0%.
        int score = correct * 4;

        int maxScore = total * 4;
        double percent = maxScore > 0 ? (score * 100.0 / maxScore) : 0;
        long timeDuration = previewMode ? PREVIEW_DURATION_MS : EXAM_DURATION_MS;
        // Integer division drops partial seconds: 270,900 ms taken is recorded as 270 s.
        int timeTakenSec = (int) ((timeDuration - timeLeftMs) / 1000L);

        List<ResultStore.SubjectBreakdown> breakdown = new ArrayList<>();
        // HashMap iteration order is unspecified, so subjects appear in the breakdown in no
        // guaranteed order.
        for (Map.Entry<Integer, int[]> e : subjTally.entrySet()) {
            int sid = e.getKey();
            int[] t = e.getValue();
            String name = QuestionStore.get().subjectName(sid);
            int rawScore = t[0] * 4;
            int subjectMaxScore = t[2] * 4;
            breakdown.add(new ResultStore.SubjectBreakdown(sid, name, t[0], t[1], t[2], rawScore, subjectMaxScore));
        }

        ResultStore.Result result = new ResultStore.Result();
        result.correct = correct;
        result.wrong = wrong;
        result.total = total;
        result.rawScore = score;
        result.maxScore = maxScore;
        result.percent = percent;
        result.timeTakenSec = timeTakenSec;
        result.breakdown = breakdown;
        result.previewMode = previewMode;

        // The result is saved before the local submission is built.
        ResultStore.save(this, result);

        String appCode = session.getApplicationCode();
        // A local submission is recorded only when the session has an application code; without
        // one, only the result saved above is stored.
        if (appCode != null && !appCode.isEmpty()) {
            // Numbers this attempt one past the submissions already stored for the code: with two
            // on record, this becomes attempt 3.
            int attemptNumber = AppDatabase.get(this).localSubmissionDao().countForCode(appCode) + 1;

            LocalSubmissionEntity sub = new LocalSubmissionEntity();
            sub.applicationCode = appCode;
            sub.attemptNumber = attemptNumber;
            sub.subjectId = breakdown.isEmpty() ? 0 : breakdown.get(0).subjectId;
            sub.totalQuestions = total;
            sub.correctAnswers = correct;
            sub.wrongAnswers = wrong;
            sub.score = percent;
            sub.timeTaken = timeTakenSec;
            sub.completedAt = System.currentTimeMillis();

            Gson gson = new Gson();
            sub.answersJson = gson.toJson(answersMap);
            sub.responsesJson = gson.toJson(questionResponses);

            // Stored as unsynced; the worker is enqueued after the insert in the same background
            // task, so the row exists by the time the sync is queued.
            sub.synced = false;

            AppDatabase.runOnBg(() -> {
                AppDatabase.get(this).localSubmissionDao().insert(sub);
                SubmissionSyncWorker.enqueue(this, appCode);
            });
        }

        if (appSettings.isTtsEnabled() && isTtsReady && tts != null) {
            tts.speak("Exam successfully submitted", TextToSpeech.QUEUE_FLUSH, null, "submit_tts");
        }

        // Shown last, once scoring, saving and queueing are done, so View Results opens data that
        // has already been saved.
        showSuccessModal();
    }

    /**
     * Stops the analyzers and then releases lock task, full-screen mode and Do-Not-Disturb; used
     * when the user exits without submitting.
     */
    private void stopProctoring() {
        stopProctoringAnalyzersOnly();
        ExamLockManager.exitLockTask(this);
        ExamLockManager.disableFullScreenLockdown(this);
        ExamLockManager.disableDnd(this);
    }

    /**
     * The flags are cleared first, so any loop tick or UI update already queued returns early.
     * Pending posts are then removed and the camera, face analyzer and noise analyzer are stopped
     * and set to null, so a later call (after submit, then in onDestroy) finds nothing left to
     * stop.
     */
    private void stopProctoringAnalyzersOnly() {
        faceDetectionActive = false;
        noiseDetectionActive = false;
        faceHandler.removeCallbacksAndMessages(null);
        noiseHandler.removeCallbacksAndMessages(null);
        try {
            if (cameraController != null) { cameraController.stop(); cameraController = null; }
            if (faceAnalyzer != null) { faceAnalyzer.close(); faceAnalyzer = null; }
            if (noiseAnalyzer != null) { noiseAnalyzer.stop(); noiseAnalyzer = null; }
        } catch (Exception ignored) {}
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lockdown is re-applied each time the window regains focus, for example after a dialog or
        // system panel closes.
        if (hasFocus) {
            AppSettings lockSettings = new AppSettings(this);
            if (lockSettings.isFullScreenLockdownEnabled()) {
                ExamLockManager.reapplyIfNeeded(this);
            }
        }
    }

    /**
     * Back does not leave directly but asks first. Confirming cancels the timer, speech,
     * proctoring and lockdown and then runs the default back behaviour. The dialog can be
     * cancelled, which leaves the exam running.
     */
    @Override
    public void onBackPressed() {
        showCustomDialog(
                "Exit Exam?",
                "Your progress will be lost if you exit now. Are you sure?",
                android.R.drawable.ic_menu_close_clear_cancel,
                Color.parseColor("#DC3545"),
                "Yes, Exit",
                Color.parseColor("#DC3545"),
                "Stay",
                (dialog, which) -> {
                    if (timer != null) timer.cancel();
                    if (tts != null) tts.stop();
                    stopProctoring();
                    super.onBackPressed();
                },
                null,
                true,
                true
        );
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (timer != null) timer.cancel();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        stopProctoringAnalyzersOnly();
        // Lockdown is released here only for an exam that was not submitted; after submission,
        // ResultActivity is launched with the cleanup extra instead.
        if (!submitted) {
            try {
                ExamLockManager.exitLockTask(this);
                ExamLockManager.disableFullScreenLockdown(this);
                ExamLockManager.disableDnd(this);
            } catch (Exception ignored) {}
        }
        super.onDestroy();
    }
}
