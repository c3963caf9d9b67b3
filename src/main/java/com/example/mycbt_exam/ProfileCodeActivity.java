/*
 * Lets a signed-in user request a profile code for a fee and lists their earlier requests.
 * Pressing submit runs a fixed chain. confirmSubmit checks the fields and asks the user to confirm
 * the fee, showProfessionalPinDialog collects a PIN, and executeRequest posts the request with the
 * session's application code. A successful reply clears the identifier, fetches the history again
 * and shows a success dialog for currentServicePrice. History loading is driven by onResume and
 * the isHistoryLoaded flag, which the network callbacks set and clear, and populateHistory
 * rebuilds the list from each reply.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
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

public class ProfileCodeActivity extends AppCompatActivity {

    private EditText etFullName, etIdentifier;
    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory, tvServiceFee;
    private MaterialButton btnSubmit;
    private SessionManager session;

    /**
     * Fee shown on screen, in the confirmation text and in the success dialog. onCreate settles it
     * once and nothing changes it afterwards.
     */
    private double currentServicePrice = 500.0;
    /**
     * Set only when a history reply has status success. While it is false, every onResume fetches
     * again, and a successful submission resets it so the new entry is fetched.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_code);
        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etFullName = findViewById(R.id.etFullName);
        etIdentifier = findViewById(R.id.etIdentifier);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Fills in the name from the session when one is stored. The field stays editable, and its
        // current text is what gets submitted.
        if (session.getFullName() != null) { etFullName.setText(session.getFullName()); }

        // Read dynamic price from Intent, falling back to the default fee
        if (getIntent().hasExtra("service_price")) {
            currentServicePrice = getIntent().getDoubleExtra("service_price", 500.0);
        }
        // Zero or negative values fall back to 500, so an extra of 0.0 shows ₦500.00.
        if (currentServicePrice <= 0) currentServicePrice = 500.0;
        // Locale.US fixes the grouping comma and the decimal point whatever the device language,
        // so 1500.0 renders as ₦1,500.00.
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failed or skipped load leaves the flag false, so returning to the screen tries again.
        // Once a load succeeds, later resumes do not fetch again.
        if (!isHistoryLoaded) loadHistory();
    }

    /**
     * Trims both fields first, so input of only spaces counts as empty and stops the flow before
     * any dialog appears.
     */
    private void confirmSubmit() {
        String name = etFullName.getText().toString().trim();
        String id = etIdentifier.getText().toString().trim();
        if (name.isEmpty() || id.isEmpty()) { Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show(); return; }

        // The trimmed name and id are captured here. Edits made to the fields while the dialogs
        // are open do not change what is sent.
        new AlertDialog.Builder(this)
            .setTitle("Confirm Submission")
            .setMessage("You are about to request your Profile Code for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
            .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, id))
            .setNegativeButton("Cancel", null).show();
    }

    /**
     * Builds the PIN dialog in code: a rounded white panel, a numeric masked field, and Cancel and
     * Confirm buttons that split the row equally through weight 1 each.
     */
    private void showProfessionalPinDialog(String name, String id) {
        LinearLayout layout = new LinearLayout(this); layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40); layout.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable(); bg.setColor(Color.WHITE); bg.setCornerRadius(40f); layout.setBackground(bg);

        TextView tvTitle = new TextView(this); tvTitle.setText("Security Check"); tvTitle.setTextSize(20); tvTitle.setTypeface(null, android.graphics.Typeface.BOLD); tvTitle.setTextColor(Color.parseColor("#0A1A2F")); tvTitle.setGravity(Gravity.CENTER); layout.addView(tvTitle);
        TextView tvSub = new TextView(this); tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment."); tvSub.setTextSize(14); tvSub.setTextColor(Color.parseColor("#64748B")); tvSub.setGravity(Gravity.CENTER); tvSub.setPadding(0, 10, 0, 30); layout.addView(tvSub);

        EditText etPin = new EditText(this); etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD); etPin.setGravity(Gravity.CENTER); etPin.setTextSize(24); etPin.setLetterSpacing(0.5f); etPin.setHint("••••"); etPin.setMaxLines(1);
        GradientDrawable inputBg = new GradientDrawable(); inputBg.setColor(Color.parseColor("#F1F5F9")); inputBg.setStroke(2, Color.parseColor("#CBD5E1")); inputBg.setCornerRadius(20f); etPin.setBackground(inputBg); etPin.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); etPin.setLayoutParams(lp); layout.addView(etPin);

        LinearLayout buttonLayout = new LinearLayout(this); buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); btnParams.setMargins(0, 30, 0, 0); buttonLayout.setLayoutParams(btnParams);
        MaterialButton btnCancel = new MaterialButton(this); LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); cancelParams.setMargins(0, 0, 15, 0); btnCancel.setLayoutParams(cancelParams); btnCancel.setText("Cancel"); btnCancel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9"))); btnCancel.setTextColor(Color.parseColor("#64748B")); btnCancel.setCornerRadius(20);
        MaterialButton btnConfirm = new MaterialButton(this); LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); btnConfirm.setLayoutParams(confirmParams); btnConfirm.setText("Confirm"); btnConfirm.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20"))); btnConfirm.setTextColor(Color.WHITE); btnConfirm.setCornerRadius(20);
        buttonLayout.addView(btnCancel); buttonLayout.addView(btnConfirm); layout.addView(buttonLayout);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        // The window background is made transparent so the rounded white panel shows its corners
        // instead of the dialog's default rectangular frame.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Only the length is checked. "123" is rejected with a toast and the dialog stays open,
        // while "1234" dismisses it and starts the request with that PIN.
        btnConfirm.setOnClickListener(v -> { String pin = etPin.getText().toString().trim(); if (pin.length() < 4) { Toast.makeText(ProfileCodeActivity.this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show(); return; } dialog.dismiss(); executeRequest(name, id, pin); });
    }

    private void executeRequest(String name, String id, String pin) {
        // The button is disabled while the call is in flight, so a second tap cannot start another
        // request. Both callbacks enable it again and restore the label.
        btnSubmit.setEnabled(false); btnSubmit.setText("Processing...");
        ProfileCodeRequest req = new ProfileCodeRequest(session.getApplicationCode(), name, id, pin);
        ApiClient.getApi().submitProfileCodeRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true); btnSubmit.setText("Submit Request");
                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    // On success only the identifier is cleared, keeping the name for another
                    // request. Resetting the flag and calling loadHistory makes the new entry
                    // appear. A status other than success shows the server's message instead.
                    if ("success".equals(res.status)) { etIdentifier.setText(""); isHistoryLoaded = false; loadHistory(); showSuccessModal(currentServicePrice);
                    } else { Toast.makeText(ProfileCodeActivity.this, res.message, Toast.LENGTH_LONG).show(); }
                } else { Toast.makeText(ProfileCodeActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show(); }
            }
            // Transport failures, as opposed to HTTP error replies, are passed to
            // NetworkUtils.handleError together with this activity.
            @Override public void onFailure(Call<JambResultResponse> call, Throwable t) { btnSubmit.setEnabled(true); btnSubmit.setText("Submit Request"); NetworkUtils.handleError(ProfileCodeActivity.this, t); }
        });
    }

    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null); builder.setView(view);
        // The dialog is not cancelable, so back presses and outside taps do not close it. Only the
        // OK button wired below dismisses it.
        AlertDialog dialog = builder.create(); if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); dialog.setCancelable(false); dialog.show();
        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount); tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));
        // The icon starts at zero scale and grows to full size over 400 ms. The overshoot
        // interpolator makes it pass slightly beyond full size before it settles.
        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon); ivIcon.setScaleX(0f); ivIcon.setScaleY(0f); ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator()).start();
        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk); btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void loadHistory() {
        String appCode = session.getApplicationCode();
        // Without a stored application code no request is made and the flag stays false, so each
        // later resume tries again.
        if (appCode == null || appCode.isEmpty()) { return; }
        ApiClient.getApi().getProfileCodeHistory(appCode).enqueue(new Callback<JambProfileCodeHistoryResponse>() {
            @Override public void onResponse(Call<JambProfileCodeHistoryResponse> call, Response<JambProfileCodeHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A reply whose status is not success shows its message and leaves the flag
                    // false, so the next resume fetches again.
                    if ("success".equals(response.body().status)) { isHistoryLoaded = true; populateHistory(response.body().data); if(response.body().data == null || response.body().data.isEmpty()) tvNoHistory.setVisibility(View.VISIBLE);
                    } else { Toast.makeText(ProfileCodeActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show(); }
                } else { Toast.makeText(ProfileCodeActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show(); }
            }
            // Failures are only logged. The user sees nothing and the flag stays false, so the
            // next resume tries again.
            @Override public void onFailure(Call<JambProfileCodeHistoryResponse> call, Throwable t) { t.printStackTrace(); }
        });
    }

    private void populateHistory(List<JambProfileCodeHistoryResponse.HistoryItem> history) {
        // Existing rows are removed first, so repeated loads, such as the one after a submission,
        // replace the list instead of adding duplicate rows.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) { tvNoHistory.setVisibility(View.VISIBLE); return; }
        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (JambProfileCodeHistoryResponse.HistoryItem item : history) {
            View row = inflater.inflate(R.layout.item_profile_code_history, llHistoryContainer, false);
            TextView tvIdentifier = row.findViewById(R.id.tvHistIdentifier); TextView tvDate = row.findViewById(R.id.tvHistDate); TextView tvStatus = row.findViewById(R.id.tvHistStatus); LinearLayout llCodeBox = row.findViewById(R.id.llCodeBox); TextView tvProfileCode = row.findViewById(R.id.tvHistProfileCode);
            tvIdentifier.setText(item.identifier); tvDate.setText(item.date); tvStatus.setText(item.status.toUpperCase());
            // Matching uses the lower-cased status, so "Successful" and "SUCCESSFUL" both take the
            // green branch. Statuses outside these four get no color change, and the code box is
            // left as the layout defines it.
            switch (item.status.toLowerCase()) {
                case "pending": tvStatus.setTextColor(Color.parseColor("#EA580C")); break;
                case "processing": tvStatus.setTextColor(Color.parseColor("#0D47A1")); break;
                // Only successful rows reveal the code box, which shows "N/A" when the reply
                // carries no profile code.
                case "successful": tvStatus.setTextColor(Color.parseColor("#16A34A")); llCodeBox.setVisibility(View.VISIBLE); tvProfileCode.setText(item.profileCode != null ? item.profileCode : "N/A"); break;
                case "failed": tvStatus.setTextColor(Color.parseColor("#DC2626")); break;
            }
            llHistoryContainer.addView(row);
        }
    }
}
