/*
 * Stand-in for Firebase Functions and the project's functions behind it (not served here). The
 * caller is the user signed in to the Firebase Auth stand-in. Functions:
 * saveUserInfo(map) keeps the map as that user's info; deleteUserData() removes it and answers
 * true, or false with no user signed in.
 */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
  private static FirebaseFunctions instance;

  private final Map<String, Map<?, ?>> userInfo = new HashMap<>();

  public static synchronized FirebaseFunctions getInstance() {
    if (instance == null) {
      instance = new FirebaseFunctions();
    }
    return instance;
  }

  public HttpsCallableReference getHttpsCallable(String name) {
    return new HttpsCallableReference(this, name);
  }

  /** What saveUserInfo keeps for a user: the view of the functions' own storage. */
  public Map<?, ?> storedUserInfo(String uid) {
    return userInfo.get(uid);
  }

  Task<HttpsCallableResult> run(String name, Object data) {
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    switch (name) {
      case "saveUserInfo":
        if (user == null || !(data instanceof Map)) {
          return Tasks.forException(new FirebaseException("INVALID_ARGUMENT"));
        }
        userInfo.put(user.getUid(), (Map<?, ?>) data);
        return Tasks.forResult(new HttpsCallableResult(true));
      case "deleteUserData":
        if (user == null) {
          return Tasks.forResult(new HttpsCallableResult(false));
        }
        userInfo.remove(user.getUid());
        return Tasks.forResult(new HttpsCallableResult(true));
      default:
        return Tasks.forException(new FirebaseException("NOT_FOUND"));
    }
  }
}
