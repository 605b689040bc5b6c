/*
 * Reports whether the device currently has a usable network by asking the system connectivity
 * service for its active network. A missing active network counts as offline.
 */
package com.ixvovex.hukamnama.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Reachability {
  public static ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static NetworkInfo getActiveNetworkInfo(Context context) {
    ConnectivityManager conMgr = getConnectivityManager(context);
    return conMgr.getActiveNetworkInfo();
  }

  public static boolean isNetworkingAvailable(Context context) {
    NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
    // The active network must exist, be available and be connected; any null or false step makes
    // the result false.
    return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
  }
}
