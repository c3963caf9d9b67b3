/*
 * Asks the server to email a user's codes to an address they enter, and reports the outcome in a
 * status card. onSendClicked normalises and validates the email, shows the loading state and sends
 * a RetrieveRequest. The callbacks turn the HTTP result, server status, message and count into a
 * single message for showStatus. tryParseError pulls a message out of unsuccessful replies, and
 * setLoading toggles the progress bar and the send button around each request.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrieveActivity extends AppCompatActivity {

    private static final String TAG = "RetrieveActivity";

    private TextInputEditText etEmail;
    private MaterialButton btnSend, btnBack;
    private ProgressBar progressBar;
    private CardView statusCard;
    private TextView tvStatusMessage, tvStatusIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        AppChromeHelper.attachFooter(this);

        etEmail = findViewById(R.id.etEmail);
        btnSend = findViewById(R.id.btnSend);
        btnBack = findViewById(R.id.btnBack);
        progressBar = findViewById(R.id.progressBar);
        statusCard = findViewById(R.id.statusCard);
        tvStatusMessage = findViewById(R.id.tvStatusMessage);
        tvStatusIcon = findViewById(R.id.tvStatusIcon);

        btnSend.setOnClickListener(v -> onSendClicked());
        btnBack.setOnClickListener(v -> finish());
    }

    private void onSendClicked() {
        // The address is trimmed and lowercased before validation and sending. A null editable is
        // treated as empty and fails the check below.
        String email = etEmail.getText() == null
                ? "" : etEmail.getText().toString().trim().toLowerCase();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showStatus("Please enter a valid email address.", false);
            return;
        }

        setLoading(true);
        // Any earlier message is hidden while the request runs.
        statusCard.setVisibility(View.GONE);

        final String sentEmail = email;

        ApiClient.getApi().retrieveCodes(new RetrieveRequest(email))
                .enqueue(new Callback<RetrieveResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RetrieveResponse> call,
                                           @NonNull Response<RetrieveResponse> response) {
                        setLoading(false);

                        // Log the raw result first
                        Log.d(TAG, "HTTP " + response.code() + " for email=" + sentEmail);

                        RetrieveResponse body = response.body();
                        if (body != null) {
                            Log.d(TAG, "Parsed → status=[" + body.status +
                                    "] message=[" + body.message +
                                    "] count=" + body.count);
                        } else {
                            Log.w(TAG, "Body was null (response.code=" + response.code() + ")");
                        }

                        // Retrofit leaves the body null for non-2xx replies, so these go through
                        // tryParseError. A 2xx reply with an empty body also ends here.
                        if (!response.isSuccessful() || body == null) {
                            String serverMsg = tryParseError(response);
                            showStatus(serverMsg != null ? serverMsg :
                                    "Couldn't reach the server. Please try again.", false);
                            return;
                        }

                        // Unlike the history and reprint checks, this status comparison ignores
                        // case.
                        if (!"success".equalsIgnoreCase(body.status)) {
                            showStatus(body.message != null ? body.message : "Failed.", false);
                            return;
                        }

                        String successMsg;
                        // A non-blank server message wins. Otherwise a positive count builds the
                        // text: count 1 gives "1 code sent to …" and count 3 gives "3 codes sent
                        // to …". A count of 0, which is also what a missing field gives, falls
                        // through to the neutral wording.
                        if (body.message != null && !body.message.trim().isEmpty()) {
                            successMsg = body.message;
                        } else if (body.count > 0) {
                            successMsg = body.count + " code" + (body.count == 1 ? "" : "s")
                                    + " sent to " + sentEmail + ".\n\n"
                                    + "Check your inbox (and spam), then tap 'Enter Code' on the login screen.";
                        } else {
                            successMsg = "If codes are registered to " + sentEmail
                                    + ", they've been emailed.\n\n"
                                    + "Check your inbox (and spam folder) in a few minutes.";
                        }
                        showStatus(successMsg, true);
                    }

                    @Override
                    public void onFailure(@NonNull Call<RetrieveResponse> call,
                                          @NonNull Throwable t) {
                        setLoading(false);
                        // Log the full stack trace
                        Log.e(TAG, "retrieveCodes network error", t);

                        // Offline detection rests on substrings of the lowercased exception
                        // message. Any other failure shows its raw message, which can be empty.
                        String msg = t.getMessage() != null ? t.getMessage() : "";
                        String lower = msg.toLowerCase();
                        if (lower.contains("unable to resolve host")
                                || lower.contains("failed to connect")
                                || lower.contains("timeout")) {
                            showStatus("You're offline. Please check your internet and try again.", false);
                        } else {
                            showStatus("Network error: " + msg, false);
                        }
                    }
                });
    }

    private String tryParseError(Response<RetrieveResponse> response) {
        if (response.errorBody() == null) return null;
        try {
            // The error body is read once into a string. Text starting with "<" gets a fixed
            // message, and JSON is parsed for its message field. Anything else, including a parse
            // exception, returns null so the caller uses its fallback text.
            String raw = response.errorBody().string();
            Log.w(TAG, "Error body: " + raw);
            if (raw == null || raw.trim().startsWith("<")) {
                return "Server error. Please try again.";
            }
            RetrieveResponse errBody =
                    new com.google.gson.Gson().fromJson(raw, RetrieveResponse.class);
            if (errBody != null && errBody.message != null && !errBody.message.trim().isEmpty()) {
                return errBody.message;
            }
        } catch (Exception ignored) {}
        return null;
    }

    private void showStatus(String message, boolean success) {
        statusCard.setVisibility(View.VISIBLE);
        tvStatusMessage.setText(message);
        if (success) {
            // Success uses a green card with a check mark; errors use red tints with "!". The icon
            // background is the same drawable in both cases.
            statusCard.setCardBackgroundColor(0xFFE8F5E9);
            tvStatusMessage.setTextColor(0xFF1B5E20);
            tvStatusIcon.setText("✓");
        } else {
            statusCard.setCardBackgroundColor(0xFFFFEBEE);
            tvStatusMessage.setTextColor(0xFF991B1B);
            tvStatusIcon.setText("!");
        }
        tvStatusIcon.setBackgroundResource(R.drawable.bg_logo_circle_orange);
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The button is disabled while a request runs, so a second tap cannot start a parallel
        // call.
        btnSend.setEnabled(!loading);
        btnSend.setText(loading ? "Sending..." : "SEND MY CODES");
    }
}
