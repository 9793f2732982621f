package com.evtelix.tianyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtelix.miaole.fragment.MineFragmentPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AccountManager;
import com.evtelix.tianyou.model.UserInfo;
import com.evtelix.tianyou.ui.activity.JoinUsActivity;
import com.evtelix.tianyou.ui.activity.VipCenterActivity;
import com.evtelix.tianyou.utils.UriUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的: the signed-in user (tapping signs in while signed out) and the entries to the account pages.
 */
public class MineFragment extends BaseFragment {
    private static final JoinPoint.StaticPart ON_VIEW_CREATED_PART;

    static {
        Factory factory = new Factory("MineFragment.java", MineFragment.class);
        ON_VIEW_CREATED_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated",
                "com.evtelix.tianyou.ui.fragment.MineFragment", "android.view.View:android.os.Bundle",
                "view:savedInstanceState", "", "void"), 46);
    }

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ON_VIEW_CREATED_PART, this, this, view, savedInstanceState);
        try {
            super.onViewCreated(view, savedInstanceState);
            view.findViewById(R.id.ll_mine_user).setOnClickListener(v -> {
                if (AccountManager.getInstance(requireContext()).getAccountInfo() == null) {
                    new LoginSheetFragment().show(getChildFragmentManager(), "login");
                }
            });
            view.findViewById(R.id.tv_mine_join_us).setOnClickListener(v ->
                    startActivity(new Intent(requireContext(), JoinUsActivity.class)));
            view.findViewById(R.id.tv_mine_vip).setOnClickListener(v ->
                    startActivity(new Intent(requireContext(), VipCenterActivity.class)));
            // LoginSheetFragment sets this result on sign-in.
            getChildFragmentManager().setFragmentResultListener("login", getViewLifecycleOwner(),
                    (key, result) -> updateUser(view));
            updateUser(view);
        } finally {
            MineFragmentPlugin.aspectOf().onViewCreated(joinPoint);
        }
    }

    private void updateUser(View view) {
        UserInfo userInfo = AccountManager.getInstance(requireContext()).getAccountInfo();
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        TextView tvUserId = view.findViewById(R.id.tv_user_id);
        if (userInfo == null) {
            tvUserName.setText("未登录");
            tvUserId.setText("点击登录");
        } else {
            ((ImageView) view.findViewById(R.id.iv_user_avatar)).setImageURI(UriUtils.parse(userInfo.getAvatar()));
            tvUserName.setText(userInfo.getNickname());
            tvUserId.setText("ID：" + userInfo.getId());
        }
    }
}
