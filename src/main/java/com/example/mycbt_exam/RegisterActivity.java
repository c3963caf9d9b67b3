/*
 * Runs a two-stage sign-up screen: the form is checked locally, sent to the server with a device
 * fingerprint, and on success the screen swaps to a code-entry panel for the submitted email. The
 * field pendingEmail links the stages. It is set only after a successful form submission, read by
 * verify and resend, and cleared when the user returns to the form. Retrofit callbacks reset the
 * loading state first. They then parse either the normal or the error body, so server rejections
 * sent with a non-2xx status still reach the field-error mapping.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two-step registration:
 *   1. Form (name, email, phone, password, confirm) is submitted to the server,
 *      which sends a 6-digit code to the given email.
 *   2. OTP entry is verified; on success the returned session is stored and
 *      the user is taken to the home screen.
 *
 * After verification the token and user are stored, the code is cached locally
 * and fingerprint enrollment is left off.
 */
public class RegisterActivity extends AppCompatActivity {

    private static final String TAG = "RegisterActivity";

    // ── Step 1 (form) views ─────────────────────────────────────
    private LinearLayout  panelForm, panelVerify;
    private EditText      etName, etEmail, etPhone, etPassword, etConfirm;
    private ImageView     btnTogglePass1, btnTogglePass2;
    private TextView      tvErrName, tvErrEmail, tvErrPhone, tvErrPassword, tvErrConfirm;
    private TextView      tvBackToLogin;
    private MaterialButton btnRegister;
    private ProgressBar   regProgress;

    // ── Step 2 (OTP) views ──────────────────────────────────────
    private EditText      etOtp;
    private TextView      tvErrOtp, tvVerifySubtitle, tvResend, tvBackToForm;
    private MaterialButton btnVerify;
    private ProgressBar   verifyProgress;

    private SessionManager session;
    /**
     * Track whether each password field shows plain text; togglePass1 and togglePass2 flip these
     * and set the input type and eye icon from the new value.
     */
    private boolean pass1Visible = false;
    private boolean pass2Visible = false;
    /**
     * Empty means no form has been accepted yet; resendOtp returns early in that state, while
     * attemptVerify sends whatever value it holds.
     */
    private String  pendingEmail = ""; // set after step 1, used for verify + resend

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and setContentView so the inflated
        // layout uses it.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        session = new SessionManager(this);

        // ── Bind views ──────────────────────────────────────────
        panelForm         = findViewById(R.id.panelForm);
        panelVerify       = findViewById(R.id.panelVerify);

        etName            = findViewById(R.id.etRegName);
        etEmail           = findViewById(R.id.etRegEmail);
        etPhone           = findViewById(R.id.etRegPhone);
        etPassword        = findViewById(R.id.etRegPassword);
        etConfirm         = findViewById(R.id.etRegConfirm);
        etOtp             = findViewById(R.id.etOtp);

        btnTogglePass1    = findViewById(R.id.btnTogglePass1);
        btnTogglePass2    = findViewById(R.id.btnTogglePass2);

        tvErrName         = findViewById(R.id.tvErrName);
        tvErrEmail        = findViewById(R.id.tvErrEmail);
        tvErrPhone        = findViewById(R.id.tvErrPhone);
        tvErrPassword     = findViewById(R.id.tvErrPassword);
        tvErrConfirm      = findViewById(R.id.tvErrConfirm);
        tvErrOtp          = findViewById(R.id.tvErrOtp);
        tvBackToLogin     = findViewById(R.id.tvBackToLogin);

        tvVerifySubtitle  = findViewById(R.id.tvVerifySubtitle);
        tvResend          = findViewById(R.id.tvResend);
        tvBackToForm      = findViewById(R.id.tvBackToForm);

        btnRegister       = findViewById(R.id.btnRegister);
        btnVerify         = findViewById(R.id.btnVerify);
        regProgress       = findViewById(R.id.regProgress);
        verifyProgress    = findViewById(R.id.verifyProgress);

        // ── Listeners ───────────────────────────────────────────
        btnRegister.setOnClickListener(v -> attemptRegister());
        // Going back to login just closes this screen, returning to the previous activity in the
        // back stack.
        tvBackToLogin.setOnClickListener(v -> finish());
        btnTogglePass1.setOnClickListener(v -> togglePass1());
        btnTogglePass2.setOnClickListener(v -> togglePass2());

