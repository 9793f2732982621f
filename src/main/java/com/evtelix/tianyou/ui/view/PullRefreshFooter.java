package com.evtelix.tianyou.ui.view;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 上拉加载尾: SmartRefreshLayout's classic footer, the default for every refresh layout.
 */
public class PullRefreshFooter extends ClassicsFooter {
    public PullRefreshFooter(Context context) {
        super(context);
    }
}
