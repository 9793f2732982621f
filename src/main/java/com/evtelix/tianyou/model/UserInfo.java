package com.evtelix.tianyou.model;

/** 用户信息; token comes with the sign-in answer only. */
public class UserInfo {
    private String id, nickname, avatar, token;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }
}
