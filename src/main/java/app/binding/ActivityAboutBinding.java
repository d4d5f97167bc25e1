/*
 * Keeps typed references to the views of the activity_about layout, so callers reach them as
 * fields instead of looking each one up. You get a binding either from inflate, which builds the
 * layout and passes its root to bind, or by calling bind on a root that is already inflated. bind
 * looks up four child views by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Only when all four are found does it build the binding,
 * using the root itself cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wyz.novel.R;
import com.velvania.app.view.CommTitleBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * This is the root that was passed to bind, cast to LinearLayout. A root of any other type
   * therefore fails with ClassCastException, but only after all four lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivLaunch;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final CommTitleBarView titleBar;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivLaunch,
      @NonNull LinearLayout layoutContent, @NonNull CommTitleBarView titleBar,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLaunch = ivLaunch;
    this.layoutContent = layoutContent;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The root's layout params are built against the
    // parent, while attaching is left to the explicit addView below. With attachToParent true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the failed view's id.
    // The return at the end of the block is the only exit that does not throw.
    missingId: {
      id = R.id.ivLaunch;
      RoundedImageView ivLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunch == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, ivLaunch, layoutContent, titleBar,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
