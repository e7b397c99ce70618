/*
 * Gives typed access to the nine id-bearing views of fragment_add, plus the ways to obtain its
 * binding. These are two Buttons, four EditTexts, a LinearLayout, a TextView and a
 * CircularProgressButton. The constructor only stores the views it is handed;
 * FragmentAddBindingImpl finds and casts them. inflate and bind reach that subclass through the
 * default component and the app's mapper.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** The views of R.layout.fragment_add that have an id; FragmentAddBindingImpl assigns them. */
public abstract class FragmentAddBinding extends ViewDataBinding {
  @NonNull
  public final Button catButton;

  @NonNull
  public final EditText edTitle;

  @NonNull
  public final EditText edPrice;

  @NonNull
  public final LinearLayout llFields;

  @NonNull
  public final Button btnImages;

  @NonNull
  public final TextView tvImages;

  @NonNull
  public final EditText edDetails;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final CircularProgressButton btnSend;

  /**
   * Arguments must follow the slot order 1 to 9 that the subclass casts from; a swap would put the
   * wrong view in a field or fail the cast.
   */
  protected FragmentAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button catButton, EditText edTitle, EditText edPrice, LinearLayout llFields, Button btnImages, TextView tvImages, EditText edDetails, EditText edAddress, CircularProgressButton btnSend) {
    // Sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.catButton = catButton;
    this.edTitle = edTitle;
    this.edPrice = edPrice;
    this.llFields = llFields;
    this.btnImages = btnImages;
    this.tvImages = tvImages;
    this.edDetails = edDetails;
    this.edAddress = edAddress;
    this.btnSend = btnSend;
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_add through the base class, which asks the app's mapper for the binding
    // that fills these fields.
    return ViewDataBinding.<FragmentAddBinding>inflateInternal(inflater, R.layout.fragment_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentAddBinding bind(@NonNull View view) {
    // The view must still carry fragment_add's root layout tag; a root that is already bound has
    // lost it and is rejected.
    return (FragmentAddBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add);
  }
}
