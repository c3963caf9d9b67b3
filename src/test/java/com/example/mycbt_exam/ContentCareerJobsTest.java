/*
 * Exercises the career guide's seven tabs and the screens they open, under Robolectric, awaiting
 * remote data through TestBackend. Each test starts signed out, and logIn saves a session for a
 * chosen user id. Gated actions are therefore seen refused first and allowed afterwards: reviews,
 * mentor and operator applications, and edit suggestions. Tab views and rows are reached through
 * ContentJobsTest's tab, row and count helpers. The operator application ends in a payment
 * WebView, and the test feeds the callback URL to the page's client by hand.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.ContentJobsTest.count;
import static com.example.mycbt_exam.ContentJobsTest.row;
import static com.example.mycbt_exam.ContentJobsTest.tab;
import static com.example.mycbt_exam.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/** Career guide tabs: courses, alternatives, FAQs, study tips, mentors, CBT operators, suggest an edit. */
@RunWith(RobolectricTestRunner.class)
public class ContentCareerJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        TestBackend.base();
        new SessionManager(app).logout();
    }

    /**
     * The id matters: the operator detail screen compares it with the centre's owner, and the
     * derived email prefills the mentor form.
     */
    private void logIn(int userId) {
        User u = new User();
        u.id = userId;
        u.fullName = "Kemi Ade";
        u.email = "kemi" + userId + "@example.com";
        u.phone = "08050000000";
        new SessionManager(app).saveSession(u, "token");
    }

    private static CareerGuideActivity guide() {
        return Robolectric.buildActivity(CareerGuideActivity.class).setup().get();
    }

    private static void set(View root, int id, String s) { ((EditText) root.findViewById(id)).setText(s); }

    /**
     * Spinner adapters fill asynchronously. So this waits until position pos exists, selects it
     * without animation, then waits until the spinner reports that position.
     */
    private static void select(View root, int spinner, int pos) {
        Spinner sp = root.findViewById(spinner);
        TestBackend.await(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > pos);
        sp.setSelection(pos, false);
        TestBackend.await(() -> sp.getSelectedItemPosition() == pos);
    }

    /** Taps a screen's picture button and answers its picker with a picture named name; returns the picker's intent. */
    private Intent pickPicture(android.app.Activity f, int button, String name) {
        // Only the last path segment carries the name, and the screen echoes it back as "Selected:
        // name".
        Uri picture = Uri.parse("content://media/external/images/" + name);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        f.findViewById(button).performClick();
        Intent pick = shadowOf(f).getNextStartedActivityForResult().intent;
        // The result goes straight to the activity, as if the user had picked that picture.
        shadowOf(f).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        return pick;
    }

    @Test
    public void careerCoursesDetailAlternativesFaqsAndStudyTips() {
        CareerGuideActivity a = guide();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tests rely on this tab order: 0 courses, 1 alternatives, 2 FAQs, 3 mentors, 4 CBT
        // operators, 5 study tips, 6 suggest edit.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Suggest Edit", tabs.getTabAt(6).getText().toString());

        View courses = tab(a, R.id.viewPager, 0);
        RecyclerView rv = courses.findViewById(R.id.rvCourses);
        TestBackend.await(() -> count(rv) == 4);
        set(courses, R.id.etCourseSearch, "zzz");
        assertEquals("No courses match your search.", text(courses, R.id.tvCoursesEmpty));
        set(courses, R.id.etCourseSearch, "");
        assertEquals("Cut-off: 250+", text(row(rv, 0), R.id.tvCourseCutoff));
        row(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        // The detail line joins both cut-offs. The institutions then load as a separate list of
        // two rows.
        assertEquals("UTME: 250+   ·   Poly: 0+", text(d.getWindow().getDecorView(), R.id.tvCdCutoff));
        LinearLayout inst = d.findViewById(R.id.llCdInstitutions);
        TestBackend.await(() -> inst.getChildCount() == 2);
        assertEquals("University · Federal · Lagos · JAMB 200+",
                ((TextView) inst.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

        RecyclerView alts = tab(a, R.id.viewPager, 1).findViewById(R.id.rvAlternatives);
        TestBackend.await(() -> count(alts) == 4);
        assertEquals("Nursing Science", text(row(alts, 0), R.id.tvAltAlternative));

        RecyclerView faqs = tab(a, R.id.viewPager, 2).findViewById(R.id.rvFaqs);
        View faq = row(faqs, 0);
        assertEquals(View.GONE, faq.findViewById(R.id.llFaqAnswer).getVisibility());
        // FAQ answers start collapsed, and a tap on the row expands that row's answer.
        faq.performClick();
        assertEquals(View.VISIBLE, faq.findViewById(R.id.llFaqAnswer).getVisibility());

        RecyclerView tips = tab(a, R.id.viewPager, 5).findViewById(R.id.rvStudyTips);
        TestBackend.await(() -> count(tips) == 3);
        assertEquals("Practise with a timer", text(row(tips, 0), R.id.tvTipTitle));
    }

    @Test
    public void alternativesKeepTheSearchTypedBeforeTheListArrives() {
        CareerGuideActivity a = guide();
        ((ViewPager2) a.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Fragment f;   // stop as soon as the tab exists, before its list is delivered
        // FragmentStateAdapter tags page fragments "f" plus the item id, so "f1" is the
        // alternatives page. Running one main-looper task at a time stops as soon as its view
        // exists.
        while ((f = a.getSupportFragmentManager().findFragmentByTag("f1")) == null || f.getView() == null)
            shadowOf(Looper.getMainLooper()).runOneTask();
        View alts = f.getView();
        set(alts, R.id.etAltSearch, "nursing");
        RecyclerView rv = alts.findViewById(R.id.rvAlternatives);
        // The progress bar going away marks the moment the list has been delivered.
        TestBackend.await(() -> alts.findViewById(R.id.altsProgress).getVisibility() == View.GONE);
        assertEquals(1, count(rv));
    }

    @Test
    public void mentorsListWithContacts() {
        CareerGuideActivity a = guide();
        RecyclerView rv = tab(a, R.id.viewPager, 3).findViewById(R.id.rvMentors);
        TestBackend.await(() -> count(rv) == 2);
        View first = row(rv, 0);
        assertEquals("Dr. Funmi Adeyemi", text(first, R.id.tvMentorName));
        // Only the first mentor is verified, and with no Facebook contact that button is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvMentorVerified).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tvMentorVerified).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btnMentorFacebook).getVisibility());
        first.findViewById(R.id.btnMentorWhatsApp).performClick();
        assertEquals("https://wa.me/2348031110001", shadowOf(a).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(true);                      // no email app installed
        // With unresolvable intents now failing, the screen reports a toast instead of crashing.
        first.findViewById(R.id.btnMentorEmail).performClick();
        assertEquals("No app to send this email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cbtOperatorsFilterByStateAndLgaThenReview() {
        CareerGuideActivity a = guide();
        View ops = tab(a, R.id.viewPager, 4);
        RecyclerView rv = ops.findViewById(R.id.rvCbtOperators);
        TestBackend.await(() -> count(rv) == 3);
        select(ops, R.id.spFilterState, 2);                       // Lagos
        TestBackend.await(() -> count(rv) == 2);
        select(ops, R.id.spFilterLga, 2);                         // Surulere
        TestBackend.await(() -> count(rv) == 1);
        assertEquals("Surulere Exam Point", text(row(rv, 0), R.id.tvCbtName));
        shadowOf(app).checkActivities(true);                      // no dialer installed
        row(rv, 0).findViewById(R.id.btnCbtCall).performClick();
        assertEquals("No app to place this call", ShadowToast.getTextOfLatestToast());
        // Switched back so that the later row tap can start the detail screen.
        shadowOf(app).checkActivities(false);
        select(ops, R.id.spFilterState, 3);                       // Oyo: none
        TestBackend.await(() -> count(rv) == 0);
        // An empty result shows the empty message in place of the list.
        assertEquals("No verified CBT centers found for this location.", text(ops, R.id.tvCbtOpsEmpty));
        // Position 0 brings all three centres back.
        select(ops, R.id.spFilterState, 0);
        TestBackend.await(() -> count(rv) == 3);
        row(rv, 0).performClick();                                // Prime CBT Garki, owned by user 901
        Intent detail = shadowOf(a).getNextStartedActivity();

        CbtOperatorDetailActivity d = Robolectric.buildActivity(CbtOperatorDetailActivity.class, detail).setup().get();
        RecyclerView reviews = d.findViewById(R.id.rvReviews);
        // Reviews load asynchronously, and at least two are listed for this centre.
        TestBackend.await(() -> count(reviews) >= 2);
        assertEquals("Abuja Municipal, FCT\n12 Ahmadu Bello Way, Garki", text(d.getWindow().getDecorView(), R.id.tvCbtDetailAddress));
        d.findViewById(R.id.btnSubmitReview).performClick();
        // Signed out, submitting a review is refused with a prompt to log in.
        assertEquals("Please log in to leave a review.", ShadowToast.getTextOfLatestToast());

        logIn(901);
        CbtOperatorDetailActivity own = Robolectric.buildActivity(CbtOperatorDetailActivity.class, detail).setup().get();
        // For the owner, the review form is hidden and an owner notice is shown instead.
        assertEquals(View.VISIBLE, own.findViewById(R.id.llOwnerNotice).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.llReviewForm).getVisibility());

        logIn(555);
        CbtOperatorDetailActivity r = Robolectric.buildActivity(CbtOperatorDetailActivity.class, detail).setup().get();
        RecyclerView list = r.findViewById(R.id.rvReviews);
        TestBackend.await(() -> count(list) >= 2);
        r.findViewById(R.id.btnSubmitReview).performClick();
        // Any other user may review, but a star rating is required before anything is sent.
        assertEquals("Please select a star rating.", ShadowToast.getTextOfLatestToast());
        ((RatingBar) r.findViewById(R.id.ratingBarInput)).setRating(4);
        set(r.getWindow().getDecorView(), R.id.etReviewComment, "Clean hall");
        r.findViewById(R.id.btnSubmitReview).performClick();
        TestBackend.await(() -> "Review submitted! Thank you.".equals(ShadowToast.getTextOfLatestToast()));
        // The new review appears at the top of the reloaded list, under the session's name.
        TestBackend.await(() -> count(list) > 0 && text(row(list, 0), R.id.tvReviewComment).equals("Clean hall"));
        assertEquals("Kemi Ade", text(row(list, 0), R.id.tvReviewName));
    }

    @Test
    public void becomeAMentorChecksTheFormAndSendsTheIdDocument() throws Exception {
        CareerGuideActivity a = guide();
        View mentors = tab(a, R.id.viewPager, 3);
        mentors.findViewById(R.id.btnBecomeMentor).performClick();
        // Signed out, the button shows a toast and starts LoginActivity.
        assertEquals("Please log in to become a mentor.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        logIn(780);
        mentors.findViewById(R.id.btnBecomeMentor).performClick();
        MentorApplyActivity f = Robolectric.buildActivity(MentorApplyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View root = f.getWindow().getDecorView();
        // The form is prefilled from the session's email.
        assertEquals("kemi780@example.com", text(root, R.id.etMentorEmail));

        // Required fields are checked first and the ID picture second, so each press reveals the
        // next missing item.
        f.findViewById(R.id.btnSubmitMentorApp).performClick();
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());
        set(root, R.id.etMentorWhatsapp, "08050000000");
        set(root, R.id.etMentorSpecialization, "Mathematics");
        set(root, R.id.etMentorBio, "Ten years teaching UTME maths");
        f.findViewById(R.id.btnSubmitMentorApp).performClick();
        assertEquals("Please pick your national ID", ShadowToast.getTextOfLatestToast());

        // The picker asks for any image type.
        assertEquals("image/*", pickPicture(f, R.id.btnPickMentorImage, "nin.jpg").getType());
        assertEquals("Selected: nin.jpg", text(root, R.id.tvMentorImageStatus));
        f.findViewById(R.id.btnSubmitMentorApp).performClick();
        TestBackend.await(f::isFinishing);
        assertEquals("Application received. We will review it shortly.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyAsCbtOperatorChecksUploadsAndHandsOverToTheFeePayment() throws Exception {
        CareerGuideActivity a = guide();
        View ops = tab(a, R.id.viewPager, 4);
        ops.findViewById(R.id.btnApplyCbt).performClick();
        assertEquals("Please log in to register a CBT center.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        logIn(777);
        ops.findViewById(R.id.btnApplyCbt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CbtOperatorApplicationActivity f = Robolectric.buildActivity(CbtOperatorApplicationActivity.class, next).setup().get();
        View root = f.getWindow().getDecorView();
        assertEquals("Kemi Ade", text(root, R.id.etCbtFullName));

        f.findViewById(R.id.btnSubmitCbtApp).performClick();
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast());
        set(root, R.id.etCbtWhatsapp, "08050000000");
        set(root, R.id.etCbtAddress, "1 Home Street");
        set(root, R.id.etCbtCenterAddress, "2 Centre Road");
        set(root, R.id.etCbtNin, "123");
        // Checks run in order: required fields, then the NIN length shown as an error on that
        // field, then the centre picture.
        f.findViewById(R.id.btnSubmitCbtApp).performClick();
        assertEquals("NIN must be 11 digits", ((EditText) f.findViewById(R.id.etCbtNin)).getError().toString());
        set(root, R.id.etCbtNin, "12345678901");
        set(root, R.id.etCbtBvn, "10987654321");
        f.findViewById(R.id.btnSubmitCbtApp).performClick();
        assertEquals("Please pick a CBT center picture", ShadowToast.getTextOfLatestToast());

        assertEquals("image/*", pickPicture(f, R.id.btnPickCbtImage, "centre.jpg").getType());
        assertEquals("Selected: centre.jpg", text(root, R.id.tvCbtImageStatus));
        select(root, R.id.spCbtState, 0);                         // FCT
        // The LGA spinner is set after the state, and select waits for its entries to exist.
        select(root, R.id.spCbtLga, 1);                           // Bwari
        f.findViewById(R.id.btnSubmitCbtApp).performClick();

        // Submitting opens a dialog whose view is a WebView loaded with the checkout page.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        WebView web = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(TestBackend.base() + "checkout?reference="));
        // Once paid, the gateway sends the page back to the server's callback, which the app intercepts.
        String paid = TestBackend.hook("/_test/pay_operator_fee?email=kemi777@example.com");
        // The hook records the fee as paid and returns the payment reference that the callback URL
        // carries.
        String ref = com.google.gson.JsonParser.parseString(paid).getAsJsonObject().get("reference").getAsString();
        String back = TestBackend.base() + "api_submissions.php?action=verify_cbt_payment&reference=" + ref;
        // Returning true means the app's client takes over the callback URL instead of loading it,
        // then confirms the application.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application Submitted", shadowOf(done).getTitle().toString());
        // Accepting the confirmation finishes the application screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(f::isFinishing);
    }

    @Test
    public void suggestEditFromTabAndFromItsScreen() {
        CareerGuideActivity a = guide();
        View tab = tab(a, R.id.viewPager, 6);
        tab.findViewById(R.id.btnSubmitEdit).performClick();
        assertEquals("Please log in to suggest edits.", ShadowToast.getTextOfLatestToast());
        logIn(778);
        tab.findViewById(R.id.btnSubmitEdit).performClick();
        // Once logged in, an empty field and proposed value are refused locally.
        assertEquals("Field and Proposed Value are required", ShadowToast.getTextOfLatestToast());
        select(tab, R.id.spEditCategory, 4);                      // Study Tips
        set(tab, R.id.etEditField, "title");
        set(tab, R.id.etEditProposed, "Practise with a stopwatch");
        tab.findViewById(R.id.btnSubmitEdit).performClick();
        TestBackend.await(() -> "Suggestion submitted for review!".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submission clears the proposed value, ready for another entry.
        assertEquals("", text(tab, R.id.etEditProposed));

        // The screen takes the entity type and id from the extras and shows the type in its
        // header.
        Intent i = new Intent(app, SuggestEditActivity.class).putExtra("entity_type", "alternatives").putExtra("entity_id", 2);
        SuggestEditActivity s = Robolectric.buildActivity(SuggestEditActivity.class, i).setup().get();
        View root = s.getWindow().getDecorView();
        assertEquals("Editing: Alternatives", text(root, R.id.tvSuggestEntityType));
        s.findViewById(R.id.btnSubmitSuggestion).performClick();
        // A missing field name is flagged on the field itself, not with a toast.
        assertEquals("Tell us which field is wrong", ((EditText) s.findViewById(R.id.etSuggestFieldName)).getError().toString());
        set(root, R.id.etSuggestFieldName, "duration");
        set(root, R.id.etSuggestProposedValue, "4 years");
        s.findViewById(R.id.btnSubmitSuggestion).performClick();
        TestBackend.await(s::isFinishing);
        assertEquals("Thank you! Your suggestion is pending admin review.", ShadowToast.getTextOfLatestToast());

        // Signed out, the screen finishes at once, starts LoginActivity and shows a non-empty
        // toast.
        new SessionManager(app).logout();
        SuggestEditActivity out = Robolectric.buildActivity(SuggestEditActivity.class, i).setup().get();
        assertTrue(out.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
