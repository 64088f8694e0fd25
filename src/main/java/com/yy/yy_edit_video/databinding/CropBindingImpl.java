/*
 * Binds the crop screen's views and routes their clicks to a CropActivity.CropClickListener.
 * setActivity stores the handler, sets a dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits, attaches the forwarding listener, and then runs the pending bindings
 * of the included track layout. invalidateAll forces that pass and also invalidates the track
 * layout.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalratec.base.view.MyVideoPlayer;
import com.yy.yy_edit_video.BR;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.TypeConstants;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.CropActivity;
import com.yy.yy_edit_video.view.DragRectView;

/**
 * Binds the crop screen; seven views share one click listener that forwards to the activity's
 * CropClickListener.
 */
public class CropBindingImpl extends CropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Twelve slots: 0 is the root, 1 to 7 are the clickable views, 8 is the included track
        // layout, and 9 to 11 are the views found through the id map below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The track layout is included inside the view at slot 0, and its binding is stored in
        // slot 8, which the constructor casts to TrackLayoutBindingBase.
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_track"},
                new int[] {8},
                new int[] {LayoutRes.LAYOUT_TRACK});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.videoView, 9);
        viewIdMap.put(ViewIds.cropRectId, 10);
        viewIdMap.put(ViewIds.dragRectView, 11);
    }

    @Nullable
    private CropClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x2 marks a new handler and bit 0x4 a full invalidation; executeBindings tests both with
     * the mask 0x6.
     */
    private long dirtyFlags = -1L;

    public CropBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private CropBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[1],
                (TextView) bindings[7],
                (TrackLayoutBindingBase) bindings[8],
                (DragRectView) bindings[11],
                (RelativeLayout) bindings[10],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (MyVideoPlayer) bindings[9]);
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // linger on the views.
        confirmView.setTag(null);
        cropTitle.setTag(null);
        // Makes the track binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(trackLayout);
        ratioWide43Icon.setTag(null);
        ratioFreeIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        ratioSquareIcon.setTag(null);
        ratio169Icon.setTag(null);
        ratio43Icon.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first pass sets the listeners even
        // before a handler exists, when they are null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (trackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(
            @Nullable com.yy.yy_edit_video.activity.CropActivity.CropClickListener Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(TypeConstants.CROP_TYPE);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.activity == variableId) {
            setActivity((CropActivity.CropClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setActivity that arrives during this pass
        // then sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CropActivity.CropClickListener Activity = this.activity;
        CropClickListener activityOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x6L) != 0) {
            if (Activity != null) {
                if (clickListener == null) {
                    clickListener = new CropClickListener();
                }
                // Example: after setActivity with a handler, flags 0x2 & 0x6 = 0x2, so all seven
                // views get the one shared listener. With a null handler the variable stays null
                // and the views' listeners are cleared.
                activityOnClickAndroidViewViewOnClickListener = clickListener.withPresenter(Activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.cropTitle.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.ratioWide43Icon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.ratioFreeIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.ratioSquareIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.ratio169Icon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.ratio43Icon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs after the listeners are set, so the track layout applies its pending bindings in
        // the same pass.
        ViewDataBinding.executeBindingsOn(trackLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x2, but 0x4 alone passes the 0x6
            // mask, so the listener pass still runs.
            dirtyFlags = 0x4L;
        }
        trackLayout.invalidateAll();
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class CropClickListener implements android.view.View.OnClickListener{
        private CropActivity.CropClickListener value;
        /**
         * Reused across passes: stores the handler and returns this listener, or null for a null
         * handler, so the result can go straight to setOnClickListener.
         */
        public CropClickListener withPresenter(CropActivity.CropClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
