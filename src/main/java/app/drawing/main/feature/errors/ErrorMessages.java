/*
 * Resolves numeric error codes to localized message strings through the context returned by
 * SdkFacade, using one shared instance.
 */
package app.drawing.main.feature.errors;

import com.calnofen.mindgptcts.R;
import app.sdk.core.SdkFacade;

public final class ErrorMessages {
	public static final ErrorMessages INSTANCE = new ErrorMessages();

	// Maps an error code to its localized message; unknown codes get the generic one.
	public final String getMessage(int code) {
		// Codes 400, 401, 403, 404, 440, 600 and 601 all give the request-rejected message, while
		// 426, 407, 424 and 604 each have their own string.
		if (code == 440) {
			return SdkFacade.getContext().getString(R.string.error_request_rejected);
		} else if (code != 600 && code != 601) {
			if (code == 426) {
				return SdkFacade.getContext().getString(R.string.error_upgrade_required);
			}
			if (code != 604) {
				if (code != 424) {
					switch (code) {
						case 400:
						case 401:
						case 403:
						case 404:
							return SdkFacade.getContext().getString(R.string.error_request_rejected);
						default:
							switch (code) {
								case 407:
									return SdkFacade.getContext().getString(R.string.error_proxy_authentication);
								default:
									switch (code) {
										// Conflict codes are five digits, such as 40901; any other
										// code, for example 405 or 500, falls through every switch
										// to the generic message.
										case 40901:
										case 40907:
											return SdkFacade.getContext().getString(R.string.error_conflict_detail);
										default:
											return SdkFacade.getContext().getString(R.string.error_generic);
									}
							}
					}
				} else {
					return SdkFacade.getContext().getString(R.string.error_failed_dependency);
				}
			} else {
				return SdkFacade.getContext().getString(R.string.error_service);
			}
		} else {
			return SdkFacade.getContext().getString(R.string.error_request_rejected);
		}
	}
}
