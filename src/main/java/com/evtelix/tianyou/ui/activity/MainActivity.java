/*
 * Hosts four main pages in one container, switched by the navigation bar, and asks for agreement
 * to the user agreement and privacy policy before the SDKs start. Pages are created on first
 * selection and then only hidden or shown, so switching back keeps their state.
 */
package com.evtelix.tianyou.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AppContext;
import com.evtelix.tianyou.common.Constants;
import com.evtelix.tianyou.ui.fragment.BookShelfFragment;
import com.evtelix.tianyou.ui.fragment.HomeFragment;
import com.evtelix.tianyou.ui.fragment.MineFragment;
import com.evtelix.tianyou.ui.fragment.WelfareFragment;
import com.evtelix.tianyou.ui.view.MainNavigationBar;

/**
 * 主页: the four pages under the navigation bar, and the consent asked on first launch.
 */
public class MainActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainNavigationBar navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setOnItemSelectListener((item, position) -> showPage(position));
        navigationBar.setCurrentIndex(0);
        // The dialog shows on each launch until the user agrees, since only agreeing stores the
        // flag.
        if (!((AppContext) getApplication()).isAcceptPrivacyPolicy()) {
            showPrivacyDialog();
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every fragment and then showing the target in the same transaction leaves one
        // page visible; operations run in order, so the later show wins for the target.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        Fragment page = getSupportFragmentManager().findFragmentByTag("page" + index);
        if (page == null) {
            // Index 1 is welfare, 2 the shelf and 3 the mine page; 0 and any other index give
            // home.
            page = index == 1 ? new WelfareFragment() : index == 2 ? new BookShelfFragment()
                    : index == 3 ? new MineFragment() : new HomeFragment();
            // The "page" + index tag lets later calls find this fragment instead of creating
            // another.
            transaction.add(R.id.fragment_container, page, "page" + index);
        } else {
            transaction.show(page);
        }
        transaction.commit();
    }

    private void showPrivacyDialog() {
        // Html.fromHtml turns the two anchors into links, which become tappable once
        // LinkMovementMethod is set on the shown dialog's message view.
        String message = "请阅读<a href=\"" + Constants.H5_USER_AGREEMENT + "\">《用户协议》</a>和<a href=\""
                + Constants.H5_PRIVACY_POLICY + "\">《隐私政策》</a>，同意后才启动统计、推送、分享和一键登录服务。";
        // Not cancelable, so back presses and outside taps can't skip the choice; the message view
        // exists only after show(), which is why the movement method is set afterwards.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("用户协议和隐私政策")
                .setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    AppContext appContext = (AppContext) getApplication();
                    appContext.setAcceptPrivacyPolicy(true);
                    appContext.initSDK();
                })
                .setNegativeButton("不同意", (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
