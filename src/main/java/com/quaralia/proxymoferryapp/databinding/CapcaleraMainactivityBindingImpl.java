/*
 * Finds the header views by id, wires in the included toolbar binding, and forwards lifecycle,
 * invalidation and execution to that toolbar. It observes one local field, the toolbar. A change
 * reported there sets dirty flag 0x1 and leads to executeBindings, which clears the flags and runs
 * the toolbar's bindings. The layout itself has no bound expressions, so clearing the flags and
 * updating the toolbar is all the binding pass does.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quaralia.proxymoferryapp.R;

/**
 * Concrete binding for capcalera_mainactivity. Its only work is forwarding to the included toolbar.
 */
public class CapcaleraMainactivityBindingImpl extends CapcaleraMainactivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots: 0 for the root, 1 for the toolbar include, and 2 to 10 for the
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include named toolbar, found inside the root at slot 0, is bound with
        // R.layout.toolbar into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot; these indices must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgWeather, 2);
        sViewsWithIds.put(R.id.txtTemperature, 3);
        sViewsWithIds.put(R.id.txtWeather, 4);
        sViewsWithIds.put(R.id.txtWind, 5);
        sViewsWithIds.put(R.id.txtWaveHeight, 6);
        sViewsWithIds.put(R.id.txtMorning, 7);
        sViewsWithIds.put(R.id.txtAfternoon, 8);
        sViewsWithIds.put(R.id.txtEvening, 9);
        sViewsWithIds.put(R.id.btnNotifications, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CapcaleraMainactivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CapcaleraMainactivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical field order, not slot order:
        // btnNotifications is slot 10, imgWeather slot 2 and toolbar slot 1. A wrong index would
        // give either a ClassCastException or, between the FTextViews, the wrong view.
        super(bindingComponent, root, 1
            , (com.quaralia.proxymoferryapp.customstuff.views.FButton) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.quaralia.proxymoferryapp.databinding.ToolbarBinding) bindings[1]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[8]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[9]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[7]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[3]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[6]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[4]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must come after the super constructor has assigned the toolbar field, since it registers
        // that field as a contained binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for this layout. Plain assignment drops flag 0x1, but the
                // toolbar is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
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
        // Passed on so the included toolbar observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar, the single observed field counted as 1 in the super
            // call.
            case 0 :
                return onChangeToolbar((com.quaralia.proxymoferryapp.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.quaralia.proxymoferryapp.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, a change to the whole object, sets flag 0x1 and returns true to mark
        // the binding dirty; changes to specific properties return false.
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
        // Runs the toolbar's bindings in the same pass as this one.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
