/*
 * Shared test helpers that start and stop the ApiServer, run the Robolectric main looper until a
 * condition holds, and sign in. Signing in calls login synchronously and saves the user's id and
 * token.
 */
package com.evtelix.tianyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtelix.server.ApiServer;
import com.evtelix.tianyou.model.UserInfo;
import com.evtelix.tianyou.network.AccessToken;
import com.evtelix.tianyou.network.ApiService;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Test helpers: the server stand-in, waiting, signing in. */
public final class TestSupport {

    public static void startServer() {
        ApiServer.start();
    }

    public static void stopServer() {
        ApiServer.stop();
    }

    /** Runs the main looper until condition holds; fails after 5 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling before each check lets the main-thread work the condition depends on run.
            // Parking 10 ms between checks leaves background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so one that turns true at the last moment still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Runs the main looper until the latest toast reads text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static UserInfo login(String phone, String password) {
        // blockingFirst waits for the first user emitted and turns a failed login into a thrown
        // exception.
        UserInfo user = ApiService.getInstance().login(phone, password).blockingFirst();
        AccessToken.getInstance().save(user.getId(), user.getToken());
        return user;
    }
}
