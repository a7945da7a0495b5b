/*
 * Gives typed access to the notification screen's views: a list, a progress bar and a
 * swipe-to-refresh container. The included loading overlay is exposed as its own LoadingBinding
 * rather than as a plain view, so code reaches its views through that field, for example
 * loading.wave. All inflate overloads end in the four-argument one, which inflates
 * R.layout.notification_fragment through ViewDataBinding.inflateInternal. bind instead attaches to
 * a root that was inflated from that layout, and both paths cast the result to this type.
 */
package com.quaralia.proxymoferryapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaralia.proxymoferryapp.R;

/**
 * Binding for R.layout.notification_fragment, the notification list, with the loading overlay
 * included.
 */
public abstract class NotificationFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ListView list;
    /**
     * Nested binding for the included overlay. Its root view is reached through loading.getRoot(),
     * not through a field here.
     */
    @NonNull
    public final LoadingBinding loading;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The field parameters are in alphabetical order, and NotificationFragmentBindingImpl passes
     * bindings[] slots in this order.
     */
    protected NotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView list, LoadingBinding loading, ProgressBar pb, SwipeRefreshLayout swipeRefresh) {
        // NotificationFragmentBindingImpl passes 1 for _localFieldCount, because the included
        // loading binding is observed as a local field.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.loading = loading;
        this.pb = pb;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // All inflate paths end here, and the layout id decides which binding class is created.
        return (NotificationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notification_fragment, root, attachToRoot, component);
    }

    public static NotificationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationFragmentBinding bind(@NonNull View view, Object component) {
        // The view must be the root of an inflated R.layout.notification_fragment.
        return (NotificationFragmentBinding)bind(component, view, R.layout.notification_fragment);
    }
}
