/*
 * Shows a shuffled practice set for one subject, exam type and year from QuestionStore: ten
 * questions in free mode, up to thirty once unlocked. onCreate reads the extras, sets unlimited
 * from saved grants and the session, wires listeners and calls loadFromStore, which picks the set
 * and renders the question at currentIndex. selectOption stores one answer per index in answers
 * and showAnswer colours the cards; render replays stored answers on revisits. Next on the last
 * free question opens promptForUnlock, whose code passes through verifyCode, local record first
 * and then the server, to applyUnlock, which saves the grant and rebuilds the set, carrying
 * answers and position by question id.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastQuestionsActivity extends AppCompatActivity {
    /**
     * Number of questions shown before an unlock; also quoted in the unlock dialog text.
     */
    private static final int FREE_LIMIT = 10;
    /**
     * Cap on the set once unlocked; the set is smaller when the store has fewer matching
     * questions.
     */
    private static final int FULL_LIMIT = 30;

    private TextView tvTitle, tvCounter, tvQNumber, tvQuestion, tvResult, tvExplanation;
    private TextView optA, optB, optC, optD;
    private CardView cardA, cardB, cardC, cardD;
    private LinearLayout llExplanation;
    private ProgressBar progressBar;
    private MaterialButton btnPrev, btnNext;

    private int subjectId;
    private String subjectName, year, examType;
    private SessionManager session;
    private SharedPreferences prefs;

    private final List<Question> questions = new ArrayList<>();
    /**
     * Index into questions of the question on screen; render, selectOption and the navigation
     * methods all read it, so it must stay within the bounds of questions.
     */
    private int currentIndex = 0;
    private final Map<Integer, String> answers = new HashMap<>(); // question index -> selected option ("A"/"B"/"C"/"D")

    /** true => full set of 30 questions (active code or unlocked set); false => 10-limit mode */
    private boolean unlimited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_questions);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);
        // A missing subject_id extra becomes 0, which is then used both for the store lookup and
        // in the unlock key.
        subjectId = getIntent().getIntExtra("subject_id", 0);
        subjectName = getIntent().getStringExtra("subject_name");
        year = getIntent().getStringExtra("year");
        examType = getIntent().getStringExtra("exam_type");
        // Null extras are replaced so the title, the unlock key and the store filter do not
        // receive null.
        if (subjectName == null) subjectName = "Subject";
        if (year == null) year = "";
        if (examType == null) examType = "";

        // Unlock grants live in their own private preferences file, one boolean per subject, exam
        // type and year.
        prefs = getSharedPreferences("past_unlock", MODE_PRIVATE);

        tvTitle = findViewById(R.id.tvTitle);
        tvCounter = findViewById(R.id.tvCounter);
        tvQNumber = findViewById(R.id.tvQNumber);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvResult = findViewById(R.id.tvResult);
        tvExplanation = findViewById(R.id.tvExplanation);
        optA = findViewById(R.id.optA);
        optB = findViewById(R.id.optB);
        optC = findViewById(R.id.optC);
        optD = findViewById(R.id.optD);

        cardA = findViewById(R.id.cardA);
        cardB = findViewById(R.id.cardB);
        cardC = findViewById(R.id.cardC);
        cardD = findViewById(R.id.cardD);
        llExplanation = findViewById(R.id.llExplanation);

        progressBar = findViewById(R.id.progressBar);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);

        // The year part of the title is dropped when no year was passed.
        tvTitle.setText(subjectName + " \u2022 " + examType + (year.isEmpty() ? "" : " \u2022 " + year));

        // ----------------------------------------
        // UNLOCK LOGIC
        // ----------------------------------------
        // unlocked if: user has an active session OR previously verified a past-code for this subject+year
        String unlockKey = "unlocked_" + subjectId + "_" + examType + "_" + year;
        // The key format must match the one in applyUnlock exactly: subject 7 with exam type T and
        // year Y reads unlocked_7_T_Y.
        unlimited = prefs.getBoolean(unlockKey, false);

        // An active session code unlocks every set without a saved grant, and nothing is written
        // to the preferences in this case.
        if (session.hasActiveCode()) {
            unlimited = true;
        }

        // Option selection handlers
        View.OnClickListener chooseA = v -> selectOption("A");
        View.OnClickListener chooseB = v -> selectOption("B");
        View.OnClickListener chooseC = v -> selectOption("C");
        View.OnClickListener chooseD = v -> selectOption("D");

        // The card and its text view share one listener, so a tap on either selects the option.
        cardA.setOnClickListener(chooseA); optA.setOnClickListener(chooseA);
        cardB.setOnClickListener(chooseB); optB.setOnClickListener(chooseB);
        cardC.setOnClickListener(chooseC); optC.setOnClickListener(chooseC);
        cardD.setOnClickListener(chooseD); optD.setOnClickListener(chooseD);

        btnPrev.setOnClickListener(v -> goPrev());
        btnNext.setOnClickListener(v -> goNext());

        // Load questions for (subject, year)
        loadFromStore();

    }

    /* ============================================================
       OFFLINE LOADING (Questions \u2022 Shuffle \u2022 Limit 10/30)
       ============================================================ */
    private void loadFromStore() {


        // FAILSAFE: Reload data if store is empty during recovery
        DataLoader.loadIfNeeded(this);

        // 1. Try direct fetch
        List<Question> pool = QuestionStore.get().getQuestionsByFilter(subjectId, year, examType);

        // 2. Second failsafe: If empty, force a re-bind
        if (pool == null || pool.isEmpty()) {
            // Second attempt when the filter returned nothing: the loader is reset and loaded
            // again, then the same query is repeated once.
            DataLoader.reset();
            DataLoader.load(this);
            pool = QuestionStore.get().getQuestionsByFilter(subjectId, year, examType);
        }

        // With still no match the screen closes; the return is needed because finish() does not
        // stop the rest of this method.
        if (pool == null || pool.isEmpty()) {
            Toast.makeText(this, "No questions available for this selection.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // shuffle and limit
        List<Question> shuffled = new ArrayList<>(pool);
        // Shuffling a copy leaves pool's own order untouched while giving a new random order on
        // each load.
        Collections.shuffle(shuffled);

        // The set size is capped by the pool: 25 matches give 25 questions when unlimited and 10
        // when free, while 6 matches give 6 in both modes.
        int limit;
        if (unlimited) {
            limit = Math.min(FULL_LIMIT, shuffled.size()); // 30 for unlocked
        } else {
            limit = Math.min(FREE_LIMIT, shuffled.size());  // 10 for free
        }

        questions.clear();
        for (int i = 0; i < limit; i++) {
            questions.add(shuffled.get(i));
        }

        currentIndex = 0;
        render();
    }

    /* ============================
       RENDERING
       ============================ */
    private void render() {
        // Nothing is drawn when the set is empty.
        if (questions.isEmpty()) return;

        Question q = questions.get(currentIndex);

        // Counter and number/header
        tvCounter.setText((currentIndex + 1) + "/" + questions.size());
        // Numbers are 1-based, so index 2 shows as Question 3 with a counter of 3/10 in a
        // ten-question set; the year is left off when the question has none.
        tvQNumber.setText("Question " + (currentIndex + 1) + "  \u2022  " + examType
                + (q.year != null && !q.year.isEmpty() ? "  \u2022  " + q.year : ""));

        // Question text + options
        tvQuestion.setText(q.questionText);
        optA.setText(q.options.a);
        optB.setText(q.options.b);
        optC.setText(q.options.c);
        optD.setText(q.options.d);

        // Clear previous answer visuals
        resetCard(cardA); resetCard(cardB); resetCard(cardC); resetCard(cardD);
        // Result and explanation are hidden on every render and shown again below only if this
        // question already has an answer.
        tvResult.setVisibility(View.GONE);
        llExplanation.setVisibility(View.GONE);

        // Reflect saved answer if revisiting
        String prev = answers.get(currentIndex);
        // A revisited question redraws its saved choice without going through selectOption, so it
        // is not counted as a new answer.
        if (prev != null) showAnswer(prev, q.correctAnswer, q.explanation);

        // Prev/Next enable/disable
        btnPrev.setEnabled(currentIndex > 0);
        btnPrev.setAlpha(currentIndex > 0 ? 1f : 0.4f);

        boolean isLast = currentIndex >= questions.size() - 1;
        // On the last question Next stays enabled only in free mode, where it opens the unlock
        // prompt; for example index 9 of a free set of 10 is enabled, while the last index of an
        // unlocked set is disabled and dimmed.
        boolean canPromptUnlock = isLast && !unlimited; // Next shows the unlock prompt on the free 10
        btnNext.setEnabled(!(isLast && !canPromptUnlock));
        btnNext.setAlpha((isLast && !canPromptUnlock) ? 0.4f : 1f);
    }

    private void resetCard(CardView c) {
        c.setCardBackgroundColor(Color.WHITE);
    }

    /* ============================
       INTERACTIONS
       ============================ */
    private void selectOption(String letter) {
        if (questions.isEmpty()) return;
        // Each question takes one answer; a second tap only shows a toast and keeps the first
        // choice.
        if (answers.containsKey(currentIndex)) {
            Toast.makeText(this, "Already answered.", Toast.LENGTH_SHORT).show();
            return;
        }
        Question q = questions.get(currentIndex);
        answers.put(currentIndex, letter);
        showAnswer(letter, q.correctAnswer, q.explanation);
    }

    /**
     * The correct option's card is tinted green, and when the choice differs, compared ignoring
     * case, the chosen card is tinted red as well.
     */
    private void showAnswer(String selected, String correct, String explanation) {
        // Highlight correct
        CardView selectedCard = cardFor(selected);
        CardView correctCard = cardFor(correct);
        if (correctCard != null) correctCard.setCardBackgroundColor(0xFFD1FAE5); // light green

        if (!selected.equalsIgnoreCase(correct)) {
            if (selectedCard != null) selectedCard.setCardBackgroundColor(0xFFFEE2E2); // light red
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText("\u2718 Wrong! Correct answer is " + correct + ".");
            tvResult.setTextColor(0xFF991B1B);
            tvResult.setBackgroundColor(0xFFFEE2E2);
        } else {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText("\u2714 Correct!");
            tvResult.setTextColor(0xFF065F46);
            tvResult.setBackgroundColor(0xFFD1FAE5);
        }

        if (explanation != null && !explanation.isEmpty()) {
            llExplanation.setVisibility(View.VISIBLE);
            tvExplanation.setText(explanation);
        } else {
            llExplanation.setVisibility(View.GONE);
        }
    }

    private CardView cardFor(String letter) {
        // Letters other than A to D map to null, and showAnswer skips colouring for a null card.
        switch (letter) {
            case "A": return cardA;
            case "B": return cardB;
            case "C": return cardC;
            case "D": return cardD;
            default:  return null;
        }
    }

    /* ============================
       NAVIGATION
       ============================ */
    private void goPrev() {
        if (currentIndex > 0) {
            currentIndex--;
            render();
        }
    }

    /**
     * Past the last question, free mode opens the unlock prompt and an unlocked set only shows a
     * message.
     */
    private void goNext() {
        if (currentIndex < questions.size() - 1) {
            currentIndex++;
            render();
        } else {
            if (!unlimited) {
                promptForUnlock(); // 10 -> 30 upsell
            } else {
                Toast.makeText(this, "You've reached the end of this set.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void promptForUnlock() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Unlock " + FULL_LIMIT + " Questions");
        b.setMessage("You've finished the free preview of " + FREE_LIMIT + " questions.\n\n" +
                "Enter your 12-digit exam code to unlock the full set of " + FULL_LIMIT + " questions.");
        b.setCancelable(true);

        final EditText input = new EditText(this);
        input.setHint("Enter 12-digit code");
        // The keyboard is asked for capitals; case is normalised again when the code is read.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, as LayoutParams.setMargins takes pixel values.
        lp.setMargins(48, 24, 48, 0);
        input.setLayoutParams(lp);

        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(input);
        b.setView(wrapper);

        b.setPositiveButton("Unlock", (dialog, which) -> {
            // Spaces are trimmed and letters upper-cased before verifyCode checks the length, so a
            // lower-case code typed with a trailing space still passes as 12 characters.
            String code = input.getText().toString().trim().toUpperCase();
            verifyCode(code);
        });

        b.setNeutralButton("Buy Code", (dialog, which) -> {
            startActivity(new Intent(PastQuestionsActivity.this, BuyCodeActivity.class));
        });

        b.setNegativeButton("Cancel", null);
        b.show();
    }

    /* ============================
       CODE VERIFY (ONLINE/OFFLINE)
       ============================ */
    private void verifyCode(String code) {
        // Only the length is checked here; whether the code is valid is decided by the stored
        // record or the server.
        if (code.length() != 12) {
            Toast.makeText(this, "Code must be exactly 12 characters", Toast.LENGTH_LONG).show();
            return;
        }

        // Offline-first
        CodeInfo info =
                AppDatabase
                        .get(this)
                        .codeInfoDao()
                        .get(code);

        // A verified local record whose expiry date has not passed unlocks at once, with no
        // network request.
        if (info != null && info.isVerified &&
                !LocalCodeManager.isExpired(info.expiryDate)) {

            // Allowed offline
            applyUnlock();
            return;
        }

        // Online fallback
        progressBar.setVisibility(View.VISIBLE);

        LoginRequest req = new LoginRequest(code);
        // enqueue runs the request off the main thread and Retrofit on Android delivers these
        // callbacks on the main thread, so they update views directly.
        ApiClient.getApi().verifyPastCode(req).enqueue(new Callback<PastCodeVerifyResponse>() {
            @Override
            public void onResponse(Call<PastCodeVerifyResponse> call,
                                   Response<PastCodeVerifyResponse> response) {

                progressBar.setVisibility(View.GONE);

                // Only a 2xx reply whose status is "success", ignoring case, unlocks the set.
                if (response.isSuccessful()
                        && response.body() != null
                        && "success".equalsIgnoreCase(response.body().status)) {

                    applyUnlock();

                } else {
                    // For non-2xx replies Retrofit leaves body() null, so the generic text
                    // appears; a 2xx reply with another status shows the server's message when it
                    // has one.
                    String msg = (response.body() != null && response.body().message != null)
                            ? response.body().message
                            : "Invalid code";

                    Toast.makeText(PastQuestionsActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PastCodeVerifyResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PastQuestionsActivity.this,
                        "You're offline. Please connect to verify this code.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Saves the grant under the same key format as onCreate, then rebuilds the set with up to
     * FULL_LIMIT questions.
     */
    private void applyUnlock() {
        // Grant the full set, persist the grant for THIS subject+year+type
        unlimited = true;
        String unlockKey = "unlocked_" + subjectId + "_" + examType + "_" + year;
        prefs.edit().putBoolean(unlockKey, true).apply();

        // Rebuild the current session with a fresh shuffle of up to FULL_LIMIT questions
        List<Question> pool = QuestionStore.get().getQuestionsByFilter(subjectId, year, examType);
        // If the store returns nothing, the grant is still saved and unlimited set, but the
        // current set stays as it was.
        if (pool == null || pool.isEmpty()) return;

        List<Question> shuffled = new ArrayList<>(pool);
        Collections.shuffle(shuffled);

        int limit = Math.min(FULL_LIMIT, shuffled.size());

        // -1 marks that no current question was found, and the position restore below is then
        // skipped.
        int currentQId = (currentIndex >= 0 && currentIndex < questions.size()) ? questions.get(currentIndex).id : -1;

        // Remember given answers by question id, since indices change after reshuffling
        Map<Integer, String> answersById = new HashMap<>();
        // Example: answer B at index 2 for question id 57 is kept as 57 to B; if id 57 lands at
        // index 11 after the reshuffle, answers gets 11 to B, and if it is not among the new picks
        // the answer is dropped.
        for (Map.Entry<Integer, String> en : answers.entrySet()) {
            if (en.getKey() >= 0 && en.getKey() < questions.size()) {
                answersById.put(questions.get(en.getKey()).id, en.getValue());
            }
        }

        questions.clear();
        for (int i = 0; i < limit; i++) questions.add(shuffled.get(i));

        answers.clear();
        for (int i = 0; i < questions.size(); i++) {
            String given = answersById.get(questions.get(i).id);
            if (given != null) answers.put(i, given);
        }

        // Try to keep the user on the same question
        if (currentQId != -1) {
            // When the previous question is not in the new set, currentIndex keeps its old value.
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).id == currentQId) {
                    currentIndex = i;
                    break;
                }
            }
        }

        render();
        // The count reflects the rebuilt set, for example 18 when only 18 questions match.
        Toast.makeText(this, "Unlocked! " + questions.size() + " questions available.", Toast.LENGTH_SHORT).show();
    }
}
