/*
 * Gives callers one callback path for write-storage access: true at once, on the caller's thread,
 * when already granted, otherwise the system dialog's answer later.
 */
package com.evtelix.tianyou.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * 运行时权限: answers at once when storage is held, else asks the user and answers with the choice.
 */
public class PermissionSettings {

    public static void checkStoragePermission(ComponentActivity activity, ActivityResultCallback<Boolean> callback) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onActivityResult(true);
        } else {
            // Registering on the registry directly, without a LifecycleOwner, allows the request
            // at any point in the activity's life; "storage" is the launcher's registry key.
            activity.getActivityResultRegistry().register("storage",
                    new ActivityResultContracts.RequestPermission(), callback).launch(permission);
        }
    }
}
