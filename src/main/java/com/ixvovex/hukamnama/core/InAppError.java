/*
 * An Error, so unchecked and outside Exception catches, that carries an ErrorReason and can wrap
 * the Throwable that caused it.
 */
package com.ixvovex.hukamnama.core;

public class InAppError extends Error {
    private ErrorReason errorReason;

    public InAppError(ErrorReason errorReason) {
        super();
        this.errorReason = errorReason;
    }

    public InAppError(ErrorReason errorReason, Throwable throwable) {
        super(throwable);
        this.errorReason = errorReason;
    }

    public ErrorReason getErrorReason() {
        return errorReason;
    }
}
