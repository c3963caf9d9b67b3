/*
 * Binds the views of the activity_result_checker layout to typed final fields, so callers can
 * reach them without their own lookups. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind on a root that is already inflated. bind looks up each
 * required id beneath the root in a fixed order and calls the private constructor only once all of
 * them are found. The first absent id stops the search and is named in a NullPointerException. The
 * root must be a ScrollView. The fields form five parallel sets keyed by the suffixes NABTEB,
 * NBAIS, NECO, WAEC and WAECVerify, plus shared back, menu and history views.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityResultCheckerBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; bind fills it by
   * casting the view it receives to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Buy buttons, one per suffix. Like every field here, each is set once in the constructor and
   * cannot be null, because bind refuses to build an instance while any view is missing.
   */
  @NonNull
  public final MaterialButton btnBuyNABTEB;

  @NonNull
  public final MaterialButton btnBuyNBAIS;

  @NonNull
  public final MaterialButton btnBuyNECO;

  @NonNull
  public final MaterialButton btnBuyWAEC;

  @NonNull
  public final MaterialButton btnBuyWAECVerify;

  @NonNull
  public final ImageView btnMenuTop;

  /**
   * Minus and plus buttons use the same five suffixes as the buy buttons. Adding or removing a
   * suffix therefore has to be mirrored in each group, in the constructor and in bind.
   */
  @NonNull
  public final MaterialButton btnMinusNABTEB;

  @NonNull
  public final MaterialButton btnMinusNBAIS;

  @NonNull
  public final MaterialButton btnMinusNECO;

  @NonNull
  public final MaterialButton btnMinusWAEC;

  @NonNull
  public final MaterialButton btnMinusWAECVerify;

  @NonNull
  public final MaterialButton btnPlusNABTEB;

  @NonNull
  public final MaterialButton btnPlusNBAIS;

  @NonNull
  public final MaterialButton btnPlusNECO;

  @NonNull
  public final MaterialButton btnPlusWAEC;

  @NonNull
  public final MaterialButton btnPlusWAECVerify;

  /**
   * EditText fields for the five suffixes. bind types them as plain EditText, so the views with
   * these ids in the layout must be EditText or a subclass of it.
   */
  @NonNull
  public final EditText etQtyNABTEB;

  @NonNull
  public final EditText etQtyNBAIS;

  @NonNull
  public final EditText etQtyNECO;

  @NonNull
  public final EditText etQtyWAEC;

  @NonNull
  public final EditText etQtyWAECVerify;

  /**
   * The container and the tvNoHistory TextView are the only history views, and they are shared by
   * all suffixes; nothing in this class fills them or changes their visibility.
   */
  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final TextView tvNoHistory;

  /**
   * Price, stock and total TextViews repeat the five-suffix pattern, and bind finds each one by
   * its own id.
   */
  @NonNull
  public final TextView tvPriceNABTEB;

  @NonNull
  public final TextView tvPriceNBAIS;

  @NonNull
  public final TextView tvPriceNECO;

  @NonNull
  public final TextView tvPriceWAEC;

  @NonNull
  public final TextView tvPriceWAECVerify;

  @NonNull
  public final TextView tvStockNABTEB;

  @NonNull
  public final TextView tvStockNBAIS;

  @NonNull
  public final TextView tvStockNECO;

  @NonNull
  public final TextView tvStockWAEC;

  @NonNull
  public final TextView tvStockWAECVerify;

  @NonNull
  public final TextView tvTotalNABTEB;

  @NonNull
  public final TextView tvTotalNBAIS;

  @NonNull
  public final TextView tvTotalNECO;

  @NonNull
  public final TextView tvTotalWAEC;

  @NonNull
  public final TextView tvTotalWAECVerify;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps the non-null
   * promise on every field. The argument order must match the call at the end of bind exactly:
   * many neighbouring parameters share a type, so a swap would still compile and would bind the
   * wrong view.
   */
  private ActivityResultCheckerBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnBuyNABTEB, @NonNull MaterialButton btnBuyNBAIS,
      @NonNull MaterialButton btnBuyNECO, @NonNull MaterialButton btnBuyWAEC,
      @NonNull MaterialButton btnBuyWAECVerify, @NonNull ImageView btnMenuTop,
      @NonNull MaterialButton btnMinusNABTEB, @NonNull MaterialButton btnMinusNBAIS,
      @NonNull MaterialButton btnMinusNECO, @NonNull MaterialButton btnMinusWAEC,
      @NonNull MaterialButton btnMinusWAECVerify, @NonNull MaterialButton btnPlusNABTEB,
      @NonNull MaterialButton btnPlusNBAIS, @NonNull MaterialButton btnPlusNECO,
      @NonNull MaterialButton btnPlusWAEC, @NonNull MaterialButton btnPlusWAECVerify,
      @NonNull EditText etQtyNABTEB, @NonNull EditText etQtyNBAIS, @NonNull EditText etQtyNECO,
      @NonNull EditText etQtyWAEC, @NonNull EditText etQtyWAECVerify,
      @NonNull LinearLayout llHistoryContainer, @NonNull TextView tvNoHistory,
      @NonNull TextView tvPriceNABTEB, @NonNull TextView tvPriceNBAIS, @NonNull TextView tvPriceNECO,
      @NonNull TextView tvPriceWAEC, @NonNull TextView tvPriceWAECVerify,
      @NonNull TextView tvStockNABTEB, @NonNull TextView tvStockNBAIS, @NonNull TextView tvStockNECO,
      @NonNull TextView tvStockWAEC, @NonNull TextView tvStockWAECVerify,
      @NonNull TextView tvTotalNABTEB, @NonNull TextView tvTotalNBAIS, @NonNull TextView tvTotalNECO,
      @NonNull TextView tvTotalWAEC, @NonNull TextView tvTotalWAECVerify) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyNABTEB = btnBuyNABTEB;
    this.btnBuyNBAIS = btnBuyNBAIS;
    this.btnBuyNECO = btnBuyNECO;
    this.btnBuyWAEC = btnBuyWAEC;
    this.btnBuyWAECVerify = btnBuyWAECVerify;
    this.btnMenuTop = btnMenuTop;
    this.btnMinusNABTEB = btnMinusNABTEB;
    this.btnMinusNBAIS = btnMinusNBAIS;
    this.btnMinusNECO = btnMinusNECO;
    this.btnMinusWAEC = btnMinusWAEC;
    this.btnMinusWAECVerify = btnMinusWAECVerify;
    this.btnPlusNABTEB = btnPlusNABTEB;
    this.btnPlusNBAIS = btnPlusNBAIS;
    this.btnPlusNECO = btnPlusNECO;
    this.btnPlusWAEC = btnPlusWAEC;
    this.btnPlusWAECVerify = btnPlusWAECVerify;
    this.etQtyNABTEB = etQtyNABTEB;
    this.etQtyNBAIS = etQtyNBAIS;
    this.etQtyNECO = etQtyNECO;
    this.etQtyWAEC = etQtyWAEC;
    this.etQtyWAECVerify = etQtyWAECVerify;
    this.llHistoryContainer = llHistoryContainer;
    this.tvNoHistory = tvNoHistory;
    this.tvPriceNABTEB = tvPriceNABTEB;
    this.tvPriceNBAIS = tvPriceNBAIS;
    this.tvPriceNECO = tvPriceNECO;
    this.tvPriceWAEC = tvPriceWAEC;
    this.tvPriceWAECVerify = tvPriceWAECVerify;
    this.tvStockNABTEB = tvStockNABTEB;
    this.tvStockNBAIS = tvStockNBAIS;
    this.tvStockNECO = tvStockNECO;
    this.tvStockWAEC = tvStockWAEC;
    this.tvStockWAECVerify = tvStockWAECVerify;
    this.tvTotalNABTEB = tvTotalNABTEB;
    this.tvTotalNBAIS = tvTotalNBAIS;
    this.tvTotalNECO = tvTotalNECO;
    this.tvTotalWAEC = tvTotalWAEC;
    this.tvTotalWAECVerify = tvTotalWAECVerify;
  }

  /**
   * Returns the ScrollView rather than a plain View, narrowing the ViewBinding return type so
   * callers can use ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from the
   * XML have nothing to resolve against, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityResultCheckerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing attachToParent as true requires a non-null parent,
   * because the attach step calls addView on it.
   */
  @NonNull
  public static ActivityResultCheckerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root rather than parent. parent
    // still supplies LayoutParams for that root, and the attach is done by hand below so that bind
    // receives the correct view.
    View root = inflater.inflate(R.layout.activity_result_checker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id and returns a binding only when all are
   * present. rootView must be a ScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityResultCheckerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still holding the id that failed,
    // so the code after the block knows which view to name. The label and the later String local
    // share a name, but they live in separate Java namespaces.
    missingId: {
      // id is set before each lookup, not after, so it already holds the failing value at the
      // moment of the break.
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The result is cast to the declared type, so a view with this id but
      // of another type throws ClassCastException instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, and that order decides which id is
      // reported when several are missing. For example, if btnBack is found and btnBuyNABTEB is
      // not, the break leaves id at R.id.btnBuyNABTEB and the later ids are never checked.
      id = R.id.btnBuyNABTEB;
      MaterialButton btnBuyNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNABTEB == null) {
        break missingId;
      }

      id = R.id.btnBuyNBAIS;
      MaterialButton btnBuyNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNBAIS == null) {
        break missingId;
      }

      id = R.id.btnBuyNECO;
      MaterialButton btnBuyNECO = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNECO == null) {
        break missingId;
      }

      id = R.id.btnBuyWAEC;
      MaterialButton btnBuyWAEC = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyWAEC == null) {
        break missingId;
      }

      id = R.id.btnBuyWAECVerify;
      MaterialButton btnBuyWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyWAECVerify == null) {
        break missingId;
      }

      id = R.id.btnMenuTop;
      ImageView btnMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuTop == null) {
        break missingId;
      }

      id = R.id.btnMinusNABTEB;
      MaterialButton btnMinusNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusNABTEB == null) {
        break missingId;
      }

      id = R.id.btnMinusNBAIS;
      MaterialButton btnMinusNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusNBAIS == null) {
        break missingId;
      }

      id = R.id.btnMinusNECO;
      MaterialButton btnMinusNECO = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusNECO == null) {
        break missingId;
      }

      id = R.id.btnMinusWAEC;
      MaterialButton btnMinusWAEC = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusWAEC == null) {
        break missingId;
      }

      id = R.id.btnMinusWAECVerify;
      MaterialButton btnMinusWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusWAECVerify == null) {
        break missingId;
      }

      id = R.id.btnPlusNABTEB;
      MaterialButton btnPlusNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusNABTEB == null) {
        break missingId;
      }

      id = R.id.btnPlusNBAIS;
      MaterialButton btnPlusNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusNBAIS == null) {
        break missingId;
      }

      id = R.id.btnPlusNECO;
      MaterialButton btnPlusNECO = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusNECO == null) {
        break missingId;
      }

      id = R.id.btnPlusWAEC;
      MaterialButton btnPlusWAEC = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusWAEC == null) {
        break missingId;
      }

      id = R.id.btnPlusWAECVerify;
      MaterialButton btnPlusWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusWAECVerify == null) {
        break missingId;
      }

      id = R.id.etQtyNABTEB;
      EditText etQtyNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (etQtyNABTEB == null) {
        break missingId;
      }

      id = R.id.etQtyNBAIS;
      EditText etQtyNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (etQtyNBAIS == null) {
        break missingId;
      }

      id = R.id.etQtyNECO;
      EditText etQtyNECO = ViewBindings.findChildViewById(rootView, id);
      if (etQtyNECO == null) {
        break missingId;
      }

      id = R.id.etQtyWAEC;
      EditText etQtyWAEC = ViewBindings.findChildViewById(rootView, id);
      if (etQtyWAEC == null) {
        break missingId;
      }

      id = R.id.etQtyWAECVerify;
      EditText etQtyWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (etQtyWAECVerify == null) {
        break missingId;
      }

      // Besides being non-null, this view must be a LinearLayout; any other ViewGroup type fails
      // the cast.
      id = R.id.llHistoryContainer;
      LinearLayout llHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvPriceNABTEB;
      TextView tvPriceNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNABTEB == null) {
        break missingId;
      }

      id = R.id.tvPriceNBAIS;
      TextView tvPriceNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNBAIS == null) {
        break missingId;
      }

      id = R.id.tvPriceNECO;
      TextView tvPriceNECO = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNECO == null) {
        break missingId;
      }

      id = R.id.tvPriceWAEC;
      TextView tvPriceWAEC = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWAEC == null) {
        break missingId;
      }

      id = R.id.tvPriceWAECVerify;
      TextView tvPriceWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWAECVerify == null) {
        break missingId;
      }

      id = R.id.tvStockNABTEB;
      TextView tvStockNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNABTEB == null) {
        break missingId;
      }

      id = R.id.tvStockNBAIS;
      TextView tvStockNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNBAIS == null) {
        break missingId;
      }

      id = R.id.tvStockNECO;
      TextView tvStockNECO = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNECO == null) {
        break missingId;
      }

      id = R.id.tvStockWAEC;
      TextView tvStockWAEC = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWAEC == null) {
        break missingId;
      }

      id = R.id.tvStockWAECVerify;
      TextView tvStockWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvStockWAECVerify == null) {
        break missingId;
      }

      id = R.id.tvTotalNABTEB;
      TextView tvTotalNABTEB = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNABTEB == null) {
        break missingId;
      }

      id = R.id.tvTotalNBAIS;
      TextView tvTotalNBAIS = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNBAIS == null) {
        break missingId;
      }

      id = R.id.tvTotalNECO;
      TextView tvTotalNECO = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNECO == null) {
        break missingId;
      }

      id = R.id.tvTotalWAEC;
      TextView tvTotalWAEC = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWAEC == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every argument passed to the constructor below is
      // non-null.
      id = R.id.tvTotalWAECVerify;
      TextView tvTotalWAECVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWAECVerify == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView. The arguments follow the constructor's
      // parameter order one for one.
      return new ActivityResultCheckerBinding((ScrollView) rootView, btnBack, btnBuyNABTEB,
          btnBuyNBAIS, btnBuyNECO, btnBuyWAEC, btnBuyWAECVerify, btnMenuTop, btnMinusNABTEB,
          btnMinusNBAIS, btnMinusNECO, btnMinusWAEC, btnMinusWAECVerify, btnPlusNABTEB,
          btnPlusNBAIS, btnPlusNECO, btnPlusWAEC, btnPlusWAECVerify, etQtyNABTEB, etQtyNBAIS,
          etQtyNECO, etQtyWAEC, etQtyWAECVerify, llHistoryContainer, tvNoHistory, tvPriceNABTEB,
          tvPriceNBAIS, tvPriceNECO, tvPriceWAEC, tvPriceWAECVerify, tvStockNABTEB, tvStockNBAIS,
          tvStockNECO, tvStockWAEC, tvStockWAECVerify, tvTotalNABTEB, tvTotalNBAIS, tvTotalNECO,
          tvTotalWAEC, tvTotalWAECVerify);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a layout missing btnBack produces a message ending in id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
