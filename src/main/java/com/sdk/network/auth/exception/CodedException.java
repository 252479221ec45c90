/*
 * A checked exception taking a code and a message; only the message reaches Exception.
 */
package com.sdk.network.auth.exception;

public class CodedException extends Exception {

    public CodedException(int code, String message) {
        super(message);
    }
}
