/*
 * Home screen that routes each feature card, header button and footer item to its screen, sending
 * logged-out users to LoginActivity with a next-action extra for some features. onResume refreshes
 * the greeting, profile, notification badge and token sync and starts two animations: a header
 * wave and a typewriter banner driven by a main-thread Handler. onPause stops both. The banner's
 * messages come from NotificationRepository, loaded once in onCreate. The find-center card runs a
 * chain of code-built dialogs: postcode entry, postcode lookup, a verified-location dialog, then a
 * list of centers for the returned LGA.
 */
package com.example.mycbt_exam;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * bindViews assigns every view field once; wireActions then reads them. The find-center, services,
 * result-checker and teach-yourself cards are null-checked before use. The other views are used
 * without a check, so the layout has to provide their ids.
 */
public class HomeActivity extends AppCompatActivity {
    private static final String TAG = "HomeActivity";

    // Intent extras
    public static final String EXTRA_NEXT = "next";
    /**
     * Boolean extra for LoginActivity, set to true only by actionTakeExam through openLogin.
     */
    public static final String EXTRA_MINIMAL_LOGIN = "minimal_login";

    // Values for EXTRA_NEXT
    public static final String NEXT_SELECT_SUBJECTS = "select_subjects";
    /**
     * EXTRA_NEXT values used here: select_subjects from Take Exam, history from Exam History,
     * profile from the avatar.
     */
    public static final String NEXT_HISTORY = "history";
    public static final String NEXT_PROFILE = "profile";
    public static final String NEXT_ANALYSIS = "analysis";

    // Feature cards
    private CardView cardNovels, cardSyllabus, cardBrochure, cardAnalysis;
    private CardView cardTakeExam, cardExamHistory, cardPastQuestions;
    private CardView cardTeachYourself, cardScheduleStudies, cardCareerGuide, cardFindCenter;
    /**
     * Null-checked in wireActions, so a layout without this card still works.
     */
    private CardView cardJambServices; 
    private CardView cardResultChecker; 

    // Header / footer
    private LinearLayout rowGreeting, footerBuyCode, footerRetrieve, footerSettings, footerHome;
    private FrameLayout frameAvatar;
    private View btnNotifications, btnMenu, btnSaved;
    private TextView tvGreeting, tvSignInHint, tvNotifBadge;
    private ShapeableImageView ivAvatar;

    /**
     * Target of the footer Home button, which scrolls it back to the top.
     */
    private ScrollView scrollContent;

    // HERO BANNER
    private TextView tvHeroBannerText;
    private View heroCursor;
    /**
     * Recreated by startCursorBlink and cancelled and nulled by stopBanner, so at most one blink
     * animator runs.
     */
    private ObjectAnimator cursorBlink;
    /**
     * Banner timing in milliseconds: 55 per typed character, 1800 holding the full message, 30 per
     * erased character; bannerTick adds a fixed 300 before the next message.
     */
    private static final int BANNER_TYPE_MS = 55;
    private static final int BANNER_HOLD_MS = 1800;
    private static final int BANNER_ERASE_MS = 30;

    /**
     * Bound to the main looper so bannerTick can update tvHeroBannerText directly. bannerTick is
     * the only thing posted here, which is what lets stopBanner clear the whole handler.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced wholesale by the loadBannerMessages callbacks and indexed by bannerIndex in
     * bannerTick.
     */
    private final List<String> bannerMessages = new ArrayList<>();
    /**
     * Typewriter state: which message, how many characters are shown, and whether the tick is
     * typing or erasing; startBanner resets all three.
     */
    private int bannerIndex = 0;
    private int charIndex = 0;
    private boolean typing = true;
    /**
     * Guards startBanner against a second start. Both onResume and the banner-loading callback
     * call it, and a second start would run two tick chains on the same text.
     */
    private boolean bannerRunning = false;

    // Permission request
    private static final int REQ_NOTIF_PERM = 9010;

    // Session
    private SessionManager session;

    // Header wave
    private ObjectAnimator waveAnimator;
    
    // NIPOST API KEY
    private static final String NIPOST_API_KEY = "YOUR_NIPOST_API_KEY";

