package com.evtelix.tianyou.ui.view;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新头: SmartRefreshLayout's classic header, the default for every refresh layout.
 */
public class PullRefreshHeader extends ClassicsHeader {
    public PullRefreshHeader(Context context) {
        super(context);
    }
}
