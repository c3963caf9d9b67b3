/*
 * Loads referral data for the exam code stored in the session. On success it fills in the code,
 * wallet balance, referral count, pending amount and history list. On any other outcome it shows a
 * guest view with zeros and a login prompt. loadData runs on create and on every resume, and it
 * stores the code and balance in fields that the copy button and the withdrawal flow read later.
 * Withdrawal has three stages: onWithdrawClicked checks the balance and builds a four-field
 * dialog, the Submit handler validates the input, and submitWithdrawal posts the request and then
 * calls loadData again to refresh the screen.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Referral Program View
 *
 * Shows the user's referral code, wallet balance, and referral history.
 * Works in two modes:
 *   - Logged in: shows real data from the referrals request
 *   - Not logged in: shows program preview + "Login to access" prompt
 */
public class ReferralActivity extends AppCompatActivity {

    private TextView tvRefCode;
    private TextView tvWalletBalance;
    private TextView tvTotalReferrals;
    private TextView tvEmptyState;
    private TextView tvPending;
    private Button btnCopyCode;
    private Button btnWithdraw;
    private Button btnLoginPrompt;
    private RecyclerView rvReferrals;

    private SessionManager session;

    // Holds latest loaded data so withdraw dialog can read balance
    private String currentRefCode = "";
    /**
     * This is the balance from the last successful load or withdrawal. Both withdrawal checks
     * compare against it, not against a fresh server value.
     */
    private double currentBalance = 0;
    private boolean isLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the saved theme is already set when
        // the layout is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        tvRefCode = findViewById(R.id.tvRefCode);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        tvTotalReferrals = findViewById(R.id.tvTotalReferrals);
        tvEmptyState = findViewById(R.id.tvEmptyState);
        tvPending = findViewById(R.id.tvPending);
        btnCopyCode = findViewById(R.id.btnCopyCode);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        btnLoginPrompt = findViewById(R.id.btnLoginPrompt);
        rvReferrals = findViewById(R.id.rvReferrals);

        rvReferrals.setLayoutManager(new LinearLayoutManager(this));

        btnCopyCode.setOnClickListener(v -> {
            if (currentRefCode.isEmpty()) {
                promptLogin();
                return;
            }
            copyText(currentRefCode, "Code Copied!");
        });

        // These optional views are null-checked here and at every later use, so the screen still
        // works with a layout that lacks them.
        if (btnWithdraw != null) {
            btnWithdraw.setOnClickListener(v -> onWithdrawClicked());
        }

        if (btnLoginPrompt != null) {
            btnLoginPrompt.setOnClickListener(v -> promptLogin());
        }

        // onResume follows onCreate in the activity lifecycle, so on first start loadData runs
        // twice and two requests are sent.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        String code = session.getApplicationCode();
        // This field is set before the request is sent, and both callbacks read it to decide
        // whether to show error toasts.
        isLoggedIn = code != null && !code.isEmpty();

