/*
 * Option whose lookup passes its def argument straight to Bridge.openStream with a null second
 * argument and returns the result.
 */
package app.platform.core.vendor.options;

import app.client.core.feature.options.Converter;
import app.client.core.feature.options.Option;
import app.client.core.feature.options.Value;
import sdk.config.api.Bridge;

public final class DefaultLookup<ValueType extends Value<?>> extends Option<ValueType> {

	/**
	 * key, default value and converter all go to Option.
	 */
	public DefaultLookup(String key, ValueType defaultValue, Converter<String,ValueType> converter) {
		super(key, defaultValue, converter);
	}

	@Override
	public String lookup(String def) {
		return Bridge.openStream(def, null);
	}
}
