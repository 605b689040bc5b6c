package com.ixvovex.android.snauthlib;

import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for the backend functions; createInstance must run before saveUserInfo, or
 * saveUserInfo stores nothing.
 */
public class FirebaseManager {
    private static final String TAG = FirebaseManager.class.getSimpleName();
    private static FirebaseFunctions functions;

    public static void createInstance() {
        functions = FirebaseFunctions.getInstance();
    }

    /**
     * Stores the signed-in user's info with this device's name, IP and push registration.
     */
    public static void saveUserInfo() {
        FirebaseUser user = Utils.getFirebaseUser();
        if (user == null || functions == null) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("uid", user.getUid());
        info.put("email", user.getEmail());
        info.put("app", Utils.appIdentifier);
        info.put("device", Utils.getDeviceName());
        info.put("ip", Utils.deviceIP);
        info.put("pushwooshHWID", Utils.pushwooshHWID);
        info.put("pushwooshToken", Utils.pushwooshDeviceToken);
        functions.getHttpsCallable("saveUserInfo").call(info)
                .addOnFailureListener(e -> Log.w(TAG, "saveUserInfo failed", e));
    }
}
