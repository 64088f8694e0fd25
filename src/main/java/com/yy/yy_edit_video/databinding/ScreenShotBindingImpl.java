/*
 * Binds the screenshot screen's views; the VideoView and the included track layout are kept as
 * plain references. setActivity stores the click handler, sets dirty bit 0x2 and requests a
 * rebind. invalidateAll sets bit 0x4 and invalidates the track layout. When either bit is present,
 * executeBindings takes and clears the bits, sets the listener on the two clickable views, and
 * then runs the track layout's pending bindings.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.TypeConstants;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.ScreenShotActivity;

/**
 * Binds the screenshot screen; the exit and screenshot buttons share one listener that forwards to
 * ScreenShotClickHandler.
 */
public class ScreenShotBindingImpl extends ScreenShotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Five slots: 0 is the root, 1 and 2 are the clickable views, 3 is the included track
        // layout, and 4 is the VideoView located by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_track"},
                new int[] {3},
                new int[] {LayoutRes.LAYOUT_TRACK});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.videoView, 4);
    }

    @Nullable
    private ScreenShotClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ScreenShotBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ScreenShotBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The slot order must match the casts: an ImageView at 1, a TextView at 2, the track
        // binding at 3 and the VideoView at 4.
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TrackLayoutBindingBase) bindings[3],
                (VideoView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        exitView.setTag(null);
        nextText.setTag(null);
        // Makes the track binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(trackLayout);

        setRootTag(root);
        // Sets the flags to 0x4, so the first pass always assigns the two listeners, even while no
        // handler is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included track layout is dirty.
        if (trackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true only for BR.activity; other ids return false, and an object of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (com.yy.yy_edit_video.BR.activity == variableId) {
            setActivity((com.yy.yy_edit_video.activity.ScreenShotActivity.ScreenShotClickHandler) variable);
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
            @Nullable com.yy.yy_edit_video.activity.ScreenShotActivity.ScreenShotClickHandler Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(TypeConstants.SPLICING_SELECT_TYPE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a setActivity racing this pass
        // re-marks 0x2 for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenShotClickListener activityOnClickAndroidViewViewOnClickListener = null;
        ScreenShotActivity.ScreenShotClickHandler Activity = this.activity;
        // Example: setActivity sets 0x2, and 0x2 & 0x6 = 0x2. A non-null handler then yields the
        // shared listener for both views, and a null one leaves both without a listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (Activity != null) {
                if (clickListener == null) {
                    clickListener = new ScreenShotClickListener();
                }
                activityOnClickAndroidViewViewOnClickListener = clickListener.withPresenter(Activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.exitView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);

            this.nextText.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs the track layout's bindings in this same pass.
        ViewDataBinding.executeBindingsOn(trackLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 discards a pending 0x2, but the 0x6 mask still sees 0x4.
            dirtyFlags = 0x4L;
        }
        trackLayout.invalidateAll();
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class ScreenShotClickListener implements android.view.View.OnClickListener{
        private ScreenShotActivity.ScreenShotClickHandler value;
        public ScreenShotClickListener withPresenter(ScreenShotActivity.ScreenShotClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // When attached by executeBindings, value is non-null, because withPresenter is only
            // called there with a handler.
            this.value.onClick(arg0);
        }
    }
}
