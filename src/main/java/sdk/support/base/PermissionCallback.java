/*
 * A base for permission results: subclasses must handle full grant and denial, while the
 * partial-grant and rationale hooks are optional no-ops.
 */
package sdk.support.base;

public abstract class PermissionCallback {
    // A non-zero value suppresses onAllGranted, and onDeny after onGranted.
    public int resultCode=0;
    public void handleRationale(UnusedMarker marker) {
    }

    public abstract void onAllGranted(String[] permissions);

    public void onGranted(String[] permissions) {
    }

    public abstract void onDeny(String[] permissions);

    public void onShowRationale(UnusedMarker marker) {
    }

    public int getResultCode() {
        return resultCode;
    }
}
