/*
 * Binds the welcome layout, which takes no variables. The binding captures the root and one image
 * view. Its bind pass does nothing except clear the pending flag, so hasPendingBindings turns
 * false after the first pass.
 */
package com.zalratec.magic.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.R;

public class WelcomeBindingImpl extends WelcomeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the image view, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.imageView, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, 
                root, 2, includes, sViewsWithIds));
    }

    private WelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, 
                               View root, 
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag only ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to mark as changed.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
