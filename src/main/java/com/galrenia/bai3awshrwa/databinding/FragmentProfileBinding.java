/*
 * Exposes final references to each id-bearing view of the fragment_profile layout, plus static
 * factories that create the binding. The inflate overloads end in ViewDataBinding.inflateInternal
 * and the bind overloads in ViewDataBinding.bind, both with R.layout.fragment_profile. The short
 * forms supply the default binding component. A subclass finds the views and passes them to the
 * protected constructor in its parameter order.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrenia.bai3awshrwa.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final CardView cvAds;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final RoundedImageView imgProfile;

  @NonNull
  public final ImageView imgSettings;

  /**
   * imgShare is an ImageView here, while the product layout's field of the same name is a
   * LinearLayout.
   */
  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMyAds;

  @NonNull
  public final LinearLayout llMyFavourite;

  @NonNull
  public final LinearLayout llMyViews;

  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final RecyclerView rcMyAds;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAdsNo;

  @NonNull
  public final TextView tvAdsTitle;

  @NonNull
  public final TextView tvFavouriteNo;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvViewsNo;

  /**
   * Assigns each passed view to its field. The parameters are positional, so the subclass call
   * must follow this order exactly; same-typed neighbours such as the TextViews would still
   * compile if swapped.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, ConstraintLayout clTool, CardView cvAds, ImageView imgEdit,
      RoundedImageView imgProfile, ImageView imgSettings, ImageView imgShare, LinearLayout llInfo,
      LinearLayout llMyAds, LinearLayout llMyFavourite, LinearLayout llMyViews,
      LinearLayout llSpecial, RecyclerView rcMyAds, TextView textView6, TextView tvAbout,
      TextView tvAboutTitle, TextView tvAdsNo, TextView tvAdsTitle, TextView tvFavouriteNo,
      TextView tvNoAds, TextView tvViewsNo) {
    // The base class keeps the component and root and sizes its observable-field tracking from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.clTool = clTool;
    this.cvAds = cvAds;
    this.imgEdit = imgEdit;
    this.imgProfile = imgProfile;
    this.imgSettings = imgSettings;
    this.imgShare = imgShare;
    this.llInfo = llInfo;
    this.llMyAds = llMyAds;
    this.llMyFavourite = llMyFavourite;
    this.llMyViews = llMyViews;
    this.llSpecial = llSpecial;
    this.rcMyAds = rcMyAds;
    this.textView6 = textView6;
    this.tvAbout = tvAbout;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAdsNo = tvAdsNo;
    this.tvAdsTitle = tvAdsTitle;
    this.tvFavouriteNo = tvFavouriteNo;
    this.tvNoAds = tvNoAds;
    this.tvViewsNo = tvViewsNo;
  }

  /**
   * Inflates fragment_profile under root with the default component; the view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument gives inflateInternal a FragmentProfileBinding return type without a cast.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view's layout_ attributes are not resolved
    // against a container here.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * For a view already inflated from fragment_profile; uses the default component.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, hence the downcast.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
