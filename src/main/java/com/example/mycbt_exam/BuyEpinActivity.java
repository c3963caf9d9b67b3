/*
 * Lets a signed-in user request a UTME or DE E-PIN and view past requests. onCreate binds the
 * views, fills name and email from the session, selects the default type and starts loadPrices,
 * which swaps the built-in fees for server prices and sets isPricesLoaded. A submission passes
 * through confirmSubmit, a confirmation dialog and a PIN dialog built in code, then executeRequest
 * posts a BuyEpinRequest and, on success, reloads the history and shows a success modal.
 * currentServicePrice is shared state: the type listener and loadPrices write it, and the
 * confirmation and success dialogs read it. History loads on each resume until one load succeeds.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyEpinActivity extends AppCompatActivity {

    private EditText etFullName, etEmail, etProfileCode;
    private RadioGroup rgEpinType;
    private RadioButton rbUtme, rbDe;

    private TextView tvServiceFee;
    private MaterialButton btnSubmit;

    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory;

    private SessionManager session;

    // Default Values
    private double priceUtme = 5000.0;
    private double priceDe = 4500.0;

    /**
     * Fee of the selected type, shown in tvServiceFee. It starts equal to priceUtme to match the
     * UTME default, and it is rewritten whenever the type or the prices change.
     */
    private double currentServicePrice = 5000.0;

    /**
     * Set only by a successful history response. While it is false, onResume asks again, and a
     * successful purchase clears it.
     */
    private boolean isHistoryLoaded = false;
    /**
     * Set only in the success branch of the price response; confirmSubmit refuses to continue
     * while it is false.
     */
    private boolean isPricesLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_epin);
        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // View Bindings
        etFullName = findViewById(R.id.etFullName);
        etEmail = findViewById(R.id.etEmail);
        etProfileCode = findViewById(R.id.etProfileCode);
        rgEpinType = findViewById(R.id.rgEpinType);
        rbUtme = findViewById(R.id.rbUtme);
        rbDe = findViewById(R.id.rbDe);

        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);

        tvServiceFee = findViewById(R.id.tvServiceFee);

        btnSubmit = findViewById(R.id.btnSubmit);

        // Auto Fill
        if (session.getFullName() != null) etFullName.setText(session.getFullName());
        if (session.getEmail() != null) etEmail.setText(session.getEmail());

        // --- Logic: Handle Type Selection ---
        findViewById(R.id.cardUtme).setOnClickListener(v -> rgEpinType.check(R.id.rbUtme));
        findViewById(R.id.cardDe).setOnClickListener(v -> rgEpinType.check(R.id.rbDe));

        // The listener has to be in place before the default check further down, so that the check
        // can set currentServicePrice and the fee label.
        rgEpinType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbDe) {
                currentServicePrice = priceDe;
            } else {
                currentServicePrice = priceUtme;
            }
            // US grouping with two decimals, so 4500.0 is shown as "₦4,500.00".
            tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));
        });

        // Default Check
        rgEpinType.check("DE".equals(getIntent().getStringExtra("default_type")) ? R.id.rbDe : R.id.rbUtme);

        // Load Prices
        loadPrices();

        btnSubmit.setOnClickListener(v -> confirmSubmit());
    }

    private void loadPrices() {
        ApiClient.getApi().getEpinPrices().enqueue(new Callback<EpinPricesResponse>() {
            @Override
            public void onResponse(Call<EpinPricesResponse> call, Response<EpinPricesResponse> response) {
                // Server prices are applied only when all of these hold: an HTTP success, a body,
                // status "success" and a non-null data map. In every other case the fallback fees
                // stay.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status) && response.body().data != null) {
                    isPricesLoaded = true;

                    Map<String, Double> prices = response.body().data;
                    // A key missing from the map leaves that type at its fallback price. For
                    // example, data {"UTME": 6000.0} changes UTME only, and DE stays 4500.0.
                    if (prices.containsKey("UTME")) priceUtme = prices.get("UTME");
                    if (prices.containsKey("DE")) priceDe = prices.get("DE");

                    // Show the loaded prices on the type options
                    rbUtme.setText("UTME\n₦" + formatPrice(priceUtme));
                    rbDe.setText("DE\n₦" + formatPrice(priceDe));

                    // Update current selection based on what's checked
                    if (rgEpinType.getCheckedRadioButtonId() == R.id.rbDe) {
                        currentServicePrice = priceDe;
                    } else {
                        currentServicePrice = priceUtme;
                    }
                    tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));
                } else {
                    // Apply defaults to UI if API fails
                    rbUtme.setText("UTME\n₦" + formatPrice(priceUtme));
                    rbDe.setText("DE\n₦" + formatPrice(priceDe));
                    tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));
                }
            }
            @Override
            public void onFailure(Call<EpinPricesResponse> call, Throwable t) {
                // Apply defaults to UI if API fails
                rbUtme.setText("UTME\n₦" + formatPrice(priceUtme));
                rbDe.setText("DE\n₦" + formatPrice(priceDe));
                tvServiceFee.setText(String.format(Locale.US, "₦%,.2f", currentServicePrice));
            }
        });
    }

    /**
     * Groups thousands and drops decimals with rounding, so 4500.0 becomes "4,500" and 4999.6
     * becomes "5,000".
     */
    private String formatPrice(double price) {
        return String.format(Locale.US, "%,.0f", price);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load history only if it has not been loaded yet
        if (!isHistoryLoaded) {
            // A failed request leaves the flag false, so the load is tried again the next time the
            // screen resumes.
            loadHistory();
        }
    }

    private void confirmSubmit() {
        // Stops the user from submitting against fallback fees before server prices have arrived.
        if (!isPricesLoaded) {
            Toast.makeText(this, "Prices not loaded yet. Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }

        String name = etFullName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String profileCode = etProfileCode.getText().toString().trim();
        // Any selection other than rbDe, including no selection, is sent as "UTME".
        String type = (rgEpinType.getCheckedRadioButtonId() == R.id.rbDe) ? "DE" : "UTME";

        // Only emptiness is checked here; the format of the email or profile code is not.
        if (name.isEmpty() || email.isEmpty() || profileCode.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }

        // The values read above are captured now and passed on unchanged through the PIN dialog to
        // executeRequest.
        new AlertDialog.Builder(this)
                .setTitle("Confirm Submission")
                .setMessage("You are about to request a " + type + " E-PIN for ₦" + String.format(Locale.US, "%,.2f", currentServicePrice) + ".\n\nProceed?")
                .setPositiveButton("Yes", (dialog, which) -> showProfessionalPinDialog(name, email, profileCode, type))
                .setNegativeButton("Cancel", null)
                .show();
    }

    // =========================================================================
    //  Transaction PIN Dialog
    // =========================================================================
    private void showProfessionalPinDialog(String name, String email, String profileCode, String type) {
        // Create a layout programmatically
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding and radii here are raw pixel values, so their size on screen depends on the
        // display density.
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(android.view.Gravity.CENTER);

        // Rounded white background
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

        // Instruction
        TextView tvSub = new TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(Color.parseColor("#64748B"));
        tvSub.setGravity(android.view.Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        layout.addView(tvSub);

        // PIN Input Field
        EditText etPin = new EditText(this);
        // Number input with the password variation masks the digits as they are typed.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(android.view.Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        // Modern Input Style
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F1F5F9")); // Light Gray bg
        inputBg.setStroke(2, Color.parseColor("#CBD5E1")); // Subtle border
        inputBg.setCornerRadius(20f);
        etPin.setBackground(inputBg);
        etPin.setPadding(30, 30, 30, 30);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        // Buttons Container
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0); // Margin top
        buttonLayout.setLayoutParams(btnParams);

        // Cancel Button
        MaterialButton btnCancel = new MaterialButton(this);
        // Width 0 with weight 1 on both buttons splits the row between them equally.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        // Confirm Button
        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#1B5E20"))); // Primary Green
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnConfirm);
        layout.addView(buttonLayout);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();

        // The window background is made transparent so that the rounded corners of the white
        // layout drawable stay visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only the length is checked. Fewer than four characters, such as "123", is rejected;
            // longer input is passed on as typed.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismiss dialog and execute request
            dialog.dismiss();
            executeRequest(name, email, profileCode, type, pin);
        });
    }

    private void executeRequest(String name, String email, String profileCode, String type, String pin) {
        // The submit button is disabled while the request is in flight, and both callbacks turn it
        // back on.
        btnSubmit.setEnabled(false);
        btnSubmit.setText("Processing...");

        // The application code comes from the session, and every other value comes from the form
        // and the PIN dialog.
        BuyEpinRequest req = new BuyEpinRequest(
                session.getApplicationCode(),
                name, email, profileCode, type, pin
        );

        ApiClient.getApi().submitBuyEpinRequest(req).enqueue(new Callback<JambResultResponse>() {
            @Override
            public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                // Restored before the response is inspected, so every reply path leaves the button
                // usable again.
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                if (response.isSuccessful() && response.body() != null) {
                    JambResultResponse res = response.body();
                    if ("success".equals(res.status)) {
                        etProfileCode.setText("");
                        // The flag is cleared and then a reload starts directly, so the new
                        // request shows up without waiting for a resume.
                        isHistoryLoaded = false; // Refresh trigger
                        loadHistory();

                        // SHOW SUCCESS MODAL WITH AMOUNT
                        showSuccessModal(currentServicePrice);

                    } else {
                        // When the status is not "success", the server's own message is shown as
                        // it is.
                        Toast.makeText(BuyEpinActivity.this, res.message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BuyEpinActivity.this, "Server Error. Try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JambResultResponse> call, Throwable t) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("Submit Request");
                NetworkUtils.handleError(BuyEpinActivity.this, t);
            }
        });
    }

    // =========================================================================
    //  SUCCESS MODAL
    // =========================================================================
    private void showSuccessModal(double amount) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the dialog provides the container once setView attaches
        // it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside taps cannot close the dialog; only the OK button dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        // The dialog's views are looked up in the inflated view, not in the activity layout.
        TextView tvAmount = view.findViewById(R.id.tvSuccessAmount);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", amount));

        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms; the overshoot
        // interpolator makes it pass full size briefly before settling.
        ivIcon.setScaleX(0f);
        ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new android.view.animation.OvershootInterpolator()).start();

        MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    private void loadHistory() {
        String code = session.getApplicationCode();
        // With no application code, no request is made and isHistoryLoaded stays false.
        if (code == null || code.isEmpty()) return;

        ApiClient.getApi().getBuyEpinHistory(code).enqueue(new Callback<JambEpinHistoryResponse>() {
            @Override
            public void onResponse(Call<JambEpinHistoryResponse> call, Response<JambEpinHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    // The flag is set even when the list is empty, because an empty history still
                    // counts as loaded.
                    isHistoryLoaded = true;
                    populateHistory(response.body().data);
                    if (response.body().data == null || response.body().data.isEmpty()) {
                        tvNoHistory.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<JambEpinHistoryResponse> call, Throwable t) {
                // A failure is only logged, and the flag stays false, so onResume tries again.
                t.printStackTrace();
            }
        });
    }

    private void populateHistory(List<JambEpinHistoryResponse.HistoryItem> history) {
        // Old rows are cleared first, so a reload after a purchase replaces the list and does not
        // append to it.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }
        tvNoHistory.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (JambEpinHistoryResponse.HistoryItem item : history) {
            // Passing the container with attach set to false gives the row its layout params; the
            // row is added at the end of the loop.
            View row = inflater.inflate(R.layout.item_epin_history, llHistoryContainer, false);
            TextView tvProfileCode = row.findViewById(R.id.tvHistProfileCode);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvType = row.findViewById(R.id.tvHistType);
            TextView tvStatus = row.findViewById(R.id.tvHistStatus);
            LinearLayout llPinBox = row.findViewById(R.id.llPinBox);
            TextView tvPin = row.findViewById(R.id.tvHistPin);
            MaterialButton btnDownload = row.findViewById(R.id.btnDownloadHist);
            tvProfileCode.setText("Profile: " + item.profileCode);
            tvDate.setText(item.date);
            tvType.setText("Type: " + item.epinType);
            tvStatus.setText(item.status.toUpperCase());
            // Comparing in lower case makes "Pending" and "PENDING" match. A status outside these
            // four keeps the layout's text colour.
            switch (item.status.toLowerCase()) {
                case "pending": tvStatus.setTextColor(Color.parseColor("#EA580C")); break;
                case "processing": tvStatus.setTextColor(Color.parseColor("#0D47A1")); break;
                case "successful":
                    tvStatus.setTextColor(Color.parseColor("#16A34A"));
                    // The PIN box and the download button are changed only for "successful" items
                    // whose value is non-empty.
                    if (item.pin != null && !item.pin.isEmpty()) {
                        llPinBox.setVisibility(View.VISIBLE);
                        tvPin.setText(item.pin);
                    }
                    if (item.pdfUrl != null && !item.pdfUrl.isEmpty()) {
                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setOnClickListener(v -> {
                            // Opens the PDF link in whichever app handles ACTION_VIEW for that
                            // URI.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.pdfUrl));
                            startActivity(browserIntent);
                        });
                    }
                    break;
                case "failed": tvStatus.setTextColor(Color.parseColor("#DC2626")); break;
            }
            llHistoryContainer.addView(row);
        }
    }
}
