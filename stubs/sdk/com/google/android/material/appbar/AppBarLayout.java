// Stand-in for Material Components' AppBarLayout (not the real library): SmartRefreshLayout refers
// to it and the JVM verifier wants the class; no layout here uses it.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
