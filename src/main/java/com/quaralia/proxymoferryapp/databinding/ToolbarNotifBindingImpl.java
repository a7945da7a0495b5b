/*
 * Builds the notifications toolbar binding. It maps the toolbar and the settings button by id and
 * uses the root itself as the background field. invalidateAll, hasPendingBindings and
 * executeBindings manage one dirty flag that marks a full rebind.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;

/**
 * Concrete binding for toolbar_notif; it binds no variables, so it only holds the views.
 */
public class ToolbarNotifBindingImpl extends ToolbarNotifBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the id order: toolbar 1, button 2. The root needs no entry and takes slot
        // 0.
        sViewsWithIds.put(R.id.toolbarObject, 1);
        sViewsWithIds.put(R.id.btnConfig, 2);
    }

    public ToolbarNotifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots: root, toolbar and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarNotifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to the alphabetical parameters: btnConfig from slot 2, toolbarBackground from
        // slot 0, toolbarObject from slot 1. No local fields are observed.
        super(bindingComponent, root, 0
            , (com.quaralia.proxymoferryapp.customstuff.views.FButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's binding marker tag through the typed field, since the root is
        // toolbarBackground.
        this.toolbarBackground.setTag(null);
        // Stores this binding on the root, so the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag, and it means a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Queues the pass rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Set from invalidateAll until the next pass runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
