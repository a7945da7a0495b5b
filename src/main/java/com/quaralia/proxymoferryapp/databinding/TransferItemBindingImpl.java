/*
 * Builds the transfer row binding. It locates the four text views by id and keeps the root
 * LinearLayout in a private field. The rebind cycle is one dirty flag: the constructor's
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;

/**
 * Concrete binding for transfer_item; it binds no variables, so it only holds the views.
 */
public class TransferItemBindingImpl extends TransferItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the ids: departure 1, arrival 2, destination 3, company 4.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.txtDeparture, 1);
        sViewsWithIds.put(R.id.txtArrival, 2);
        sViewsWithIds.put(R.id.txtDestination, 3);
        sViewsWithIds.put(R.id.txtCompany, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TransferItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root plus the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the alphabetical parameters. For example, txtDeparture sits in
        // slot 1 but is passed third, after txtArrival from slot 2 and txtCompany from slot 4, and
        // txtDestination from slot 3 comes last. No local fields are observed.
        super(bindingComponent, root, 0
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[2]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[4]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[1]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding marker tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be looked up from the row.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Defers the pass until later instead of running it in the constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change report triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
