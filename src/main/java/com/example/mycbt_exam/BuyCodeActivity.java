/*
 * Runs the screen where a user buys access codes: it collects buyer details, a code type and a
 * quantity, shows a locally computed price, and asks the server to start a purchase. The server's
 * reply supplies a payment reference and an authorization URL, which is loaded in a WebView dialog
 * whose navigations handleUrl watches for success or failure pages. A success page starts
 * verifyPurchaseWithRetry, which polls the verify endpoint with the stored reference a bounded
 * number of times and hands any returned codes to PurchaseSuccessActivity. Before each purchase
 * starts, the buyer's details are saved to a SharedPreferences cache keyed by email, and that
 * entry is marked converted once verification returns codes. The fields currentReference,
 * verifyAttempts, payDialog and destroyed carry state between these asynchronous steps, and the
 * main-thread Handler schedules the delayed verify calls.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BuyCodeActivity — full purchase flow.
 *
 *  Flow:
 *    1. (If logged in) Auto-fill name/email/phone from SessionManager.
 *       Default to "Buying for myself" and hide recipient fields.
 *    2. User picks code type (Trial / Lifetime) and quantity 1..MAX_QTY.
 *    3. Start the purchase on the server.
 *    4. Open Paystack authorization URL in a WebView inside a dialog.
 *    5. Watch URL:
 *         - success snippet  → call verify, on success go to PurchaseSuccessActivity
 *         - failed snippet   → show error, stay on screen
 */
public class BuyCodeActivity extends AppCompatActivity {

    private static final String TAG = "BuyCode";
    /**
     * Name of the private SharedPreferences file used by capturePendingUser and
     * markUserAsConverted, so both methods read and write the same entries.
     */
    private static final String PREFS_PENDING_USERS = "mycbt_pending_users";

    // Cap on how many codes one purchase can buy.
    private static final int MAX_QTY = 20;

    /**
     * Unit prices are used only by updateSummary for display; the purchase request sends the
     * quantity and code type, not a price.
     */
    private static final double PRICE_TRIAL    = 500.0;
    private static final double PRICE_LIFETIME = 5000.0;

    // Retry budget for payment verification.
    private static final int  MAX_VERIFY_ATTEMPTS = 4;
    /**
     * Delay between verify attempts. Together with the 1500 ms delay in handleUrl, a run that
     * fails every time makes four calls at about 1.5 s, 4 s, 6.5 s and 9 s, plus the time each
     * call takes.
     */
    private static final long VERIFY_RETRY_MS     = 2500L;

    // ── views ──────────────────────────────────────────────────────
    private ImageView ivBack, btnMinus, btnPlus;
    private TextView  tvQuantity, tvUnitPrice, tvQtySummary, tvTotal;
    private TextInputEditText etName, etEmail, etPhone, etReferral;
    private RadioGroup  rgBuyingFor, rgCodeType;
    private RadioButton rbForMyself, rbForOthers, rbTrial, rbLifetime;
    private LinearLayout llRecipientDetails;
    private MaterialButton btnPay;
    private ProgressBar   progressBar;

    // ── state ──────────────────────────────────────────────────────
    private int    quantity         = 1;
    /**
     * Set only when the server reports a started purchase, and read by verifyPurchaseWithRetry and
     * the failure dialog; while empty, verification refuses to run.
     */
    private String currentReference = "";        // payment reference from the purchase start

    // ── verify retry state ─────────────────────────────────────────
    // Reset at the start of each verification run.
    private int    verifyAttempts   = 0;
    private String lastVerifyError  = "";

