/*
 * Connects the feedback layout to a FeedbackActivity.FeedbackHandler. setHandler stores the
 * handler and marks the binding dirty; the deferred executeBindings then wraps it in three small
 * adapter objects. One is a click listener shared by the back image and the commit text, and two
 * are after-text-changed watchers for the contact and content fields. A 64-bit dirty mask, guarded
 * by synchronizing on the binding, records what changed between the setter and that rebind.
 */
package com.zalratec.magic.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalratec.magic.activity.FeedbackActivity;

public class FeedbackBindingImpl extends FeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, so the
   * first pass runs even before any handler is set.
   */
  private long dirtyFlags = -1L;

  /**
   * The three wrappers are created lazily on the first pass that has a handler, then reused and
   * only re-pointed at the newest handler.
   */
  private ContactWatcher contactWatcher;

  private ClickHandler clickHandler;

  private ContentWatcher contentWatcher;

  public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots are filled through the layout's tags alone, since no id map is given: 0 is the
    // root, 1 the back image, 2 the content field, 3 the contact field and 4 the commit text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        );
    this.backImage.setTag(null);
    this.commitTv.setTag(null);
    this.contactEdit.setTag(null);
    this.contentEdit.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 3 is the property id that the setter notifies.
    if (variableId == 3) {
      // A value of another type fails this cast with a ClassCastException; any other id returns
      // false, meaning the variable is not handled here.
      setHandler((FeedbackActivity.FeedbackHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
  public void setHandler(@Nullable FeedbackActivity.FeedbackHandler handler) {
    this.handler = handler;
    synchronized(this) {
      // Bit 0 records a handler change; requestRebind below schedules executeBindings rather than
      // running it now.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked block, so a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickHandler handlerOnCommitClickAndr = null;
        FeedbackActivity.FeedbackHandler handler = this.handler;
        ContentWatcher handlerContentChange = null;
        ContactWatcher handlerContactChange = null;

        // Either bit, handler changed or full rebind, triggers the same work. Example: after
        // construction the mask is 0x2 with no handler, so all three locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



            if (handler != null) {
                // read handler::onContentChanged
                if (contentWatcher == null) {
                    contentWatcher = new ContentWatcher();
                }
                // setFeedback returns null for a null handler, but it is only reached here with
                // one, so every wrapper that gets attached points at a handler.
                handlerContentChange = contentWatcher.setFeedback(handler);
                // read handler::handleClick
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                }
                handlerOnCommitClickAndr = clickHandler.setFeedback(handler);
                // read handler::onContactChanged
                if (contactWatcher == null) {
                    contactWatcher = new ContactWatcher();
                }
                handlerContactChange = contactWatcher.setFeedback(handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no handler the listener passed here is null, so neither view keeps a click
            // listener from this binding.
            this.backImage.setOnClickListener(handlerOnCommitClickAndr);
            this.commitTv.setOnClickListener(handlerOnCommitClickAndr);
            // The contact wrapper goes on contactEdit and the content wrapper on contentEdit;
            // swapping them would route each field's text to the wrong handler method.
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, handlerContactChange, null);
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, handlerContentChange, null);
        }
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets rather than ORs the full-rebind bit, since a full pass covers whatever bits were
      // pending.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public static class ContactWatcher implements TextViewBindingAdapter.AfterTextChanged {
    private FeedbackActivity.FeedbackHandler feedback;

    @Override
    public void afterTextChanged(Editable editable) {
      // feedback is non-null whenever this watcher is attached, because executeBindings only calls
      // setFeedback with a handler.
      feedback.onContactChanged(editable);
    }

    public ContactWatcher setFeedback(FeedbackActivity.FeedbackHandler feedback) {
      this.feedback = feedback;
      return (feedback == null) ? null : this;
    }
  }

  public static class ClickHandler implements View.OnClickListener {
    private FeedbackActivity.FeedbackHandler feedback;

    @Override
    public void onClick(View view) {
      feedback.handleClick(view);
    }

    public ClickHandler setFeedback(FeedbackActivity.FeedbackHandler feedback) {
      this.feedback = feedback;
      return (feedback == null) ? null : this;
    }
  }

  public static class ContentWatcher implements TextViewBindingAdapter.AfterTextChanged {
    private FeedbackActivity.FeedbackHandler feedback;

    @Override
    public void afterTextChanged(Editable editable) {
      feedback.onContentChanged(editable);
    }

    public ContentWatcher setFeedback(FeedbackActivity.FeedbackHandler feedback) {
      this.feedback = feedback;
      return (feedback == null) ? null : this;
    }
  }
}
