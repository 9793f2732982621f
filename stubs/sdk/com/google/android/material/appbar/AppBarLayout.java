/*
 * Stand-in for Material Components' AppBarLayout, not the real library: SmartRefreshLayout's
 * DesignUtil refers to it, and the JVM verifier wants the class when a refresh layout attaches.
 * No layout of this app uses it.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
