/*
 * Holds view-event fields and converts them into a Bundle for BaseEvent.build(), with a fixed
 * request code and an action from StringDecoder.decode. Only five fields have chained setters; the
 * rest are public and assigned directly. toBundle() writes each set field under a key from
 * StringDecoder.decode, skipping null or empty strings and null integers.
 */
package app.platform.core.vendor.events;

import android.os.Bundle;

import com.google.common.base.Strings;

import framework.core.app.impl.StringDecoder;

public class ViewEventBuilder extends BaseEvent {

	/* String fields */
	public String section;
	public String rank;
	public String eventKey;
	public String tag;
	public String pageName;
	public String referrer;
	public String sourceName;
	public String subtitle;
	public String viewCategory;
	public String label;
	public String subject;
	public String itemId;
	public String targetId;
	public String extra;
	public String category;
	public String detail;
	/**
	 * timestamp, depth and rank are Strings here, so they are written unchanged with putString and
	 * never parsed as numbers.
	 */
	public String timestamp;
	public String depth;

	/* Integer fields */
	public Integer title;
	public Integer position;
	public Integer count;


	/**
	 * Example: with title 0, pageName "" and itemId "a1", the bundle gets title and itemId, and
	 * the empty pageName is skipped. A fresh Bundle is built on every call.
	 */
	@Override
	public Bundle toBundle() {
		final Bundle bundle = new Bundle();

		if (!Strings.isNullOrEmpty(timestamp)) {
			bundle.putString(StringDecoder.decode(""), timestamp);
		}

		if (!Strings.isNullOrEmpty(detail)) {
			bundle.putString(StringDecoder.decode(""), detail);
		}

		// The null check guards the unboxing of title into an int.
		if (title != null) {
			bundle.putInt(StringDecoder.decode(""), title);
		}

		if (!Strings.isNullOrEmpty(section)) {
			bundle.putString(StringDecoder.decode(""), section);
		}

		if (!Strings.isNullOrEmpty(eventKey)) {
			bundle.putString(StringDecoder.decode(""), eventKey);
		}

		if (!Strings.isNullOrEmpty(rank)) {
			bundle.putString(StringDecoder.decode(""), rank);
		}

		if (!Strings.isNullOrEmpty(tag)) {
			bundle.putString(StringDecoder.decode(""), tag);
		}

		if (!Strings.isNullOrEmpty(pageName)) {
			bundle.putString(StringDecoder.decode(""), pageName);
		}

		// position and count use putInt; a set value of 0 is still written.
		if (position != null) {
			bundle.putInt(StringDecoder.decode(""), position);
		}

		if (count != null) {
			bundle.putInt(StringDecoder.decode(""), count);
		}

		if (!Strings.isNullOrEmpty(referrer)) {
			bundle.putString(StringDecoder.decode(""), referrer);
		}

		if (!Strings.isNullOrEmpty(sourceName)) {
			bundle.putString(StringDecoder.decode(""), sourceName);
		}

		if (!Strings.isNullOrEmpty(subtitle)) {
			bundle.putString(StringDecoder.decode(""), subtitle);
		}

		if (!Strings.isNullOrEmpty(viewCategory)) {
			bundle.putString(StringDecoder.decode(""), viewCategory);
		}

		if (!Strings.isNullOrEmpty(label)) {
			bundle.putString(StringDecoder.decode(""), label);
		}

		if (!Strings.isNullOrEmpty(subject)) {
			bundle.putString(StringDecoder.decode(""), subject);
		}

		if (!Strings.isNullOrEmpty(itemId)) {
			bundle.putString(StringDecoder.decode(""), itemId);
		}

		if (!Strings.isNullOrEmpty(category)) {
			bundle.putString(StringDecoder.decode(""), category);
		}

		if (!Strings.isNullOrEmpty(depth)) {
			bundle.putString(StringDecoder.decode(""), depth);
		}

		if (!Strings.isNullOrEmpty(targetId)) {
			bundle.putString(StringDecoder.decode(""), targetId);
		}

		if (!Strings.isNullOrEmpty(extra)) {
			bundle.putString(StringDecoder.decode(""), extra);
		}

		return bundle;
	}

	@Override
	public int getRequestCode() {
		return 67262581;
	}

	/**
	 * Returns the same decoded action on each call; it doesn't depend on any field.
	 */
	@Override
	public String getAction() {
		return StringDecoder.decode("");
	}

	/**
	 * Like the other setters, stores the value and returns this so calls can be chained before
	 * build().
	 */
	public ViewEventBuilder setViewCategory(String viewCategory) {
		this.viewCategory = viewCategory;
		return this;
	}

	public ViewEventBuilder setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public ViewEventBuilder setTargetId(String targetId) {
		this.targetId = targetId;
		return this;
	}

	public ViewEventBuilder setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}

	public ViewEventBuilder setCategory(String category) {
		this.category = category;
		return this;
	}
}
