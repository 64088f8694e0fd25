/*
 * Connects the puzzle layout's views to a ClickHandler. The constructor maps the inflated layout
 * into an array of views and hands them to the base class. Setting the variable or invalidating
 * raises bits in mDirtyFlags and requests a rebind. executeBindings then reads and clears those
 * bits and installs one shared listener on the back and save buttons, or removes it when the
 * variable is null.
 */
package com.zalratec.fun_puzzle.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratec.fun_puzzle.BR;
import com.zalratec.fun_puzzle.ViewIds;
import com.zalratec.fun_puzzle.activity.FunPuzzleActivity;

/**
 * Binds the fun puzzle layout: wires one shared click listener to the back and save buttons from
 * the ClickHandler variable.
 */
public class ActivityFunPuzzleBindingImpl extends ActivityFunPuzzleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 0 to 2 are not listed here;
     * the constructor reads them as the root layout and the two buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.contentField, 3);
        sViewsWithIds.put(ViewIds.dividerView, 4);
        sViewsWithIds.put(ViewIds.topLeftPhoto, 5);
        sViewsWithIds.put(ViewIds.topRightPhoto, 6);
        sViewsWithIds.put(ViewIds.bottomLeftPhoto, 7);
        sViewsWithIds.put(ViewIds.bottomRightPhoto, 8);
        sViewsWithIds.put(ViewIds.templateLayout, 9);
        sViewsWithIds.put(ViewIds.recyclerView, 10);
    }
    private final android.widget.LinearLayout rootLayout;
    private OnClickHandler mOnClickHandler;

    /**
     * Bit 0x1 means the viewModel changed and 0x2 means invalidate everything. The value starts at
     * -1 so that every bit is set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    public ActivityFunPuzzleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFunPuzzleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.luck.picture.lib.photoview.PhotoView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.luck.picture.lib.photoview.PhotoView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.luck.picture.lib.photoview.PhotoView) bindings[7]
            , (com.luck.picture.lib.photoview.PhotoView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // The tags that located these views are cleared once mapping is done.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending viewModel bit is replaced by the
                // full-invalidate bit; 0x3 in executeBindings still matches it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FunPuzzleActivity.ClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set under the lock before requestRebind schedules executeBindings, so the
            // scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FunPuzzleActivity.ClickHandler) variable);
        }
        else {
            // Unknown variable ids report false, which lets the caller know this binding did not
            // take the value.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FunPuzzleActivity.ClickHandler viewModel = this.viewModel;
        OnClickHandler viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3 matches either bit. For example, a setViewModel after invalidateAll leaves 0x3, and
        // both the listener update and its installation run once.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // A single OnClickHandler is created lazily and then reused, with only its
                    // target replaced. When viewModel is null the listener stays null, and both
                    // buttons are cleared below.
                    viewModelOnClickAndroidViewViewOnClickListener = (((mOnClickHandler == null) ? (mOnClickHandler = new OnClickHandler()) : mOnClickHandler).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickHandler implements android.view.View.OnClickListener{
        private FunPuzzleActivity.ClickHandler value;
        public OnClickHandler setValue(FunPuzzleActivity.ClickHandler value) {
            this.value = value;
            // A null target yields a null listener, so setOnClickListener removes the old one
            // instead of installing a handler with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The clicked view is passed along, so the ClickHandler has to tell the back and save
            // buttons apart by the view itself.
            this.value.onClick(view); 
        }
    }
}
