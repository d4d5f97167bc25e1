/*
 * Keeps typed references to the views of a book item layout with a RelativeLayout root. It offers
 * only bind, so the caller inflates the layout and hands over its root. bind looks up ivArrow,
 * ivCover, layoutContent, tvAuther and tvName in order and throws at the first one absent.
 * layoutRoot is not looked up: it is the root itself, so rootView and layoutRoot refer to the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wyz.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  public BookItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RoundedImageView ivCover, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutRoot, @NonNull TextView tvAuthor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // The labelled block turns each failed lookup into a jump to the exception, and id tells that
    // exception which view was missing.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // No lookup happens here, so id stays at R.id.layoutContent and this step can never trigger
      // the missing-view path. It can still throw ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      // The author text view is found under the resource id tvAuther and stored in the field
      // tvAuthor.
      id = R.id.tvAuther;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BookItemBinding((RelativeLayout) rootView, ivArrow, ivCover, layoutContent,
          layoutRoot, tvAuthor, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
