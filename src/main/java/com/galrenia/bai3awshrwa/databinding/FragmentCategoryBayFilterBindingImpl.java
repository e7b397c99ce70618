/*
 * Builds the fragment_category_bay_filter binding from an inflated root. mapBindings walks the
 * tree into a thirteen-slot array keyed by sViewsWithIds. The private constructor casts slots 1 to
 * 12 into the base fields, keeps slot 0 as the LinearLayout root, and requests the first rebind.
 * With no variables, each rebind only clears the dirty flag, so hasPendingBindings is true just
 * between invalidation and executeBindings.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** No binding variables or observed fields: only tracks whether a rebind is pending. */
public class FragmentCategoryBayFilterBindingImpl extends FragmentCategoryBayFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 match the base constructor's parameter order; slot 0 is the root's, taken
        // from the _0 ending its layout tag.
        sViewsWithIds.put(R.id.clTool, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.imgSearch, 4);
        sViewsWithIds.put(R.id.imgAddNew, 5);
        sViewsWithIds.put(R.id.citiesEditText, 6);
        sViewsWithIds.put(R.id.regionsEditText, 7);
        sViewsWithIds.put(R.id.spCities, 8);
        sViewsWithIds.put(R.id.spRegion, 9);
        sViewsWithIds.put(R.id.rcFilters, 10);
        sViewsWithIds.put(R.id.noProductsTV, 11);
        sViewsWithIds.put(R.id.rcProducts, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCategoryBayFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 counts the root plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryBayFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // The cast at slot 0 requires the layout's root to be a LinearLayout; its tag is then
        // cleared and setRootTag ties the root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding dirty, since there are no variables to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because with a local field count of 0 nothing is observed, so a field
        // change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
