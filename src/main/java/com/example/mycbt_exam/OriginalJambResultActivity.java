/*
 * Screen for requesting an original JAMB result as a paid service and for listing past requests.
 * Submitting runs through field checks, a confirmation dialog and a PIN dialog built in code,
 * ending in one API call that carries the session's application code. On success it clears the
 * registration and year fields, reloads the history and shows a success dialog. History loads on
 * resume until one load succeeds, and its rows are rebuilt into a plain LinearLayout. The fee
 * shown comes from the launching intent and falls back to 2100.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OriginalJambResultActivity extends AppCompatActivity {

    private EditText etFullName, etJambReg, etExamYear;
    private TextView tvNoHistory, tvServiceFee; 
    private LinearLayout llHistoryContainer;
    private MaterialButton btnSubmit;
    private SessionManager session;

    /**
     * Used only for display: the fee label, the confirmation text and the success dialog. It is
     * not part of the request body.
     */
    private double currentServicePrice = 2100.0; 
    /**
     * Set true only after a history reply with status "success". onResume skips reloading while it
     * is true, and a successful submission resets it.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_jamb_result);
        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etFullName = findViewById(R.id.etFullName);
        etJambReg = findViewById(R.id.etJambReg);
        etExamYear = findViewById(R.id.etExamYear);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee); 
        btnSubmit = findViewById(R.id.btnSubmit);

        // The name field is prefilled from the session when a name is stored there.
        if (session.getFullName() != null) {
            etFullName.setText(session.getFullName());
        }

        if (getIntent().hasExtra("service_price")) {
            currentServicePrice = getIntent().getDoubleExtra("service_price", 2100.0);
        }
        // Zero or negative values fall back to 2100, so the label can never read ₦0.00.
        if (currentServicePrice <= 0) currentServicePrice = 2100.0; 
        // Locale.US fixes comma grouping and dot decimals, so 2100 shows as ₦2,100.00 on any
        // device.
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen until a history load succeeds. A
        // failed or unsuccessful reply leaves the flag false, so the next resume tries again.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    private void confirmSubmit() {
        String name = etFullName.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();
        String year = etExamYear.getText().toString().trim();

        // All three values are trimmed first, so input made only of spaces counts as empty and
        // stops here.
        if (name.isEmpty() || jambReg.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Yes passes the trimmed values on to the PIN dialog, and Cancel only closes this dialog.
        new AlertDialog.Builder(this)
            .setTitle("Confirm Submission")
            .setMessage("You are about to request your Original JAMB Result for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
            .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, jambReg, year))
            .setNegativeButton("Cancel", null)
            .show();
    }

    /**
     * Builds the PIN prompt in code: a rounded white panel with a title, a hint line, a numeric
     * password field and two buttons of equal width.
     */
    private void showProfessionalPinDialog(String name, String jambReg, String year) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(android.view.Gravity.CENTER);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Security Check");
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setGravity(android.view.Gravity.CENTER);
        layout.addView(tvTitle);

        TextView tvSub = new TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(Color.parseColor("#64748B"));
        tvSub.setGravity(android.view.Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        layout.addView(tvSub);

        EditText etPin = new EditText(this);
        // Numeric keypad with masked digits; no maximum length is set on the field.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(android.view.Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F1F5F9"));
        inputBg.setStroke(2, Color.parseColor("#CBD5E1"));
        inputBg.setCornerRadius(20f);
        etPin.setBackground(inputBg);
        etPin.setPadding(30, 30, 30, 30);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        MaterialButton btnCancel = new MaterialButton(this);
        // Zero width with weight 1 on both buttons splits the row evenly between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20")));
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded panel show its corners instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // The listeners use the dialog created above so each button can dismiss it.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only a minimum length is checked: "123" is rejected, while "1234" and "123456" both
            // pass and are sent as typed.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            executeRequest(name, jambReg, year, pin);
        });
    }

    private void executeRequest(String name, String jambReg, String year, String pin) {
        // The button is disabled for the duration of the call so repeated taps cannot send a
        // second request. Both callbacks re-enable it and restore its label.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        JambResultRequest req = new JambResultRequest(session.getApplicationCode(), name, jambReg, year, pin);

        ApiClient.getApi().submitJambResultRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                
                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    // The match is exact and case-sensitive, so "Success" is treated as a failure
                    // and its message is shown as a toast.
                    if ("success".equals(res.status)) {
                        etJambReg.setText(""); 
                        etExamYear.setText("");
                        // The flag is reset before reloading so that, if this refresh fails, the
                        // next onResume tries again.
                        isHistoryLoaded = false; 
                        loadHistory(); 
                        showSuccessModal(currentServicePrice);
                    } else {
                        Toast.makeText(OriginalJambResultActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(OriginalJambResultActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                // Network failures are passed to NetworkUtils.handleError rather than shown here.
                NetworkUtils.handleError(OriginalJambResultActivity.this, t);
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
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog cannot be cancelled, so only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();

        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(java.util.Locale.US, "₦%,.2f", amount));

        // Add animation to the icon
        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms, overshooting slightly
        // before it settles.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400)
              .setInterpolator(new android.view.animation.OvershootInterpolator()).start();

        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void loadHistory() {
        String code = session.getApplicationCode();
        // With no application code, no request is made and the flag stays false, so every resume
        // returns here.
        if (code == null || code.isEmpty()) {
            return;
        }

        ApiClient.getApi().getJambResultHistory(code).enqueue(new Callback<JambHistoryResponse>() {
            @Override
            public void onResponse(Call<JambHistoryResponse> call, Response<JambHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if ("success".equals(response.body().status)) {
                        isHistoryLoaded = true; 
                        populateHistory(response.body().data);
                        // populateHistory already shows the empty label for null or empty data;
                        // this line sets the same visibility again.
                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(OriginalJambResultActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An HTTP error shows its status code, for example "Server Error: 500".
                    Toast.makeText(OriginalJambResultActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambHistoryResponse> call, Throwable t) {
                // Failures are only logged, no toast is shown
                t.printStackTrace();
            }
        });
    }

    private void populateHistory(java.util.List<JambHistoryResponse.HistoryItem> history) {
        // Old rows are removed first so a reload after a submission replaces the list instead of
        // appending to it.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }

        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (JambHistoryResponse.HistoryItem item : history) {
            // Each row is inflated against the container without being attached, so it takes its
            // layout params from the container and is added explicitly below.
            View row = inflater.inflate(R.layout.item_jamb_history, llHistoryContainer, false);
            
            TextView tvJambNo = row.findViewById(R.id.tvHistJambNo);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);

            tvJambNo.setText(item.jambRegNo + " / " + item.examYear);
            tvDate.setText(item.date);
            tvStatus.setText(item.status.toUpperCase());

            // Styling based on status
            switch (item.status.toLowerCase()) {
                case "pending": tvStatus.setTextColor(Color.parseColor("#EA580C")); break;
                case "processing": tvStatus.setTextColor(Color.parseColor("#0D47A1")); break;
                // Only "successful" reveals the download button. Other statuses, and any value the
                // switch does not list, leave its visibility as inflated and keep the default text
                // colour.
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A"));
                    btnDownload.setVisibility(View.VISIBLE);
                    break;
                case "failed": tvStatus.setTextColor(Color.parseColor("#DC2626")); break;
            }

            btnDownload.setOnClickListener(v -> {
                // A missing or empty link makes the tap do nothing.
                if (item.pdfUrl != null && !item.pdfUrl.isEmpty()) {
                    // Open the result PDF link in an external viewer
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.pdfUrl));
                    startActivity(browserIntent);
                }
            });

            llHistoryContainer.addView(row);
        }
    }
}
