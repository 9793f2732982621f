// Stand-in for the Umeng share SDK (no real share service here): keeps each platform's keys and
// file provider for tests (synchronized: the app sets them on a worker thread).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static class Platform {
        public String appId;
        public String appKey;
        public String fileProvider;
    }

    public static synchronized void setWeixin(String appId, String appKey) {
        setKeys(SHARE_MEDIA.WEIXIN, appId, appKey);
    }

    public static synchronized void setWXFileProvider(String authority) {
        getPlatform(SHARE_MEDIA.WEIXIN).fileProvider = authority;
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        setKeys(SHARE_MEDIA.QQ, appId, appKey);
    }

    public static synchronized void setQQFileProvider(String authority) {
        getPlatform(SHARE_MEDIA.QQ).fileProvider = authority;
    }

    /**
     * redirectUrl is ignored in this stub, whereas Umeng's PlatformConfig keeps it with the Sina
     * keys.
     */
    public static synchronized void setSinaWeibo(String appId, String appKey, String redirectUrl) {
        setKeys(SHARE_MEDIA.SINA, appId, appKey);
    }

    public static synchronized void setSinaFileProvider(String authority) {
        getPlatform(SHARE_MEDIA.SINA).fileProvider = authority;
    }

    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        return CONFIGS.computeIfAbsent(media, m -> new Platform());
    }

    public static synchronized void reset() {
        CONFIGS.clear();
    }

    private static void setKeys(SHARE_MEDIA media, String appId, String appKey) {
        Platform platform = getPlatform(media);
        platform.appId = appId;
        platform.appKey = appKey;
    }
}
