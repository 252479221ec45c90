/*
 * Collects click-event fields through chained setters and turns them into a Bundle for
 * BaseEvent.build(). Each setter stores its argument and returns this. toBundle() copies only the
 * fields that are set, each under a key from StringDecoder.decode, and the event carries a fixed
 * request code.
 */
package app.platform.core.vendor.events;

import android.os.Bundle;

import com.google.common.base.Strings;

import framework.core.app.impl.StringDecoder;

public class ClickEventBuilder extends BaseEvent {

	/* String fields */
	public String category;
	public String location;
	public String targetId;
	public String itemId;
	public String screenName;
	public String label;
	public String elementName;
	public String source;

	/* Integer fields */
	public Integer count;
	public Integer position;


	/**
	 * Strings are added only when non-null and non-empty, and Integers only when non-null, so
	 * label "" is left out while count 0 is written as 0.
	 */
	@Override
	public Bundle toBundle() {
		final Bundle bundle = new Bundle();

		if (!Strings.isNullOrEmpty(category)) {
			bundle.putString(StringDecoder.decode(""), category);
		}

		if (!Strings.isNullOrEmpty(location)) {
			bundle.putString(StringDecoder.decode(""), location);
		}

		if (!Strings.isNullOrEmpty(targetId)) {
			bundle.putString(StringDecoder.decode(""), targetId);
		}

		if (!Strings.isNullOrEmpty(itemId)) {
			bundle.putString(StringDecoder.decode(""), itemId);
		}

		if (!Strings.isNullOrEmpty(screenName)) {
			bundle.putString(StringDecoder.decode(""), screenName);
		}

		if (!Strings.isNullOrEmpty(label)) {
			bundle.putString(StringDecoder.decode(""), label);
		}

		if (!Strings.isNullOrEmpty(elementName)) {
			bundle.putString(StringDecoder.decode(""), elementName);
		}

		if (!Strings.isNullOrEmpty(source)) {
			bundle.putString(StringDecoder.decode(""), source);
		}

		// Unboxes count into an int entry; the null check above keeps this from throwing.
		if (count != null) {
			bundle.putInt(StringDecoder.decode(""), count);
		}

		if (position != null) {
			bundle.putInt(StringDecoder.decode(""), position);
		}

		return bundle;
	}

	@Override
	public String getAction() {
		return StringDecoder.decode("");
	}

	@Override
	public int getRequestCode() {
		// Fixed for this class; the built event hands it to the logger together with the bundle.
		return 67240565;
	}

	public ClickEventBuilder setCategory(String category) {
		this.category = category;
		return this;
	}

	public ClickEventBuilder setLocation(String location) {
		this.location = location;
		return this;
	}

	/**
	 * Writes elementName, the same field setMessage writes, so whichever of the two runs last
	 * decides the value.
	 */
	public ClickEventBuilder setAction(String action) {
		this.elementName = action;
		return this;
	}

	public ClickEventBuilder setTargetId(String targetId) {
		this.targetId = targetId;
		return this;
	}

	public ClickEventBuilder setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public ClickEventBuilder setScreenName(String screenName) {
		this.screenName = screenName;
		return this;
	}

	/**
	 * Passing null clears the count so toBundle() omits it.
	 */
	public ClickEventBuilder setCount(Integer count) {
		this.count = count;
		return this;
	}

	public ClickEventBuilder setPosition(Integer position) {
		this.position = position;
		return this;
	}

	public ClickEventBuilder setSource(String source) {
		this.source = source;
		return this;
	}

	public ClickEventBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	/**
	 * Shares elementName with setAction.
	 */
	public ClickEventBuilder setMessage(String elementName) {
		this.elementName = elementName;
		return this;
	}
}
