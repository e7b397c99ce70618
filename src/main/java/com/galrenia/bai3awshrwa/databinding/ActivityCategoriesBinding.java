/*
 * Gives typed access to the two frames and the bottom navigation of activity_categories, plus the
 * ways to obtain a binding for it. Both inflate overloads and bind pass the default binding
 * component to the base class. That path runs through the app's mapper, which constructs an
 * ActivityCategoriesBindingImpl to fill these fields.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.luseen.spacenavigation.SpaceNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** The views of R.layout.activity_categories that have an id; ActivityCategoriesBindingImpl assigns them. */
public abstract class ActivityCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout categoryContainer;

  @NonNull
  public final FrameLayout interContainer;

  @NonNull
  public final SpaceNavigationView bottomNav;

  protected ActivityCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout categoryContainer, FrameLayout interContainer, SpaceNavigationView bottomNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.interContainer = interContainer;
    this.bottomNav = bottomNav;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCategoriesBinding>inflateInternal(inflater, R.layout.activity_categories, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and LayoutInflater
    // ignores its layout_ attributes.
    return inflate(inflater, null, false);
  }

  public static ActivityCategoriesBinding bind(@NonNull View view) {
    // The view must be an activity_categories root that still has its layout tag, since the mapper
    // rejects a root whose tag is missing or different.
    return (ActivityCategoriesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_categories);
  }
}
