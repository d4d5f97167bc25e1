/*
 * Converts dp to pixels with the system display density; for example 10 dp at density 2.0 gives
 * 20.0 px.
 */
package com.velvania.app.util;

import android.content.res.Resources;

public final class DensityUtil {

    public static final float dpToPx(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
