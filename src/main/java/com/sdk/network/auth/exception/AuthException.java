/*
 * A checked exception that carries only a message, for authentication errors.
 */
package com.sdk.network.auth.exception;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }
}
