package com.example.mycbt_exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NovelsActivity extends AppCompatActivity {

    private RecyclerView rvNovels;
    private ProgressBar progress;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved theme is applied before super.onCreate so the views are inflated with it.
        ThemeManager.applySavedTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novels);

        AppChromeHelper.attachFooter(this);

        rvNovels = findViewById(R.id.rvNovels);
        progress = findViewById(R.id.novelsProgress);
        tvEmpty  = findViewById(R.id.tvNovelsEmpty);

        rvNovels.setLayoutManager(new LinearLayoutManager(this));

        // The spinner stays visible until the first callback arrives, whichever kind it is.
        progress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);

        loadNovels();
    }

    /**
     * The repository may answer twice, first from cache and then from the network. Each answer
     * goes through showList, which replaces the adapter, so the fresh list simply overwrites the
     * cached one on screen.
     */
    private void loadNovels() {
        NovelRepository.load(this, new NovelRepository.Callback() {
            @Override public void onCache(List<NovelEntity> cached) {
                progress.setVisibility(View.GONE);
                showList(cached);
            }
            @Override public void onFresh(List<NovelEntity> fresh) {
                progress.setVisibility(View.GONE);
                showList(fresh);
            }
            // Reached only when there was no cache to show, so the message replaces an empty
            // screen rather than a visible list.
            @Override public void onError(String message) {
                progress.setVisibility(View.GONE);
                tvEmpty.setText(message);
                tvEmpty.setVisibility(View.VISIBLE);
                rvNovels.setVisibility(View.GONE);
            }
        });
    }

    private void showList(List<NovelEntity> list) {
        // A null or empty list, including an empty list fresh from the server, shows a fixed
        // empty-state message instead of the error text.
        if (list == null || list.isEmpty()) {
            tvEmpty.setText("No novels available yet.");
            tvEmpty.setVisibility(View.VISIBLE);
            rvNovels.setVisibility(View.GONE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        rvNovels.setVisibility(View.VISIBLE);

        // The list is copied into a new ArrayList so the adapter holds its own list object;
        // tapping a row opens NovelDetailActivity.
        rvNovels.setAdapter(new NovelAdapter(new ArrayList<>(list), novel -> {
            Intent i = new Intent(NovelsActivity.this, NovelDetailActivity.class);
            // Pass the whole novel to the detail screen as JSON
            i.putExtra("novel_json", new com.google.gson.Gson().toJson(novel));
            startActivity(i);
        }));
    }
}
