/*
 * Robolectric tests for the home screen, driven against a test backend through the launcher
 * intent. Each test buys a paid code for a new email in setUp, then runs as a guest or as a
 * code-logged-in user. The tests cover the greeting and profile sync, the server banner and unread
 * badge, the notifications list, push-token registration, drawer and footer routing with login
 * gates, logout, and the postcode centre search. Helpers click views, wait on conditions that
 * depend on network replies, and run the paused main looper forward so posted UI work happens.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.find;
import static com.example.mycbt_exam.TestBackend.nextScreen;
import static com.example.mycbt_exam.TestBackend.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Only ever incremented, so each test in the run gets its own email and its own server-side
     * account, and read states or notices from one test cannot show up in another.
     */
    private static int accounts;
    private String email, code; // this test's own account and the code it bought

    @Before
    public void buyCode() throws Exception {
        // The same base() call also gives the URL prefix that the avatar test later checks the
        // stored avatar URL against.
        TestBackend.base();
        email = "home" + (++accounts) + "@example.com";
        code = TestBackend.paidCode("Ada Obi", email, "");
    }

    /** Starts the app the way the launcher does: the manifest's MAIN/LAUNCHER intent. */
    private HomeActivity launch() {
        // Resolving the launch intent from the package manager means the test fails if the
        // manifest no longer marks HomeActivity as the MAIN/LAUNCHER entry.
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so code that runs on resume
        // has already been called when this returns.
        return Robolectric.buildActivity(HomeActivity.class, i).setup().get();
    }

    /** Logged in by code with no name stored, as the offline code login leaves it. */
    private SessionManager logIn() {
        SessionManager s = new SessionManager(RuntimeEnvironment.getApplication());
        s.setApplicationCode(code);
        // The token is built from the code as a plain string, so no server login happens; any name
        // the screen shows afterwards must come from the app's own profile sync.
        s.setToken("OFFLINE_" + code);
        return s;
    }

    private void uploadAvatar() throws Exception {
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // Encodes a blank 8x8 RGB image as JPEG in memory, so the upload needs no image file on
        // disk.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // execute() is synchronous, so the server holds the avatar before the next launch starts
        // its profile sync.
        ApiClient.getApi().uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), code),
                MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), jpg.toByteArray()))).execute();
    }

    private static View byText(Dialog d, String s) {
        // Searches the dialog's whole decor view for a TextView whose text contains s;
        // awaitDialogWith treats a null result as "not there yet".
        return find(d.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s));
    }

    /**
     * Runs main-looper tasks due within the next ms milliseconds; delayed UI work such as the
     * banner text and list updates only happens when the test moves the clock like this.
     */
    private static void advance(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void launcherOpensHome_guestThenLoggedInWithProfileSync() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ExamApplication);
        HomeActivity guest = launch();
        // With no session stored, the greeting falls back to Guest and the sign-in hint is shown.
        assertEquals("Hello, Guest", text(guest, R.id.tvGreeting));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.tvSignInHint).getVisibility());

        logIn();
        uploadAvatar();
        HomeActivity home = launch();
        assertEquals(View.GONE, home.findViewById(R.id.tvSignInHint).getVisibility());
        // The session has no name (see logIn), so the app must fetch the profile and take the
        // first word of "Ada Obi" for the greeting to read "Hello, Ada".
        TestBackend.await(() -> text(home, R.id.tvGreeting).equals("Hello, Ada"));
        assertEquals("Ada Obi", new SessionManager(home).getFullName());
        // the synced photo replaces the white-tinted placeholder
        ImageView avatar = home.findViewById(R.id.ivAvatar);
        // The test treats a cleared image tint as the sign that the placeholder was replaced by
        // the downloaded photo.
        TestBackend.await(() -> avatar.getImageTintList() == null);
        assertTrue(new SessionManager(home).getAvatarUrl().startsWith(TestBackend.base()));
    }

    @Test
    public void bannerTypesServerMessages_andBadgeShowsUnreadCount() {
        logIn();
        HomeActivity home = launch();
        TestBackend.await(() -> {
            // The clock moves 100 ms on each poll so the banner text, which is updated through
            // posted callbacks, can reach the full server message.
            advance(100);
            return text(home, R.id.tvHeroBannerText).equals("New JAMB past questions added this week.");
        });
        TextView badge = home.findViewById(R.id.tvNotifBadge);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        // two broadcast notices plus the purchase notice of the bought code
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void guestHasNoBadge_andBannerFallsBackWhenServerIsDown() {
        // The property is read again below so the base URL can be put back in finally and later
        // tests reach the backend again.
        String base = System.getProperty("mycbt.api.base");
        // With the API base pointed elsewhere, no banner message arrives, and the test expects the
        // built-in welcome text and no badge for a guest.
        System.setProperty("mycbt.api.base", "http://127.0.0.1:9/");
        try {
            HomeActivity home = launch();
            TestBackend.await(() -> {
                advance(100);
                return text(home, R.id.tvHeroBannerText).equals("Welcome to My CBT Exam Platform");
            });
            assertEquals(View.GONE, home.findViewById(R.id.tvNotifBadge).getVisibility());
        } finally {
            System.setProperty("mycbt.api.base", base);
        }
    }

    @Test
    public void notificationsListMarkOneAndMarkAll() {
        // The email is stored as well so that notification reads and mark-all apply to this test's
        // account.
        logIn().setEmail(email);
        HomeActivity home = launch();
        home.findViewById(R.id.btnNotifications).performClick();
        Intent started = nextScreen(home);
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());

        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class, started).setup().get();
        RecyclerView rv = n.findViewById(R.id.rvNotifications);
        // Waits for at least two notices in the adapter and at least one bound row, since
        // unreadDots only counts rows that are attached.
        TestBackend.await(() -> rv.getAdapter().getItemCount() >= 2 && rv.getChildCount() > 0);
        int unreadBefore = unreadDots(rv);
        assertTrue(unreadBefore >= 2);

        // Opening one notice should clear exactly one dot: for example 3 unread become 2.
        rv.getChildAt(0).performClick();
        TestBackend.await(() -> { advance(20); return unreadDots(rv) == unreadBefore - 1; });

        n.findViewById(R.id.tvNotifMarkAll).performClick();
        TestBackend.await(() -> { advance(20); return unreadDots(rv) == 0; });
        assertEquals("All marked as read", ShadowToast.getTextOfLatestToast());

        // A fresh Home reloads the count from the server, so the badge hiding proves the reads
        // were saved there and not only in the list.
        HomeActivity again = launch();
        TestBackend.await(() -> again.findViewById(R.id.tvNotifBadge).getVisibility() == View.GONE);
    }

    /**
     * Counts visible unread dots among the rows the RecyclerView has laid out, not across every
     * adapter item.
     */
    private static int unreadDots(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAt(i).findViewById(R.id.ivNotifUnreadDot).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    @Test
    public void resumeRegistersThisDevicesTokenWithTheServer() {
        logIn();
        launch();
        // getResult() is read without waiting, so the token task is expected to be complete once
        // the activity has launched.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertFalse(token.isEmpty());
        // Polls a test hook until the server lists this account's email for the device token,
        // which shows that resume sent the token.
        TestBackend.await(() -> TestBackend.hook("/_test/fcm?token=" + token).contains(email));
    }

    @Test
    public void drawerAndFooterRouteWithLoginGates() {
        HomeActivity home = launch();
        home.findViewById(R.id.btnMenu).performClick();
        Dialog drawer = ShadowDialog.getLatestDialog();
        // A guest's drawer hides Logout.
        assertEquals(View.GONE, drawer.findViewById(R.id.drawerLogout).getVisibility());
        drawer.findViewById(R.id.drawerTakeExam).performClick();
        Intent i = nextScreen(home);
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // The extras tell LoginActivity where to go after login; Take Exam asks for the short
        // login form.
        assertEquals("select_subjects", i.getStringExtra("next"));
        assertTrue(i.getBooleanExtra("minimal_login", false));

        home.findViewById(R.id.footerRetrieve).performClick();
        Intent toRetrieve = nextScreen(home);
        assertEquals(RetrieveActivity.class.getName(), toRetrieve.getComponent().getClassName());

        // the shared footer AppChromeHelper attaches: own tab highlighted and inert, Home tab returns to Home
        RetrieveActivity retrieve = Robolectric.buildActivity(RetrieveActivity.class, toRetrieve).setup().get();
        assertEquals(retrieve.getColor(R.color.brand_orange),
                ((TextView) retrieve.findViewById(R.id.footerRetrieveLabel)).getCurrentTextColor());
        retrieve.findViewById(R.id.footerRetrieve).performClick();
        // Tapping the current screen's own footer tab starts nothing.
        assertNull(nextScreen(retrieve));
        retrieve.findViewById(R.id.footerHome).performClick();
        Intent back = nextScreen(retrieve);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals on the whole flag set, so the Home intent must carry exactly CLEAR_TOP and
        // SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());

        logIn();
        HomeActivity in = launch();
        in.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.drawerExamHistory).performClick();
        // Once logged in, the same drawer item goes straight to history with no login step.
        assertEquals(TrackHistoryActivity.class.getName(), nextScreen(in).getComponent().getClassName());
    }

    @Test
    public void loggedOutDrawerGatesSendTheirNextValues() {
        HomeActivity home = launch();
        int[] items = {R.id.drawerExamHistory, R.id.drawerAnalysis, R.id.drawerReferrals, R.id.drawerProfile};
        // Matched to items by index; Referrals and Profile both send "profile".
        String[] next = {"history", "analysis", "profile", "profile"};
        for (int k = 0; k < items.length; k++) {
            // The menu is opened again each round so getLatestDialog returns a drawer that is
            // showing.
            home.findViewById(R.id.btnMenu).performClick();
            ShadowDialog.getLatestDialog().findViewById(items[k]).performClick();
            Intent i = nextScreen(home);
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(next[k], i.getStringExtra("next"));
            // Only Take Exam asks for the short login form; these gates must not add that extra.
            assertFalse(i.hasExtra("minimal_login"));
        }
    }

    @Test
    public void drawerLogoutClearsSessionAndRestartsHome() {
        logIn();
        HomeActivity home = launch();
        home.findViewById(R.id.btnMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.drawerLogout).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms logout; idle() then runs the work that follows, before the
        // restart intent is read.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = nextScreen(home);
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK starts Home as a fresh task, and the old Home must be
        // finishing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());
        assertFalse(new SessionManager(home).isLoggedIn());
        assertTrue(home.isFinishing());
    }

    /** Types a postcode into Home's dialog and presses Search. */
    private static Dialog searchPostcode(HomeActivity home, String postcode) {
        home.findViewById(R.id.cardFindCenter).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The first EditText in the dialog is taken to be the postcode field.
        EditText input = (EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText);
        input.setText(postcode);
        // The dialog is returned so a caller can check that it stays open when the input is
        // rejected.
        byText(d, "Search").performClick();
        return d;
    }

    private static Dialog awaitDialogWith(String s) {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        Dialog[] found = new Dialog[1];
        TestBackend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog counts only while it is showing and holds the text, so a dismissed older
            // dialog with the same text is not picked up.
            if (d != null && d.isShowing() && byText(d, s) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void findCentreByPostcode() {
        HomeActivity home = launch();
        searchPostcode(home, "100271");
        Dialog verified = awaitDialogWith("Location Verified");
        // The verified dialog must name the LGA that the server gave for the postcode.
        assertNotNull(byText(verified, "LGA: Ikeja"));
        byText(verified, "View Centers").performClick();
        Dialog list = awaitDialogWith("Ikeja CBT Centre");
        assertNotNull(byText(list, "3 Allen Avenue, Ikeja"));
    }

    @Test
    public void shortPostcodeKeepsDialog_unknownIsNotVerified_unverifiedLgaHasNone() {
        HomeActivity home = launch();
        Dialog d = searchPostcode(home, "FC1");
        // "FC1" is rejected with a toast and the dialog stays open.
        assertEquals("Please enter a valid postcode", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        d.dismiss();

        searchPostcode(home, "999999");
        // A well-formed but unknown postcode gets a not-verified toast.
        TestBackend.await(() -> "Postcode could not be verified. Please check it and try again."
                .equals(ShadowToast.getTextOfLatestToast()));

        searchPostcode(home, "900901");
        byText(awaitDialogWith("LGA: Bwari"), "View Centers").performClick();
        // A postcode that verifies to an LGA with no verified centres gets a toast naming that
        // LGA.
        TestBackend.await(() -> "No verified centers found in Bwari".equals(ShadowToast.getTextOfLatestToast()));
    }
}
