package com.elrinix.utils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * View layout helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Layout params that fill the parent both ways. */
    public static RelativeLayout.LayoutParams createLayoutParamsFF() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
