/*
 * A vertical item view that inflates home_type_item_view and shows a title and an icon. Each
 * setter looks up its view by the platform title or icon id on every call instead of keeping a
 * reference.
 */
package com.evtelix.tianyou.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtelix.miaole.view.HomeTypeItemViewPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.utils.UriUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeTypeItemView extends LinearLayout {
    private static final JoinPoint.StaticPart CONSTRUCTOR_JOIN_POINT;

    // Join point handed to the plugin's construction hook
    static {
        Factory factory = new Factory("HomeTypeItemView.java", HomeTypeItemView.class);
        CONSTRUCTOR_JOIN_POINT = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.evtelix.tianyou.ui.view.HomeTypeItemView",
                "android.content.Context", "context", ""), 24);
    }

    public HomeTypeItemView(Context context) {
        super(context);
        JoinPoint joinPoint = Factory.makeJP(CONSTRUCTOR_JOIN_POINT, this, this, context);
        try {
            // The orientation is set before inflating, so the inflated children stack vertically.
            setOrientation(VERTICAL);
            // With attachToRoot set to true, the layout's children are added directly to this
            // LinearLayout.
            LayoutInflater.from(context).inflate(R.layout.home_type_item_view, this, true);
        } finally {
            // The plugin hook runs in finally, so it fires even if inflation throws.
            HomeTypeItemViewPlugin.aspectOf().Construction(joinPoint);
        }
    }

    public void setTitle(String title) {
        ((TextView) findViewById(android.R.id.title)).setText(title);
    }

    public void setIcon(String url) {
        ((ImageView) findViewById(android.R.id.icon)).setImageURI(UriUtils.parse(url));
    }
}
