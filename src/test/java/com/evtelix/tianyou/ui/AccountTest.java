/*
 * Drives the account screens under Robolectric against the TestSupport server: sign-in from the
 * Mine page, the card's save and share actions, its menu, and the VIP centre. Most tests sign in
 * by writing a logged-in account straight into AccountManager and only then start the activity.
 * Every click goes through one helper that follows it with a TestSupport.await call.
 */
package com.evtelix.tianyou.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.TestSupport;
import com.evtelix.tianyou.common.AccountManager;
import com.evtelix.tianyou.ui.activity.CouponTicketListActivity;
import com.evtelix.tianyou.ui.activity.FriendListActivity;
import com.evtelix.tianyou.ui.activity.JoinUsActivity;
import com.evtelix.tianyou.ui.activity.VipCenterActivity;
import com.evtelix.tianyou.ui.fragment.MineFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void start() {
        TestSupport.startServer();
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    /**
     * Skips the login sheet: the account returned for these credentials is stored directly, so
     * later screens see a signed-in user.
     */
    private static void signIn() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication())
                .setAccountInfo(TestSupport.login("13800000001", "123456"));
    }

    /**
     * Signs in before setupActivity, so JoinUsActivity is created with an account already stored.
     */
    private static JoinUsActivity openCard() {
        signIn();
        return Robolectric.setupActivity(JoinUsActivity.class);
    }

    /**
     * The await condition is true from the start, so this returns at its first check instead of
     * waiting for a result.
     */
    private static void click(View view) {
        view.performClick();
        TestSupport.await(() -> true);
    }

    /**
     * Builds the screen from the Intent the previous activity actually started, so its extras
     * travel along. It treats the first child of the content view as the list, so the target
     * layout must have an AdapterView at its root.
     */
    private static void awaitList(Activity from, Class<? extends Activity> type, int rows) {
        Activity next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        AdapterView<?> list = (AdapterView<?>) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.await(() -> list.getCount() == rows);
    }

    @Test
    public void signInFromMinePage() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        click(host.findViewById(R.id.ll_mine_user));
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText etPassword = sheet.findViewById(R.id.et_login_password);
        View login = sheet.findViewById(R.id.tv_login);
        // Empty fields are checked in order, phone first and then password, each with its own
        // toast.
        click(login);
        TestSupport.awaitToast("请输入手机号");
        ((EditText) sheet.findViewById(R.id.et_login_phone)).setText("13800000001");
        click(login);
        TestSupport.awaitToast("请输入密码");
        // A wrong password for a known number is refused with a toast, and the same sheet is then
        // used for the next try.
        etPassword.setText("654321");
        click(login);
        TestSupport.awaitToast("手机号或密码错误");

        etPassword.setText("123456");
        click(login);
        // Success shows as the Mine page's ID text, 10001, the same number used in the saved
        // card's file name below.
        TestSupport.await(() -> "ID：10001".equals(((TextView) host.findViewById(R.id.tv_user_id)).getText().toString()));
    }

    @Test
    public void saveCardNeedsPermission() {
        JoinUsActivity activity = openCard();
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/喵乐10001.jpg");
        // The denial is answered through onRequestPermissionsResult with -1,
        // PackageManager.PERMISSION_DENIED, using the request code the activity asked with.
        // Nothing may be written, and File.length reports 0 for a missing file.
        shadowOf(activity.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.tv_save_image));
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertEquals(0, file.length());

        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A folder in the file's place: the write fails and says so.
        file.mkdirs();
        click(activity.findViewById(R.id.tv_save_image));
        TestSupport.awaitToast("保存失败");
        // Deleting the empty folder lets the third click create the file and report success.
        file.delete();
        click(activity.findViewById(R.id.tv_save_image));
        TestSupport.awaitToast("已保存到相册，记得分享给朋友哦");
        assertTrue(file.length() > 0);
    }

    @Test
    public void shareViaFourButtons() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        JoinUsActivity activity = openCard();
        int[] buttons = {R.id.tv_share_wechat, R.id.tv_share_qq, R.id.tv_share_moments, R.id.tv_share_weibo};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA};
        // Buttons and platforms pair by index; after each click, the platform last handed to
        // ShareAction must be the matching one.
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            assertEquals(platforms[i], ShareAction.getLastPlatform());
        }
        TestSupport.awaitToast("已分享到群聊，记得分享给朋友哦");
    }

    @Test
    public void menuOpensFriendList() {
        JoinUsActivity activity = openCard();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_detail));
        awaitList(activity, FriendListActivity.class, 2);
    }

    @Test
    public void vipCentreAndCoupons() {
        signIn();
        VipCenterActivity activity = Robolectric.setupActivity(VipCenterActivity.class);
        RecyclerView packages = activity.findViewById(R.id.rv_ticket_vip);
        TestSupport.await(() -> packages.getAdapter().getItemCount() == 4);
        assertEquals(1, packages.getItemDecorationCount());
        TextView tvTicketInfo = activity.findViewById(R.id.tv_ticket_info);
        // The summary's count of two usable coupons matches the two rows the coupon list must load
        // after the click.
        assertTrue(tvTicketInfo.getText().toString().contains("可用2张"));
        tvTicketInfo.performClick();
        awaitList(activity, CouponTicketListActivity.class, 2);
    }
}
