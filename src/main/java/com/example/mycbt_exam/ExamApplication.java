package com.example.mycbt_exam;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

public class ExamApplication extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();
        // Opens the database and applies the theme at process start, before any activity is
        // created.
        AppDatabase.get(this);
        ThemeManager.applySavedTheme(this);
    }

    /** WorkManager starts on demand from this configuration, on its first use. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
