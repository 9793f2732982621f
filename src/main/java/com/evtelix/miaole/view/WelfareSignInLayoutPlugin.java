/*
 * Restyles the sign-in button of WelfareSignInLayout after each of its constructors finishes,
 * giving it the button_large background. One instance of the aspect is created in the static
 * initializer. aspectOf returns that instance, or throws NoAspectBoundException carrying the saved
 * cause if creating it failed.
 */
package com.evtelix.miaole.view;

import android.view.ViewGroup;
import android.widget.Button;

import com.evtelix.mypets.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class WelfareSignInLayoutPlugin {
    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.view.WelfareSignInLayout";
    public static WelfareSignInLayoutPlugin ajc$perSingletonInstance = null;
    /**
     * Keeps whatever postClinit threw so aspectOf can report why no instance exists; it stays null
     * when creation succeeds.
     */
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new WelfareSignInLayoutPlugin();
    }

    public static WelfareSignInLayoutPlugin aspectOf() {
        WelfareSignInLayoutPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.view.WelfareSignInLayoutPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(com.evtelix.tianyou.ui.view.WelfareSignInLayout.new(..))")
    public void Construction(JoinPoint joinPoint) {
        // The constructor must already have inflated a child with id btn_signin; otherwise
        // findViewById returns null and the next line throws.
        ViewGroup target = (ViewGroup) joinPoint.getThis();
        Button btnSignIn = target.findViewById(R.id.btn_signin);
        btnSignIn.setBackgroundResource(R.drawable.button_large);
    }
}
