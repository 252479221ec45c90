package app.codec.core.engine.model.predict;

public final class ByteUtil {

	/** Возвращает младший байт, если он не равен {@code 0x00} и {@code 0xFF}, иначе исходное значение */
	public static int usableByte(int i) {
		// For example, 0x1234 gives 0x34, while 0x1200 and 0x12FF come back unchanged.
		return (i & 0xFF) == 0 || (i & 0xFF) == 0xFF ? i : i & 0xFF;
	}
}
