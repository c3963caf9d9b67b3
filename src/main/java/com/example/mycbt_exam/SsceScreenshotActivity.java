/*
 * Screen for ordering an SSCE screenshot and viewing past orders. onCreate fills the name from the
 * session and the fee from the intent, falling back to 500 when the extra is missing or not
 * positive. Submitting goes through field checks, a confirmation dialog and a PIN dialog before
 * executeRequest sends the order through ApiClient; a success clears the registration field,
 * reloads the history and shows a receipt dialog. History is fetched in onResume until one load
 * succeeds, tracked by isHistoryLoaded, and each returned item becomes an inflated row coloured by
 * its status.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SsceScreenshotActivity extends AppCompatActivity {

    /**
     * Supplies the prefilled name and the application code that both the order and the history
     * lookup are keyed on.
     */
    private SessionManager session;

    // UI Components
    private EditText etFullName, etJambReg;
    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory, tvServiceFee;
    private MaterialButton btnSubmit;

    // Data
    private double currentServicePrice = 500.0;
    /**
     * Set only after a history reply with status success; while false, each onResume retries the
     * fetch.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssce_screenshot);
        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // Initialize UI
        etFullName = findViewById(R.id.etFullName);
        etJambReg = findViewById(R.id.etJambReg);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Pre-fill Name
        if (session.getFullName() != null)
            etFullName.setText(session.getFullName());

        // Use price passed in the intent (or default)
        if (getIntent().hasExtra("service_price")) {
            currentServicePrice = getIntent().getDoubleExtra("service_price", 500.0);
        }
        // Also catches a passed value of zero or below, so the displayed fee and the later dialogs
        // never show 0 or a negative amount.
        if (currentServicePrice <= 0)
            currentServicePrice = 500.0; // fallback
        // Locale.US fixes grouping and decimal marks whatever the device locale, e.g. 1500.0 shows
        // as ₦1,500.00.
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate also retries after returning from another screen,
        // e.g. one opened by a download button, until one load succeeds.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    // ========================================================================
    // 1. PAYMENT LOGIC
    // ========================================================================

    private void confirmSubmit() {
        // Both values are trimmed, so input of only spaces counts as empty and is rejected below.
        String name = etFullName.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();

        if (name.isEmpty() || jambReg.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent yet; Yes only leads to the PIN dialog, carrying the trimmed values
        // forward.
        new android.app.AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage("You are about to request your SSCE Screenshot for ₦"
                        + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, jambReg))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Builds the PIN dialog in code instead of inflating a layout, and hands the entered PIN to
     * executeRequest only after the length check passes.
     */
    private void showProfessionalPinDialog(String name, String jambReg) {
        // Create Layout Programmatically for a clean look
        android.widget.LinearLayout layout = new android.widget.LinearLayout(this);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(android.view.Gravity.CENTER);

        // Background
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(android.graphics.Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        // Title
        android.widget.TextView tvTitle = new android.widget.TextView(this);
        tvTitle.setText("Security Check");
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTitle.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
        tvTitle.setGravity(android.view.Gravity.CENTER);
        layout.addView(tvTitle);

        // Subtitle
        android.widget.TextView tvSub = new android.widget.TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(android.graphics.Color.parseColor("#64748B"));
        tvSub.setGravity(android.view.Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        layout.addView(tvSub);

        // Input Field
        android.widget.EditText etPin = new android.widget.EditText(this);
        // Number class with password variation shows a numeric keypad and masks the digits as they
        // are typed.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(android.view.Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        // Input Style
        android.graphics.drawable.GradientDrawable inputBg = new android.graphics.drawable.GradientDrawable();
        inputBg.setColor(android.graphics.Color.parseColor("#F1F5F9"));
        inputBg.setStroke(2, android.graphics.Color.parseColor("#CBD5E1")); // Subtle border
        inputBg.setCornerRadius(20f);
        etPin.setBackground(inputBg);
        etPin.setPadding(30, 30, 30, 30);
        
        // Layout params
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        // Buttons Container
        android.widget.LinearLayout buttonLayout = new android.widget.LinearLayout(this);
        buttonLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        android.widget.LinearLayout.LayoutParams btnParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        // Cancel Button
        com.google.android.material.button.MaterialButton btnCancel = new com.google.android.material.button.MaterialButton(this);
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        android.widget.LinearLayout.LayoutParams cancelParams = new android.widget.LinearLayout.LayoutParams(
                0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        cancelParams.setMargins(0,0,15,0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(android.graphics.Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        // Confirm Button
        com.google.android.material.button.MaterialButton btnConfirm = new com.google.android.material.button.MaterialButton(this);
        android.widget.LinearLayout.LayoutParams confirmParams = new android.widget.LinearLayout.LayoutParams(
                0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#1B5E20"))); // Success Green
        btnConfirm.setTextColor(android.graphics.Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        // Create Dialog
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setView(layout)
                .create();

        // A transparent window background lets the rounded white GradientDrawable show as the
        // dialog's visible shape.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // Listeners
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only a minimum length is checked; a short PIN keeps the dialog open with a toast so
            // the user can retry.
            if (pin.length() < 4) {
                 Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                 return;
            }
            dialog.dismiss();
            executeRequest(name, jambReg, pin);
        });
    }

    private void executeRequest(String name, String jambReg, String pin) {
        // Disabled for the length of the call so repeated taps cannot queue a second order; both
        // callbacks restore it.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        SsceScreenshotRequest req = new SsceScreenshotRequest(
                session.getApplicationCode(),
                name,
                jambReg,
                pin);

        // Retrofit's enqueue runs the call off the main thread and delivers both callbacks on the
        // main thread on Android, so the views can be touched directly.
        ApiClient.getApi().submitSsceScreenshotRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");

                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    // A 2xx reply can still report a refusal in its status field; then the
                    // server's message is shown as is.
                    if ("success".equals(res.status)) {
                        etJambReg.setText("");
                        // Reset so that, if the reload below fails, the next onResume tries again.
                        isHistoryLoaded = false;
                        loadHistory();
                        // The receipt shows the locally held fee, not an amount from the reply.
                        showSuccessModal(currentServicePrice);
                    } else {
                        Toast.makeText(SsceScreenshotActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SsceScreenshotActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                // Restores the button on network failure too; NetworkUtils decides what the user
                // is told.
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                com.example.mycbt_exam.NetworkUtils.handleError(SsceScreenshotActivity.this, t);
            }
        });
    }

    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the OK button closes it; back presses and outside taps are
        // ignored.
        dialog.setCancelable(false);
        dialog.show();

        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // Starts the icon at zero size and grows it to full size over 400 ms, the overshoot
        // briefly passing full size before settling.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator()).start();

        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    // ========================================================================
    // 2. HISTORY LOGIC
    // ========================================================================

    private void loadHistory() {
        String code = session.getApplicationCode();
        // Without an application code no request is made and the flag stays false, so the next
        // onResume checks again.
        if (code == null || code.isEmpty())
            return;

        ApiClient.getApi().getSsceScreenshotHistory(code).enqueue(new Callback<JambHistoryResponse>() {
            @Override
            public void onResponse(Call<JambHistoryResponse> call, Response<JambHistoryResponse> response) {
                // Only a 2xx reply with a body is examined; other replies show the HTTP code and
                // leave the flag false for a later retry.
                if (response.isSuccessful() && response.body() != null) {
                    // Check for logical success in JSON 'status' field
                    if ("success".equals(response.body().status)) {
                        // Marked loaded before populating, so even an empty list stops further
                        // automatic fetches.
                        isHistoryLoaded = true;
                        populateHistory(response.body().data);
                        // Handle empty list case
                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Error reported by the backend
                        Toast.makeText(SsceScreenshotActivity.this, "History Error: " + response.body().message,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // HTTP error from the server
                    Toast.makeText(SsceScreenshotActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            // The flag stays false here, so the fetch is repeated on the next onResume.
            @Override
            public void onFailure(Call<JambHistoryResponse> call, Throwable t) {
                // Network error: only logged, no message to the user
                t.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the list from scratch: removing old rows first keeps a reload from duplicating
     * entries.
     */
    private void populateHistory(java.util.List<JambHistoryResponse.HistoryItem> history) {
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }
        tvNoHistory.setVisibility(View.GONE);

        android.view.LayoutInflater inflater = LayoutInflater.from(this);
        for (JambHistoryResponse.HistoryItem item : history) {
            // Inflating with the container but attachToRoot false gives the row the container's
            // layout params without adding it; it is added at the end of the loop.
            View row = inflater.inflate(R.layout.item_jamb_history, llHistoryContainer, false);

            TextView tvJambNo = row.findViewById(R.id.tvHistJambNo);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);

            tvJambNo.setText(item.jambRegNo);
            tvDate.setText(item.date);
            // The raw status text is shown in upper case, e.g. pending becomes PENDING.
            tvStatus.setText(item.status.toUpperCase());

            // Lowercased so the match ignores case; a status outside these four keeps the row
            // layout's colour and button visibility.
            switch (item.status.toLowerCase()) {
                case "pending":
                    tvStatus.setTextColor(Color.parseColor("#EA580C"));
                    break;
                case "processing":
                    tvStatus.setTextColor(Color.parseColor("#0D47A1"));
                    break;
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A"));
                    btnDownload.setVisibility(View.VISIBLE);
                    break;
                case "failed":
                    tvStatus.setTextColor(Color.parseColor("#DC2626"));
                    break;
            }

            // The listener is set on every row, but the button is made visible only for successful
            // items; an empty or null URL makes a tap do nothing.
            btnDownload.setOnClickListener(v -> {
                if (item.pdfUrl != null && !item.pdfUrl.isEmpty()) {
                    android.content.Intent browserIntent = new android.content.Intent(
                            android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.pdfUrl));
                    // ACTION_VIEW hands the URL to an app that handles that URI.
                    startActivity(browserIntent);
                }
            });
            llHistoryContainer.addView(row);
        }
    }
}
