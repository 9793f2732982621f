/*
 * Launches the launcher activity against the local ApiServer and accepts the start-up dialog. It
 * then clicks each navigation bar child in turn, lets the page load and saves the whole window as
 * a PNG named by the child's index.
 */
package com.evtelix.tianyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the manifest's launcher with the server stand-in, agrees and writes target/start-page-N.png
 * for each page. Not a test (surefire skips it): mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        var app = RuntimeEnvironment.getApplication();
        var launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER in this package, so the run follows
        // whatever the manifest declares.
        var info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        var activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                launcher.setClassName(info.packageName, info.name)).setup().get();
        // Presses the positive button of the most recent AlertDialog, which must already be
        // showing when setup returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            // A hundred rounds advance the looper's clock by 2 s in 20 ms steps, while each 10 ms
            // real sleep gives background threads time to answer.
            for (int n = 0; n < 100; n++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream does not create
            // target if it is missing.
            try (var out = new FileOutputStream("target/start-page-" + i + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        TestSupport.stopServer();
    }
}
