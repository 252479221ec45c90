/*
 * Gathers general event fields, set either through chained setters or directly on the public
 * fields, and turns them into a Bundle for BaseEvent.build(). toBundle() writes strings, ints and
 * a long only when they are set, each under a key from StringDecoder.decode, and getRequestCode()
 * returns a fixed code for this event kind. Several setters share a field: setAction and
 * setEventKey both write eventKey, and setErrorCode and setEventValue both write eventValue, so
 * the last call wins.
 */
package app.platform.core.vendor.events;

import android.os.Bundle;

import com.google.common.base.Strings;

import framework.core.app.impl.StringDecoder;

public class EventBuilder extends BaseEvent {

	/* String fields */
	public String category;
	public String label;
	public String subject;
	public String itemId;
	public String targetId;
	public String extra;
	public String eventValue;
	public String groupId;
	public String source;
	public String position;
	public String eventKey;
	public String extraText;
	public String detail;
	public String referrer;
	public String screenName;

	/* Integer fields */
	public Integer valueCount;
	public Integer depth;
	public Integer count;
	public Integer index;
	public Integer rank;
	/* Long fields */
	public Long timestamp;


	/**
	 * Strings need to be non-null and non-empty, and numbers only non-null. For example, with only
	 * category "home" and count 0 set, the bundle has exactly two entries and every other field is
	 * skipped.
	 */
	@Override
	public Bundle toBundle() {
		final Bundle bundle = new Bundle();

		if (!Strings.isNullOrEmpty(category)) {
			bundle.putString(StringDecoder.decode(""), category);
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

		if (valueCount != null) {
			bundle.putInt(StringDecoder.decode(""), valueCount);
		}

		if (depth != null) {
			bundle.putInt(StringDecoder.decode(""), depth);
		}

		if (!Strings.isNullOrEmpty(targetId)) {
			bundle.putString(StringDecoder.decode(""), targetId);
		}

		if (count != null) {
			bundle.putInt(StringDecoder.decode(""), count);
		}

		if (!Strings.isNullOrEmpty(extra)) {
			bundle.putString(StringDecoder.decode(""), extra);
		}

		if (!Strings.isNullOrEmpty(referrer)) {
			bundle.putString(StringDecoder.decode(""), referrer);
		}

		if (!Strings.isNullOrEmpty(groupId)) {
			bundle.putString(StringDecoder.decode(""), groupId);
		}

		if (!Strings.isNullOrEmpty(source)) {
			bundle.putString(StringDecoder.decode(""), source);
		}

		// position is a String in this class, so it goes in with putString rather than putInt.
		if (!Strings.isNullOrEmpty(position)) {
			bundle.putString(StringDecoder.decode(""), position);
		}

		if (!Strings.isNullOrEmpty(screenName)) {
			bundle.putString(StringDecoder.decode(""), screenName);
		}

		if (index != null) {
			bundle.putInt(StringDecoder.decode(""), index);
		}

		if (rank != null) {
			bundle.putInt(StringDecoder.decode(""), rank);
		}

		if (!Strings.isNullOrEmpty(eventKey)) {
			bundle.putString(StringDecoder.decode(""), eventKey);
		}

		if (!Strings.isNullOrEmpty(eventValue)) {
			bundle.putString(StringDecoder.decode(""), eventValue);
		}

		if (!Strings.isNullOrEmpty(extraText)) {
			bundle.putString(StringDecoder.decode(""), extraText);
		}

		if (!Strings.isNullOrEmpty(detail)) {
			bundle.putString(StringDecoder.decode(""), detail);
		}

		// Unboxed into a long entry only after the null check.
		if (timestamp != null) {
			bundle.putLong(StringDecoder.decode(""), timestamp);
		}

		return bundle;
	}

	@Override
	public String getAction() {
		return StringDecoder.decode("");
	}

	@Override
	public int getRequestCode() {
		return 67244405;
	}

	public EventBuilder setCategory(String category) {
		this.category = category;
		return this;
	}

	public EventBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	public EventBuilder setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public EventBuilder setItemId(String itemId) {
		this.itemId = itemId;
		return this;
	}

	/**
	 * Fills eventKey; getAction() ignores it and returns a fixed decoded string.
	 */
	public EventBuilder setAction(String action) {
		this.eventKey = action;
		return this;
	}

	public EventBuilder setDetail(String detail) {
		this.detail = detail;
		return this;
	}

	public EventBuilder setErrorCode(String errorCode) {
		this.eventValue = errorCode;
		return this;
	}

	public EventBuilder setTargetId(String targetId) {
		this.targetId = targetId;
		return this;
	}

	public EventBuilder setEventValue(String eventValue) {
		this.eventValue = eventValue;
		return this;
	}

	public EventBuilder setEventKey(String eventKey) {
		this.eventKey = eventKey;
		return this;
	}

	public EventBuilder setSource(String source) {
		this.source = source;
		return this;
	}

	public EventBuilder setReferrer(String referrer) {
		this.referrer = referrer;
		return this;
	}

	/**
	 * Passing null clears the timestamp so toBundle() drops it.
	 */
	public EventBuilder setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * Takes a primitive long, so it can't pass null; the value is autoboxed and handed to
	 * setTimestamp.
	 */
	public EventBuilder setMyTimestamp(long timestamp) {
		return setTimestamp(timestamp);
	}

	/**
	 * Keeps the caller's string as is; no numeric parsing happens.
	 */
	public EventBuilder setPosition(String position) {
		this.position = position;
		return this;
	}

}
