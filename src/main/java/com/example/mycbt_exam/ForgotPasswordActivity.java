/*
 * Collects an email, checks its format and posts it to the forgotPassword API; on a "success"
 * status it opens ResetPasswordActivity with that email and closes itself. The send button is
 * disabled while the request is in flight, and every failure keeps the user on this screen with a
 * toast. The field can arrive filled in through the "prefill_email" extra.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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

public class ForgotPasswordActivity extends AppCompatActivity {

    private EditText etEmail;
    private MaterialButton btnSendReset;
    private ProgressBar forgotProgress;
    private TextView tvBackToLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate so the views inflated afterwards pick
        // it up.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        etEmail = findViewById(R.id.etForgotEmail);
        btnSendReset = findViewById(R.id.btnSendReset);
        forgotProgress = findViewById(R.id.forgotProgress);
        tvBackToLogin = findViewById(R.id.tvBackToLogin);

        String prefill = getIntent().getStringExtra("prefill_email");
        if (!TextUtils.isEmpty(prefill)) {
            etEmail.setText(prefill);
        }

        btnSendReset.setOnClickListener(v -> sendResetCode());
        tvBackToLogin.setOnClickListener(v -> finish());
    }

    private void sendResetCode() {
        String email = etEmail.getText().toString().trim();
        // Empty input and malformed input (for example "user@") both stop here without a network
        // call.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button stops a second tap from sending a duplicate request.
        setLoading(true);
        ApiClient.getApi().forgotPassword(new ForgotPasswordRequest(email)).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                // Loading is cleared first, so the button is usable again whichever branch
                // follows.
                setLoading(false);
                SimpleResponse body = resp.body();
                if (resp.isSuccessful() && body != null) {
                    // A 2xx response whose status is anything other than "success"
                    // (case-insensitive) counts as a refusal, and the server's message is shown.
                    if ("success".equalsIgnoreCase(body.status)) {
                        Toast.makeText(ForgotPasswordActivity.this, "Reset code sent. Check your email.", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                        // The trimmed, validated email is passed on as the "email" extra; finish
                        // removes this screen so Back from the reset screen skips it.
                        intent.putExtra("email", email);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this,
                                body.message != null ? body.message : "Send failed",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Non-2xx codes and empty bodies both end here with a generic message.
                    Toast.makeText(ForgotPasswordActivity.this,
                            "Could not send reset code. Please try again.",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // onFailure covers transport errors such as no connection, and bodies that could
                // not be converted.
                setLoading(false);
                Toast.makeText(ForgotPasswordActivity.this,
                        "Network error: " + t.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setLoading(boolean loading) {
        forgotProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSendReset.setEnabled(!loading);
        btnSendReset.setClickable(!loading);
    }
}
