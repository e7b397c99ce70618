/*
 * Gives typed access to the twelve id-bearing views of fragment_category_bay_filter, plus the ways
 * to obtain its binding. These are a ConstraintLayout, three ImageViews, four TextViews, two
 * Spinners and two RecyclerViews. The constructor only stores what it is handed;
 * FragmentCategoryBayFilterBindingImpl locates and casts each view. inflate and bind reach that
 * subclass through the default binding component and the app's mapper.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** The views of R.layout.fragment_category_bay_filter that have an id; FragmentCategoryBayFilterBindingImpl assigns them. */
public abstract class FragmentCategoryBayFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTool;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgAddNew;

  @NonNull
  public final TextView citiesEditText;

  @NonNull
  public final TextView regionsEditText;

  @NonNull
  public final Spinner spCities;

  @NonNull
  public final Spinner spRegion;

  @NonNull
  public final RecyclerView rcFilters;

  @NonNull
  public final TextView noProductsTV;

  @NonNull
  public final RecyclerView rcProducts;

  /**
   * Parameters arrive in the slot order 1 to 12 that the subclass casts from; changing the order
   * on either side would put views in the wrong fields or fail a cast.
   */
  protected FragmentCategoryBayFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTool, ImageView imgBack, TextView tvTitle, ImageView imgSearch, ImageView imgAddNew, TextView citiesEditText, TextView regionsEditText, Spinner spCities, Spinner spRegion, RecyclerView rcFilters, TextView noProductsTV, RecyclerView rcProducts) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTool = clTool;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.imgSearch = imgSearch;
    this.imgAddNew = imgAddNew;
    this.citiesEditText = citiesEditText;
    this.regionsEditText = regionsEditText;
    this.spCities = spCities;
    this.spRegion = spRegion;
    this.rcFilters = rcFilters;
    this.noProductsTV = noProductsTV;
    this.rcProducts = rcProducts;
  }

  @NonNull
  public static FragmentCategoryBayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_category_bay_filter through the base class, which asks the app's mapper
    // for the binding that fills these fields.
    return ViewDataBinding.<FragmentCategoryBayFilterBinding>inflateInternal(inflater, R.layout.fragment_category_bay_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryBayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentCategoryBayFilterBinding bind(@NonNull View view) {
    // Succeeds only on a fragment_category_bay_filter root that still has its layout tag; a root
    // that is already bound has had it cleared.
    return (FragmentCategoryBayFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_category_bay_filter);
  }
}
