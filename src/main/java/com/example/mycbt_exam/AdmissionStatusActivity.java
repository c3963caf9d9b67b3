/*
 * Lets the user request an admission status check for a fee and lists the requests they have
 * already made. The fee comes from the launching intent. A Submit tap checks the form, asks for
 * confirmation, then collects a PIN in a dialog built in code before executeRequest posts the
 * request. History is fetched in onResume until one fetch succeeds, which isHistoryLoaded tracks,
 * and it is fetched again after each successful submission. Both network calls use Retrofit's
 * enqueue, so their results arrive in callbacks that update the views.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class AdmissionStatusActivity extends AppCompatActivity {

    private EditText etFullName, etJambReg;
    private TextView tvServiceFee, tvNoHistory;
    private LinearLayout llHistoryContainer;
    private MaterialButton btnSubmit;
    private SessionManager session;
    /**
     * Fee in naira shown on the screen and in both dialogs; 500.0 is the fallback when the intent
     * carries no price or a price that is not positive.
     */
    private double currentServicePrice = 500.0;
    /**
     * Only a successful history reply sets this true, so onResume keeps retrying after errors or
     * failures and stops fetching once a list has been shown; a successful submission clears it to
     * force a refresh.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_status);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etFullName = findViewById(R.id.etFullName);
        etJambReg = findViewById(R.id.etJambReg);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Pre-fills the name from the session but leaves it editable; a null name leaves the field
        // as the layout set it.
        if (session.getFullName() != null)
            etFullName.setText(session.getFullName());

        if (getIntent().hasExtra("service_price")) {
            currentServicePrice = getIntent().getDoubleExtra("service_price", 500.0);
        }
        // Zero or negative prices fall back to 500.0. Locale.US keeps comma grouping and a dot
        // decimal whatever the device locale, so 1500 shows as ₦1,500.00.
        if (currentServicePrice <= 0)
            currentServicePrice = 500.0;
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is both the first history load and
        // the retry point when the user returns to the screen.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    private void confirmSubmit() {
        // Both values are trimmed, so input made only of spaces counts as empty and stops the
        // request.
        String name = etFullName.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();

        if (name.isEmpty() || jambReg.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent at this step; only Yes moves on to the PIN step, and it carries the
        // trimmed values captured above.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage(
                        "You are about to request your Admission Status for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice)
                                + ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, jambReg))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Builds the PIN dialog in code: a title, a hint, a masked numeric field and a Cancel/Confirm
     * row, with padding and corner radii given in pixels.
     */
    private void showProfessionalPinDialog(String name, String jambReg) {
        // Build a professional dialog container
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(Gravity.CENTER);

        // Set white background with rounded corners
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40);
        layout.setBackground(bg);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Security Check");
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setGravity(Gravity.CENTER);
        layout.addView(tvTitle);

        TextView tvSub = new TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(Color.parseColor("#64748B"));
        tvSub.setGravity(Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        layout.addView(tvSub);

        EditText etPin = new EditText(this);
        // The number class combined with the password variation gives a digit keypad and masks the
        // digits as they are typed.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        android.graphics.drawable.GradientDrawable inputBg = new android.graphics.drawable.GradientDrawable();
        inputBg.setColor(Color.parseColor("#F1F5F9"));
        inputBg.setStroke(2, Color.parseColor("#CBD5E1"));
        inputBg.setCornerRadius(20);
        etPin.setBackground(inputBg);
        etPin.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        // Buttons Row
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        MaterialButton btnCancel = new MaterialButton(this);
        // Zero width with weight 1 on both buttons splits the row into two equal halves; the 15 px
        // right margin keeps a gap between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#1B5E20")));
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();

        // A transparent window background lets the rounded white GradientDrawable show as the
        // dialog's visible shape in place of the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // These are plain buttons, not dialog buttons, so nothing closes the dialog on its own;
        // Cancel and a valid Confirm each dismiss it explicitly.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only input shorter than four characters is rejected, and the dialog stays open so
            // the user can correct it.
            if (pin.length() < 4) {
                Toast.makeText(AdmissionStatusActivity.this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            executeRequest(name, jambReg, pin);
        });
    }

    private void executeRequest(String name, String jambReg, String pin) {
        // Disabling the button while the call is in flight stops repeated taps from sending
        // duplicate paid requests; both callbacks re-enable it and restore its label.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        AdmissionStatusRequest req = new AdmissionStatusRequest(session.getApplicationCode(), name, jambReg, pin);
        ApiClient.getApi().submitAdmissionStatusRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");

                // Retrofit on Android delivers this callback on the main thread, so views are
                // updated directly. An HTTP error or empty body leads to the generic toast, and a
                // parsed body with any status other than "success" shows the server's message.
                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    if ("success".equals(res.status)) {
                        // Clear Form
                        etJambReg.setText("");
                        // Reload History
                        isHistoryLoaded = false;
                        // Only the registration number is cleared, so the name stays for the next
                        // request. Resetting the flag before loadHistory lets the new request
                        // appear, and lets a later onResume retry if this reload fails.
                        loadHistory();
                        // Show Success Modal
                        showSuccessModal(currentServicePrice);
                    } else {
                        Toast.makeText(AdmissionStatusActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AdmissionStatusActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                NetworkUtils.handleError(AdmissionStatusActivity.this, t);
            }
        });
    }

    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Because it is inflated with a null parent, the root view's layout params from the XML
        // are not applied, and the dialog sizes the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(view);
        final android.app.AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Not cancelable, so the OK button wired below is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();

        android.widget.TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        // Animate icon
        android.widget.ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms; the overshoot
        // interpolator goes briefly past 1.0 before it settles.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(new android.view.animation.OvershootInterpolator()).start();

        view.findViewById(R.id.btnSuccessOk).setOnClickListener(v -> dialog.dismiss());
    }

    private void loadHistory() {
        // Without an application code there is nothing to query, so no request is made and
        // tvNoHistory stays as the layout set it.
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty())
            return;

        ApiClient.getApi().getAdmissionStatusHistory(code).enqueue(new Callback<JambHistoryResponse>() {
            @Override
            public void onResponse(Call<JambHistoryResponse> call, Response<JambHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A "success" status marks history as loaded even when the list is empty; any
                    // other status shows the server message and leaves the flag false, so the next
                    // resume tries again.
                    if ("success".equals(response.body().status)) {
                        isHistoryLoaded = true;
                        populateHistory(response.body().data);

                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Show backend error message on screen
                        Toast.makeText(AdmissionStatusActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AdmissionStatusActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambHistoryResponse> call, Throwable t) {
                // Network failures are only logged
                t.printStackTrace();
            }
        });
    }

    private void populateHistory(List<JambHistoryResponse.HistoryItem> history) {
        // Rows are rebuilt on every call, so a reload after a submission replaces the old list
        // instead of adding to it.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }
        tvNoHistory.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (JambHistoryResponse.HistoryItem item : history) {
            // Passing the container with attachToRoot false gives the row the container's layout
            // params, and the row is added only after its fields are filled.
            View row = inflater.inflate(R.layout.item_jamb_history, llHistoryContainer, false);
            TextView tvJambNo = row.findViewById(R.id.tvHistJambNo);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);

            tvJambNo.setText(item.jambRegNo);
            tvDate.setText(item.date);
            // The status is displayed upper-cased, while the switch below compares a lower-cased
            // copy, so "Successful" and "SUCCESSFUL" both match; a status outside the four cases
            // keeps the layout's default colour.
            tvStatus.setText(item.status.toUpperCase());

            // Status Colors
            switch (item.status.toLowerCase()) {
                case "pending":
                    tvStatus.setTextColor(Color.parseColor("#EA580C")); // Orange
                    break;
                case "processing":
                    tvStatus.setTextColor(Color.parseColor("#0D47A1")); // Blue
                    break;
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A")); // Green
                    // This is the only case that makes the download button visible.
                    btnDownload.setVisibility(View.VISIBLE);
                    break;
                case "failed":
                    tvStatus.setTextColor(Color.parseColor("#DC2626")); // Red
                    break;
            }

            // Every row gets this listener, but a tap does nothing when the row has no PDF link;
            // otherwise the link opens in whichever app handles ACTION_VIEW for it.
            btnDownload.setOnClickListener(v -> {
                if (item.pdfUrl != null && !item.pdfUrl.isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.pdfUrl));
                    startActivity(browserIntent);
                }
            });

            llHistoryContainer.addView(row);
        }
    }
}
