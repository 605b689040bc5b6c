/*
 * Stand-in for Firebase Auth (not served here): the result of a sign-in or a new account.
 */
package com.google.firebase.auth;

public final class AuthResult {
  AuthResult() {}
}
