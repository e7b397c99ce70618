/*
 * Builds the fragment_add binding from an inflated root. mapBindings gathers the root and nine
 * id-bearing views into a ten-slot array. The private constructor casts slots 1 to 9 into the base
 * fields, keeps slot 0 as the scroll-view root, and then marks the binding dirty. With no
 * variables or observed fields, executeBindings only clears the dirty flag, which is all
 * hasPendingBindings checks.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

/** No binding variables or observed fields: only tracks whether a rebind is pending. */
public class FragmentAddBindingImpl extends FragmentAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 follow the base constructor's parameter order; slot 0 goes to the root
        // because of the _0 in its layout tag.
        sViewsWithIds.put(R.id.catButton, 1);
        sViewsWithIds.put(R.id.edTitle, 2);
        sViewsWithIds.put(R.id.edPrice, 3);
        sViewsWithIds.put(R.id.llFields, 4);
        sViewsWithIds.put(R.id.btnImages, 5);
        sViewsWithIds.put(R.id.tvImages, 6);
        sViewsWithIds.put(R.id.edDetails, 7);
        sViewsWithIds.put(R.id.edAddress, 8);
        sViewsWithIds.put(R.id.btnSend, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (br.com.simplepass.loadingbutton.customViews.CircularProgressButton) bindings[9]
            );
        // The cast at slot 0 requires fragment_add's root to be a NestedScrollView; clearing its
        // tag afterwards marks it as used.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit and requests a rebind, so the first executeBindings runs after
        // construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole rebind, because with no variables nothing is written
            // to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