        // Guests still send the request, with an empty code. Any response then leads to the guest
        // view, because the success path below requires isLoggedIn.
        ApiClient.getApi().getReferrals(isLoggedIn ? code : "").enqueue(new Callback<ReferralResponse>() {
            @Override
            public void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> resp) {
                ReferralResponse body = resp.body();
                // A missing body, a status other than "success" (any case) or missing data counts
                // as failure. Only logged-in users see a toast, but both cases end in the guest
                // view.
                if (body == null || !"success".equalsIgnoreCase(body.status) || body.data == null) {
                    if (isLoggedIn) {
                        Toast.makeText(ReferralActivity.this, "Failed to load referral data.", Toast.LENGTH_LONG).show();
                    }
                    bindGuestState();
                    return;
                }

                ReferralResponse.Data d = body.data;

                // Even a successful response shows the guest view when the user is not logged in
                // or the server returned no referral code.
                if (!isLoggedIn || d.referralCode == null || d.referralCode.isEmpty()) {
                    bindGuestState();
                    return;
                }

                currentRefCode = d.referralCode;
                currentBalance = d.walletBalance;

                tvRefCode.setText(d.referralCode);
                // Uses US locale with grouping and two decimals after the currency sign, so 1234.5
                // is shown as "1,234.50" after the sign.
                tvWalletBalance.setText(String.format(Locale.US, "\u20a6%,.2f", d.walletBalance));
                tvTotalReferrals.setText(String.valueOf(d.totalReferrals));

                if (tvPending != null) {
                    if (d.pendingWithdrawal > 0) {
                        tvPending.setVisibility(View.VISIBLE);
                        tvPending.setText(String.format(Locale.US,
                                "\u20a6%,.2f pending withdrawal", d.pendingWithdrawal));
                    } else {
                        tvPending.setVisibility(View.GONE);
                    }
                }

                if (btnWithdraw != null) {
                    // The button is enabled only when the balance is at least MIN_WITHDRAWAL
                    // (500). For example, 499.99 disables the button and dims it to half opacity,
                    // while 500 enables it.
                    boolean canWithdraw = d.walletBalance >= MIN_WITHDRAWAL;
                    btnWithdraw.setEnabled(canWithdraw);
                    btnWithdraw.setAlpha(canWithdraw ? 1.0f : 0.5f);
                    btnWithdraw.setText(canWithdraw
                            ? "Withdraw Earnings"
                            : "Withdraw (min \u20a6500)");
                }

                if (btnLoginPrompt != null) btnLoginPrompt.setVisibility(View.GONE);

                // A fresh ReferralAdapter replaces the old one on each successful load. A null or
                // empty list hides the RecyclerView and shows the empty-state text instead.
                if (d.referrals != null && !d.referrals.isEmpty()) {
                    adapter = new ReferralAdapter(d.referrals);
                    rvReferrals.setAdapter(adapter);
                    rvReferrals.setVisibility(View.VISIBLE);
                    if (tvEmptyState != null) tvEmptyState.setVisibility(View.GONE);
                } else {
                    rvReferrals.setAdapter(null);
                    rvReferrals.setVisibility(View.GONE);
                    if (tvEmptyState != null) {
                        tvEmptyState.setVisibility(View.VISIBLE);
                        tvEmptyState.setText("No referrals yet.\n\nShare your code \u2014 when someone buys a code with it, they'll appear here.");
                    }
                }
            }

            @Override
            public void onFailure(Call<ReferralResponse> call, Throwable t) {
                if (isLoggedIn) {
                    Toast.makeText(ReferralActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                bindGuestState();
            }
        });
    }

    /** Renders the "not logged in" view \u2014 shows the program details and a login prompt. */
    private void bindGuestState() {
        // Resetting these fields means the copy button and the withdrawal flow treat the user as a
        // guest after any failed load, even when logged in.
        currentRefCode = "";
        currentBalance = 0;

        tvRefCode.setText("\u2014");
        tvWalletBalance.setText("\u20a60.00");
        tvTotalReferrals.setText("0");
        if (tvPending != null) tvPending.setVisibility(View.GONE);

        if (btnWithdraw != null) {
            btnWithdraw.setEnabled(false);
            btnWithdraw.setAlpha(0.5f);
            btnWithdraw.setText("Withdraw");
        }

        rvReferrals.setAdapter(null);
        rvReferrals.setVisibility(View.GONE);
        if (tvEmptyState != null) {
            tvEmptyState.setVisibility(View.VISIBLE);
            tvEmptyState.setText("Login with your exam code to earn \u20a6200 per referral and withdraw to your bank.\n\nTap 'Login to Access Referrals' below.");
        }

        if (btnLoginPrompt != null) btnLoginPrompt.setVisibility(View.VISIBLE);
    }

    /* ================================================================
     *   WITHDRAWAL
     * ================================================================ */

    private static final double MIN_WITHDRAWAL = 500.0;

