/*
 * Connects the add-watermark layout to its click handler through data binding. The public
 * constructor maps the layout into 20 view slots and hands most of them to the base binding. It
 * clears the tags of the views it keeps and marks everything dirty. setPresenter, or setVariable
 * with BR.presenter, stores the handler and requests a rebind. executeBindings then attaches one
 * shared WaterClickListener to eight views. The included track layout binding is invalidated,
 * checked for pending work and executed together with this binding.
 */
package com.yy.yy_edit_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.yy_edit_video.BR;
import com.yy.yy_edit_video.LayoutRes;
import com.yy.yy_edit_video.ViewIds;
import com.yy.yy_edit_video.activity.AddWaterActivity;

public class AddWaterBindingImpl extends AddWaterBindingBase {

    /**
     * The include table says slot 1 (headerLayout) holds the layout_track include, whose binding
     * goes to slot 10. The id table places the remaining views in slots 11 to 19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 20 here must equal the slot count passed to mapBindings, or the include's slot 10
        // and the id slots up to 19 would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(
                1, new String[]{"layout_track"},
                new int[]{10},
                new int[]{LayoutRes.LAYOUT_TRACK});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.waterVideoPlayer, 11);
        sViewsWithIds.put(ViewIds.videoContainer, 12);
        sViewsWithIds.put(ViewIds.waterImage, 13);
        sViewsWithIds.put(ViewIds.waterContainer, 14);
        sViewsWithIds.put(ViewIds.waterText, 15);
        sViewsWithIds.put(ViewIds.waterInput, 16);
        sViewsWithIds.put(ViewIds.inputDivider, 17);
        sViewsWithIds.put(ViewIds.listDivider, 18);
        sViewsWithIds.put(ViewIds.waterList, 19);
    }
    // views
    private final android.widget.FrameLayout container;
    private final android.widget.LinearLayout headerLayout;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * The listener is created on the first bind that has a presenter and reused afterwards, so a
     * new presenter only retargets this one object.
     */
    private WaterClickListener mWaterClickListener;

    public AddWaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 20-slot array. The private constructor then casts
        // each slot by index, so the slot numbers must match the layout's views exactly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private AddWaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not slot order. For example,
        // slot 13 (the water image) comes first and slot 10 (the track binding) comes last. A
        // wrong index causes a ClassCastException or the wrong view.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.view.View) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.TextView) bindings[15]
                , (android.widget.EditText) bindings[16]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (com.zalratec.base.view.MyVideoPlayer) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.yy.yy_edit_video.databinding.TrackLayoutBindingBase) bindings[10]
        );
        // Each view kept by this binding has the tag that mapBindings used to find it cleared,
        // leaving the view's tag free.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.confirmText.setTag(null);
        this.closeButton.setTag(null);
        this.hintText.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.previewImage.setTag(null);
        this.shadowImage.setTag(null);
        this.tipText.setTag(null);
        // Records this binding as the container of the track binding. This happens before
        // invalidateAll, which also invalidates trackLayout.
        setContainedBinding(this.trackLayout);
        setRootTag(root);
        // Setting the invalidate bit here makes the first executeBindings run the listener step
        // even if no presenter was ever set. In that case every listener is set to null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding counts as pending if either its own flags or the included track binding
            // have work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (trackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten with 0x4 rather than combined with it. That is enough,
            // because 0x4 alone passes the 0x6 test in executeBindings, which covers everything
            // this binding binds.
            mDirtyFlags = 0x4L;
        }
        trackLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.presenter is accepted. Any other id returns false to report that the variable is
        // not part of this layout. A value of the wrong type throws ClassCastException in the
        // cast.
        if (BR.presenter == variableId) {
            setPresenter((AddWaterActivity.ClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(AddWaterActivity.ClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x2 marks a presenter change. requestRebind then schedules executeBindings to
            // apply it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change that arrives while binding
            // runs therefore sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        WaterClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.yy.yy_edit_video.activity.AddWaterActivity.ClickHandler presenter = this.presenter;

        // The 0x6 mask covers the presenter bit 0x2 and the invalidate bit 0x4. With a null
        // presenter the local listener stays null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (presenter != null) {
                presenterOnClickAndroidViewViewOnClickListener = mWaterClickListener;
                if (mWaterClickListener == null) {
                    presenterOnClickAndroidViewViewOnClickListener = new WaterClickListener();
                    mWaterClickListener = presenterOnClickAndroidViewViewOnClickListener;
                }
                // The listener's setPresenter returns the listener itself when the presenter is
                // non-null, which is always true inside this branch.
                presenterOnClickAndroidViewViewOnClickListener = presenterOnClickAndroidViewViewOnClickListener.setPresenter(presenter);
            }
        }
        // This runs even when the presenter is null, so clearing the presenter also removes the
        // click listeners from all eight views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.iconImage.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.confirmText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.hintText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.previewImage.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.shadowImage.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tipText.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        // The included track binding runs its own bindings in the same pass, whatever this
        // binding's flags were.
        ViewDataBinding.executeBindingsOn(this.trackLayout);
    }

    /**
     * Forwards each click, with the clicked view, to the stored handler's handleClick.
     * executeBindings attaches it only after storing a non-null presenter.
     */
    public static class WaterClickListener implements View.OnClickListener {
        private AddWaterActivity.ClickHandler presenter;

        @Override
        public void onClick(View arg0) {
            presenter.handleClick(arg0);
        }

        public WaterClickListener setPresenter(AddWaterActivity.ClickHandler value) {
            this.presenter = value;
            // Returning null for a null handler lets the caller set a null listener in the same
            // statement.
            return value == null ? null : this;
        }
    }
}
