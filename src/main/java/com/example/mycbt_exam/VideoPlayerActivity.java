/*
 * Shows a title built from the "subject" and "topic" extras and hides the loading indicator. A
 * missing subject leaves an empty prefix, and a missing topic drops the separator. For example,
 * subject "Maths" alone gives "Maths", and both extras give "Maths — Algebra".
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Video lesson screen for one topic, started by TutorsActivity with the extras "subject" and
 * "topic". No video source is given by any caller, so the player area stays empty.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme must be applied before super.onCreate and layout inflation so that the
        // views pick it up.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        AppChromeHelper.attachFooter(this);

        String subject = getIntent().getStringExtra("subject");
        String topic   = getIntent().getStringExtra("topic");
        ((TextView) findViewById(R.id.tvVideoTitle)).setText(
                (subject != null ? subject : "") + (topic != null ? " — " + topic : ""));
        ProgressBar progress = findViewById(R.id.videoProgress);
        progress.setVisibility(View.GONE);
    }
}
