/*
 * Shows the signed-in student's profile. The screen fills at once from the values cached in
 * SessionManager, then refreshes from the server each time it resumes. It also lets the student
 * set up a wallet and virtual account, pick, resize, upload and remove an avatar, change their
 * password and log out. Server callbacks write fresh values back into the session and
 * LocalCodeManager before redrawing, so the cache and the screen stay in step. Views must be bound
 * in onCreate before any populate or fetch method runs, since those methods write straight into
 * the view fields. Most server actions need the session's application code and quietly do nothing
 * without it.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    private static final String TAG = "ProfileActivity";

    private TextView tvProfileName, tvProfileEmail, tvProfilePhone, tvProfileAttempts, tvWalletBalance, tvBankName, tvAccountName, tvAccountNumber;
    private LinearLayout llAccountDetails;
    private MaterialButton btnSetupAccount;
    private View btnCopyAccount;
    
    private TextView tvOverallGrade, tvTopScore, tvTotalAttempts, tvBestSubject;
    private LinearLayout llCodesContainer;
    private ShapeableImageView ivProfileAvatar;
    private FrameLayout frameAvatar;
    private MaterialButton btnChangePassword, btnLogout;
    private ProgressBar uploadProgress;

    /**
     * Shared cache for name, email, phone, avatar URL, token and application code. Nearly every
     * method reads it, and the profile and avatar callbacks write it back.
     */
    private SessionManager session;

    /** "Change photo" — opens the system image picker. */
    private final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // GetContent hands back null when the picker is closed without a choice, so only a
                // real selection goes on to decoding and upload. The launcher is registered in a
                // field initializer so that registration happens before the activity starts, which
                // the Activity Result API requires.
                if (uri != null) handlePickedImage(uri);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so anything it sets on the activity is in
        // place before the layout is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        AppChromeHelper.attachFooter(this);
        // Must exist before populateFromCache and before any click handler, because they all read
        // it.
        session = new SessionManager(this);

        // Every view used by populateFromCache, updateAttemptsUI and updateWalletUI is looked up
        // here. Moving populateFromCache above these lines would make it write to null fields.
        tvProfileName    = findViewById(R.id.tvProfileName);
        tvProfileEmail   = findViewById(R.id.tvProfileEmail);
        tvProfilePhone   = findViewById(R.id.tvProfilePhone);
        tvProfileAttempts= findViewById(R.id.tvProfileAttempts);
        
        tvOverallGrade   = findViewById(R.id.tvOverallGrade);
        tvTopScore       = findViewById(R.id.tvTopScore);
        tvTotalAttempts  = findViewById(R.id.tvTotalAttempts);
        tvBestSubject    = findViewById(R.id.tvBestSubject);
        llCodesContainer = findViewById(R.id.llCodesContainer);

        ivProfileAvatar  = findViewById(R.id.ivProfileAvatar);
        frameAvatar      = findViewById(R.id.frameAvatar);
        btnChangePassword= findViewById(R.id.btnChangePassword);
        btnLogout        = findViewById(R.id.btnLogout);
        uploadProgress   = findViewById(R.id.uploadProgress);
        
        tvWalletBalance  = findViewById(R.id.tvWalletBalance);
        tvBankName       = findViewById(R.id.tvBankName);
        tvAccountName    = findViewById(R.id.tvAccountName);
        tvAccountNumber  = findViewById(R.id.tvAccountNumber);
        llAccountDetails = findViewById(R.id.llAccountDetails);
        btnSetupAccount  = findViewById(R.id.btnSetupAccount);
        btnCopyAccount   = findViewById(R.id.btnCopyAccount);

        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnMenuTop).setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // Avatar interactions
        frameAvatar.setOnClickListener(v -> showAvatarSheet());

        btnChangePassword.setOnClickListener(v -> showChangePasswordDialog());
        btnLogout.setOnClickListener(v -> confirmLogout());
        
        btnSetupAccount.setOnClickListener(v -> showNinDialog());
        btnCopyAccount.setOnClickListener(v -> copyAccountNumber());

        // Gives an instant first paint from cached data. The server refresh follows in onResume,
        // which runs after onCreate.
        populateFromCache();
    }

    @Override
    protected void onResume() {
        // Fires on the first show and on every return to this screen. Retrofit delivers both
        // responses asynchronously on the main thread, in no fixed order. Each one writes a
        // different set of views, so the order does not matter.
        super.onResume();
        // Refresh from server so attempts/expiry are always current.
        fetchProfile();
        fetchProfileStats();
    }

    /** Show what we already know from the session immediately, then refresh. */
    private void populateFromCache() {
        String name = session.getFullName();
        // A null or whitespace-only name shows "Student". Email and phone are not trimmed: only
        // null or empty becomes a dash.
        tvProfileName.setText(name == null || name.trim().isEmpty() ? "Student" : name);

        String email = session.getEmail();
        tvProfileEmail.setText(email != null && !email.isEmpty() ? email : "—");

        String phone = session.getPhone();
        tvProfilePhone.setText(phone != null && !phone.isEmpty() ? phone : "—");

        updateAttemptsUI();
        applyAvatar(session.getAvatarUrl());
    }

    /**
     * The counts first come from LocalCodeManager's stored values for the current code. They are
     * replaced by the offline validation result only when that result reports a nonzero allowance.
     * If the allowance is still zero after that, the session's counts are used instead.
     */
    private void updateAttemptsUI() {
        String code = session.getApplicationCode();
        int used = 0, allowed = 0;
        boolean expired = false, exhausted = false, unlimited = false;

        // With no code, all three flags stay false and the display comes purely from the session
        // counts.
        if (code != null && !code.isEmpty()) {
            used = LocalCodeManager.getAttemptsUsed(this, code);
            allowed = LocalCodeManager.getAttemptsAllowed(this, code);

            LocalCodeManager.ValidationResult v = LocalCodeManager.validateOffline(this, code);
            if (v != null) {
                expired = v.expired;
                exhausted = v.attemptsExhausted;
                // An unlimited code is recognised by attemptsRemaining being Integer.MAX_VALUE.
                unlimited = v.attemptsRemaining == Integer.MAX_VALUE;
                // An allowance of zero from validation is treated as "no data", so it does not
                // overwrite the stored counts.
                if (v.attemptsAllowed > 0) {
                    used = v.attemptsUsed;
                    allowed = v.attemptsAllowed;
                }
            }
        }
        
        // Fall back to the session's attempt counts when no local data is available
        if (allowed == 0) {
            // If the session also reports zero, the label reads "0 / 0".
            used = session.getAttemptsUsed();
            allowed = session.getAttemptsAllowed();
        }

        String attempts;
        // Checks run in a fixed order: unlimited wins over expired, which wins over exhausted. For
        // example, used 3, allowed 5 and expired gives "3 / 5  (Expired)".
        if (unlimited) attempts = "Unlimited";
        else if (expired) attempts = used + " / " + allowed + "  (Expired)";
        else if (exhausted) attempts = used + " / " + allowed + "  (Exhausted)";
        else attempts = used + " / " + allowed;
        
        tvProfileAttempts.setText(attempts);

        // The colour depends only on the expired and exhausted flags, not on the unlimited flag.
        // An unlimited code that is also expired reads "Unlimited" but is drawn in danger red.
        if (expired || exhausted) {
            tvProfileAttempts.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
        } else {
            tvProfileAttempts.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
        }
    }

    // ---------- Server refresh ----------

    private void fetchProfile() {
        String code = session.getApplicationCode();
        // With no code, no request is sent and the cached values from populateFromCache stay on
        // screen.
        if (code == null || code.isEmpty()) return;

        ApiClient.getApi().getProfile(code).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                ProfileResponse body = response.body();
                // Retrofit gives a null body for non-2xx responses. HTTP errors, a non-success
                // status and a missing user therefore all leave the screen unchanged.
                if (body == null || !"success".equalsIgnoreCase(body.status) || body.user == null) {
                    return;
                }
                User u = body.user;

                // Keep session in sync.
                session.saveSession(u, session.getToken());
                if (u.email != null) session.setEmail(u.email);
                if (u.phone != null) session.setPhone(u.phone);
                if (u.avatarUrl != null && !u.avatarUrl.isEmpty()) session.setAvatarUrl(u.avatarUrl);

                // Keep offline validity fresh.
                LocalCodeManager.saveFromServer(ProfileActivity.this, u);

                populateFromCache();
                // The wallet and account section is filled only from a server response. Until one
                // arrives it keeps its layout defaults.
                updateWalletUI(u);
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Silent — cached data is already shown.
            }
        });
    }
    
    private void updateWalletUI(User u) {
        try {
            // A null balance is treated as "0". Any text that does not parse, such as an empty
            // string, falls through to the catch and shows ₦0.00.
            String balStr = u.walletBalance != null ? u.walletBalance : "0";
            double bal = Double.parseDouble(balStr);
            // Locale.US fixes the separators whatever the device locale is. For example, "12500.5"
            // becomes ₦12,500.50.
            tvWalletBalance.setText(String.format(Locale.US, "₦%,.2f", bal));
        } catch (Exception e) {
            tvWalletBalance.setText("₦0.00");
        }

        // Account details show only when there is a non-empty account number. Otherwise the setup
        // button is offered instead.
        boolean hasAccount = u.virtualAccountNumber != null && !u.virtualAccountNumber.isEmpty();
        if (hasAccount) {
            llAccountDetails.setVisibility(View.VISIBLE);
            btnSetupAccount.setVisibility(View.GONE);
            tvBankName.setText(u.bankName != null ? u.bankName : "PalmPay");
            // If the server sends no account name, the session's full name is used.
            tvAccountName.setText(u.accountName != null ? u.accountName : session.getFullName());
            tvAccountNumber.setText(u.virtualAccountNumber);
        } else {
            llAccountDetails.setVisibility(View.GONE);
            btnSetupAccount.setVisibility(View.VISIBLE);
        }
    }

    private void showNinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Generate Virtual Account");
        builder.setMessage("Enter your 11-digit NIN to generate a dedicated bank account for funding your wallet.");
        
        final android.widget.EditText input = new android.widget.EditText(this);
        // A numeric keyboard limits what is typed. The only check made on submit is the length
        // after trimming.
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        input.setHint("e.g. 12345678901");
        input.setMaxLines(1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp.
        lp.setMargins(50, 0, 50, 0);
        input.setLayoutParams(lp);
        builder.setView(input);

        builder.setPositiveButton("Generate", (dialog, which) -> {
            String nin = input.getText().toString().trim();
            // Standard AlertDialog buttons dismiss the dialog on click. A wrong length therefore
            // closes it and the student must open it again.
            if (nin.length() != 11) {
                Toast.makeText(this, "NIN must be exactly 11 digits", Toast.LENGTH_SHORT).show();
                return;
            }
            createVirtualAccount(nin);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void createVirtualAccount(String nin) {
        String code = session.getApplicationCode();
        // With no code the request is skipped without any message.
        if (code == null || code.isEmpty()) return;

        // Reuses the avatar upload spinner. Disabling the setup button keeps it from being pressed
        // again while the request runs.
        uploadProgress.setVisibility(View.VISIBLE);
        btnSetupAccount.setEnabled(false);

        CreateAccountRequest req = new CreateAccountRequest(code, nin);
        ApiClient.getApi().createVirtualAccount(req).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Both callbacks restore the spinner and button before doing anything else, so the
                // screen never stays in the busy state.
                uploadProgress.setVisibility(View.GONE);
                btnSetupAccount.setEnabled(true);
                ProfileResponse res = response.body();
                if (res != null && "success".equalsIgnoreCase(res.status) && res.user != null) {
                    Toast.makeText(ProfileActivity.this, "Account Generated Successfully!", Toast.LENGTH_LONG).show();
                    // Only the wallet section is redrawn from the returned user. The session is
                    // not updated here; the next onResume refresh does that.
                    updateWalletUI(res.user);
                } else {
                    // The server's message is shown when there is one, otherwise a generic failure
                    // text.
                    String msg = res != null && res.message != null ? res.message : "Failed to create account";
                    Toast.makeText(ProfileActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                uploadProgress.setVisibility(View.GONE);
                btnSetupAccount.setEnabled(true);
                Toast.makeText(ProfileActivity.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void copyAccountNumber() {
        // Copies exactly what the label shows, so it only works once updateWalletUI has filled in
        // an account number.
        String accNo = tvAccountNumber.getText().toString().trim();
        if (accNo.isEmpty() || accNo.equals("N/A")) return;

        ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Account Number", accNo);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Account Number Copied!", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchProfileStats() {
        String email = session.getEmail();
        String code = session.getApplicationCode();
        // The request goes out when at least one of email or code is present. The missing one is
        // sent as null.
        if (email == null || email.isEmpty()) {
             if (code == null || code.isEmpty()) return; // Need at least one of email or code
        }

        ApiClient.getApi().getProfileStats(email, code).enqueue(new Callback<ProfileStatsResponse>() {
            @Override
            public void onResponse(Call<ProfileStatsResponse> call, Response<ProfileStatsResponse> response) {
                ProfileStatsResponse body = response.body();
                // A null body, a non-success status or missing data leaves the previous stats on
                // screen.
                if (body == null || !"success".equalsIgnoreCase(body.status) || body.data == null) return;
                
                ProfileStatsResponse.Data data = body.data;
                tvOverallGrade.setText(data.overallGrade != null ? data.overallGrade : "N/A");
                tvTopScore.setText(String.valueOf(data.topScore));
                tvTotalAttempts.setText(String.valueOf(data.totalAttempts));
                tvBestSubject.setText(data.bestSubject != null ? data.bestSubject : "N/A");
                
                // The container is cleared first, so repeated onResume refreshes replace the rows
                // instead of adding more.
                llCodesContainer.removeAllViews();
                if (data.codes != null && !data.codes.isEmpty()) {
                    for (UserCode c : data.codes) {
                        // Inflating with the container as parent but not attaching gives the row
                        // the right layout params. addView below then attaches it.
                        View itemView = LayoutInflater.from(ProfileActivity.this).inflate(R.layout.item_profile_code, llCodesContainer, false);
                        
                        TextView tvCodeText = itemView.findViewById(R.id.tvCodeText);
                        TextView tvCodeDetails = itemView.findViewById(R.id.tvCodeDetails);
                        TextView tvCodeStatus = itemView.findViewById(R.id.tvCodeStatus);
                        
                        tvCodeText.setText(c.applicationCode);
                        // Keeps only the text before the first space of createdAt. For example, "A
                        // B" becomes "A".
                        String dateStr = c.createdAt != null ? c.createdAt.split(" ")[0] : "Unknown";
                        // A missing code type is labelled TRIAL.
                        String typeStr = c.codeType != null ? c.codeType.toUpperCase() : "TRIAL";
                        tvCodeDetails.setText("Generated: " + dateStr + " · " + typeStr);
                        
                        // Both "expired" and "used" count as expired, case-insensitively. Any
                        // other status, including null, is shown as Active.
                        boolean isExpired = "expired".equalsIgnoreCase(c.status) || "used".equalsIgnoreCase(c.status);
                        if (isExpired) {
                            tvCodeStatus.setText("Expired");
                            tvCodeStatus.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.danger_red));
                            tvCodeStatus.setBackgroundResource(R.drawable.bg_badge_high);
                        } else {
                            tvCodeStatus.setText("Active");
                            tvCodeStatus.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.card_green_icon));
                            tvCodeStatus.setBackgroundResource(R.drawable.bg_badge_medium);
                        }
                        
                        llCodesContainer.addView(itemView);
                    }
                } else {
                    TextView emptyView = new TextView(ProfileActivity.this);
                    emptyView.setText("No codes found.");
                    emptyView.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.text_secondary));
                    // This padding is in raw pixels.
                    emptyView.setPadding(16, 16, 16, 16);
                    llCodesContainer.addView(emptyView);
                }
            }
            @Override
            public void onFailure(Call<ProfileStatsResponse> call, Throwable t) {
                // Failures are only logged. Whatever the stats views showed before stays in place.
                Log.e(TAG, "Stats failed", t);
            }
        });
    }

    // ---------- Avatar ----------

    private void applyAvatar(String url) {
        // With no URL, a tinted person icon is shown and inset by 20 dp. For example, at a density
        // of 2.0 the inset is 40 px.
        if (url == null || url.isEmpty()) {
            ivProfileAvatar.setImageResource(R.drawable.ic_person_white);
            ivProfileAvatar.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.brand_orange)));
            int pad = (int) (20 * getResources().getDisplayMetrics().density);
            ivProfileAvatar.setPadding(pad, pad, pad, pad);
            return;
        }

        // The placeholder branch sets a tint and padding, so the success callback clears both.
        // Without that, a real photo would be tinted orange and inset. On failure only a warning
        // is logged and the current image stays.
        ImageLoaderUtil.loadInto(ivProfileAvatar, url,
                bmp -> {
                    ivProfileAvatar.setPadding(0, 0, 0, 0);
                    ivProfileAvatar.setImageTintList(null);
                },
                reason -> Log.w(TAG, "Avatar failed to load: " + reason));
    }

    private void showAvatarSheet() {
        // An empty URL counts as no avatar. That is why deleteAvatar stores "" rather than null.
        boolean hasAvatar = session.getAvatarUrl() != null && !session.getAvatarUrl().isEmpty();

        String[] options = hasAvatar
                ? new String[]{"Change photo", "Remove photo", "Cancel"}
                : new String[]{"Choose photo", "Cancel"};

        new AlertDialog.Builder(this)
                .setTitle("Profile photo")
                .setItems(options, (d, which) -> {
                    // The action is chosen by label rather than index because the two arrays
                    // differ in length. "Cancel" matches no branch, so tapping it just closes the
                    // list.
                    String choice = options[which];
                    if ("Change photo".equals(choice) || "Choose photo".equals(choice)) {
                        pickImageLauncher.launch("image/*");
                    } else if ("Remove photo".equals(choice)) {
                        confirmDeleteAvatar();
                    }
                })
                .show();
    }

    /**
     * Read the picked image, scale it down so the longest side is at most
     * 800 px, compress to JPEG and upload.
     */
    private void handlePickedImage(Uri uri) {
        try {
            // Decode bounds first so we can downsample instead of loading a
            // full-resolution bitmap into memory.
            InputStream boundsStream = getContentResolver().openInputStream(uri);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the dimensions are read and no pixels are decoded.
            // If decoding fails, outWidth and outHeight stay at -1, the loop below never runs, and
            // the second decode returns null.
            BitmapFactory.decodeStream(boundsStream, null, bounds);
            if (boundsStream != null) boundsStream.close();

            final int MAX_DIM = 800;
            // Doubles the sample size while half the scaled size still exceeds MAX_DIM. For a
            // 4000x3000 image, 2000 > 800 gives 2, then 1000 > 800 gives 4, then 500 and 375 stop
            // the loop. The result is a decode of about 1000x750.
            int sample = 1;
            while (bounds.outWidth / 2 / sample > MAX_DIM
                    || bounds.outHeight / 2 / sample > MAX_DIM) {
                sample *= 2;
            }

            // The first stream was consumed by the bounds pass, so the content is opened again for
            // the real decode.
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            if (in != null) in.close();
            if (bmp == null) {
                Toast.makeText(this, "Could not read image", Toast.LENGTH_SHORT).show();
                return;
            }

            // Crop-free resize: scale so the longest side is MAX_DIM.
            int w = bmp.getWidth(), h = bmp.getHeight();
            // This finishes the sizing that the power-of-two decode only gets close to. For
            // example, 1000x750 uses a ratio of 0.8 and becomes 800x600, keeping the aspect ratio.
            if (w > MAX_DIM || h > MAX_DIM) {
                float ratio = (float) MAX_DIM / Math.max(w, h);
                int nw = (int) (w * ratio), nh = (int) (h * ratio);
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, nw, nh, true);
                // createScaledBitmap can return the same bitmap. The original is recycled only
                // when a new one was made, so the bitmap still in use is never freed.
                if (scaled != bmp) bmp.recycle();
                bmp = scaled;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 85. The bitmap can be recycled right after, because the
            // bytes live on in the array.
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            byte[] bytes = baos.toByteArray();
            bmp.recycle();

            uploadAvatar(bytes);
        } catch (Exception e) {
            Log.e(TAG, "handlePickedImage failed", e);
            Toast.makeText(this, "Could not read image", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadAvatar(byte[] imageBytes) {
        String code = session.getApplicationCode();
        // Without a code there is no upload, and the processed image bytes are dropped.
        if (code == null || code.isEmpty()) { 
            Toast.makeText(this, "Please buy an exam code to upload a photo", Toast.LENGTH_LONG).show();
            return; 
        }

        // Shows the spinner and disables the avatar frame, so no second pick or remove can start
        // during the request.
        setUploading(true);

        // Sends a multipart form with the code as a plain-text part and the JPEG under the field
        // name "avatar".
        RequestBody codePart = RequestBody.create(
                MediaType.parse("text/plain"), code);
        RequestBody filePart = RequestBody.create(
                MediaType.parse("image/jpeg"), imageBytes);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData(
                "avatar", "avatar.jpg", filePart);

        ApiClient.getApi().uploadAvatar(codePart, avatarPart)
                .enqueue(new Callback<AvatarResponse>() {
                    @Override
                    public void onResponse(Call<AvatarResponse> call,
                                           Response<AvatarResponse> response) {
                        setUploading(false);
                        AvatarResponse body = response.body();
                        // Counts as success only when the HTTP status is 2xx, the status text is
                        // "success" and a URL came back. The session is updated before
                        // applyAvatar, so later screens and the avatar sheet see the new URL.
                        if (response.isSuccessful() && body != null
                                && "success".equalsIgnoreCase(body.status)
                                && body.avatarUrl != null) {
                            session.setAvatarUrl(body.avatarUrl);
                            applyAvatar(body.avatarUrl);
                            Toast.makeText(ProfileActivity.this,
                                    "Profile picture updated (" + (body.size / 1024) + " KB)",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProfileActivity.this,
                                    body != null && body.message != null
                                            ? body.message : "Upload failed",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AvatarResponse> call, Throwable t) {
                        setUploading(false);
                        Toast.makeText(ProfileActivity.this, "Upload failed: " + t.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void confirmDeleteAvatar() {
        new AlertDialog.Builder(this)
                .setTitle("Remove photo?")
                .setMessage("Your profile picture will be deleted.")
                .setPositiveButton("Remove", (d, w) -> deleteAvatar())
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void deleteAvatar() {
        String code = session.getApplicationCode();
        // With no code the delete is skipped without any message.
        if (code == null || code.isEmpty()) return;

        setUploading(true);
        ApiClient.getApi().deleteAvatar(new ProfileActionRequest(code))
                .enqueue(new Callback<SimpleResponse>() {
                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        setUploading(false);
                        SimpleResponse body = response.body();
                        if (body != null && "success".equalsIgnoreCase(body.status)) {
                            // Storing "" makes showAvatarSheet offer "Choose photo" next time.
                            // fetchProfile will not put back a URL unless the server sends a
                            // non-empty one.
                            session.setAvatarUrl("");
                            applyAvatar(null);
                            Toast.makeText(ProfileActivity.this, "Photo removed", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProfileActivity.this, "Could not remove photo", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                        setUploading(false);
                        Toast.makeText(ProfileActivity.this, "Network error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shared by the avatar upload, avatar delete and password change. It disables only the avatar
     * frame, not the password or logout buttons.
     */
    private void setUploading(boolean uploading) {
        uploadProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
        frameAvatar.setEnabled(!uploading);
    }

    // ---------- Change password ----------

    private void showChangePasswordDialog() {
        String code = session.getApplicationCode();
        // The password request is keyed by the application code, so without one the dialog is not
        // shown.
        if (code == null || code.isEmpty()) {
            Toast.makeText(this, "Please buy an exam code first to change your password.", Toast.LENGTH_LONG).show();
            return;
        }

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        // The 16 dp padding is converted to pixels by screen density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);

        EditText etCurrent = new EditText(this);
        etCurrent.setHint("Current password");
        etCurrent.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        box.addView(etCurrent);

        EditText etNew = new EditText(this);
        etNew.setHint("New password");
        etNew.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        box.addView(etNew);

        EditText etConfirm = new EditText(this);
        etConfirm.setHint("Confirm new password");
        etConfirm.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        box.addView(etConfirm);

        new AlertDialog.Builder(this)
                .setTitle("Change Password")
                .setView(box)
                .setPositiveButton("Update", (d, w) -> {
                    // All three fields are trimmed, so leading and trailing spaces are dropped
                    // before both the checks and the request.
                    String cur = etCurrent.getText().toString().trim();
                    String p1 = etNew.getText().toString().trim();
                    String p2 = etConfirm.getText().toString().trim();

                    // Checks run in order and the first failure stops the submit. For example,
                    // "abc12" passes the empty check but fails the six-character minimum.
                    if (cur.isEmpty()) {
                        Toast.makeText(this, "Enter your current password", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (p1.length() < 6) {
                        Toast.makeText(this, "New password must be at least 6 characters", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!p1.equals(p2)) {
                        Toast.makeText(this, "New passwords do not match", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    changePassword(cur, p1);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void changePassword(String current, String newPass) {
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) return;
        setUploading(true);
        ApiClient.getApi().changePassword(new ChangePasswordRequest(code, current, newPass))
                .enqueue(new Callback<SimpleResponse>() {
                    @Override
                    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                        setUploading(false);
                        SimpleResponse body = response.body();
                        // Success and failure share one toast that shows the server's message.
                        // "Failed" appears only when there is no body or no message.
                        Toast.makeText(ProfileActivity.this,
                                body != null && body.message != null
                                        ? body.message : "Failed",
                                Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onFailure(Call<SimpleResponse> call, Throwable t) {
                        setUploading(false);
                        Toast.makeText(ProfileActivity.this, "Network error: " + t.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void confirmLogout() {
        new AlertDialog.Builder(this)
                .setTitle("Log Out?")
                .setMessage("You'll need to sign in again to take another exam.")
                .setPositiveButton("Log Out", (d, w) -> {
                    // Clears the session, the in-memory questions and DataLoader before leaving,
                    // so the next sign-in starts with no data left over from this user.
                    session.logout();
                    QuestionStore.get().clear();
                    DataLoader.reset();
                    Intent i = new Intent(ProfileActivity.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole back stack with
                    // HomeActivity, so Back cannot return to this profile.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
