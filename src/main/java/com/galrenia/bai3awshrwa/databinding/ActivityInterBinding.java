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

/**
 * Holds final references to the views of R.layout.activity_inter that have an id. Instances come from the
 * static inflate and bind methods, and ActivityInterBindingImpl assigns the fields.
 */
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
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInterBinding>inflateInternal(inflater, R.layout.activity_inter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInterBinding>inflateInternal(inflater, R.layout.activity_inter, null, false, component);
  }

  public static ActivityInterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInterBinding)bind(component, view, R.layout.activity_inter);
  }
}
