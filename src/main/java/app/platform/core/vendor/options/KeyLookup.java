/*
 * Option that keeps its own key apart from the name handed to Option, and looks values up with
 * that key through SdkFacade.getStringFromAssets.
 */
package app.platform.core.vendor.options;

import app.client.core.feature.options.Converter;
import app.client.core.feature.options.Option;
import app.client.core.feature.options.Value;
import app.sdk.core.SdkFacade;

public final class KeyLookup<ValueType extends Value<?>> extends Option<ValueType> {

	public final String key;

	public KeyLookup(String key, String name, ValueType defaultValue, Converter<String, ValueType> converter) {
		super(name, defaultValue, converter);
		this.key = key;
	}

	@Override
	public String lookup(String def) {
		return SdkFacade.getStringFromAssets(key, def, null);
	}
}
