/*
 * Runs the result checker PIN shop: it fetches each exam type's price and stock from the API, lets
 * the user pick a quantity per exam, then confirms the total, asks for a transaction PIN and
 * submits the purchase. Prices and stock sit in paired fields that the quantity controls,
 * confirmation and purchase read through getPrice and getStock, keyed by the exam type string.
 * loadData fills those fields, re-runs the quantity watchers and then loads purchase history. A
 * successful purchase clears isLoaded and calls loadData again, so stock and history refresh. New
 * and past PINs are shown in the same success dialog.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCheckerActivity extends AppCompatActivity {

    private SessionManager session;
    private LinearLayout llHistoryContainer;
    private TextView tvNoHistory;
    /**
     * One quantity field per exam type, each wired in setupQuantityControls; loadData rewrites
     * their text so their watchers recompute totals after prices arrive.
     */
    private EditText etQtyWAEC, etQtyNECO, etQtyNBAIS, etQtyNABTEB, etQtyWAECVerify;

    /**
     * Set true only after a successful data reply, so onResume retries the fetch on each resume
     * until one succeeds; executePurchase clears it to force a reload.
     */
    private boolean isLoaded = false;
    /**
     * Prices and stock stay 0 until loadData fills them, so until then every total shows ₦0.00 and
     * the quantity cap falls back to 1.
     */
    private double priceWAEC = 0, priceNECO = 0, priceNBAIS = 0, priceNABTEB = 0, priceWAECVerify = 0;
    private int stockWAEC = 0, stockNECO = 0, stockNBAIS = 0, stockNABTEB = 0, stockWAECVerify = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_checker);
        AppChromeHelper.attachFooter(this);

        // Supplies the application code used by both the purchase request and the history request.
        session = new SessionManager(this);

        // Navigation
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // Past purchases are added as rows to llHistoryContainer; tvNoHistory is the empty-state
        // text shown when there are none.
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);

        // Inputs
        etQtyWAEC = findViewById(R.id.etQtyWAEC);
        etQtyNECO = findViewById(R.id.etQtyNECO);
        etQtyNBAIS = findViewById(R.id.etQtyNBAIS);
        etQtyNABTEB = findViewById(R.id.etQtyNABTEB);
        etQtyWAECVerify = findViewById(R.id.etQtyWAECVerify);

        // Setup Logic for each exam
        setupQuantityControls("WAEC", etQtyWAEC, R.id.btnMinusWAEC, R.id.btnPlusWAEC, R.id.tvTotalWAEC, R.id.btnBuyWAEC);
        setupQuantityControls("NECO", etQtyNECO, R.id.btnMinusNECO, R.id.btnPlusNECO, R.id.tvTotalNECO, R.id.btnBuyNECO);
        setupQuantityControls("NBAIS", etQtyNBAIS, R.id.btnMinusNBAIS, R.id.btnPlusNBAIS, R.id.tvTotalNBAIS, R.id.btnBuyNBAIS);
        setupQuantityControls("NABTEB", etQtyNABTEB, R.id.btnMinusNABTEB, R.id.btnPlusNABTEB, R.id.tvTotalNABTEB, R.id.btnBuyNABTEB);
        // The exam type string passed here must match the cases in getPrice, getStock and
        // loadData's switch, or these controls read a price and stock of 0.
        setupQuantityControls("WAEC_VERIFICATION", etQtyWAECVerify, R.id.btnMinusWAECVerify, R.id.btnPlusWAECVerify, R.id.tvTotalWAECVerify, R.id.btnBuyWAECVerify);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate lets a failed first load retry when the user
        // returns to the screen; once loaded, resuming does not refetch.
        if (!isLoaded) loadData();
    }

    private void loadData() {
        ApiClient.getApi().getResultCheckerData().enqueue(new Callback<ResultCheckerDataResponse>() {
            @Override
            public void onResponse(Call<ResultCheckerDataResponse> call, Response<ResultCheckerDataResponse> response) {
                // Only a 2xx reply whose body reports status "success" counts; anything else shows
                // a toast and leaves isLoaded false.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    isLoaded = true;
                    for (ResultCheckerDataResponse.ExamData exam : response.body().data) {
                        // Types not listed here are ignored. Each known type stores its price and
                        // stock and updates its two labels; for example, a price of 1500 shows as
                        // ₦1,500.00 per PIN.
                        switch (exam.examType) {
                            case "WAEC":
                                priceWAEC = exam.price; stockWAEC = exam.available;
                                ((TextView)findViewById(R.id.tvPriceWAEC)).setText(String.format(Locale.US, "₦%,.2f per PIN", priceWAEC));
                                ((TextView)findViewById(R.id.tvStockWAEC)).setText("Available: " + stockWAEC);
                                break;
                            case "NECO":
                                priceNECO = exam.price; stockNECO = exam.available;
                                ((TextView)findViewById(R.id.tvPriceNECO)).setText(String.format(Locale.US, "₦%,.2f per PIN", priceNECO));
                                ((TextView)findViewById(R.id.tvStockNECO)).setText("Available: " + stockNECO);
                                break;
                            case "NBAIS":
                                priceNBAIS = exam.price; stockNBAIS = exam.available;
                                ((TextView)findViewById(R.id.tvPriceNBAIS)).setText(String.format(Locale.US, "₦%,.2f per PIN", priceNBAIS));
                                ((TextView)findViewById(R.id.tvStockNBAIS)).setText("Available: " + stockNBAIS);
                                break;
                            case "NABTEB":
                                priceNABTEB = exam.price; stockNABTEB = exam.available;
                                ((TextView)findViewById(R.id.tvPriceNABTEB)).setText(String.format(Locale.US, "₦%,.2f per PIN", priceNABTEB));
                                ((TextView)findViewById(R.id.tvStockNABTEB)).setText("Available: " + stockNABTEB);
                                break;
                            case "WAEC_VERIFICATION":
                                priceWAECVerify = exam.price; stockWAECVerify = exam.available;
                                ((TextView)findViewById(R.id.tvPriceWAECVerify)).setText(String.format(Locale.US, "₦%,.2f per PIN", priceWAECVerify));
                                ((TextView)findViewById(R.id.tvStockWAECVerify)).setText("Available: " + stockWAECVerify);
                                break;
                        }
                    }
                    // Re-running each quantity watcher brings the totals and the stock clamp up to date.
                    EditText[] quantities = {etQtyWAEC, etQtyNECO, etQtyNBAIS, etQtyNABTEB, etQtyWAECVerify};
                    for (EditText et : quantities) {
                        et.setText(et.getText().toString());
                    }
                    // History is requested only after the data load succeeds, so a failed data
                    // load also leaves history unloaded.
                    loadHistory();
                } else {
                    Toast.makeText(ResultCheckerActivity.this, "Failed to load data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultCheckerDataResponse> call, Throwable t) {
                // Network-level failures go to the shared handler and leave isLoaded false.
                NetworkUtils.handleError(ResultCheckerActivity.this, t);
            }
        });
    }

    /**
     * Wires one exam's minus, plus, text watcher and buy button. All four look up price and stock
     * by examType at event time, so they see values loaded after setup.
     */
    private void setupQuantityControls(String examType, EditText etQty, int btnMinusId, int btnPlusId, int tvTotalId, int btnBuyId) {
        // Minus Button
        findViewById(btnMinusId).setOnClickListener(v -> {
            int val = getQty(etQty);
            // The minus button stops at 1, so it never takes the quantity below one.
            if (val > 1) etQty.setText(String.valueOf(val - 1));
        });

        // Plus Button
        findViewById(btnPlusId).setOnClickListener(v -> {
            int val = getQty(etQty);
            int max = getStock(examType);
            // With no stock loaded or none available, the cap becomes 1, so plus never goes past
            // one.
            if (max == 0) max = 1;

            if (val < max) {
                etQty.setText(String.valueOf(val + 1));
            } else {
                Toast.makeText(this, "Maximum available stock reached.", Toast.LENGTH_SHORT).show();
            }
        });

        // Text Change Listener
        etQty.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the typed quantity into 1..max and recomputes the total. The setText
                // calls fire this watcher again, but the new text is already in range, so the
                // second pass only updates the total. For example, typing 9 with stock 5 becomes
                // 5.
                int qty = getQty(etQty);
                int max = getStock(examType);
                if (max == 0) max = 1;

                if (qty > max) {
                    qty = max;
                    etQty.setText(String.valueOf(qty));
                    // Puts the cursor back at the end of the replaced text.
                    etQty.setSelection(etQty.getText().length());
                } else if (qty < 1) {
                    qty = 1;
                    etQty.setText(String.valueOf(qty));
                    etQty.setSelection(etQty.getText().length());
                }

                // The total is quantity times unit price: 3 at 1500 gives ₦4,500.00. An empty or
                // non-numeric field counts as 1.
                double price = getPrice(examType);
                ((TextView)findViewById(tvTotalId)).setText(String.format(Locale.US, "₦%,.2f", qty * price));
            }
        });

        // Buy Button
        findViewById(btnBuyId).setOnClickListener(v -> {
            int qty = getQty(etQty);
            int stock = getStock(examType);
            // The watcher allows a quantity of 1 even when stock is 0, so this check is what
            // blocks buying in that case (0 < 1).
            if (stock < qty) {
                Toast.makeText(this, "Not enough stock available.", Toast.LENGTH_SHORT).show();
                return;
            }
            confirmPurchase(examType, qty);
        });
    }

    /**
     * Reads the field as an int, giving 1 for blank text or anything Integer.parseInt rejects,
     * such as a lone minus sign or a number beyond int range.
     */
    private int getQty(EditText et) {
        try {
            String text = et.getText().toString().trim();
            if (text.isEmpty()) return 1;
            return Integer.parseInt(text);
        } catch (Exception e) { return 1; }
    }
    /**
     * Maps an exam type to its loaded unit price; an unknown type yields 0.
     */
    private double getPrice(String examType) {
        switch(examType) {
            case "WAEC": return priceWAEC;
            case "NECO": return priceNECO;
            case "NBAIS": return priceNBAIS;
            case "NABTEB": return priceNABTEB;
            case "WAEC_VERIFICATION": return priceWAECVerify;
        }
        return 0;
    }

    /**
     * Maps an exam type to its loaded stock; an unknown type yields 0.
     */
    private int getStock(String examType) {
        switch(examType) {
            case "WAEC": return stockWAEC;
            case "NECO": return stockNECO;
            case "NBAIS": return stockNBAIS;
            case "NABTEB": return stockNABTEB;
            case "WAEC_VERIFICATION": return stockWAECVerify;
        }
        return 0;
    }

    /**
     * Shows the computed total for confirmation; Yes opens the PIN dialog and Cancel just closes.
     * WAEC_VERIFICATION is displayed as "WAEC Verification".
     */
    private void confirmPurchase(String examType, int quantity) {
        double total = getPrice(examType) * quantity;
        String displayType = examType.equals("WAEC_VERIFICATION") ? "WAEC Verification" : examType;

        new AlertDialog.Builder(this)
                .setTitle("Confirm Purchase")
                .setMessage("Buy " + quantity + " " + displayType + " PIN(s) for ₦" + String.format(Locale.US, "%,.2f", total) + "?")
                .setPositiveButton("Yes", (d, w) -> showProfessionalPinDialog(examType, quantity))
                .setNegativeButton("Cancel", null)
                .show();
    }

    // Transaction PIN dialog built in code
    private void showProfessionalPinDialog(String examType, int quantity) {
        // 1. Create a generic container layout
        LinearLayout layout = new LinearLayout(this);
        // The dialog is built entirely in code: a rounded card holding a title, a hint, a masked
        // numeric PIN field and a Cancel/Confirm row. Padding, radii and margins are raw pixel
        // values.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 40);
        layout.setGravity(Gravity.CENTER);

        // Rounded white background
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(40f);
        layout.setBackground(bg);

        // 2. Add Modal Title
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

        // 3. Create the PIN input field
        EditText etPin = new EditText(this);
        etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        // Rounded input field background
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F1F5F9"));
        inputBg.setStroke(2, Color.parseColor("#CBD5E1"));
        inputBg.setCornerRadius(20f);
        etPin.setBackground(inputBg);

        etPin.setPadding(30, 30, 30, 30);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(lp);
        layout.addView(etPin);

        // 4. Adding Confirm and Cancel buttons via MaterialButtons
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnParams);

        MaterialButton btnCancel = new MaterialButton(this);
        // Zero width with weight 1 on both buttons makes Cancel and Confirm split the row equally.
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

        // 5. Build standalone Dialog with fixed layout
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(layout)
                .create();

        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded white card show without the default
            // dialog frame behind its corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // Listeners
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Only the length is checked: fewer than four characters keeps the dialog open with a
            // toast; otherwise the PIN is passed to executePurchase as typed.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before the request is sent, so nothing is on screen while the
            // purchase is in flight.
            dialog.dismiss();
            executePurchase(examType, quantity, pin);
        });
    }

    private void executePurchase(String examType, int qty, String pin) {
        // One request carries the application code, exam type, quantity and transaction PIN.
        ResultCheckerRequest req = new ResultCheckerRequest(session.getApplicationCode(), examType, qty, pin);
        ApiClient.getApi().submitResultCheckerPurchase(req).enqueue(new Callback<ResultCheckerPurchaseResponse>() {
            @Override
            public void onResponse(Call<ResultCheckerPurchaseResponse> call, Response<ResultCheckerPurchaseResponse> response) {
                if(response.isSuccessful() && response.body() != null) {
                    // On success the returned cards are shown and the data is reloaded, so stock
                    // labels, quantity caps and history reflect the purchase. A non-success body
                    // shows the server's message instead.
                    if("success".equals(response.body().status)) {
                        showSuccessModal(response.body().data);
                        // Clearing the flag before loadData keeps it false until the reload
                        // succeeds, so a failed reload is retried on the next resume.
                        isLoaded = false;
                        loadData();
                    } else {
                        Toast.makeText(ResultCheckerActivity.this, response.body().message, Toast.LENGTH_LONG).show();
                    }
                } else { Toast.makeText(ResultCheckerActivity.this, "Server Error", Toast.LENGTH_SHORT).show(); }
            }
            // Network-level failures go to the shared handler; no dialog is shown.
            @Override public void onFailure(Call<ResultCheckerPurchaseResponse> call, Throwable t) { NetworkUtils.handleError(ResultCheckerActivity.this, t); }
        });
    }

    private void showSuccessModal(ResultCheckerPurchaseResponse.PurchaseData data) {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_result_checker_success, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) { dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        // Not cancelable, so the PIN list stays open until OK is pressed.
        dialog.setCancelable(false);
        dialog.show();

        TextView tvMsg = view.findViewById(R.id.tvSuccessMessage);
        String displayType = data.examType.equals("WAEC_VERIFICATION") ? "WAEC Verification" : data.examType;
        tvMsg.setText("You have purchased " + data.quantity + " " + displayType + " PIN(s).");

        LinearLayout llPins = view.findViewById(R.id.llPinContainer);
        llPins.removeAllViews();
        // Each card becomes one two-line row: the PIN on top in bold green, its serial number
        // below in grey.
        for (ResultCheckerPurchaseResponse.CardData card : data.cards) {
            View item = LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_2, llPins, false);
            TextView text1 = item.findViewById(android.R.id.text1);
            TextView text2 = item.findViewById(android.R.id.text2);

            text1.setText("PIN: " + card.pin);
            text1.setTextColor(Color.parseColor("#16A34A"));
            text1.setTypeface(null, android.graphics.Typeface.BOLD);
            text1.setTextSize(16);
            text2.setText("Serial: " + card.serialNumber);
            text2.setTextColor(Color.parseColor("#64748B"));
            text2.setTextSize(12);
            llPins.addView(item);
        }

        // Animation
        ImageView ivIcon = view.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms, overshooting slightly
        // before settling.
        ivIcon.setScaleX(0f); ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator()).start();

        com.google.android.material.button.MaterialButton btnOk = view.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Loads past purchases for the session's application code. Without a code nothing is
     * requested, and failed calls are ignored, so the list stays as it was.
     */
    private void loadHistory() {
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) { return; }

        ApiClient.getApi().getResultCheckerHistory(code).enqueue(new Callback<ResultCheckerHistoryResponse>() {
            @Override
            public void onResponse(Call<ResultCheckerHistoryResponse> call, Response<ResultCheckerHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    populateHistory(response.body().data);
                    if(response.body().data == null || response.body().data.isEmpty()) {
                        tvNoHistory.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override public void onFailure(Call<ResultCheckerHistoryResponse> call, Throwable t) { }
        });
    }

    /**
     * Rebuilds the history list from scratch and shows the empty-state text when the list is null
     * or empty.
     */
    private void populateHistory(List<ResultCheckerHistoryResponse.HistoryItem> history) {
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) { tvNoHistory.setVisibility(View.VISIBLE); return; }
        tvNoHistory.setVisibility(View.GONE);

        for (ResultCheckerHistoryResponse.HistoryItem item : history) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_result_checker_history, llHistoryContainer, false);
            TextView tvType = row.findViewById(R.id.tvHistExamType);
            TextView tvDate = row.findViewById(R.id.tvHistDate);
            TextView tvQty = row.findViewById(R.id.tvHistQty);
            MaterialButton btnView = row.findViewById(R.id.btnViewPins);

            String displayType = item.examType.equals("WAEC_VERIFICATION") ? "WAEC Verification" : item.examType;
            tvType.setText(displayType);
            tvDate.setText(item.date);
            tvQty.setText("Qty: " + item.quantity + " • " + String.format(Locale.US, "₦%,.2f", item.totalAmount));

            // View PINs rebuilds a PurchaseData from the history row and reuses the success
            // dialog. The pin and serial strings are split on comma-space and paired by position;
            // for example, pins "A, B" with serials "S1" give A with S1 and B with N/A.
            btnView.setOnClickListener(v -> {
                ResultCheckerPurchaseResponse.PurchaseData data = new ResultCheckerPurchaseResponse.PurchaseData();
                data.examType = item.examType;
                data.quantity = item.quantity;
                data.cards = new ArrayList<>();
                String[] pins = item.pins.split(", ");
                String[] serials = item.serialNumbers.split(", ");
                for(int i=0; i<pins.length; i++) {
                    ResultCheckerPurchaseResponse.CardData card = new ResultCheckerPurchaseResponse.CardData();
                    card.pin = pins[i];
                    card.serialNumber = (i < serials.length) ? serials[i] : "N/A";
                    data.cards.add(card);
                }
                showSuccessModal(data);
            });
            llHistoryContainer.addView(row);
        }
    }
}
