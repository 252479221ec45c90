/*
 * Holds the immutable text attributes of a drawn text element (font family, three style flags,
 * size and horizontal skew), with value equality over all six. The nested codec writes them as the
 * family's enum constant name, three booleans and two floats. Its decode reads them back in that
 * exact order straight into the constructor, whose parameter order matches the stream. Reads pass
 * through ValueCodec's mode dispatch.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.editor.core.drawing.FontFamily;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import framework.core.app.impl.StringDecoder;

/**
 * 字体样式信息——序列化字体绘制所需的属性
 */
public final class FontStyle {
    /** 字体族名称 */

    public final FontFamily family;

    /** 是否加粗 */
    public final boolean bold;

    /** 是否下划线 */
    public final boolean underline;

    /** 是否斜体 */
    public final boolean italic;

    /** 字体大小 */
    public final float textSize;

    /** 字体倾斜角度 */
    public final float skewX;

    public FontStyle(FontFamily family, boolean bold, boolean underline, boolean italic, float textSize, float skewX) {
        this.family = family;
        this.bold = bold;
        this.underline = underline;
        this.italic = italic;
        this.textSize = textSize;
        this.skewX = skewX;
    }

    public final FontFamily getFamily() {
        return this.family;
    }

    public final boolean isBold() {
        return this.bold;
    }

    public final boolean isUnderline() {
        return this.underline;
    }

    public final boolean isItalic() {
        return this.italic;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final float getSkewX() {
        return this.skewX;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FontStyle)) return false;
        FontStyle other = (FontStyle) obj;
        // Family is compared by identity, which holds because decode obtains it through
        // FontFamily.valueOf and so always gets the shared enum constant; Float.compare counts two
        // NaN sizes as equal and tells 0.0 from -0.0.
        return family == other.family &&
               bold == other.bold &&
               underline == other.underline &&
               italic == other.italic &&
               Float.compare(textSize, other.textSize) == 0 &&
               Float.compare(skewX, other.skewX) == 0;
    }

    @Override
    public int hashCode() {
        // A null family makes this throw NullPointerException; neither the constructor nor equals
        // checks for null.
        int result = family.hashCode();
        result = 31 * result + (bold ? 1 : 0);
        result = 31 * result + (underline ? 1 : 0);
        result = 31 * result + (italic ? 1 : 0);
        // floatToIntBits keeps the hash in step with Float.compare in equals: both treat every NaN
        // as one value and separate 0.0 from -0.0.
        result = 31 * result + Float.floatToIntBits(textSize);
        result = 31 * result + Float.floatToIntBits(skewX);
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + family +
               StringDecoder.decode("") + bold +
               StringDecoder.decode("") + underline +
               StringDecoder.decode("") + italic +
               StringDecoder.decode("") + textSize +
               StringDecoder.decode("") + skewX + ")";
    }

    /**
     * FontStyle 编解码器
     * 写（字段顺序与读相同）
     */
    public static final class FontStyleCodec extends ValueCodec<FontStyle> {

        /**
         * mode affects only reading; write ignores it.
         */
        public FontStyleCodec(int mode) {
            super(mode);
        }
        /**
         * 写 FontStyle
         * 写字段（顺序注意）
         */
        @Override
        public void write(Kryo context, Output writer, FontStyle value) {
            // familyName 字体族名称（按常量名写入）
            writer.writeString(value.getFamily().name());
            // bold 加粗
            writer.writeBoolean(value.isBold());
            // underline 下划线
            writer.writeBoolean(value.isUnderline());
            // italic 斜体
            writer.writeBoolean(value.isItalic());
            // textSize 字体大小
            writer.writeFloat(value.getTextSize());
            // skewX 字体倾斜角度
            writer.writeFloat(value.getSkewX());
        }

        /**
         * Java evaluates constructor arguments left to right, so the reads below happen in written
         * order; FontFamily.valueOf throws IllegalArgumentException when the stored name matches
         * no constant, so renaming or removing a constant makes older data unreadable.
         */
        @Override
        public FontStyle decode(Kryo context, Input reader, Class<? extends FontStyle> clazz) {
            // 读取字段（顺序与 write 一致）
            return new FontStyle(
                    // familyName 字体族名称
                    FontFamily.valueOf(reader.readString()),
                    // bold 加粗
                    reader.readBoolean(),
                    // underline 下划线
                    reader.readBoolean(),
                    // italic 斜体
                    reader.readBoolean(),
                    // textSize 字体大小
                    reader.readFloat(),
                    // skewX 字体倾斜角度
                    reader.readFloat()
            );
        }

        @Override
        public FontStyle read(Kryo context, Input reader, Class<? extends FontStyle> clazz) {
            return super.readByMode(this,context, reader, clazz);
        }
    }
}
