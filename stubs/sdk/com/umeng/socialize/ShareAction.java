// Stand-in for the Umeng share SDK (no real share service here): share() reports onStart then
// onResult when a platform and media are set, else onError; keeps the last share for tests.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static SHARE_MEDIA lastPlatform;
    private static UMImage lastMedia;

    private SHARE_MEDIA platform;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (platform == null || media == null) {
            callback.onError(platform, new IllegalStateException("分享平台或内容为空"));
            return;
        }
        lastPlatform = platform;
        lastMedia = media;
        callback.onStart(platform);
        callback.onResult(platform);
    }

    public static SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    public static UMImage getLastMedia() {
        return lastMedia;
    }
}
