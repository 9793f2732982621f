/*
 * Inherits all WeChat callback handling from WXCallbackActivity and adds nothing.
 */
package com.evtelix.mypets.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
