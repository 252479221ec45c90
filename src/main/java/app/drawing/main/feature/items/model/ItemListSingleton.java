/*
 * Serializable record of a code, several text fields, a URL and a timestamp, so it can be put in
 * an Intent or Bundle; the fields are public and are also exposed through plain getters and
 * setters.
 */
package app.drawing.main.feature.items.model;

import java.io.Serializable;

public final class ItemListSingleton implements Serializable {
	public int code;
	public String description;
	public String extra;
	public String label;

	public String name;
	/**
	 * name and timestamp have getters but no setters, so they can only be set through their public
	 * fields.
	 */
	public Long timestamp;
	public String subtitle;
	public String url;

	public final String getName() {
		return this.name;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setSubtitle(String str) {
		this.subtitle = str;
	}

	public final void setImageUrl(String str) {
		this.subtitle = str;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setDescription(String str) {
		this.description = str;
	}

	public final void setCode(int i) {
		this.code = i;
	}

	@Override
	public String toString() {
		// Keeps Object's default of the class name plus hash code, so no field values are shown.
		return super.toString();
	}

	public final String getExtra() {
		return this.extra;
	}

	public final void setUrl(String str) {
		this.url = str;
	}

	public final int getCode() {
		return this.code;
	}

	public final void setLabel(String str) {
		this.label = str;
	}

	public final Long getTimestamp() {
		return this.timestamp;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setExtra(String str) {
		this.extra = str;
	}
}
