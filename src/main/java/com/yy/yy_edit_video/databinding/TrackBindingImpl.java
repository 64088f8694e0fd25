/*
 * Binds the track layout, which has no variables and no expressions. The constructor maps three
 * slots from the layout's root views and marks the binding dirty. executeBindings does nothing
 * except clear the flags, so a bind pass only resets the pending state.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.ViewIds;

public class TrackBindingImpl extends TrackLayoutBindingBase {

    /**
     * Without includes, slot 0 is the frame found through its tag. The id table places the track
     * container in slot 1 and the track text in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.trackContainer, 1);
        sViewsWithIds.put(ViewIds.trackText, 2);
    }
    // variables
    private long mDirtyFlags = -1L;

    public TrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // This layout is mapped from an array of roots. roots[0] becomes the base binding's root,
        // and setRootTag tags every root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private TrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (android.widget.FrameLayout) bindings[0],
                (com.yy.yy_edit_video.view.track.widget.TrackContainer) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.trackFrame.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing anything, so every setVariable call
        // reports success and has no effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. Since executeBindings only clears it, a rebind just makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
