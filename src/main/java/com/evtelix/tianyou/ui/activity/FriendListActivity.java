package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtelix.tianyou.model.UserInfo;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 邀请记录: the friends the signed-in user has invited.
 */
public class FriendListActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        ApiService.getInstance().getFriends()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friends -> {
                    for (UserInfo friend : friends) {
                        adapter.add(friend.getNickname() + "\nID：" + friend.getId());
                    }
                }, e -> ToastUtils.show(this, ApiService.getErrorMessage(e), 0));
    }
}
