package com.example.mycbt_exam;

import android.app.Application;

public class ExamApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Opens the database and applies the theme at process start, before any activity is
        // created.
        AppDatabase.get(this);
        ThemeManager.applySavedTheme(this);
    }
}
