/*
 * Binds the splicing screen, with no included layout. setPresenter stores the handler, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings takes and clears the bits and gives both clickable views the shared forwarding
 * listener, or none when the handler is null.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.TypeConstants;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.SplicingVideoActivity;

/**
 * Binds the splicing screen; clicks on the back image and the start text go to one
 * SplicingClickHandler.
 */
public class SplicingVideoBindingImpl extends SplicingVideoBindingBase{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // No included layouts, so there is no child binding to invalidate or execute.
        includedLayouts = null;
        // Slots 3 to 6 are found by id. Slot 0 is the root, and slots 1 and 2 are the clickable
        // views found by binding tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.modeText, 3);
        viewIdMap.put(ViewIds.containerLayout, 4);
        viewIdMap.put(ViewIds.firstVideo, 5);
        viewIdMap.put(ViewIds.secondVideo, 6);
    }

    @Nullable
    private SplicingVideoClickListener clickListener;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bit 0x1 marks a new presenter and bit 0x2 a full invalidation; executeBindings tests both
     * with the mask 0x3.
     */
    private long dirtyFlags = -1L;

    public SplicingVideoBindingImpl(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private SplicingVideoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The container at slot 4 goes last, after the videos at slots 5 and 6, to match the base
        // constructor's parameter order.
        super(
                bindingComponent, root, 0, (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (VideoView) bindings[5],
                (VideoView) bindings[6],
                (ConstraintLayout) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags mapBindings used to find the clickable views.
        backImage.setTag(null);

        startText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first pass sets both listeners, which
        // stay null until a presenter is given.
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
        // The layout variable here is presenter, not activity; a value of the wrong type throws
        // ClassCastException.
        if (com.yy.yy_edit_video.BR.presenter == variableId) {
            setPresenter((SplicingVideoActivity.SplicingClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(
            @Nullable com.yy.yy_edit_video.activity.SplicingVideoActivity.SplicingClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(TypeConstants.SPLICING_VIDEO_TYPE);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock keeps a presenter set mid-pass from being
        // lost: it sets 0x1 again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SplicingVideoActivity.SplicingClickHandler Presenter = this.presenter;
        SplicingVideoClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Presenter != null) {
                if (clickListener == null) {
                    clickListener = new SplicingVideoClickListener();
                }
                // Example: after setPresenter, flags 0x1 & 0x3 = 0x1, so both views get the one
                // reused listener wrapping the presenter.
                presenterOnClickAndroidViewViewOnClickListener = clickListener.withPresenter(Presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backImage.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);

            this.startText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but 0x2 still satisfies the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }


    // Listener Stub Implementations
    public static class SplicingVideoClickListener implements android.view.View.OnClickListener{
        private SplicingVideoActivity.SplicingClickHandler value;
        public SplicingVideoClickListener withPresenter(SplicingVideoActivity.SplicingClickHandler value) {
            this.value = value;
            // A null handler returns null, so setOnClickListener receives null and the view keeps
            // no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
