/*
 * Logs authentication events to Firebase Analytics with the signed-in user's id and a provider
 * label. On the two success event types it also has FirebaseManager store the user's info.
 * createInstance must run first: until it has, firebaseAnalytics stays null and eventAuth logs
 * nothing.
 */
package com.ixvovex.android.snauthlib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;

public class AnalyticsManager {
    private static FirebaseAnalytics firebaseAnalytics;
    private static String orientation = "";
    private static String TAG = AnalyticsManager.class.getSimpleName();


    public static void createInstance(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void eventAuth(String type) {
        Log.d(TAG, "eventAuth type: " + type);

        FirebaseUser user = Utils.getFirebaseUser();
        String provider = "";

        // Both checks guard the whole event: with no signed-in user or no analytics instance,
        // nothing is logged or saved.
        if (user != null && firebaseAnalytics != null) {
            // Each profile overwrites provider, so the last entry of getProviderData decides the
            // label. For example, google.com becomes Google and facebook.com becomes Facebook,
            // while any other id is kept as is; an empty list leaves an empty string.
            for (UserInfo profile: user.getProviderData()) {

            // Id of the provider (ex: google.com)
            String providerId = profile.getProviderId();
            switch (providerId){

                case "google.com":
                    provider = "Google";
                    break;

                case "facebook.com":
                    provider = "Facebook";
                    break;

                default:
                    provider = profile.getProviderId();
                    break;
            }
            }

            Bundle bundle = new Bundle();
            bundle.putString("user_id", user.getUid());
            bundle.putString("auth_provider", provider);

            firebaseAnalytics.logEvent(type, bundle);

            //** this will execute only on successful authentication events
            if ("auth_on_login_success".equals(type) || "auth_user_logged_in_on_startup".equals(type)) {
                //** when a user successfully logged in, store the user info
                Log.d(TAG, "Saving user info: " + user.getUid());

                // On every success event createInstance is called immediately before saveUserInfo.
                FirebaseManager.createInstance();
                FirebaseManager.saveUserInfo();
            }
        }
    }
}
