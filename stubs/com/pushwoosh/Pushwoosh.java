/*
 * Stand-in for the Pushwoosh push SDK (version 6 is not served here): registration answers at
 * once with this install's HWID and a push token; no push server is reached.
 */
package com.pushwoosh;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

import java.util.UUID;

public class Pushwoosh {
  private static Pushwoosh instance;

  private final String hwid = UUID.randomUUID().toString();
  private String pushToken = "";

  public static synchronized Pushwoosh getInstance() {
    if (instance == null) {
      instance = new Pushwoosh();
    }
    return instance;
  }

  public void registerForPushNotifications(Callback<String> callback) {
    pushToken = UUID.randomUUID().toString().replace("-", "");
    callback.process(new Result<>(pushToken));
  }

  public String getHwid() {
    return hwid;
  }

  public String getPushToken() {
    return pushToken;
  }
}
