/*
 * Binds the trim screen's views, with no included layout. setActivity stores a
 * TrimVideoActivity.TrimVideoClickHandler, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads and clears the bits
 * and puts one shared forwarding listener on backView and confirmText, or clears their listeners
 * when the handler is null. The other views, such as the SurfaceView and the RecyclerView, are
 * passed to the base class and get no bindings here.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.yy_edit_video.BR;
import com.yy.yy_edit_video.TypeConstants;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.TrimVideoActivity;

public class TrimVideoBindingImpl extends TrimVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // No included layout, so no child binding is executed or invalidated here.
        includedLayouts = null;
        // Slots 3 to 9 are found by id. Slot 0 is the root, and slots 1 and 2 are the two
        // clickable views found by binding tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.surfaceLayout, 3);
        viewIdMap.put(ViewIds.surfaceView, 4);
        viewIdMap.put(ViewIds.controlLayout, 5);
        viewIdMap.put(ViewIds.rangeLayout, 6);
        viewIdMap.put(ViewIds.frameList, 7);
        viewIdMap.put(ViewIds.seekLayout, 8);
        viewIdMap.put(ViewIds.durationText, 9);
    }

    @Nullable
    private TrimVideoClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new handler and bit 0x2 a full invalidation; both are tested with the mask
     * 0x3.
     */
    private long dirtyFlags = -1L;

    public TrimVideoBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private TrimVideoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Casts follow the slot numbers, such as the SurfaceView at 4 and the RecyclerView at 7,
        // and must stay in step with the layout, or a cast fails with ClassCastException.
        super(
                bindingComponent, root, 0, (SurfaceView) bindings[4],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[6],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (RecyclerView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        backView.setTag(null);
        confirmText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass assigns both listeners even before a handler
        // exists.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((TrimVideoActivity.TrimVideoClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(
            @Nullable com.yy.yy_edit_video.activity.TrimVideoActivity.TrimVideoClickHandler Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(TypeConstants.TRIM_VIDEO_TYPE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock means a handler set during this pass sets 0x1 again and
        // is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrimVideoActivity.TrimVideoClickHandler Activity = this.activity;
        TrimVideoClickListener activityOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Activity != null) {
                if (clickListener == null) {
                    clickListener = new TrimVideoClickListener();
                }
                // Example: after setActivity, flags 0x1 & 0x3 = 0x1, so both views get the
                // listener that forwards to the handler.
                activityOnClickAndroidViewViewOnClickListener = clickListener.withPresenter(Activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.confirmText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops a pending 0x1, yet 0x2 alone still passes the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class TrimVideoClickListener implements android.view.View.OnClickListener{
        private TrimVideoActivity.TrimVideoClickHandler value;
        public TrimVideoClickListener withPresenter(TrimVideoActivity.TrimVideoClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the views end up with no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so the handler tells backView and confirmText apart by
            // the view it receives.
            this.value.onClick(arg0);
        }
    }
}
