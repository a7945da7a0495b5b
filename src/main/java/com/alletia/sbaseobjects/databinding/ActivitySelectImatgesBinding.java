/*
 * Wraps the activity_select_imatges layout. The inflate methods build it from XML, and bind finds
 * the one required child, the content_frame_imatges FrameLayout, and keeps it with the
 * RelativeLayout root for typed access.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

public final class ActivitySelectImatgesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrameImatges;

  private ActivitySelectImatgesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrameImatges) {
    this.rootView = rootView;
    this.contentFrameImatges = contentFrameImatges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImatgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImatgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view explicitly; if attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_imatges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImatgesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the missing view's resource
    // id, which the code after the block turns into a name for the exception.
    missingId: {
      id = R.id.content_frame_imatges;
      FrameLayout contentFrameImatges = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameImatges == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySelectImatgesBinding((RelativeLayout) rootView, contentFrameImatges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
