/*
 * Declares the view references of the puzzle screen's data-binding layout and the ClickHandler
 * variable that a subclass binds to those views. The subclass finds each view in the inflated
 * layout and passes it through the constructor, which keeps it in a final public field.
 * setViewModel is left abstract so the subclass can store the variable and schedule its own
 * rebind.
 */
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
    /**
     * Written by the subclass's setViewModel and read when bindings run. In
     * ActivityFunPuzzleBindingImpl a null value leaves both buttons without a click listener.
     */
    protected FunPuzzleActivity.ClickHandler viewModel;

    public final ImageView backButton;
    public final RelativeLayout templateLayout;
    public final PhotoView bottomRightPhoto;
    public final ConstraintLayout contentField;
    public final PhotoView topLeftPhoto;
    public final RecyclerView recyclerView;
    public final ImageView saveButton;
    public final PhotoView bottomLeftPhoto;
    public final PhotoView topRightPhoto;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields to track;
     * ActivityFunPuzzleBindingImpl passes 0 because it observes none.
     */
    protected ActivityFunPuzzleBinding(Object bindingComponent, View root, int localFieldCount
                                     , ImageView backButton
                                     , RelativeLayout templateLayout
                                     , PhotoView bottomRightPhoto
                                     , ConstraintLayout contentField
                                     , PhotoView topLeftPhoto
                                     , RecyclerView recyclerView
                                     , ImageView saveButton
                                     , PhotoView bottomLeftPhoto
                                     , PhotoView topRightPhoto
                                     , View dividerView
                                     ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.templateLayout = templateLayout;
        this.bottomRightPhoto = bottomRightPhoto;
        this.contentField = contentField;
        this.topLeftPhoto = topLeftPhoto;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.bottomLeftPhoto = bottomLeftPhoto;
        this.topRightPhoto = topRightPhoto;
    }

    /**
     * Setter for the viewModel variable.
     * @param viewModel The viewModel to assign to this binding.
     */
    public abstract void setViewModel(FunPuzzleActivity.ClickHandler viewModel);
}
