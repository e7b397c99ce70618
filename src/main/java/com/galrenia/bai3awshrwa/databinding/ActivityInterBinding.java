/*
 * Gives typed access to the frame and the bottom navigation of activity_inter, plus the ways to
 * obtain a binding for it. Both inflate and bind hand the default binding component to the base
 * class. That path goes through the app's mapper, which creates an ActivityInterBindingImpl to
 * fill the two fields.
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

/** The views of R.layout.activity_inter that have an id; ActivityInterBindingImpl assigns them. */
public abstract class ActivityInterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout interContainer;

  @NonNull
  public final SpaceNavigationView bottomNav;

  protected ActivityInterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout interContainer, SpaceNavigationView bottomNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interContainer = interContainer;
    this.bottomNav = bottomNav;
  }

  @NonNull
  public static ActivityInterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityInterBinding>inflateInternal(inflater, R.layout.activity_inter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, so LayoutInflater does not apply its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  public static ActivityInterBinding bind(@NonNull View view) {
    // Only a root inflated from activity_inter that still carries its layout tag passes the
    // mapper's check.
    return (ActivityInterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_inter);
  }
}
