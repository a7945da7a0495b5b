/*
 * Concrete binding for activity_main: it finds every view of the layout in one pass, hands them to
 * the ActivityMainBinding constructor, and keeps the included layouts capcalera, interstitial and
 * loading in step with itself. sIncludes records which includes sit under which parent slot, and
 * sViewsWithIds maps view ids to slots in the array that mapBindings fills. setVariable handles no
 * variable, so mDirtyFlags records only changes reported by a nested binding or a full
 * invalidation. Each invalidate, pending check, lifecycle owner change and execution is passed on
 * to all three nested bindings.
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

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 19: 0 is the root, 1 is layoutSuperior, 2 to 4 are the included bindings, and
        // 5 to 19 are views found by id. This count must match the 20 given to mapBindings in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The root (slot 0) directly contains the interstitial and loading includes, which go into
        // slots 3 and 4. The strings are the layout names used to match each include.
        sIncludes.setIncludes(0, 
            new String[] {"interstitial", "loading"},
            new int[] {3, 4},
            new int[] {R.layout.interstitial,
                R.layout.loading});
        // capcalera_mainactivity is included inside layoutSuperior (slot 1), so its binding lands
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"capcalera_mainactivity"},
            new int[] {2},
            new int[] {R.layout.capcalera_mainactivity});
        // Each value is the slot that the matching view fills. For example, R.id.recycler ends up
        // in bindings[17], which the private constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutWave, 5);
        sViewsWithIds.put(R.id.wave, 6);
        sViewsWithIds.put(R.id.waveSorra, 7);
        sViewsWithIds.put(R.id.waterWaveSorra, 8);
        sViewsWithIds.put(R.id.textMessage, 9);
        sViewsWithIds.put(R.id.layoutAd, 10);
        sViewsWithIds.put(R.id.ivAd, 11);
        sViewsWithIds.put(R.id.adTitle, 12);
        sViewsWithIds.put(R.id.adDesc, 13);
        sViewsWithIds.put(R.id.adFooter, 14);
        sViewsWithIds.put(R.id.textBottomLine, 15);
        sViewsWithIds.put(R.id.swipeRefresh, 16);
        sViewsWithIds.put(R.id.recycler, 17);
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.message, 19);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * mapBindings walks the root tree once and fills an Object[20] using the two static tables;
     * the private constructor then only casts entries.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass parameter order, not slot order: adDesc comes from
     * bindings[13], adFooter from [14], adTitle from [12]. A wrong index fails with
     * ClassCastException or wires the wrong view. The 3 is the local field count that matches the
     * onFieldChange cases 0 to 2.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[13]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[14]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[12]
            , (com.quaralia.proxymoferryapp.databinding.CapcaleraMainactivityBinding) bindings[2]
            , (com.quaralia.proxymoferryapp.databinding.InterstitialBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.quaralia.proxymoferryapp.databinding.LoadingBinding) bindings[4]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.view.View) bindings[15]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[9]
            , (com.quaralia.proxymoferryapp.customstuff.views.FTextView) bindings[18]
            , (com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave) bindings[8]
            , (com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Registers each include as contained in this binding, so a rebind it requests goes
        // through this binding.
        setContainedBinding(this.capcalera);
        setContainedBinding(this.interstitial);
        // Clears the tag that mapBindings used to find this view, which has no entry in
        // sViewsWithIds.
        this.layoutSuperior.setTag(null);
        setContainedBinding(this.loading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Runs last because invalidateAll dereferences the nested binding fields, which are
        // assigned only by the super call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        capcalera.invalidateAll();
        interstitial.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (capcalera.hasPendingBindings()) {
            return true;
        }
        if (interstitial.hasPendingBindings()) {
            return true;
        }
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
        capcalera.setLifecycleOwner(lifecycleOwner);
        interstitial.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.quaralia.proxymoferryapp.databinding.LoadingBinding) object, fieldId);
            case 1 :
                return onChangeInterstitial((com.quaralia.proxymoferryapp.databinding.InterstitialBinding) object, fieldId);
            case 2 :
                return onChangeCapcalera((com.quaralia.proxymoferryapp.databinding.CapcaleraMainactivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.quaralia.proxymoferryapp.databinding.LoadingBinding Loading, int fieldId) {
        // Only fieldId 0 sets flag 0 (0x1) and returns true to request a rebind; any other fieldId
        // changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInterstitial(com.quaralia.proxymoferryapp.databinding.InterstitialBinding Interstitial, int fieldId) {
        // Same rule as for loading, but sets flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCapcalera(com.quaralia.proxymoferryapp.databinding.CapcaleraMainactivityBinding Capcalera, int fieldId) {
        // Same rule again, setting flag 2 (0x4).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        executeBindingsOn(capcalera);
        executeBindingsOn(interstitial);
        executeBindingsOn(loading);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): interstitial
        flag 2 (0x4L): capcalera
        flag 3 (0x8L): null
    flag mapping end*/
}
