/*
 * Lists invited friends through showTextList, one row for each friend, with the nickname on the
 * first line and the id on the second.
 */
package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;

import com.evtelix.tianyou.network.ApiService;

/**
 * 邀请记录: the friends the signed-in user has invited.
 */
public class FriendListActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextList(ApiService.getInstance().getFriends(), friend -> friend.getNickname() + "\nID：" + friend.getId());
    }
}
