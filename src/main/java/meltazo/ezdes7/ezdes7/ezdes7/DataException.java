/*
 * Checked error that carries an integer code and a message for failed requests; the one-argument
 * form leaves the code at 0. The text is kept in errorMessage rather than passed to Exception, so
 * getMessage() returns null.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

public final class DataException extends Exception {
    public String errorMessage;
    public int errorCode;

    public DataException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataException(int errorCode, String errorMessage) {
        this(errorMessage);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String toString() {
        return "DataException(errorMessage=" + this.errorMessage + ", errorCode=" + this.errorCode + ")";
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
