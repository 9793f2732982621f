/*
 * Sets up app-wide defaults and, once the user has accepted the privacy policy, starts the
 * third-party SDKs. onCreate first reads the manifest meta-data into mMetaData; the later steps,
 * including the SDK keys read by initSDK, depend on that bundle, so a missing bundle ends startup
 * early. Acceptance is a boolean kept in LocalStorage. setAcceptPrivacyPolicy only records it, so
 * the SDKs start in the current process only if initSDK is also called.
 */
package com.evtelix.tianyou.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.easyads.EasyAds;
import com.easyads.model.EALogLevel;
import com.evtelix.tianyou.BuildConfig;
import com.evtelix.tianyou.ui.activity.ActivityManager;
import com.evtelix.tianyou.ui.view.PullRefreshFooter;
import com.evtelix.tianyou.ui.view.PullRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.plugins.RxJavaPlugins;

public class AppContext extends Application {

    static final String TAG = AppContext.class.getSimpleName();
    private static final String ACCEPT_PRIVACY_POLICY = "accept_privacy_policy";
    /**
     * Manifest meta-data, read once in onCreate; initSDK reads its keys, so it must not run before
     * onCreate has set this.
     */
    private Bundle mMetaData;

    @Override
    public void onCreate() {
        super.onCreate();
        mMetaData = getMetaData();
        // This is null when the package lookup fails or the manifest has no meta-data entries;
        // returning here also skips the Rx error handler, the refresh creators and the lifecycle
        // callbacks below.
        if (mMetaData == null) {
            Log.e(TAG, "读取配置失败");
            return;
        }

        // Sends RxJava errors that reach the global plugin hook to RxErrorHandler.handle instead
        // of the default crash path.
        RxJavaPlugins.setErrorHandler(RxErrorHandler::handle);

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new PullRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new PullRefreshFooter(context));

        // From here on, the ActivityManager singleton receives lifecycle events for every
        // activity.
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());

        // Set EasyAds debug mode.
        EasyAds.setDebug(BuildConfig.DEBUG, EALogLevel.MAX);
        // The stored flag defaults to false, so a fresh install starts no SDKs until acceptance
        // has been saved.
        if (isAcceptPrivacyPolicy()) {
            initSDK();
        }
    }

    public void initSDK() {
        // Runs all SDK setup on a new background thread so onCreate does not wait for it; each
        // call starts another thread.
        new Thread(() -> {
            // 极光登录注册
            JVerificationInterface.setDebugMode(BuildConfig.DEBUG);
            JVerificationInterface.init(this, (code, message) -> {
                // Pre-login is tried only when init reports code 8000; any other result is dropped
                // without logging.
                if (code == 8000) {
                    JVerificationInterface.preLogin(this, 8000, (preCode, preMessage) -> {
                        if (preCode == 7000) {
                            Log.d("JVerificationInterface", "pre login success");
                        } else {
                            Log.d("JVerificationInterface",
                                    "pre login failed: code=" + preCode);
                        }
                    });
                }
            });

            // 友盟初始化
            String umKey = mMetaData.getString("UM_APPKEY", "");
            // Missing keys fall back to empty strings, which are passed to the Umeng calls as they
            // are.
            String umPush = mMetaData.getString("UM_PUSH_SECRET", "");
            UMConfigure.setLogEnabled(BuildConfig.DEBUG);
            UMConfigure.preInit(this, umKey, BuildConfig.CHANNEL);
            UMConfigure.init(this, umKey, BuildConfig.CHANNEL,
                    UMConfigure.DEVICE_TYPE_PHONE, umPush);

            // Umeng 推送
            PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.d(TAG, "push register success");
                }

                @Override
                public void onFailure(String code, String message) {
                    Log.e(TAG, "push register failed: " + code + ", " + message);
                }
            });
            PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            });

            Tencent.setIsPermissionGranted(true);
            // 设置微信的APPID、APPKEY(需要去掉appid_和appkey_)
            PlatformConfig.setWeixin(mMetaData.getString("WX_APPID", "")
                            .replace("appid_", ""),
                    mMetaData.getString("WX_APPKEY", "")
                            .replace("appkey_", ""));
            // Must equal the manifest's FileProvider authority, e.g.
            // "com.evtelix.mypets.fileprovider".
            PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider");
            // 设置QQ的APPID、APPKEY(需要去掉appid_和appkey_)
            PlatformConfig.setQQZone(mMetaData.getString("QQ_APPID", "")
                            .replace("appid_", ""),
                    mMetaData.getString("QQ_APPKEY", "")
                            .replace("appkey_", ""));
            // Uses the same authority string as the WeChat provider, so WeChat, QQ and Weibo all
            // point at one FileProvider.
            PlatformConfig.setQQFileProvider(getPackageName() + ".fileprovider");
            // 设置新浪的APPID、APPKEY(需要去掉appid_和appkey_)
            PlatformConfig.setSinaWeibo(mMetaData.getString("WB_APPID", "")
                            .replace("appid_", ""),
                    mMetaData.getString("WB_APPKEY", "")
                            .replace("appkey_", ""),
                    "http://sns.whalecloud.com");
            PlatformConfig.setSinaFileProvider(getPackageName() + ".fileprovider");
        }).start();
    }

    /**
     * Returns null, after printing the stack trace, if this app's own package cannot be found; a
     * package that is found can still have null meta-data.
     */
    public Bundle getMetaData() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAcceptPrivacyPolicy() {
        LocalStorage lc = LocalStorage.getInstance(this);
        return lc.getBoolean(ACCEPT_PRIVACY_POLICY, false);
    }

    /**
     * Only stores the flag; SDK startup follows in onCreate on a later launch, or wherever initSDK
     * is called.
     */
    public void setAcceptPrivacyPolicy(boolean accept) {
        LocalStorage lc = LocalStorage.getInstance(this);
        lc.putBoolean(ACCEPT_PRIVACY_POLICY, accept);
    }
}
