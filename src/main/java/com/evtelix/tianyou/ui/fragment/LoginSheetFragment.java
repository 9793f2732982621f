package com.evtelix.tianyou.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtelix.miaole.dialog.LoginSheetFragmentPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.common.AccountManager;
import com.evtelix.tianyou.network.AccessToken;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录: a sheet at the bottom signing in with phone and password; success sets the "login" result.
 */
public class LoginSheetFragment extends RxDialogFragment {
    private static final JoinPoint.StaticPart ON_VIEW_CREATED_PART;

    static {
        Factory factory = new Factory("LoginSheetFragment.java", LoginSheetFragment.class);
        ON_VIEW_CREATED_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated",
                "com.evtelix.tianyou.ui.fragment.LoginSheetFragment", "android.view.View:android.os.Bundle",
                "view:savedInstanceState", "", "void"), 57);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ON_VIEW_CREATED_PART, this, this, view, savedInstanceState);
        try {
            super.onViewCreated(view, savedInstanceState);
            EditText etPhone = view.findViewById(R.id.et_login_phone);
            EditText etPassword = view.findViewById(R.id.et_login_password);
            view.findViewById(R.id.tv_login).setOnClickListener(v ->
                    login(etPhone.getText().toString().trim(), etPassword.getText().toString()));
        } finally {
            LoginSheetFragmentPlugin.aspectOf().onViewCreated(joinPoint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void login(String phone, String password) {
        if (phone.isEmpty() || password.isEmpty()) {
            ToastUtils.show(requireContext(), phone.isEmpty() ? "请输入手机号" : "请输入密码", Toast.LENGTH_SHORT);
            return;
        }
        ApiService.getInstance().login(phone, password)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    AccessToken.getInstance().save(userInfo.getId(), userInfo.getToken());
                    AccountManager.getInstance(requireContext()).setAccountInfo(userInfo);
                    getParentFragmentManager().setFragmentResult("login", Bundle.EMPTY);
                    dismiss();
                }, e -> ToastUtils.show(requireContext(), ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }
}
