package sdk.net;

/**
 * The outcome of a {@link NetRequest}: code 0 with the parsed answer, or the failure's code.
 */
public final class Result<T> {
    public static final int OK = 0;
    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    public final int code;
    public final T data;

    public Result(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
