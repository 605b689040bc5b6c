/*
 * Stand-in for Firebase Auth (a sign-in service, not served here): email and password accounts
 * held in memory for this process. Failures carry Firebase's ERROR_... codes.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Each returned Task is already complete, unlike Firebase Auth, whose calls finish later after a
 * server round trip. Accounts live only in this process's memory.
 */
public class FirebaseAuth {
  private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
  private static FirebaseAuth instance;

  private final Map<String, String> passwords = new HashMap<>();
  private final Map<String, FirebaseUser> users = new HashMap<>();
  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public void signOut() {
    currentUser = null;
  }

  public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    if (!EMAIL.matcher(email).matches()) {
      return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
    if (password.length() < 6) {
      return fail("ERROR_WEAK_PASSWORD", "The given password is invalid.");
    }
    if (users.containsKey(email)) {
      return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.");
    }
    users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email));
    passwords.put(email, password);
    currentUser = users.get(email);
    return Tasks.forResult(new AuthResult());
  }

  public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    if (!EMAIL.matcher(email).matches()) {
      return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
    if (!users.containsKey(email)) {
      return fail("ERROR_USER_NOT_FOUND", "There is no user record for this email.");
    }
    if (!passwords.get(email).equals(password)) {
      return fail("ERROR_WRONG_PASSWORD", "The password is invalid.");
    }
    currentUser = users.get(email);
    return Tasks.forResult(new AuthResult());
  }

  /** No mail leaves this machine: a known, well-formed address succeeds. */
  public Task<Void> sendPasswordResetEmail(String email) {
    if (!EMAIL.matcher(email).matches()) {
      return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
    if (!users.containsKey(email)) {
      return fail("ERROR_USER_NOT_FOUND", "There is no user record for this email.");
    }
    return Tasks.forResult(null);
  }

  private static <T> Task<T> fail(String code, String message) {
    // Each failure is a plain FirebaseAuthException, whereas Firebase Auth throws subclasses such
    // as FirebaseAuthUserCollisionException or FirebaseAuthInvalidCredentialsException.
    return Tasks.forException(new FirebaseAuthException(code, message));
  }
}
