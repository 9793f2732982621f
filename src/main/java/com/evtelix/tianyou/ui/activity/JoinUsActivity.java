/*
 * Shows the signed-in user's account card image. The user can share it to one of four social
 * platforms or save it to the device's Pictures folder. AccountCardView produces the card bitmap
 * asynchronously and stores it in the bitmap field, which both share and save read. Until it
 * arrives, or when there is no account info, both actions do nothing. Each action first asks for
 * storage permission and proceeds only when granted. Saving writes the file on an io thread and
 * shows its toast back on the main thread.
 */
package com.evtelix.tianyou.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtelix.tianyou.BuildConfig;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AccountManager;
import com.evtelix.tianyou.model.UserInfo;
import com.evtelix.tianyou.network.AccessToken;
import com.evtelix.tianyou.permission.PermissionSettings;
import com.evtelix.tianyou.ui.view.AccountCardView;
import com.evtelix.tianyou.utils.IOUtils;
import com.evtelix.tianyou.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class JoinUsActivity extends CommonBaseActivity {
    @BindView(R.id.iv_account_card)
    ImageView ivAccountCard;

    /**
     * Null until AccountCardView's callback runs. share and save both check it before doing
     * anything.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us);
        ButterKnife.bind(this);

        UserInfo userInfo = AccountManager.getInstance(this).getAccountInfo();
        if (userInfo != null) {
            // The callback keeps the bitmap for later sharing or saving and also displays it.
            new AccountCardView(this).obtainBitmap(userInfo, bitmap -> {
                this.bitmap = bitmap;
                ivAccountCard.setImageBitmap(bitmap);
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.join_us, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the detail action, which opens FriendListActivity. Any other item goes to
        // the superclass.
        if (item.getItemId() == R.id.action_detail) {
            startActivity(new Intent(this, FriendListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_qq, R.id.tv_share_moments, R.id.tv_share_weibo})
    void share(View view) {
        // Stays null for any view id outside the four cases, which turns the method into a no-op.
        SHARE_MEDIA platform = null;
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_share_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.tv_share_moments:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_share_weibo:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        if (platform != null && bitmap != null) {
            // Copied into an effectively final local because the permission lambda cannot capture
            // platform, which the switch reassigns.
            SHARE_MEDIA finalPlatform = platform;
            PermissionSettings.checkStoragePermission(this, granted -> {
                if (granted) {
                    UMImage image = new UMImage(this, bitmap);
                    // Success and error each show a toast; start and cancel are ignored.
                    new ShareAction(this).setPlatform(finalPlatform).withText("我的名片")
                            .withMedia(image).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.show(JoinUsActivity.this, "已分享到群聊，记得分享给朋友哦", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.show(JoinUsActivity.this, "分享失败了，晚点再来试吧", Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    }).share();
                }
            });
        }
    }

    @OnClick(R.id.tv_save_image)
    void save() {
        if (bitmap != null) {
            PermissionSettings.checkStoragePermission(this, granted -> {
                if (granted) {
                    // saveImageToGallery runs on an io scheduler, and the toast is shown on the
                    // main thread. bindToLifecycle ties the subscription to this activity. The
                    // returned path is not used.
                    Observable.fromCallable(() -> saveImageToGallery(bitmap)).compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> ToastUtils.show(JoinUsActivity.this, "已保存到相册，记得分享给朋友哦", Toast.LENGTH_LONG),
                                    e -> ToastUtils.show(JoinUsActivity.this, "保存失败", Toast.LENGTH_LONG));
                }
            });
        }
    }

    /**
     * Writes bmp as a JPEG at quality 100 into Pictures under external storage, then asks the
     * media scanner to index it. Returns the file's absolute path.
     */
    public String saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!appDir.exists()) {
            // mkdir creates only this last directory level, and its result is not checked.
            appDir.mkdir();
        }
        String accountId = AccessToken.getInstance().getAccountId();
        // A null account id becomes empty, so the file name is then just the fixed prefix plus
        // ".jpg".
        if (accountId == null) {
            accountId = "";
        }
        // The name depends only on the account id, so saving again for the same account overwrites
        // the earlier file. For example, id 123 gives the prefix followed by "123.jpg".
        String fileName = String.format(Locale.getDefault(), "%s%s.jpg", BuildConfig.APP_NAME, accountId);
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bmp != null) {
                // A null bmp leaves the opened stream unwritten, so the file ends up empty.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (Exception e) {
            // A failed write stops here, before the scan broadcast, and reaches the caller's error
            // path.
            throw new RuntimeException(e);
        } finally {
            // Closed in finally, so the stream is released whether or not compress succeeded.
            IOUtils.close(fos);
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
        //返回图片所在位置
        return file.getAbsolutePath();
    }
}
