/*
 * Concrete binding for the article layout. A static table maps three view ids to slots,
 * mapBindings fills an array of those views from the root, and the constructor hands slots 1 to 3
 * to the base class and keeps slot 0 as the root layout. The layout has no variables or observed
 * fields, so binding only clears a single dirty flag.
 */
package com.yy.base.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.base.ViewResIds;

public class ArticleBindingImpl extends com.yy.base.databinding.ArticleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Slot numbers are the bindings array indices read in the constructor; index 0 is read as
        // the root layout.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(ViewResIds.articleTitleBar, 1);
        viewIdMap.put(ViewResIds.articleLabel, 2);
        viewIdMap.put(ViewResIds.articleWebView, 3);
    }

    public ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the bindings array size: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2]
        , (android.webkit.WebView) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag tags the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                // A nonzero flag means executeBindings has not run since the last invalidation.
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // With no expressions to evaluate, executing only clears the pending flag.
                dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0 is the only flag in use.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        boolean variableSet = true;
        // Returns true for every id and ignores the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }
}
