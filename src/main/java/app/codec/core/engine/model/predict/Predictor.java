package app.codec.core.engine.model.predict;

import android.util.SparseIntArray;

public abstract class Predictor {
	public final SparseIntArray table = new SparseIntArray();
	public int position = 0;

	public final void update(int index, int value) {
		table.put(index, value);
	}

	public final int getPosition() {
		return position;
	}

	/**
	 * After reset, predict returns 0 until advance moves the position or an entry is stored for
	 * position 0.
	 */
	public void reset() {
		table.clear();
		position = 0;
	}

	public final void advance(int step) {
		position += step;
	}

	/** Возвращает значение из таблицы для текущей позиции или саму позицию, если слота нет */
	public final int predict() {
		int slot = table.indexOfKey(position);
		return slot < 0 ? position : table.valueAt(slot);
	}
}
