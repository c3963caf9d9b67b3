/*
 * Collects an SSCE result upload request for one or two exam sittings, shows its fee, and sends it
 * as a multipart request after two confirmation steps. onCreate binds the views, fills the
 * spinners, and wires the sittings radio group and the lost-SIM checkbox to updateFee. A submit
 * runs validateAndSubmit, then a yes/no dialog, then a PIN dialog, then executeRequest.
 * executeRequest copies each picked slip into the cache directory through prepareFilePart and
 * sends the text fields and files together. A successful reply shows a modal and fetches the
 * history list again; loadHistory otherwise runs once per screen until isHistoryLoaded is reset.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SsceUploadActivity extends AppCompatActivity {

    private static final String TAG = "SsceUploadActivity";

    private EditText etNin, etJambReg;
    private RadioGroup rgSittings;
    private CheckBox cbSimLost;
    private TextView tvTotalFee, tvNoHistory;
    /**
     * llExamBlock2 holds the second sitting's inputs and is visible only while rbSitting2 is
     * checked.
     */
    private LinearLayout llExamBlock2, llHistoryContainer;

    // Sitting 1 fields
    private Spinner spBody1, spYear1, spSeries1;
    private EditText etRegNo1;

    // Sitting 2 fields
    private Spinner spBody2, spYear2, spSeries2;
    private EditText etRegNo2;

    private SessionManager session;
    /**
     * Content URIs of the picked result slips; null means no file was chosen, and then no file
     * part is sent for that sitting. uriFile2 is read only when two sittings are submitted.
     */
    private Uri uriFile1 = null, uriFile2 = null;
    /**
     * updateFee and the success modal both add 500.0 for a lost SIM, so two sittings with the box
     * checked come to 2 × 4500 + 500 = 9500.
     */
    private double baseFee = 4500.0; // Fee per sitting
    /**
     * Set to true only after a successful history reply. onResume skips fetching while it is true,
     * and a successful submission resets it before fetching again.
     */
    private boolean isHistoryLoaded = false;

    /**
     * The launchers are created as field initializers so they are registered before the activity
     * starts, which the Activity Result API requires. A cancelled pick returns null and keeps the
     * earlier choice.
     */
    private final ActivityResultLauncher<String> pickFile1 = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            uriFile1 = uri;
            Toast.makeText(this, "Result Slip 1 Selected", Toast.LENGTH_SHORT).show();
        }
    });

    /**
     * Same flow as pickFile1, but it stores the second sitting's slip.
     */
    private final ActivityResultLauncher<String> pickFile2 = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            uriFile2 = uri;
            Toast.makeText(this, "Result Slip 2 Selected", Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssce_upload);

        AppChromeHelper.attachFooter(this);
        session = new SessionManager(this);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        etNin = findViewById(R.id.etNin);
        etJambReg = findViewById(R.id.etJambReg);
        rgSittings = findViewById(R.id.rgSittings);
        cbSimLost = findViewById(R.id.cbSimLost);
        tvTotalFee = findViewById(R.id.tvTotalFee);
        llExamBlock2 = findViewById(R.id.llExamBlock2);
        llHistoryContainer = findViewById(R.id.llHistoryContainer);
        tvNoHistory = findViewById(R.id.tvNoHistory);

        spBody1 = findViewById(R.id.spBody1);
        spYear1 = findViewById(R.id.spYear1);
        spSeries1 = findViewById(R.id.spSeries1);
        etRegNo1 = findViewById(R.id.etRegNo1);
        findViewById(R.id.btnUpload1).setOnClickListener(v -> pickFile1.launch("*/*"));

        spBody2 = findViewById(R.id.spBody2);
        spYear2 = findViewById(R.id.spYear2);
        spSeries2 = findViewById(R.id.spSeries2);
        etRegNo2 = findViewById(R.id.etRegNo2);
        findViewById(R.id.btnUpload2).setOnClickListener(v -> pickFile2.launch("*/*"));

        // The spinners must have adapters before any submit, because executeRequest calls
        // getSelectedItem on them.
        setupSpinners();

        // Showing or hiding the second block and recomputing the fee happen in the same listener,
        // so the total shown always matches the sitting count.
        rgSittings.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbSitting2) {
                llExamBlock2.setVisibility(View.VISIBLE);
            } else {
                llExamBlock2.setVisibility(View.GONE);
            }
            updateFee();
        });

        cbSimLost.setOnCheckedChangeListener((buttonView, isChecked) -> updateFee());

        findViewById(R.id.btnSubmit).setOnClickListener(v -> validateAndSubmit());

        // Fills in the fee text for the default radio state before the user touches anything.
        updateFee();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History loads on the first resume. A failed or non-success fetch leaves the flag false,
        // so returning to the screen tries again.
        if (!isHistoryLoaded) {
            loadHistory();
        }
    }

    private void setupSpinners() {
        String[] bodies = {"WAEC", "NECO", "NBAIS", "NABTEB"};
        String[] series = {"School Candidate / May-June", "Private Candidate / GCE"};
        
        // Dynamic years from current year down to 20 years back
        String[] years = new String[21];
        // The year list holds 21 entries, newest first: with current year Y, index 0 is Y and
        // index 20 is Y − 20.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= 20; i++) {
            years[i] = String.valueOf(currentYear - i);
        }

        // Each adapter instance is shared by the matching spinner of both sittings.
        ArrayAdapter<String> bodyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, bodies);
        ArrayAdapter<String> seriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, series);
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years);

        spBody1.setAdapter(bodyAdapter);
        spYear1.setAdapter(yearAdapter);
        spSeries1.setAdapter(seriesAdapter);

        spBody2.setAdapter(bodyAdapter);
        spYear2.setAdapter(yearAdapter);
        spSeries2.setAdapter(seriesAdapter);
    }

    private void updateFee() {
        // Any checked id other than rbSitting2, including no selection, counts as one sitting.
        int sittings = (rgSittings.getCheckedRadioButtonId() == R.id.rbSitting2) ? 2 : 1;
        double total = (baseFee * sittings) + (cbSimLost.isChecked() ? 500.0 : 0.0);
        // Locale.US fixes comma grouping and a dot for decimals, so 9500.0 renders as ₦9,500.00.
        tvTotalFee.setText(String.format(Locale.US, "₦%,.2f", total));
    }

    private void validateAndSubmit() {
        String nin = etNin.getText().toString().trim();
        String jambReg = etJambReg.getText().toString().trim();
        // The sitting count is read here and passed through both dialogs to executeRequest. The
        // lost-SIM flag, spinners and reg numbers are read later, when the request is built.
        int sittings = (rgSittings.getCheckedRadioButtonId() == R.id.rbSitting2) ? 2 : 1;

        // Only the length is checked, after trimming, so surrounding spaces do not count toward
        // the 11.
        if (nin.length() != 11) {
            Toast.makeText(this, "NIN must be 11 digits", Toast.LENGTH_SHORT).show();
            return;
        }
        if (jambReg.isEmpty()) {
            Toast.makeText(this, "Enter JAMB Reg No", Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent unless the user taps Yes and then confirms a PIN; No just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Confirm SSCE Upload")
                .setMessage("You are about to submit " + sittings + " sitting(s).\n\nProceed?")
                .setPositiveButton("Yes", (d, w) -> {
                    // Start Professional PIN Dialog
                    showProfessionalPinDialog(nin, jambReg, sittings);
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Builds the PIN dialog in code. It hands the PIN and the values from validateAndSubmit to
     * executeRequest only when Confirm passes the length check. Cancel, or dismissing the dialog,
     * drops the submission.
     */
    private void showProfessionalPinDialog(String nin, String jambReg, int sittings) {
        // 1. Create Root Layout with rounded background
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(60, 60, 60, 40);
        root.setGravity(Gravity.CENTER);
        
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(Color.WHITE);
        bgShape.setCornerRadius(40f);
        root.setBackground(bgShape);

        // 2. Add Title
        TextView tvTitle = new TextView(this);
        tvTitle.setText("Security Check");
        tvTitle.setTextSize(20);
        tvTitle.setTypeface(null, Typeface.BOLD);
        tvTitle.setTextColor(Color.parseColor("#0A1A2F"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        // 3. Add Subtitle
        TextView tvSub = new TextView(this);
        tvSub.setText("Enter your 4-digit transaction PIN to authorize this payment.");
        tvSub.setTextSize(14);
        tvSub.setTextColor(Color.parseColor("#64748B"));
        tvSub.setGravity(Gravity.CENTER);
        tvSub.setPadding(0, 10, 0, 30);
        root.addView(tvSub);

        // 4. Styled EditText
        EditText etPin = new EditText(this);
        // Numeric password input masks the digits as they are typed.
        etPin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPin.setGravity(Gravity.CENTER);
        etPin.setTextSize(24);
        etPin.setLetterSpacing(0.5f);
        etPin.setHint("••••");
        etPin.setMaxLines(1);

        GradientDrawable inputShape = new GradientDrawable();
        inputShape.setColor(Color.parseColor("#F1F5F9"));
        inputShape.setStroke(2, Color.parseColor("#CBD5E1"));
        inputShape.setCornerRadius(20f);
        etPin.setBackground(inputShape);
        etPin.setPadding(30, 30, 30, 30);

        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etPin.setLayoutParams(etParams);
        root.addView(etPin);

        // 5. Button Layout
        LinearLayout btnLayout = new LinearLayout(this);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 30, 0, 0);
        btnLayout.setLayoutParams(btnParams);

        // Cancel Button
        MaterialButton btnCancel = new MaterialButton(this);
        // Zero width with weight 1 on both buttons splits the row into equal halves, and the 15 px
        // right margin separates them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        // Confirm Button
        MaterialButton btnConfirm = new MaterialButton(this);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        btnConfirm.setLayoutParams(confirmParams);
        btnConfirm.setText("Confirm");
        btnConfirm.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1B5E20")));
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setCornerRadius(20);

        btnLayout.addView(btnCancel);
        btnLayout.addView(btnConfirm);
        root.addView(btnLayout);

        // 6. Build & Show
        AlertDialog dialog = new AlertDialog.Builder(this).setView(root).create();
        // A transparent window background lets the rounded white GradientDrawable show instead of
        // the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();

        // The listeners are attached after show() and capture the dialog reference created above.
        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            String pin = etPin.getText().toString().trim();
            // Fewer than four characters keeps the dialog open. Longer entries pass and are sent
            // as typed.
            if (pin.length() < 4) {
                Toast.makeText(this, "Please enter a valid PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            executeRequest(nin, jambReg, sittings, pin);
        });
    }

    /**
     * Builds a multipart request. Text fields use names ending in _0 for the first sitting and _1
     * for the second, and files go in result_file_0 and result_file_1 parts. Any exception while
     * building is logged and shown as a toast, and nothing is sent.
     */
    private void executeRequest(String nin, String jambReg, int sittings, String pin) {
        try {
            Map<String, RequestBody> partMap = new HashMap<>();
            List<MultipartBody.Part> fileParts = new ArrayList<>();

            // Every text field is sent as a text/plain RequestBody in partMap; the application
            // code comes from the stored session.
            partMap.put("application_code", RequestBody.create(MediaType.parse("text/plain"), session.getApplicationCode()));
            partMap.put("nin", RequestBody.create(MediaType.parse("text/plain"), nin));
            partMap.put("jamb_reg_no", RequestBody.create(MediaType.parse("text/plain"), jambReg));
            partMap.put("num_sittings", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(sittings)));
            // The lost-SIM flag is sent as "1" or "0", taken from the checkbox state at the moment
            // the request is built.
            partMap.put("sim_lost", RequestBody.create(MediaType.parse("text/plain"), cbSimLost.isChecked() ? "1" : "0"));
            partMap.put("pin", RequestBody.create(MediaType.parse("text/plain"), pin));

            // Sitting 1 (Main)
            partMap.put("exam_body_0", RequestBody.create(MediaType.parse("text/plain"), spBody1.getSelectedItem().toString()));
            partMap.put("exam_reg_no_0", RequestBody.create(MediaType.parse("text/plain"), etRegNo1.getText().toString()));
            partMap.put("exam_year_0", RequestBody.create(MediaType.parse("text/plain"), spYear1.getSelectedItem().toString()));
            partMap.put("exam_series_0", RequestBody.create(MediaType.parse("text/plain"), spSeries1.getSelectedItem().toString()));
            
            // A missing pick, or a failed copy where prepareFilePart returns null, only leaves out
            // that file part; the request still goes out.
            if (uriFile1 != null) {
                MultipartBody.Part part1 = prepareFilePart("result_file_0", uriFile1);
                if (part1 != null) fileParts.add(part1);
            }

            // Sitting 2 (If applicable)
            if (sittings == 2) {
                // Second-sitting fields are added only for two sittings, so the hidden block's
                // values are never sent for one sitting.
                partMap.put("exam_body_1", RequestBody.create(MediaType.parse("text/plain"), spBody2.getSelectedItem().toString()));
                partMap.put("exam_reg_no_1", RequestBody.create(MediaType.parse("text/plain"), etRegNo2.getText().toString()));
                partMap.put("exam_year_1", RequestBody.create(MediaType.parse("text/plain"), spYear2.getSelectedItem().toString()));
                partMap.put("exam_series_1", RequestBody.create(MediaType.parse("text/plain"), spSeries2.getSelectedItem().toString()));
                if (uriFile2 != null) {
                    MultipartBody.Part part2 = prepareFilePart("result_file_1", uriFile2);
                    if (part2 != null) fileParts.add(part2);
                }
            }

            // enqueue runs the call asynchronously, and Retrofit on Android delivers callbacks on
            // the main thread, so toasts and views are touched directly.
            ApiClient.getApi().submitSsceUpload(partMap, fileParts).enqueue(new Callback<JambResultResponse>() {
                @Override
                public void onResponse(Call<JambResultResponse> call, Response<JambResultResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // An HTTP success whose status is anything other than "success" shows the
                        // server's message as a toast.
                        if ("success".equals(response.body().status)) {
                            showProfessionalSuccessModal();
                            // Resetting the flag and calling loadHistory directly refreshes the
                            // list without waiting for onResume.
                            isHistoryLoaded = false;
                            loadHistory();
                        } else {
                            Toast.makeText(SsceUploadActivity.this, response.body().message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(SsceUploadActivity.this, "Server Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<JambResultResponse> call, Throwable t) {
                    NetworkUtils.handleError(SsceUploadActivity.this, t);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error preparing upload", e);
            Toast.makeText(this, "Error preparing upload: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the picked content into a new cache file named ssce_upload_<millis><extension> and
     * wraps it as a form part under that file name. It returns null when the stream cannot be
     * opened or any exception occurs.
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        try {
            String fileName = getFileName(fileUri);
            String extension;
            // The extension is taken from the last dot onward, so "slip.final.pdf" gives ".pdf".
            // With no dot, it is mapped from the MIME type, and an unknown type defaults to
            // ".jpg".
            if (fileName != null && fileName.lastIndexOf(".") != -1) {
                extension = fileName.substring(fileName.lastIndexOf("."));
            } else {
                String type = getContentResolver().getType(fileUri);
                if ("application/pdf".equals(type)) extension = ".pdf";
                else if ("image/jpeg".equals(type)) extension = ".jpg";
                else if ("image/png".equals(type)) extension = ".png";
                else extension = ".jpg";
            }

            File file = new File(getCacheDir(), "ssce_upload_" + System.currentTimeMillis() + extension);
            InputStream is = getContentResolver().openInputStream(fileUri);
            if (is == null) return null;
            
            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            fos.flush();
            fos.close();
            is.close();

            // The media type comes from the resolver. When the resolver reports none, ".pdf" gives
            // application/pdf and every other extension gives image/jpeg.
            String mimeType = getContentResolver().getType(fileUri);
            if (mimeType == null) {
                mimeType = extension.equals(".pdf") ? "application/pdf" : "image/jpeg";
            }

            RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        } catch (Exception e) {
            Log.e(TAG, "Failed to prepare file part", e);
            return null;
        }
    }

    /**
     * For content: URIs it prefers the provider's DISPLAY_NAME. Otherwise, or when that column is
     * absent, it falls back to the last path segment, so path "/docs/slip.png" gives "slip.png".
     * It can return null when the URI has no path.
     */
    private String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor and also accepts a null cursor.
            try (android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (index != -1) result = cursor.getString(index);
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1) result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Shows a non-cancellable success modal that only OK closes. The amount is recomputed from the
     * current radio and checkbox state with the same formula as updateFee.
     */
    private void showProfessionalSuccessModal() {
        // A reply that arrives after the screen has closed shows nothing.
        if (isFinishing() || isDestroyed()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_request_success, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.setCancelable(false);
        alertDialog.show();

        TextView tvAmount = dialogView.findViewById(R.id.tvSuccessAmount);
        int sittings = (rgSittings.getCheckedRadioButtonId() == R.id.rbSitting2) ? 2 : 1;
        double total = (baseFee * sittings) + (cbSimLost.isChecked() ? 500.0 : 0.0);
        tvAmount.setText(String.format(Locale.US, "₦%,.2f", total));

        ImageView ivIcon = dialogView.findViewById(R.id.ivSuccessIcon);
        // The icon starts at zero scale and grows to full size over 400 ms. The overshoot
        // interpolator makes it pass full size briefly before it settles.
        ivIcon.setScaleX(0f); ivIcon.setScaleY(0f);
        ivIcon.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new android.view.animation.OvershootInterpolator()).start();

        MaterialButton btnOk = dialogView.findViewById(R.id.btnSuccessOk);
        btnOk.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Fetches history for the session's application code. Only a reply with status "success" sets
     * the flag and rebuilds the list; any other outcome leaves the list as it is.
     */
    private void loadHistory() {
        ApiClient.getApi().getSsceHistory(session.getApplicationCode()).enqueue(new Callback<SsceHistoryResponse>() {
            @Override
            public void onResponse(Call<SsceHistoryResponse> call, Response<SsceHistoryResponse> response) {
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    isHistoryLoaded = true;
                    populateHistory(response.body().data);
                    if (response.body().data == null || response.body().data.isEmpty()) {
                        tvNoHistory.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(Call<SsceHistoryResponse> call, Throwable t) {}
        });
    }

    private void populateHistory(List<SsceHistoryResponse.HistoryItem> history) {
        // Clearing first makes repeated loads replace the list instead of appending to it.
        llHistoryContainer.removeAllViews();
        if (history == null || history.isEmpty()) {
            tvNoHistory.setVisibility(View.VISIBLE);
            return;
        }
        tvNoHistory.setVisibility(View.GONE);
        for (SsceHistoryResponse.HistoryItem item : history) {
            // Inflated against the container for its layout params but not attached; the row is
            // added explicitly at the end of the loop.
            View hView = LayoutInflater.from(this).inflate(R.layout.item_ssce_history, llHistoryContainer, false);
            TextView tvRef = hView.findViewById(R.id.tvHistRef);
            TextView tvStatus = hView.findViewById(R.id.tvHistStatus);
            TextView tvDetails = hView.findViewById(R.id.tvHistDetails);
            TextView tvComment = hView.findViewById(R.id.tvHistComment);
            MaterialButton btnDownload = hView.findViewById(R.id.btnDownloadHist);
            tvRef.setText(item.paymentRef);
            // The status is uppercased only for display; the comparisons below use the raw value.
            tvStatus.setText(item.status.toUpperCase());
            tvDetails.setText("NIN: " + item.nin + " • " + item.numSittings + " Sittings");
            // The comment row appears only for a non-empty note.
            if (item.adminNote != null && !item.adminNote.isEmpty()) {
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText("Admin Note: " + item.adminNote);
            }
            // Status colour rule: green and a download button only when the status is "successful"
            // and a result URL exists; red for "failed"; orange for anything else, including
            // "successful" without a URL.
            if ("successful".equals(item.status) && item.resultUrl != null) {
                tvStatus.setTextColor(Color.parseColor("#16A34A"));
                btnDownload.setVisibility(View.VISIBLE);
                // ACTION_VIEW passes the URL to whichever app on the device handles it.
                btnDownload.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.resultUrl))));
            } else if ("failed".equals(item.status)) {
                tvStatus.setTextColor(Color.parseColor("#DC2626"));
            } else {
                tvStatus.setTextColor(Color.parseColor("#EA580C"));
            }
            llHistoryContainer.addView(hView);
        }
    }
}
