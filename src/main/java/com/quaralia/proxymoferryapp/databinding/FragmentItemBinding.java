/*
 * Abstract data-binding class for fragment_item that exposes twelve FTextView fields, filled in by
 * the Impl subclass through the protected constructor. The inflate overloads chain down to
 * ViewDataBinding.inflateInternal with R.layout.fragment_item, and bind wraps an existing view.
 * Overloads without a component argument use DataBindingUtil's default component. Because the
 * class is abstract, callers get an Impl instance from these factories rather than constructing
 * it.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;

/**
 * Binding for R.layout.fragment_item, one departure row.
 */
public abstract class FragmentItemBinding extends ViewDataBinding {

    /**
     * Each field is final and set once, so a binding always refers to the views of the row it was
     * made for.
     */
    @NonNull
    public final FTextView txtArrival;
    @NonNull
    public final FTextView txtBoat;
    @NonNull
    public final FTextView txtCars;
    @NonNull
    public final FTextView txtChild;
    @NonNull
    public final FTextView txtCompany;
    @NonNull
    public final FTextView txtCondition;
    @NonNull
    public final FTextView txtDeparture;
    @NonNull
    public final FTextView txtLowCost;
    @NonNull
    public final FTextView txtNotes;
    @NonNull
    public final FTextView txtPress;
    @NonNull
    public final FTextView txtStatus;
    @NonNull
    public final FTextView txtWifi;

    /**
     * The field parameters are in alphabetical order, and FragmentItemBindingImpl passes bindings[]
     * slots in this order.
     */
    protected FragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FTextView txtArrival, FTextView txtBoat, FTextView txtCars, FTextView txtChild, FTextView txtCompany, FTextView txtCondition, FTextView txtDeparture, FTextView txtLowCost, FTextView txtNotes, FTextView txtPress, FTextView txtStatus, FTextView txtWifi) {
        // The Impl passes 0 observed fields; the layout binds nothing itself, so any text must be
        // set through these fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtArrival = txtArrival;
        this.txtBoat = txtBoat;
        this.txtCars = txtCars;
        this.txtChild = txtChild;
        this.txtCompany = txtCompany;
        this.txtCondition = txtCondition;
        this.txtDeparture = txtDeparture;
        this.txtLowCost = txtLowCost;
        this.txtNotes = txtNotes;
        this.txtPress = txtPress;
        this.txtStatus = txtStatus;
        this.txtWifi = txtWifi;
    }

    @NonNull
    public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    /**
     * Passing the list's parent with attachToRoot false gives the row that parent's layout params
     * without adding it; adding the row is left to whoever holds the parent.
     */
    @NonNull
    public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on inflateInternal producing the binding for fragment_item.
        return (FragmentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item, root, attachToRoot, component);
    }

    public static FragmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentItemBinding bind(@NonNull View view, Object component) {
        // Binds an existing view, which must have been inflated from fragment_item.
        return (FragmentItemBinding)bind(component, view, R.layout.fragment_item);
    }
}
