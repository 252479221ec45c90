package app.core.main.data.entity;

/**
 * The back end's answer to a submitted VIP order: whether it was taken as paid, and its message.
 */
public final class SubmitResult {
    private final boolean success;
    private final String message;

    public SubmitResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
