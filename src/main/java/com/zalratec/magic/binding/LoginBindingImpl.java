package com.zalratec.magic.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.R;
import com.zalratec.magic.activity.LoginActivity;

/**
 * Binds the login layout: only the login text view gets behaviour, a click listener that forwards
 * to the current login handler.
 */
public class LoginBindingImpl extends LoginBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills with the view of
        // that id; slot 0 is the root and slot 1 the login button.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.termsCheck, 4);
        sViewsWithIds.put(R.id.terms, 5);
    }

    /**
     * The root is slot 0 and is kept here because the base class has no field for it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Made on the first non-null handler and reused afterwards.
     */
    private LoginClickListener listener;

    // bit 0: handler changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root, the login button and the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, 
                root, 6, includes, sViewsWithIds));
    }

    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, 
                             View root, 
                             Object[] bindings) {
        // Casts follow the superclass parameter order. Slot 1, the login text, is found by tag
        // because it has no entry in the id map.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (com.zalratec.magic.view.CenterCheckBox) bindings[4]
        );
        // Only the tagged views carry binding tags to clear; the views found by id have none.
        this.loginTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starting with the full-rebind bit set makes the first executeBindings attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the property id that the setter notifies.
        if (variableId == 3) {
            // A value that is not a LoginClickHandler throws ClassCastException here.
            setLoginData((LoginActivity.LoginClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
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
    public void setLoginData(LoginActivity.LoginClickHandler loginData) {
        // The field is written before the flag. A pass that sees the flag reads this value or a
        // later one.
        this.loginData = loginData;
        synchronized(this) {
            // Setting only bit 0 keeps a pending full rebind from being lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are cleared under the lock, so a change made during this pass schedules
            // another one.
            this.dirtyFlags = 0;
        }
        LoginActivity.LoginClickHandler loginDataValue = loginData;
        LoginClickListener loginDataOnClickListener = null;

        // Either bit means the listener must be reapplied; a null handler leaves the listener
        // null, so the login button's click listener is cleared.
        long dirtyFlagsAnd = dirtyFlags & 0x3L;
        if (dirtyFlagsAnd != 0 && loginDataValue != null) {
            // one listener instance is reused across rebinds
            LoginClickListener cachedListener = listener;
            if (cachedListener == null) {
                cachedListener = new LoginClickListener();
                listener = cachedListener;
            }
            // Returns null when the handler is null, so the view never keeps a listener with
            // nothing to forward to.
            loginDataOnClickListener = cachedListener.setLoginClickListener(loginDataValue);
        }

        if ((dirtyFlagsAnd) != 0) {
            // Only the login text gets a listener; the other mapped views are left as the layout
            // made them.
            this.loginTv.setOnClickListener(loginDataOnClickListener);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops bit 0, because a full rebind covers the handler
                // anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity.LoginClickHandler loginClickListener;

        public LoginClickListener setLoginClickListener(LoginActivity.LoginClickHandler loginClickListener) {
            this.loginClickListener = loginClickListener;
            return loginClickListener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Only installed while a handler is set, since setLoginClickListener returns null
            // otherwise.
            this.loginClickListener.onClick(view);
        }
    }
}
