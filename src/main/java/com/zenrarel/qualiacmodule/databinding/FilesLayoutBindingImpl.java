/*
 * Shows the documents add button only while the view model's observableEdition LiveData holds
 * TRUE. Setting the view model marks bit 0x2. A change in that LiveData reaches onFieldChange as
 * local field 0 and marks bit 0x1. executeBindings reads the view model, registers its LiveData as
 * field 0 and sets the button's visibility. It also runs any pending bindings of the layout
 * inflated from the empty-view stub, so that nested binding updates in the same pass.
 */
package com.zenrarel.qualiacmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrarel.qualiacmodule.BR;
import com.zenrarel.qualiacmodule.R;

public class FilesLayoutBindingImpl extends FilesLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are still mapped by id; each value is that view's index
        // in the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.documents_refresh_view, 2);
        sViewsWithIds.put(R.id.documents_recycler, 3);
        sViewsWithIds.put(R.id.documents_empty_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FilesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: 0 root, 1 add button, 2 refresh layout, 3 recycler, 4 the ViewStub, which is
        // wrapped in a proxy below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, used for the observableEdition LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.zenrarel.qualiacmodule.ui.EmptyRecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Links the stub proxy to this binding so a layout it inflates later can be bound along
        // with it.
        this.documentsEmptyView.setContainingBinding(this);
        this.documentsBtnAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, part of the 0x7 mask.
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
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenrarel.qualiacmodule.viewmodel.EntityDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenrarel.qualiacmodule.viewmodel.EntityDocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view model bit is set here; the LiveData bit 0x1 comes from onFieldChange
            // instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableEdition((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableEdition(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelObservableEdition, int fieldId) {
        // Only a whole-value change counts. Setting bit 0x1 and returning true lets the library
        // schedule a rebind.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenrarel.qualiacmodule.viewmodel.EntityDocumentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelObservableEdition = null;
        java.lang.Boolean viewModelObservableEditionGetValue = null;
        int viewModelObservableEditionViewVISIBLEViewGONE = 0;

        // 0x7 covers the LiveData (0x1), the view model (0x2) and full refresh (0x4), so whichever
        // caused the pass, the edition value is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the LiveData stays null, and so does its value.
                if (viewModel != null) {
                    // read viewModel.observableEdition
                    viewModelObservableEdition = viewModel.getObservableEdition();
                }
                // Observed while a lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelObservableEdition);

                if (viewModelObservableEdition != null) {
                    // read viewModel.observableEdition.getValue()
                    viewModelObservableEditionGetValue = viewModelObservableEdition.getValue();
                }
                // Only Boolean.TRUE shows the button; false, a null value or a missing view model
                // all give GONE.
                viewModelObservableEditionViewVISIBLEViewGONE = ((java.lang.Boolean.TRUE.equals(viewModelObservableEditionGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as the block above, so the visibility written is the one just computed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.documentsBtnAdd.setVisibility(viewModelObservableEditionViewVISIBLEViewGONE);
        }
        // getBinding is null until the stub is inflated into a data-bound layout; after that, its
        // pending bindings run in this same pass.
        if (this.documentsEmptyView.getBinding() != null) {
            executeBindingsOn(this.documentsEmptyView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableEdition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
