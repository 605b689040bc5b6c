/*
 * Screen that sends a password reset email to an address the user types. A click on the send
 * button validates the address; a valid one disables the button and starts an asynchronous
 * Firebase request. When that request completes, the outcome is shown in the same text view used
 * for validation errors and the button is re-enabled. Because the button stays disabled while a
 * request is in flight, a second reset cannot be started from it until the first one finishes.
 */
package com.ixvovex.android.snauthlib;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ForgotPassword";

    private Button mSendButton;
    private EditText mEmailField;
    private TextView mEmailValidationText;
    private FirebaseAuth mAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        mSendButton = findViewById(R.id.send_password);
        mEmailField = findViewById(R.id.emailAddressField);
        mEmailValidationText = findViewById(R.id.emailFieldValidationText);

        mSendButton.setOnClickListener(this);

        mAuth = FirebaseAuth.getInstance();

    }

    @Override
    public void onClick(View view) {
        // Only the send button is registered with this listener, and the id check stops clicks on
        // any other view from starting a reset.
        int i = view.getId();
        if (i == R.id.send_password)
            validateInput();
    }

    private void validateInput() {

        String email = mEmailField.getText().toString();

        // Empty text and malformed addresses both fail here; they only reveal the validation text
        // and no request is sent.
        if(Utils.isValidEmail(email)) {
            mEmailValidationText.setVisibility(View.INVISIBLE);
            mSendButton.setText("Please Wait...");
            mSendButton.setEnabled(false);
            sendReset(email);
        } else {
            //** we should show validation messages
            mEmailValidationText.setVisibility(View.VISIBLE);

        }
    }

    private void sendReset(String email) {
        mAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                           sendResult(true, getString(R.string.password_reset_text));
                        }

                        // A failure that is not a FirebaseAuthException yields an empty code,
                        // which getAuthErrorMessage maps to its generic unknown-error message.
                        if (!task.isSuccessful()) {
                            Exception exception = task.getException();
                            String error = exception instanceof FirebaseAuthException
                                    ? ((FirebaseAuthException) exception).getErrorCode() : "";
                            String errorResult = Utils.getAuthErrorMessage(error);
                            sendResult(false, errorResult);
                        }
                    }
                });
    }

    /**
     * Replaces the validation hint with the result message, so after a request the same text view
     * shows the outcome, and restores the button's label and enabled state.
     */
    private void sendResult(boolean success, String message) {
        mEmailValidationText.setText(message);
        mEmailValidationText.setVisibility(View.VISIBLE);
        mSendButton.setText("Send");
        mSendButton.setEnabled(true);
    }

}
