/*
 * Collects six text fields and one image for a mentor application. The picker reads the chosen
 * file fully into idImage, which both feeds the preview and becomes the upload body. onSubmit
 * checks every field and the image, then sends all parts in one multipart call with the session's
 * user id. The screen closes only when the server replies with status success.
 */
package com.example.mycbt_exam;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The "become a mentor" form: details and an ID document, sent as one multipart application. */
public class MentorApplyActivity extends AppCompatActivity {

    private TextInputEditText etFullName, etEmail, etPhone, etWhatsapp, etSpecialization, etBio;
    private ImageView ivAvatar;
    private TextView tvImageStatus;
    private ImageButton btnPickImage;
    private Button btnSubmit;
    private ProgressBar progressBar;

    private SessionManager session;
    /**
     * Null until an image is read; a later pick replaces it, and onSubmit refuses to send while it
     * is null.
     */
    private byte[] idImage = null;

    // The picked ID is read once: previewed here and sent as it is.
    private final ActivityResultLauncher<String> pickImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // uri is null when the user backs out of the picker, which leaves any earlier pick
                // in place.
                if (uri == null) return;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // The whole file is loaded into memory at once; if reading throws, idImage is
                    // not reassigned and keeps its previous bytes.
                    idImage = Okio.buffer(Okio.source(in)).readByteArray();
                    // decodeByteArray returns null for bytes it can't decode, which blanks the
                    // preview while the bytes are still kept for upload.
                    ivAvatar.setImageBitmap(BitmapFactory.decodeByteArray(idImage, 0, idImage.length));
                    tvImageStatus.setText("Selected: " + uri.getLastPathSegment());
                } catch (IOException e) {
                    Toast.makeText(this, "Could not read image", Toast.LENGTH_SHORT).show();
                }
            });

    // ── Lifecycle ──────────────────────────────────────────────────────────
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentor_apply);
        session = new SessionManager(this);
        etFullName       = findViewById(R.id.etMentorFullName);
        etEmail          = findViewById(R.id.etMentorEmail);
        etPhone          = findViewById(R.id.etMentorPhone);
        etWhatsapp       = findViewById(R.id.etMentorWhatsapp);
        etSpecialization = findViewById(R.id.etMentorSpecialization);
        etBio            = findViewById(R.id.etMentorBio);
        ivAvatar         = findViewById(R.id.ivMentorApplyAvatar);
        tvImageStatus    = findViewById(R.id.tvMentorImageStatus);
        btnPickImage     = findViewById(R.id.btnPickMentorImage);
        btnSubmit        = findViewById(R.id.btnSubmitMentorApp);
        progressBar      = findViewById(R.id.mentorApplyProgress);

        // Prefilled from the session, which holds name, email and phone.
        etFullName.setText(session.getFullName());
        etEmail.setText(session.getEmail());
        etPhone.setText(session.getPhone());

        btnPickImage.setOnClickListener(v -> pickImage.launch("image/*"));
        btnSubmit.setOnClickListener(v -> onSubmit());
    }

    // ── Submit ─────────────────────────────────────────────────────────────
    private void onSubmit() {
        String fullName       = safeText(etFullName);
        // Lowercased after trimming, so the server always receives the email in lower case.
        String email          = safeText(etEmail).toLowerCase();
        String phone          = safeText(etPhone);
        String whatsapp       = safeText(etWhatsapp);
        String specialization = safeText(etSpecialization);
        String bio            = safeText(etBio);

        // All six fields are required, including the three that start empty; whitespace-only input
        // counts as empty because safeText trims.
        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(email) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(whatsapp) || TextUtils.isEmpty(specialization) || TextUtils.isEmpty(bio)) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }
        if (idImage == null) {
            Toast.makeText(this, "Please pick your national ID", Toast.LENGTH_LONG).show();
            return;
        }

        // The bytes go up exactly as read, with a generic octet-stream type and a fixed file name,
        // whatever format the user picked.
        RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), idImage);
        // Loading is switched on before enqueue, so the disabled button stops a second tap from
        // sending a duplicate application.
        setLoading(true);
        // toText wraps each form value as a text/plain part, the user id goes through
        // String.valueOf, and the image becomes the national_id part.
        ApiClient.getApi().applyMentor(
                toText(String.valueOf(session.getUserId())), toText(fullName), toText(email),
                toText(phone), toText(whatsapp), toText(specialization), toText(bio),
                MultipartBody.Part.createFormData("national_id", "national_id.jpg", file))
                .enqueue(new Callback<SimpleResponse>() {
                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> resp) {
                        setLoading(false);
                        SimpleResponse body = resp.body();
                        // An HTTP error or an empty body gets the connection-failure toast; no
                        // server message is read in that case.
                        if (!resp.isSuccessful() || body == null) {
                            Toast.makeText(MentorApplyActivity.this,
                                    "Submission failed. Check connection.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The server's message is shown for success and refusal alike; only status
                        // success closes the form, so a refused application keeps the entered data
                        // for another try.
                        Toast.makeText(MentorApplyActivity.this,
                                body.message != null ? body.message : "Submission failed",
                                Toast.LENGTH_LONG).show();
                        if ("success".equalsIgnoreCase(body.status)) finish();
                    }

                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                        setLoading(false);
                        Toast.makeText(MentorApplyActivity.this,
                                "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    // ── Helpers ────────────────────────────────────────────────────────────
    private String safeText(TextInputEditText et) {
        // getText can be null on an EditText, so null becomes an empty string; trimming makes
        // spaces-only input fail the required check.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private RequestBody toText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!loading);
    }
}
