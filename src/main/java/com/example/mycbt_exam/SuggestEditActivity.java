/*
 * Lets a logged-in user propose a corrected value for one field of an entity. onCreate sends users
 * who are not logged in, or whose stored user id is 0, to LoginActivity and closes. Otherwise it
 * reads the entity type from the intent and wires the submit button. submitSuggestion validates
 * the input, builds a SuggestEditRequest and posts it asynchronously, with setLoading disabling
 * the button meanwhile. The screen closes only when the server answers with status "success".
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SuggestEditActivity — a logged-in user can suggest a change to an
 * entity. The suggestion is sent to the server for admin review.
 *
 * Input (Intent extras):
 *   - "entity_type" : type of the entity (defaults to "courses")
 *   - "entity_id"   : id of the entity (defaults to 1)
 */
public class SuggestEditActivity extends AppCompatActivity {

    private static final String TAG = "SuggestEdit";

    private ProgressBar progressBar;
    private Button btnSubmit;
    private TextInputEditText etFieldName, etCurrentValue, etProposedValue;
    private TextView tvEntityType;

    private SessionManager session;
    private String entityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.example.mycbt_exam.ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_edit);
        com.example.mycbt_exam.AppChromeHelper.attachFooter(this);

        session = new SessionManager(this);
        // Both checks must pass: a logged-in flag with user id 0 is still treated as no user.
        if (!session.isLoggedIn() || session.getUserId() == 0) {
            Toast.makeText(this, "Please log in to suggest edits.", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        entityType = getIntent().getStringExtra("entity_type");
        // A missing or empty extra falls back to "courses".
        if (entityType == null || entityType.isEmpty()) entityType = "courses";

        bindViews();
        // For example, "courses" is shown as "Editing: Courses".
        tvEntityType.setText("Editing: " + capitalize(entityType));

        btnSubmit.setOnClickListener(v -> submitSuggestion());
    }

    private void bindViews() {
        tvEntityType       = findViewById(R.id.tvSuggestEntityType);
        etFieldName        = findViewById(R.id.etSuggestFieldName);
        etCurrentValue     = findViewById(R.id.etSuggestCurrentValue);
        etProposedValue    = findViewById(R.id.etSuggestProposedValue);
        btnSubmit          = findViewById(R.id.btnSubmitSuggestion);
        progressBar        = findViewById(R.id.suggestProgress);
        // Back simply closes the screen, and any typed text is discarded.
        findViewById(R.id.btnSuggestBack).setOnClickListener(v -> finish());
    }

    private void submitSuggestion() {
        String fieldName   = safeText(etFieldName);
        String currentVal  = safeText(etCurrentValue);
        String proposedVal = safeText(etProposedValue);

        // Only the field name and proposed value are required; the current value may be empty. A
        // failed check marks the field, focuses it and stops the submission.
        if (TextUtils.isEmpty(fieldName)) {
            etFieldName.setError("Tell us which field is wrong");
            etFieldName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(proposedVal)) {
            etProposedValue.setError("What should it say?");
            etProposedValue.requestFocus();
            return;
        }

        // The map is sent as the suggestion's proposed data. submitted_at is the device clock in
        // milliseconds since the epoch.
        Map<String, Object> proposedData = new HashMap<>();
        proposedData.put("field",    fieldName);
        proposedData.put("current",  currentVal);
        proposedData.put("proposed", proposedVal);
        proposedData.put("submitted_at", System.currentTimeMillis());

        // Defaults to 1 when the caller passes no entity id.
        int entityId = getIntent().getIntExtra("entity_id", 1);

        SuggestEditRequest req = new SuggestEditRequest(
                session.getUserId(),
                entityType,
                entityId,
                proposedData
        );

        // The submit button stays disabled until a callback re-enables it, which blocks a second
        // request while one is in flight.
        setLoading(true);
        ApiClient.getApi().submitSuggestion(req).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call,
                                   Response<SimpleResponse> resp) {
                setLoading(false);
                SimpleResponse body = resp.body();
                // An HTTP failure or empty body shows a generic message. A non-success status
                // shows the server's message, or a fallback when that is null. Only success thanks
                // the user and closes the screen.
                if (!resp.isSuccessful() || body == null) {
                    Toast.makeText(SuggestEditActivity.this,
                            "Could not submit suggestion.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!"success".equalsIgnoreCase(body.status)) {
                    Toast.makeText(SuggestEditActivity.this,
                            body.message != null ? body.message : "Submission failed",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(SuggestEditActivity.this,
                        "Thank you! Your suggestion is pending admin review.",
                        Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Transport failures re-enable the form with the input intact, so the user can try
                // again.
                setLoading(false);
                Log.e(TAG, "submitSuggestion failed", t);
                Toast.makeText(SuggestEditActivity.this,
                        "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private String safeText(TextInputEditText et) {
        // A null Editable counts as empty, and trimming makes whitespace-only input fail
        // validation.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private String capitalize(String s) {
        // Only the first character is upper-cased and the rest is left as is, so "user_courses"
        // becomes "User_courses".
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!loading);
    }
}