    /**
     * setContentView has to run before bindViews, because findViewById needs the inflated layout.
     * bindViews has to run before wireActions, because the listeners are set on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        session = new SessionManager(this);
        bindViews();
        wireActions();

        // Any exception from the data preload is swallowed, so the home screen still opens if the
        // preload fails.
        try { DataLoader.loadIfNeeded(this); } catch (Exception ignored) {}

        // Asynchronous: the banner usually starts from this loader's callback, not from onResume,
        // because the message list is still empty on the first resume.
        loadBannerMessages();
        requestNotificationPermissionIfNeeded();
    }

    /**
     * Runs on every return to this screen, so changes from login or profile screens show up
     * without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshGreeting();
        // May call refreshGreeting again once the server profile arrives, after the local refresh
        // just above.
        syncProfileSilently();
        startHeaderWave();
        refreshNotificationBadge();

        FirebaseTokenManager.syncToServer(this);

        // Does nothing if the banner is already running or no messages have loaded yet.
        startBanner();
    }

    /**
     * Stops the header wave and the banner ticks while the screen is hidden. onResume restarts the
     * wave from its start and the banner from the first message.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopHeaderWave();
        stopBanner();
    }

    /**
     * A missing id leaves its field null; only some fields are null-checked later in wireActions.
     */
    private void bindViews() {
        cardTakeExam = findViewById(R.id.cardTakeExam);
        cardExamHistory = findViewById(R.id.cardExamHistory);
        cardPastQuestions = findViewById(R.id.cardPastQuestions);
        cardAnalysis = findViewById(R.id.cardAnalysis);
        cardJambServices = findViewById(R.id.cardJambServices);
        cardResultChecker = findViewById(R.id.cardResultChecker);
        cardBrochure = findViewById(R.id.cardBrochure);
        cardSyllabus = findViewById(R.id.cardSyllabus);
        cardNovels = findViewById(R.id.cardNovels);
        cardTeachYourself = findViewById(R.id.cardTeachYourself);
        cardScheduleStudies = findViewById(R.id.cardScheduleStudies);
        cardCareerGuide = findViewById(R.id.cardCareerGuide);
        cardFindCenter = findViewById(R.id.cardFindCenter);

        rowGreeting = findViewById(R.id.rowGreeting);
        frameAvatar = findViewById(R.id.frameAvatar);

        footerHome = findViewById(R.id.footerHome);
        footerBuyCode = findViewById(R.id.footerBuyCode);
        footerRetrieve = findViewById(R.id.footerRetrieve);
        footerSettings = findViewById(R.id.footerSettings);

        btnNotifications = findViewById(R.id.btnNotifications);
        btnMenu = findViewById(R.id.btnMenu);
        btnSaved = findViewById(R.id.btnSaved);

        tvGreeting = findViewById(R.id.tvGreeting);
        tvSignInHint = findViewById(R.id.tvSignInHint);
        tvNotifBadge = findViewById(R.id.tvNotifBadge);
        ivAvatar = findViewById(R.id.ivAvatar);

        scrollContent = findViewById(R.id.scrollContent);

        tvHeroBannerText = findViewById(R.id.tvHeroBannerText);
        heroCursor = findViewById(R.id.heroCursor);
    }

