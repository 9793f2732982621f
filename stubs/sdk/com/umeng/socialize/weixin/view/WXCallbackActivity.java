// Stand-in for the Umeng share SDK's WeChat callback activity (no real WeChat service here).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * WeChat would hand its result to this activity; with no WeChat here it just closes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
