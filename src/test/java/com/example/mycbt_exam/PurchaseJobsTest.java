/*
 * Robolectric tests that drive the buy-a-code flow through BuyCodeActivity against TestBackend.
 * The first test walks the form's checks, the quantity and total, and the checkout page opened in
 * a dialog. It then intercepts the success redirect, lets verification fail until the pending
 * dialog appears, marks the reference paid, retries, and follows the result into
 * PurchaseSuccessActivity and on to LoginActivity. Each test builds its activity first and then
 * calls checkout(), and advance() moves the main looper's clock so that retry delays pass without
 * real waiting. Every test gets its own buyer email, so purchases and pending-user records made by
 * one test are not mixed up with another's.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    private static int buyers;
    private String email;

    @Before
    public void setUp() {
        // Its result is ignored here. Later calls use the same call as the URL prefix that the
        // checkout redirects are matched against.
        TestBackend.base();
        email = "buyer" + (++buyers) + "@example.com";
    }

    /**
     * Runs every main-looper task whose due time falls within the next ms of simulated time, so
     * posted retry delays elapse instantly.
     */
    private static void advance(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    /** Fills the form, taps Pay and waits for the checkout page in its dialog. */
    private WebView checkout(BuyCodeActivity a) {
        // These values pass all three checks that the first test exercises, including the 11-digit
        // phone number.
        type(a, R.id.etName, "Ada Obi");
        type(a, R.id.etEmail, email);
        type(a, R.id.etPhone, "08030000001");
        a.findViewById(R.id.btnPay).performClick();
        // Polls because the dialog is not yet showing right after the click.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * True only for a showing alert whose title is exactly "Verification Pending". contentEquals
     * compares the String with the CharSequence title.
     */
    private static boolean pendingShown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && "Verification Pending".contentEquals(shadowOf(d).getTitle());
    }

    @Test
    public void buyCodes_checkoutVerifyRetriesUntilPaid_thenSuccessScreen() throws Exception {
        BuyCodeActivity a = Robolectric.buildActivity(BuyCodeActivity.class).setup().get();
        // Logged out: buying for someone else, details shown; the checks run in order
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rbForOthers)).isChecked());
        // Each press stops at the first failing field, in the order name, email, phone, so each
        // fix exposes the next error.
        a.findViewById(R.id.btnPay).performClick();
        assertEquals("Full name required", ((EditText) a.findViewById(R.id.etName)).getError().toString());
        type(a, R.id.etName, "Ada Obi");
        type(a, R.id.etEmail, "not-an-email");
        a.findViewById(R.id.btnPay).performClick();
        assertEquals("Valid email required", ((EditText) a.findViewById(R.id.etEmail)).getError().toString());
        type(a, R.id.etEmail, email);
        type(a, R.id.etPhone, "0803");
        a.findViewById(R.id.btnPay).performClick();
        assertEquals("Valid phone required", ((EditText) a.findViewById(R.id.etPhone)).getError().toString());

        ((android.widget.RadioButton) a.findViewById(R.id.rbLifetime)).setChecked(true);
        // Two presses from the starting quantity of 1 give 3 Lifetime codes. ₦15,000.00 / 3 means
        // ₦5,000 per Lifetime code.
        a.findViewById(R.id.btnPlus).performClick();
        a.findViewById(R.id.btnPlus).performClick();
        assertEquals("₦15,000.00", ((TextView) a.findViewById(R.id.tvTotal)).getText().toString());

        WebView web = checkout(a);
        // Keeps only what follows the last "reference=" in the checkout URL, for example
        // ...?reference=R1 becomes R1.
        String ref = shadowOf(web).getLastLoadedUrl().replaceAll(".*reference=", "");
        // Clears earlier toasts, so the count checked below covers only this verification run.
        ShadowToast.reset();
        // A true result means the client handles the success URL itself instead of loading it, and
        // this is what starts verification.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                TestBackend.base() + "purchase-success.php?reference=" + ref));
        assertEquals("Verifying payment...", ShadowToast.getTextOfLatestToast());

        // Unpaid: 402 on each of the 4 tries, then the pending dialog
        advance(1500);
        TestBackend.await(() -> "Payment processing — retrying...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pendingShown());
        // Moves forward 500 ms per poll until the dialog shows, so the test does not depend on the
        // exact spacing of the retries.
        TestBackend.await(() -> { advance(500); return pendingShown(); });
        assertEquals(4, ShadowToast.shownToastCount());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Reference: " + ref));

        // Calls the test backend's pay endpoint for this reference before the dialog's positive
        // button triggers another verification, which then succeeds.
        TestBackend.hook("/_test/pay?reference=" + ref);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(a::isFinishing);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(3, done.getStringArrayListExtra("codes").size());
        assertTrue(new JSONObject(a.getSharedPreferences("mycbt_pending_users", Context.MODE_PRIVATE)
                .getString("user_" + email.replaceAll("[^a-z0-9]", "_"), "{}")).getBoolean("converted"));

        // Starts the success screen with the very intent the purchase screen produced.
        PurchaseSuccessActivity s = Robolectric.buildActivity(PurchaseSuccessActivity.class, done).setup().get();
        String code0 = done.getStringArrayListExtra("codes").get(0);
        assertEquals("3 codes · ₦15,000.00\nSent to: " + email, ((TextView) s.findViewById(R.id.tvSummary)).getText().toString());
        LinearLayout rows = s.findViewById(R.id.llCodes);
        assertEquals(3, rows.getChildCount());
        assertEquals("Code #1", ((TextView) rows.getChildAt(0).findViewById(R.id.tvIndex)).getText().toString());
        ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        rows.getChildAt(0).findViewById(R.id.btnCopy).performClick();
        assertEquals("Copied " + code0, ShadowToast.getTextOfLatestToast());
        assertEquals(code0, cm.getPrimaryClip().getItemAt(0).getText().toString());
        s.findViewById(R.id.btnCopyAll).performClick();
        assertEquals(String.join("\n", done.getStringArrayListExtra("codes")), cm.getPrimaryClip().getItemAt(0).getText().toString());
        s.findViewById(R.id.btnUseNow).performClick();
        assertEquals("Enter " + code0 + " on the login screen.", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on getFlags also requires that no other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(s.isFinishing());
    }

    @Test
    public void failedCheckoutPage_closesDialogWithoutVerifying() {
        BuyCodeActivity a = Robolectric.buildActivity(BuyCodeActivity.class).setup().get();
        WebView web = checkout(a);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestBackend.base() + "purchase-failed.php?reference=X"));
        assertEquals("Payment was not completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        advance(15000);
        assertFalse(pendingShown());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void loggedInBuyer_prefilledAndDetailsHidden_quantityStaysWithinOneToTwenty() {
        SessionManager s = new SessionManager(RuntimeEnvironment.getApplication());
        User u = new User();
        u.applicationCode = "ABC123"; u.fullName = "Ada Obi"; u.email = email; u.phone = "08030000001";
        s.saveSession(u, "t");
        BuyCodeActivity a = Robolectric.buildActivity(BuyCodeActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.llRecipientDetails).getVisibility());
        a.findViewById(R.id.btnMinus).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.tvQuantity)).getText().toString());
        for (int i = 0; i < 25; i++) a.findViewById(R.id.btnPlus).performClick();
        assertEquals("20", ((TextView) a.findViewById(R.id.tvQuantity)).getText().toString());
        assertEquals("₦10,000.00", ((TextView) a.findViewById(R.id.tvTotal)).getText().toString());
    }
}
