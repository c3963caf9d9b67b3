/*
 * Adds the shared bottom navigation footer to an activity's screen and shows the drawer menu
 * dialog. attachFooter pulls the activity's existing content view out of the content root and
 * wraps it in a vertical LinearLayout with the footer below it. It then hands the footer to
 * wireFooter, which sets up tab taps and uses setTabColor to colour the tab for the current
 * activity's class. showDrawer builds a top-anchored dialog whose entries dismiss it and then open
 * the chosen screen. Entries that need a session send logged-out users to LoginActivity, with a
 * "next" extra naming the requested destination.
 */
package com.example.mycbt_exam;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Wires up the shared bottom footer nav and the drawer menu dialog.
 *
 * Call {@link #attachFooter(AppCompatActivity)} from onCreate AFTER setContentView.
 * It injects the footer view, wires nav taps to other activities, and sets the
 * active tab based on which activity is currently visible.
 *
 * Call {@link #showDrawer(AppCompatActivity)} to open the drawer menu.
 */
public class AppChromeHelper {

    /** Inflates the footer into the content root and wires all taps + state. */
    public static void attachFooter(AppCompatActivity activity) {
        // Both checks below need the layout to be set already: with no child under
        // android.R.id.content there is nothing to wrap, so the call quietly does nothing.
        if (activity == null) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || root.getChildCount() == 0) return;
        View screen = root.getChildAt(0);
        // After a first call, the root's first child is the wrapper, which holds the footer, so
        // this lookup finds it and a second call returns without wrapping twice.
        if (screen.findViewById(R.id.appFooter) != null) return; // already attached

        // Restructure: wrap the existing first child + footer in a LinearLayout
        root.removeView(screen);
        // The wrapper takes the screen's place under the content root, so the footer becomes part
        // of the activity layout instead of a view drawn over it.
        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Screen fills the remaining space (weight 1)
        LinearLayout.LayoutParams screenParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        // Zero height with weight 1 makes the screen take all vertical space left after the footer
        // is measured, so the footer keeps its own height at the bottom.
        screen.setLayoutParams(screenParams);
        wrapper.addView(screen);

        // Footer at very bottom
        View footer = LayoutInflater.from(activity).inflate(R.layout.view_app_footer, wrapper, false);
        // Added after the screen so the vertical layout places it last, at the bottom. Inflating
        // with the wrapper as parent but attachToRoot false gives it LinearLayout params from its
        // XML without adding it twice.
        wrapper.addView(footer);
        root.addView(wrapper);

        wireFooter(activity, footer);
    }

    private static void wireFooter(AppCompatActivity activity, View footer) {
        View tabHome = footer.findViewById(R.id.footerHome);
        View tabBuy = footer.findViewById(R.id.footerBuyCode);
        View tabRetrieve = footer.findViewById(R.id.footerRetrieve);
        View tabSettings = footer.findViewById(R.id.footerSettings);

        // Each tab does nothing when the current activity is already that tab's class, so tapping
        // the active tab never stacks a duplicate screen.
        tabHome.setOnClickListener(v -> {
            if (activity instanceof HomeActivity) return;
            Intent i = new Intent(activity, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity in the back stack and
            // drops the activities above it, instead of pushing a new Home. The other tabs push a
            // new activity each time.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(i);
        });
        tabBuy.setOnClickListener(v -> {
            if (activity instanceof BuyCodeActivity) return;
            activity.startActivity(new Intent(activity, BuyCodeActivity.class));
        });
        tabRetrieve.setOnClickListener(v -> {
            if (activity instanceof RetrieveActivity) return;
            activity.startActivity(new Intent(activity, RetrieveActivity.class));
        });
        tabSettings.setOnClickListener(v -> {
            if (activity instanceof SettingsActivity) return;
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        });

        // Highlight active tab
        int orange = ContextCompat.getColor(activity, R.color.brand_orange);
        int secondary = ContextCompat.getColor(activity, R.color.text_secondary);
        // Exactly one tab gets the brand colour when the activity is one of the four tab classes.
        // On any other screen, such as AttemptDetailActivity, all four stay in the secondary
        // colour.
        setTabColor(footer, R.id.footerHome, activity instanceof HomeActivity, orange, secondary);
        setTabColor(footer, R.id.footerBuyCode, activity instanceof BuyCodeActivity, orange, secondary);
        setTabColor(footer, R.id.footerRetrieve, activity instanceof RetrieveActivity, orange, secondary);
        setTabColor(footer, R.id.footerSettings, activity instanceof SettingsActivity, orange, secondary);
    }

    /**
     * Colours one tab's label and icon. The label id is chosen from the tab id, and any id other
     * than the first three falls through to the settings label. The icon is tinted only when the
     * tab is a ViewGroup whose first child is an ImageView.
     */
    private static void setTabColor(View footer, int tabId, boolean active, int orange, int secondary) {
        View tab = footer.findViewById(tabId);
        if (tab == null) return;
        // Label id belonging to this tab
        int labelId = tabId == R.id.footerHome ? R.id.footerHomeLabel
                : tabId == R.id.footerBuyCode ? R.id.footerBuyLabel
                : tabId == R.id.footerRetrieve ? R.id.footerRetrieveLabel
                : R.id.footerSettingsLabel;
        // A missing label is skipped, so the icon tint below can still apply.
        TextView label = tab.findViewById(labelId);
        if (label != null) label.setTextColor(active ? orange : secondary);
        // Tint the icon too
        if (tab instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) tab;
            if (vg.getChildCount() > 0 && vg.getChildAt(0) instanceof ImageView) {
                ImageView iv = (ImageView) vg.getChildAt(0);
                iv.setColorFilter(active ? orange : secondary);
            }
        }
    }

    /**
     * Opens the drawer menu as a dialog anchored to the top of the screen.
     */
    public static void showDrawer(AppCompatActivity activity) {
        // Showing a dialog on a finishing activity would attach a window to a dying context, so
        // the drawer is not opened then.
        if (activity == null || activity.isFinishing()) return;
        com.example.mycbt_exam.SessionManager session = new com.example.mycbt_exam.SessionManager(activity);
        // Login state is read once, when the drawer is built. Every entry below and the logout
        // visibility use this snapshot.
        boolean logged = session.isLoggedIn();

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent because the dialog window becomes its container in
        // setContentView.
        View drawerView = LayoutInflater.from(activity).inflate(R.layout.sheet_drawer, null);
        dialog.setContentView(drawerView);

        // Full width, anchored to the top, transparent background
        Window window = dialog.getWindow();
        // The full-width, top-gravity window makes the dialog drop down from the top like a
        // drawer. The transparent background lets the layout's own background show instead of the
        // default dialog frame. Behind it, the screen is dimmed by 0.45.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(android.view.Gravity.TOP);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setDimAmount(0.45f);
            // Dim the content behind the drawer
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Tapping outside the drawer or pressing back closes it without any navigation.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Close handle
        drawerView.findViewById(R.id.drawerClose).setOnClickListener(v -> dialog.dismiss());

        // ── Actions ──
        // Take CBT Exam
        drawerView.findViewById(R.id.drawerTakeExam).setOnClickListener(v -> {
            // Every entry dismisses the drawer before navigating, so it is not left open over the
            // activity when the user comes back.
            dialog.dismiss();
            // Only this entry adds minimal_login to the login intent. Its "next" value,
            // select_subjects, names where login should continue.
            if (logged) activity.startActivity(new Intent(activity, SelectSubjectsActivity.class));
            else { Intent i = new Intent(activity, LoginActivity.class); i.putExtra("next", "select_subjects"); i.putExtra("minimal_login", true); activity.startActivity(i); }
        });

        // Exam History
        drawerView.findViewById(R.id.drawerExamHistory).setOnClickListener(v -> {
            dialog.dismiss();
            // History and Performance Analysis both open TrackHistoryActivity when logged in, but
            // pass different "next" values (history and analysis) to login.
            if (logged) activity.startActivity(new Intent(activity, TrackHistoryActivity.class));
            else { Intent i = new Intent(activity, LoginActivity.class); i.putExtra("next", "history"); activity.startActivity(i); }
        });

        // Past Questions
        drawerView.findViewById(R.id.drawerPastQuestions).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, PastSelectActivity.class));
        });

        // Performance Analysis
        drawerView.findViewById(R.id.drawerAnalysis).setOnClickListener(v -> {
            dialog.dismiss();
            if (logged) activity.startActivity(new Intent(activity, TrackHistoryActivity.class));
            else { Intent i = new Intent(activity, LoginActivity.class); i.putExtra("next", "analysis"); activity.startActivity(i); }
        });

        // Buy Access Code
        drawerView.findViewById(R.id.drawerBuyCode).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, BuyCodeActivity.class));
        });

        // Retrieve Code
        drawerView.findViewById(R.id.drawerRetrieveCode).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, RetrieveActivity.class));
        });

        // Referrals
        drawerView.findViewById(R.id.drawerReferrals).setOnClickListener(v -> {
            dialog.dismiss();
            // Referrals and My Profile both send "profile" as the next destination when the user
            // is logged out.
            if (logged) activity.startActivity(new Intent(activity, ReferralActivity.class));
            else { Intent i = new Intent(activity, LoginActivity.class); i.putExtra("next", "profile"); activity.startActivity(i); }
        });

        // Settings
        drawerView.findViewById(R.id.drawerSettings).setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        });

        // My Profile
        drawerView.findViewById(R.id.drawerProfile).setOnClickListener(v -> {
            dialog.dismiss();
            if (logged) activity.startActivity(new Intent(activity, ProfileActivity.class));
            else { Intent i = new Intent(activity, LoginActivity.class); i.putExtra("next", "profile"); activity.startActivity(i); }
        });

        // Logout
        drawerView.findViewById(R.id.drawerLogout).setOnClickListener(v -> {
            // The drawer closes first, and logout then waits for confirmation. Cancel only closes
            // the alert, leaving the session untouched.
            dialog.dismiss();
            new AlertDialog.Builder(activity)
                    .setTitle("Log Out?")
                    .setMessage("You'll need to sign in again to take another exam.")
                    .setPositiveButton("Log Out", (d, w) -> {
                        // The session is logged out before the question store is cleared and the
                        // data loader is reset, so no exam data from the ended session stays in
                        // memory.
                        session.logout();
                        com.example.mycbt_exam.QuestionStore.get().clear();
                        com.example.mycbt_exam.DataLoader.reset();
                        Intent i = new Intent(activity, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                        // from the new Home cannot reach screens from the old session. finish()
                        // also ends the activity that opened the drawer.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(i);
                        activity.finish();
                    })
                    .setNegativeButton("Cancel", null).show();
        });

        // Hide logout for non-logged users
        if (!logged) drawerView.findViewById(R.id.drawerLogout).setVisibility(View.GONE);

        // Logout stays visible only when a session existed at the time the drawer was built.
        dialog.show();
    }
}
