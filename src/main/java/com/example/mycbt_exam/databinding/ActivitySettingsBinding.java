/*
 * Inflates the activity_settings layout and binds its 18 ID-bearing child views to typed, non-null
 * public fields, with a ScrollView as the root. Both inflate overloads inflate the layout without
 * attaching it and then pass the root to bind. bind can also be called on a view that was inflated
 * elsewhere. bind resolves the IDs in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so an instance exists only when every field can be filled. The fields
 * are final and set once, so each instance refers to exactly one view tree.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnWarnMinus;

  @NonNull
  public final ImageView btnWarnPlus;

  @NonNull
  public final CardView cardNoiseSensitivity;

  @NonNull
  public final CardView cardWarnings;

  @NonNull
  public final RadioButton rbThemeDark;

  @NonNull
  public final RadioButton rbThemeLight;

  @NonNull
  public final RadioButton rbThemeSystem;

  @NonNull
  public final RadioGroup rgTheme;

  @NonNull
  public final SeekBar seekNoiseSensitivity;

  @NonNull
  public final SwitchCompat swDnd;

  @NonNull
  public final SwitchCompat swFaceDetection;

  @NonNull
  public final SwitchCompat swFullScreen;

  @NonNull
  public final SwitchCompat swNoiseDetection;

  @NonNull
  public final SwitchCompat swTtsEnabled;

  @NonNull
  public final SwitchCompat swVoiceCommands;

  @NonNull
  public final TextView tvNoiseSensitivityValue;

  @NonNull
  public final TextView tvWarnCount;

  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnWarnMinus, @NonNull ImageView btnWarnPlus,
      @NonNull CardView cardNoiseSensitivity, @NonNull CardView cardWarnings,
      @NonNull RadioButton rbThemeDark, @NonNull RadioButton rbThemeLight,
      @NonNull RadioButton rbThemeSystem, @NonNull RadioGroup rgTheme,
      @NonNull SeekBar seekNoiseSensitivity, @NonNull SwitchCompat swDnd,
      @NonNull SwitchCompat swFaceDetection, @NonNull SwitchCompat swFullScreen,
      @NonNull SwitchCompat swNoiseDetection, @NonNull SwitchCompat swTtsEnabled,
      @NonNull SwitchCompat swVoiceCommands, @NonNull TextView tvNoiseSensitivityValue,
      @NonNull TextView tvWarnCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnWarnMinus = btnWarnMinus;
    this.btnWarnPlus = btnWarnPlus;
    this.cardNoiseSensitivity = cardNoiseSensitivity;
    this.cardWarnings = cardWarnings;
    this.rbThemeDark = rbThemeDark;
    this.rbThemeLight = rbThemeLight;
    this.rbThemeSystem = rbThemeSystem;
    this.rgTheme = rgTheme;
    this.seekNoiseSensitivity = seekNoiseSensitivity;
    this.swDnd = swDnd;
    this.swFaceDetection = swFaceDetection;
    this.swFullScreen = swFullScreen;
    this.swNoiseDetection = swNoiseDetection;
    this.swTtsEnabled = swTtsEnabled;
    this.swVoiceCommands = swVoiceCommands;
    this.tvNoiseSensitivityValue = tvNoiseSensitivityValue;
    this.tvWarnCount = tvWarnCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, so the tree shown from it is the one these
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes have no container to produce
    // LayoutParams from until something adds the root to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Passing false
    // makes the inflater return the layout root itself, and any attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If btnWarnMinus and tvWarnCount were both
      // absent, the checks would stop at btnWarnMinus, the second lookup, and would never reach
      // tvWarnCount.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnWarnMinus;
      ImageView btnWarnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnWarnMinus == null) {
        break missingId;
      }

      id = R.id.btnWarnPlus;
      ImageView btnWarnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnWarnPlus == null) {
        break missingId;
      }

      id = R.id.cardNoiseSensitivity;
      CardView cardNoiseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cardNoiseSensitivity == null) {
        break missingId;
      }

      id = R.id.cardWarnings;
      CardView cardWarnings = ViewBindings.findChildViewById(rootView, id);
      if (cardWarnings == null) {
        break missingId;
      }

      id = R.id.rbThemeDark;
      RadioButton rbThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeDark == null) {
        break missingId;
      }

      id = R.id.rbThemeLight;
      RadioButton rbThemeLight = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeLight == null) {
        break missingId;
      }

      id = R.id.rbThemeSystem;
      RadioButton rbThemeSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeSystem == null) {
        break missingId;
      }

      id = R.id.rgTheme;
      RadioGroup rgTheme = ViewBindings.findChildViewById(rootView, id);
      if (rgTheme == null) {
        break missingId;
      }

      id = R.id.seekNoiseSensitivity;
      SeekBar seekNoiseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekNoiseSensitivity == null) {
        break missingId;
      }

      id = R.id.swDnd;
      SwitchCompat swDnd = ViewBindings.findChildViewById(rootView, id);
      if (swDnd == null) {
        break missingId;
      }

      id = R.id.swFaceDetection;
      SwitchCompat swFaceDetection = ViewBindings.findChildViewById(rootView, id);
      if (swFaceDetection == null) {
        break missingId;
      }

      id = R.id.swFullScreen;
      SwitchCompat swFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (swFullScreen == null) {
        break missingId;
      }

      id = R.id.swNoiseDetection;
      SwitchCompat swNoiseDetection = ViewBindings.findChildViewById(rootView, id);
      if (swNoiseDetection == null) {
        break missingId;
      }

      id = R.id.swTtsEnabled;
      SwitchCompat swTtsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swTtsEnabled == null) {
        break missingId;
      }

      id = R.id.swVoiceCommands;
      SwitchCompat swVoiceCommands = ViewBindings.findChildViewById(rootView, id);
      if (swVoiceCommands == null) {
        break missingId;
      }

      id = R.id.tvNoiseSensitivityValue;
      TextView tvNoiseSensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseSensitivityValue == null) {
        break missingId;
      }

      id = R.id.tvWarnCount;
      TextView tvWarnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnCount == null) {
        break missingId;
      }

      // The cast runs only after every child was found. If the root is not a ScrollView, it throws
      // a ClassCastException rather than the missing-view error.
      return new ActivitySettingsBinding((ScrollView) rootView, btnBack, btnWarnMinus, btnWarnPlus,
          cardNoiseSensitivity, cardWarnings, rbThemeDark, rbThemeLight, rbThemeSystem, rgTheme,
          seekNoiseSensitivity, swDnd, swFaceDetection, swFullScreen, swNoiseDetection,
          swTtsEnabled, swVoiceCommands, tvNoiseSensitivityValue, tvWarnCount);
    }
    // getResourceName returns the package-qualified form, for example
    // com.example.mycbt_exam:id/swDnd when that switch is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
