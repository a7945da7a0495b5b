/*
 * Concrete binding for activity_notif: it finds the layout's views in one pass, hands them to
 * ActivityNotifBinding, and keeps the included toolbar binding in step with itself. Its own dirty
 * flags record only a toolbar change (flag 0) or a full invalidation (flag 1), because setVariable
 * handles no variable. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to toolbarInclude.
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

public class ActivityNotifBindingImpl extends ActivityNotifBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is layoutSuperior, 2 is the toolbar include, and 3 to 5 are
        // views found by id. This count must match the 6 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar_notif layout is included inside layoutSuperior (slot 1), and its binding
        // goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_notif"},
            new int[] {2},
            new int[] {R.layout.toolbar_notif});
        // Example: R.id.degradat fills slot 5, which the private constructor casts to View for the
        // degradat field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wave, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.degradat, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityNotifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[6] from the two static tables in a single walk of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order: degradat comes from slot 5, frameLayout
     * from 4, layoutSuperior from 1, toolbarInclude from 2 and wave from 3. The 1 is the local
     * field count for the toolbar.
     */
    private ActivityNotifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaralia.proxymoferryapp.databinding.ToolbarNotifBinding) bindings[2]
            , (com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave) bindings[3]
            );
        // Clears the tags that mapBindings used to find layoutSuperior and the root, neither of
        // which has an id entry.
        this.layoutSuperior.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarInclude);
        // Stores this binding on the root, so bind on the same view returns this instance.
        setRootTag(root);
        // Must follow the super call, because invalidateAll dereferences toolbarInclude.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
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
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((com.quaralia.proxymoferryapp.databinding.ToolbarNotifBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(com.quaralia.proxymoferryapp.databinding.ToolbarNotifBinding ToolbarInclude, int fieldId) {
        // Only fieldId 0 sets flag 0 (0x1) and asks for a rebind; any other field id is ignored.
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
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
