package sdk.account.login.core.exception;

/** A session value could not be built or checked. */
public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }
}
