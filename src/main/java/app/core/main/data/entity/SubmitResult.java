package app.core.main.data.entity;

/**
 * The back end's answer to a submitted VIP order: whether it took it, and the answer as it came (for a new order,
 * what its payment needs).
 */
public final class SubmitResult {
    private final boolean success;
    private final String answer;

    public SubmitResult(boolean success, String answer) {
        this.success = success;
        this.answer = answer;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAnswer() {
        return answer;
    }
}
