package com.evtelix.tianyou.ui.fragment;

import com.trello.rxlifecycle3.components.support.RxFragment;

/** Base of the app's fragments: the view comes from layoutId; bindToLifecycle() from RxFragment. */
public abstract class BaseFragment extends RxFragment {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }
}
