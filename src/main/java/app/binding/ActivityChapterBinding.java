/*
 * Keeps typed references to the views of the activity_chapter layout. inflate builds the layout
 * and hands its root to bind. bind looks up ivCover, recyclerView, tvAuthor and tvName in that
 * order and throws, naming the resource, at the first one missing. layoutContent is never looked
 * up by id: bind gives the root view itself, cast to LinearLayout, to both rootView and
 * layoutContent, so the two fields refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wyz.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  /**
   * Refers to the same object as rootView, since bind passes the root for this parameter too.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  public ActivityChapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAuthor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent-based layout params but is not attached by the inflater. The
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // The order of lookups decides which id is reported when several views are absent. For
    // example, if both recyclerView and tvName are missing, only recyclerView is named.
    missingId: {
      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same cast root fills the rootView and layoutContent parameters. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityChapterBinding((LinearLayout) rootView, ivCover, (LinearLayout) rootView,
          recyclerView, tvAuthor, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
