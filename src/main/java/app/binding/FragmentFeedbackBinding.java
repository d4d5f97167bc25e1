/*
 * Keeps typed references to the views of the fragment_feedback layout: two EditText fields, a
 * title bar and three text views under a LinearLayout root. inflate builds the layout and passes
 * its root to bind. bind runs six lookups in a fixed order and throws at the first missing view,
 * naming its resource. Otherwise it builds the binding with the root cast to LinearLayout. The
 * content field comes from the id et_content, while the other five use camel-case ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wyz.novel.R;
import com.velvania.app.view.CommTitleBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CommTitleBarView titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPhone;

  public FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull CommTitleBarView titleBar, @NonNull TextView tvAction,
      @NonNull TextView tvCount, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from the parent but is attached only by the addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // When a view is missing, id names it for the error message.
    int id;
    // Each id is stored before its lookup, so the exception after the block always names the view
    // whose search failed first.
    missingId: {
      // The content field is read from the id et_content, so the field name and the layout id
      // differ in form.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. A root of a type other than
      // LinearLayout throws ClassCastException here.
      return new FragmentFeedbackBinding((LinearLayout) rootView, etContent, etPhone, titleBar,
          tvAction, tvCount, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
