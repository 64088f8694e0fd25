/*
 * Wires the "mine" layout to a click handler set through setMineData: the constructor takes eleven
 * views from the inflated layout, and each bind pass gives the same listener to ten of them.
 * setMineData and invalidateAll set bits in dirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears those bits, then attaches the handler or clears the listeners.
 * Clicks on any of the ten views go through one reused MineClickListener to the handler, which
 * receives the clicked view.
 */
package com.zalratec.magic.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.activity.MineActivity;

public class MineBindingImpl extends MineBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map is passed to mapBindings, so each view placed in a slot comes from its own binding
     * tag, and the constructor then clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root LinearLayout from slot 0; it gets no listener.
     */
    private final LinearLayout linearRoot;
    private MineClickListener listener;

    // bit 0: handler changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    public MineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 holds the root and slots 1 to 10 hold the ten views passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, 
                root, 11, includes, sViewsWithIds));
    }

    private MineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, 
                            View root, 
                            Object[] bindings) {
        // Slot order here must match the superclass field order; for example itemOneLayout comes
        // from slot 5 and itemSevenLayout from slot 2, not in view order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[5]
                , (TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[4]
                , (TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[2]
        );
        // Each captured view's layout tag is cleared; the root view is tagged separately by
        // setRootTag below.
        this.avatarImage.setTag(null);
        this.nickText.setTag(null);
        this.versionText.setTag(null);
        this.itemOneLayout.setTag(null);
        this.itemTwoLayout.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.itemThreeLayout.setTag(null);
        this.itemFourLayout.setTag(null);
        this.itemFiveLayout.setTag(null);
        this.itemSixLayout.setTag(null);
        this.itemSevenLayout.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit, so the first pass runs and sets the listeners even if no
        // handler has been given yet.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the property id that the setter notifies.
        if (variableId == 3) {
            // A value that is not a MineClickHandler fails this cast with ClassCastException.
            setMineData((MineActivity.MineClickHandler) variable);
            return true;
        }
        // Any other id returns false, telling the caller that this binding does not take that
        // variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setMineData, executeBindings and invalidateAll use to
        // write the flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMineData(MineActivity.MineClickHandler mineData) {
        // The handler is stored before the dirty bit is set, so the pass triggered by that bit
        // reads the new handler.
        this.mineData = mineData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing it in one locked step means a change made during the pass
            // sets a fresh bit for the next pass instead of being lost; for example, flags of 0x3
            // become a local 0x3 and a field value of 0.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineActivity.MineClickHandler mineDataValue = mineData;
        MineClickListener mineDataOnClickListener = null;

        long dirtyFlagsAnd = dirtyFlags & 0x3L;
        if (dirtyFlagsAnd != 0 && mineDataValue != null) {
            // one listener instance is reused across rebinds
            MineClickListener cachedListener = listener;
            if (cachedListener == null) {
                cachedListener = new MineClickListener();
                listener = cachedListener;
            }
            // Since the handler is non-null here, the setter returns the cached listener itself.
            mineDataOnClickListener = cachedListener.setMineClickListener(mineDataValue);
        }

        // When either bit is set but the handler is null, null is passed to all ten views, which
        // removes their click listeners.
        if ((dirtyFlagsAnd) != 0) {
            this.avatarImage.setOnClickListener(mineDataOnClickListener);
            this.nickText.setOnClickListener(mineDataOnClickListener);
            this.versionText.setOnClickListener(mineDataOnClickListener);
            this.itemOneLayout.setOnClickListener(mineDataOnClickListener);
            this.itemTwoLayout.setOnClickListener(mineDataOnClickListener);
            this.itemThreeLayout.setOnClickListener(mineDataOnClickListener);
            this.itemFourLayout.setOnClickListener(mineDataOnClickListener);
            this.itemFiveLayout.setOnClickListener(mineDataOnClickListener);
            this.itemSixLayout.setOnClickListener(mineDataOnClickListener);
            this.itemSevenLayout.setOnClickListener(mineDataOnClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bit 0, which is harmless because bit 1
                // already makes executeBindings reapply the listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * One instance per binding is reused; the setter returns null for a null handler, so callers
     * receive no listener instead of one with nothing to call.
     */
    public static class MineClickListener implements android.view.View.OnClickListener{
        private MineActivity.MineClickHandler mineClickListener;

        public MineClickListener setMineClickListener(MineActivity.MineClickHandler mineClickListener) {
            this.mineClickListener = mineClickListener;
            return mineClickListener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Clicks arrive only after executeBindings attached this listener with a non-null
            // handler, and the view is passed on so the handler can tell which of the ten was
            // clicked.
            this.mineClickListener.onClick(view);
        }
    }
}
