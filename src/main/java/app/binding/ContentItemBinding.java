/*
 * Keeps a typed reference to the single text view of a content item layout with a LinearLayout
 * root. Its one bind method looks up R.id.tvContent, throws with the resource name if it is
 * absent, and otherwise wraps the view with the root cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wyz.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  public ContentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // With only one view to find, the exception is thrown directly, and no id variable is tracked.
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
    if (tvContent == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + rootView.getResources().getResourceName(R.id.tvContent));
    }

    return new ContentItemBinding((LinearLayout) rootView, tvContent);
  }
}