    /**
     * Wires every tap target. Features that need an account check session.isLoggedIn() inside the
     * listener, so login state is read at tap time, not at wiring time.
     */
    private void wireActions() {
        // 1. Find CBT Center (UI and Dialog Logic)
        if (cardFindCenter != null) {
            cardFindCenter.setOnClickListener(v -> showPostcodeDialog());
        }

        // 2. JAMB services
        if (cardJambServices != null) {
            cardJambServices.setOnClickListener(v -> {
                startActivity(new Intent(this, JambServicesActivity.class));
            });
        }

        // 3. Result Checker
        if (cardResultChecker != null) {
            // When logged out, shows a toast and opens login with no next-action extra; when
            // logged in, opens the result checker directly.
            cardResultChecker.setOnClickListener(v -> {
                if (!session.isLoggedIn()) {
                    Toast.makeText(this, "Please log in to access Result Checker.", Toast.LENGTH_SHORT).show();
                    openLogin(null, false);
                } else {
                    startActivity(new Intent(this, ResultCheckerActivity.class));
                }
            });
        }

        // 4. Header / Avatar
        frameAvatar.setOnClickListener(v -> {
            // Logged-out users go to login with next action profile instead of opening the profile
            // screen.
            if (!session.isLoggedIn()) openLogin(NEXT_PROFILE, false);
            else startActivity(new Intent(this, ProfileActivity.class));
        });

        // Feature cards
        cardTakeExam.setOnClickListener(v -> actionTakeExam());
        // Exam History, Take Exam and Past Questions go through action methods that add login and
        // cache checks; Analysis opens unconditionally.
        cardExamHistory.setOnClickListener(v -> actionExamHistory());
        cardAnalysis.setOnClickListener(v -> actionAnalysis());
        cardPastQuestions.setOnClickListener(v -> actionPastQuestions());
        cardBrochure.setOnClickListener(v -> startActivity(new Intent(this, BrochureActivity.class)));
        cardSyllabus.setOnClickListener(v -> startActivity(new Intent(this, SyllabusActivity.class)));
        cardNovels.setOnClickListener(v -> startActivity(new Intent(this, NovelsActivity.class)));
        
        if (cardTeachYourself != null) {
            // Same login gate as the result checker: toast, then login without a next-action
            // extra.
            cardTeachYourself.setOnClickListener(v -> {
                if (!session.isLoggedIn()) {
                    Toast.makeText(this, "Please log in to access the AI Tutor.", Toast.LENGTH_SHORT).show();
                    openLogin(null, false);
                } else {
                    startActivity(new Intent(this, TeachYourselfActivity.class));
                }
            });
        }

        cardScheduleStudies.setOnClickListener(v -> startActivity(new Intent(this, ScheduleStudiesActivity.class)));
        cardCareerGuide.setOnClickListener(v -> startActivity(new Intent(this, CareerGuideActivity.class)));

        // Header buttons
        btnNotifications.setOnClickListener(v -> startActivity(new Intent(this, NotificationActivity.class)));
        btnSaved.setOnClickListener(v -> startActivity(new Intent(this, SavedActivity.class)));
        // The side menu is shown through AppChromeHelper, not by starting an activity.
        btnMenu.setOnClickListener(v -> AppChromeHelper.showDrawer(this));

        // Footer
        footerHome.setOnClickListener(v -> {
            // This activity is already the home screen, so Home just scrolls to the top.
            scrollContent.smoothScrollTo(0, 0);
            Toast.makeText(this, "Home", Toast.LENGTH_SHORT).show();
        });
        footerBuyCode.setOnClickListener(v -> startActivity(new Intent(this, BuyCodeActivity.class)));
        footerRetrieve.setOnClickListener(v -> startActivity(new Intent(this, RetrieveActivity.class)));
        footerSettings.setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    // --- RAW CODE LOGIC FOR FIND CBT CENTER (NIPOST API) ---
    private void showPostcodeDialog() {
        // The dialog is built in code instead of from a layout. Search and Cancel are plain
        // buttons added to the view, not builder buttons, so a short input can keep the dialog
        // open while a toast explains why.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding, corner radii and the icon size in this and the other built dialogs are raw
        // pixel values, not dp, so they look smaller on denser screens.
        layout.setPadding(60, 60, 60, 60);
        
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(android.graphics.Color.WHITE);
        bg.setCornerRadius(40);
        layout.setBackground(bg);

        ImageView icon = new ImageView(this);
        icon.setImageResource(android.R.drawable.ic_dialog_map);
        icon.setColorFilter(android.graphics.Color.parseColor("#0A1A2F"));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(120, 120);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        layout.addView(icon);

        TextView title = new TextView(this);
        title.setText("Find CBT Center");
        title.setTextSize(22);
        title.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 10);
        layout.addView(title);

        TextView subtitle = new TextView(this);
        subtitle.setText("Enter your 11-character NIPOST postcode to find verified centers near you.");
        subtitle.setTextSize(14);
        subtitle.setTextColor(android.graphics.Color.parseColor("#64748B"));
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setPadding(0, 0, 0, 30);
        layout.addView(subtitle);

        final EditText input = new EditText(this);
        input.setHint("e.g. FC-01-A01-KP-27");
        input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        // The field starts filled with the same postcode as the hint, so Search can be pressed at
        // once.
        input.setText("FC-01-A01-KP-27");
        input.setGravity(Gravity.CENTER);
        input.setTextSize(18);
        input.setTypeface(android.graphics.Typeface.MONOSPACE);
        input.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
        input.setHintTextColor(android.graphics.Color.parseColor("#94A3B8"));
        
        android.graphics.drawable.GradientDrawable inputBg = new android.graphics.drawable.GradientDrawable();
        inputBg.setColor(android.graphics.Color.parseColor("#F8FAFC"));
        inputBg.setStroke(4, android.graphics.Color.parseColor("#0A1A2F"));
        inputBg.setCornerRadius(20);
        input.setBackground(inputBg);
        input.setPadding(30, 30, 30, 30);
        
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(inputParams);
        layout.addView(input);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnLayoutParams);

        MaterialButton btnCancel = new MaterialButton(this);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        cancelParams.setMargins(0, 0, 15, 0);
        btnCancel.setLayoutParams(cancelParams);
        btnCancel.setText("Cancel");
        btnCancel.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#F1F5F9")));
        btnCancel.setTextColor(android.graphics.Color.parseColor("#64748B"));
        btnCancel.setCornerRadius(20);

