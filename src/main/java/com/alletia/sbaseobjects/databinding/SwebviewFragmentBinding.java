/*
 * View binding for the swebview_fragment layout. inflate builds the view tree and bind resolves
 * each required child by id into public final fields, so callers reach the close button, progress
 * bar, swipe container, toolbar, title and URL labels and the WebView without doing their own
 * lookups. The root RelativeLayout is exposed both through getRoot and as layoutWebView.
 * Construction always goes through bind, because the constructor is private.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class SwebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RelativeLayout layoutWebView;

  @NonNull
  public final SProgressBar pbWebProgress;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView txtWebTitle;

  @NonNull
  public final TextView txtWebUrl;

  @NonNull
  public final WebView webview;

  private SwebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull RelativeLayout layoutWebView,
      @NonNull SProgressBar pbWebProgress, @NonNull SwipeRefreshLayout swipe,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarContainer,
      @NonNull TextView txtWebTitle, @NonNull TextView txtWebUrl, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutWebView = layoutWebView;
    this.pbWebProgress = pbWebProgress;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.txtWebTitle = txtWebTitle;
    this.txtWebUrl = txtWebUrl;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.swebview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child id is absent from the inflated tree.
    return bind(root);
  }

  @NonNull
  public static SwebviewFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // layoutWebView is the root view itself rather than a looked-up child, so it needs no id
      // check. A root of any other type throws ClassCastException here.
      RelativeLayout layoutWebView = (RelativeLayout) rootView;

      id = R.id.pbWebProgress;
      SProgressBar pbWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWebProgress == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtWebTitle;
      TextView txtWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWebTitle == null) {
        break missingId;
      }

      id = R.id.txtWebUrl;
      TextView txtWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtWebUrl == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view, so all fields are non-null.
      return new SwebviewFragmentBinding((RelativeLayout) rootView, btnClose, layoutWebView,
          pbWebProgress, swipe, toolbar, toolbarContainer, txtWebTitle, txtWebUrl, webview);
    }
    // Reached only through a break, with id still holding the first id that was not found.
    // getResourceName turns it into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
