// Stand-in: androidx.databinding:viewbinding is not served by the registries here. This is the
// project's own minimal replacement with just what the bindings call.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
