/*
 * Lets a signed-in user request a JAMB score check. The name and identifier typed on screen are
 * confirmed against the service price, authorized with a PIN typed into a dialog built in code,
 * and sent to the server together with the session's application code. Control runs confirmSubmit,
 * then showProfessionalPinDialog, then executeRequest, whose success path reloads the history list
 * and opens a success dialog. The price is fixed once in onCreate and reused for both the
 * confirmation text and the success dialog. The isHistoryLoaded flag decides whether onResume
 * fetches the request history again.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JambScoreCheckActivity extends AppCompatActivity {

    private EditText etFullName, etIdentifier;
    private TextView tvNoHistory, tvServiceFee;
    private LinearLayout llHistoryContainer;
    private MaterialButton btnSubmit;

    private SessionManager session;

    /**
     * Fallback fee used when the launching intent carries no price or a non-positive one. The same
     * value shows in the fee label, the confirmation message and the success dialog.
     */
    private double currentServicePrice = 500.0;
    /**
     * Set true only after a history call returns status success, so onResume keeps retrying the
     * fetch each time the screen comes back until one load succeeds.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_check);

        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        // Setup Header & Menu using Helper
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // Initialize Views
        etFullName = findViewById(R.id.etFullName);
        etIdentifier = findViewById(R.id.etIdentifier);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Auto-fill Name from Session
        if (session.getFullName() != null) {
            // The name is only pre-filled: the field stays editable, and its current text is what
            // gets submitted.
            etFullName.setText(session.getFullName());
        }

        // Load Price from Intent or Default
        if (getIntent().hasExtra("service_price")) {
            // The 500.0 default here applies only if the stored extra is not a double, since
            // absence is already excluded by the hasExtra check.
            currentServicePrice = getIntent().getDoubleExtra("service_price", 500.0);
        }
        // Covers a zero or negative price from the intent; for example, an extra of 0.0 becomes
        // 500.0 here.
        if (currentServicePrice <= 0) currentServicePrice = 500.0;

        // Locale.US fixes comma grouping and a dot decimal whatever the device locale, so 2100.0
        // shows as ₦2,100.00.
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        // The button only starts the flow; the request itself waits until the confirmation and PIN
        // dialogs have both been passed.
        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this covers the first load as well as later returns
        // to the screen.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    private void confirmSubmit() {
        // Both values are read and trimmed once here and carried through both dialogs, so edits
        // made while a dialog is open do not reach the request.
        String name = etFullName.getText().toString().trim();
        String identifier = etIdentifier.getText().toString().trim();

        // A field holding only spaces counts as empty after trim.
        if (name.isEmpty() || identifier.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 1: Confirm Intent
        new AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage("You are about to request your JAMB Score for " +
                        "₦" + String.format(Locale.US, "%,.2f", currentServicePrice) +
                        ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Choosing Cancel or dismissing the dialog does nothing and leaves the form as
                    // it was.
                    showProfessionalPinDialog(name, identifier);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Builds the PIN prompt entirely in code: a rounded white card with a title, a hint, a masked
     * numeric field and an equal-width Cancel/Confirm row.
     */
    private void showProfessionalPinDialog(String name, String identifier) {
        // Create a Layout for the Dialog
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding, radius and margin values in this dialog are raw pixels, as these View setters
        // take them, not density-independent units.
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(android.view.Gravity.CENTER);

        // Rounded Background for Layout
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        // Title
        TextView tvTitle = new TextView(this);
        tvTitle.setText("Security Check");
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setGravity(android.view.Gravity.CENTER);
        layout.addView(tvTitle);

        // Subtitle
        TextView tvSub = new TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(Color.parseColor("#64748B"));
        tvSub.setGravity(android.view.Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        layout.addView(tvSub);

        // Input Field
        EditText etPin = new EditText(this);
        // Combining the number class with the password variation gives a numeric keypad and masks
        // the typed digits.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(android.view.Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        // Input Styling
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F1F5F9"));
        inputBg.setStroke(2, Color.parseColor("#CBD5E1"));
        inputBg.setCornerRadius(20f);
        etPin.setBackground(inputBg);
        etPin.setPadding(30, 30, 30, 30);

        // Params for Input
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(inputParams);

        layout.addView(etPin);

        // Buttons Row
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        // Cancel Button
        MaterialButton btnCancel = new MaterialButton(this);
        // Width 0 with weight 1 on both buttons splits the row evenly; the 15-pixel right margin
        // here forms the gap between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        // Confirm Button
        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20"))); // Theme Green
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        // Create Dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();

        // Make dialog background transparent so rounded corners show
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Back or a tap outside closes the dialog without sending anything, just like the Cancel
        // button.
        dialog.setCancelable(true);
        dialog.show();

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Listeners are attached after show(), which works because the views already exist. The
        // dialog is captured so that a valid PIN closes it before the request starts.
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only the length is checked: any entry of four or more characters passes and is sent
            // to the server as typed.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                executeRequest(name, identifier, pin);
            }
        });
    }

    /**
     * Sends one score-check request and restores the submit button in every callback path: a
     * success reply, an API-level error, an HTTP error or a transport failure.
     */
    private void executeRequest(String name, String identifier, String pin) {
        // Disabling the button while the call is in flight stops a second tap from queuing another
        // paid request.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        ScoreCheckRequest req = new ScoreCheckRequest(
                session.getApplicationCode(),
                name,
                identifier,
                pin
        );

        // enqueue runs the call in the background, and Retrofit delivers the callbacks on
        // Android's main thread, so views can be updated directly inside them.
        ApiClient.getApi().submitScoreCheckRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");

                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    // Comparing from the literal means a null status falls to the else branch
                    // instead of throwing. Any status other than success shows the server's own
                    // message.
                    if ("success".equals(res.status)) {
                        // Only the identifier is cleared, so the name stays ready for another
                        // request.
                        etIdentifier.setText("");
                        // Clearing the flag before reloading means that if this reload fails, the
                        // next onResume fetches the history again.
                        isHistoryLoaded = false;
                        loadHistory();
                        // The amount shown is the locally held price, not a value read from the
                        // response.
                        showSuccessModal(currentServicePrice);
                    } else {
                        Toast.makeText(JambScoreCheckActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Covers non-2xx replies and an empty body alike, without showing the status
                    // code.
                    Toast.makeText(JambScoreCheckActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                // Transport failures, such as no connection, arrive here rather than in
                // onResponse.
                NetworkUtils.handleError(JambScoreCheckActivity.this, t);
            }
        });
    }

    // --- PROFESSIONAL SUCCESS MODAL ---
    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        // Inflated with a null parent because the dialog supplies its own container.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Not cancelable, so only the OK button closes this dialog.
        dialog.setCancelable(false);
        dialog.show();

        // Set Amount
        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        // Animate Icon (Pop-in effect)
        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at scale 0 and animates to 1 over 400 ms. The overshoot interpolator
        // briefly passes full size before settling, which gives the pop-in.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(new OvershootInterpolator()).start();

        // OK Button
        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Fetches the request history for the session's application code and hands the list to
     * populateHistory. With no code it returns before any network call, and the history area keeps
     * its current state.
     */
    private void loadHistory() {
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) return;

        ApiClient.getApi().getScoreCheckHistory(code).enqueue(new Callback<JambScoreHistoryResponse>() {
            @Override
            public void onResponse(Call<JambScoreHistoryResponse> call, Response<JambScoreHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if ("success".equals(response.body().status)) {
                        // Marked loaded before rendering, so a later onResume skips the fetch even
                        // when the returned list is empty.
                        isHistoryLoaded = true;
                        populateHistory(response.body().data);
                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Show API Logic Error
                        Toast.makeText(JambScoreCheckActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Show Server Error Code (e.g. 404 or 500)
                    Toast.makeText(JambScoreCheckActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambScoreHistoryResponse> call, Throwable t) {
                // Only the stack trace is logged: the user sees nothing, and isHistoryLoaded stays
                // false, so the next onResume retries.
                t.printStackTrace(); // Log for debugging
            }
        });
    }

    private void populateHistory(List<JambScoreHistoryResponse.HistoryItem> history) {
        // Old rows are removed first, so a reload after a submission replaces them rather than
        // appending a second copy.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }

        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (JambScoreHistoryResponse.HistoryItem item : history) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // params; the addView call below does the actual attaching.
            View row = inflater.inflate(R.layout.item_score_history, llHistoryContainer, false);

            TextView tvIdentifier = row.findViewById(R.id.tvHistIdentifier);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            LinearLayout llScoreBox = row.findViewById(R.id.llScoreBox);
            TextView tvScore = row.findViewById(R.id.tvHistScore);

            tvIdentifier.setText(item.identifier);
            tvDate.setText(item.date);
            // Status text is shown uppercased (pending appears as PENDING), while the switch below
            // matches it lowercased, which makes the match case-insensitive.
            tvStatus.setText(item.status.toUpperCase());

            // Status Styling
            switch (item.status.toLowerCase()) {
                case "pending":
                    tvStatus.setTextColor(Color.parseColor("#EA580C"));
                    break;
                case "processing":
                    tvStatus.setTextColor(Color.parseColor("#0D47A1"));
                    break;
                case "failed":
                    tvStatus.setTextColor(Color.parseColor("#DC2626"));
                    break;
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A"));
                    llScoreBox.setVisibility(View.VISIBLE);
                    // Only a successful request reveals the score box, and a null score displays
                    // N/A.
                    tvScore.setText(item.score != null ? item.score : "N/A");
                    break;
            }
            // A status matching none of the four cases still gets a row, with its status text in
            // the layout's own color.
            llHistoryContainer.addView(row);
        }
    }
}
