/*
 * View binding for a layout whose root is itself a GridView. The same view object is returned by
 * getRoot and exposed as gridViewFromMediaChooser.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class ViewGridLayoutMediaChooserBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView gridViewFromMediaChooser;

  private ViewGridLayoutMediaChooserBinding(@NonNull GridView rootView,
      @NonNull GridView gridViewFromMediaChooser) {
    this.rootView = rootView;
    this.gridViewFromMediaChooser = gridViewFromMediaChooser;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridLayoutMediaChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridLayoutMediaChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_grid_layout_media_chooser, parent, false);
    // When attachToParent is true, parent must be non-null. Inflation uses it only for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridLayoutMediaChooserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the grid is the root. A root of another type throws
    // ClassCastException.
    GridView gridViewFromMediaChooser = (GridView) rootView;

    return new ViewGridLayoutMediaChooserBinding((GridView) rootView, gridViewFromMediaChooser);
  }
}