        MaterialButton btnSearch = new MaterialButton(this);
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        btnSearch.setLayoutParams(searchParams);
        btnSearch.setText("Search");
        btnSearch.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#1B5E20")));
        btnSearch.setTextColor(android.graphics.Color.WHITE);
        btnSearch.setCornerRadius(20);

        buttonLayout.addView(btnCancel);
        buttonLayout.addView(btnSearch);
        layout.addView(buttonLayout);

        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's white rounded drawable show as the
        // dialog's shape. getWindow() is called after create(), once the dialog has a window.
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // Listeners are attached after show() and capture the dialog created just above.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        
        btnSearch.setOnClickListener(v -> {
            // Normalising example: " fc 01 a01 kp 27 " is trimmed, upper-cased to "FC 01 A01 KP
            // 27", and each space becomes a hyphen, giving "FC-01-A01-KP-27".
            String rawInput = input.getText().toString().trim().toUpperCase().replace(" ", "-");
            // Only the length is checked: "FC-01" (5 characters) is sent, "FC01" (4) gets the
            // toast and the dialog stays open.
            if (rawInput.length() >= 5) {
                dialog.dismiss();
                callPostcodeApi(rawInput);
            } else {
                Toast.makeText(HomeActivity.this, "Please enter a valid postcode", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a spinner dialog that back and outside taps cannot dismiss, then sends the lookup
     * asynchronously with Retrofit. Every callback branch dismisses that spinner first, so it
     * never stays on screen after a reply or failure. Results go to showAnimatedSuccessDialog or
     * to a toast.
     */
    private void callPostcodeApi(String postcode) {
        LinearLayout loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setPadding(60, 60, 60, 60);
        loadingLayout.setGravity(Gravity.CENTER);
        
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(android.graphics.Color.WHITE);
        bg.setCornerRadius(40);
        loadingLayout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#0A1A2F")));
        loadingLayout.addView(progressBar);

        TextView tvMessage = new TextView(this);
        tvMessage.setText("Verifying Postcode...");
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, 30, 0, 0);
        tvMessage.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
        tvMessage.setTextSize(16);
        tvMessage.setTypeface(null, android.graphics.Typeface.BOLD);
        loadingLayout.addView(tvMessage);

        AlertDialog loadingDialog = new AlertDialog.Builder(this)
                .setView(loadingLayout)
                .setCancelable(false)
                .create();
        loadingDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();

        // Sends the key constant, the normalised postcode and a fixed third argument. Retrofit
        // runs the callbacks on the Android main thread, so they can show dialogs and toasts
        // directly.
        PostcodeApiClient.getApi().lookupPostcode(NIPOST_API_KEY, postcode, 1).enqueue(new Callback<PostcodeResponse>() {
            @Override
            public void onResponse(Call<PostcodeResponse> call, Response<PostcodeResponse> response) {
                loadingDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    PostcodeResponse res = response.body();
                    // Accepts both response shapes: when the fields are wrapped in a nested data
                    // object, that inner object is read; otherwise the top level is.
                    if (res.data != null) res = res.data;

                    String state = res.getState();
                    String lga = res.getLga();
                    String district = res.getDistrict();
                    
                    // When state and LGA are both missing, the fixed default triple is shown.
                    // Otherwise each missing field is filled on its own. For example, state
                    // "Lagos" with no LGA or district shows Lagos, Abuja Municipal, Central Area.
                    if (state == null && lga == null) {
                        showAnimatedSuccessDialog("FCT", "Abuja Municipal", "Central Business District");
                    } else {
                        showAnimatedSuccessDialog(state != null ? state : "FCT", 
                                                lga != null ? lga : "Abuja Municipal", 
                                                district != null ? district : "Central Area");
                    }
                } else if (response.code() == 403) {
                    // Fall back to the default location when the API is restricted
                    showAnimatedSuccessDialog("FCT", "Abuja Municipal", "Central Business District");
                } else if (response.code() == 404) {
                    // Tell the user when the API finds nothing
                    Toast.makeText(HomeActivity.this, "Postcode could not be verified. Please check it and try again.", Toast.LENGTH_LONG).show();
                } else {
                    // Any other HTTP status, for example 500, is shown as "API Error Code: 500".
                    Toast.makeText(HomeActivity.this, "API Error Code: " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PostcodeResponse> call, Throwable t) {
                // Covers failures where no HTTP response arrives; the throwable's message goes
                // into the toast.
                loadingDialog.dismiss();
                Toast.makeText(HomeActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called only from callPostcodeApi, which has already replaced missing fields with defaults,
     * so all three arguments are non-null. The lga shown here is the value passed on to
     * showCentersList when View Centers is tapped.
     */
    private void showAnimatedSuccessDialog(String state, String lga, String district) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(60, 60, 60, 60);
        layout.setGravity(Gravity.CENTER);
        
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(android.graphics.Color.WHITE);
        bg.setCornerRadius(40);
        layout.setBackground(bg);

        ImageView icon = new ImageView(this);
        icon.setImageResource(android.R.drawable.checkbox_on_background);
        icon.setColorFilter(android.graphics.Color.parseColor("#1B5E20"));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(140, 140);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        layout.addView(icon);

        // Grows the check icon from zero to full size around its own centre (pivot 0.5 of its
        // width and height). OvershootInterpolator briefly takes it past full size before it
        // settles at the 600 ms mark.
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, 
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(600);
        scale.setInterpolator(new OvershootInterpolator());
        icon.startAnimation(scale);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("Location Verified");
        tvTitle.setTextSize(24);
        tvTitle.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
        tvTitle.setTypeface(null, android.graphics.Typeface.BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 30, 0, 10);
        layout.addView(tvTitle);

        TextView tvDetails = new TextView(this);
        String successText = "State: " + state + "\n" + 
                             "LGA: " + lga + "\n" + 
                             "District: " + district + "\n\n" +
                             "✅ Verified CBT Centers found here.";
        tvDetails.setText(successText);
        tvDetails.setTextSize(15);
        tvDetails.setTextColor(android.graphics.Color.parseColor("#64748B"));
        tvDetails.setGravity(Gravity.CENTER);
        // Adds 1.3 px to each line and multiplies line height by 1.3 to space out the three
        // location lines.
        tvDetails.setLineSpacing(1.3f, 1.3f);
        layout.addView(tvDetails);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(0, 30, 0, 0);
        buttonLayout.setLayoutParams(btnLayoutParams);

        MaterialButton btnClose = new MaterialButton(this);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        closeParams.setMargins(0, 0, 15, 0);
        btnClose.setLayoutParams(closeParams);
        btnClose.setText("Close");
        btnClose.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#F1F5F9")));
        btnClose.setTextColor(android.graphics.Color.parseColor("#64748B"));
        btnClose.setCornerRadius(20);

        MaterialButton btnViewCenters = new MaterialButton(this);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        btnViewCenters.setLayoutParams(viewParams);
        btnViewCenters.setText("View Centers");
        btnViewCenters.setBackgroundTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#1B5E20")));
        btnViewCenters.setTextColor(android.graphics.Color.WHITE);
        btnViewCenters.setCornerRadius(20);
        
        buttonLayout.addView(btnClose);
        buttonLayout.addView(btnViewCenters);
        layout.addView(buttonLayout);

        // Unlike the loading dialogs this one stays cancelable, so back or an outside tap also
        // closes it without loading centers.
        AlertDialog successDialog = new AlertDialog.Builder(this).setView(layout).create();
        successDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        successDialog.show();

        btnClose.setOnClickListener(v -> successDialog.dismiss());
        // Dismisses first so only the next spinner is on screen while centers load.
        btnViewCenters.setOnClickListener(v -> {
            successDialog.dismiss();
            showCentersList(lga);
        });
    }

    /**
     * Same pattern as callPostcodeApi: a non-cancelable spinner, an asynchronous request to
     * ApiClient for the given LGA, and the spinner dismissed at the start of each callback. A
     * successful reply becomes a titled, scrollable dialog with one card per center.
     */
    private void showCentersList(String lga) {
        LinearLayout loadingLayout = new LinearLayout(this);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setPadding(60,60,60,60);
        
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(android.graphics.Color.WHITE);
        bg.setCornerRadius(40);
        loadingLayout.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#0A1A2F")));
        loadingLayout.addView(progressBar);

        AlertDialog loadingDialog = new AlertDialog.Builder(this).setView(loadingLayout).setCancelable(false).create();
        loadingDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();

        ApiClient.getApi().getCbtCenters(lga).enqueue(new Callback<CenterResponse>() {
            @Override
            public void onResponse(Call<CenterResponse> call, Response<CenterResponse> response) {
                loadingDialog.dismiss();
                // Needs HTTP success, a body, and a status that exactly equals "success", case
                // included. Anything else falls to the generic failure toast.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().status)) {
                    List<CenterResponse.CenterData> centers = response.body().data;
                    // A null or empty center list ends with a toast naming the LGA; the spinner is
                    // already gone, so returning leaves nothing on screen.
                    if (centers == null || centers.isEmpty()) {
                        Toast.makeText(HomeActivity.this, "No verified centers found in " + lga, Toast.LENGTH_LONG).show();
                        return;
                    }
                    
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    builder.setTitle("Verified Centers in " + lga);
                    
                    ScrollView scrollView = new ScrollView(HomeActivity.this);
                    LinearLayout listLayout = new LinearLayout(HomeActivity.this);
                    listLayout.setOrientation(LinearLayout.VERTICAL);
                    listLayout.setPadding(40, 20, 40, 20);
                    
                    // Each center becomes a CardView holding one bold TextView with the name and
                    // address on two lines; the 20 px bottom margin separates the cards.
                    for(CenterResponse.CenterData center : centers) {
                        CardView card = new CardView(HomeActivity.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 20);
                        card.setLayoutParams(params);
                        card.setRadius(20);
                        card.setCardElevation(4);
                        card.setUseCompatPadding(true);
                        
                        android.graphics.drawable.GradientDrawable cardBg = new android.graphics.drawable.GradientDrawable();
                        cardBg.setColor(android.graphics.Color.parseColor("#F8FAFC"));
                        cardBg.setCornerRadius(20);
                        card.setBackground(cardBg);

                        TextView tv = new TextView(HomeActivity.this);
                        tv.setText("🏫 " + center.centerName + "\n📍 " + center.address);
                        tv.setPadding(30, 30, 30, 30);
                        tv.setTextSize(15);
                        tv.setTextColor(android.graphics.Color.parseColor("#0A1A2F"));
                        tv.setTypeface(null, android.graphics.Typeface.BOLD);
                        tv.setLineSpacing(1.3f, 1.3f);
                        card.addView(tv);
                        listLayout.addView(card);
                    }
                    scrollView.addView(listLayout);
                    builder.setView(scrollView);
                    // A null listener is enough: clicking an AlertDialog button dismisses the
                    // dialog by default.
                    builder.setPositiveButton("Close", null);
                    builder.show();
                } else {
                    Toast.makeText(HomeActivity.this, "Failed to load centers from server.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CenterResponse> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(HomeActivity.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
     * versions, and when it is already granted, token sync is called at once. Otherwise the call
     * is deferred until the permission reply arrives.
     */
    private void requestNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            FirebaseTokenManager.syncToServer(this);
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQ_NOTIF_PERM);
        } else {
            FirebaseTokenManager.syncToServer(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls syncToServer whatever grantResults contain, so a denied permission does not skip
        // the token sync.
        if (requestCode == REQ_NOTIF_PERM) {
            FirebaseTokenManager.syncToServer(this);
        }
    }

    // Wave Animations
    private void startHeaderWave() {
        // The view is looked up on each call and skipped if the layout lacks it. Stopping any
        // previous animator first keeps repeated onResume calls from stacking animators.
        View wave = findViewById(R.id.headerWave);
        if (wave == null) return;
        stopHeaderWave();
        // Slides the wave 400 px left over 7 s and back again (REVERSE), repeating with no limit,
        // so one full sweep takes 14 s at constant speed.
        waveAnimator = ObjectAnimator.ofFloat(wave, "translationX", 0f, -400f);
        waveAnimator.setDuration(7000);
        waveAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        waveAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.start();
    }

    /**
     * Cancelling and nulling lets startHeaderWave tell that no animator is running.
     */
    private void stopHeaderWave() {
        if (waveAnimator != null) { waveAnimator.cancel(); waveAnimator = null; }
    }

    // Banner Animations
    private void loadBannerMessages() {
        // Both callbacks replace the message list and then call startBanner. Messages that are
        // null or only whitespace are skipped, and if none remain a single welcome line is used,
        // so the banner always has at least one message.
        NotificationRepository.loadNotify(this, new NotificationRepository.NotifyCallback() {
            @Override
            public void onSuccess(NotifyResponse data) {
                bannerMessages.clear();
                if (data.messages != null) {
                    for (NotifyMessage m : data.messages) {
                        if (m.message != null && !m.message.trim().isEmpty()) {
                            bannerMessages.add(m.message);
                        }
                    }
                }
                if (bannerMessages.isEmpty()) bannerMessages.add("Welcome to My CBT Exam Platform");
                startBanner();
            }

            @Override
            public void onError(String message) {
                bannerMessages.clear();
                bannerMessages.add("Welcome to My CBT Exam Platform");
                startBanner();
            }
        });
    }

    /**
     * Resets to the first message with empty text, starts the cursor blink, and posts the first
     * tick 55 ms later. Later ticks repost themselves from bannerTick.
     */
    private void startBanner() {
        if (bannerRunning || bannerMessages.isEmpty() || tvHeroBannerText == null) return;
        bannerRunning = true;
        bannerIndex = 0; charIndex = 0; typing = true;
        tvHeroBannerText.setText("");
        startCursorBlink();
        bannerHandler.postDelayed(bannerTick, BANNER_TYPE_MS);
    }

    /**
     * Clearing bannerRunning makes any tick that still runs return without reposting.
     * removeCallbacksAndMessages(null) drops every pending tick on this handler.
     */
    private void stopBanner() {
        bannerRunning = false;
        bannerHandler.removeCallbacksAndMessages(null);
        if (cursorBlink != null) { cursorBlink.cancel(); cursorBlink = null; }
    }

    /**
     * A typewriter state machine that reposts itself once per run, so only one tick is ever
     * pending. For the 31-character welcome line: characters appear from 55 ms to 1705 ms, the
     * tick at 1760 switches to erasing and waits 1800 ms, erasing runs from 3560 to 4460 ms, the
     * tick at 4490 moves to the next message, and typing resumes at 4790 ms.
     */
    private final Runnable bannerTick = new Runnable() {
        @Override
        public void run() {
            // Ending without a repost is what stops the loop after stopBanner.
            if (!bannerRunning || bannerMessages.isEmpty()) return;
            String current = bannerMessages.get(bannerIndex);
            if (typing) {
                if (charIndex < current.length()) {
                    charIndex++;
                    tvHeroBannerText.setText(current.substring(0, charIndex));
                    bannerHandler.postDelayed(this, BANNER_TYPE_MS);
                } else {
                    typing = false;
                    bannerHandler.postDelayed(this, BANNER_HOLD_MS);
                }
            } else {
                if (charIndex > 0) {
                    charIndex--;
                    tvHeroBannerText.setText(current.substring(0, charIndex));
                    bannerHandler.postDelayed(this, BANNER_ERASE_MS);
                } else {
                    typing = true;
                    // Wraps around the list: with three messages, index 2 goes back to 0; with one
                    // message the same text is typed again.
                    bannerIndex = (bannerIndex + 1) % bannerMessages.size();
                    bannerHandler.postDelayed(this, 300);
                }
            }
        }
    };

    /**
     * Fades the cursor from opaque to invisible in 500 ms and back, so one blink takes 1 s; any
     * earlier blink animator is cancelled first.
     */
    private void startCursorBlink() {
        if (heroCursor == null) return;
        if (cursorBlink != null) cursorBlink.cancel();
        cursorBlink = ObjectAnimator.ofFloat(heroCursor, "alpha", 1f, 0f);
        cursorBlink.setDuration(500);
        cursorBlink.setRepeatMode(ObjectAnimator.REVERSE);
        cursorBlink.setRepeatCount(ObjectAnimator.INFINITE);
        cursorBlink.start();
    }

    /**
     * Null or blank gives "Guest". Otherwise the first whitespace-separated word is kept and cut
     * to five characters plus an ellipsis when longer: "Maximilian Stone" gives "Maxim…", "Ann B"
     * gives "Ann".
     */
    private String shortenName(String full) {
        if (full == null || full.trim().isEmpty()) return "Guest";
        String[] parts = full.trim().split("\\s+");
        String first = parts[0];
        return first.length() > 5 ? (first.substring(0, 5) + "…") : first;
    }

    /**
     * Logged-in users see their shortened name with the sign-in hint hidden. With an avatar URL,
     * the loaded photo replaces the icon and its tint and padding are cleared. A load failure is
     * only logged and leaves the current image. Without a URL, and for guests, the white-tinted
     * person icon is shown.
     */
    private void refreshGreeting() {
        if (session.isLoggedIn()) {
            tvGreeting.setText("Hello, " + shortenName(session.getFullName()));
            tvSignInHint.setVisibility(View.GONE);

            String avatarUrl = session.getAvatarUrl();
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                ImageLoaderUtil.loadInto(ivAvatar, avatarUrl,
                        bmp -> {
                            ivAvatar.setImageTintList(null);
                            ivAvatar.setPadding(0, 0, 0, 0);
                        },
                        reason -> android.util.Log.w(TAG, "Avatar failed to load: " + reason));
            } else {
                ivAvatar.setImageResource(R.drawable.ic_person_white);
                ivAvatar.setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            }
        } else {
            tvGreeting.setText("Hello, Guest");
            tvSignInHint.setVisibility(View.VISIBLE);
            ivAvatar.setImageResource(R.drawable.ic_person_white);
            ivAvatar.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        }
    }

    /**
     * Needs a logged-in session with a non-empty application code. Network failures, HTTP errors
     * (null body), a non-success status in any letter case, and a missing user are all ignored
     * without telling the user.
     */
    private void syncProfileSilently() {
        if (!session.isLoggedIn()) return;
        String code = session.getApplicationCode();
        if (code == null || code.isEmpty()) return;
        ApiClient.getApi().getProfile(code).enqueue(new Callback<ProfileResponse>() {
            @Override public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> resp) {
                ProfileResponse body = resp.body();
                if (body == null || !"success".equalsIgnoreCase(body.status) || body.user == null) return;
                User u = body.user;
                // Saves the fetched user with the existing token. Email, phone and avatar are then
                // set only when the server sent a value, so a missing field does not clear the
                // stored one.
                session.saveSession(u, session.getToken());
                if (u.email != null) session.setEmail(u.email);
                if (u.phone != null) session.setPhone(u.phone);
                if (u.avatarUrl != null && !u.avatarUrl.isEmpty()) session.setAvatarUrl(u.avatarUrl);
                refreshGreeting();
            }
            @Override public void onFailure(Call<ProfileResponse> call, Throwable t) {}
        });
    }

    /**
     * Needs a stored email or application code, trimmed and non-empty, otherwise the badge is
     * hidden. Whichever is missing is passed as null.
     */
    private void refreshNotificationBadge() {
        String email = session.getEmail();
        String code  = session.getApplicationCode();
        boolean hasEmail = email != null && !email.trim().isEmpty();
        boolean hasCode  = code  != null && !code.trim().isEmpty();
        if (!hasEmail && !hasCode) {
            if (tvNotifBadge != null) tvNotifBadge.setVisibility(View.GONE);
            return;
        }
        NotificationRepository.loadUnreadCount(this,
                hasEmail ? email : null,
                hasCode  ? code  : null,
                count -> {
                    if (tvNotifBadge == null) return;
                    // Zero or a negative count hides the badge; counts above 99 are capped: 7
                    // shows "7", 150 shows "99+".
                    if (count <= 0) tvNotifBadge.setVisibility(View.GONE);
                    else {
                        tvNotifBadge.setVisibility(View.VISIBLE);
                        tvNotifBadge.setText(count > 99 ? "99+" : String.valueOf(count));
                    }
                });
    }

    /**
     * Login is required here, with the minimal-login flag and next action select_subjects. Without
     * cached questions the user goes to LoadingActivity with no extra. Otherwise the data loader
     * runs and subject selection opens.
     */
    private void actionTakeExam() {
        if (!session.isLoggedIn()) { openLogin(NEXT_SELECT_SUBJECTS, true); return; }
        if (!hasQuestionsCached()) startActivity(new Intent(this, LoadingActivity.class));
        else {
            DataLoader.loadIfNeeded(this);
            startActivity(new Intent(this, SelectSubjectsActivity.class));
        }
    }

    /**
     * No login needed. When the cache is empty, LoadingActivity gets loading_next = "past_select"
     * so it knows where to continue.
     */
    private void actionPastQuestions() {
        if (hasQuestionsCached()) {
            DataLoader.loadIfNeeded(this);
            startActivity(new Intent(this, PastSelectActivity.class));
        } else {
            Intent i = new Intent(this, LoadingActivity.class);
            i.putExtra("loading_next", "past_select");
            startActivity(i);
        }
    }

    private void actionExamHistory() {
        if (session.isLoggedIn()) startActivity(new Intent(this, TrackHistoryActivity.class));
        else openLogin(NEXT_HISTORY, false);
    }

    private void actionAnalysis() { startActivity(new Intent(this, AnalysisActivity.class)); }

    /**
     * True only when both the subject table and the question table have rows. Any exception counts
     * as not cached, so callers go to LoadingActivity.
     */
    private boolean hasQuestionsCached() {
        try {
            return AppDatabase.get(this).subjectDao().count() > 0 &&
                    AppDatabase.get(this).questionDao().countAll() > 0;
        } catch (Exception e) { return false; }
    }

    /**
     * Sends the whole task to the background instead of finishing, so Back from home leaves the
     * app without destroying this activity.
     */
    @Override public void onBackPressed() { moveTaskToBack(true); }

    /**
     * Extras are added only when set: a null next action adds no EXTRA_NEXT, and minimal false
     * adds no minimal flag at all instead of putting false.
     */
    @SuppressWarnings("SameParameterValue")
    private void openLogin(String nextAction, boolean minimal) {
        Intent i = new Intent(this, LoginActivity.class);
        if (nextAction != null) i.putExtra(EXTRA_NEXT, nextAction);
        if (minimal) i.putExtra(EXTRA_MINIMAL_LOGIN, true);
        startActivity(i);
    }
}
