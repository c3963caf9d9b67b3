/*
 * Drives each account task through its real screen under Robolectric: typing into fields,
 * clicking, then checking error labels, toasts, dialogs and the next started intent. Preconditions
 * such as a verified account, a paid code or a saved session are created by calling the API
 * directly, so only the screen named in a test is exercised. Server replies arrive asynchronously,
 * so every step that depends on one waits with TestBackend.await before asserting. setUp gives
 * each test a fresh email and a device that cannot authenticate biometrically.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.click;
import static com.example.mycbt_exam.TestBackend.nextScreen;
import static com.example.mycbt_exam.TestBackend.text;
import static com.example.mycbt_exam.TestBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The account jobs, each through its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit creates a new instance for each test, so only a static counter keeps growing from one
     * test to the next.
     */
    private static int n;
    private final Context app = RuntimeEnvironment.getApplication();
    private String email;

    @Before
    public void setUp() {
        TestBackend.base();
        // Gives each test its own address so registration never collides with an account made
        // earlier. For example, n becoming 3 with nanoTime % 100000 = 4217 gives acct3x4217 before
        // the domain.
        email = "acct" + (++n) + "x" + System.nanoTime() % 100000 + "@example.com";
        biometrics().setCanAuthenticate(false); // a device without a fingerprint sensor unless a test says so
    }

    /**
     * Gives access to the Robolectric shadow of the system BiometricManager, so a test can decide
     * whether the device can authenticate.
     */
    private ShadowBiometricManager biometrics() {
        return Shadow.extract(app.getSystemService(BiometricManager.class));
    }

    // ── setup through the API (not under test) ─────────────────────────
    private static JsonObject outbox(String email) {
        // Reads, through a test hook, what the backend recorded as sent to this email and parses
        // it as JSON. Tests take the otp, reset_code and codes fields from it.
        return JsonParser.parseString(TestBackend.hook("/_test/outbox?email=" + email)).getAsJsonObject();
    }

    private void register(String pass) throws Exception {
        // The phone is "080" plus an eight-digit number that varies per call. For example,
        // nanoTime % 89999999 = 5 gives 10000005 and the phone 08010000005, eleven digits in all.
        RegisterRequest r = new RegisterRequest(email, "080" + (10000000 + (System.nanoTime() % 89999999)), pass, "setup");
        r.fullName = "Bola Ade";
        ApiClient.getApi().register(r).execute();
        // Finishes registration by reading the emailed OTP back and verifying it, so later
        // password logins succeed.
        String otp = outbox(email).get("otp").getAsString();
        ApiClient.getApi().verifyRegistration(new VerifyRegistrationRequest(email, otp, "setup")).execute();
    }

    private String buyCode(String buyer, String referral) throws Exception {
        // A non-empty referral code credits its owner, which the referral test relies on to get
        // exactly one referral.
        return TestBackend.paidCode("Bola Ade", buyer, referral);
    }

    private SessionManager signedInWith(String code) throws Exception {
        // Logs in with the code over the API, using this device's fingerprint, and saves the
        // returned user and token. Screens then open already signed in.
        LoginResponse r = ApiClient.getApi().login(new LoginRequest(code, DeviceUtils.getFingerprint(app))).execute().body();
        SessionManager s = new SessionManager(app);
        s.saveSession(r.user, r.token);
        return s;
    }

    // ── small UI helpers ────────────────────────────────────────────────
    private static String toast() {
        // Before any toast the latest text is null. It is mapped to "" so that startsWith and
        // equals checks never throw.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    /**
     * Toasts that follow an asynchronous reply are matched by prefix once they appear.
     */
    private static void awaitToast(String start) { TestBackend.await(() -> toast().startsWith(start)); }

    private static void clickDialog(Dialog d, int which) {
        // Platform and AppCompat dialogs are different classes with the same getButton API, so the
        // cast below follows the actual type.
        shadowOf(Looper.getMainLooper()).idle(); // lets the dialog's show listener run first
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        // Idling again runs whatever the click posted, such as a dismissal or a follow-up request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(AlertDialog d, int i) {
        // The dialog's custom view is either a layout whose i-th child is the field, or a single
        // EditText. In the second case every index returns that one field.
        View v = shadowOf(d).getView();
        return (EditText) (v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(i) : v);
    }

    // ── jobs ────────────────────────────────────────────────────────────
    @Test
    public void registerWithEmailedCodeAndResend() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A short name, no email, a short phone and no password are sent together, so all four
        // field errors must show at once before any request.
        type(a, R.id.etRegName, "Bo");
        type(a, R.id.etRegPhone, "123");
        click(a, R.id.btnRegister);
        assertEquals("Please enter your full name", text(a, R.id.tvErrName));
        assertEquals("Email is required", text(a, R.id.tvErrEmail));
        assertEquals("Enter a valid phone number (10–15 digits)", text(a, R.id.tvErrPhone));
        assertEquals("Password must be at least 6 characters", text(a, R.id.tvErrPassword));

        type(a, R.id.etRegName, "Bola Ade");
        type(a, R.id.etRegEmail, email);
        type(a, R.id.etRegPhone, "0803 555 0101");
        type(a, R.id.etRegPassword, "secret12");
        type(a, R.id.etRegConfirm, "secret12");
        click(a, R.id.btnRegister);
        // A valid form switches this same activity to its verification panel; no new screen is
        // started.
        TestBackend.await(() -> a.findViewById(R.id.panelVerify).getVisibility() == View.VISIBLE);
        assertEquals("Enter the 6-digit code we sent to " + email, text(a, R.id.tvVerifySubtitle));

        click(a, R.id.tvResend);
        awaitToast("A new code was sent");
        // A wrong code keeps the user on the panel with an inline error. Only the code read back
        // from the outbox completes the account.
        type(a, R.id.etOtp, "000000");
        click(a, R.id.btnVerify);
        TestBackend.await(() -> a.findViewById(R.id.tvErrOtp).getVisibility() == View.VISIBLE);
        assertEquals("Invalid verification code", text(a, R.id.tvErrOtp));

        type(a, R.id.etOtp, outbox(email).get("otp").getAsString());
        click(a, R.id.btnVerify);
        awaitToast("Account created!");
        Intent home = nextScreen(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Both flags clear the back stack, so Back from home cannot return to registration.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        SessionManager s = new SessionManager(app);
        assertTrue(s.isLoggedIn());
        assertEquals(email, s.getEmail());
        // An email registration has no access code, so the saved code is empty.
        assertEquals("", s.getApplicationCode());
    }

    @Test
    public void registerServerRefusalShowsUnderItsField() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.etRegName, "Ada Obi");
        type(a, R.id.etRegEmail, "ada@example.com");
        type(a, R.id.etRegPhone, "08030000009");
        type(a, R.id.etRegPassword, "secret12");
        type(a, R.id.etRegConfirm, "secret12");
        // This fixed email is one the backend already holds. The refusal appears under the email
        // field instead of opening verification.
        click(a, R.id.btnRegister);
        TestBackend.await(() -> a.findViewById(R.id.tvErrEmail).getVisibility() == View.VISIBLE);
        assertEquals("An account with this email already exists", text(a, R.id.tvErrEmail));
        assertEquals(View.GONE, a.findViewById(R.id.panelVerify).getVisibility());
    }

    @Test
    public void emailLoginThenOfflineAgainWithoutACode() throws Exception {
        register("secret12");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, "secret12");
        click(a, R.id.btnLogin);
        awaitToast("Welcome Bola Ade");
        assertEquals(HomeActivity.class.getName(), nextScreen(a).getComponent().getClassName());

        // Logout leaves the remembered email in place, and the second screen prefills it.
        new SessionManager(app).logout();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(email, text(again, R.id.etEmail));
        type(again, R.id.etPassword, "secret12");
        click(again, R.id.btnLogin); // answered from the saved hash, no server round trip
        // No await is needed here because the offline path finishes on the click itself.
        assertEquals("Signed in offline", toast());
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals(HomeActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void codeLoginRoutesOnAndKeepsTheCode() throws Exception {
        String code = buyCode(email, "");
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class,
                new Intent(app, CodeLoginActivity.class).putExtra("next", "profile")).setup().get();
        // Dropping the first character leaves 11 characters, which the screen rejects locally
        // before any request.
        type(a, R.id.etCode, code.substring(1));
        click(a, R.id.btnLogin);
        assertEquals("Please enter a valid 12-character code", toast());
        // Lower case is accepted, and the asserts below show the session and credential store keep
        // the code as issued.
        type(a, R.id.etCode, code.toLowerCase());
        click(a, R.id.btnLogin);
        awaitToast("Welcome Bola Ade");
        assertEquals(ProfileActivity.class.getName(), nextScreen(a).getComponent().getClassName());
        assertEquals(code, new SessionManager(app).getApplicationCode());
        assertEquals(code, new LocalCredentialManager(app).getCode());
    }

    @Test
    public void codeLoginFromTheHistoryGateOpensHistory() throws Exception {
        String code = buyCode(email, "");
        LoginActivity gate = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("next", "history")).setup().get();
        // The login gate hands its "history" target on through the intent it starts for the code
        // screen.
        click(gate, R.id.btnLoginWithCode);
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class, nextScreen(gate)).setup().get();
        type(a, R.id.etCode, code);
        click(a, R.id.btnLogin);
        awaitToast("Welcome Bola Ade");
        assertEquals(TrackHistoryActivity.class.getName(), nextScreen(a).getComponent().getClassName());
    }

    @Test
    public void codeLinkedToAnotherDeviceShowsTheLinkedDialog() throws Exception {
        String code = buyCode(email, "");
        // Logging in first with another device fingerprint binds the code to that device, so this
        // device is refused.
        ApiClient.getApi().login(new LoginRequest(code, "another-phone")).execute();
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(a, R.id.etCode, code);
        click(a, R.id.btnLogin);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Code Already Linked", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button leads to code retrieval, and the session stays signed out.
        clickDialog(d, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(RetrieveActivity.class.getName(), nextScreen(a).getComponent().getClassName());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void expiredCodeStillLogsInSoftly() throws Exception {
        String code = buyCode(email, "");
        // The hook marks the code expired on the server. Login still succeeds with a warning, and
        // the local code cache records the status "expired".
        TestBackend.hook("/_test/expire_code?code=" + code);
        CodeLoginActivity a = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(a, R.id.etCode, code);
        click(a, R.id.btnLogin);
        awaitToast("Code has expired. Logging you in");
        assertEquals(HomeActivity.class.getName(), nextScreen(a).getComponent().getClassName());
        assertEquals(code, new SessionManager(app).getApplicationCode());
        assertTrue(new SessionManager(app).isLoggedIn());
        assertEquals("expired", AppDatabase.get(app).codeInfoDao().get(code).status);
    }

    @Test
    public void fingerprintEnrolledAfterEmailLoginThenSignsIn() throws Exception {
        register("secret12");
        String code = buyCode(email, "");
        // The sensor is enabled only after the API setup. The button still starts hidden because
        // nothing has been enrolled yet.
        biometrics().setCanAuthenticate(true);

        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.btnFingerprint).getVisibility());
        type(a, R.id.etEmail, email);
        type(a, R.id.etPassword, "secret12");
        click(a, R.id.btnLogin);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(a.isFinishing()); // the offer waits for an answer
        clickDialog(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestBackend.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        awaitToast("Fingerprint login enabled");
        // The screen finishes only after the prompt succeeds and the confirmation toast is shown.
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextScreen(a).getComponent().getClassName());

        new SessionManager(app).logout();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After enrolment, a fresh login screen shows the button. One successful prompt then
        // restores a session holding the bought code.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnFingerprint).getVisibility());
        click(again, R.id.btnFingerprint);
        TestBackend.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        awaitToast("Welcome back!");
        assertEquals(code, new SessionManager(app).getApplicationCode());
        assertTrue(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void forgotPasswordThenResetWithTheEmailedCode() throws Exception {
        register("secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, email);
        // The typed email is carried into ForgotPasswordActivity and then on into the reset
        // screen's "email" extra.
        click(login, R.id.tvForgotPassword);
        Intent toForgot = nextScreen(login);
        ForgotPasswordActivity f = Robolectric.buildActivity(ForgotPasswordActivity.class, toForgot).setup().get();
        assertEquals(email, text(f, R.id.etForgotEmail));
        click(f, R.id.btnSendReset);
        TestBackend.await(f::isFinishing);
        Intent toReset = nextScreen(f);
        assertEquals(email, toReset.getStringExtra("email"));

        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        // The server rejects an invalid code with a toast, and the real emailed code is used next.
        type(r, R.id.etOtp, "000000");
        type(r, R.id.etNewPassword, "newpass1");
        type(r, R.id.etConfirmPassword, "newpass1");
        click(r, R.id.btnReset);
        awaitToast("Invalid reset code");
        type(r, R.id.etOtp, outbox(email).get("reset_code").getAsString());
        click(r, R.id.btnReset);
        TestBackend.await(r::isFinishing);
        // Success is shown by logging in over the API with the new password.
        assertEquals("success", ApiClient.getApi().loginEmail(
                new PasswordLoginRequest(email, "newpass1", "setup")).execute().body().status);
    }

    @Test
    public void retrieveCodesByEmail() throws Exception {
        String code = buyCode(email, "");
        RetrieveActivity a = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        // Upper-case input still finds the codes, and the status message names the lower-case
        // email.
        type(a, R.id.etEmail, email.toUpperCase());
        click(a, R.id.btnSend);
        TestBackend.await(() -> a.findViewById(R.id.statusCard).getVisibility() == View.VISIBLE);
        assertEquals("We sent 1 code(s) to " + email, text(a, R.id.tvStatusMessage));
        assertEquals("✓", text(a, R.id.tvStatusIcon));
        assertTrue(outbox(email).get("codes").toString().contains(code));
    }

    @Test
    public void profileShowsTheAccountStatsAndCodes() throws Exception {
        String code = buyCode(email, "");
        signedInWith(code);
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestBackend.await(() -> ((ViewGroup) a.findViewById(R.id.llCodesContainer)).getChildCount() == 1);
        assertEquals("Bola Ade", text(a, R.id.tvProfileName));
        assertEquals(email, text(a, R.id.tvProfileEmail));
        // These are the figures expected for an account whose only code was just bought.
        assertEquals("0 / 3", text(a, R.id.tvProfileAttempts));
        assertEquals("₦0.00", text(a, R.id.tvWalletBalance));
        assertEquals("0", text(a, R.id.tvTotalAttempts));
        View row = ((ViewGroup) a.findViewById(R.id.llCodesContainer)).getChildAt(0);
        assertEquals(code, ((TextView) row.findViewById(R.id.tvCodeText)).getText().toString());
        assertEquals("Active", ((TextView) row.findViewById(R.id.tvCodeStatus)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvCodeDetails)).getText().toString().endsWith("· TRIAL"));
    }

    @Test
    public void profileAvatarUploadAndRemove() throws Exception {
        SessionManager s = signedInWith(buyCode(email, ""));
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A 1200×900 JPEG is registered behind a content URI, so the picker result has real image
        // bytes to upload.
        Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpg.toByteArray()));

        click(a, R.id.frameAvatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Choose photo
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        awaitToast("Profile picture updated");
        // After upload, the saved avatar URL points at the test server's base.
        assertTrue(s.getAvatarUrl().startsWith(TestBackend.base()));

        click(a, R.id.frameAvatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Remove photo
        // Removal asks for confirmation first; only the positive button clears the saved URL.
        clickDialog(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        awaitToast("Photo removed");
        assertEquals("", s.getAvatarUrl());
    }

    @Test
    public void profileChangePasswordAndVirtualAccount() throws Exception {
        register("secret12");
        signedInWith(buyCode(email, ""));
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        click(a, R.id.btnChangePassword);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The fields are read by child index as current, new and confirm password. The mismatch
        // fails locally, so the toast is read without waiting.
        field(d, 0).setText("secret12");
        field(d, 1).setText("newpass1");
        field(d, 2).setText("newpass2");
        clickDialog(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("New passwords do not match", toast());
        click(a, R.id.btnChangePassword);
        d = ShadowAlertDialog.getLatestAlertDialog();
        field(d, 0).setText("secret12");
        field(d, 1).setText("newpass1");
        field(d, 2).setText("newpass1");
        clickDialog(d, DialogInterface.BUTTON_POSITIVE);
        awaitToast("Password changed successfully");

        click(a, R.id.btnSetupAccount);
        d = ShadowAlertDialog.getLatestAlertDialog();
        // A single 11-digit value in the dialog's first field is enough to create the account.
        field(d, 0).setText("12345678901");
        clickDialog(d, DialogInterface.BUTTON_POSITIVE);
        awaitToast("Account Generated Successfully!");
        // On success the details section replaces the setup button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAccountDetails).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnSetupAccount).getVisibility());
        assertEquals("Test Bank", text(a, R.id.tvBankName));
        click(a, R.id.btnCopyAccount);
        assertEquals("Account Number Copied!", toast());
    }

    @Test
    public void settingsAreStoredAtOnce() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppSettings s = new AppSettings(app);
        // Each control writes to AppSettings immediately, as a separate AppSettings instance
        // shows. The dark theme is stored as 1.
        click(a, R.id.rbThemeDark);
        assertEquals(1, s.getTheme());
        ((CompoundButton) a.findViewById(R.id.swNoiseDetection)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardNoiseSensitivity).getVisibility());
        ((CompoundButton) a.findViewById(R.id.swVoiceCommands)).setChecked(true);
        assertEquals("Voice Commands ON: Noise Detection turned OFF.", toast());
        assertFalse(s.isNoiseDetectionEnabled());
        assertTrue(s.isVoiceCommandsEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.cardNoiseSensitivity).getVisibility());
        int warnings = s.getWarningsAllowed();
        // The label and the stored value both move up by exactly one.
        click(a, R.id.btnWarnPlus);
        assertEquals(String.valueOf(warnings + 1), text(a, R.id.tvWarnCount));
        assertEquals(warnings + 1, s.getWarningsAllowed());
        ((CompoundButton) a.findViewById(R.id.swDnd)).setChecked(true);
        // The setting is stored as enabled even though the toast asks for system access.
        assertEquals("Grant Do-Not-Disturb access in system settings.", toast());
        assertTrue(s.isDndEnabled());
    }

    @Test
    @Config(qualifiers = "night")
    public void settingsLabelsReadOnTheDarkPage() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView label = a.findViewById(R.id.swFaceDetection);
        // The label's grandparent is the page whose solid background colour is compared with the
        // text colour.
        View page = (View) label.getParent().getParent();
        float bg = Color.luminance(((ColorDrawable) page.getBackground()).getColor());
        float fg = Color.luminance(label.getCurrentTextColor());
        // This is the contrast ratio of two relative luminances. White text (1.0) on black (0.0)
        // gives 1.05 / 0.05 = 21; luminances close together fall below 4.5 and fail.
        assertTrue((Math.max(bg, fg) + 0.05) / (Math.min(bg, fg) + 0.05) >= 4.5);
    }

    @Test
    public void referralsListAndWithdrawal() throws Exception {
        String code = buyCode(email, "");
        signedInWith(code);
        // This is the signed-in user's own referral code, as reported by the API.
        String ref = ApiClient.getApi().getReferrals(code).execute().body().data.referralCode;
        // A second buyer using that code becomes this user's single referral.
        buyCode("friend" + email, ref);
        // Funds the wallet through a test hook so the balance can reach the withdrawal minimum.
        TestBackend.hook("/_test/wallet?email=" + email + "&amount=1000");

        ReferralActivity a = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvReferrals);
        TestBackend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals(ref, text(a, R.id.tvRefCode));
        assertEquals("1", text(a, R.id.tvTotalReferrals));
        // The balance is formatted with digit grouping and two decimals.
        assertEquals("₦1,050.00", text(a, R.id.tvWalletBalance));
        // RecyclerView creates child rows only after a measure and layout pass, so one is forced
        // before row 0 is read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals("friend" + email, ((TextView) rv.getChildAt(0).findViewById(R.id.tvEmail)).getText().toString());

        click(a, R.id.btnWithdraw);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        field(d, 0).setText("600");
        // A nine-digit account number is refused locally and the dialog stays open, so the same
        // fields are corrected and submitted again.
        field(d, 1).setText("012345678");
        field(d, 2).setText("Bola Ade");
        field(d, 3).setText("Test Bank");
        clickDialog(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Account number must be 10 digits.", toast());
        field(d, 1).setText("0123456789");
        clickDialog(d, DialogInterface.BUTTON_POSITIVE);
        awaitToast("Withdrawal request submitted");
        TestBackend.await(() -> !a.findViewById(R.id.btnWithdraw).isEnabled()); // reloaded below the minimum
        // After withdrawing 600, the balance is 1,050 − 600 = 450, and the 600 shows as pending.
        assertEquals("₦450.00", text(a, R.id.tvWalletBalance));
        assertEquals("₦600.00 pending withdrawal", text(a, R.id.tvPending));
    }

    @Test
    public void logoutFromProfile() throws Exception {
        SessionManager s = signedInWith(buyCode(email, ""));
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(a, R.id.btnLogout);
        // Confirming clears both the session and the saved code, then opens home with a cleared
        // back stack and finishes the profile screen.
        clickDialog(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(s.isLoggedIn());
        assertEquals("", s.getApplicationCode());
        Intent home = nextScreen(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(a.isFinishing());
    }
}
