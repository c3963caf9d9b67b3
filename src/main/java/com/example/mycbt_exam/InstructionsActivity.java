/*
 * Shows the exam instructions screen for the subjects passed in the launching Intent, decides
 * between a full exam and a preview, and then starts ExamActivity. onCreate reads the Intent
 * extras and works out attempt usage from the stored code record, the offline validation result
 * and finally the session. It then fills the labels and one row per subject. Start checks that
 * each subject has questions for the chosen year and type and asks for confirmation. launchExam
 * then consumes an attempt (full mode only), builds the question set in QuestionStore, cuts it to
 * ten questions in preview and passes the mode on; isPreviewMode, set once in onCreate, is the
 * state these steps share.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstructionsActivity extends AppCompatActivity {

    /**
     * Intent extra key under which launchExam hands the preview flag to ExamActivity.
     */
    public static final String EXTRA_PREVIEW_MODE = "preview_mode";

    /**
     * Used only for the totals and row text shown on this screen; e.g. three matched subjects
     * display "Total Questions: 120".
     */
    private static final int FULL_PER_SUBJECT = 40;
    /**
     * Number of questions truncateToPreview keeps when the run is a preview.
     */
    private static final int PREVIEW_LIMIT = 10;

    private int[] subjectIds;
    private String year, examType;
    /**
     * Set once in onCreate and read by launchExam; true means no attempt is consumed and the
     * question set is cut to PREVIEW_LIMIT.
     */
    private boolean isPreviewMode = false;
    private SessionManager session;

    private TextView tvName, tvCode, tvDuration, tvTotalQ, tvAttemptBadge, tvYear;
    private LinearLayout llSubjects, llPreviewBanner;
    private TextView tvPreviewText;
    private MaterialButton btnStart, btnBack, btnBuyFromInstructions;

    /**
     * Filled from QuestionStore in the order of subjectIds; ids with no matching subject are
     * skipped, so its size can be smaller than subjectIds.length.
     */
    private final List<Subject> selectedSubjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        session = new SessionManager(this);
        // Kept ahead of the QuestionStore reads further down, which need allSubjects.
        DataLoader.loadIfNeeded(this);

        subjectIds = getIntent().getIntArrayExtra("subject_ids");
        year = getIntent().getStringExtra("year");
        examType = getIntent().getStringExtra("exam_type");
        // A missing year or type becomes an empty string, which the header shows as "All Years" /
        // "All Types" and which is passed unchanged to the question filter and ExamSetBuilder.
        if (year == null) year = "";
        if (examType == null) examType = "";

        // There is nothing to show or start without subjects, so the screen closes before any
        // views are bound.
        if (subjectIds == null || subjectIds.length == 0) {
            Toast.makeText(this, "No subjects selected", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        tvName = findViewById(R.id.tvName);
        tvCode = findViewById(R.id.tvCode);
        tvDuration = findViewById(R.id.tvDuration);
        tvTotalQ = findViewById(R.id.tvTotalQ);
        tvAttemptBadge = findViewById(R.id.tvAttemptBadge);
        llSubjects = findViewById(R.id.llSubjects);
        btnStart = findViewById(R.id.btnStart);
        btnBack = findViewById(R.id.btnBack);
        tvYear = findViewById(R.id.tvYear);

        llPreviewBanner = findViewById(R.id.llPreviewBanner);
        tvPreviewText = findViewById(R.id.tvPreviewText);
        btnBuyFromInstructions = findViewById(R.id.btnBuyFromInstructions);

        // ── Validate the access code if present ────────────────────
        boolean limitReached    = false;
        boolean codeExpired     = false;
        boolean codeExhausted   = false;
        // Both start at zero; allowed still being 0 after the two lookups below is read as "no
        // limit found" and triggers the session fallback.
        int used = 0, allowed = 0;

        String sessionCode = session.getApplicationCode();
        if (sessionCode != null && !sessionCode.isEmpty()) {
            // Read current usage from Room first
            try {
                // Reads the stored counts for the code; any exception is swallowed, leaving used
                // and allowed as they were.
                CodeInfo ci = AppDatabase.get(this).codeInfoDao().get(sessionCode);
                if (ci != null) {
                    used    = ci.attemptsUsedLocal;
                    allowed = ci.attemptsAllowed;
                }
            } catch (Exception ignored) {}

            // Also validate using LocalCodeManager
            LocalCodeManager.ValidationResult v = LocalCodeManager.validateOffline(this, sessionCode);
            // A non-null validation result overwrites the Room values, so the Room read only
            // matters when validateOffline returns null.
            if (v != null) {
                codeExpired   = v.expired;
                codeExhausted = v.attemptsExhausted;
                used          = v.attemptsUsed;
                allowed       = v.attemptsAllowed;
            }
        }

        // Fallback to session counts if no limit was found
        if (allowed == 0) {
            // Reached when neither source gave a non-zero limit, including when no code is stored
            // at all.
            used    = session.getAttemptsUsed();
            allowed = session.getAttemptsAllowed();
        }

        // A limit of zero never counts as reached; e.g. used 3 with allowed 3 sets limitReached,
        // used 2 with allowed 3 does not.
        if (allowed > 0 && used >= allowed) {
            limitReached = true;
        }

        tvName.setText("Name: " + session.getFullName());
        // The code is printed only when the session reports an active one; otherwise the label
        // reads "Preview Mode", even if a code string is stored.
        tvCode.setText("Code: " + (session.hasActiveCode() ? session.getApplicationCode() : "Preview Mode"));

        // findViewById returns null when the layout has no such view, so the header line is then
        // skipped.
        if (tvYear != null) {
            String yearLabel = year.isEmpty() ? "All Years" : year;
            String typeLabel = examType.isEmpty() ? "All Types" : examType;
            tvYear.setText("Exam: " + typeLabel + "  •  Year: " + yearLabel);
        }

        // Show attempt badge with correct colour for all blocking states
        if (codeExpired) {
            // Expired wins over exhausted, and both win over the computed limit; e.g. used 2 and
            // allowed 3 with neither flag set falls through to the last branch and shows "Attempt
            // 3 of 3".
            tvAttemptBadge.setText("Code Expired — Please buy a new code");
            tvAttemptBadge.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
        } else if (codeExhausted) {
            tvAttemptBadge.setText("Attempts Exhausted — Please buy a new code");
            tvAttemptBadge.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
        } else if (limitReached) {
            tvAttemptBadge.setText("Attempts used: " + used + " / " + allowed + " (exhausted)");
            tvAttemptBadge.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
        } else {
            // used + 1 names the attempt that Start would consume next.
            tvAttemptBadge.setText("Attempt " + (used + 1) + " of " + allowed);
            tvAttemptBadge.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
        }

        // Linear scan for each id; the first subject with that id is taken, and the order follows
        // subjectIds.
        for (int subjectId : subjectIds) {
            for (Subject s : QuestionStore.get().allSubjects) {
                if (s.id == subjectId) {
                    selectedSubjects.add(s);
                    break;
                }
            }
        }

        // ── Determine exam mode ──────────────────────────────────────────────
        // Preview if: no code, or limit reached, or code expired/exhausted
        isPreviewMode = !session.hasActiveCode() || limitReached || codeExpired || codeExhausted;

        // Preview ignores how many subjects were chosen: the labels state 10 questions and 10
        // minutes regardless.
        if (isPreviewMode) {
            tvDuration.setText("Duration: 10 minutes (Preview)");
            tvTotalQ.setText("Total Questions: 10  •  Preview Mode");
            showPreviewBanner();
            // With no active code and no blocking state, neither branch runs and the banner keeps
            // the text from the layout.
            if (codeExpired) {
                tvPreviewText.setText("Your code has expired. You are now in Preview Mode (10 questions, 10 minutes). Please buy a new code to unlock the full exam.");
            } else if (limitReached || codeExhausted) {
                tvPreviewText.setText("You have reached the maximum attempts for this code. You are now in Preview Mode (10 questions, 10 minutes). Please buy a new code to unlock the full exam.");
            }
        } else {
            tvDuration.setText("Duration: 120 minutes");
            // E.g. two matched subjects give 2 × 40 = 80.
            tvTotalQ.setText("Total Questions: " + (selectedSubjects.size() * FULL_PER_SUBJECT));
            hidePreviewBanner();
        }

        llSubjects.removeAllViews();
        LayoutInflater inf = LayoutInflater.from(this);
        int colorPrimary = ContextCompat.getColor(this, R.color.text_primary);
        int colorSecondary = ContextCompat.getColor(this, R.color.text_secondary);

        for (Subject s : selectedSubjects) {
            // Uses the platform two-line list row, inflated against llSubjects for its layout
            // params but not attached, then added explicitly below.
            View row = inf.inflate(android.R.layout.simple_list_item_2, llSubjects, false);
            TextView t1 = row.findViewById(android.R.id.text1);
            TextView t2 = row.findViewById(android.R.id.text2);
            t1.setText(s.subjectName);
            t1.setTextColor(colorPrimary);
            t1.setTextSize(14f);
            // In preview the per-subject count is replaced by a note, because truncateToPreview
            // draws its ten questions at random from all subjects together.
            String info = isPreviewMode
                    ? "Preview questions may be drawn from this subject"
                    : FULL_PER_SUBJECT + " questions";
            t2.setText(info);
            t2.setTextColor(colorSecondary);
            t2.setTextSize(12f);
            llSubjects.addView(row);
        }

        // Reuses onBackPressed so the on-screen Back button shows the same leave dialog as the
        // system Back.
        btnBack.setOnClickListener(v -> onBackPressed());
        btnStart.setOnClickListener(v -> onStartClicked());
    }

    /**
     * Returns early when the layout has no banner; otherwise it shows it and wires the buy button
     * to a three-item list, where Cancel (index 2) has no branch and only closes the list.
     */
    private void showPreviewBanner() {
        if (llPreviewBanner == null) return;
        llPreviewBanner.setVisibility(View.VISIBLE);
        if (btnBuyFromInstructions != null) {
            btnBuyFromInstructions.setOnClickListener(v -> {
                String[] options = {"Buy Code", "Enter Code", "Cancel"};
                new AlertDialog.Builder(this)
                        .setTitle("Unlock Full Exam")
                        .setItems(options, (d, which) -> {
                            if (which == 0) {
                                startActivity(new Intent(this, BuyCodeActivity.class));
                            } else if (which == 1) {
                                Intent i = new Intent(this, CodeLoginActivity.class);
                                // The same two extras are sent from the "Enter Another Code"
                                // button in showBlockedDialog.
                                i.putExtra("next", "select_subjects");
                                i.putExtra("minimal_login", true);
                                startActivity(i);
                            }
                        })
                        .show();
            });
        }
    }

    private void hidePreviewBanner() {
        if (llPreviewBanner != null)
            llPreviewBanner.setVisibility(View.GONE);
    }

    private void onStartClicked() {
        // Checks every requested id, not just matched subjects, with the same year and type
        // filters the exam uses; the first null or empty bank stops the start with a toast naming
        // that subject.
        for (int sid : subjectIds) {
            List<Question> bank = QuestionStore.get().getQuestionsByFilter(sid, year, examType);
            if (bank == null || bank.isEmpty()) {
                String subjName = QuestionStore.get().subjectName(sid);
                Toast.makeText(this, "No questions found for " + subjName, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // launchExam runs only from the Yes button; No has no action, so declining leaves the
        // screen as it is.
        showCustomDialog("Ready to Begin?",
                "Once you click Yes, the exam timer will start immediately. Ensure you are in a quiet environment and ready to focus.",
                android.R.drawable.ic_dialog_info,
                Color.parseColor("#0A1A2F"),
                "Yes, Start Exam", Color.parseColor("#1B5E20"),
                "No, Not Yet", Color.parseColor("#F1F5F9"), Color.parseColor("#64748B"),
                this::launchExam, null, true);
    }

    private void launchExam() {
        if (!isPreviewMode) {
            // Consume one attempt of the code before the exam starts
            String code = session.getApplicationCode();
            // Called only after the user confirms, so opening and cancelling the dialog uses no
            // attempt.
            LocalCodeManager.ValidationResult v = LocalCodeManager.consumeAttempt(this, code);

            // An invalid result stops the start here; each button of the blocked dialog finishes
            // this activity.
            if (!v.valid) {
                showBlockedDialog(v);
                return;
            }

            // Writes the new count back to the session, which onCreate's fallback reads when no
            // limit is found elsewhere.
            session.setAttemptsUsed(v.attemptsUsed);
            // attemptsRemaining equal to Integer.MAX_VALUE is treated as "no limit", so no count
            // toast is shown.
            if (v.attemptsRemaining == Integer.MAX_VALUE) {
                // No limit — show nothing
            } else {
                Toast.makeText(this,
                        "Attempts used: " + v.attemptsUsed + " / " + v.attemptsAllowed,
                        Toast.LENGTH_SHORT).show();
            }
        }

        // Must run before truncateToPreview, which trims QuestionStore's active exam lists rather
        // than building its own.
        ExamSetBuilder.build(subjectIds, year, examType);

        if (isPreviewMode) {
            truncateToPreview(PREVIEW_LIMIT);
        }

        Intent i = new Intent(this, ExamActivity.class);
        i.putExtra(EXTRA_PREVIEW_MODE, isPreviewMode);
        startActivity(i);
        // Finishing removes the instructions screen from the back stack, so Back from the exam
        // does not return here.
        finish();
    }

    /**
     * The title follows the first true flag in the order device mismatch, expired, exhausted; the
     * body is the result's own message. setCancelable(false) blocks dismissal by Back or by an
     * outside tap.
     */
    private void showBlockedDialog(LocalCodeManager.ValidationResult v) {
        String title;
        if (v.deviceMismatch)       title = "Device Mismatch";
        else if (v.expired)         title = "Code Expired";
        else if (v.attemptsExhausted) title = "Attempts Exhausted";
        else                        title = "Access Denied";

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(v.message)
                .setCancelable(false)
                .setPositiveButton("Buy New Code", (d, w) -> {
                    startActivity(new Intent(this, BuyCodeActivity.class));
                    finish();
                })
                .setNeutralButton("Enter Another Code", (d, w) -> {
                    Intent i = new Intent(this, CodeLoginActivity.class);
                    i.putExtra("next", "select_subjects");
                    i.putExtra("minimal_login", true);
                    startActivity(i);
                    finish();
                })
                .setNegativeButton("Close", (d, w) -> finish())
                .show();
    }

    /**
     * Replaces the active question list with limit randomly chosen questions and keeps the
     * subject-name list aligned with it index for index.
     */
    private void truncateToPreview(int limit) {
        List<Question> all = QuestionStore.get().activeExamQuestions;
        List<String> names = QuestionStore.get().activeExamSubjectNames;
        
        // Nothing is trimmed when the set is null, empty or already within the limit; e.g. 8
        // questions with limit 10 are kept in full and in their original order.
        if (all == null || all.isEmpty() || all.size() <= limit) return;

        // Pick limit items randomly from the whole set
        List<Integer> indices = new ArrayList<>();
        // Indices are shuffled rather than questions so each pick can take the name at the same
        // index; e.g. with 80 questions the first 10 shuffled indices select 10 questions and
        // their 10 names.
        for (int i = 0; i < all.size(); i++) indices.add(i);
        Collections.shuffle(indices);

        List<Question> picked = new ArrayList<>();
        List<String> pickedNames = new ArrayList<>();
        
        for (int i = 0; i < limit && i < indices.size(); i++) {
            int idx = indices.get(i);
            picked.add(all.get(idx));
            // A missing or shorter names list falls back to the label "Subject", so both picked
            // lists stay the same length.
            if (names != null && idx < names.size()) {
                pickedNames.add(names.get(idx));
            } else {
                pickedNames.add("Subject");
            }
        }
        
        // New lists are assigned only after both picks are built, replacing the full set in one
        // step.
        QuestionStore.get().activeExamQuestions = picked;
        QuestionStore.get().activeExamSubjectNames = pickedNames;
    }

    @Override
    public void onBackPressed() {
        // Opens the stacked dialog: STAY just closes it, BACK TO HOME opens Home and finishes this
        // screen, and showCustomDialog adds LOG OUT because isTwoButton is false.
        showCustomDialog(
                "Leave Exam Setup?",
                "Go back to Home, or log out completely?",
                android.R.drawable.ic_menu_close_clear_cancel,
                Color.parseColor("#DC3545"),
                "BACK TO HOME", Color.parseColor("#1B5E20"),
                "STAY", Color.parseColor("#F1F5F9"), Color.parseColor("#64748B"),
                () -> {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                },
                null, false);
    }

    /**
     * Builds a rounded white card in code (icon, title, message, buttons) and shows it as an
     * AlertDialog. A null negText leaves out that button, and isTwoButton false stacks the buttons
     * and appends LOG OUT. Sizes and paddings are raw pixels.
     */
    private void showCustomDialog(String title, String message, int iconRes, int iconTint, String posText,
                                  int posColor, String negText, int negBgColor, int negTextColor, Runnable posAction, Runnable negAction, boolean isTwoButton) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(Gravity.CENTER);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        icon.setColorFilter(iconTint);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(140, 140);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        layout.addView(icon);

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(22f);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 30, 0, 10);
        layout.addView(tvTitle);

        TextView tvMessage = new TextView(this);
        tvMessage.setText(message);
        tvMessage.setTextSize(15f);
        tvMessage.setTextColor(Color.parseColor("#64748B"));
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setLineSpacing(1.3f, 1.3f);
        layout.addView(tvMessage);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(isTwoButton ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(0, 40, 0, 0);
        buttonLayout.setLayoutParams(btnLayoutParams);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();
        // A transparent window background lets only the rounded GradientDrawable show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        if (negText != null) {
            MaterialButton btnNeg = new MaterialButton(this);
            // Side by side, both buttons get zero width with weight 1 and so split the row
            // equally; stacked, each spans the full width.
            LinearLayout.LayoutParams negParams = isTwoButton ? 
               new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1) :
               new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isTwoButton) negParams.setMargins(0, 0, 15, 0);
            else negParams.setMargins(0, 0, 0, 20);
            btnNeg.setLayoutParams(negParams);
            btnNeg.setText(negText);
            btnNeg.setBackgroundTintList(ColorStateList.valueOf(negBgColor));
            btnNeg.setTextColor(negTextColor);
            btnNeg.setCornerRadius(20);
            btnNeg.setOnClickListener(v -> {
                // The dialog is dismissed before the optional action runs, so an action that opens
                // another screen does not leave the dialog showing.
                dialog.dismiss();
                if (negAction != null) negAction.run();
            });
            buttonLayout.addView(btnNeg);
        }

        MaterialButton btnPos = new MaterialButton(this);
        LinearLayout.LayoutParams posParams = isTwoButton ? 
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1) :
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnPos.setLayoutParams(posParams);
        btnPos.setText(posText);
        btnPos.setBackgroundTintList(ColorStateList.valueOf(posColor));
        btnPos.setTextColor(Color.WHITE);
        btnPos.setCornerRadius(20);
        btnPos.setOnClickListener(v -> {
            dialog.dismiss();
            if (posAction != null) posAction.run();
        });
        buttonLayout.addView(btnPos);

        // Only the stacked layout gets LOG OUT; in this class that is the Back dialog.
        if (!isTwoButton) {
            MaterialButton btnLogOut = new MaterialButton(this);
            LinearLayout.LayoutParams logoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            logoutParams.setMargins(0, 20, 0, 0);
            btnLogOut.setLayoutParams(logoutParams);
            btnLogOut.setText("LOG OUT");
            btnLogOut.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FEE2E2")));
            btnLogOut.setTextColor(Color.parseColor("#DC3545"));
            btnLogOut.setCornerRadius(20);
            btnLogOut.setOnClickListener(v -> {
                dialog.dismiss();
                // As the app's other logouts do: the session, its code and the in-memory exam data
                // are cleared before Home starts.
                session.logout();
                QuestionStore.get().clear();
                DataLoader.reset();
                // If starting Home throws, the session is already cleared and the user only sees a
                // toast while staying on this screen.
                try {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) { Toast.makeText(this, "Logged out", Toast.LENGTH_SHORT).show(); }
            });
            buttonLayout.addView(btnLogOut);
        }

        // Added last so the buttons sit below the message.
        layout.addView(buttonLayout);
        dialog.show();
    }
}
