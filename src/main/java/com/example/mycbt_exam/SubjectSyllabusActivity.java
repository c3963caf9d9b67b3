/*
 * Shows the full syllabus for one subject and lets the user tick off topics as studied. onCreate
 * parses the subject passed as JSON and fills the header at once. It then asks ProgressRepository
 * for the saved per-topic progress, and only when that arrives does it fetch the full subject from
 * SyllabusRepository and render it. Rendering rebuilds the section and text lists and counts
 * topics into totalTopics, while each topic row reads progressMap to pick its check icon. Because
 * rows read progressMap when they are built, progress must be loaded before render runs, and
 * chaining the two loads ensures this.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * SubjectSyllabusActivity — shows full syllabus for ONE subject.
 * Receives subject object as JSON extra: EXTRA_SUBJECT_JSON
 *
 * Progress tracking:
 *  - On open, loads saved progress via ProgressRepository
 *  - Topics show a check icon (outline/filled) — tap to toggle
 *  - Progress bar at top shows X / Y topics (Z%) for this subject
 */
public class SubjectSyllabusActivity extends AppCompatActivity {

    /**
     * Intent extra key. Its value must be JSON that Gson can map to SyllabusSubject; if it is
     * absent or fails to parse, the activity finishes.
     */
    public static final String EXTRA_SUBJECT_JSON = "subject_json";

    // ── View refs ──────────────────────────────────────────────────────────────
    private TextView        tvTitle, tvCode, tvDesc, tvPaperType;
    private TextView        tvProgressLabel;      // "X / Y topics studied (Z%)"
    private LinearLayout    llSections, llTexts;
    private ProgressBar     progress;             // loading spinner
    private ProgressBar     topicProgressBar;     // determinate progress bar
    private View            progressTrack;

    // ── State ──────────────────────────────────────────────────────────────────
    private int                     subjectId;
    /**
     * Sum of the topic counts across all sections, reset and recomputed on every render. It stays
     * 0 until render runs, and refreshProgressBar divides by it only when it is above zero.
     */
    private int                     totalTopics = 0;
    /**
     * Maps topic id to studied state. Only TRUE entries count as studied, and un-ticking removes
     * the key rather than storing false. The loaded map replaces this initial empty one.
     */
    private Map<Integer, Boolean>   progressMap  = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and setContentView, so the inflated
        // layout uses it.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_syllabus);
        AppChromeHelper.attachFooter(this);

        tvTitle           = findViewById(R.id.tvSsTitle);
        tvCode            = findViewById(R.id.tvSsCode);
        tvDesc            = findViewById(R.id.tvSsDesc);
        tvPaperType       = findViewById(R.id.tvSsPaperType);
        tvProgressLabel   = findViewById(R.id.tvSsProgressLabel);
        llSections        = findViewById(R.id.llSsSections);
        llTexts           = findViewById(R.id.llSsTexts);
        progress          = findViewById(R.id.ssProgress);
        topicProgressBar  = findViewById(R.id.ssTopicProgressBar);

        String json = getIntent().getStringExtra(EXTRA_SUBJECT_JSON);
        // With no subject to show, the activity closes and returns before any field depends on it.
        if (json == null) { finish(); return; }

        SyllabusSubject stub;
        // A parse exception also closes the activity.
        try { stub = new Gson().fromJson(json, SyllabusSubject.class); }
        catch (Exception e) { finish(); return; }

        // The header is filled from the passed stub so the screen is not blank while the full
        // subject loads; render later overwrites these views with server values. Null values fall
        // back to an em dash, an empty string, or "Objective".
        subjectId = stub.id;
        tvTitle.setText(stub.subjectName != null ? stub.subjectName : "—");
        tvCode.setText(stub.subjectCode  != null ? stub.subjectCode  : "");
        tvDesc.setText(stub.description  != null ? stub.description  : "");
        tvPaperType.setText(stub.paperType != null ? stub.paperType  : "Objective");

        // The spinner stays visible until loadSubjectDetails reports either success or error.
        progress.setVisibility(View.VISIBLE);

