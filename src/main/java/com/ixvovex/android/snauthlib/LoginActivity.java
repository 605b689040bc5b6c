/*
 * Collects an email and password, checks them locally, then passes them to FirebaseAuth to sign in
 * or to create the account. Both requests report back to onAuthComplete, which either closes the
 * screen or shows the error in the message view. The forgot-password button skips every check and
 * opens ForgotPasswordActivity with the Utils.LAUNCH_FORGOT_PASSWORD request code.
 */
package com.ixvovex.android.snauthlib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;

/**
 * Signs in with email and password, or creates the account. On success it reports
 * "auth_on_login_success", which saves the user's info, and finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mEmailField;
    private EditText mPasswordField;
    private TextView mMessageText;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mEmailField = findViewById(R.id.emailField);
        mPasswordField = findViewById(R.id.passwordField);
        mMessageText = findViewById(R.id.loginMessageText);
        findViewById(R.id.signInButton).setOnClickListener(this);
        findViewById(R.id.createAccountButton).setOnClickListener(this);
        findViewById(R.id.forgotPasswordButton).setOnClickListener(this);

        mAuth = FirebaseAuth.getInstance();
        // The saved user info holds the IP that this lookup finds.
        Utils.getDeviceIP(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Returns before the fields are read, so the forgot-password screen opens even when the
        // fields are empty or invalid.
        if (i == R.id.forgotPasswordButton) {
            startActivityForResult(new Intent(this, ForgotPasswordActivity.class), Utils.LAUNCH_FORGOT_PASSWORD);
            return;
        }
        String email = mEmailField.getText().toString();
        String password = mPasswordField.getText().toString();
        // The email is checked first, so a bad email with an empty password shows only the email
        // error. Neither Firebase call is made until both checks pass.
        if (!Utils.isValidEmail(email)) {
            showMessage(getString(R.string.emailInvalid));
        } else if (password.isEmpty()) {
            showMessage(getString(R.string.passwordRequired));
        } else if (i == R.id.signInButton) {
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this::onAuthComplete);
        } else if (i == R.id.createAccountButton) {
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this::onAuthComplete);
        }
    }

    /**
     * Completion listener for both auth tasks. With no executor given, the listener runs on the
     * main thread, so it can touch views directly.
     */
    private void onAuthComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            AnalyticsManager.eventAuth("auth_on_login_success");
            setResult(RESULT_OK);
            finish();
        } else {
            Exception exception = task.getException();
            // If the failure is not a FirebaseAuthException, or there is no exception, an empty
            // code goes to Utils.getAuthErrorMessage.
            String error = exception instanceof FirebaseAuthException
                    ? ((FirebaseAuthException) exception).getErrorCode() : "";
            showMessage(Utils.getAuthErrorMessage(error));
        }
    }

    /**
     * Sets the text and then makes the view visible. The shown code never hides it again, so the
     * last message stays until it is replaced.
     */
    private void showMessage(String message) {
        mMessageText.setText(message);
        mMessageText.setVisibility(View.VISIBLE);
    }
}
