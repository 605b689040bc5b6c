/*
 * Stand-in for Firebase Auth (not served here): a signed-in email and password user.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
  private final String uid;
  private final String email;

  FirebaseUser(String uid, String email) {
    this.uid = uid;
    this.email = email;
  }

  public String getUid() {
    return uid;
  }

  public String getEmail() {
    return email;
  }

  @Override
  public String getProviderId() {
    return "password";
  }

  public List<? extends UserInfo> getProviderData() {
    return Collections.singletonList(this);
  }

  /** A signed-in user always gets a fresh token. */
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    return Tasks.forResult(new GetTokenResult());
  }
}