        // Load progress FIRST, then fetch topic details
        ProgressRepository.loadForSubject(this, subjectId, map -> {
            // A null map from the repository is replaced by an empty one, so later get,
            // containsKey and values calls need no null checks.
            progressMap = map != null ? map : new HashMap<>();
            loadSubjectDetails();
        });
    }

    // ── Load ───────────────────────────────────────────────────────────────────

    private void loadSubjectDetails() {
        // On success the spinner hides, and render runs only if data.subject is non-null. On error
        // the spinner hides and a long toast shows the message, leaving the stub header in place.
        SyllabusRepository.loadSubject(this, subjectId, new SyllabusRepository.Callback() {
            @Override
            public void onSuccess(SyllabusResponse data) {
                progress.setVisibility(View.GONE);
                if (data.subject != null) render(data.subject);
            }
            @Override
            public void onError(String message) {
                progress.setVisibility(View.GONE);
                Toast.makeText(SubjectSyllabusActivity.this,
                    "Load failed: " + message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void render(SyllabusSubject s) {
        tvTitle.setText(s.subjectName != null ? s.subjectName : "—");
        tvCode.setText(s.subjectCode  != null ? s.subjectCode  : "");
        tvDesc.setText(s.description  != null ? s.description  : "");
        tvPaperType.setText(s.paperType != null ? s.paperType  : "Objective");

        // Clearing both containers first lets render run again without duplicating rows.
        llSections.removeAllViews();
        llTexts.removeAllViews();

        // Count total topics for progress bar
        totalTopics = 0;
        // For example, sections with 3, null and 4 topics give totalTopics = 7, since a null topic
        // list counts as zero.
        if (s.sections != null)
            for (SyllabusSection sec : s.sections)
                if (sec.topics != null) totalTopics += sec.topics.size();

        // A null or empty section list shows a single placeholder row instead.
        if (s.sections != null && !s.sections.isEmpty()) {
            for (SyllabusSection sec : s.sections)
                llSections.addView(buildSectionView(sec));
        } else {
            addEmptyRow(llSections, "No sections available for this subject.");
        }

        if (s.texts != null && !s.texts.isEmpty()) {
            for (SyllabusText t : s.texts)
                llTexts.addView(buildTextView(t));
        } else {
            addEmptyRow(llTexts, "No recommended texts listed.");
        }

        // Runs after totalTopics is recomputed, so the bar matches the topics just rendered.
        refreshProgressBar();
    }

    private void addEmptyRow(LinearLayout parent, String msg) {
        TextView tv = new TextView(this);
        tv.setText(msg);
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
        // Padding is in raw pixels, not dp.
        tv.setPadding(8, 16, 8, 16);
        parent.addView(tv);
    }

    // ── Progress bar ───────────────────────────────────────────────────────────

    private void refreshProgressBar() {
        int studied = 0;
        for (Boolean v : progressMap.values()) if (Boolean.TRUE.equals(v)) studied++;
        // Cap at total (in case of stale data)
        if (studied > totalTopics) studied = totalTopics;

        // The percentage truncates. For example, 2 of 3 topics gives 66.67, which becomes 66. With
        // zero topics, pct is 0, the bar is hidden and the label is cleared.
        int pct = totalTopics > 0 ? (int) (studied * 100.0 / totalTopics) : 0;
        // Max is fixed at 100 so that progress holds a percentage, not a raw count.
        topicProgressBar.setMax(100);
        topicProgressBar.setProgress(pct);
        topicProgressBar.setVisibility(totalTopics > 0 ? View.VISIBLE : View.GONE);
        tvProgressLabel.setText(totalTopics > 0
            ? studied + " / " + totalTopics + " topics studied (" + pct + "%)"
            : "");
    }

    // ── Section view ───────────────────────────────────────────────────────────

    private View buildSectionView(SyllabusSection sec) {
        // attachToRoot is false; llSections supplies only layout parameters, and render adds the
        // returned view itself.
        View root = LayoutInflater.from(this)
            .inflate(R.layout.item_syllabus_section, llSections, false);

        TextView    tvSecTitle = root.findViewById(R.id.tvSecTitle);
        TextView    tvSecDesc  = root.findViewById(R.id.tvSecDesc);
        TextView    tvCount    = root.findViewById(R.id.tvSecCount);
        ImageView   ivChevron  = root.findViewById(R.id.ivSecChevron);
        LinearLayout llTopics  = root.findViewById(R.id.llSecTopics);

        tvSecTitle.setText(sec.sectionTitle != null ? sec.sectionTitle : "Section");
        tvSecDesc.setText(sec.description   != null ? sec.description   : "");
        int tc = sec.topics != null ? sec.topics.size() : 0;
        // "topic" is singular only for exactly one: "1 topic", but "0 topics" and "5 topics".
        tvCount.setText(tc + " topic" + (tc != 1 ? "s" : ""));

        // All topic rows are built up front, even though collapsed, so each reads progressMap at
        // build time.
        if (sec.topics != null)
            for (SyllabusTopic t : sec.topics)
                llTopics.addView(buildTopicView(t));

        // Collapse by default
        llTopics.setVisibility(View.GONE);
        ivChevron.setRotation(0);

        // Visibility itself serves as the expanded state. Opening rotates the chevron to 180
        // degrees and closing returns it to 0, over 200 ms.
        root.setOnClickListener(v -> {
            boolean expanded = llTopics.getVisibility() == View.VISIBLE;
            llTopics.setVisibility(expanded ? View.GONE : View.VISIBLE);
            ivChevron.animate().rotation(expanded ? 0 : 180).setDuration(200).start();
        });

        return root;
    }

    // ── Topic view ─────────────────────────────────────────────────────────────

    private View buildTopicView(SyllabusTopic t) {
        // llSections only supplies layout parameters here; the caller adds the row to its
        // section's llTopics.
        View root = LayoutInflater.from(this)
            .inflate(R.layout.item_syllabus_topic, llSections, false);

        TextView      tvTitle     = root.findViewById(R.id.tvTopicTitle);
        TextView      tvFreq      = root.findViewById(R.id.tvTopicFrequency);
        TextView      tvContent   = root.findViewById(R.id.tvTopicContent);
        TextView      tvObjective = root.findViewById(R.id.tvTopicObjectives);
        LinearLayout  llBody      = root.findViewById(R.id.llTopicBody);
        ImageView     ivChevron   = root.findViewById(R.id.ivTopicChevron);
        ImageView     ivCheck     = root.findViewById(R.id.ivTopicCheck);

        tvTitle.setText(t.topicTitle != null ? t.topicTitle : "Topic");

        // Frequency badge
        String freq = t.frequency != null ? t.frequency.toUpperCase() : "MEDIUM";
        tvFreq.setText(freq);
        switch (freq) {
            case "HIGH":
                tvFreq.setBackgroundResource(R.drawable.bg_badge_high);
                tvFreq.setTextColor(ContextCompat.getColor(this, R.color.danger_red));
                break;
            case "LOW":
                tvFreq.setBackgroundResource(R.drawable.bg_badge_low);
                tvFreq.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
                break;
            default:
                tvFreq.setBackgroundResource(R.drawable.bg_badge_medium);
                tvFreq.setTextColor(ContextCompat.getColor(this, R.color.brand_orange));
        }

        tvContent.setText(t.topicContent != null ? t.topicContent : "");
        // The target emoji prefix is added only when objectives exist.
        tvObjective.setText(t.objectives != null ? "🎯 " + t.objectives : "");

        // Collapse by default
        llBody.setVisibility(View.GONE);
        ivChevron.setRotation(0);

        // Restore checkmark state
        boolean studied = progressMap.containsKey(t.id) && Boolean.TRUE.equals(progressMap.get(t.id));
        ivCheck.setImageResource(studied ? R.drawable.ic_check_filled : R.drawable.ic_check_outline);

        // Tap checkbox to toggle progress
        ivCheck.setOnClickListener(v -> {
            // The new state is derived from progressMap at tap time, not from the icon, so a tap
            // always inverts whatever is stored now.
            boolean now = !(progressMap.containsKey(t.id)
                && Boolean.TRUE.equals(progressMap.get(t.id)));
            // Optimistic UI update
            if (now) progressMap.put(t.id, true);
            else     progressMap.remove(t.id);
            ivCheck.setImageResource(now ? R.drawable.ic_check_filled : R.drawable.ic_check_outline);
            // The repository receives the topic id, subject id, new state and totalTopics. The
            // callback ignores its count and total arguments and recomputes the bar from the local
            // progressMap.
            ProgressRepository.toggleTopic(this, t.id, subjectId, now, (count, total) -> {
                refreshProgressBar();
            }, totalTopics);
        });

        // Tapping the row outside the check icon expands or collapses the topic body, with a
        // quicker 150 ms chevron turn.
        root.setOnClickListener(v -> {
            boolean expanded = llBody.getVisibility() == View.VISIBLE;
            llBody.setVisibility(expanded ? View.GONE : View.VISIBLE);
            ivChevron.animate().rotation(expanded ? 0 : 180).setDuration(150).start();
        });

        return root;
    }

    // ── Text / book row ────────────────────────────────────────────────────────

    private View buildTextView(SyllabusText t) {
        // Uses the platform's two-line list item, with the title on text1 and author and publisher
        // on text2.
        View root = LayoutInflater.from(this)
            .inflate(android.R.layout.simple_list_item_2, llTexts, false);

        TextView tv1 = root.findViewById(android.R.id.text1);
        TextView tv2 = root.findViewById(android.R.id.text2);

        tv1.setText(t.title != null ? t.title : "—");
        tv1.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
        tv1.setTextSize(14);

        // For example, author A alone gives "by A", publisher P alone gives "P", both give "by A ·
        // P", and neither gives an empty line.
        String meta = "";
        if (t.author    != null && !t.author.isEmpty())    meta += "by " + t.author;
        if (t.publisher != null && !t.publisher.isEmpty()) meta += (meta.isEmpty() ? "" : " · ") + t.publisher;
        tv2.setText(meta);
        tv2.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
        tv2.setTextSize(12);
        return root;
    }
}
