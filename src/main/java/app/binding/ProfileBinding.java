/*
 * Keeps typed references to the views of a profile layout: five PropertyView rows, a circular
 * avatar image and a nickname text view, under a LinearLayout root. It offers only bind, so the
 * caller inflates the layout and passes its root. bind looks up the seven children in order and
 * throws at the first one absent, naming its resource. When all are found, it builds the binding
 * with the root cast to LinearLayout. The avatar field is filled from the view with id ivAvatar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wyz.novel.R;
import com.velvania.app.view.PropertyView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PropertyView barAbout;

  @NonNull
  public final PropertyView barFeedback;

  @NonNull
  public final PropertyView barProtocolPrivate;

  @NonNull
  public final PropertyView barProtocolUser;

  @NonNull
  public final PropertyView barVersion;

  /**
   * Filled from the view with id ivAvatar; the field name and the id differ.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView tvNickName;

  public ProfileBinding(@NonNull LinearLayout rootView, @NonNull PropertyView barAbout,
      @NonNull PropertyView barFeedback, @NonNull PropertyView barProtocolPrivate,
      @NonNull PropertyView barProtocolUser, @NonNull PropertyView barVersion,
      @NonNull CircleImageView avatar, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.barAbout = barAbout;
    this.barFeedback = barFeedback;
    this.barProtocolPrivate = barProtocolPrivate;
    this.barProtocolUser = barProtocolUser;
    this.barVersion = barVersion;
    this.avatar = avatar;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // The lookups follow the field order, and each one sets id before searching. For example, if
    // barVersion and tvNickName are both missing, the exception names barVersion.
    missingId: {
      id = R.id.barAbout;
      PropertyView barAbout = ViewBindings.findChildViewById(rootView, id);
      if (barAbout == null) {
        break missingId;
      }

      id = R.id.barFeedback;
      PropertyView barFeedback = ViewBindings.findChildViewById(rootView, id);
      if (barFeedback == null) {
        break missingId;
      }

      id = R.id.barProtocolPrivate;
      PropertyView barProtocolPrivate = ViewBindings.findChildViewById(rootView, id);
      if (barProtocolPrivate == null) {
        break missingId;
      }

      id = R.id.barProtocolUser;
      PropertyView barProtocolUser = ViewBindings.findChildViewById(rootView, id);
      if (barProtocolUser == null) {
        break missingId;
      }

      id = R.id.barVersion;
      PropertyView barVersion = ViewBindings.findChildViewById(rootView, id);
      if (barVersion == null) {
        break missingId;
      }

      // A view with this id that is not a CircleImageView would fail at this assignment rather
      // than report as missing.
      id = R.id.ivAvatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all seven children were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProfileBinding((LinearLayout) rootView, barAbout, barFeedback, barProtocolPrivate,
          barProtocolUser, barVersion, avatar, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
