/*
 * Builds the notification screen binding from an inflated tree and keeps the included loading
 * binding in step with it. The overlay arrives in the bindings array as a ready LoadingBinding. It
 * is then registered as a contained binding and observed as local field 0. The lifecycle calls are
 * forwarded: invalidateAll also invalidates loading, hasPendingBindings also asks loading,
 * setLifecycleOwner passes the owner on, and executeBindings runs loading's pass after clearing
 * its own flags. Two dirty flags are tracked: 0x1L when the loading binding reports a change, and
 * 0x2L for a full invalidation.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quaralia.proxymoferryapp.R;

/**
 * Concrete binding for notification_fragment. Its only work is forwarding to the included loading.
 */
public class NotificationFragmentBindingImpl extends NotificationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per bindings slot, 5 in all. Only entry 0, the root,
        // lists any includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root contains one include named loading. It fills slot 1 with a binding for
        // R.layout.loading instead of a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        // The list uses the platform id android.R.id.list rather than an app id, and still gets
        // its own slot.
        sViewsWithIds.put(android.R.id.list, 3);
        sViewsWithIds.put(R.id.pb, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public NotificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: root 0, loading 1, swipe container 2, list 3, progress bar 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observed local field for the loading binding. The slots are
        // reordered into the parent's parameters; for example, the list from slot 3 is passed
        // first.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[3]
            , (com.quaralia.proxymoferryapp.databinding.LoadingBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes loading send its rebind requests through this binding, so its updates run in this
        // binding's pass.
        setContainedBinding(this.loading);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2L for a full invalidation. The loading flag 0x1L is left clear, because
                // loading is invalidated directly right after.
                mDirtyFlags = 0x2L;
        }
        loading.invalidateAll();
        // Schedules this binding's pass, which also covers the contained overlay.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The overlay can have pending work of its own even when this binding's flags are clear.
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding holds its own lifecycle owner, so the owner is handed on here as
        // well.
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the loading binding registered through setContainedBinding.
            case 0 :
                return onChangeLoading((com.quaralia.proxymoferryapp.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.quaralia.proxymoferryapp.databinding.LoadingBinding Loading, int fieldId) {
        // fieldId 0 means any property of the nested binding changed. Only then is flag 0x1L set
        // and true returned, which makes the base class schedule a rebind. Any other field id is
        // ignored.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After this binding's own flags are cleared, the included overlay's pending bindings run
        // in the same pass.
        executeBindingsOn(loading);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
