/*
 * Signs a candidate in with a 12-character code and sends them to the next screen. A tap on the
 * login button runs attemptLogin. It tries saved offline credentials, then the local code store,
 * then a soft login for expired or exhausted local codes, and only then the server. Every branch
 * that succeeds writes into the shared SessionManager and ends in routeAfterLogin, which picks the
 * destination from the "next" and "minimal_login" extras read in onCreate. Server failures are
 * sorted by HTTP status and by keywords in the message: device conflicts go to a dialog, and
 * expired or used codes go to softLoginInvalidCode.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeLoginActivity extends AppCompatActivity {

    private static final String TAG = "CodeLoginActivity";

    private TextInputEditText etCode;
    private FrameLayout btnLogin;
    private ImageView ivArrow;
    private ProgressBar progressBar;

    /**
     * Saved credentials that make the first, fully offline branch of attemptLogin possible. After
     * a server login succeeds, the code is stored here again.
     */
    private LocalCredentialManager localCred;

    /**
     * Value of the "next" extra. routeAfterLogin acts on "select_subjects", "history", "analysis"
     * and "profile"; any other value, or null, leads to HomeActivity.
     */
    private String nextAction;
    /**
     * Set by the "minimal_login" extra. When true, it forces the exam route whatever nextAction
     * holds.
     */
    private boolean minimalMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate so that it is in effect when the layout
        // is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The session must exist before any click listener can run, because every login branch
        // writes to it.
        session = new SessionManager(this);
        localCred = new LocalCredentialManager(this);

        nextAction = getIntent().getStringExtra("next");
        minimalMode = getIntent().getBooleanExtra("minimal_login", false);

        Log.d(TAG, "CodeLoginActivity started. nextAction = " + nextAction);

        etCode = findViewById(R.id.etCode);
        btnLogin = findViewById(R.id.btnLogin);
        ivArrow = findViewById(R.id.ivArrow);
        progressBar = findViewById(R.id.progressBar);
        TextView tvUseEmail = findViewById(R.id.tvUseEmail);

        // Login button handler
        btnLogin.setOnClickListener(v -> attemptLogin());

        // Switch to email login
        tvUseEmail.setOnClickListener(v -> {
            // Both routing extras are passed on, so the email login screen can send the user to
            // the same destination.
            android.content.Intent i = new android.content.Intent(
                    CodeLoginActivity.this,
                    LoginActivity.class
            );
            if (nextAction != null) i.putExtra("next", nextAction);
            if (minimalMode) i.putExtra("minimal_login", true);
            startActivity(i);
            finish();
        });

        // Prefill code if known (offline memory)
        String saved = localCred.getCode();
        // A previously saved code is prefilled so the user can sign in again with a single tap.
        if (!TextUtils.isEmpty(saved)) etCode.setText(saved);

        etCode.requestFocus();
    }

    /**
     * Shared session store that every login branch fills before routing. It is assigned in
     * onCreate, even though it is declared here.
     */
    private SessionManager session;

    private void attemptLogin() {
        // Input is trimmed and uppercased, and null text is treated as empty. For example, "
        // ab12cd34ef56 " becomes "AB12CD34EF56", which has 12 characters and passes the check
        // below.
        String code = etCode.getText() == null
                ? "" : etCode.getText().toString().trim().toUpperCase();

        // Any length other than 12 is rejected before any local or server lookup happens.
        if (TextUtils.isEmpty(code) || code.length() != 12) {
            Toast.makeText(this,
                    "Please enter a valid 12-character code",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 1) Offline via saved credentials
        if (localCred.verifyCode(code)) {
            session.setApplicationCode(code);
            session.setEmail(localCred.getEmail());
            session.setPhone(localCred.getPhone());
            // The offline token is "OFFLINE_" followed by the code. softLoginInvalidCode writes a
            // token in the same form.
            session.setToken("OFFLINE_" + code);
            Toast.makeText(this, "Signed in offline", Toast.LENGTH_SHORT).show();
            routeAfterLogin();
            return;
        }

        // 2) Local code validated
        LocalCodeManager.ValidationResult r =
                LocalCodeManager.validateOffline(this, code);

        // A valid code in the local store signs in with no network call, using the stored
        // CodeInfo.
        if (r != null && r.valid && r.info != null) {
            session.saveFromLocalCode(r.info);
            Toast.makeText(this,
                    "Welcome back, " + session.getFullName(),
                    Toast.LENGTH_SHORT).show();
            routeAfterLogin();
            return;
        }

        // The device check comes before the expired branch, so a code linked to another device is
        // never soft-logged-in, even when it has also expired.
        if (r != null && r.deviceMismatch) {
            showDeviceMismatchDialog(r.message);
            return;
        }

        // 3) Expired or exhausted code: still log in
        if (r != null && (r.expired || r.attemptsExhausted) && r.info != null) {
            session.saveFromLocalCode(r.info);
            String msg = r.expired
                    ? "Your code has expired."
                    : "You've reached the attempt limit for this code.";
            Toast.makeText(this,
                    msg + " Logging you in — full exam requires a new code.",
                    Toast.LENGTH_LONG).show();
            routeAfterLogin();
            return;
        }

        // 4) Server login
        setLoading(true);
        String fp = DeviceUtils.getFingerprint(this);
        LoginRequest req = new LoginRequest(code, fp);

        retrofit2.Call<LoginResponse> call =
                ApiClient.getApi().login(req);

        // Final copy of the code so the asynchronous callback can pass it to softLoginInvalidCode.
        final String enteredCode = code;
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> c,
                                   Response<LoginResponse> res) {
                setLoading(false);
                LoginResponse body = res.body();

                // A failed response's error body is parsed into the same LoginResponse so that the
                // server's message can be shown. If parsing fails, body stays null.
                if (body == null && res.errorBody() != null) {
                    try {
                        body = new Gson().fromJson(
                                res.errorBody().string(), LoginResponse.class);
                    } catch (Exception ignored) {}
                }

                if (!res.isSuccessful()) {
                    String msg = body != null && body.message != null
                            ? body.message
                            : "Could not verify code. Please try again.";

                    // HTTP 409, or any message containing "linked", is treated as a device
                    // conflict. This check runs before the keyword checks for expiry and attempts.
                    boolean isDeviceMismatch = res.code() == 409 ||
                            msg.toLowerCase().contains("linked");
                    if (isDeviceMismatch) {
                        showDeviceMismatchDialog(msg);
                        return;
                    }

                    String lower = msg.toLowerCase();
                    boolean exp = lower.contains("expire");
                    // Keyword matching on the lowercased message. For example, "Code already used"
                    // contains "used", so att is true and the user is soft-logged-in rather than
                    // shown an error.
                    boolean att = lower.contains("attempt") ||
                            lower.contains("exhaust") ||
                            lower.contains("used") ||
                            lower.contains("limit");
                    if (exp || att) {
                        softLoginInvalidCode(enteredCode, exp, att);
                        return;
                    }

                    Toast.makeText(CodeLoginActivity.this,
                            msg, Toast.LENGTH_LONG).show();
                    return;
                }

                // A response that counts as successful but carries no user cannot fill the
                // session, so it stops here.
                if (body == null || body.user == null) {
                    Toast.makeText(CodeLoginActivity.this,
                            "Server returned no data.", Toast.LENGTH_LONG).show();
                    return;
                }

                // A successful HTTP response whose status is not "success" (compared
                // case-insensitively) goes through the same keyword sorting as an HTTP failure.
                if (!"success".equalsIgnoreCase(body.status)) {
                    String msg = body.message != null
                            ? body.message
                            : "Login failed";
                    String lower = msg.toLowerCase();
                    boolean exp = lower.contains("expire");
                    boolean att = lower.contains("attempt") ||
                            lower.contains("exhaust") ||
                            lower.contains("used") ||
                            lower.contains("limit");
                    if (exp || att) {
                        softLoginInvalidCode(enteredCode, exp, att);
                        return;
                    }
                    Toast.makeText(CodeLoginActivity.this,
                            msg, Toast.LENGTH_LONG).show();
                    return;
                }

                // SUCCESS
                session.saveSession(body.user, body.token);
                localCred.saveCodeOnly(body.user);

                if (body.user.email != null) session.setEmail(body.user.email);
                if (body.user.phone != null) session.setPhone(body.user.phone);

                LocalCodeManager.saveFromServer(CodeLoginActivity.this, body.user);
                // Background sync is queued with the server's applicationCode, not with the text
                // the user typed.
                SubmissionSyncWorker.enqueue(CodeLoginActivity.this, body.user.applicationCode);

                Toast.makeText(CodeLoginActivity.this,
                        "Welcome " + body.user.fullName,
                        Toast.LENGTH_SHORT).show();

                routeAfterLogin();
            }

            @Override
            public void onFailure(Call<LoginResponse> c, Throwable t) {
                // Any transport failure is reported as an offline first use. The message assumes
                // the local branches above have already failed for this code.
                setLoading(false);
                android.util.Log.e(TAG, "Code login failed", t);
                Toast.makeText(CodeLoginActivity.this,
                        "You're offline and this code hasn't been used here before.\n" +
                                "Please connect once to activate it.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stores an expired or exhausted code locally and logs in with it anyway.
     */
    private void softLoginInvalidCode(String code, boolean expired, boolean attempts) {
        // Database and session errors are logged and swallowed. The user still sees the toast and
        // is routed, even if nothing was saved.
        try {
            CodeInfoDao dao = AppDatabase.get(this).codeInfoDao();
            CodeInfo c = dao.get(code);

            // With no stored row, a new one is created, keyed by the code the user entered.
            if (c == null) {
                c = new CodeInfo();
                c.applicationCode = code;
            }

            // Mark as valid for minimal access
            if (c.codeType == null || c.codeType.isEmpty()) c.codeType = "trial";
            if (c.fullName == null || c.fullName.trim().isEmpty()) c.fullName = "Candidate";
            c.isVerified = true;

            // The fingerprint is replaced when it is empty or "unknown_device". A real fingerprint
            // that is already stored is left as it is.
            if (c.deviceFingerprint == null || c.deviceFingerprint.isEmpty() ||
                    "unknown_device".equalsIgnoreCase(c.deviceFingerprint)) {
                c.deviceFingerprint = DeviceUtils.getFingerprint(this);
            }

            c.lastSyncedAt = System.currentTimeMillis();

            // Set status based on error type
            if (expired) {
                // An expiry date is filled in only when the row has none, so a stored expiry date
                // is kept.
                c.status = "expired";
                if (c.expiryDate == null || c.expiryDate.isEmpty()) {
                    c.expiryDate = "2000-01-01";
                }
            } else if (attempts) {
                c.status = "used";
                // An exhausted code ends with used equal to allowed. For example, allowed 0 and
                // used 0 become 1 and 1, and allowed 3 and used 1 become 3 and 3.
                if (c.attemptsAllowed <= 0) c.attemptsAllowed = 1;
                if (c.attemptsUsedLocal < c.attemptsAllowed) {
                    c.attemptsUsedLocal = c.attemptsAllowed;
                }
            }

            // Because the DAO uses INSERT OR REPLACE, this overwrites any existing row for the
            // code.
            dao.upsert(c);

            // Save session for minimal access
            session.setApplicationCode(code);
            session.setToken("OFFLINE_" + code);
            session.setAttemptsUsed(c.attemptsUsedLocal);

        } catch (Exception e) {
            android.util.Log.e(TAG, "softLoginInvalidCode failed", e);
        }

        // The wording depends only on expired. Callers always pass either expired or attempts as
        // true.
        String msg = expired
                ? "Code has expired. Logging you in — full exam requires a new code."
                : "Attempt limit reached. Logging you in — full exam requires a new code.";
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

        routeAfterLogin();
    }

    private void routeAfterLogin() {
        // Minimal mode or "select_subjects" means the user is heading into an exam.
        boolean examFlow = minimalMode || "select_subjects".equals(nextAction);

        if (examFlow) {
            // If subjects and questions are already cached, the user goes straight to subject
            // selection; otherwise LoadingActivity runs first.
            boolean hasData = hasQuestionsCached();
            if (hasData) {
                startActivity(new android.content.Intent(
                        CodeLoginActivity.this,
                        SelectSubjectsActivity.class));
            } else {
                startActivity(new android.content.Intent(
                        CodeLoginActivity.this,
                        LoadingActivity.class));
            }
            finish();
            return;
        }

        // "history" and "analysis" both open TrackHistoryActivity.
        if ("history".equals(nextAction) || "analysis".equals(nextAction)) {
            startActivity(new android.content.Intent(
                    CodeLoginActivity.this,
                    TrackHistoryActivity.class));
            finish();
            return;
        }

        if ("profile".equals(nextAction)) {
            Log.d(TAG, "Routing to ProfileActivity");
            startActivity(new android.content.Intent(
                    CodeLoginActivity.this,
                    ProfileActivity.class));
            finish();
            return;
        }

        // Only the default route resets and reloads DataLoader before opening HomeActivity.
        DataLoader.reset();
        DataLoader.load(this);

        startActivity(new android.content.Intent(
                CodeLoginActivity.this,
                HomeActivity.class));
        finish();
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // ivArrow is null-checked because it may be missing from the layout, whereas progressBar
        // and btnLogin are used without a check.
        if (ivArrow != null)
            ivArrow.setVisibility(loading ? View.GONE : View.VISIBLE);
        btnLogin.setEnabled(!loading);
        btnLogin.setClickable(!loading);
    }

    private boolean hasQuestionsCached() {
        // Both the subject count and the question count must be above zero. Any exception counts
        // as no cache, which routes to LoadingActivity.
        try {
            return AppDatabase.get(this).subjectDao().count() > 0
                    && AppDatabase.get(this).questionDao().countAll() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void showDeviceMismatchDialog(String message) {
        // The dialog cannot be dismissed by tapping outside it. The buy and retrieve buttons open
        // their screens without finishing this one, and Close only dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Code Already Linked")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Buy New Code",
                        (d, w) -> startActivity(
                                new android.content.Intent(
                                        CodeLoginActivity.this,
                                        BuyCodeActivity.class)))
                .setNeutralButton("Retrieve Codes",
                        (d, w) -> startActivity(
                                new android.content.Intent(
                                        CodeLoginActivity.this,
                                        RetrieveActivity.class)))
                .setNegativeButton("Close", null)
                .show();
    }
}
