package com.evtelix.tianyou.ui.activity;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/** Base of the app's activities (bindToLifecycle() from RxFragmentActivity). */
public abstract class CommonBaseActivity extends RxFragmentActivity {
}
