/*
 * Holds typed, final references to every id-bearing view of the fragment_product layout and offers
 * static factories that create the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_product, and each bind overload ends in
 * ViewDataBinding.bind with the same layout. The short forms fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a subclass looks up the views and
 * hands them to the protected constructor in its parameter order.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrenia.bai3awshrwa.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Views are public final fields, so callers reach them directly once a binding exists, and none
 * can be reassigned after construction.
 */
public abstract class FragmentProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adButtonsLayout;

  @NonNull
  public final TextView adDateTV;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button bidBtn;

  @NonNull
  public final ConstraintLayout bidLayout;

  @NonNull
  public final LinearLayout bidOwnerLayout;

  /**
   * Declared as a RelativeLayout, so TextView methods are not available on it despite the TV
   * suffix.
   */
  @NonNull
  public final RelativeLayout bidTimerTV;

  @NonNull
  public final LinearLayout bidderLayout;

  @NonNull
  public final RecyclerView biddersRV;

  @NonNull
  public final CardView biddersRVLayout;

  /**
   * An EditText, so its content is user-editable input rather than display-only text.
   */
  @NonNull
  public final EditText biddingPriceTV;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ConstraintLayout clCall;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final ConstraintLayout clWhats;

  @NonNull
  public final Button closeBiddingBtn;

  @NonNull
  public final CardView cvAds;

  @NonNull
  public final TextView dummyAdFeatures;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgBack;

  /**
   * This field, imgEditProduct, imgShare and imgStartAuction are LinearLayouts rather than image
   * views, so image-setting calls do not apply to them.
   */
  @NonNull
  public final LinearLayout imgDeleteProduct;

  @NonNull
  public final LinearLayout imgEditProduct;

  @NonNull
  public final ImageView imgFav;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final LinearLayout imgShare;

  @NonNull
  public final LinearLayout imgStartAuction;

  @NonNull
  public final TextView latestPriceTV;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final RecyclerView rcFeatures;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final LinearLayout timerDaysLayout;

  @NonNull
  public final TextView timerDaysTV;

  @NonNull
  public final LinearLayout timerHoursLayout;

  @NonNull
  public final TextView timerHoursTV;

  @NonNull
  public final LinearLayout timerMinsLayout;

  @NonNull
  public final TextView timerMinsTV;

  @NonNull
  public final LinearLayout timerSecsLayout;

  @NonNull
  public final TextView timerSecsTV;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view passed by the subclass in the matching field. The parameters are positional,
   * so the subclass must pass views in exactly this order, and adding, removing or reordering one
   * here means changing its call too. Swapping two views of the same type, such as two TextViews,
   * would still compile and would point a field at the wrong view.
   */
  protected FragmentProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adButtonsLayout, TextView adDateTV, Barrier barrier, Button bidBtn,
      ConstraintLayout bidLayout, LinearLayout bidOwnerLayout, RelativeLayout bidTimerTV,
      LinearLayout bidderLayout, RecyclerView biddersRV, CardView biddersRVLayout,
      EditText biddingPriceTV, LinearLayout callLayout, ConstraintLayout clCall,
      ConstraintLayout clInfo, ConstraintLayout clTool, ConstraintLayout clWhats,
      Button closeBiddingBtn, CardView cvAds, TextView dummyAdFeatures, SliderView imageSlider,
      ImageView imageView2, ImageView imgBack, LinearLayout imgDeleteProduct,
      LinearLayout imgEditProduct, ImageView imgFav, RoundedImageView imgProfile,
      LinearLayout imgShare, LinearLayout imgStartAuction, TextView latestPriceTV,
      LinearLayout llPrice, LinearLayout llSpecial, RecyclerView rcFeatures, TextView textView18,
      TextView textView20, LinearLayout timerDaysLayout, TextView timerDaysTV,
      LinearLayout timerHoursLayout, TextView timerHoursTV, LinearLayout timerMinsLayout,
      TextView timerMinsTV, LinearLayout timerSecsLayout, TextView timerSecsTV, TextView tvName,
      TextView tvNote, TextView tvPrice, TextView tvTitle) {
    // Lets the base class keep the binding component and root view; _localFieldCount sizes its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adButtonsLayout = adButtonsLayout;
    this.adDateTV = adDateTV;
    this.barrier = barrier;
    this.bidBtn = bidBtn;
    this.bidLayout = bidLayout;
    this.bidOwnerLayout = bidOwnerLayout;
    this.bidTimerTV = bidTimerTV;
    this.bidderLayout = bidderLayout;
    this.biddersRV = biddersRV;
    this.biddersRVLayout = biddersRVLayout;
    this.biddingPriceTV = biddingPriceTV;
    this.callLayout = callLayout;
    this.clCall = clCall;
    this.clInfo = clInfo;
    this.clTool = clTool;
    this.clWhats = clWhats;
    this.closeBiddingBtn = closeBiddingBtn;
    this.cvAds = cvAds;
    this.dummyAdFeatures = dummyAdFeatures;
    this.imageSlider = imageSlider;
    this.imageView2 = imageView2;
    this.imgBack = imgBack;
    this.imgDeleteProduct = imgDeleteProduct;
    this.imgEditProduct = imgEditProduct;
    this.imgFav = imgFav;
    this.imgProfile = imgProfile;
    this.imgShare = imgShare;
    this.imgStartAuction = imgStartAuction;
    this.latestPriceTV = latestPriceTV;
    this.llPrice = llPrice;
    this.llSpecial = llSpecial;
    this.rcFeatures = rcFeatures;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.timerDaysLayout = timerDaysLayout;
    this.timerDaysTV = timerDaysTV;
    this.timerHoursLayout = timerHoursLayout;
    this.timerHoursTV = timerHoursTV;
    this.timerMinsLayout = timerMinsLayout;
    this.timerMinsTV = timerMinsTV;
    this.timerSecsLayout = timerSecsLayout;
    this.timerSecsTV = timerSecsTV;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates fragment_product using the default binding component. When attachToRoot is true and
   * root is non-null, the inflated view is added to root; when root is non-null but attachToRoot
   * is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the type argument gives a
    // FragmentProductBinding result without a cast here.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, for callers that add the view themselves.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout_ attributes are not resolved against any
    // container until the caller attaches it.
    return ViewDataBinding.<FragmentProductBinding>inflateInternal(inflater, R.layout.fragment_product, null, false, component);
  }

  /**
   * Creates a binding for a view hierarchy already inflated from fragment_product, using the
   * default component.
   */
  public static FragmentProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding for the given layout id, so the result
    // is cast down to this type.
    return (FragmentProductBinding)bind(component, view, R.layout.fragment_product);
  }
}
