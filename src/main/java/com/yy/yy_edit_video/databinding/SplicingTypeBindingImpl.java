/*
 * Keeps one pending-work bitmask: bit 0x1 is set when the click handler changes and bit 0x2 by
 * invalidateAll. The constructor calls invalidateAll, so the first executeBindings sees 0x2 and
 * sets every click listener to null while no handler exists. Once setActivity sets 0x1 and
 * requests a rebind, the next pass wraps the handler in one reused listener and gives it to all
 * four views. Each read and write of the bitmask is synchronized, and executeBindings copies and
 * clears it before it uses the value.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.BR;
import com.yy.yy_edit_video.activity.SplicingTypeSelectActivity;

/**
 * Binds the splicing type selection screen: the three option layouts and the back icon all send
 * their clicks to one TypeSelectClickHandler. Slots 1, 2 and 4 are the options (left-right,
 * top-bottom, sequence), slot 3 the back icon; all come from layout binding tags.
 */
public class SplicingTypeBindingImpl extends SplicingTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private TypeSelectClickListener clickListener;

    /**
     * Starts as all bits set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public SplicingTypeBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: slot 0 is the root and slots 1 to 4 are the tagged views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private SplicingTypeBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (ImageView) bindings[3], (LinearLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags set by the binding compiler turns the views back into plain views once
        // they are mapped.
        this.rootLayout.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        iconView.setTag(null);
        thirdLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not combined, and the requested rebind then redoes every
            // binding.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only one variable id is accepted; any other returns false to tell the caller that
        // nothing was set.
        if (BR.activity == variableId) {
            setActivity((SplicingTypeSelectActivity.TypeSelectClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable SplicingTypeSelectActivity.TypeSelectClickHandler activity) {
        this.activity = activity;
        synchronized (this) {
            // Marks just the handler as changed; the requestRebind that follows runs
            // executeBindings later.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SplicingTypeSelectActivity.TypeSelectClickHandler activity = this.activity;
        TypeSelectClickListener listener = null;
        // 0x3 covers both reasons to rebind: a new handler or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // One listener object is made lazily and reused, so a new handler only replaces
                // the handler it wraps.
                if (clickListener == null) {
                    clickListener = new TypeSelectClickListener();
                }
                listener = clickListener.withHandler(activity);
            }
            // When the handler is null, listener stays null and the views lose any earlier click
            // listener.
            firstLayout.setOnClickListener(listener);
            secondLayout.setOnClickListener(listener);
            iconView.setOnClickListener(listener);
            thirdLayout.setOnClickListener(listener);
        }
    }

    public static class TypeSelectClickListener implements View.OnClickListener {
        private SplicingTypeSelectActivity.TypeSelectClickHandler value;

        public TypeSelectClickListener withHandler(SplicingTypeSelectActivity.TypeSelectClickHandler value) {
            this.value = value;
            // Returning null for a null handler makes the views get no listener rather than one
            // that would call a null handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            value.onClick(v);
        }
    }
}
