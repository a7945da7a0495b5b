/*
 * Wraps the item_grid_imatges layout, a RelativeLayout grid cell holding a checked text view, an
 * image, a mask image, a video image, a progress bar and a selection view. inflate builds the cell
 * from XML, optionally adds it to a parent, and passes it to bind. bind looks up all six children
 * by id in a fixed order and fails on the first one that is absent.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

public final class ItemGridImatgesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkTextViewFromMediaChooserGridItemRowView;

  @NonNull
  public final ImageView imgImatge;

  @NonNull
  public final ImageView imgImatgeMask;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View viewSelected;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ItemGridImatgesBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkTextViewFromMediaChooserGridItemRowView,
      @NonNull ImageView imgImatge, @NonNull ImageView imgImatgeMask, @NonNull ImageView imgVideo,
      @NonNull ProgressBar pbLoading, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.checkTextViewFromMediaChooserGridItemRowView = checkTextViewFromMediaChooserGridItemRowView;
    this.imgImatge = imgImatge;
    this.imgImatgeMask = imgImatgeMask;
    this.imgVideo = imgVideo;
    this.pbLoading = pbLoading;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImatgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to generate layout params for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImatgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: the parent only supplies layout params, and
    // the view is added explicitly, so bind always receives the cell root rather than the parent.
    View root = inflater.inflate(R.layout.item_grid_imatges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImatgesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the id of the first missing view survives the break; for
    // example, if imgImatge is absent, id still equals R.id.imgImatge and its resource name goes
    // into the exception.
    missingId: {
      id = R.id.checkTextViewFromMediaChooserGridItemRowView;
      CheckedTextView checkTextViewFromMediaChooserGridItemRowView = ViewBindings.findChildViewById(rootView, id);
      if (checkTextViewFromMediaChooserGridItemRowView == null) {
        break missingId;
      }

      id = R.id.imgImatge;
      ImageView imgImatge = ViewBindings.findChildViewById(rootView, id);
      if (imgImatge == null) {
        break missingId;
      }

      id = R.id.imgImatgeMask;
      ImageView imgImatgeMask = ViewBindings.findChildViewById(rootView, id);
      if (imgImatgeMask == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; the root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ItemGridImatgesBinding((RelativeLayout) rootView,
          checkTextViewFromMediaChooserGridItemRowView, imgImatge, imgImatgeMask, imgVideo,
          pbLoading, viewSelected);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
