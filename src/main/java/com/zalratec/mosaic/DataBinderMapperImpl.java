/*
 * Connects the data binding runtime to the one layout bound in this package. A layout id plus a
 * root view tagged "layout/activity_mosaic_0" yields an ActivityMosaicBindingImpl, and getLayoutId
 * turns that tag back into the layout id. convertBrIdToString names the two BR ids, and
 * collectDependencies lists three more mappers from the libraries in use. Layout ids first pass
 * through layoutIds, so any id missing from that table yields null.
 */
package com.zalratec.mosaic;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Maps a layout resource id to a local case number for the switch below. SparseIntArray.get
     * returns 0 for a missing key, and callers treat 0 as a layout this mapper does not bind.
     */
    private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(1);

    static {
        layoutIds.put(com.zalratec.mosaic.LayoutIds.ACTIVITY_MOSAIC, 1);
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent componentRoot, android.view.View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // The root tag must equal this exact string. A tagged view with any other tag
                    // throws instead of being bound, and an untagged view has already thrown
                    // above.
                    if("layout/activity_mosaic_0".equals(tag)) {
                        return new com.zalratec.mosaic.databinding.ActivityMosaicBindingImpl(componentRoot, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent componentRoot, android.view.View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Only checks that the first view carries a tag. No case here binds from several views, so
        // a known id either throws or falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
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
        // Reverses the tag check in getDataBinder: that exact tag gives the activity layout id,
        // and any other tag gives 0.
        return "layout/activity_mosaic_0".equals(tag) ? com.zalratec.mosaic.LayoutIds.ACTIVITY_MOSAIC : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case com.zalratec.mosaic.BR._all: return "_all";
            case com.zalratec.mosaic.BR.clickListener: return "clickListener";
            default: return null;
        }
    }

    @Override
    public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        java.util.ArrayList<androidx.databinding.DataBinderMapper>result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.yy.base.DataBinderMapperImpl());
        return result;
    }
}
