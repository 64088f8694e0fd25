package com.zalratec.fun_puzzle.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.zalratec.fun_puzzle.activity.FunPuzzleActivity;

/**
 * Base for the fun puzzle binding; holds the view references shared by its implementations and the
 * viewModel variable.
 */
public abstract class ActivityFunPuzzleBinding extends ViewDataBinding {
    protected FunPuzzleActivity.ClickHandler viewModel;

    public final ImageView backButton;
    public final RelativeLayout titleLayout;
    public final PhotoView contactField;
    public final ConstraintLayout contentField;
    public final PhotoView photoView;
    public final RecyclerView recyclerView;
    public final ImageView commitButton;
    public final PhotoView photoPreview;
    public final PhotoView photoIcon;

    /**
     * localFieldCount is the number of observable fields tracked by the binding; the subclass
     * passes 0.
     */
    protected ActivityFunPuzzleBinding(Object bindingComponent, View root, int localFieldCount
                                     , ImageView backButton
                                     , RelativeLayout titleLayout
                                     , PhotoView contactField
                                     , ConstraintLayout contentField
                                     , PhotoView photoView
                                     , RecyclerView recyclerView
                                     , ImageView commitButton
                                     , PhotoView photoPreview
                                     , PhotoView photoIcon
                                     , View dividerView
                                     ) {
        // The view arguments are stored after super so subclasses can read them once the base
        // constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.contactField = contactField;
        this.contentField = contentField;
        this.photoView = photoView;
        this.recyclerView = recyclerView;
        this.commitButton = commitButton;
        this.photoPreview = photoPreview;
        // dividerView is accepted but not kept in a field.
        this.photoIcon = photoIcon;
    }

    /**
     * Setter for the viewModel variable.
     * @param viewModel The viewModel to assign to this binding.
     */
    public abstract void setViewModel(FunPuzzleActivity.ClickHandler viewModel);
}
