/*
 * Static helpers for the auth library: email validation, readable messages for Firebase auth error
 * codes, a persisted first-launch flag, and wrappers around the current FirebaseAuth user. It also
 * builds a formatted device name and runs a one-shot lookup of the device's public IP. The public
 * static fields are global mutable configuration and state, and getDeviceIP writes deviceIP
 * asynchronously, so readers see the default until a lookup succeeds.
 */
package com.ixvovex.android.snauthlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class Utils {

    public static final int LAUNCH_CREATE_ACCOUNT = 1300;
    public static final int LAUNCH_SIGN_IN = 1301;
    public static final int LAUNCH_FORGOT_PASSWORD = 1302;


    public static String appIdentifier = "demo";
    public static String defaultWebClientId = "";
    public static String pushwooshDeviceToken = "";
    public static String pushwooshHWID = "";
    public static String deviceIP = "0.0.0.0";
    public static String deviceIPLookupUrl = "https://api.ipify.org";


    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Maps a Firebase auth error code to a message for the user; any code not listed, including
     * the empty string, gets the generic unknown-error text. A switch on a String throws
     * NullPointerException for null, so callers must pass a non-null code.
     */
    public static String getAuthErrorMessage(String error) {
        String outputMessage = "";

        switch (error) {

            case "ERROR_WRONG_PASSWORD":
                outputMessage = "Your password is incorrect. Please try again or use 'Forgot password' to reset your password.";
                break;

            case "ERROR_USER_DISABLED":
                outputMessage = "Your account has been disabled. Please contact support.";
                break;


            case "ERROR_USER_NOT_FOUND":
                outputMessage = "Account not found for the specified user. Please check and try again.";
                break;

            case "ERROR_CUSTOM_TOKEN_MISMATCH":
                outputMessage = "The custom token corresponds to a different audience.";
                break;

            case "ERROR_INVALID_CUSTOM_TOKEN":
                outputMessage = "The custom token format is incorrect. Please check the documentation.";
                break;

            case "ERROR_INVALID_CREDENTIAL":
                outputMessage = "The supplied auth credential is malformed or has expired.";
                break;

            case "ERROR_INVALID_EMAIL":
                outputMessage = "Please enter a valid email.";
                break;

            case "ERROR_INVALID_USER_TOKEN":
                outputMessage = "The user's credential is no longer valid. The user must sign in again.";
                break;

            case "ERROR_OPERATION_NOT_ALLOWED":
                outputMessage = "This operation is not allowed. You must enable this service in the console.";
                break;

            case "ERROR_WEAK_PASSWORD":
                outputMessage = "Your password is too weak. The password must be 6 characters long or more.";
                break;

            case "ERROR_CREDENTIAL_ALREADY_IN_USE":
                outputMessage = "This credential is already associated with a different user account.";
                break;

            case "ERROR_EMAIL_ALREADY_IN_USE":
                outputMessage = "The email address is already in use by another account.";
                break;

            case "ERROR_REQUIRES_RECENT_LOGIN":
                outputMessage = "This operation is sensitive and requires recent authentication. Log in again before retrying this request.";
                break;

            case "ERROR_USER_MISMATCH":
                outputMessage = "The supplied credentials do not correspond to the previously signed in user.";
                break;

            case "ERROR_USER_TOKEN_EXPIRED":
                outputMessage = "The user's credential is no longer valid. The user must sign in again.";
                break;

            case "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL":
                outputMessage = "An account already exists with the same email address but different sign-in credentials. Sign in using a provider associated with this email address.";
                break;


            default:
                outputMessage = "Unknown error occurred.";
                break;
        }
        return outputMessage;
    }

    public static boolean isFirstLaunch(Context context){
        // Returns true only the first time it is called after install
        SharedPreferences mPreferences = context.getSharedPreferences("com.ixvovex.android.snauthlib", Context.MODE_PRIVATE);
               // The flag defaults to true when absent. commit writes synchronously, so false is
               // stored before true is returned, and any later call returns false.
               if(mPreferences.getBoolean("firstrun", true)) {
                   mPreferences.edit().putBoolean("firstrun", false).commit();
                   return true;
               } else{
                   return false;
               }
    }

    /**
     * Same result as getFirebaseUser() != null.
     */
    public static boolean isLoggedIn(){
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            return true;

        return false;
    }

    /**
     * Forces a new ID token with getIdToken(true). The completion listener reports
     * task.isSuccessful() to onSuccess, and the failure listener passes the exception to
     * onFailure. With no signed-in user neither callback is invoked, so callers must not wait on
     * it in that case.
     */
    public static void refreshFirebaseToken(final JavaCallBack<Boolean> callback){

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.getIdToken(true)
                    .addOnCompleteListener(task -> callback.onSuccess(task.isSuccessful()))
                    .addOnFailureListener(callback::onFailure);
        }
    }
    public static FirebaseUser getFirebaseUser(){
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static void signOut(){
       FirebaseAuth.getInstance().signOut();
    }

    /**
     * Avoids repeating the brand when the model already begins with it. Manufacturer acme with
     * model acme x1 gives Acme X1, and acme with model Z2 gives Acme Z2; the prefix test is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and copies every other
     * character unchanged. Non-letters do not use up the pending capital, so 1plus becomes 1Plus;
     * null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * Creates a fresh Volley queue per call and sends one GET to deviceIPLookupUrl, storing the
     * whole response body as deviceIP. Both listeners stop the queue once this single request
     * ends, and on error deviceIP keeps its previous value. The result arrives after this method
     * has returned.
     */
    public static void getDeviceIP(Context context){
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = deviceIPLookupUrl;

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        deviceIP = response;
                        queue.stop();
                        System.out.println("My current IP address is "+deviceIP);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                queue.stop();
            }
        });
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }
}
