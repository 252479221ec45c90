/*
 * Holds a mutable list of wallpapers, shared through the one instance that Factory.create hands
 * out, and looks items up by position with a fallback search by id. The static block builds the
 * factory; the shared list is created when the nested Singleton class is first used.
 */
package app.drawing.main.feature.items.model;

import app.ai.draw.common.model.Wallpaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public final class ItemList {
	public static final Factory FACTORY;
	public final List<Wallpaper> items;

	public ItemList() {
		this.items = new ArrayList<>();
	}

	public /* synthetic */ ItemList(DefaultConstructorMarker marker) {
		this();
	}

	// Returns the item at the index, or else the item with the given id, or else a default item.
	public final Wallpaper getItem(int i, Long l) {
		// An out-of-range or negative index is not an error: with three items and i = 5, for
		// example, the search by id below runs instead.
		if (!this.items.isEmpty() && i >= 0 && i < this.items.size()) {
			return this.items.get(i);
		}
		Iterator<Wallpaper> it = this.items.iterator();
		Wallpaper found;
		while (true) {
			if (!it.hasNext()) {
				found = null;
				break;
			}
			found = it.next();
			// Null-safe equality, so a null id matches the first item whose id is also null.
			if (Intrinsics.areEqual(found.getWallpaperId(), l)) {
				break;
			}
		}
		Wallpaper wallpaper = found;
		// An empty list or no id match yields a fresh default wallpaper rather than null.
		return wallpaper == null ? Wallpaper.factory.create() : wallpaper;
	}

	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		FACTORY = new Factory(null);
	}

	public final void toJson(int i, String str, int i2, String str2) {
		try {
			JSONObject json = new JSONObject();
			json.put(StringDecoder.decode(""), i);
			json.put(StringDecoder.decode(""), str);
			json.put(StringDecoder.decode(""), i2);
			json.put(StringDecoder.decode(""), str2);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final class Factory {
		public Factory() {
		}

		public /* synthetic */ Factory(DefaultConstructorMarker marker) {
			this();
		}

		public final ItemList create() {
			return Singleton.INSTANCE.getItemList();
		}
	}

	public static final class Singleton {
		public static final Singleton INSTANCE = new Singleton();
		public static final ItemList itemList = new ItemList(null);

		public final ItemList getItemList() {
			return itemList;
		}
	}
}
