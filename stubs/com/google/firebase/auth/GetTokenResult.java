/*
 * Stand-in for Firebase Auth (not served here): the answer to a token refresh.
 */
package com.google.firebase.auth;

public final class GetTokenResult {
  GetTokenResult() {}
}
