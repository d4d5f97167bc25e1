// Stand-in: androidx.databinding:viewbinding is not served by the registries here. This is the
// project's own minimal replacement with just what the bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first child of rootView, searched depth first, whose id is id; rootView itself is not
     * matched. Null when there is none or rootView is not a ViewGroup.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