    // Activity lifecycle.
    private boolean destroyed       = false;
    /**
     * Runs the delayed verify calls on the UI thread; onDestroy clears every pending callback on
     * it, which cancels any scheduled retry.
     */
    private final   Handler      mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the payment dialog while it is showing; it is cleared both by its dismiss listener and
     * by dismissPayDialog, so a null value means no dialog is open.
     */
    private AlertDialog payDialog;
    private SessionManager session;
    /**
     * True only when the session is logged in and also has a non-empty application code; otherwise
     * the form starts in the "for others" mode with empty fields.
     */
    private boolean isLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_code);
        AppChromeHelper.attachFooter(this);
        session     = new SessionManager(this);
        isLoggedIn  = session.isLoggedIn() && !session.getApplicationCode().isEmpty();

        // Views must be bound before setupDefaults, which reads and fills them.
        bindViews();
        setupDefaults();

        ivBack.setOnClickListener(v -> finish());
        btnMinus.setOnClickListener(v -> changeQuantity(-1));
        btnPlus.setOnClickListener(v -> changeQuantity(+1));
        btnPay.setOnClickListener(v -> onPayClicked());

        // These listeners are added after setupDefaults, so its setChecked calls do not trigger
        // them; setupDefaults calls toggleRecipientFields itself for that reason.
        rgBuyingFor.setOnCheckedChangeListener((group, checkedId) -> toggleRecipientFields());
        rgCodeType.setOnCheckedChangeListener((group, checkedId)  -> updateSummary());

        etReferral.setOnFocusChangeListener((v, hasFocus) -> {
            // When the referral field loses focus, its text is upper-cased and stripped of
            // everything but A to Z and 0 to 9, e.g. "ab-12 c" becomes "AB12C".
            if (!hasFocus) {
                String ref = etReferral.getText() != null
                        ? etReferral.getText().toString().toUpperCase().replaceAll("[^A-Z0-9]", "")
                        : "";
                etReferral.setText(ref);
            }
        });

        // Fills the quantity, unit price, total and button label once at start, before any
        // listener has fired.
        updateSummary();
    }

    // ── bind / setup ───────────────────────────────────────────────
    private void bindViews() {
        ivBack      = findViewById(R.id.btnBack);
        btnMinus    = findViewById(R.id.btnMinus);
        btnPlus     = findViewById(R.id.btnPlus);
        tvQuantity  = findViewById(R.id.tvQuantity);
        tvUnitPrice = findViewById(R.id.tvUnitPrice);
        tvQtySummary= findViewById(R.id.tvQtySummary);
        tvTotal     = findViewById(R.id.tvTotal);

        etName      = findViewById(R.id.etName);
        etEmail     = findViewById(R.id.etEmail);
        etPhone     = findViewById(R.id.etPhone);
        etReferral  = findViewById(R.id.etReferral);

        rgBuyingFor     = findViewById(R.id.rgBuyingFor);
        rbForMyself     = findViewById(R.id.rbForMyself);
        rbForOthers     = findViewById(R.id.rbForOthers);
        llRecipientDetails = findViewById(R.id.llRecipientDetails);

        rgCodeType  = findViewById(R.id.rgCodeType);
        rbTrial     = findViewById(R.id.rbTrial);
        rbLifetime  = findViewById(R.id.rbLifetime);

        btnPay      = findViewById(R.id.btnPay);
        progressBar = findViewById(R.id.progressBar);
    }

    private void setupDefaults() {
        // Session values equal to the text "null" in any case are treated as missing and leave the
        // field empty.
        if (isLoggedIn) {
            rbForMyself.setChecked(true);
            String n = session.getFullName();
            String e = session.getEmail();
            String p = session.getPhone();
            etName.setText(n != null && !n.equalsIgnoreCase("null") ? n : "");
            etEmail.setText(e != null && !e.equalsIgnoreCase("null") ? e : "");
            etPhone.setText(p != null && !p.equalsIgnoreCase("null") ? p : "");
        } else {
            rbForOthers.setChecked(true);
        }
        toggleRecipientFields();
    }

    // Recipient fields are hidden only when buying for oneself and both
    // email and phone are already filled in.
    private void toggleRecipientFields() {
        // Buying for oneself hides the recipient section only when email and phone both hold real
        // values; an empty value, or the text "null", keeps the section visible so the user can
        // type it.
        boolean forSelf = rbForMyself.isChecked();
        if (forSelf) {
            String currentEmail = etEmail.getText().toString().trim();
            String currentPhone = etPhone.getText().toString().trim();
            boolean hasDetails = !TextUtils.isEmpty(currentEmail) && !currentEmail.equalsIgnoreCase("null")
                    && !TextUtils.isEmpty(currentPhone) && !currentPhone.equalsIgnoreCase("null");
            llRecipientDetails.setVisibility(hasDetails ? View.GONE : View.VISIBLE);
        } else {
            llRecipientDetails.setVisibility(View.VISIBLE);
        }
    }

    private void changeQuantity(int delta) {
        int newQty = quantity + delta;
        // Out-of-range steps are ignored, so quantity stays within 1..MAX_QTY; at 20, the plus
        // button does nothing.
        if (newQty < 1 || newQty > MAX_QTY) return;
        quantity = newQty;
        updateSummary();
    }

    private void updateSummary() {
        tvQuantity.setText(String.valueOf(quantity));
        tvQtySummary.setText(String.valueOf(quantity));

        boolean isLifetime = rbLifetime.isChecked();
        // The Trial price is used whenever Lifetime is not checked.
        double unitPrice = isLifetime ? PRICE_LIFETIME : PRICE_TRIAL;
        // Formats with US grouping and two decimals, e.g. quantity 3 of the Trial type gives 3 ×
        // 500 = "1,500.00" after the currency sign.
        String totalFmt  = "₦" + String.format(Locale.US, "%,.2f", quantity * unitPrice);

        tvUnitPrice.setText("₦" + String.format(Locale.US, "%,.2f", unitPrice));
        tvTotal.setText(totalFmt);
        btnPay.setText("PAY NOW  •  " + totalFmt);
    }

    // ════════════════════════════════════════════════════════════════
    // INIT PURCHASE
    // ════════════════════════════════════════════════════════════════
    private void onPayClicked() {
        // Email is lower-cased so that the pending-user key built from it matches the lower-cased
        // email used later by markUserAsConverted.
        String name  = etName.getText() == null ? "" : etName.getText().toString().trim();
        String email = etEmail.getText() == null ? "" : etEmail.getText().toString().trim().toLowerCase();
        String phone = etPhone.getText() == null ? "" : etPhone.getText().toString().trim();

        // Each check stops at the first bad field and also shows the recipient section, because
        // those inputs may have been hidden by toggleRecipientFields.
        if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
            etName.setError("Full name required"); etName.requestFocus(); llRecipientDetails.setVisibility(View.VISIBLE); return;
        }
        if (TextUtils.isEmpty(email) || email.equalsIgnoreCase("null") || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError("Valid email required"); etEmail.requestFocus(); llRecipientDetails.setVisibility(View.VISIBLE); return;
        }
        // Phone is only checked for being non-empty and having at least 10 characters; its content
        // is not checked.
        if (TextUtils.isEmpty(phone) || phone.equalsIgnoreCase("null")|| phone.length() < 10) {
            etPhone.setError("Valid phone required"); etPhone.requestFocus(); llRecipientDetails.setVisibility(View.VISIBLE); return;
        }

        // The referral is upper-cased here but not stripped of other characters; that only happens
        // when the field loses focus.
        String referral = etReferral.getText() == null
                ? "" : etReferral.getText().toString().trim().toUpperCase();

        // Any state other than Lifetime checked is sent as "trial", matching the price shown by
        // updateSummary.
        String codeType = rbLifetime.isChecked() ? "lifetime" : "trial";
        
        // Store the buyer's details locally before payment starts
        capturePendingUser(name, email, phone, referral, codeType, quantity);

        // Disables the Pay button until the reply arrives, so repeated taps cannot start several
        // purchases at once.
        setLoading(true);

        BuyRequest req = new BuyRequest(name, email, phone, quantity, referral, codeType);

        ApiClient.getApi().initPurchase(req).enqueue(new Callback<BuyResponse>() {
            @Override
            public void onResponse(Call<BuyResponse> call, Response<BuyResponse> response) {
                setLoading(false);
                BuyResponse body = response.body();

                // A 2xx reply with a body still counts as a failure unless its status is
                // "success"; the server message, or a default text, is shown instead.
                if (response.isSuccessful() && body != null) {
                    if ("success".equalsIgnoreCase(body.status)) {
                        // The reference must be stored before the payment page opens, because the
                        // verify step that follows the success page reads it.
                        currentReference = body.reference;
                        openPaystackWebView(body.authorizationUrl);
                    } else {
                        Toast.makeText(BuyCodeActivity.this,
                                body.message != null ? body.message : "Payment failed to start",
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // Show the server's error message if one can be parsed.
                try {
                    if (response.errorBody() != null) {
                        BuyResponse err = new Gson()
                                .fromJson(response.errorBody().string(), BuyResponse.class);
                        if (err != null && err.message != null) {
                            Toast.makeText(BuyCodeActivity.this, err.message, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } catch (Exception ignore) { /* fall through */ }

                Toast.makeText(BuyCodeActivity.this,
                        "Could not start payment. Try again.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<BuyResponse> call, Throwable t) {
                setLoading(false);
                Toast.makeText(BuyCodeActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    // ════════════════════════════════════════════════════════════════
    // LOCAL PENDING USER CACHE
    // ════════════════════════════════════════════════════════════════
    /**
     * Records a buyer's contact details locally (SharedPreferences, JSON)
     * each time a payment is started, keyed by email.
     *
     * Repeat attempts are counted: `attempts` and `last_attempt` are updated
     * while `first_seen` keeps the time of the first attempt.
     */
    private void capturePendingUser(String name, String email, String phone,
                                    String referral, String codeType, int quantity) {
        try {
            // The whole method is wrapped in a catch, so a storage or JSON failure is logged and
            // never blocks the purchase that follows.
            SharedPreferences prefs = getSharedPreferences(PREFS_PENDING_USERS, MODE_PRIVATE);

            // Key only by email
            String userKey = "user_" + email.replaceAll("[^a-z0-9]", "_");

            // Read existing entry so we can count repeat attempts
            long firstSeen = System.currentTimeMillis();
            int  attempts  = 1;
            String existing = prefs.getString(userKey, null);
            // With an earlier entry, first_seen is kept and attempts grows by one, e.g. a stored 2
            // becomes 3; an unreadable entry is replaced as if it were the first attempt.
            if (existing != null) {
                try {
                    JSONObject old = new JSONObject(existing);
                    firstSeen = old.optLong("first_seen", firstSeen);
                    attempts  = old.optInt("attempts", 0) + 1;
                } catch (Exception ignore) { /* overwrite cleanly */ }
            }

            JSONObject userObj = new JSONObject();
            userObj.put("name", name);
            userObj.put("email", email);
            userObj.put("phone", phone);
            userObj.put("referral", referral);
            userObj.put("code_type", codeType);
            userObj.put("quantity", quantity);
            userObj.put("first_seen", firstSeen);                         // first payment attempt
            userObj.put("last_attempt", System.currentTimeMillis());      // latest payment attempt
            userObj.put("attempts", attempts);                            // total attempts incl. this one
            // Each new attempt resets converted to false, even if an earlier purchase by the same
            // email was marked converted.
            userObj.put("converted", false);

            prefs.edit().putString(userKey, userObj.toString()).apply();
            Log.d(TAG, "Pending user captured: " + email + "  (attempt #" + attempts + ")");
        } catch (Exception e) {
            Log.w(TAG, "capturePendingUser failed", e);
        }
    }

    /**
     * Mark a user as converted (successful purchase). Called after verification succeeds.
     */
    private void markUserAsConverted(String email) {
        try {
            SharedPreferences prefs = getSharedPreferences(PREFS_PENDING_USERS, MODE_PRIVATE);
            // Uses the same key rule as capturePendingUser; only an existing entry is updated, so
            // an email never captured on this device is left alone.
            String userKey = "user_" + email.replaceAll("[^a-z0-9]", "_");
            String existing = prefs.getString(userKey, null);
            if (existing != null) {
                JSONObject userObj = new JSONObject(existing);
                userObj.put("converted", true);
                userObj.put("converted_at", System.currentTimeMillis());
                prefs.edit().putString(userKey, userObj.toString()).apply();
                Log.d(TAG, "Pending user marked converted: " + email);
            }
        } catch (Exception e) {
            Log.w(TAG, "markUserAsConverted failed", e);
        }
    }

    // ════════════════════════════════════════════════════════════════
    // PAYSTACK WEBVIEW
    // ════════════════════════════════════════════════════════════════
    private void openPaystackWebView(String url) {
        WebView webView = new WebView(this);
        WebSettings ws = webView.getSettings();
        // JavaScript and DOM storage are switched on so the payment page can run its scripts and
        // keep page state.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);

        // Both overloads route to handleUrl: the request-based one on newer Android versions, the
        // string one on older ones.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });

        // The dialog is cancelable, so the user can close it without reaching either result page;
        // that path starts no verification.
        payDialog = new AlertDialog.Builder(this)
                .setView(webView)
                .setCancelable(true)
                .create();
        payDialog.setOnDismissListener(d -> payDialog = null);
        payDialog.show();

        webView.loadUrl(url);
    }

    private boolean handleUrl(String url) {
        Log.d(TAG, "Navigating: " + url);
        if (url == null) return false;

        // Matching is by lower-cased substring, so any URL containing one of these markers, in any
        // case and with any host, is treated as a result page.
        String lower = url.toLowerCase();

        // ── success page ──────────────────────────────────
        if (lower.contains("purchase-success.php") ||
            lower.contains("purchase-success?") ||
            lower.contains("purchase_success")) {
            // Returning true below stops the WebView from loading the result page itself; the
            // dialog is closed and the app takes over.
            dismissPayDialog();
            Toast.makeText(this, "Verifying payment...", Toast.LENGTH_SHORT).show();
            // Resets the counter so this run gets the full MAX_VERIFY_ATTEMPTS, then waits 1500 ms
            // before the first verify call.
            verifyAttempts  = 0;
            lastVerifyError = "";
            mainHandler.postDelayed(this::verifyPurchaseWithRetry, 1500); // brief delay before verifying
            return true;
        }

        // ── failed page ───────────────────────────────────
        if (lower.contains("purchase-failed.php") ||
            lower.contains("purchase-failed?") ||
            lower.contains("purchase_failed")) {
            dismissPayDialog();
            Toast.makeText(this, "Payment was not completed.", Toast.LENGTH_LONG).show();
            return true;
        }

        // Returning false lets the WebView navigate normally, so the payment flow's own pages keep
        // loading inside the dialog.
        return false; // let the WebView load all other URLs
    }

    private void dismissPayDialog() {
        try {
            // Dismissing triggers the listener that nulls payDialog; the field is also nulled
            // here, so the method can be called any number of times.
            if (payDialog != null && payDialog.isShowing()) payDialog.dismiss();
        } catch (Exception ignore) { /* window may be gone */ }
        payDialog = null;
    }

    // ════════════════════════════════════════════════════════════════
    // VERIFY PURCHASE — with bounded retry + explicit code validation
    // ════════════════════════════════════════════════════════════════
    /**
     * Calls verify. Retries up to MAX_VERIFY_ATTEMPTS at VERIFY_RETRY_MS intervals
     * on HTTP 402, server errors, success without codes, or network failure.
     * Succeeds ONLY if all of:
     *   1. response.isSuccessful()
     *   2. body.status == "success"
     *   3. body.codes is non-null and non-empty
     */
    private void verifyPurchaseWithRetry() {
        // Scheduled retries can fire after the screen starts closing, so this check stops them
        // from calling the server or touching views.
        if (destroyed || isFinishing()) return;
        if (currentReference == null || currentReference.isEmpty()) {
            Toast.makeText(this, "Could not determine payment reference.", Toast.LENGTH_LONG).show();
            return;
        }

        // The counter is increased before the call, so the attempt number is already counted when
        // the reply decides whether to retry.
        verifyAttempts++;
        Log.d(TAG, "verifyPurchase attempt " + verifyAttempts + "/" + MAX_VERIFY_ATTEMPTS
                + "  ref=" + currentReference);

        setLoading(true);
        ApiClient.getApi().verifyPurchase(currentReference).enqueue(new Callback<PurchaseVerifyResponse>() {
            @Override
            public void onResponse(Call<PurchaseVerifyResponse> call, Response<PurchaseVerifyResponse> response) {
                if (destroyed) return;
                setLoading(false);

                PurchaseVerifyResponse body = response.body();
                int httpCode = response.code();
                Log.d(TAG, "verify response: HTTP " + httpCode
                        + " body.status=" + (body != null ? body.status : "null")
                        + " codes.size=" + (body != null && body.codes != null ? body.codes.size() : -1));

                // HAPPY PATH: HTTP 200 + status=success + at least one code.
                if (response.isSuccessful() && body != null
                        && "success".equalsIgnoreCase(body.status)
                        && body.codes != null
                        && !body.codes.isEmpty()) {
                    // Only a reply with an email marks the cached entry; the email is lower-cased
                    // to rebuild the same key used when it was captured.
                    if (body.email != null) markUserAsConverted(body.email.toLowerCase());
                    launchPurchaseSuccess(body);
                    return;
                }

                // Retry on HTTP 402, server errors (5xx), or HTTP 200 + success
                // without any codes yet.
                String errMsg = "Payment could not be verified.";
                if (body != null && body.message != null) errMsg = body.message;

                boolean shouldRetry = false;
                // Only HTTP 402, HTTP 500 and above, or a 200 reply with status "success" but no
                // codes are retried; any other reply, such as a 404 or a 200 with another status,
                // goes straight to the failure dialog.
                if (httpCode == 402) {
                    shouldRetry = true;
                    errMsg = "Payment processing — retrying...";
                } else if (httpCode >= 500) {
                    shouldRetry = true;
                    errMsg = "Server busy — retrying...";
                } else if (httpCode == 200 && body != null
                        && "success".equalsIgnoreCase(body.status)
                        && (body.codes == null || body.codes.isEmpty())) {
                    shouldRetry = true;
                    errMsg = "Generating your codes — retrying...";
                }

                lastVerifyError = errMsg;

                // With MAX_VERIFY_ATTEMPTS 4, attempts 1 to 3 may schedule a retry and attempt 4
                // always ends in the dialog, so one run makes at most four calls.
                if (shouldRetry && verifyAttempts < MAX_VERIFY_ATTEMPTS) {
                    Log.d(TAG, "Retrying verify in " + VERIFY_RETRY_MS + "ms: " + errMsg);
                    Toast.makeText(BuyCodeActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    mainHandler.postDelayed(() -> verifyPurchaseWithRetry(), VERIFY_RETRY_MS);
                    return;
                }

                // Non-retriable or out of attempts → explicit failure dialog.
                showVerifyFailedDialog(errMsg);
            }

            @Override
            public void onFailure(Call<PurchaseVerifyResponse> call, Throwable t) {
                if (destroyed) return;
                setLoading(false);
                String msg = t.getMessage() != null ? t.getMessage() : "Network error";
                Log.e(TAG, "verify onFailure: " + msg, t);
                lastVerifyError = msg;

                // Any transport failure is retried under the same counter as server replies, so
                // network errors and retriable HTTP replies share the four attempts.
                if (verifyAttempts < MAX_VERIFY_ATTEMPTS) {
                    Toast.makeText(BuyCodeActivity.this,
                            "Network hiccup — retrying...", Toast.LENGTH_SHORT).show();
                    mainHandler.postDelayed(() -> verifyPurchaseWithRetry(), VERIFY_RETRY_MS);
                    return;
                }
                showVerifyFailedDialog("Network error: " + msg);
            }
        });
    }

    private void launchPurchaseSuccess(PurchaseVerifyResponse body) {
        try {
            Intent i = new Intent(this, PurchaseSuccessActivity.class);
            i.putExtra("reference", body.reference);
            i.putExtra("amount",    body.amount);
            i.putExtra("quantity",  body.quantity);
            i.putExtra("email",     body.email);
            i.putExtra("expiry",    body.expiryDate);
            // The codes are copied into an ArrayList because the intent extra needs that type; the
            // happy-path check has already ensured the list is non-empty.
            i.putStringArrayListExtra("codes", new ArrayList<>(body.codes));
            startActivity(i);
            // Finishing here removes the purchase screen, so Back from the success page does not
            // return to it.
            finish();
        } catch (Exception e) {
            Log.e(TAG, "launchPurchaseSuccess failed", e);
            Toast.makeText(this, "Could not open success page.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Explicit failure dialog telling the user the payment went through on
     * Paystack but the server didn't confirm it yet — with Retry, Copy
     * reference and Cancel options.
     */
    private void showVerifyFailedDialog(String error) {
        // The dialog cannot be closed by Back or an outside tap, so the user must choose Retry,
        // Cancel or Copy Reference.
        if (isFinishing() || destroyed) return;
        new AlertDialog.Builder(this)
                .setTitle("Verification Pending")
                .setMessage("Your payment went through on Paystack, but we couldn't "
                        + "confirm it with our server yet.\n\n"
                        + "Reason: " + error + "\n\n"
                        + "Reference: " + currentReference + "\n\n"
                        + "Tap Retry to try again. If it keeps failing, contact "
                        + "support with the reference above — your money is safe.")
                .setCancelable(false)
                .setPositiveButton("Retry", (d, w) -> {
                    // Retry clears the counter, giving a fresh run of up to MAX_VERIFY_ATTEMPTS
                    // calls with the same reference.
                    verifyAttempts  = 0;
                    lastVerifyError = "";
                    verifyPurchaseWithRetry();
                })
                .setNegativeButton("Cancel", (d, w) -> finish())
                .setNeutralButton("Copy Reference", (d, w) -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Payment Reference", currentReference));
                    Toast.makeText(this, "Reference copied", Toast.LENGTH_SHORT).show();
                    // A button tap closes the dialog, so it is shown again to keep Retry and
                    // Cancel on screen after copying.
                    showVerifyFailedDialog(error);   // reshow after the toast
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Removes every pending retry so no verify call starts after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        dismissPayDialog();
    }

    // ── loading helper ─────────────────────────────────────────────
    private void setLoading(boolean loading) {
        // The Pay button is disabled while loading; turning loading off also calls updateSummary,
        // which rebuilds the button label and price fields from the current quantity and type.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnPay.setEnabled(!loading);
        if (!loading) {
            // Restore the actual amount after network work
            updateSummary();
        }
    }
}
