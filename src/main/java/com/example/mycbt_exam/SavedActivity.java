/*
 * Shows the user's saved bookmarks as a list and opens or removes them. onCreate applies the
 * theme, wires the views, shows the spinner and starts a load; onResume loads again. loadBookmarks
 * asks BookmarkRepository for every bookmark and, in its callback, shows either the list or the
 * empty-state text. Each row's remove action deletes through the repository and passes
 * loadBookmarks as its completion, so the list is rebuilt after every removal. openBookmark picks
 * the detail screen from the bookmark's type and hands over the stored JSON.
 */
package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SavedActivity extends AppCompatActivity {

    private RecyclerView rvSaved;
    private ProgressBar progress;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate and setContentView so the inflated
        // views pick it up.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        AppChromeHelper.attachFooter(this);

        rvSaved  = findViewById(R.id.rvSaved);
        progress = findViewById(R.id.savedProgress);
        tvEmpty  = findViewById(R.id.tvSavedEmpty);

        rvSaved.setLayoutManager(new LinearLayoutManager(this));
        // The spinner stays visible until the first loadBookmarks callback hides it.
        progress.setVisibility(View.VISIBLE);

        loadBookmarks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the list whenever the screen comes back into view
        if (rvSaved != null) loadBookmarks();
    }

    /**
     * The callback hides the spinner in every case; a null or empty result shows only the
     * empty-state text, otherwise a fresh SavedAdapter replaces any previous one.
     */
    private void loadBookmarks() {
        BookmarkRepository.loadAll(this, items -> {
            progress.setVisibility(View.GONE);
            if (items == null || items.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                rvSaved.setVisibility(View.GONE);
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            rvSaved.setVisibility(View.VISIBLE);
            rvSaved.setAdapter(new SavedAdapter(items,
                    // on open
                    b -> openBookmark(b),
                    // on remove
                    b -> BookmarkRepository.remove(SavedActivity.this,
                            b.entityType, b.entityId,
                            this::loadBookmarks)
            ));
        });
    }

    /**
     * The switch routes by type string to a detail screen, passing payloadJson under a different
     * extra key for each type; any other type string matches no case and nothing opens.
     */
    private void openBookmark(BookmarkEntity b) {
        switch (b.entityType) {
            case "career_path": {
                Intent i = new Intent(this, CourseDetailActivity.class);
                i.putExtra("course_json", b.payloadJson);
                startActivity(i);
                break;
            }
            case "novel": {
                Intent i = new Intent(this, NovelDetailActivity.class);
                i.putExtra("novel_json", b.payloadJson);
                startActivity(i);
                break;
            }
            case "syllabus_subject": {
                Intent i = new Intent(this, SubjectSyllabusActivity.class);
                i.putExtra("subject_json", b.payloadJson);
                startActivity(i);
                break;
            }
        }
    }
}
