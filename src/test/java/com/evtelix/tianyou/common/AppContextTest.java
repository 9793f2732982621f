/*
 * Checks that UMConfigure and JVerificationInterface stay uninitialized until the user accepts the
 * privacy policy. After consent, initSDK must give each SDK its keys and set the sharing
 * platforms' app ids and file provider authority. The @After hook clears the static SDK state so
 * the next test starts from nothing.
 */
package com.evtelix.tianyou.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @After
    public void resetStandIns() {
        // Stand-in state is static and outlives the test's application.
        UMConfigure.reset();
        JVerificationInterface.reset();
        PlatformConfig.reset();
    }

    @Test
    public void sdksStartOnlyAfterConsent() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // The manifest starts AppContext; on a first start nothing reaches the SDKs.
        assertFalse(app.isAcceptPrivacyPolicy());
        assertFalse(UMConfigure.isInited());
        assertFalse(JVerificationInterface.isInited());

        app.setAcceptPrivacyPolicy(true);
        app.initSDK();
        PlatformConfig.Platform sina = PlatformConfig.getPlatform(SHARE_MEDIA.SINA);
        // Polls every 10 ms for at most 500 rounds, about five seconds, until the SINA platform
        // has a file provider. This keeps the assertions below from racing setup that may still be
        // finishing after initSDK returns.
        for (int i = 0; i < 500 && sina.fileProvider == null; i++) {
            Thread.sleep(10);
        }

        assertTrue(app.isAcceptPrivacyPolicy());
        assertEquals(8000, JVerificationInterface.getLastInitCode());
        assertEquals("5f00000000000000000000a1", UMConfigure.getAppkey());
        assertEquals("pushsecret0000000000000000000001", UMConfigure.getPushSecret());
        PlatformConfig.Platform weixin = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN);
        assertEquals("wx0000000000000001", weixin.appId);
        assertEquals("wxkey000000000000000000001", weixin.appKey);
        // WEIXIN and SINA must share the same file provider authority.
        assertEquals("com.evtelix.mypets.fileprovider", weixin.fileProvider);
        assertEquals("100000001", PlatformConfig.getPlatform(SHARE_MEDIA.QQ).appId);
        assertEquals("2000000001", sina.appId);
        assertEquals("com.evtelix.mypets.fileprovider", sina.fileProvider);
    }
}
