/*
 * Keeps typed references to the views of the activity_read layout: a title bar, progress and
 * seek-bar frames, a SeekBar, three text views and a ViewPager2, under a RelativeLayout root.
 * inflate builds the layout and passes the root to bind. bind performs eight lookups in a fixed
 * order and throws at the first missing view, naming its resource. When all eight succeed, it
 * builds the binding with the root cast to RelativeLayout. The viewPager field is filled from the
 * view with id viewPager2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.wyz.novel.R;
import com.velvania.app.view.CommTitleBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final FrameLayout layoutSeekbar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CommTitleBarView titleBar;

  @NonNull
  public final TextView tvContentTest;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  /**
   * Found under R.id.viewPager2, not under an id named viewPager. Renaming either the field or the
   * id changes how the two line up.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityReadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutProgress, @NonNull FrameLayout layoutSeekbar,
      @NonNull SeekBar seekBar, @NonNull CommTitleBarView titleBar,
      @NonNull TextView tvContentTest, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.layoutSeekbar = layoutSeekbar;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvContentTest = tvContentTest;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; actual attachment happens through
    // addView below. That call throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // The lookups run in field order, and each one overwrites id first. For example, if tvCurrent
    // and viewPager2 are both absent, the exception names tvCurrent, because the block is left at
    // that step.
    missingId: {
      id = R.id.layoutProgress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutSeekbar;
      FrameLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContentTest;
      TextView tvContentTest = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTest == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // This is the last check. Passing it means all eight children exist under the root.
      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded, so a wrong root
      // type shows up as ClassCastException rather than as a missing-view error.
      return new ActivityReadBinding((RelativeLayout) rootView, layoutProgress, layoutSeekbar,
          seekBar, titleBar, tvContentTest, tvCurrent, tvDuration, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