        btnVerify.setOnClickListener(v -> attemptVerify());
        tvResend.setOnClickListener(v -> resendOtp());
        // Returning to the form also clears pendingEmail, so resend stays inactive until the form
        // is accepted again.
        tvBackToForm.setOnClickListener(v -> showFormPanel());

        // ── Clear error on edit ─────────────────────────────────
        clearErrorOnEdit(etName,     tvErrName);
        // Each field hides its own error label as soon as its text changes, so a message from the
        // last check does not stay beside corrected input.
        clearErrorOnEdit(etEmail,    tvErrEmail);
        clearErrorOnEdit(etPhone,    tvErrPhone);
        clearErrorOnEdit(etPassword, tvErrPassword);
        clearErrorOnEdit(etConfirm,  tvErrConfirm);
        clearErrorOnEdit(etOtp,      tvErrOtp);
    }

    // ── UI helpers ──────────────────────────────────────────────

    private void clearErrorOnEdit(EditText field, TextView errorView) {
        // Only onTextChanged acts, hiding the label on any change, including ones made through
        // setText; the visibility check skips the call when the label is already hidden.
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {
                if (errorView.getVisibility() == View.VISIBLE) errorView.setVisibility(View.GONE);
            }
            public void afterTextChanged(Editable s) {}
        });
    }

    private void togglePass1() {
        pass1Visible = !pass1Visible;
        // The variation is ORed with TYPE_CLASS_TEXT because a password variation only applies
        // within the text class.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | (pass1Visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        btnTogglePass1.setImageResource(pass1Visible ? R.drawable.ic_eye_on : R.drawable.ic_eye_off);
        // The cursor is put back at the end of the text after the input type change.
        etPassword.setSelection(etPassword.getText().length());
    }

    private void togglePass2() {
        pass2Visible = !pass2Visible;
        // Same as togglePass1, but for the confirm field and its own flag.
        etConfirm.setInputType(InputType.TYPE_CLASS_TEXT
                | (pass2Visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        btnTogglePass2.setImageResource(pass2Visible ? R.drawable.ic_eye_on : R.drawable.ic_eye_off);
        etConfirm.setSelection(etConfirm.getText().length());
    }

    // ── Step 1: submit form ─────────────────────────────────────

    private void attemptRegister() {
        // Errors from the previous attempt, including the code field's, are hidden before the
        // checks run.
        clearAllErrors();

        String name    = etName.getText().toString().trim();
        String email   = etEmail.getText().toString().trim();
        String phone   = etPhone.getText().toString().trim();
        // Passwords are not trimmed, so leading or trailing spaces count toward the length and
        // must match exactly in the confirm field.
        String pass    = etPassword.getText().toString();
        String confirm = etConfirm.getText().toString();

        // Every check runs instead of stopping at the first failure, so all invalid fields show
        // their messages together.
        boolean ok = true;
        // Length is measured after trimming: "Al" (2 characters) fails, "Ali" passes.
        if (name.length() < 3) { showError(tvErrName, "Please enter your full name"); ok = false; }
        if (TextUtils.isEmpty(email)) { showError(tvErrEmail, "Email is required"); ok = false; }
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(tvErrEmail, "That doesn't look like a valid email"); ok = false;
        }
        if (TextUtils.isEmpty(phone)) { showError(tvErrPhone, "Phone number is required"); ok = false; }
        else {
            // Only digits are counted, so separators and a leading plus are ignored: "+1 (555)
            // 123-4567" leaves 11 digits and passes, while "555-1234" leaves 7 and fails. The
            // trimmed raw string, not the digits, is what the server receives.
            String digits = phone.replaceAll("[^0-9]", "");
            if (digits.length() < 10 || digits.length() > 15) {
                showError(tvErrPhone, "Enter a valid phone number (10–15 digits)"); ok = false;
            }
        }
        if (pass.length() < 6) { showError(tvErrPassword, "Password must be at least 6 characters"); ok = false; }
        // This is checked even when the password is too short, so both messages can show at once.
        if (!pass.equals(confirm)) { showError(tvErrConfirm, "Passwords do not match"); ok = false; }
        if (!ok) return;

        // Disabling the button while the request is out blocks a second submission until a reply
        // or failure re-enables it.
        setFormLoading(true);
        String fingerprint = DeviceUtils.getFingerprint(this);
        RegisterRequest req = new RegisterRequest(email, phone, pass, fingerprint);
        // The request constructor takes no name, so it is set on the field after construction.
        req.fullName = name; // include name in payload
        ApiClient.getApi().register(req).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                // Loading is cleared before any outcome is handled, so the button comes back
                // whether the reply is a success, an error or unparseable.
                setFormLoading(false);
                SimpleResponse body = parseSimpleResponse(resp);
                if (body == null) {
                    Toast.makeText(RegisterActivity.this,
                            "Server error. Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                // The status is compared ignoring case; anything else, including a missing status,
                // goes to the error mapping.
                if ("success".equalsIgnoreCase(body.status)) {
                    // The email captured at submit time becomes pendingEmail, not the field's
                    // later text, so edits to the hidden form do not change which address the code
                    // is checked against.
                    pendingEmail = email;
                    tvVerifySubtitle.setText("Enter the 6-digit code we sent to " + email);
                    showVerifyPanel();
                } else {
                    handleServerError(body);
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                setFormLoading(false);
                Log.e(TAG, "register failed", t);
                Toast.makeText(RegisterActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses a SimpleResponse from either success body or error body.
     */
    private SimpleResponse parseSimpleResponse(Response<SimpleResponse> resp) {
        // A present success body is returned as is. Otherwise the error body is read as JSON of
        // the same shape, so a rejection with a non-2xx status still yields its status, code and
        // message. The result is null when neither body exists or the error body cannot be read or
        // parsed.
        if (resp.body() != null) return resp.body();
        if (resp.errorBody() != null) {
            try {
                // string() consumes the error body, so it can be read only once per response.
                String json = resp.errorBody().string();
                Log.d(TAG, "errorBody: " + json);
                return new Gson().fromJson(json, SimpleResponse.class);
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse errorBody", e);
            }
        }
        return null;
    }

    /**
     * Parses a LoginResponse from either success body or error body.
     */
    private LoginResponse parseLoginResponse(Response<LoginResponse> resp) {
        // Same two-source parsing as parseSimpleResponse, typed for the verify endpoint's reply.
        if (resp.body() != null) return resp.body();
        if (resp.errorBody() != null) {
            try {
                String json = resp.errorBody().string();
                Log.d(TAG, "errorBody: " + json);
                return new Gson().fromJson(json, LoginResponse.class);
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse errorBody", e);
            }
        }
        return null;
    }

    /**
     * Maps server error codes to inline field errors.
     */
    private void handleServerError(SimpleResponse body) {
        // A missing code becomes the empty string so the switch falls to default instead of
        // throwing on null; a missing message gets a generic fallback.
        String code = body.code != null ? body.code : "";
        String msg  = body.message != null ? body.message : "Registration failed";

        // Codes tied to a field put the message under that field, while mail, database and unknown
        // codes show it as a toast. For example, code "phone_exists" with message "Phone already
        // used" appears under the phone field.
        switch (code) {
            case "email_exists":
            case "email_invalid":
            case "email_empty":
                showError(tvErrEmail, msg); break;
            case "phone_exists":
            case "phone_invalid":
            case "phone_empty":
                showError(tvErrPhone, msg); break;
            case "name_invalid":
                showError(tvErrName, msg); break;
            case "password_weak":
                showError(tvErrPassword, msg); break;
            case "mail_config":
            case "mail_failed":
            case "db_error":
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show(); break;
            default:
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show(); break;
        }
    }

    // ── Step 2: verify OTP ──────────────────────────────────────

    private void attemptVerify() {
        // Only the code's own error label is hidden here; form errors are left as they are.
        tvErrOtp.setVisibility(View.GONE);
        String otp = etOtp.getText().toString().trim();
        // Only the length is checked, after trimming, so six non-digit characters are still sent
        // to the server as typed.
        if (otp.length() != 6) {
            showError(tvErrOtp, "Enter the 6-digit code we sent you");
            return;
        }

        setVerifyLoading(true);
        // The request pairs pendingEmail with the entered code and a fingerprint read again from
        // DeviceUtils.
        String fingerprint = DeviceUtils.getFingerprint(this);
        VerifyRegistrationRequest req =
                new VerifyRegistrationRequest(pendingEmail, otp, fingerprint);

        ApiClient.getApi().verifyRegistration(req).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> resp) {
                setVerifyLoading(false);
                LoginResponse body = parseLoginResponse(resp);
                if (body == null) {
                    Toast.makeText(RegisterActivity.this, "Verification failed. Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Success also requires a user object; a success status without one goes to the
                // message branch as a failure.
                if ("success".equalsIgnoreCase(body.status) && body.user != null) {
                    // Save session
                    session.saveSession(body.user, body.token);
                    // The stored email is pendingEmail from step 1, and the phone is stored only
                    // when the server returned one.
                    session.setEmail(pendingEmail);
                    if (body.user.phone != null) session.setPhone(body.user.phone);

                    // Save access code locally
                    LocalCodeManager.saveFromServer(RegisterActivity.this, body.user);
                    // The user's code is written to both local stores, and fingerprint enrollment
                    // is explicitly set off so the new account starts without it.
                    LocalCredentialManager lcm = new LocalCredentialManager(RegisterActivity.this);
                    lcm.saveCodeOnly(body.user);
                    // No fingerprint enrolled yet
                    lcm.setFingerprintEnrolled(false);

                    Toast.makeText(RegisterActivity.this,
                            "Account created! Buy an exam code to take exams.", Toast.LENGTH_LONG).show();

                    Intent i = new Intent(RegisterActivity.this, HomeActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the task's back stack, so Back from home
                    // does not return to registration or login.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                } else {
                    String msg = body.message != null ? body.message : "Verification failed";
                    // A message containing "code" in any case is shown under the code field. For
                    // example, "Invalid or expired code" goes inline, while "Account not found"
                    // becomes a toast.
                    if (msg.toLowerCase().contains("code")) {
                        showError(tvErrOtp, msg);
                    } else {
                        Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                setVerifyLoading(false);
                Toast.makeText(RegisterActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void resendOtp() {
        // Without an accepted email there is no address to resend to, so the tap is ignored.
        if (TextUtils.isEmpty(pendingEmail)) return;
        // The link is disabled and relabelled while the request runs, and both callbacks restore
        // it, so repeated taps cannot send again meanwhile.
        tvResend.setEnabled(false);
        tvResend.setText("Sending…");
        // The resend endpoint takes the same single-email request type used for password recovery.
        ForgotPasswordRequest req = new ForgotPasswordRequest(pendingEmail);
        ApiClient.getApi().resendRegistrationOtp(req).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                tvResend.setEnabled(true);
                tvResend.setText("Didn't get the code? Resend");
                SimpleResponse body = parseSimpleResponse(resp);
                // Any reply is shown as a toast, including an unparseable one or an error status;
                // without a message it falls back to "Code resent".
                String msg = (body != null && body.message != null) ? body.message : "Code resent";
                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                tvResend.setEnabled(true);
                tvResend.setText("Didn't get the code? Resend");
                Toast.makeText(RegisterActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    // ── Panel switching ─────────────────────────────────────────

    private void showFormPanel() {
        panelForm.setVisibility(View.VISIBLE);
        panelVerify.setVisibility(View.GONE);
        // Clearing pendingEmail means resend does nothing until the form is submitted successfully
        // again.
        pendingEmail = "";
    }

    private void showVerifyPanel() {
        panelForm.setVisibility(View.GONE);
        panelVerify.setVisibility(View.VISIBLE);
    }

    // ── Error / loading helpers ─────────────────────────────────

    private void showError(TextView errorView, String message) {
        // A null label is ignored rather than causing a crash.
        if (errorView == null) return;
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void clearAllErrors() {
        tvErrName.setVisibility(View.GONE);
        tvErrEmail.setVisibility(View.GONE);
        tvErrPhone.setVisibility(View.GONE);
        tvErrPassword.setVisibility(View.GONE);
        tvErrConfirm.setVisibility(View.GONE);
        tvErrOtp.setVisibility(View.GONE);
    }

    /**
     * Only the button is disabled; the form fields stay editable while the request runs.
     */
    private void setFormLoading(boolean loading) {
        regProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnRegister.setEnabled(!loading);
    }

    private void setVerifyLoading(boolean loading) {
        verifyProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnVerify.setEnabled(!loading);
    }
}
