/*
 * Gives typed access to the views of the activity_main layout through public final fields, so
 * callers do not need to look views up by id. Every inflate overload ends in the four-argument
 * variant, which inflates R.layout.activity_main through ViewDataBinding.inflateInternal. Every
 * bind overload ends in bind(view, component), which wraps a view tree of that same layout that
 * already exists. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The constructor passes its first three arguments to
 * ViewDataBinding and stores the rest, so a concrete subclass must find each view and pass it in
 * parameter order.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.views.FTextView;
import com.quaralia.proxymoferryapp.customstuff.waterwave.WaterWave;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final FTextView adDesc;
    @NonNull
    public final FTextView adFooter;
    @NonNull
    public final FTextView adTitle;
    /**
     * Holds the binding of an included layout, not a single view; the views inside the include are
     * reached through this binding's own fields.
     */
    @NonNull
    public final CapcaleraMainactivityBinding capcalera;
    @NonNull
    public final InterstitialBinding interstitial;
    @NonNull
    public final ImageView ivAd;
    @NonNull
    public final RelativeLayout layoutAd;
    @NonNull
    public final LinearLayout layoutSuperior;
    @NonNull
    public final LinearLayout layoutWave;
    @NonNull
    public final LoadingBinding loading;
    @NonNull
    public final FTextView message;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final View textBottomLine;
    @NonNull
    public final FTextView textMessage;

    @NonNull
    public final FTextView title;
    @NonNull
    public final WaterWave waterWaveSorra;
    @NonNull
    public final WaterWave wave;
    @NonNull
    public final LinearLayout waveSorra;

    /**
     * _localFieldCount tells ViewDataBinding how many observed slots to reserve.
     * ActivityMainBindingImpl passes 3, one slot for each nested binding it listens to.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FTextView adDesc, FTextView adFooter, FTextView adTitle, CapcaleraMainactivityBinding capcalera, InterstitialBinding interstitial, ImageView ivAd, RelativeLayout layoutAd, LinearLayout layoutSuperior, LinearLayout layoutWave, LoadingBinding loading, FTextView message, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, View textBottomLine, FTextView textMessage, FTextView title, WaterWave waterWaveSorra, WaterWave wave, LinearLayout waveSorra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adDesc = adDesc;
        this.adFooter = adFooter;
        this.adTitle = adTitle;
        this.capcalera = capcalera;
        this.interstitial = interstitial;
        this.ivAd = ivAd;
        this.layoutAd = layoutAd;
        this.layoutSuperior = layoutSuperior;
        this.layoutWave = layoutWave;
        this.loading = loading;
        this.message = message;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.textBottomLine = textBottomLine;
        this.textMessage = textMessage;

        this.title = title;
        this.waterWaveSorra = waterWaveSorra;
        this.wave = wave;
        this.waveSorra = waveSorra;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, so a component set globally through DataBindingUtil applies
        // here without the caller passing it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the returned tree is detached; the
        // caller must attach getRoot() itself, for example through setContentView.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
        // parameters, while true also adds the inflated tree to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout id and returns the binding made for it; the type
        // argument performs the cast to ActivityMainBinding.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // The view must be the root of an activity_main tree that is already inflated. The lookup
        // is keyed by R.layout.activity_main, so a view from any other layout does not give this
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
