/*
 * Collects an applicant's details, two document picks and a State/LGA choice, and sends them as
 * one multipart request to become a CBT operator. Picking a file stores its Uri through one of two
 * result launchers, and the state spinner's selection drives the LGA request, which fills the
 * second spinner. The State and LGA ids and the picked Uris are fields shared between these
 * callbacks and onSubmit. onSubmit validates the fields in a fixed order, copies each picked file
 * into the cache directory to build its part, and enqueues the request. A success reply with an
 * authorization URL opens a payment WebView in a dialog, whose callback URL closes the activity.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CbtOperatorApplicationActivity extends AppCompatActivity {

    private static final String TAG = "CbtOperatorApp";

    /**
     * Bound once in bindViews; onSubmit reads them only through safeText, so a null Editable
     * becomes an empty string.
     */
    private TextInputEditText etFullName, etEmail, etPhone, etWhatsapp,
            etAddress, etCbtAddress, etNin, etBvn;

    private TextView tvCbtImageStatus, tvCacDocStatus;
    private ImageButton btnPickCbtImage, btnPickCacDoc;
    private Spinner spState, spLga;
    private Button btnSubmit;
    private ProgressBar progressBar;

    private SessionManager session;

    /**
     * Replaced wholesale by each location response; spinner positions index straight into these
     * lists, so list and adapter must always come from the same response.
     */
    private List<Location> statesList = new ArrayList<>();
    private List<Location> lgasList   = new ArrayList<>();
    /**
     * Zero means nothing chosen yet, and onSubmit refuses to send while either id is still zero.
     */
    private int selectedStateId = 0, selectedLgaId = 0;

    /**
     * Set only by the pickers; the CBT image is required at submit, while the CAC document may
     * stay null and its part is then null.
     */
    private Uri cbtImageUri = null;
    private Uri cacDocUri   = null;

    /**
     * Held so handlePayCallback can close the payment dialog; the dismiss listener resets it to
     * null.
     */
    private AlertDialog payDialog;

    // ── Activity Result Launchers ──────────────────────────────────────────
    private final ActivityResultLauncher<String> pickCbtImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // A null Uri means the picker was cancelled, so the earlier choice and its status
                // text are kept.
                if (uri != null) {
                    cbtImageUri = uri;
                    tvCbtImageStatus.setText("Selected: " + uri.getLastPathSegment());
                    tvCbtImageStatus.setTextColor(getColor(R.color.card_green_icon));
                }
            });

    private final ActivityResultLauncher<String> pickCacDoc =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    cacDocUri = uri;
                    tvCacDocStatus.setText("Selected: " + uri.getLastPathSegment());
                    tvCacDocStatus.setTextColor(getColor(R.color.card_green_icon));
                }
            });

    // ── Lifecycle ──────────────────────────────────────────────────────────
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and setContentView so the inflated
        // views use it.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbt_operator_application);
        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);
        // Must run before prefillFromSession and setupLocationSpinners, which both use the bound
        // fields.
        bindViews();
        prefillFromSession();
        setupLocationSpinners();

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        btnPickCbtImage.setOnClickListener(v -> pickCbtImage.launch("image/*"));
        btnPickCacDoc.setOnClickListener(v -> pickCacDoc.launch("*/*"));
        btnSubmit.setOnClickListener(v -> onSubmit());
    }

    // ── Setup ──────────────────────────────────────────────────────────────
    private void bindViews() {
        etFullName    = findViewById(R.id.etCbtFullName);
        etEmail       = findViewById(R.id.etCbtEmail);
        etPhone       = findViewById(R.id.etCbtPhone);
        etWhatsapp    = findViewById(R.id.etCbtWhatsapp);
        etAddress     = findViewById(R.id.etCbtAddress);
        etCbtAddress  = findViewById(R.id.etCbtCenterAddress);
        etNin         = findViewById(R.id.etCbtNin);
        etBvn         = findViewById(R.id.etCbtBvn);
        tvCbtImageStatus = findViewById(R.id.tvCbtImageStatus);
        tvCacDocStatus   = findViewById(R.id.tvCacDocStatus);
        btnPickCbtImage  = findViewById(R.id.btnPickCbtImage);
        btnPickCacDoc    = findViewById(R.id.btnPickCacDoc);
        btnSubmit        = findViewById(R.id.btnSubmitCbtApp);
        progressBar      = findViewById(R.id.cbtProgress);
        spState          = findViewById(R.id.spCbtState);
        spLga            = findViewById(R.id.spCbtLga);
    }

    /**
     * Only non-null session values are written, so blank fields stay blank instead of showing
     * "null".
     */
    private void prefillFromSession() {
        if (session.getFullName() != null) etFullName.setText(session.getFullName());
        if (session.getEmail()    != null) etEmail.setText(session.getEmail());
        if (session.getPhone()    != null) etPhone.setText(session.getPhone());
    }

    private void setupLocationSpinners() {
        // Setting an adapter selects its first item, so the first state's LGAs load without a tap;
        // each later state choice requests that state's LGAs.
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // The bounds check guards against a position from an adapter that no longer
                // matches statesList.
                if (pos >= 0 && pos < statesList.size()) {
                    selectedStateId = statesList.get(pos).id;
                    loadLgas(selectedStateId);
                }
            }
            @Override public void onNothingSelected(AdapterView<?> p) {}
        });
        spLga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                // selectedLgaId changes only here, so it keeps its last value until the new LGA
                // adapter selects an item.
                if (pos >= 0 && pos < lgasList.size()) selectedLgaId = lgasList.get(pos).id;
            }
            @Override public void onNothingSelected(AdapterView<?> p) {}
        });
        loadStates();
    }

    private void loadStates() {
        ApiClient.getApi().getStates().enqueue(new Callback<LocationResponse>() {
            @Override public void onResponse(Call<LocationResponse> c, Response<LocationResponse> r) {
                if (r.body() != null && r.body().data != null) {
                    // Names are copied in list order, so spinner position 2 maps to
                    // statesList.get(2).id in the listener above.
                    statesList = r.body().data;
                    List<String> names = new ArrayList<>();
                    for (Location l : statesList) names.add(l.name);
                    ArrayAdapter<String> ad = new ArrayAdapter<>(
                            CbtOperatorApplicationActivity.this,
                            android.R.layout.simple_spinner_item, names);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spState.setAdapter(ad);
                }
            }
            @Override public void onFailure(Call<LocationResponse> c, Throwable t) {}
        });
    }

    private void loadLgas(int stateId) {
        ApiClient.getApi().getLgas(stateId).enqueue(new Callback<LocationResponse>() {
            @Override public void onResponse(Call<LocationResponse> c, Response<LocationResponse> r) {
                if (r.body() != null && r.body().data != null) {
                    // The LGA list and adapter are swapped together on every state change, which
                    // keeps positions in step with lgasList.
                    lgasList = r.body().data;
                    List<String> names = new ArrayList<>();
                    for (Location l : lgasList) names.add(l.name);
                    ArrayAdapter<String> ad = new ArrayAdapter<>(
                            CbtOperatorApplicationActivity.this,
                            android.R.layout.simple_spinner_item, names);
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spLga.setAdapter(ad);
                }
            }
            @Override public void onFailure(Call<LocationResponse> c, Throwable t) {}
        });
    }

    // ── Submit ─────────────────────────────────────────────────────────────
    private void onSubmit() {
        String fullName   = safeText(etFullName);
        // The email is lower-cased before it is checked and sent.
        String email      = safeText(etEmail).toLowerCase();
        String phone      = safeText(etPhone);
        String whatsapp   = safeText(etWhatsapp);
        String address    = safeText(etAddress);
        String cbtAddress = safeText(etCbtAddress);
        String nin        = safeText(etNin);
        String bvn        = safeText(etBvn);

        // Validate
        if (TextUtils.isEmpty(fullName) || TextUtils.isEmpty(email) ||
                TextUtils.isEmpty(phone) || TextUtils.isEmpty(whatsapp) ||
                TextUtils.isEmpty(address) || TextUtils.isEmpty(cbtAddress)) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked here; "12345678901" passes and a 10-character entry sets the
        // field error and focuses it.
        if (nin.length() != 11) {
            etNin.setError("NIN must be 11 digits");
            etNin.requestFocus();
            return;
        }
        if (bvn.length() != 11) {
            etBvn.setError("BVN must be 11 digits");
            etBvn.requestFocus();
            return;
        }
        if (cbtImageUri == null) {
            Toast.makeText(this, "Please pick a CBT center picture", Toast.LENGTH_LONG).show();
            return;
        }
        // Zero is the unset value of both ids, so this catches a State or LGA list that never
        // loaded.
        if (selectedStateId == 0 || selectedLgaId == 0) {
            Toast.makeText(this, "Please select your State and LGA", Toast.LENGTH_SHORT).show();
            return;
        }

        // File copying in toFilePart can throw, so building the parts sits inside this try and any
        // failure ends in the catch toast.
        try {
            // Every text field goes in as a text/plain part, numeric ids included as their decimal
            // strings, e.g. state id 25 becomes "25".
            RequestBody userId    = toText(String.valueOf(session.getUserId()));
            RequestBody rbName    = toText(fullName);
            RequestBody rbEmail   = toText(email);
            RequestBody rbPhone   = toText(phone);
            RequestBody rbWhatsapp= toText(whatsapp);
            RequestBody rbAddress = toText(address);
            RequestBody rbCbtAddr = toText(cbtAddress);
            RequestBody rbState   = toText(String.valueOf(selectedStateId));
            RequestBody rbLga     = toText(String.valueOf(selectedLgaId));
            RequestBody rbNin     = toText(nin);
            RequestBody rbBvn     = toText(bvn);

            // The fixed file names are used for both the cache copy and the form-data filename,
            // whatever type the picked content has.
            MultipartBody.Part cbtImgPart = toFilePart(cbtImageUri, "cbt_image", "cbt.jpg");
            MultipartBody.Part cacDocPart = cacDocUri != null
                    ? toFilePart(cacDocUri, "cac_doc", "cac.pdf") : null;

            // Loading starts only after every part is built, so a copy failure never leaves the
            // button disabled.
            setLoading(true);
            ApiClient.getApi().applyCbtOperator(
                    userId, rbName, rbEmail, rbPhone, rbWhatsapp,
                    rbAddress, rbCbtAddr, rbState, rbLga,
                    rbNin, rbBvn, cbtImgPart, cacDocPart)
                    .enqueue(new Callback<CbtApplyResponse>() {
                        @Override
                        public void onResponse(Call<CbtApplyResponse> call,
                                               Response<CbtApplyResponse> resp) {
                            setLoading(false);
                            CbtApplyResponse body = resp.body();
                            // An HTTP error or an empty body is reported as a connection problem,
                            // without reading any server message.
                            if (!resp.isSuccessful() || body == null) {
                                Toast.makeText(CbtOperatorApplicationActivity.this,
                                        "Submission failed. Check connection.", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The status is compared ignoring case, so "SUCCESS" also counts.
                            if ("success".equalsIgnoreCase(body.status)) {
                                // Open Paystack payment page
                                if (body.authorizationUrl != null && !body.authorizationUrl.isEmpty()) {
                                    openPaystackWebView(body.authorizationUrl);
                                } else {
                                    Toast.makeText(CbtOperatorApplicationActivity.this,
                                            "Application submitted. Await admin approval.",
                                            Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            } else {
                                // A server message is shown when present, otherwise a generic one.
                                Toast.makeText(CbtOperatorApplicationActivity.this,
                                        body.message != null ? body.message : "Submission failed",
                                        Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CbtApplyResponse> call, Throwable t) {
                            setLoading(false);
                            Toast.makeText(CbtOperatorApplicationActivity.this,
                                    "Network error: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            setLoading(false);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // ── Paystack WebView ──────────────────────────────────────────────────
    @SuppressWarnings("deprecation")
    private void openPaystackWebView(String url) {
        // The WebView exists only inside the dialog and is created for each payment attempt.
        WebView webView = new WebView(this);
        WebSettings ws = webView.getSettings();
        // JavaScript and DOM storage are turned on before the payment page loads.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            // Both overloads send the URL to handlePayCallback, so older and newer WebView
            // versions take the same path; the string overload is deprecated, which the annotation
            // covers.
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest req) {
                return handlePayCallback(req.getUrl().toString());
            }
            @Override public boolean shouldOverrideUrlLoading(WebView v, String url) {
                return handlePayCallback(url);
            }
        });

        payDialog = new AlertDialog.Builder(this)
                .setView(webView)
                .setCancelable(true)
                .create();
        // Clearing the field on dismiss lets handlePayCallback skip a dialog that was already
        // closed, e.g. by the user cancelling it.
        payDialog.setOnDismissListener(d -> payDialog = null);
        payDialog.show();
        webView.loadUrl(url);
    }

    /**
     * Returns true to stop the WebView loading a URL that contains "action=verify_cbt_payment",
     * after closing the payment dialog and showing a confirmation whose OK button finishes the
     * activity; every other URL returns false and loads normally.
     */
    private boolean handlePayCallback(String url) {
        if (url != null && url.contains("action=verify_cbt_payment")) {
            if (payDialog != null && payDialog.isShowing()) payDialog.dismiss();
            // This dialog cannot be cancelled, so OK is the only way out and it always ends the
            // activity.
            new AlertDialog.Builder(this)
                    .setTitle("Application Submitted")
                    .setMessage("Your ₦5,000 payment was received. Pending manual admin verification.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (d, w) -> finish())
                    .show();
            return true;
        }
        return false;
    }

    // ── Helpers ────────────────────────────────────────────────────────────
    private String safeText(TextInputEditText et) {
        // A null Editable gives "", and surrounding spaces are trimmed before validation and
        // sending.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private RequestBody toText(String value) {
        // A null value is sent as an empty string rather than skipped.
        return RequestBody.create(MediaType.parse("text/plain"), value != null ? value : "");
    }

    private MultipartBody.Part toFilePart(Uri uri, String fieldName, String fileName)
            throws Exception {
        // The content is copied to a cache file because the request body here is built from a
        // File, not a content Uri.
        InputStream in = getContentResolver().openInputStream(uri);
        // The same cache file name is reused on every submit, so each copy overwrites the one
        // before.
        File tmp = new File(getCacheDir(), fileName);
        FileOutputStream fos = new FileOutputStream(tmp);
        byte[] buf = new byte[8192]; int n;
        while ((n = in.read(buf)) > 0) fos.write(buf, 0, n);
        fos.close(); in.close();
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), tmp);
        return MultipartBody.Part.createFormData(fieldName, fileName, body);
    }

    private void setLoading(boolean loading) {
        // Disabling the button while a request runs stops a second tap from sending the
        // application twice.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!loading);
    }
}
