/*
 * Runs the JAMB service screens end to end under Robolectric against TestBackend. Each test logs
 * in a new buyer and may fund the wallet and set PIN 1234 through test hooks. It then opens a
 * screen, usually with a price extra, and goes through the shared payment flow. submit fills the
 * form, accepts the fee dialog and enters the PIN. paid waits for the success modal and the first
 * history row, then checks the balance. settle marks the newest request successful on the server,
 * and firstRow opens a fresh screen to read the updated row. fund must come before a paying
 * submit, and settle only after the request exists.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class JambJobsTest {

    private static int users;
    /**
     * The current buyer's address and paid application code, both set in logIn. fund, wallet and
     * settle pass them to the hooks so they act only on this buyer.
     */
    private String email, code;

    /** A buyer with a paid code, logged in; wallet empty and no transaction PIN until a test funds it. */
    @Before
    public void logIn() throws Exception {
        // Set up first, because the code purchase and the login below both talk to the backend.
        TestBackend.base();
        email = "jamb" + (++users) + "@example.com";
        code = TestBackend.paidCode("Ada Obi", email, "");
        // Synchronous Retrofit call through execute(). The login sends only the code, and a null
        // body would fail at r.user on the next line.
        LoginResponse r = ApiClient.getApi().login(new LoginRequest(code)).execute().body();
        // Storing the user and token is what lets the screens see a logged-in buyer. The services
        // test later undoes this through the same SessionManager.
        new SessionManager(RuntimeEnvironment.getApplication()).saveSession(r.user, r.token);
    }

    /**
     * Both hooks must run for a paid request to succeed: the wallet needs money and the PIN dialog
     * needs a PIN. Every paying test enters 1234. Tests that skip fund keep an empty wallet and no
     * PIN.
     */
    private void fund(int naira) {
        TestBackend.hook("/_test/wallet?email=" + email + "&amount=" + naira);
        TestBackend.hook("/_test/set_pin?email=" + email + "&pin=1234");
    }

    /**
     * Reads the balance from the JSON reply of the wallet hook called with amount 0. Callers
     * compare it with a tolerance of 0.001.
     */
    private double wallet() throws Exception {
        return new JSONObject(TestBackend.hook("/_test/wallet?email=" + email + "&amount=0")).getDouble("wallet_balance");
    }

    /** Settles this user's latest request of a service as the admin would. */
    private void settle(String service, String params) throws Exception {
        // Reads history through the service's own API script. Element 0 of data is taken as the
        // request to settle, and each test makes just one request per service, so it is the one
        // just paid.
        String history = TestBackend.hook("api/api_jamb_" + service + ".php?action=get_history&application_code=" + code);
        int id = new JSONObject(history).getJSONArray("data").getJSONObject(0).getInt("id");
        // params is appended as is, so it must start with "&", e.g. "&score=287". Pass an empty
        // string when the service has no result field.
        TestBackend.hook("/_test/complete_request?service=" + service + "&id=" + id + "&status=successful" + params);
    }

    private static Intent with(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    /**
     * The screens read the fee from the double extra "service_price". A price of 0 still shows
     * ₦500.00 on the admission status screen.
     */
    private static Intent priced(Class<?> c, double price) { return with(c).putExtra("service_price", price); }

    /**
     * setup() runs create, start and resume, so the returned activity already has its views.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * Counts a dismissed latest dialog as none. leftWhileSending and the PIN retry both depend on
     * this.
     */
    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The flow all paid screens share: fill the form, tap the button, accept the fee, then the PIN dialog. */
    private static void submit(Activity a, int button, String fee, String pin, Object... form) {
        // form is a flat list of pairs: a view id, then its text, e.g. R.id.etJambReg,
        // "12345678AB". An odd length throws. No pairs leaves the fields as they are, which is how
        // a form is resubmitted.
        for (int i = 0; i < form.length; i += 2) ((EditText) a.findViewById((Integer) form[i])).setText((String) form[i + 1]);
        a.findViewById(button).performClick();
        // The button should open a confirmation AlertDialog whose message contains "for " plus the
        // fee. A null fee skips this text check.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (fee != null) assertTrue(shadowOf(confirm).getMessage().toString().contains("for " + fee));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the PIN dialog raised by the positive click appear before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View pinView = shown().getWindow().getDecorView();
        // Recognises the PIN dialog by its "Security Check" text. The PIN then goes into the first
        // EditText inside it, and the "Confirm" MaterialButton is pressed.
        assertTrue(find(pinView, v -> v instanceof TextView && "Security Check".equals(text(v))) != null);
        ((EditText) find(pinView, v -> v instanceof EditText)).setText(pin);
        find(pinView, v -> v instanceof MaterialButton && "Confirm".equals(text(v))).performClick();
    }

    /** Waits for the success modal with its amount and the new history row; checks the wallet paid. */
    private View paid(Activity a, String amount, double balanceLeft) throws Exception {
        // Polls until a showing dialog has tvSuccessAmount, the mark of the success modal.
        TestBackend.await(() -> shown() != null && shown().findViewById(R.id.tvSuccessAmount) != null);
        assertEquals(amount, text(shown().findViewById(R.id.tvSuccessAmount)));
        // Checked only after the modal appears, so the server has already charged the wallet. Each
        // caller passes the funded amount minus the fee.
        assertEquals(balanceLeft, wallet(), 0.001);
        LinearLayout history = a.findViewById(R.id.llHistoryContainer);
        // Exactly one row is expected, because every test starts with a new buyer who has no
        // history.
        TestBackend.await(() -> history.getChildCount() == 1);
        // The button text returning to "Submit Request" shows the screen has left its sending
        // state.
        assertEquals("Submit Request", text(a.findViewById(R.id.btnSubmit)));
        return history.getChildAt(0);
    }

    /** A fresh screen, for the history as it stands on the server now. */
    private static <T extends Activity> View firstRow(Class<T> c, Intent i) {
        // A new activity instance reloads history from the server, so it shows the status and
        // fields written by settle.
        LinearLayout history = open(c, i).findViewById(R.id.llHistoryContainer);
        TestBackend.await(() -> history.getChildCount() > 0);
        return history.getChildAt(0);
    }

    /**
     * Matches rows on their tvServiceName text. A missing name raises AssertionError, so the test
     * fails on the name rather than on a null view.
     */
    private static View row(LinearLayout list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (name.equals(text(list.getChildAt(i).findViewById(R.id.tvServiceName)))) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }

    @Test
    public void servicesRouteByCodeWithPrice_loggedOutGoesToLogin() {
        JambServicesActivity a = open(JambServicesActivity.class, with(JambServicesActivity.class));
        LinearLayout list = a.findViewById(R.id.llServicesContainer);
        // Waits for all eleven rows, one per entry in routes below.
        TestBackend.await(() -> list.getChildCount() == 11);
        // Each entry holds the row name, the screen it must start, and the expected price or null
        // for no price extra. For the two e-PIN rows a fourth value gives the expected
        // default_type.
        Object[][] routes = {
                {"Original Result", OriginalJambResultActivity.class, 2100.0}, {"Result Reprint", ResultReprintActivity.class, 1600.0},
                {"UTME Score Check", JambScoreCheckActivity.class, 500.0}, {"SSCE Screenshot", SsceScreenshotActivity.class, 1000.0},
                {"SSCE Upload", SsceUploadActivity.class, null}, {"Admission Status", AdmissionStatusActivity.class, 500.0},
                {"Admission Letter", AdmissionLetterActivity.class, 1600.0}, {"Profile Code Retrieval", ProfileCodeActivity.class, 300.0},
                {"Buy UTME e-PIN", BuyEpinActivity.class, null, "UTME"}, {"Buy DE e-PIN", BuyEpinActivity.class, null, "DE"},
                {"CAPS Printout", GenericJambServiceActivity.class, 800.0}};
        ShadowActivity sa = shadowOf(a);
        Intent i = null;
        for (Object[] r : routes) {
            row(list, (String) r[0]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // against only its own intent.
            i = sa.getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), i.getComponent().getClassName());
            if (r[2] == null) assertFalse(i.hasExtra("service_price"));
            else assertEquals((Double) r[2], i.getDoubleExtra("service_price", -1), 0.001);
            if (r[1] == BuyEpinActivity.class) assertEquals(r[3], i.getStringExtra("default_type"));
        }
        // After the loop, i is the last route's intent, CAPS Printout. Only the generic screen
        // gets its title and code through extras.
        assertEquals("CAPS Printout", i.getStringExtra("service_name"));
        assertEquals("caps_printout", i.getStringExtra("service_code"));

        // Once logged out, a click must toast and start LoginActivity. The final assertNull shows
        // that no service screen was also started.
        new SessionManager(a).logout();
        row(list, "Original Result").performClick();
        assertEquals("Please log in to access JAMB Services.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    public void admissionLetter_paidRequestListedThenDownloadable() throws Exception {
        fund(5000);
        AdmissionLetterActivity a = open(AdmissionLetterActivity.class, priced(AdmissionLetterActivity.class, 1600));
        // Prefilled from the session user saved in logIn.
        assertEquals("Ada Obi", text(a.findViewById(R.id.etFullName)));
        submit(a, R.id.btnSubmit, "₦1,600.00", "1234", R.id.etJambReg, "12345678AB", R.id.etAdmissionYear, "2024");
        // 5000 funded minus the 1,600 fee leaves 3400.
        View row = paid(a, "₦1,600.00", 3400);
        assertEquals("12345678AB / 2024", text(row.findViewById(R.id.tvHistJambNo)));
        assertEquals("PENDING", text(row.findViewById(R.id.tvHistStatus)));
        // The year field is cleared after a successful payment. The Full Name field is not checked
        // here.
        assertEquals("", text(a.findViewById(R.id.etAdmissionYear)));

        // The empty params string means no result field is sent; the row gains only the SUCCESSFUL
        // status and a download button.
        settle("admission_letter", "");
        View done = firstRow(AdmissionLetterActivity.class, priced(AdmissionLetterActivity.class, 1600));
        assertEquals("SUCCESSFUL", text(done.findViewById(R.id.tvHistStatus)));
        done.findViewById(R.id.btnDownloadHist).performClick();
        // The row's context is the activity that owns the list, so its shadow records the
        // ACTION_VIEW started by the download button.
        Intent view = shadowOf((Activity) done.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith(".pdf"));
    }

    @Test
    public void admissionStatus() throws Exception {
        fund(1000);
        AdmissionStatusActivity a = open(AdmissionStatusActivity.class, priced(AdmissionStatusActivity.class, 500));
        submit(a, R.id.btnSubmit, "₦500.00", "1234", R.id.etJambReg, "12345678AB");
        // 1000 minus 500 leaves 500. The JAMB number field is cleared after payment.
        assertEquals("12345678AB", text(paid(a, "₦500.00", 500).findViewById(R.id.tvHistJambNo)));
        assertEquals("", text(a.findViewById(R.id.etJambReg)));
    }

    @Test
    public void scoreCheck_settledShowsScore() throws Exception {
        fund(500);
        JambScoreCheckActivity a = open(JambScoreCheckActivity.class, priced(JambScoreCheckActivity.class, 500));
        submit(a, R.id.btnSubmit, "₦500.00", "1234", R.id.etIdentifier, "12345678AB");
        View row = paid(a, "₦500.00", 0);
        // The score box stays hidden while the request is pending. Settling with score 287 makes
        // it visible on a fresh screen.
        assertEquals(View.GONE, row.findViewById(R.id.llScoreBox).getVisibility());
        settle("score_check", "&score=287");
        View done = firstRow(JambScoreCheckActivity.class, priced(JambScoreCheckActivity.class, 500));
        assertEquals(View.VISIBLE, done.findViewById(R.id.llScoreBox).getVisibility());
        assertEquals("287", text(done.findViewById(R.id.tvHistScore)));
    }

    @Test
    public void originalResult() throws Exception {
        fund(3000);
        OriginalJambResultActivity a = open(OriginalJambResultActivity.class, priced(OriginalJambResultActivity.class, 2100));
        submit(a, R.id.btnSubmit, "₦2,100.00", "1234", R.id.etJambReg, "12345678AB", R.id.etExamYear, "2023");
        // 3000 minus 2,100 leaves 900.
        assertEquals("12345678AB / 2023", text(paid(a, "₦2,100.00", 900).findViewById(R.id.tvHistJambNo)));
    }

    @Test
    public void resultReprint() throws Exception {
        fund(2000);
        ResultReprintActivity a = open(ResultReprintActivity.class, priced(ResultReprintActivity.class, 1600));
        submit(a, R.id.btnSubmit, "₦1,600.00", "1234", R.id.etJambReg, "12345678AB", R.id.etExamYear, "2022");
        // 2000 minus 1,600 leaves 400.
        assertEquals("12345678AB / 2022", text(paid(a, "₦1,600.00", 400).findViewById(R.id.tvHistJambNo)));
    }

    @Test
    public void ssceScreenshot() throws Exception {
        fund(1000);
        SsceScreenshotActivity a = open(SsceScreenshotActivity.class, priced(SsceScreenshotActivity.class, 1000));
        submit(a, R.id.btnSubmit, "₦1,000.00", "1234", R.id.etJambReg, "12345678AB");
        // 1000 minus 1,000 leaves exactly 0.
        assertEquals("12345678AB", text(paid(a, "₦1,000.00", 0).findViewById(R.id.tvHistJambNo)));
    }

    @Test
    public void profileCode_settledShowsCode() throws Exception {
        fund(300);
        ProfileCodeActivity a = open(ProfileCodeActivity.class, priced(ProfileCodeActivity.class, 300));
        submit(a, R.id.btnSubmit, "₦300.00", "1234", R.id.etIdentifier, "08030000001");
        // The phone number the user entered appears on the history row as its identifier.
        assertEquals("08030000001", text(paid(a, "₦300.00", 0).findViewById(R.id.tvHistIdentifier)));
        // Settling with a profile code makes the code box visible on a fresh screen.
        settle("profile_code", "&profile_code=1029384756");
        View done = firstRow(ProfileCodeActivity.class, priced(ProfileCodeActivity.class, 300));
        assertEquals(View.VISIBLE, done.findViewById(R.id.llCodeBox).getVisibility());
        assertEquals("1029384756", text(done.findViewById(R.id.tvHistProfileCode)));
    }

    @Test
    public void replyAfterLeavingShowsNoSuccessModal() throws Exception {
        // 1300 is exactly 1,000 plus 300. A zero balance at the end therefore proves both requests
        // were charged, even though neither showed a success modal.
        fund(1300);
        SsceScreenshotActivity s = open(SsceScreenshotActivity.class, priced(SsceScreenshotActivity.class, 1000));
        submit(s, R.id.btnSubmit, "₦1,000.00", "1234", R.id.etJambReg, "12345678AB");
        leftWhileSending(s);
        ProfileCodeActivity p = open(ProfileCodeActivity.class, priced(ProfileCodeActivity.class, 300));
        submit(p, R.id.btnSubmit, "₦300.00", "1234", R.id.etIdentifier, "08030000001");
        leftWhileSending(p);
        assertEquals(0, wallet(), 0.001);                  // both requests were paid
    }

    /** Back while the request is in flight: its success reply then shows no modal. */
    private static void leftWhileSending(Activity a) {
        // Leaves while the request is still in flight. The reply restores the button text, but no
        // dialog may be showing afterwards.
        a.onBackPressed();
        TestBackend.await(() -> "Submit Request".equals(text(a.findViewById(R.id.btnSubmit))));
        assertNull(shown());
    }

    @Test
    public void buyEpin_deOpensWithDeAtServerPrice() throws Exception {
        fund(10000);
        // No price extra here; the fee comes from the server, so the test waits for the labels to
        // show it.
        Intent de = with(BuyEpinActivity.class).putExtra("default_type", "DE");
        BuyEpinActivity a = open(BuyEpinActivity.class, de);
        assertTrue(((RadioButton) a.findViewById(R.id.rbDe)).isChecked());
        // The radio labels are refreshed with server prices: DE 7,200 and UTME 7,700. The selected
        // DE price becomes the fee.
        TestBackend.await(() -> text(a.findViewById(R.id.rbDe)).equals("DE\n₦7,200"));
        assertEquals("UTME\n₦7,700", text(a.findViewById(R.id.rbUtme)));
        assertEquals("₦7,200.00", text(a.findViewById(R.id.tvServiceFee)));
        submit(a, R.id.btnSubmit, "₦7,200.00", "1234", R.id.etProfileCode, "PC12345");
        // 10000 minus 7,200 leaves 2800.
        View row = paid(a, "₦7,200.00", 2800);
        assertEquals("Type: DE", text(row.findViewById(R.id.tvHistType)));
        assertEquals("Profile: PC12345", text(row.findViewById(R.id.tvHistProfileCode)));
        // Settling with the e-PIN makes the PIN box visible on a fresh screen.
        settle("buy_epin", "&pin=555566667777");
        View done = firstRow(BuyEpinActivity.class, de);
        assertEquals(View.VISIBLE, done.findViewById(R.id.llPinBox).getVisibility());
        assertEquals("555566667777", text(done.findViewById(R.id.tvHistPin)));
    }

    @Test
    public void resultChecker_stockLimitsPurchaseAndViewPins() throws Exception {
        fund(10000);
        ResultCheckerActivity a = open(ResultCheckerActivity.class, with(ResultCheckerActivity.class));
        // Waits for the WAEC stock count to load from the server.
        TestBackend.await(() -> text(a.findViewById(R.id.tvStockWAEC)).equals("Available: 3"));
        assertEquals("₦3,500.00 per PIN", text(a.findViewById(R.id.tvPriceWAEC)));
        assertEquals("₦3,500.00", text(a.findViewById(R.id.tvTotalWAEC)));
        // The quantity starts at 1 (total ₦3,500.00). Two clicks raise it to 3. The third is
        // refused with the toast, leaving 3 × 3,500 = ₦10,500.00.
        for (int i = 0; i < 3; i++) a.findViewById(R.id.btnPlusWAEC).performClick();
        assertEquals("Maximum available stock reached.", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(a.findViewById(R.id.etQtyWAEC)));
        assertEquals("₦10,500.00", text(a.findViewById(R.id.tvTotalWAEC)));
        // The NABTEB buy button is refused with the stock toast.
        a.findViewById(R.id.btnBuyNABTEB).performClick();
        assertEquals("Not enough stock available.", ShadowToast.getTextOfLatestToast());

        // Minus brings the quantity to 2, so the fee is 2 × 3,500 = ₦7,000.00. The buy flow has no
        // form fields, so submit gets no pairs.
        a.findViewById(R.id.btnMinusWAEC).performClick();
        submit(a, R.id.btnBuyWAEC, "₦7,000.00", "1234");
        TestBackend.await(() -> shown() != null && shown().findViewById(R.id.llPinContainer) != null);
        assertEquals("You have purchased 2 WAEC PIN(s).", text(shown().findViewById(R.id.tvSuccessMessage)));
        LinearLayout pins = shown().findViewById(R.id.llPinContainer);
        assertEquals(2, pins.getChildCount());
        assertEquals("PIN: 411122223333", text(pins.getChildAt(0).findViewById(android.R.id.text1)));
        assertEquals("Serial: WRN100000001", text(pins.getChildAt(0).findViewById(android.R.id.text2)));
        // 10000 minus 7,000 leaves 3000.
        assertEquals(3000, wallet(), 0.001);

        LinearLayout history = a.findViewById(R.id.llHistoryContainer);
        // After the purchase, stock reloads to 3 − 2 = 1 and one history row appears.
        TestBackend.await(() -> history.getChildCount() == 1 && text(a.findViewById(R.id.tvStockWAEC)).equals("Available: 1"));
        assertEquals("Qty: 2 • ₦7,000.00", text(history.getChildAt(0).findViewById(R.id.tvHistQty)));
        // View Pins on the history row reopens the PIN list. The second PIN has the next serial
        // number.
        history.getChildAt(0).findViewById(R.id.btnViewPins).performClick();
        LinearLayout again = shown().findViewById(R.id.llPinContainer);
        assertEquals("Serial: WRN100000002", text(again.getChildAt(1).findViewById(android.R.id.text2)));
    }

    @Test
    public void ssceUpload_twoSittingsWithChosenSlips() throws Exception {
        fund(10000);
        SsceUploadActivity a = open(SsceUploadActivity.class, with(SsceUploadActivity.class));
        ((RadioButton) a.findViewById(R.id.rbSitting2)).setChecked(true);
        a.findViewById(R.id.cbSimLost).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llExamBlock2).getVisibility());
        assertEquals("₦9,500.00", text(a.findViewById(R.id.tvTotalFee)));
        for (int n = 1; n <= 2; n++) {
            // Each slip URI is backed by an in-memory stream, so the screen can read the file it
            // is given.
            Uri slip = Uri.parse("content://slips/result" + n + ".pdf");
            shadowOf(a.getContentResolver()).registerInputStream(slip, new ByteArrayInputStream(("%PDF slip " + n).getBytes()));
            a.findViewById(n == 1 ? R.id.btnUpload1 : R.id.btnUpload2).performClick();
            // The upload button must start an ACTION_GET_CONTENT picker for a result. Feeding the
            // URI back as RESULT_OK selects that slip, as its toast confirms.
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(slip));
            assertEquals("Result Slip " + n + " Selected", ShadowToast.getTextOfLatestToast());
        }
        // Passing null skips the fee text check; the charged amount is checked on the modal
        // instead.
        submit(a, R.id.btnSubmit, null, "1234", R.id.etNin, "12345678901", R.id.etJambReg, "12345678AB",
                R.id.etRegNo1, "4250101001", R.id.etRegNo2, "4250101002");
        TestBackend.await(() -> shown() != null && shown().findViewById(R.id.tvSuccessAmount) != null);
        assertEquals("₦9,500.00", text(shown().findViewById(R.id.tvSuccessAmount)));
        // 10000 minus 9,500 leaves 500.
        assertEquals(500, wallet(), 0.001);
        LinearLayout history = a.findViewById(R.id.llHistoryContainer);
        TestBackend.await(() -> history.getChildCount() == 1);
        // The history row summarises the NIN and the number of sittings.
        assertEquals("NIN: 12345678901 • 2 Sittings", text(history.getChildAt(0).findViewById(R.id.tvHistDetails)));
        assertEquals("PENDING", text(history.getChildAt(0).findViewById(R.id.tvHistStatus)));
    }

    @Test
    public void genericService_comingSoonWithoutCharge() throws Exception {
        fund(1000);
        // Gives the screen its title and code as extras, just as the services list does for CAPS
        // Printout.
        Intent i = priced(GenericJambServiceActivity.class, 800).putExtra("service_name", "CAPS Printout").putExtra("service_code", "caps_printout");
        GenericJambServiceActivity a = open(GenericJambServiceActivity.class, i);
        assertEquals("CAPS Printout", text(a.findViewById(R.id.tvGenericTitle)));
        assertEquals("₦800.00", text(a.findViewById(R.id.tvGenericFee)));
        // Submitting the empty form only toasts.
        a.findViewById(R.id.btnGenSubmit).performClick();
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etGenJambReg)).setText("12345678AB");
        ((EditText) a.findViewById(R.id.etGenYear)).setText("2024");
        // A filled form opens a "Coming Soon" dialog rather than the payment flow. The unchanged
        // balance of 1000 confirms nothing was charged.
        a.findViewById(R.id.btnGenSubmit).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coming Soon", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().startsWith("You requested CAPS Printout."));
        assertEquals(1000, wallet(), 0.001);
    }

    @Test
    public void request_emptyFormShortPinAndRefusedPayment() throws Exception {
        AdmissionStatusActivity a = open(AdmissionStatusActivity.class, priced(AdmissionStatusActivity.class, 0));
        assertEquals("₦500.00", text(a.findViewById(R.id.tvServiceFee)));
        ((EditText) a.findViewById(R.id.etFullName)).setText(" ");
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());

        // A two-digit PIN is refused with a toast, and the PIN dialog stays open. It is dismissed
        // next so that shown() finds the new PIN dialog on the retry.
        submit(a, R.id.btnSubmit, "₦500.00", "12", R.id.etFullName, "Ada Obi", R.id.etJambReg, "12345678AB");
        assertEquals("Please enter a valid PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() != null);
        shown().dismiss();

        // No PIN set and an empty wallet: the server refuses, the form stays and nothing is listed
        submit(a, R.id.btnSubmit, "₦500.00", "1234");
        // Waits until both the sending state has ended and the refusal toast naming the
        // transaction PIN has appeared.
        TestBackend.await(() -> "Submit Request".equals(text(a.findViewById(R.id.btnSubmit)))
                && ShadowToast.getTextOfLatestToast().contains("transaction PIN"));
        // The form keeps its input after the refusal, no history row is added, and the wallet
        // stays at 0.
        assertEquals("12345678AB", text(a.findViewById(R.id.etJambReg)));
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.llHistoryContainer)).getChildCount());
        assertEquals(0, wallet(), 0.001);
    }
}
