/*
 * Binds the rotation screen's views and sends clicks on the exit view, the two rotate layouts and
 * the next text to a RotationActivity.RotationClickHandler. setActivity stores the handler, sets
 * dirty bit 0x2 and requests a rebind. invalidateAll sets bit 0x4 and invalidates the included
 * track layout. When either bit is set, executeBindings clears the bits, attaches one forwarding
 * listener to the four views, and then runs the track layout's bindings.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.TypeConstants;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.RotationActivity;

public class RotationBindingImpl extends RotationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Seven slots: 0 is the root, 1 to 4 are the clickable views, 5 is the included track
        // layout, and 6 is the TextureView found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_track"},
                new int[] {5},
                new int[] {LayoutRes.LAYOUT_TRACK});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.videoView, 6);
    }

    @Nullable
    private RotationClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public RotationBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private RotationBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Casts follow the slot numbers above, so slot 6 must hold a TextureView and slot 5 the
        // track binding.
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[4],
                (TrackLayoutBindingBase) bindings[5],
                (TextureView) bindings[6]);
        exitView.setTag(null);
        rotateLeftLayout.setTag(null);
        rotateRightLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        nextText.setTag(null);
        // Registers the track binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(trackLayout);

        setRootTag(root);
        // Overwrites the initial -1 flags with 0x4, so the first executeBindings sets the four
        // listeners, which stay null until a handler is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included track layout also counts, because executeBindings runs it.
        if (trackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.activity is accepted. Any other id returns false, so the caller knows the
        // variable is not in this layout, and a value of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        if (com.yy.yy_edit_video.BR.activity == variableId) {
            setActivity((com.yy.yy_edit_video.activity.RotationActivity.RotationClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(
            @Nullable com.yy.yy_edit_video.activity.RotationActivity.RotationClickHandler Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(TypeConstants.SCREEN_SHOT_TYPE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a handler set during this pass leaves
        // a new bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RotationActivity.RotationClickHandler Activity = this.activity;
        RotationClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll, flags 0x4 & 0x6 = 0x4, so the listeners are assigned; with
        // a null handler they are all set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (Activity != null) {
                if (clickListener == null) {
                    clickListener = new RotationClickListener();
                }
                activityOnClickAndroidViewViewOnClickListener = clickListener.withPresenter(Activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.exitView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.rotateLeftLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.rotateRightLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.nextText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        ViewDataBinding.executeBindingsOn(trackLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x2, yet 0x4 still satisfies the 0x6 test.
            dirtyFlags = 0x4L;
        }
        trackLayout.invalidateAll();
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class RotationClickListener implements android.view.View.OnClickListener{
        private RotationActivity.RotationClickHandler value;
        public RotationClickListener withPresenter(RotationActivity.RotationClickHandler value) {
            this.value = value;
            // Returns null for a null handler, so the views are left without a listener rather
            // than forwarding to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
