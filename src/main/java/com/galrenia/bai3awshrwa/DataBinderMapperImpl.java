/*
 * Turns a layout resource id and its inflated root view into the matching generated binding for
 * this module's seven bound layouts. A static table maps each R.layout id to a local code from 1
 * to 7. getDataBinder looks the code up, checks the root view's tag against the tag expected for
 * that layout, and constructs the matching BindingImpl. Layout ids outside the table yield null,
 * so a merged mapper can move on to other mappers. The remaining overrides report no merge-rooted
 * layouts, no tag-only lookups, no binding variables and no dependent mappers.
 */
package com.galrenia.bai3awshrwa;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galrenia.bai3awshrwa.databinding.ActivityCategoriesBindingImpl;
import com.galrenia.bai3awshrwa.databinding.ActivityInterBindingImpl;
import com.galrenia.bai3awshrwa.databinding.FragmentAddBindingImpl;
import com.galrenia.bai3awshrwa.databinding.FragmentCategoryBayFilterBindingImpl;
import com.galrenia.bai3awshrwa.databinding.FragmentOnlinePaymentBindingImpl;
import com.galrenia.bai3awshrwa.databinding.FragmentProductBindingImpl;
import com.galrenia.bai3awshrwa.databinding.FragmentProfileBindingImpl;
import java.util.ArrayList;
import java.util.List;

/** The module's mapper from each bound layout to its binding, in the shape the data-binding compiler generates. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean
   * the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYCATEGORIES = 1;

  private static final int LAYOUT_ACTIVITYINTER = 2;

  private static final int LAYOUT_FRAGMENTADD = 3;

  private static final int LAYOUT_FRAGMENTCATEGORYBAYFILTER = 4;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENT = 5;

  private static final int LAYOUT_FRAGMENTPRODUCT = 6;

  private static final int LAYOUT_FRAGMENTPROFILE = 7;

  /**
   * The initial capacity of 7 matches the seven entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // The table is filled once when the class loads; the local codes give the switch in
    // getDataBinder constant case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.activity_categories, LAYOUT_ACTIVITYCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.activity_inter, LAYOUT_ACTIVITYINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.fragment_add, LAYOUT_FRAGMENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.fragment_category_bay_filter, LAYOUT_FRAGMENTCATEGORYBAYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.fragment_online_payment, LAYOUT_FRAGMENTONLINEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrenia.bai3awshrwa.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table gives 0, which skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each bound layout's root carries a tag of the form layout/<name>_0; comparing it confirms
      // the view was inflated from the expected layout file.
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the view cannot be matched to its layout, so this throws instead of
        // binding the wrong views.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATEGORIES: {
          // Example: R.layout.activity_categories looks up 1, so a root tagged
          // layout/activity_categories_0 gets an ActivityCategoriesBindingImpl, while the same id
          // with another layout's tag throws below.
          if ("layout/activity_categories_0".equals(tag)) {
            return new ActivityCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTER: {
          if ("layout/activity_inter_0".equals(tag)) {
            return new ActivityInterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADD: {
          if ("layout/fragment_add_0".equals(tag)) {
            return new FragmentAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYBAYFILTER: {
          if ("layout/fragment_category_bay_filter_0".equals(tag)) {
            return new FragmentCategoryBayFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_bay_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINEPAYMENT: {
          if ("layout/fragment_online_payment_0".equals(tag)) {
            return new FragmentOnlinePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCT: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new FragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // no bound layout has a <merge> root
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // no view is bound by its tag alone
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // no binding variables: only "_all"
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is empty, so merging this mapper pulls in no further mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }
}
