/*
 * Keeps a typed reference to the ViewPager2 of a layout with a LinearLayout root. bind looks it up
 * under R.id.viewPager2 and throws with that resource's name if it is absent. Otherwise it wraps
 * the pager with the root cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.wyz.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // The only lookup uses R.id.viewPager2 even though the field is named viewPager. Being a
    // single view, it throws directly without tracking an id.
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager2);
    if (viewPager == null) {
      throw new NullPointerException(
          "Missing required view with ID: "
              + rootView.getResources().getResourceName(R.id.viewPager2));
    }

    return new ViewPagerBinding((LinearLayout) rootView, viewPager);
  }
}
