/*
 * Restyles the chapter unlock sheet after its onViewCreated runs. The advice finds the platform's
 * button2 id inside the created view and gives that button white text and a large button
 * background from the app's drawables. The aspect keeps the same single-instance pattern as the
 * other aspects, and aspectOf reports any construction failure.
 */
package com.evtelix.miaole.dialog;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.easyads.core.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ChapterUnlockSheetDialogPlugin {
    private static final String CLASS_NAME = "com.evtelix.tianyou.ui.dialog.ChapterUnlockSheetDialog";
    public static ChapterUnlockSheetDialogPlugin ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new ChapterUnlockSheetDialogPlugin();
    }

    public static ChapterUnlockSheetDialogPlugin aspectOf() {
        ChapterUnlockSheetDialogPlugin plugin = ajc$perSingletonInstance;
        if (plugin != null) {
            return plugin;
        } else {
            throw new NoAspectBoundException("com.evtelix.miaole.dialog.ChapterUnlockSheetDialogPlugin", initFailureCause);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @After("execution(* " + CLASS_NAME + ".onViewCreated(..))")
    public void onViewCreated(JoinPoint joinPoint) {
        // args[0] must be the root view. If it has no button2 descendant, findViewById returns
        // null and the next call throws.
        View view = (View) joinPoint.getArgs()[0];
        Button btn_ticket = view.findViewById(android.R.id.button2);
        btn_ticket.setTextColor(ContextCompat.getColor(view.getContext(), com.easyads.core.R.color.white));
        btn_ticket.setBackgroundResource(com.evtelix.mypets.R.drawable.button_large_3);
    }
}
