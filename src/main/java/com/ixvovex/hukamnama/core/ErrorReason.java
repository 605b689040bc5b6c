/*
 * Reasons carried by InAppError to say why it was raised.
 */
package com.ixvovex.hukamnama.core;

public enum ErrorReason {
    UNEXPECTED,
    INVALID_HUKAM_DATE
}
