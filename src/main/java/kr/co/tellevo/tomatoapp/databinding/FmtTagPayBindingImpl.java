/*
 * Binds the fmt_tag_pay layout to a TagPayViewModel. The view model's isTagging LiveData switches
 * the screen between a ready state and a complete state by setting the visibility of btnCancel,
 * ivTag1 and ivTag2 and by choosing the title text, and a click on btnCancel calls onClickClose.
 * Changes are recorded in mDirtyFlags under the object's lock, with 0x1 for isTagging, 0x2 for a
 * new view model and 0x4 for a full invalidate, and executeBindings consumes them in one pass.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.generated.callback.OnClickListener;

public class FmtTagPayBindingImpl extends FmtTagPayBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 5 and 6 hold views with no binding expression and slots 0 to 4 hold the bound views,
    // so the mapped array needs 7 entries.
    sViewsWithIds.put(R.id.schTopLayout, 5);
    sViewsWithIds.put(R.id.layoutTagImage, 6);
  }

  // listeners
  private final View.OnClickListener mCallback24;

  public FmtTagPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FmtTagPayBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, is reserved for the isTagging LiveData that onFieldChange watches.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The bound views have their tags cleared once they are mapped, and setRootTag ties this
    // binding to the root view.
    this.btnCancel.setTag(null);
    this.ivTag1.setTag(null);
    this.ivTag2.setTag(null);
    this.layoutRoot.setTag(null);
    this.tvTagTitle.setTag(null);
    setRootTag(root);
    // listeners
    mCallback24 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough, because it meets both the 0x7 mask for visibility and text and the
      // 0x4 mask that attaches the cancel listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: setting a new model leaves 0x2, which meets 0x7, so visibility and title are
      // computed again and the LiveData registration moves to the new model, but the listener is
      // not attached again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the slot that executeBindings registers with updateLiveDataRegistration.
        return onChangeViewModelIsTagging((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelIsTagging(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTagging, int fieldId) {
    // Only fieldId 0, the LiveData's value change, marks bit 0x1; any other id reports no change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock, so a change made during this pass schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelIsTaggingTitle = null;
    java.lang.Boolean viewModelIsTaggingGetValue = null;
    boolean viewModelIsTagging = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTagging1 = null;
    int viewModelIsTaggingViewINVISIBLEViewVISIBLE = 0;
    int viewModelIsTaggingViewVISIBLEViewINVISIBLE = 0;
    kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel viewModel = mViewModel;

    // Any of the three bits forces the whole state to be recomputed, because every output depends
    // on the single isTagging value.
    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.isTagging
        viewModelIsTagging1 = viewModel.isTagging;
      }
      // Registration happens even when the view model is null and then passes null, so the slot
      // always follows the current model, including having none.
      updateLiveDataRegistration(0, viewModelIsTagging1);


      // A missing LiveData or a null value leaves viewModelIsTaggingGetValue null, and safeUnbox
      // turns that into false, so the screen shows the ready state.
      if (viewModelIsTagging1 != null) {
        // read viewModel.isTagging.getValue()
        viewModelIsTaggingGetValue = viewModelIsTagging1.getValue();
      }


      // read safeUnbox(viewModel.isTagging.getValue())
      viewModelIsTagging = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTaggingGetValue);
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelIsTagging) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelIsTagging) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }


      // read safeUnbox(viewModel.isTagging.getValue()) ? View.INVISIBLE : View.VISIBLE
      viewModelIsTaggingViewINVISIBLEViewVISIBLE = ((viewModelIsTagging) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
      // read safeUnbox(viewModel.isTagging.getValue()) ? R.string.tpay_title_complete : R.string.tpay_title_ready
      viewModelIsTaggingTitle = ((viewModelIsTagging) ? (tvTagTitle.getResources().getString(R.string.tpay_title_complete)) : (tvTagTitle.getResources().getString(R.string.tpay_title_ready)));
      // read safeUnbox(viewModel.isTagging.getValue()) ? View.VISIBLE : View.INVISIBLE
      viewModelIsTaggingViewVISIBLEViewINVISIBLE = ((viewModelIsTagging) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: when isTagging is true, btnCancel and ivTag1 become INVISIBLE (they keep their
      // space), ivTag2 is shown and the title becomes tpay_title_complete. When it is false or
      // null, the reverse happens and the title is tpay_title_ready.
      this.btnCancel.setVisibility(viewModelIsTaggingViewINVISIBLEViewVISIBLE);
      this.ivTag1.setVisibility(viewModelIsTaggingViewINVISIBLEViewVISIBLE);
      this.ivTag2.setVisibility(viewModelIsTaggingViewVISIBLEViewINVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagTitle, viewModelIsTaggingTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Attached only on a full invalidate, because the listener itself never changes.
      this.btnCancel.setOnClickListener(mCallback24);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel viewModel = mViewModel;

    // mViewModel is read once into a local; a click while no view model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.onClickClose();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
