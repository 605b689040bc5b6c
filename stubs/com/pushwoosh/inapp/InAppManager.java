/*
 * Stand-in for the Pushwoosh push SDK (not served here): in-app events are only logged.
 */
package com.pushwoosh.inapp;

import android.util.Log;

public class InAppManager {
  private static InAppManager instance;

  public static synchronized InAppManager getInstance() {
    if (instance == null) {
      instance = new InAppManager();
    }
    return instance;
  }

  public void postEvent(String event) {
    Log.d("InAppManager", "postEvent " + event);
  }
}