    private void onWithdrawClicked() {
        if (!isLoggedIn) {
            promptLogin();
            return;
        }

        // Checks the balance cached from the last load. The dialog's Submit handler checks the
        // entered amount again.
        if (currentBalance < MIN_WITHDRAWAL) {
            Toast.makeText(this, "Minimum withdrawal is \u20a6500.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Build dialog with 4 fields
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels using the screen density; for example, density 2.0 gives 32px of
        // padding on every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);

        EditText etAmount = new EditText(this);
        etAmount.setHint("Amount (\u20a6)");
        etAmount.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefills the field with the balance rounded to whole units by %.0f, so 750.40 appears as
        // "750".
        etAmount.setText(String.format(Locale.US, "%.0f", currentBalance));
        box.addView(etAmount);

        EditText etAccountNumber = new EditText(this);
        etAccountNumber.setHint("Account number (10 digits)");
        etAccountNumber.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        etAccountNumber.setMaxLines(1);
        box.addView(etAccountNumber);

        EditText etAccountName = new EditText(this);
        etAccountName.setHint("Account name (as on bank)");
        etAccountName.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        box.addView(etAccountName);

        EditText etBankName = new EditText(this);
        etBankName.setHint("Bank name (e.g. Access Bank)");
        etBankName.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        box.addView(etBankName);

        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("Withdraw Earnings")
                .setMessage(String.format(Locale.US,
                        "Available: \u20a6%,.2f   \u00b7   Minimum: \u20a6500.00",
                        currentBalance))
                .setView(box)
                .setPositiveButton("Submit Request", null) // override below to prevent auto-close
                .setNegativeButton("Cancel", null)
                .create();

        // The positive button only exists once the dialog is shown, so its listener is installed
        // here. Each early return below leaves the dialog open so the user can correct the input.
        dialog.setOnShowListener(di -> {
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                String amountStr = etAmount.getText().toString().trim();
                String acctNum = etAccountNumber.getText().toString().trim();
                String acctName = etAccountName.getText().toString().trim();
                String bankName = etBankName.getText().toString().trim();

                // An empty or unparseable amount stays 0, so it fails the minimum check below.
                double amount = 0;
                try {
                    amount = Double.parseDouble(amountStr);
                } catch (Exception ignored) {
                }

                if (amount < MIN_WITHDRAWAL) {
                    Toast.makeText(this, "Minimum withdrawal is \u20a6500.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (amount > currentBalance) {
                    Toast.makeText(this, "Amount exceeds available balance.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked. The number input type limits the keyboard but the
                // value is not parsed.
                if (acctNum.length() != 10) {
                    Toast.makeText(this, "Account number must be 10 digits.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The account name and bank name must each be at least three characters after
                // trimming.
                if (TextUtils.isEmpty(acctName) || acctName.length() < 3) {
                    Toast.makeText(this, "Enter account name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(bankName) || bankName.length() < 3) {
                    Toast.makeText(this, "Enter bank name.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Hides the keyboard before submitting; any failure here is ignored because it
                // does not affect the request.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(box.getWindowToken(), 0);
                } catch (Exception ignored) {
                }

                submitWithdrawal(amount, acctNum, acctName, bankName, dialog);
            });
        });

        dialog.show();
    }

    private void submitWithdrawal(double amount, String acctNum, String acctName, String bankName, android.app.AlertDialog dialog) {
        // Reads the code from the session again rather than relying on isLoggedIn, so a session
        // cleared while the dialog is open leads to the login prompt.
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) {
            promptLogin();
            return;
        }

        // Disabling the button stops further clicks from sending a second request while this one
        // is in flight.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setText("Submitting...");

        WithdrawRequest req = new WithdrawRequest(code, amount, acctNum, acctName, bankName);
        ApiClient.getApi().submitWithdrawal(req).enqueue(new Callback<WithdrawResponse>() {
            @Override
            public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> resp) {
                WithdrawResponse body = resp.body();
                // Success requires an HTTP success code, a body, and a status of "success"
                // ignoring case.
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    Toast.makeText(ReferralActivity.this,
                            body.message != null ? body.message : "Withdrawal request submitted.",
                            Toast.LENGTH_LONG).show();
                    dialog.dismiss();

                    // Refresh wallet display from server response, then reload referrals list
                    if (body.data != null) {
                        // Updates the balance and the pending text from the response right away.
                        // The loadData call that follows refetches everything and overwrites these
                        // values when its reply arrives.
                        currentBalance = body.data.newBalance;
                        tvWalletBalance.setText(String.format(Locale.US, "\u20a6%,.2f", currentBalance));
                        if (tvPending != null) {
                            tvPending.setVisibility(View.VISIBLE);
                            tvPending.setText(String.format(Locale.US,
                                    "\u20a6%,.2f pending withdrawal", body.data.amount));
                        }
                    }
                    loadData();
                } else {
                    String msg = "Could not submit withdrawal.";
                    if (body != null && body.message != null) msg = body.message;
                    Toast.makeText(ReferralActivity.this, msg, Toast.LENGTH_LONG).show();
                    // On rejection or network failure the dialog is closed, so the user must
                    // reopen it and enter the details again.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<WithdrawResponse> call, Throwable t) {
                Toast.makeText(ReferralActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
    }

    /** Sends the guest user to Login, with a return destination back to Profile. */
    private void promptLogin() {
        new AlertDialog.Builder(this)
                .setTitle("Login to Continue")
                .setMessage("You need to be logged in with your exam code to earn referral rewards.")
                .setPositiveButton("Login", (d, w) -> {
                    // Passes "next" set to "profile" to LoginActivity, and finishes this screen so
                    // Back does not return to the guest view.
                    Intent i = new Intent(this, LoginActivity.class);
                    i.putExtra("next", "profile");
                    startActivity(i);
                    finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void copyText(String text, String msg) {
        // Does nothing for a null or empty text. The click handler already routes the empty-code
        // case to the login prompt before calling this.
        if (text == null || text.isEmpty()) return;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Referral", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private ReferralAdapter adapter;
}
