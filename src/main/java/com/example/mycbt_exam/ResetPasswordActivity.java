/*
 * Collects the emailed code and a new password, checks them on the device, and posts them with the
 * address from the intent to the reset endpoint; a success status finishes the activity. A
 * separate link asks the forgot-password endpoint to send a new code to the same address.
 * setLoading wraps the reset call so the button can't send a second request while one is pending,
 * and every callback turns its control back on, whether it got an answer or a failure.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Second step of the password reset: the emailed code and the new password. */
public class ResetPasswordActivity extends AppCompatActivity {

    private EditText etOtp, etNewPassword, etConfirmPassword;
    private MaterialButton btnReset;
    private ProgressBar resetProgress;
    private TextView tvResendCode;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever theme it sets is already in
        // place when the layout inflates.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // The address ForgotPasswordActivity sent the code to; the reset and the resend both use it.
        email = getIntent().getStringExtra("email");
        // A missing extra becomes "", so the subtitle and both requests never see null; they then
        // carry an empty address.
        if (email == null) email = "";

        etOtp = findViewById(R.id.etOtp);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnReset = findViewById(R.id.btnReset);
        resetProgress = findViewById(R.id.resetProgress);
        tvResendCode = findViewById(R.id.tvResendCode);
        TextView tvResetSubtitle = findViewById(R.id.tvResetSubtitle);

        tvResetSubtitle.setText("Enter the 6-digit code we sent to " + email);
        btnReset.setOnClickListener(v -> attemptReset());
        tvResendCode.setOnClickListener(v -> resendCode());
        // Going back to login only finishes this screen and returns to whatever started it.
        findViewById(R.id.tvBackToLogin).setOnClickListener(v -> finish());
    }

    /** Checks the code and the new password on the device first, then asks the server to reset. */
    private void attemptReset() {
        // The code is trimmed and the password is not, so spaces in the password count toward its
        // length and must match the confirm field exactly.
        String otp = etOtp.getText().toString().trim();
        String pass = etNewPassword.getText().toString();
        // Only the length is checked here, so "abc123" passes and the server decides whether the
        // code is right.
        if (otp.length() != 6) {
            Toast.makeText(this, "Enter the 6-digit code we sent you", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pass.length() < 6) {
            Toast.makeText(this, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pass.equals(etConfirmPassword.getText().toString())) {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button before the call is what stops a second tap from sending a duplicate
        // reset while the first is pending.
        setLoading(true);
        ApiClient.getApi().resetPassword(new ResetPasswordRequest(email, otp, pass)).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                setLoading(false);
                SimpleResponse body = resp.body();
                // Success needs a 2xx reply, a parsed body and a status of "success" in any letter
                // case; a 200 carrying status "error" falls to the else branch and shows the
                // server's message.
                if (resp.isSuccessful() && body != null && "success".equalsIgnoreCase(body.status)) {
                    Toast.makeText(ResetPasswordActivity.this,
                            "Password reset. Please sign in with your new password.", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A non-2xx reply usually has no parsed body, so the fixed fallback text is
                    // shown then.
                    Toast.makeText(ResetPasswordActivity.this,
                            body != null && body.message != null ? body.message : "Could not reset password. Please try again.",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Turned back on here too, otherwise a network error would leave the button
                // disabled for good.
                setLoading(false);
                Toast.makeText(ResetPasswordActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Asks for a new code; the link stays disabled until the request answers. */
    private void resendCode() {
        tvResendCode.setEnabled(false);
        ApiClient.getApi().forgotPassword(new ForgotPasswordRequest(email)).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                // Any answer, whatever its HTTP status, turns the link back on; the toast shows
                // the body's message when there is one and otherwise "Code resent".
                tvResendCode.setEnabled(true);
                SimpleResponse body = resp.body();
                Toast.makeText(ResetPasswordActivity.this,
                        body != null && body.message != null ? body.message : "Code resent", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                tvResendCode.setEnabled(true);
                Toast.makeText(ResetPasswordActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Toggles the progress bar and the reset button together. GONE rather than INVISIBLE, so the
     * hidden bar takes no space in the layout.
     */
    private void setLoading(boolean loading) {
        resetProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnReset.setEnabled(!loading);
    }
}
