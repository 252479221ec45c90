/*
 * Serializes a TextElement as eight fields in fixed order: lines, paint, padding, width, height,
 * position, rotation and font style, with floats written raw and objects through Kryo. On read,
 * decode restores them in the same order, then overwrites the paint's bold, underline, size, skew
 * and typeface from the restored FontStyle. The style therefore decides how the text is drawn,
 * whatever the saved paint held. The Android Context is needed only to load the two resource
 * fonts.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import app.drawing.board.Fonts;
import app.image.editor.render.ops.TextElement;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import kotlin.NoWhenBranchMatchedException;

import framework.core.app.impl.StringDecoder;

/**
 * 文字元素编解码器——读取时把字体样式应用到画笔
 */
public final class TextCodec extends ValueCodec<TextElement> {

    /**
     * Android context for font resources; the Kryo parameter named context in each method shadows
     * it, hence this.context below.
     */
    public final Context context;

    public TextCodec(int mode, Context context) {
        super(mode);
        this.context = context;
    }

    /**
     * 写 TextElement
     * 写顺序
     */
    @Override
    public void write(Kryo context, Output writer, TextElement value) {
        // 1. lines 文本数组
        context.writeObject(writer, value.getLines());

        // 2. paint 画笔
        context.writeObject(writer, value.getPaint());

        // 3. padding 行间距
        writer.writeFloat(value.getPadding());
        // 4. width 文本宽度
        writer.writeFloat(value.getWidth());
        // 5. height 文本高度
        writer.writeFloat(value.getHeight());

        // 6. p 绘制位置
        context.writeObject(writer, value.getPosition());

        // 7. rotate 旋转角度
        writer.writeFloat(value.getRotation());

        // 8. fontStyle 字体样式
        context.writeObject(writer, value.getLayout());
    }

    /**
     * 读 TextElement
     * 读（顺序与写相同）
     */
    @Override
    public TextElement decode(Kryo context, Input reader, Class<? extends TextElement> clazz) {
        // 1. lines 文本数组
        String[] lines = context.readObject(reader, String[].class);

        // 2. paint 画笔
        Paint paint = context.readObject(reader, Paint.class);

        // 3. padding 行间距
        float padding = reader.readFloat();
        // 4. width 文本宽度
        float width = reader.readFloat();
        // 5. height 文本高度
        float height = reader.readFloat();

        // 6. p 绘制位置
        PointF position = context.readObject(reader, PointF.class);

        // 7. rotate 旋转角度
        float rotate = reader.readFloat();

        // 8. fontStyle 字体样式
        FontStyle fontStyle = context.readObject(reader, FontStyle.class);

        // 应用字体样式到 paint
        paint.setFakeBoldText( fontStyle.isBold());
        paint.setUnderlineText( fontStyle.isUnderline());
        paint.setTextSize( fontStyle.getTextSize());
        paint.setTextSkewX( fontStyle.getSkewX());

        // 斜体样式
        int style = fontStyle.isItalic() ? Typeface.ITALIC : Typeface.NORMAL;
        // Italic becomes Typeface.ITALIC only for the three built-in families; the two resource
        // fonts are loaded as they are and ignore the style.
        Typeface typeface;
        try {
            typeface = switch ( fontStyle.getFamily()) {
                case SANS -> Typeface.create(Typeface.SANS_SERIF, style);
                case SERIF -> Typeface.create(Typeface.SERIF, style);
                case MONOSPACE -> Typeface.create(Typeface.MONOSPACE, style);
                case CUSTOM -> ResourcesCompat.getFont(this.context, Fonts.CUSTOM_ONE_FONT);
                case ALTERNATE -> ResourcesCompat.getFont(this.context, Fonts.CUSTOM_TWO_FONT);
                // Reached for any family constant not listed above; the catch turns it into a
                // sans-serif fallback like a failed font load, and a null family, which throws
                // NullPointerException at the switch, ends the same way.
                default -> throw new NoWhenBranchMatchedException();
            };
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            typeface = Typeface.create(Typeface.SANS_SERIF, style);
        }
        paint.setTypeface(typeface);

        return new TextElement(lines, paint, padding, width, height, position, rotate, fontStyle);
    }

    @Override
    public TextElement read(Kryo context, Input reader, Class<? extends TextElement> clazz) {
        return super.readByMode(this, context, reader, clazz);
    }
}
