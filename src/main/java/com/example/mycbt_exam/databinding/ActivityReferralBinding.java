/*
 * Binds the referral screen layout to typed view references. inflate loads activity_referral and
 * hands its root view to bind. bind looks up ten views by ID in a fixed order and either builds an
 * instance or throws, naming the first ID it could not find. The constructor is private and is
 * called only from bind, so every public field of a returned binding holds a found view, and being
 * final, none of them can be reassigned.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

/**
 * Implements ViewBinding, so callers get the outer view through getRoot and reach each child view
 * directly through the public final fields.
 */
public final class ActivityReferralBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout. bind casts the given root to LinearLayout, so a layout
   * whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCopyCode;

  @NonNull
  public final Button btnLoginPrompt;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final RecyclerView rvReferrals;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvTotalReferrals;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Private, so bind is the only way to build one, and bind passes a view it actually found for
   * every argument.
   */
  private ActivityReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnCopyCode, @NonNull Button btnLoginPrompt, @NonNull Button btnWithdraw,
      @NonNull RecyclerView rvReferrals, @NonNull TextView tvEmptyState, @NonNull TextView tvPending,
      @NonNull TextView tvRefCode, @NonNull TextView tvTotalReferrals,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyCode = btnCopyCode;
    this.btnLoginPrompt = btnLoginPrompt;
    this.btnWithdraw = btnWithdraw;
    this.rvReferrals = rvReferrals;
    this.tvEmptyState = tvEmptyState;
    this.tvPending = tvPending;
    this.tvRefCode = tvRefCode;
    this.tvTotalReferrals = tvTotalReferrals;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the caller must add getRoot() to a view tree or set it
   * as content.
   */
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and that root is what bind needs. Attaching is then done by hand, so attachToParent set to
    // true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Each step stores the ID in id before the lookup, so a break leaves id naming that view. If
      // btnBack and tvPending are both absent, only btnBack is reported.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      Button btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnLoginPrompt;
      Button btnLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPrompt == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.rvReferrals;
      // findChildViewById returns a generic View type that is cast on assignment, so a view of the
      // wrong class under rvReferrals throws ClassCastException instead of taking the missing-ID
      // path.
      RecyclerView rvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (rvReferrals == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvTotalReferrals;
      TextView tvTotalReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReferrals == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityReferralBinding((LinearLayout) rootView, btnBack, btnCopyCode,
          btnLoginPrompt, btnWithdraw, rvReferrals, tvEmptyState, tvPending, tvRefCode,
          tvTotalReferrals, tvWalletBalance);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message names the
    // layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
