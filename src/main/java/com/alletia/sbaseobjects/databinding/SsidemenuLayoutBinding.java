/*
 * Wraps the ssidemenu_layout layout, a ConstraintLayout root with a menu area, a content area and
 * two views named as opener and closer of the fragment content. inflate builds the tree and
 * optionally adds it to a parent, and bind then looks up seven children by id in a fixed order,
 * exposing the root itself as constraint. A missing child stops the lookups and raises
 * NullPointerException naming that child's resource.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.sbaseobjects.R;

public final class SsidemenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView contentBackgroundImageView;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout fragmentContent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View fragmentContentCloser;

  /**
   * Also a plain View; bind requires it to exist just like the typed children.
   */
  @NonNull
  public final View fragmentContentOpener;

  @NonNull
  public final LinearLayout menuContent;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as constraint.
   */
  private SsidemenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView contentBackgroundImageView,
      @NonNull CardView contentCard, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout fragmentContent, @NonNull View fragmentContentCloser,
      @NonNull View fragmentContentOpener, @NonNull LinearLayout menuContent) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.contentBackgroundImageView = contentBackgroundImageView;
    this.contentCard = contentCard;
    this.contentFrame = contentFrame;
    this.fragmentContent = fragmentContent;
    this.fragmentContentCloser = fragmentContentCloser;
    this.fragmentContentOpener = fragmentContentOpener;
    this.menuContent = menuContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an optional addView, so the binding wraps the side menu root,
    // never the parent.
    View root = inflater.inflate(R.layout.ssidemenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsidemenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // even if every child exists.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // The lookups below run in this order; for example, with contentFrame absent, id is left at
      // R.id.contentFrame and the four lookups after it never run.
      id = R.id.contentBackgroundImageView;
      ImageView contentBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      LinearLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.fragmentContentCloser;
      View fragmentContentCloser = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentCloser == null) {
        break missingId;
      }

      id = R.id.fragmentContentOpener;
      View fragmentContentOpener = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentOpener == null) {
        break missingId;
      }

      id = R.id.menuContent;
      LinearLayout menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      // Reached only once all seven lookups are non-null, matching the @NonNull fields.
      return new SsidemenuLayoutBinding((ConstraintLayout) rootView, constraint,
          contentBackgroundImageView, contentCard, contentFrame, fragmentContent,
          fragmentContentCloser, fragmentContentOpener, menuContent);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not known to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
