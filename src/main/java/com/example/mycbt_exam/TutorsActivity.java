/*
 * Gates a video-tutor screen behind login and a valid exam code, then lets the user pick a subject
 * and a topic to play. onCreate applies the saved theme, inflates the layout, and calls initViews
 * and then checkAccess. checkAccess either shows the locked panel through showLockedState, which
 * also sets where the action button leads, or reveals the content and calls loadSubjects. Choosing
 * a subject fills the topic list, and tapping a topic opens VideoPlayerActivity with the subject
 * and topic as extras.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TutorsActivity extends AppCompatActivity {

    private LinearLayout llContent, llLocked;
    private TextView tvLockTitle, tvLockMessage;
    private Button btnAction;

    private Spinner spSubjects;
    private RecyclerView rvTopics;

    private TopicAdapter adapter;
    private List<String> subjectsList = new ArrayList<>();
    private List<String> topicsList = new ArrayList<>();

    /**
     * Target of the locked-panel button; it points to the login screen until showLockedState sets
     * it.
     */
    private Class<?> destinationClass = LoginActivity.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever theme it applies is in place
        // when the layout is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutors);
        AppChromeHelper.attachFooter(this);

        initViews();
        checkAccess();
    }

    private void initViews() {
        llContent = findViewById(R.id.llContent);
        llLocked = findViewById(R.id.llLocked);
        tvLockTitle = findViewById(R.id.tvLockTitle);
        tvLockMessage = findViewById(R.id.tvLockMessage);
        btnAction = findViewById(R.id.btnAction);
        spSubjects = findViewById(R.id.spSubjects);
        rvTopics = findViewById(R.id.rvTopics);

        rvTopics.setLayoutManager(new LinearLayoutManager(this));

        // Finishes this screen after launching the target, so pressing back does not return to the
        // locked view.
        btnAction.setOnClickListener(v -> {
            startActivity(new Intent(this, destinationClass));
            finish();
        });
    }

    /**
     * Checks run in order: login, then presence of a code, then offline validation. The first
     * failure shows the locked panel and stops further checks.
     */
    private void checkAccess() {
        SessionManager session = new SessionManager(this);

        if (!session.isLoggedIn()) {
            showLockedState(
                    "Not Logged In",
                    "You must be logged in to access the Video Tutors.",
                    "Go to Login",
                    LoginActivity.class
            );
            return;
        }

        String code = session.getApplicationCode();
        // A code made only of whitespace counts as missing.
        if (code == null || code.trim().isEmpty()) {
            showLockedState(
                    "No Active Code",
                    "There is no active exam code linked to your profile.\n\nKindly buy a code to access the Video Tutors.",
                    "Buy Code",
                    BuyCodeActivity.class
            );
            return;
        }

        LocalCodeManager.ValidationResult result = LocalCodeManager.validateOffline(this, code);

        if (!result.valid) {
            // If several flags are set, device mismatch wins over expiry, and expiry wins over
            // exhausted attempts. With no flag set the title stays Access Denied, while the
            // message still comes from the result.
            String title = "Access Denied";
            if (result.deviceMismatch) {
                title = "Device Mismatch";
            } else if (result.expired) {
                title = "Code Expired";
            } else if (result.attemptsExhausted) {
                title = "Attempts Exhausted";
            }

            showLockedState(
                    title,
                    result.message,
                    "Buy New Code",
                    BuyCodeActivity.class
            );
            return;
        }

        llLocked.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        loadSubjects();
    }

    private void showLockedState(String title, String message, String btnText, Class<?> destination) {
        this.destinationClass = destination;

        llContent.setVisibility(View.GONE);
        llLocked.setVisibility(View.VISIBLE);

        tvLockTitle.setText(title);
        tvLockMessage.setText(message);
        btnAction.setText(btnText);
    }

    /**
     * Appends to subjectsList, so a single call per screen is assumed; checkAccess calls it only
     * on the success path.
     */
    private void loadSubjects() {
        subjectsList.add("Use of English");
        subjectsList.add("Mathematics");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subjectsList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubjects.setAdapter(spinnerAdapter);

        // A Spinner reports its initial selection after the adapter is set, so the first subject's
        // topics load without a tap.
        spSubjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadTopicsForSubject(subjectsList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void loadTopicsForSubject(String subject) {
        // The shared topicsList is refilled in place; a subject other than the two known ones
        // leaves it empty.
        topicsList.clear();
        if (subject.equals("Use of English")) {
            topicsList.add("Lexis and Structure");
            topicsList.add("Comprehension");
        } else if (subject.equals("Mathematics")) {
            topicsList.add("Algebra");
            topicsList.add("Geometry");
        }

        // The lambda captures this call's subject, so the extras always match the subject whose
        // topics are shown.
        adapter = new TopicAdapter(topicsList, subject, topic -> {
            Intent i = new Intent(this, VideoPlayerActivity.class);
            i.putExtra("subject", subject);
            i.putExtra("topic", topic);
            startActivity(i);
        });
        rvTopics.setAdapter(adapter);
    }
}
