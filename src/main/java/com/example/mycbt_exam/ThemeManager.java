/*
 * Maps the theme code stored in AppSettings to AppCompat's default night mode. The light and dark
 * codes force a fixed mode, and any other code follows the system on Android 10 (Q) and later, or
 * battery saver on older versions.
 */
package com.example.mycbt_exam;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {

 public static void applySavedTheme(Context ctx) {
  AppSettings settings = new AppSettings(ctx);
  applyTheme(settings.getTheme());
 }

 public static void applyTheme(int themeCode) {

  switch (themeCode) {
   case AppSettings.THEME_LIGHT:
    // FORCE light mode always
    AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
    );
    break;

   case AppSettings.THEME_DARK:
    // FORCE dark mode always
    AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_YES
    );
    break;

   default:
    // MODE_NIGHT_FOLLOW_SYSTEM relies on the system-wide dark setting that Android Q introduced.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
     AppCompatDelegate.setDefaultNightMode(
             AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
     );
    } else {
     AppCompatDelegate.setDefaultNightMode(
             AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
     );
    }
    break;
  }
 }
}
