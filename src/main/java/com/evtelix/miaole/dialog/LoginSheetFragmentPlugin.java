/*
 * Tints the input backgrounds on the login sheet after its onViewCreated runs. Rather than styling
 * the edit texts, the advice tints their parent containers, so the phone and password wrappers get
 * one shared colour. The aspect instance is created once in the static initializer and served by
 * aspectOf.
 */
package com.evtelix.miaole.dialog;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.evtelix.mypets.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LoginSheetFragmentPlugin {
    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.fragment.LoginSheetFragment";
    public static LoginSheetFragmentPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new LoginSheetFragmentPlugin();
    }

    public static LoginSheetFragmentPlugin aspectOf() {
        LoginSheetFragmentPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.dialog.LoginSheetFragmentPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + ".onViewCreated(..))")
    public void onViewCreated(JoinPoint joinPoint) {
        View view = (View) joinPoint.getArgs()[0];
        // Each edit text's parent must be a ViewGroup or the cast fails. Both parents get the same
        // tint, so if the two fields share one parent, the second tint changes nothing.
        ViewGroup layout_edit_phone = (ViewGroup) view.findViewById(R.id.et_login_phone).getParent();
        layout_edit_phone.setBackgroundTintList(ColorStateList.valueOf(0xfff2f2ff));
        ViewGroup layout_edit_password = (ViewGroup) view.findViewById(R.id.et_login_password).getParent();
        layout_edit_password.setBackgroundTintList(ColorStateList.valueOf(0xfff2f2ff));
    }
}
