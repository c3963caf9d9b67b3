/*
 * Shows one novel's details, taken from a NovelEntity passed as JSON in the launching Intent. The
 * screen closes at once when that extra is missing, empty or cannot be parsed. onCreate applies
 * the saved theme, inflates the layout and footer, and decodes the JSON with Gson. It then looks
 * up the views before render fills them, so render depends on bindViews having run first. Missing
 * text falls back to a dash or to empty text, the cover shows a placeholder while a remote image
 * loads, and each long-text section card is hidden when its text is blank.
 */
package com.example.mycbt_exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

public class NovelDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key. Its value must be a NovelEntity serialized as JSON, because onCreate
     * decodes it with Gson.
     */
    public static final String EXTRA_NOVEL_JSON = "novel_json";

    private ImageView ivCover;
    private TextView  tvTitle, tvAuthor, tvPublisher, tvYear, tvGenre, tvLanguage, tvJamb, tvDesc;
    private LinearLayout llMajorTheme, llMinorThemes, llProtagonist, llAntagonist,
            llOtherCharacters, llSetting, llPlot, llDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in place before the layout is inflated.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_detail);
        AppChromeHelper.attachFooter(this);

        String json = getIntent().getStringExtra(EXTRA_NOVEL_JSON);
        // With no data there is nothing to show, so the screen closes before any views are bound.
        if (json == null || json.isEmpty()) { finish(); return; }

        NovelEntity novel;
        try {
            // Any exception from Gson, such as one for malformed JSON, finishes the activity
            // instead of showing a half-filled screen.
            novel = new Gson().fromJson(json, NovelEntity.class);
        } catch (Exception e) { finish(); return; }

        // Must come before render, which uses every view field assigned in bindViews.
        bindViews();
        render(novel);
    }

    /**
     * Stores references to the views in activity_novel_detail. If a section id is not in the
     * layout, findViewById returns null for that field, and bindSection skips it.
     */
    private void bindViews() {
        ivCover      = findViewById(R.id.ivNovelCoverDetail);
        tvTitle      = findViewById(R.id.tvNovelTitleDetail);
        tvAuthor     = findViewById(R.id.tvNovelAuthorDetail);
        tvPublisher  = findViewById(R.id.tvNovelPublisher);
        tvYear       = findViewById(R.id.tvNovelYear);
        tvGenre      = findViewById(R.id.tvNovelGenre);
        tvLanguage   = findViewById(R.id.tvNovelLanguage);
        tvJamb       = findViewById(R.id.tvNovelJambDetail);
        tvDesc       = findViewById(R.id.tvNovelDescDetail);
        llMajorTheme      = findViewById(R.id.llMajorTheme);
        llMinorThemes     = findViewById(R.id.llMinorThemes);
        llProtagonist     = findViewById(R.id.llProtagonist);
        llAntagonist      = findViewById(R.id.llAntagonist);
        llOtherCharacters = findViewById(R.id.llOtherCharacters);
        llSetting         = findViewById(R.id.llSetting);
        llPlot            = findViewById(R.id.llPlot);
        llDevices         = findViewById(R.id.llLiteraryDevices);
    }

    private void render(NovelEntity novel) {
        tvTitle.setText(novel.title);
        // A missing author shows nothing, instead of the text "by null".
        tvAuthor.setText(novel.author != null ? "by " + novel.author : "");
        tvPublisher.setText(novel.publisher != null ? novel.publisher : "—");
        tvYear.setText(novel.publicationYear != null ? novel.publicationYear : "—");
        tvGenre.setText(novel.genre != null ? novel.genre : "—");
        tvLanguage.setText(novel.language != null ? novel.language : "—");
        // A jambYear of 0 or less, which is also an int field's default, hides the label; any
        // positive n shows as "JAMB n".
        tvJamb.setText(novel.jambYear > 0 ? "JAMB " + novel.jambYear : "");
        tvDesc.setText(novel.shortDescription != null ? novel.shortDescription : "");

        // The placeholder is set first so the cover is never blank while loading. The failure
        // callback below does nothing, so the placeholder stays if loading fails.
        ivCover.setImageResource(R.drawable.bg_card_placeholder);
        if (novel.imagePath != null && !novel.imagePath.isEmpty()) {
            // imagePath is treated as a path relative to a fixed base URL; an empty or null path
            // skips loading entirely.
            String url = "https://content.sample-host.example/" + novel.imagePath;
            ImageLoaderUtil.loadInto(ivCover, url,
                    bmp -> { /* loaded */ },
                    reason -> { /* placeholder stays */ });
        }

        // Each card appears only when its text is not blank; otherwise bindSection hides it.
        bindSection(llMajorTheme,      "Major Theme",      novel.majorTheme);
        bindSection(llMinorThemes,     "Minor Themes",     novel.minorThemes);
        bindSection(llProtagonist,     "Protagonist",      novel.protagonist);
        bindSection(llAntagonist,      "Antagonist",       novel.antagonist);
        bindSection(llOtherCharacters, "Other Characters", novel.otherCharacters);
        bindSection(llSetting,         "Setting",          novel.setting);
        bindSection(llPlot,            "Plot",             novel.plot);
        bindSection(llDevices,         "Literary Devices", novel.literaryDevices);
    }

    /**
     * Binds title + body into a section card using child indices (title=0, body=1).
     * Hides the card if text is empty or null.
     */
    private void bindSection(LinearLayout container, String title, String body) {
        // A container that is not in the layout is skipped instead of causing a crash.
        if (container == null) return;
        // Text made only of whitespace counts as empty, so a body of "  " hides the card.
        if (body == null || body.trim().isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        // Visibility is set explicitly in both branches, so the card's state does not depend on
        // its default in the layout.
        container.setVisibility(View.VISIBLE);
        // Direct positional access: child(0) = title TextView, child(1) = body TextView
        TextView tvTitle = (TextView) container.getChildAt(0);
        // Relies on the layout keeping the body TextView as the second child of the container;
        // reordering the children in the XML changes what gets bound here.
        TextView tvBody  = (TextView) container.getChildAt(1);
        tvTitle.setText(title);
        tvBody.setText(body);
    }
}
