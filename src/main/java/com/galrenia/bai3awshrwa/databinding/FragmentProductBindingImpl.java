/*
 * Binds the fragment_product layout by locating its views once and handing them to
 * FragmentProductBinding. A static table gives each view id a slot number. The public constructor
 * has mapBindings fill a 47-slot array by walking the root, and the private constructor casts the
 * slots into the base constructor's parameters, with slot 0 as the NestedScrollView root. No
 * variables or observable fields are bound, so the dirty-flag methods only track whether a rebind
 * is pending, and executeBindings sets no view values.
 */
package com.galrenia.bai3awshrwa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrenia.bai3awshrwa.R;

public class FragmentProductBindingImpl extends FragmentProductBinding  {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; the ids take slots 1 through 46, leaving
     * slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTool, 1);
        sViewsWithIds.put(R.id.imgFav, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.clInfo, 5);
        sViewsWithIds.put(R.id.imageSlider, 6);
        sViewsWithIds.put(R.id.cvAds, 7);
        sViewsWithIds.put(R.id.imgProfile, 8);
        sViewsWithIds.put(R.id.textView18, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.llPrice, 11);
        sViewsWithIds.put(R.id.tvPrice, 12);
        sViewsWithIds.put(R.id.adDateTV, 13);
        sViewsWithIds.put(R.id.adButtonsLayout, 14);
        sViewsWithIds.put(R.id.imgStartAuction, 15);
        sViewsWithIds.put(R.id.llSpecial, 16);
        sViewsWithIds.put(R.id.imgShare, 17);
        sViewsWithIds.put(R.id.imgEditProduct, 18);
        sViewsWithIds.put(R.id.imgDeleteProduct, 19);
        sViewsWithIds.put(R.id.rcFeatures, 20);
        sViewsWithIds.put(R.id.dummyAdFeatures, 21);
        sViewsWithIds.put(R.id.tvNote, 22);
        sViewsWithIds.put(R.id.callLayout, 23);
        sViewsWithIds.put(R.id.clCall, 24);
        sViewsWithIds.put(R.id.textView20, 25);
        sViewsWithIds.put(R.id.imageView2, 26);
        sViewsWithIds.put(R.id.clWhats, 27);
        sViewsWithIds.put(R.id.bidLayout, 28);
        sViewsWithIds.put(R.id.bidTimerTV, 29);
        sViewsWithIds.put(R.id.timerDaysLayout, 30);
        sViewsWithIds.put(R.id.timerDaysTV, 31);
        sViewsWithIds.put(R.id.timerHoursLayout, 32);
        sViewsWithIds.put(R.id.timerHoursTV, 33);
        sViewsWithIds.put(R.id.timerMinsLayout, 34);
        sViewsWithIds.put(R.id.timerMinsTV, 35);
        sViewsWithIds.put(R.id.timerSecsLayout, 36);
        sViewsWithIds.put(R.id.timerSecsTV, 37);
        sViewsWithIds.put(R.id.bidOwnerLayout, 38);
        sViewsWithIds.put(R.id.latestPriceTV, 39);
        sViewsWithIds.put(R.id.closeBiddingBtn, 40);
        sViewsWithIds.put(R.id.bidderLayout, 41);
        sViewsWithIds.put(R.id.biddingPriceTV, 42);
        sViewsWithIds.put(R.id.bidBtn, 43);
        sViewsWithIds.put(R.id.barrier, 44);
        sViewsWithIds.put(R.id.biddersRVLayout, 45);
        // The highest slot here is 46, which is why the constructor asks mapBindings for 47 slots;
        // a new id needs a new slot and a larger count.
        sViewsWithIds.put(R.id.biddersRV, 46);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the hierarchy under root and returns an array indexed by the slot
        // numbers above, so it must run before the private constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot for the field in that position of the base constructor. For
        // example, the first parameter, adButtonsLayout, is registered under slot 14, so
        // bindings[14] is passed first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[44]
            , (android.widget.Button) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.EditText) bindings[42]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.Button) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (com.smarteist.autoimageslider.SliderView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the outermost view, cast to NestedScrollView; it has no public field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Resets the root view's tag now that slot lookup is finished, before setRootTag records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Done under the binding's lock so this write does not interleave with
                // executeBindings clearing the flags; 1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; after construction the value is 1 until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for every variableId and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to react to, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags; no view property is written because nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
