/*
 * Wraps the smenu_layout layout: a RelativeLayout root with a background ImageView and a
 * ConstraintLayout holding buttons. bind finds the two children by id and stores the root twice,
 * as rootView for getRoot and as the public rootLayout field. A missing child raises
 * NullPointerException naming its resource.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

public final class SmenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private SmenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout buttonsContainer, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an explicit addView, so bind receives the menu root whatever
    // attachToParent is; a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.smenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves id pointing at the missing view; for example, a layout without
    // buttonsContainer reports that id's name in the exception.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // No lookup here: rootLayout is the root view itself, so it cannot be missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new SmenuLayoutBinding((RelativeLayout) rootView, background, buttonsContainer,
          rootLayout);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
