/*
 * A checked, coded error. WeChatLoginClient turns it into a -3 login failure carrying its message.
 */
package sdk.account.login.core.exception;

import com.sdk.network.auth.exception.CodedException;

public class UnsupportedLoginTypeException extends CodedException {

    public UnsupportedLoginTypeException(int code, String message) {
        super(code, message);
    }
}
