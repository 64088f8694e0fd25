/*
 * Maps the library's one binding layout, base_activity_article, to ArticleBindingImpl, and names
 * the base-adapters mapper as its dependency so a merged mapper asks that one too. A layout
 * resource id is first turned into a local id through a lookup table; only a known local id with
 * the matching root tag yields a binding, and other layouts get null so another mapper can answer.
 */
package com.yy.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.base.databinding.ArticleBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's binder mapper, as the data-binding compiler writes it: its one layout is the
 * article page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BASEACTIVITYARTICLE = 1;

    /**
     * SparseIntArray.get returns 0 for an absent key, so local ids start at 1 and 0 means the
     * layout is not this module's.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_activity_article, LAYOUT_BASEACTIVITYARTICLE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag names the layout variant; a known layout with no tag or a
            // different tag throws rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_BASEACTIVITYARTICLE) {
                if ("layout/base_activity_article_0".equals(tag)) {
                    return new ArticleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for base_activity_article is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. Past the tag check this method also returns null, so
        // no binding is built from several root views.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The reverse of the tag check: only the exact article tag maps to its layout id, and
        // every other tag gives 0.
        return "layout/base_activity_article_0".equals(tag) ? R.layout.base_activity_article : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the catch-all "_all"; any other id gives null from SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
