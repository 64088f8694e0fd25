/*
 * Ties activity_mosaic to a MosaicActivity.ClickListener. setClickListener stores the listener and
 * requests a rebind; executeBindings then wraps it in one reusable OnClickListenerImpl and
 * attaches that wrapper to all six clickable text views. A dirty mask, read and cleared under the
 * binding's lock, decides when that pass does any work.
 */
package com.zalratec.mosaic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.mosaic.BR;
import com.zalratec.mosaic.R;
import com.zalratec.mosaic.activity.MosaicActivity;
import com.zalratec.mosaic.view.MosaicPainter;

/**
 * Binds activity_mosaic: slots 1-6 are the clickable views (back, save, undo, redo, mode 1, mode 2),
 * found by tag; the painter, the icon list and the two mode indicators are found by id.
 */
public class ActivityMosaicBindingImpl extends ActivityMosaicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mosaic_painter, 7);
        sViewsWithIds.put(R.id.photo_preview, 8);
        sViewsWithIds.put(R.id.mosaic_mode_one_indicator, 9);
        sViewsWithIds.put(R.id.mosaic_mode_two_indicator, 10);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    // bit 0: clickListener changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityMosaicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: views listed in sViewsWithIds are found by id, and the rest through layout
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMosaicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (MosaicPainter) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Slots 1, 5 and 6 have no public field in the base binding, so they are kept here to
        // receive the listener.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.redoButton.setTag(null);
        this.saveButton.setTag(null);
        this.undoButton.setTag(null);
        setRootTag(root);
        // With the mask at 0x2, the first pass runs even with no listener and sets null listeners
        // on all six views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.clickListener is 1 in this module; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((MosaicActivity.ClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(MosaicActivity.ClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        // The listener is attached on the next executeBindings, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen in one locked block, so a setter running during
            // this pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MosaicActivity.ClickListener clickListener = mClickListener;
        View.OnClickListener listener = null;
        // The wrapper is reused across passes and only its target changes. Example: with mask 0x1
        // and a listener set, listener becomes that wrapper; with the listener null it stays null.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            listener = mClickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six views share one wrapper, so ClickListener.onClick receives the tapped view
            // to tell them apart.
            this.mboundView1.setOnClickListener(listener);
            this.mboundView5.setOnClickListener(listener);
            this.mboundView6.setOnClickListener(listener);
            this.redoButton.setOnClickListener(listener);
            this.saveButton.setOnClickListener(listener);
            this.undoButton.setOnClickListener(listener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MosaicActivity.ClickListener value;

        public OnClickListenerImpl setValue(MosaicActivity.ClickListener value) {
            this.value = value;
            // Returning null for a null target means a wrapper with nothing to call is never
            // attached.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value cannot be null here while the wrapper is attached, since executeBindings only
            // calls setValue with a listener.
            this.value.onClick(arg0);
        }
    }
}
