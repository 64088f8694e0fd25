/*
 * Declares the data binding base for the feedback screen. It exposes a back image, a commit text
 * and two edit fields as final public views, and leaves storing the feedback click handler to a
 * subclass through setHandler.
 */
package com.zalratec.magic.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalratec.magic.activity.FeedbackActivity;

public abstract class FeedbackBinding extends ViewDataBinding {

    /**
     * Protected so the subclass implementing setHandler can keep and read the handler; nothing in
     * this class assigns it.
     */
    protected FeedbackActivity.FeedbackHandler handler;

    public final ImageView backImage;
    public final TextView commitTv;
    public final EditText contactEdit;
    public final EditText contentEdit;

    protected FeedbackBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , TextView commitTv
            , EditText contactEdit
            , EditText contentEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.commitTv = commitTv;
        this.contactEdit = contactEdit;
        this.contentEdit = contentEdit;
    }

    public abstract void setHandler(FeedbackActivity.FeedbackHandler handler);
}
