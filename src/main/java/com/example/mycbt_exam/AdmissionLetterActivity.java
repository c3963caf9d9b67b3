/*
 * Lets a signed-in user request an admission letter and see past requests. The flow runs
 * confirmSubmit, then the confirmation dialog, then the PIN dialog, then executeRequest, which
 * sends an AdmissionLetterRequest built from the form, the session's application code and the PIN.
 * On success it clears the registration and year fields, reloads the history and shows the success
 * modal. loadHistory fetches past requests for the same application code and populateHistory draws
 * them as rows. currentServicePrice feeds the fee label, the confirmation text and the modal.
 * isHistoryLoaded lets onResume keep retrying the history fetch until one succeeds.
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
import android.text.InputType;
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

public class AdmissionLetterActivity extends AppCompatActivity {

    /**
     * Supplies the prefilled full name and the application code that both the submit call and the
     * history call send.
     */
    private SessionManager session;
    private EditText etFullName, etJambReg, etAdmissionYear;
    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory, tvServiceFee;
    private MaterialButton btnSubmit;

    /**
     * Fee in naira, shown to the user; onCreate may replace it with the launching intent's value.
     */
    private double currentServicePrice = 1600.00;
    /**
     * Becomes true only after a history response with status "success", and is reset after each
     * successful submission so the list is fetched again.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_letter);

        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etFullName = findViewById(R.id.etFullName);
        etJambReg = findViewById(R.id.etJambReg);
        etAdmissionYear = findViewById(R.id.etAdmissionYear);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Prefills the name only when the session has one; the user can still edit it before
        // submitting.
        if (session.getFullName() != null) {
            etFullName.setText(session.getFullName());
        }

        // An intent extra overrides the default, e.g. a service_price of 2500.0 gives a fee of
        // 2500.
        if (getIntent().hasExtra("service_price")) {
            currentServicePrice = getIntent().getDoubleExtra("service_price", 1600.00);
        }
        // A missing or non-positive price falls back to 1600, so a service_price of 0 still
        // charges and shows 1600.
        if (currentServicePrice <= 0) currentServicePrice = 1600.00;

        // Locale.US gives comma grouping and a dot decimal, so 1600 displays as "₦1,600.00"
        // whatever the device locale.
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to the screen, so the flag limits
        // fetching to until the first successful load.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    private void confirmSubmit() {
        String name = etFullName.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();
        String year = etAdmissionYear.getText().toString().trim();

        // Values are trimmed first, so a field holding only spaces counts as empty.
        if (name.isEmpty() || jambReg.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed values are captured now, so edits made while the dialogs are open do not
        // change the request.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage("You are about to request your Admission Letter for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, jambReg, year))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void showProfessionalPinDialog(String name, String jambReg, String year) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(Gravity.CENTER);

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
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

        final EditText etPin = new EditText(this);
        // Opens a numeric keyboard and masks the digits as they are typed.
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(Gravity.CENTER);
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
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        MaterialButton btnCancel = new MaterialButton(this);
        // A width of 0 with weight 1 on both buttons splits the row evenly, with a 15px gap after
        // Cancel.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20")));
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();

        // The transparent window background lets the layout's rounded white shape show its
        // corners.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // Listeners are attached after show(); Confirm closes the dialog only once the PIN check
        // passes.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only PINs shorter than four characters are rejected, e.g. "12" leaves the dialog
            // open with a toast; no maximum length is set.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            executeRequest(name, jambReg, year, pin);
        });
    }

    private void executeRequest(String name, String jambReg, String year, String pin) {
        // The submit button stays disabled while the call is in flight, which blocks repeat
        // submissions; both callbacks re-enable it and restore its label.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        AdmissionLetterRequest req = new AdmissionLetterRequest(
                session.getApplicationCode(),
                name, jambReg, year, pin
        );

        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views directly.
        ApiClient.getApi().submitAdmissionLetterRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");

                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();

                    // Only a body status of exactly "success" counts; any other status shows the
                    // server's message as a toast.
                    if ("success".equals(res.status)) {
                        etJambReg.setText("");
                        etAdmissionYear.setText("");
                        
                        // The flag is cleared before reloading, so if this fetch fails the next
                        // onResume tries again.
                        isHistoryLoaded = false;
                        loadHistory();
                        // The modal shows the price that was quoted in the confirmation dialog.
                        showSuccessModal(currentServicePrice);
                    } else {
                        Toast.makeText(AdmissionLetterActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AdmissionLetterActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                NetworkUtils.handleError(AdmissionLetterActivity.this, t);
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
        // The modal cannot be dismissed by back or an outside tap; only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();

        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        // Uses the same format as the fee label, so 1600 shows as "₦1,600.00".
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms, overshooting slightly
        // before it settles.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator()).start();

        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void loadHistory() {
        String code = session.getApplicationCode();
        // Without an application code no request is made and the flag stays false, so each resume
        // checks again.
        if (code == null || code.isEmpty()) return;

        ApiClient.getApi().getAdmissionLetterHistory(code).enqueue(new Callback<JambHistoryResponse>() {
            @Override
            public void onResponse(Call<JambHistoryResponse> call, Response<JambHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if ("success".equals(response.body().status)) {
                        // A non-success status, an HTTP error or a network failure leaves the flag
                        // false, so the next onResume retries the fetch.
                        isHistoryLoaded = true; // Only set true if successful
                        populateHistory(response.body().data);
                        
                        // Makes sure the empty-state label is visible when the server returns no
                        // items.
                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-success status shows the server message with a "History Error"
                        // prefix; the existing rows stay as they are.
                        Toast.makeText(AdmissionLetterActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AdmissionLetterActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambHistoryResponse> call, Throwable t) {
                // A network failure is only logged, so the user sees no message and the list is
                // unchanged.
                t.printStackTrace();
            }
        });
    }

    private void populateHistory(List<JambHistoryResponse.HistoryItem> history) {
        // Old rows are cleared first, so reloading after a submission does not duplicate entries.
        llHistoryContainer.removeAllViews();

        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }

        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (JambHistoryResponse.HistoryItem item : history) {
            // Inflating with the container as parent but without attaching it gives the row the
            // container's layout params; the row is added after it is filled in.
            View row = inflater.inflate(R.layout.item_jamb_history, llHistoryContainer, false);

            TextView tvJambNo = row.findViewById(R.id.tvHistJambNo);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);

            // Joins the two fields with " / ", e.g. jambRegNo "X" and examYear "Y" show as "X /
            // Y".
            tvJambNo.setText(item.jambRegNo + " / " + item.examYear);
            tvDate.setText(item.date);

            tvStatus.setText(item.status.toUpperCase());

            // The status is lower-cased, so "Successful" and "SUCCESSFUL" both match. Only
            // "successful" reveals the download button. Any other status keeps the layout's
            // default color and button visibility.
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

            // The listener is attached to every row; a null or empty pdfUrl makes the tap do
            // nothing, otherwise the URL is handed to any app that can view it.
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
