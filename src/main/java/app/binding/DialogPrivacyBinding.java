/*
 * Keeps typed references to the three text views of the dialog_privacy layout under a FrameLayout
 * root. It offers only the three-argument inflate, which builds the layout and passes its root to
 * bind. bind looks up tvAgree, tvDisagree and tvMessage in order, throws with the resource name at
 * the first one missing, and otherwise builds the binding with the root cast to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wyz.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvMessage;

  public DialogPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the other bindings here, there is no single-argument inflate, so callers always state
    // the parent and the attach flag. The flag set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // The first absent view ends the block. For example, if tvDisagree is missing, tvMessage is
    // never searched for.
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all three
      // lookups have passed.
      return new DialogPrivacyBinding((FrameLayout) rootView, tvAgree, tvDisagree, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
