/*
 * Concrete binding for the magnifier layout. mapBindings collects the views from the root, and
 * dirty flags record whether bindings must be rerun. When requestRebind triggers executeBindings,
 * the back and save buttons both receive one reusable ClickListener that forwards taps to the
 * current handler.
 */
package com.zalratec.magnifier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magnifier.MagnifierIds;

public class ActivityMagnifierBindingImpl extends ActivityMagnifierBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to slots 3 and 4 of the bindings array.
     * Slots 0 to 2 hold the root, back and save views, found by their tags; mapBindings is sized
     * for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MagnifierIds.magnifier, 3);
        sViewsWithIds.put(MagnifierIds.seekBar, 4);
    }
    private final LinearLayout rootLayout;
    private ClickListener clickListener;
    // bit 0: handler changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ActivityMagnifierBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMagnifierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (com.zalratec.magnifier.view.ImageMagnifier) bindings[3]
            , (ImageView) bindings[2]
            , (com.xw.repo.BubbleSeekBar) bindings[4]
            );
        // Tags are cleared once mapBindings has used them to find the views.
        this.backButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setHandler and executeBindings use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is recognised; any other id leaves everything unchanged and
        // returns false.
        if (com.zalratec.magnifier.BR.handler == variableId) {
            setHandler((com.zalratec.magnifier.activity.MagnifierActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(com.zalratec.magnifier.activity.MagnifierActivity.ClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0 marks the handler as changed, and requestRebind schedules executeBindings to
            // apply it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zalratec.magnifier.BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalratec.magnifier.activity.MagnifierActivity.ClickHandler handler = this.handler;
        ClickListener handlerJavaLangObjectHandlerClick = null;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // Mask 0x3 matches either bit. After construction the flags are 0x2, so this runs once a
        // handler is set. With a null handler the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && handlerJavaLangObjectNull) {

            ClickListener cachedListener = clickListener;
            // The listener is created on first use and reused on later passes.
            if (cachedListener == null) {
                cachedListener = new ClickListener();
                clickListener = cachedListener;
            }
            handlerJavaLangObjectHandlerClick = cachedListener.setHandler(handler);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any earlier click listener.
            this.backButton.setOnClickListener(handlerJavaLangObjectHandlerClick);
            this.saveButton.setOnClickListener(handlerJavaLangObjectHandlerClick);
        }
    }

    public static class ClickListener implements View.OnClickListener{
        private com.zalratec.magnifier.activity.MagnifierActivity.ClickHandler handler;
        public ClickListener setHandler(com.zalratec.magnifier.activity.MagnifierActivity.ClickHandler handler) {
            this.handler = handler;
            // Returns null when the handler is null, so the buttons then get no listener.
            return this.handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached through a listener returned by setHandler with a non-null handler.
            this.handler.onClick(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops bit 0, but executeBindings treats both bits
                // alike under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
