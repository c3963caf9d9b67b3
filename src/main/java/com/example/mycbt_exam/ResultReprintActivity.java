/*
 * Lets the user request a paid reprint of a JAMB result and see their past reprint requests.
 * onCreate wires up the form and the fee display. A submission passes a field check, a price
 * confirmation dialog and a PIN dialog before executeRequest sends the details, the PIN and the
 * session's application code to the API. On a "success" reply the registration number and year are
 * cleared, the history is reloaded and a success modal shows the fee. loadHistory runs on resume
 * until one load succeeds, which isHistoryLoaded tracks, and populateHistory rebuilds the rows on
 * every load.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class ResultReprintActivity extends AppCompatActivity {

    private EditText etFullName, etJambReg, etExamYear;
    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory, tvServiceFee;
    private MaterialButton btnSubmit;
    private SessionManager session;

    /**
     * The fee appears in the fee label, the confirmation prompt and the success modal. It is set
     * once in onCreate from the "service_price" extra. Formatting with Locale.US and "%,.2f" turns
     * 1500.0 into "₦1,500.00".
     */
    private double currentServicePrice = 500.0; // Default fallback
    /**
     * Becomes true only after a history reply with status "success". While it is false, every
     * onResume fetches again, so a failed or rejected load is retried the next time the screen
     * resumes.
     */
    private boolean isHistoryLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_reprint);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        // Initialize Basic Header Buttons
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etFullName = findViewById(R.id.etFullName);
        etJambReg = findViewById(R.id.etJambReg);
        etExamYear = findViewById(R.id.etExamYear);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);
        tvServiceFee = findViewById(R.id.tvServiceFee);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Auto-fill name from session
        if (session.getFullName() != null) {
            etFullName.setText(session.getFullName());
        }

        if (getIntent().hasExtra("service_price")) {
            // Because hasExtra was checked first, this 500.0 default is used only when the extra
            // exists but does not hold a double.
            currentServicePrice = getIntent().getDoubleExtra("service_price", 500.0);
        }

        // A zero or negative price falls back to the default
        if (currentServicePrice <= 0) {
            currentServicePrice = 500.0;
        }

        // Display the service fee
        tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));

        // confirmSubmit checks the fields before any dialog appears.
        btnSubmit.setOnClickListener(v -> confirmSubmit());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call makes the first history fetch.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    // --- SUBMISSION LOGIC ---

    private void confirmSubmit() {
        // Values are trimmed, so input made only of spaces counts as empty in the check below. The
        // trimmed strings are captured by the dialog lambdas and passed unchanged to the PIN step
        // and the request.
        String name = etFullName.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();
        String year = etExamYear.getText().toString().trim();

        if (name.isEmpty() || jambReg.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // "Yes" sends nothing itself; it only opens the PIN dialog. "Cancel" closes the prompt
        // with no further action.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage("You are about to request your JAMB Result Reprint for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Show PIN dialog on Yes
                    showProfessionalPinDialog(name, jambReg, year);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Builds the PIN dialog in code rather than from a layout: a rounded white card with a title,
     * a hint, a masked numeric field and two equal-width buttons. Confirm passes the trimmed PIN,
     * together with the form values, to executeRequest.
     */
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
        tvTitle.setTypeface(null, Typeface.BOLD);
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
        // The number class with the password variation gives a digit keyboard and masks the typed
        // digits.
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
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        MaterialButton btnCancel = new MaterialButton(this);
        // A width of 0 with weight 1.0 on both buttons splits the row evenly. The 15px right
        // margin here is the only gap between the buttons.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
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

        // The window background is made transparent so only the layout's rounded GradientDrawable
        // shows, without the default dialog frame behind its corners.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(true);
        dialog.show();

        // These are plain view click listeners, not dialog buttons, so the dialog stays open until
        // dismiss is called.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only the length is checked. An entry such as "123" gets a toast and the dialog stays
            // open, while any entry of four or more characters passes.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog closes before the call starts. From then on, only the submit button's
            // disabled state and "Processing..." text show that a request is pending.
            dialog.dismiss();
            // Execute Network Call with PIN
            executeRequest(name, jambReg, year, pin);
        });
    }

    private void executeRequest(String name, String jambReg, String year, String pin) {
        // The button is disabled while the call is in flight, so a second tap cannot send another
        // paid request. Both callbacks enable it again and set its text back to "Submit Request".
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        // The entered PIN travels with the request
        JambResultRequest req = new JambResultRequest(session.getApplicationCode(), name, jambReg, year, pin);

        // On Android, Retrofit's enqueue runs the call off the main thread and delivers both
        // callbacks on the main thread, so they can update views directly.
        ApiClient.getApi().submitResultReprintRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");

                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();

                    // Only an exact lowercase "success" counts. Any other status shows the
                    // server's message in a long toast.
                    if ("success".equals(res.status)) {
                        // The name is kept for the next request, while the registration number and
                        // year are cleared.
                        etJambReg.setText("");
                        etExamYear.setText("");
                        // The flag is cleared before loadHistory so that, if this reload fails,
                        // the next onResume fetches again.
                        isHistoryLoaded = false;
                        loadHistory();
                        showSuccessModal(currentServicePrice);
                    } else {
                        // Long duration so the backend message can be read
                        Toast.makeText(ResultReprintActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Non-2xx replies and empty bodies both get this generic message; the error
                    // body is not read.
                    Toast.makeText(ResultReprintActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                NetworkUtils.handleError(ResultReprintActivity.this, t);
            }
        });
    }


    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        // The view is inflated from dialog_request_success and its children are looked up after
        // show(). Because setCancelable(false) is applied, back presses and outside taps do not
        // close it; only the OK button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.show();

        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at scale 0 and grows to full size over 400 ms. The OvershootInterpolator
        // carries it briefly past 1.0 before it settles.
        ivIcon.setScaleX(0f); ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(new android.view.animation.OvershootInterpolator()).start();

        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    // --- HISTORY LOGIC ---

    private void loadHistory() {
        // Without an application code there is nothing to query, so the list stays as laid out and
        // isHistoryLoaded stays false.
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) return;

        ApiClient.getApi().getResultReprintHistory(code).enqueue(new Callback<JambHistoryResponse>() {
            @Override
            public void onResponse(Call<JambHistoryResponse> call, Response<JambHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The status must be exactly "success". Any other status shows the server
                    // message in a long toast and leaves the flag false, so a later resume
                    // retries.
                    if ("success".equals(response.body().status)) {
                        isHistoryLoaded = true;
                        populateHistory(response.body().data);

                        if (response.body().data == null || response.body().data.isEmpty()) {
                            tvNoHistory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ResultReprintActivity.this, "History Error: " + response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ResultReprintActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambHistoryResponse> call, Throwable t) {
                // Network failures are only logged. No message is shown and the flag stays false.
                t.printStackTrace(); // Prints the error to Logcat
            }
        });
    }

    /**
     * Removes every row and rebuilds the list from the given data on each call, so repeated loads
     * never duplicate entries. Inflating with the container as parent but attachToRoot set to
     * false keeps the row's layout params from item_jamb_history; addView then appends the row.
     */
    private void populateHistory(List<JambHistoryResponse.HistoryItem> history) {
        llHistoryContainer.removeAllViews();

        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }

        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (JambHistoryResponse.HistoryItem item : history) {
            View row = inflater.inflate(R.layout.item_jamb_history, llHistoryContainer, false);

            TextView tvJambNo = row.findViewById(R.id.tvHistJambNo);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);

            tvJambNo.setText(item.jambRegNo + " / " + item.examYear);
            tvDate.setText(item.date);
            // The status is shown uppercased and matched lowercased, so "Successful" and
            // "SUCCESSFUL" both reach the "successful" case. A status outside the four cases keeps
            // the layout's default colour.
            tvStatus.setText(item.status.toUpperCase());

            switch (item.status.toLowerCase()) {
                case "pending": tvStatus.setTextColor(Color.parseColor("#EA580C")); break;
                case "processing": tvStatus.setTextColor(Color.parseColor("#0D47A1")); break;
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A"));
                    // The download button is made visible only here. For other statuses its
                    // visibility is whatever item_jamb_history sets.
                    btnDownload.setVisibility(View.VISIBLE);
                    break;
                case "failed": tvStatus.setTextColor(Color.parseColor("#DC2626")); break;
            }

            // Each listener captures its own item. A tap opens pdfUrl with an ACTION_VIEW intent,
            // and does nothing when the URL is null or empty.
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
