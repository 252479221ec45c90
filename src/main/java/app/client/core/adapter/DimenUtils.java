/*
 * Converts dp to pixels with the app context's density, rounding to nearest.
 */
package app.client.core.adapter;

import app.sdk.core.SdkFacade;

public final class DimenUtils {
    public static final int dpToPx(int dp) {
        return (int) (SdkFacade.getContext().getResources().getDisplayMetrics().density * dp + 0.5F);
    }
}
