/*
 * Wraps the smorphbutton_layout layout: a ConstraintLayout root containing a CardView button, an
 * inner ConstraintLayout, a progress bar and a text view. inflate builds and optionally attaches
 * the root, then bind collects the four children by id and also exposes the root itself as
 * outerConstraint. If a child is not found, bind stops and throws with that child's resource name.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

public final class SmorphbuttonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final ConstraintLayout innerConstraint;

  /**
   * Same instance as rootView; set without a lookup.
   */
  @NonNull
  public final ConstraintLayout outerConstraint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * Private; only bind creates instances, after all lookups succeed.
   */
  private SmorphbuttonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView button,
      @NonNull ConstraintLayout innerConstraint, @NonNull ConstraintLayout outerConstraint,
      @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.innerConstraint = innerConstraint;
    this.outerConstraint = outerConstraint;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always gets the button's own root; adding to the parent
    // happens separately when attachToParent is true.
    View root = inflater.inflate(R.layout.smorphbutton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is button, innerConstraint, progress, text, and the first one not found decides
    // the error; for example, with both progress and text absent, the message names progress.
    missingId: {
      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.innerConstraint;
      ConstraintLayout innerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      // Taken from the root before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before progress and text are checked.
      ConstraintLayout outerConstraint = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SmorphbuttonLayoutBinding((ConstraintLayout) rootView, button, innerConstraint,
          outerConstraint, progress, text);
    }
    // Only the id of the first missing view is reported; later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
