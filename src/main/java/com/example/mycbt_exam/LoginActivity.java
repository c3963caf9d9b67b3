/*
 * Signs a user in by email and password or by fingerprint, or hands off to code-based sign-in,
 * then sends them to the next screen. attemptLogin checks locally cached credentials first and
 * calls the server only when they do not match. A successful server reply is saved to the session
 * and cached for later offline sign-in, and may lead to a fingerprint enrollment offer before
 * routing. The "next" and "minimal_login" intent extras, read once in onCreate, decide where
 * routeAfterLogin goes, and every branch of routeAfterLogin finishes this activity.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";

    private EditText etEmail, etPassword;
    private ImageView btnTogglePassword;
    private TextView tvForgotPassword, tvCreateAccount;
    private MaterialButton btnLogin, btnLoginWithCode, btnFingerprint;
    private ProgressBar progressBar;

    private SessionManager session;
    private LocalCredentialManager localCred;
    private GuestTracker guestTracker;
    /**
     * Starts false to match the masked password field; togglePasswordVisibility flips it and
     * switches the input type to match.
     */
    private boolean passwordVisible = false;
    /**
     * Value of the "next" extra, or null when it is absent; routeAfterLogin treats null and
     * unknown values as the home route.
     */
    private String nextAction;
    /**
     * Set from the "minimal_login" extra; when true, routeAfterLogin takes the exam flow whatever
     * nextAction holds.
     */
    private boolean minimalMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the saved theme is in place before any views are
        // inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        session = new SessionManager(this);
        localCred = new LocalCredentialManager(this);
        guestTracker = new GuestTracker(this);
        nextAction = getIntent().getStringExtra("next");
        minimalMode = getIntent().getBooleanExtra("minimal_login", false);
        Log.d(TAG, "LoginActivity started. nextAction = " + nextAction);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnTogglePassword = findViewById(R.id.btnTogglePassword);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        tvCreateAccount = findViewById(R.id.tvCreateAccount);
        btnLogin = findViewById(R.id.btnLogin);
        btnLoginWithCode = findViewById(R.id.btnLoginWithCode);
        btnFingerprint = findViewById(R.id.btnFingerprint);
        progressBar = findViewById(R.id.progressBar);

        // Pre-fill remembered email if any
        String savedEmail = session.getEmail();
        // The session email wins; the cached credential email is used only when the session has
        // none.
        if (TextUtils.isEmpty(savedEmail)) savedEmail = localCred.getEmail();
        if (!TextUtils.isEmpty(savedEmail)) etEmail.setText(savedEmail);

        // Visibility toggle
        btnTogglePassword.setOnClickListener(v -> togglePasswordVisibility());

        // Login
        btnLogin.setOnClickListener(v -> attemptLogin());

        // Login with code
        btnLoginWithCode.setOnClickListener(v -> openCodeLogin());

        // Fingerprint (shown only if enrolled & available)
        btnFingerprint.setOnClickListener(v -> attemptFingerprintLogin());

        // Navigation
        tvForgotPassword.setOnClickListener(v -> {
            Intent i = new Intent(this, ForgotPasswordActivity.class);
            // Passes on whatever is typed, trimmed, so the reset screen can start with it, even
            // when it is empty.
            i.putExtra("prefill_email", etEmail.getText().toString().trim());
            startActivity(i);
        });
        tvCreateAccount.setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
        });

        // Auto-route if already logged in
        if (session.isLoggedIn() && !session.getApplicationCode().isEmpty() && hasQuestionsCached()) {
            // All three checks must pass; a logged-in session with no code or no cached questions
            // leaves the form on screen.
            Log.d(TAG, "Already logged in and cached — auto-routing");
            routeAfterLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so that enrollment or sensor changes made elsewhere show when
        // the user comes back.
        refreshFingerprintVisibility();
    }

    private void refreshFingerprintVisibility() {
        boolean show = localCred.isFingerprintEnrolled() && FingerprintHelper.isAvailable(this);
        btnFingerprint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            btnTogglePassword.setImageResource(R.drawable.ic_eye_on);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            btnTogglePassword.setImageResource(R.drawable.ic_eye_off);
        }
        // Puts the cursor after the last character so typing continues at the end after the input
        // type changes.
        etPassword.setSelection(etPassword.getText().length());
    }

    private void openCodeLogin() {
        Intent i = new Intent(this, CodeLoginActivity.class);
        // Forwards both routing extras so code sign-in can route the same way; finish() keeps Back
        // from returning to this form.
        if (nextAction != null) i.putExtra("next", nextAction);
        if (minimalMode) i.putExtra("minimal_login", true);
        startActivity(i);
        finish();
    }

    private void attemptFingerprintLogin() {
        FingerprintHelper.authenticate(this, new FingerprintHelper.Callback() {
            @Override
            public void onSuccess() {
                String code = session.getApplicationCode();
                // The session code is preferred and the cached credential code is the fallback;
                // with neither, biometrics alone cannot sign in.
                if (code == null || code.isEmpty()) code = localCred.getCode();
                if (code == null || code.isEmpty()) {
                    Toast.makeText(LoginActivity.this,
                            "No saved account. Please sign in once with your password.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Already authenticated by biometrics; keep the session alive offline.
                session.setApplicationCode(code);
                // Builds a local token from the code, so code ABC123 gives "OFFLINE_ABC123", the
                // same form the offline password path uses.
                session.setToken("OFFLINE_" + code);
                guestTracker.reset();
                Toast.makeText(LoginActivity.this, "Welcome back!", Toast.LENGTH_SHORT).show();
                routeAfterLogin();
            }

            @Override
            public void onFailed(String reason) {
                // A failed or cancelled scan is only logged, and the form stays as it was.
                Log.d(TAG, "Fingerprint failed: " + reason);
            }
        });
    }

    private void attemptLogin() {
        String email = etEmail.getText().toString().trim();
        String pass = etPassword.getText().toString();

        // Empty or malformed addresses are rejected before any local or server lookup.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only length is checked, and the password is not trimmed, so spaces count: a
        // five-character entry is refused here.
        if (pass.length() < 6) {
            Toast.makeText(this, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
            return;
        }

        // 1) Try OFFLINE credentials first — instant, no network needed
        String offlineCode = localCred.verifyEmailPassword(email, pass);
        // verifyEmailPassword returns the saved application code on a match and null otherwise; a
        // match signs in with no network call.
        if (offlineCode != null) {
            Log.d(TAG, "Offline login success for " + email);
            session.setApplicationCode(offlineCode);
            session.setEmail(email);
            session.setToken("OFFLINE_" + offlineCode);
            guestTracker.reset();
            Toast.makeText(this, "Signed in offline", Toast.LENGTH_SHORT).show();
            routeAfterLogin();
            return;
        }

        // 2) Otherwise try the server
        setLoading(true);
        String fp = DeviceUtils.getFingerprint(this);
        PasswordLoginRequest req = new PasswordLoginRequest(email, pass, fp);

        ApiClient.getApi().loginEmail(req).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> resp) {
                // Cleared first so that every return below leaves the buttons usable again.
                setLoading(false);
                LoginResponse body = resp.body();
                // An HTTP error or an empty body shows the server's message when a body with one
                // exists, and a generic message otherwise.
                if (!resp.isSuccessful() || body == null) {
                    String msg = "Sign-in failed. Please check your details.";
                    if (body != null && body.message != null) msg = body.message;
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                    return;
                }
                // An HTTP success can still refuse sign-in: the status must equal "success"
                // ignoring case, and a user must be present.
                if (!"success".equalsIgnoreCase(body.status) || body.user == null) {
                    Toast.makeText(LoginActivity.this,
                            body.message != null ? body.message : "Sign-in failed",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // Expiry check
                if (body.user.expiryDate != null && !body.user.expiryDate.isEmpty()) {
                    // The date is parsed as yyyy-MM-dd, which gives midnight at the start of that
                    // day, so sign-in is refused from the start of the expiry day. An unparseable
                    // value is swallowed and sign-in goes on.
                    try {
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date expiry = fmt.parse(body.user.expiryDate);
                        if (expiry != null && expiry.before(new Date())) {
                            Toast.makeText(LoginActivity.this,
                                    "Your account has expired. Please renew.", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception ignored) {}
                }

                // Runs only after the expiry check, so an expired account saves nothing locally.
                session.saveSession(body.user, body.token);
                session.setEmail(email);
                session.setPhone(body.user.phone != null ? body.user.phone : "");
                // Cache credentials for offline sign-in later
                localCred.saveCredentials(body.user, pass);
                // The code-based cache and the background sync both need an application code, so
                // they are skipped when the server sends none.
                if (body.user.applicationCode != null) {
                    LocalCodeManager.saveFromServer(LoginActivity.this, body.user);
                    SubmissionSyncWorker.enqueue(LoginActivity.this, body.user.applicationCode);
                }
                guestTracker.reset();
                Toast.makeText(LoginActivity.this, "Welcome " + body.user.fullName, Toast.LENGTH_SHORT).show();
                // When the enrollment dialog is shown, its buttons call routeAfterLogin instead,
                // so routing happens only once.
                if (!offerFingerprintEnrollment()) routeAfterLogin();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                setLoading(false);
                Log.e(TAG, "Email login failed", t);
                String msg = t.getMessage() != null ? t.getMessage() : "";
                // Offline is detected by matching lowercase substrings in the exception message;
                // any other failure shows the raw message.
                if (msg.toLowerCase().contains("unable to resolve host")
                        || msg.toLowerCase().contains("failed to connect")) {
                    Toast.makeText(LoginActivity.this,
                            "You're offline. Please check your internet and try again.\n"
                                    + "First-time sign-in needs a connection.",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this,
                            "Network error: " + msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Returns true when the offer is shown; the user's choice then routes on. */
    private boolean offerFingerprintEnrollment() {
        // Returning false here tells the caller to route straight away, because no dialog will do
        // it.
        if (localCred.isFingerprintEnrolled()) return false;
        if (!FingerprintHelper.isAvailable(this)) return false;
        new AlertDialog.Builder(this)
                .setTitle("Enable Fingerprint Login?")
                .setMessage("Sign in faster next time with your fingerprint.")
                .setPositiveButton("Enable", (d, w) -> enrollFingerprint())
                .setNegativeButton("Not now", (d, w) -> routeAfterLogin())
                .show();
        return true;
    }

    private void enrollFingerprint() {
        FingerprintHelper.authenticate(this, new FingerprintHelper.Callback() {
            @Override
            public void onSuccess() {
                // The enrollment flag is kept both in the credential cache, which
                // refreshFingerprintVisibility reads, and in the session.
                localCred.setFingerprintEnrolled(true);
                session.setBiometricEnabled(true);
                refreshFingerprintVisibility();
                Toast.makeText(LoginActivity.this, "Fingerprint login enabled ✓", Toast.LENGTH_SHORT).show();
                routeAfterLogin();
            }
            @Override
            public void onFailed(String reason) {
                Log.d(TAG, "Enrollment cancelled: " + reason);
                // A single unmatched finger leaves the dialog open for another try.
                if (!FingerprintHelper.NOT_RECOGNIZED.equals(reason)) routeAfterLogin();
            }
        });
    }

    /** Routes to the right place after a successful login. */
    private void routeAfterLogin() {
        // The exam flow runs for minimal mode or next = "select_subjects", and checks this before
        // any other nextAction value.
        boolean examFlow = minimalMode || "select_subjects".equals(nextAction);
        if (examFlow) {
            // With cached subjects and questions it loads data and opens subject selection;
            // without them LoadingActivity opens to get them first.
            if (hasQuestionsCached()) {
                DataLoader.reset();
                DataLoader.load(this);
                startActivity(new Intent(this, SelectSubjectsActivity.class));
            } else {
                startActivity(new Intent(this, LoadingActivity.class));
            }
            finish();
            return;
        }

        // Both "history" and "analysis" open the same history screen.
        if ("history".equals(nextAction) || "analysis".equals(nextAction)) {
            startActivity(new Intent(this, TrackHistoryActivity.class));
            finish();
            return;
        }

        if ("profile".equals(nextAction)) {
            Log.d(TAG, "Routing to ProfileActivity");
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
            return;
        }

        // Any other nextAction, including null, loads data and opens the home screen.
        DataLoader.reset();
        DataLoader.load(this);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnLogin.setEnabled(!loading);
        // Turns off clickability as well as the enabled state, so the main button ignores taps
        // while a request runs.
        btnLogin.setClickable(!loading);
        btnLoginWithCode.setEnabled(!loading);
        btnFingerprint.setEnabled(!loading);
    }

    /**
     * Both the subject table and the question table must be non-empty. Any exception counts as not
     * cached, which sends the exam flow to LoadingActivity and stops the auto-route in onCreate.
     */
    private boolean hasQuestionsCached() {
        try {
            return AppDatabase.get(this).subjectDao().count() > 0
                    && AppDatabase.get(this).questionDao().countAll() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
