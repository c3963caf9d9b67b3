/*
 * Robolectric tests that drive the content screens against the test backend: the five-tab brochure
 * (including its stored copies when the server can't be reached), a brochure course's detail,
 * syllabus search with per-topic study ticks kept in the app database, the novels list and detail,
 * starring a course and a novel and then opening and removing them from the saved list, and the
 * video tutors' lock screens before login and after a code's attempts run out. Each test builds
 * activities, waits on TestBackend.await for loads that finish later, and reads each activity's
 * next started intent to build the next activity. The static helpers tab, row and count are shared
 * by all the tests, and TestBackend.base runs before each one.
 */
package com.example.mycbt_exam;

import static com.example.mycbt_exam.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.Application;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Brochure, syllabus, novels, saved items and video tutors, each through its screen. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Application from Robolectric's runtime, passed to the database, session and settings
     * helpers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs TestBackend.base before every test; the string it returns is also what the offline case
     * puts back into the mycbt.api.base property.
     */
    @Before
    public void backend() { TestBackend.base(); }

    /**
     * Advances the main looper's clock by 50 ms and runs every task due by then, so posted UI work
     * can land; callers repeat it inside await instead of relying on a single pass.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }

    /** Shows tab pos of a ViewPager2 screen and returns its fragment's view once created. */
    static View tab(FragmentActivity a, int pager, int pos) {
        ((ViewPager2) a.findViewById(pager)).setCurrentItem(pos, false);
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which for a
        // plain adapter is the position. The wait ends only once that fragment exists and has
        // inflated its view, because switching pages creates it on a later looper pass.
        TestBackend.await(() -> {
            idle();
            androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + pos);
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag("f" + pos).getView();
    }

    /** Row i of a list once it is laid out; scrolls on each try, as a fresh reply replacing a cached list resets the scroll. */
    static View row(RecyclerView rv, int i) {
        // A view holder exists only for a bound, laid-out row, so each try scrolls and idles to
        // give layout a chance to bind row i.
        TestBackend.await(() -> { rv.scrollToPosition(i); idle(); return rv.findViewHolderForAdapterPosition(i) != null; });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * A list with no adapter yet counts as empty, so a wait such as count(rv) == 3 keeps trying
     * until the data arrives instead of throwing.
     */
    static int count(RecyclerView rv) { return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount(); }

    @Test
    public void brochureTabsLoadAndStayAvailableOffline() {
        // setup() takes the activity through create, start and resume, so its pager and tabs exist
        // before they are read.
        BrochureActivity a = Robolectric.buildActivity(BrochureActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.brochureTabs);
        // Five tabs are expected and tab 1 is the cut-offs tab; the tab helper below uses these
        // same indexes 0 to 4 on the pager.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Cut-offs", tabs.getTabAt(1).getText().toString());

        View general = tab(a, R.id.brochurePager, 0);
        LinearLayout cards = general.findViewById(R.id.llBrochureGeneral);
        // The general page adds one child per card to the linear layout; three are expected, and
        // the one at index 1 has type DE.
        TestBackend.await(() -> cards.getChildCount() == 3);
        assertEquals("DE", text(cards.getChildAt(1), R.id.tvBrochureType));

        View cutoffs = tab(a, R.id.brochurePager, 1);
        LinearLayout cut = cutoffs.findViewById(R.id.llBrochureCutoffs);
        TestBackend.await(() -> cut.getChildCount() == 3);
        assertEquals("140", text(cut.getChildAt(0), R.id.tvCutoffScore));

        View courses = tab(a, R.id.brochurePager, 2);
        RecyclerView rv = courses.findViewById(R.id.rvBrochureCourses);
        // The search is applied on setText with no wait: the padded upper-case query "  LAW " must
        // be trimmed and matched regardless of case to leave exactly one of the three courses.
        TestBackend.await(() -> count(rv) == 3);
        ((EditText) courses.findViewById(R.id.etBrochureCourseSearch)).setText("  LAW ");
        assertEquals(1, count(rv));

        View inst = tab(a, R.id.brochurePager, 3);
        LinearLayout il = inst.findViewById(R.id.llBrochureGeneral);
        // Page 3 reuses the general layout id; only a child count above one is awaited, and the
        // child at index 1 must have type General.
        TestBackend.await(() -> il.getChildCount() > 1);
        assertEquals("General", text(il.getChildAt(1), R.id.tvBrochureType));

        View pol = tab(a, R.id.brochurePager, 4);
        LinearLayout pl = pol.findViewById(R.id.llBrochureGeneral);
        TestBackend.await(() -> pl.getChildCount() > 0);
        assertEquals("Effective 2024", text(pl.getChildAt(0), R.id.tvBrochureType));

        // Offline: the server can't be reached, the cached copies still show
        String base = TestBackend.base();
        // The system property is process-wide, so the finally block restores the backend's base
        // even when the wait fails; otherwise later tests would point at the unreachable address.
        System.setProperty("mycbt.api.base", "http://127.0.0.1:1/");
        try {
            // A fresh activity has no in-memory data, so its three general cards must come from
            // the copy kept by the online pass above.
            BrochureActivity off = Robolectric.buildActivity(BrochureActivity.class).setup().get();
            LinearLayout offCards = tab(off, R.id.brochurePager, 0).findViewById(R.id.llBrochureGeneral);
            TestBackend.await(() -> offCards.getChildCount() == 3);
        } finally {
            System.setProperty("mycbt.api.base", base);
        }
    }

    @Test
    public void brochureCourseOpensItsDetail() {
        BrochureActivity a = Robolectric.buildActivity(BrochureActivity.class).setup().get();
        // Index 2 is the courses tab; row 1 of its three courses is the one whose detail is titled
        // Computer Science.
        RecyclerView rv = tab(a, R.id.brochurePager, 2).findViewById(R.id.rvBrochureCourses);
        TestBackend.await(() -> count(rv) == 3);
        row(rv, 1).performClick();
        // Robolectric records the start instead of launching it; the recorded intent, extras
        // included, goes to buildActivity so the detail screen reads what the row click put in.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrochureCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        BrochureCourseDetailActivity d = Robolectric.buildActivity(BrochureCourseDetailActivity.class, next).setup().get();
        assertEquals("Computer Science", text(d.getWindow().getDecorView(), R.id.tvBcdTitle));
        assertTrue(text(d.getWindow().getDecorView(), R.id.tvBcdSubjects).contains("Mathematics"));
    }

    /**
     * Robolectric's drawable shadow reports the resource id the ImageView's drawable was created
     * from, which is how the filled and empty tick or star icons are told apart; the view must be
     * an ImageView holding a drawable loaded from a resource.
     */
    static int resId(View iv) { return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId(); }

    @Test
    public void syllabusSearchTopicsAndStudiedProgressKept() {
        // The progress DAO is read directly so the test can check the stored count as well as the
        // on-screen label.
        TopicProgressDao progress = AppDatabase.get(app).topicProgressDao();
        progress.delete(111);
        SyllabusActivity a = Robolectric.buildActivity(SyllabusActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvSyllabusSubjects);
        TestBackend.await(() -> count(rv) == 3);
        EditText search = a.findViewById(R.id.etSyllabusSearch);
        search.setText("zzz");
        // A query with no match shows the empty-state text; MATH then narrows the three subjects
        // to one.
        assertEquals("No subjects match your search.", text(a.getWindow().getDecorView(), R.id.tvSyllabusEmpty));
        search.setText("MATH");
        assertEquals(1, count(rv));
        row(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();

        SubjectSyllabusActivity s = Robolectric.buildActivity(SubjectSyllabusActivity.class, next).setup().get();
        LinearLayout sections = s.findViewById(R.id.llSsSections);
        // The subject has two sections; the first reports two topics and the label below counts
        // three in all, so the second section holds one.
        TestBackend.await(() -> sections.getChildCount() == 2);
        View sec = sections.getChildAt(0);
        assertEquals("2 topics", text(sec, R.id.tvSecCount));
        // The section header is clicked before its first topic row is taken from llSecTopics.
        sec.performClick();
        View topic = ((ViewGroup) sec.findViewById(R.id.llSecTopics)).getChildAt(0);
        topic.findViewById(R.id.ivTopicCheck).performClick();
        // One studied topic out of three gives the 1 / 3 label, and 100 / 3 = 33.3 is shown as 33
        // percent.
        TestBackend.await(() -> text(s.getWindow().getDecorView(), R.id.tvSsProgressLabel)
                .equals("1 / 3 topics studied (33%)"));
        // countStudied(1) reads the database, so the tick must have been stored as well as shown.
        assertEquals(1, progress.countStudied(1));

        // Reopened: the tick comes back from the database
        SubjectSyllabusActivity again = Robolectric.buildActivity(SubjectSyllabusActivity.class, next).setup().get();
        // A second activity built from the same intent starts with no in-memory state, so a filled
        // tick on the first topic can only come from stored progress.
        LinearLayout sections2 = again.findViewById(R.id.llSsSections);
        TestBackend.await(() -> sections2.getChildCount() == 2);
        View check = ((ViewGroup) sections2.getChildAt(0).findViewById(R.id.llSecTopics)).getChildAt(0)
                .findViewById(R.id.ivTopicCheck);
        assertEquals(R.drawable.ic_check_filled, resId(check));
        // Clicking the filled tick unmarks the topic, and the wait ends only when the stored count
        // is back to zero.
        check.performClick();
        TestBackend.await(() -> progress.countStudied(1) == 0);
    }

    @Test
    public void novelsListAndDetail() {
        NovelsActivity a = Robolectric.buildActivity(NovelsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvNovels);
        // Two novels are expected; the first row shows its exam label and opens
        // NovelDetailActivity through the intent checked below.
        TestBackend.await(() -> count(rv) == 2);
        View first = row(rv, 0);
        assertEquals("JAMB 2024", text(first, R.id.tvNovelJamb));
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), next.getComponent().getClassName());

        NovelDetailActivity d = Robolectric.buildActivity(NovelDetailActivity.class, next).setup().get();
        View root = d.getWindow().getDecorView();
        assertEquals("The Life Changer", text(root, R.id.tvNovelTitleDetail));
        assertEquals("by Khadija Abubakar Jalli", text(root, R.id.tvNovelAuthorDetail));
        LinearLayout theme = d.findViewById(R.id.llMajorTheme);
        // The theme block is a heading TextView followed by the theme text, read as children 0 and
        // 1.
        assertEquals("Major Theme", ((TextView) theme.getChildAt(0)).getText().toString());
        assertEquals("Education and choices", ((TextView) theme.getChildAt(1)).getText().toString());
    }

    @Test
    public void savedCourseAndNovelOpenAndRemove() {
        BookmarkDao dao = AppDatabase.get(app).bookmarkDao();
        // Bookmarks are stored in the app database, so the table is emptied first; the
        // newest-first order and the final empty state below depend on starting from none.
        dao.clearAll();
        CareerGuideActivity guide = Robolectric.buildActivity(CareerGuideActivity.class).setup().get();
        RecyclerView courses = tab(guide, R.id.viewPager, 0).findViewById(R.id.rvCourses);
        // The career guide's first tab lists four courses; starring row 0 must both store a
        // career_path bookmark with id 1 and switch the icon to the filled star.
        TestBackend.await(() -> count(courses) == 4);
        row(courses, 0).findViewById(R.id.ivCourseStar).performClick();
        TestBackend.await(() -> dao.exists("career_path", 1)
                && resId(row(courses, 0).findViewById(R.id.ivCourseStar)) == R.drawable.ic_star_filled);
        // The star is checked again after a further idle, so pending main-thread work such as a
        // list refresh must not undo it.
        idle();
        assertEquals(R.drawable.ic_star_filled, resId(row(courses, 0).findViewById(R.id.ivCourseStar)));

        NovelsActivity novels = Robolectric.buildActivity(NovelsActivity.class).setup().get();
        RecyclerView nv = novels.findViewById(R.id.rvNovels);
        TestBackend.await(() -> count(nv) == 2);
        // Starring novel row 1 stores a novel bookmark with id 2.
        row(nv, 1).findViewById(R.id.ivNovelStar).performClick();
        TestBackend.await(() -> dao.exists("novel", 2));

        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        RecyclerView rv = saved.findViewById(R.id.rvSaved);
        // The saved list holds both kinds; the novel was starred last, so it is row 0 and the
        // course is row 1.
        TestBackend.await(() -> count(rv) == 2);
        assertEquals("Novel", text(row(rv, 0), R.id.tvSavedType));   // newest first
        assertEquals("Course", text(row(rv, 1), R.id.tvSavedType));
        // Opening the saved course starts the course detail, titled Medicine and Surgery.
        row(rv, 1).performClick();
        Intent open = shadowOf(saved).getNextStartedActivity();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        assertEquals("Medicine and Surgery", text(detail.getWindow().getDecorView(), R.id.tvCdTitle));

        // Unstarring row 0 removes the novel from the list and from the DAO; the course then moves
        // up to row 0, and unstarring it empties the list so the empty view becomes visible.
        row(rv, 0).findViewById(R.id.ivSavedStar).performClick();
        TestBackend.await(() -> count(rv) == 1 && !dao.exists("novel", 2));
        row(rv, 0).findViewById(R.id.ivSavedStar).performClick();
        TestBackend.await(() -> saved.findViewById(R.id.tvSavedEmpty).getVisibility() == View.VISIBLE);
    }

    /** Buys and pays a code, then logs in with it as the code login screen does. */
    private String logInWithNewCode(String email) throws Exception {
        String code = TestBackend.paidCode("Ada Obi", email, "");
        logIn(code);
        return code;
    }

    private void logIn(String code) throws Exception {
        // The login call is executed synchronously on the test thread; the reply's user and token
        // make the session, and the same user goes to LocalCodeManager so local attempt checks
        // such as consumeAttempt find the code.
        LoginResponse body = ApiClient.getApi().login(new LoginRequest(code, DeviceUtils.getFingerprint(app))).execute().body();
        new SessionManager(app).saveSession(body.user, body.token);
        LocalCodeManager.saveFromServer(app, body.user);
    }

    @Test
    public void videoTutorsLockedUntilLoginThenTopicOpensPlayer() throws Exception {
        // Logging out first keeps a session left by an earlier test from unlocking the screen.
        new SessionManager(app).logout();
        TutorsActivity locked = Robolectric.buildActivity(TutorsActivity.class).setup().get();
        View lr = locked.getWindow().getDecorView();
        assertEquals("Not Logged In", text(lr, R.id.tvLockTitle));
        assertEquals(View.GONE, locked.findViewById(R.id.llContent).getVisibility());
        // With no session, the lock's action button starts LoginActivity and finishes the tutors
        // screen.
        locked.findViewById(R.id.btnAction).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        assertTrue(locked.isFinishing());

        logInWithNewCode("tutors1@example.com");
        TutorsActivity a = Robolectric.buildActivity(TutorsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvTopics);
        // With a code logged in, the content shows two topics, and row 0 names the subject Use of
        // English.
        TestBackend.await(() -> count(rv) == 2);
        assertEquals("Use of English", text(row(rv, 0), R.id.tvSubjectName));
        ((android.widget.Spinner) a.findViewById(R.id.spSubjects)).setSelection(1);
        // Selecting spinner entry 1 reloads the list for Mathematics; row 0 becomes Algebra, and
        // clicking row 1, Geometry, puts both names into the player intent.
        TestBackend.await(() -> text(row(rv, 0), R.id.tvTopicName).equals("Algebra"));
        row(rv, 1).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals("Mathematics", play.getStringExtra("subject"));
        assertEquals("Geometry", play.getStringExtra("topic"));
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The player's title joins subject and topic with an em dash.
        assertEquals("Mathematics — Geometry", text(p.getWindow().getDecorView(), R.id.tvVideoTitle));
    }

    @Test
    public void tutorsStayLockedOnceTheCodesAttemptsAreUsed() throws Exception {
        String code = logInWithNewCode("tutors2@example.com");
        // consumeAttempt is called until it reports invalid, which spends every attempt the code
        // has without depending on how many that is.
        while (LocalCodeManager.consumeAttempt(app, code).valid) { }
        TutorsActivity a = Robolectric.buildActivity(TutorsActivity.class).setup().get();
        // The exhausted code keeps the content hidden, and the action now starts BuyCodeActivity
        // instead of login.
        assertEquals("Attempts Exhausted", text(a.getWindow().getDecorView(), R.id.tvLockTitle));
        assertEquals(View.GONE, a.findViewById(R.id.llContent).getVisibility());
        a.findViewById(R.id.btnAction).performClick();
        assertEquals(BuyCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
