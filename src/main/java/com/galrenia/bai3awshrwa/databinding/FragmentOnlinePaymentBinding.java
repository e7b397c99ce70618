/*
 * Base data binding for the online payment layout, holding its toolbar and web view as final
 * fields set once by the constructor. The static factories either inflate the layout or wrap an
 * already inflated root. Both go through ViewDataBinding with DataBindingUtil's default component
 * and hand back the concrete subclass, typed as this class.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** The views of R.layout.fragment_online_payment that have an id; FragmentOnlinePaymentBindingImpl assigns them. */
public abstract class FragmentOnlinePaymentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  protected FragmentOnlinePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null when nothing is
    // to be attached.
    return ViewDataBinding.<FragmentOnlinePaymentBinding>inflateInternal(inflater, R.layout.fragment_online_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnlinePaymentBinding bind(@NonNull View view) {
    return (FragmentOnlinePaymentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_online_payment);
  }
}
