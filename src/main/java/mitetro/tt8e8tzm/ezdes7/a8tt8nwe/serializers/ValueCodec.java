/*
 * Base for the codecs here: each supplies write and decode, and its read calls readByMode, which
 * chains through the dispatch methods until decode runs. mode is fixed at construction and checked
 * only on reading, so a codec built with an unsupported mode writes normally but fails on its
 * first read. Two static helpers store a bitmap as a length-prefixed PNG.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public abstract class ValueCodec <T> extends Serializer<T>{

    public final int mode;

    public ValueCodec(int mode) {
        this.mode = mode;
    }
    public abstract T decode(Kryo context, Input reader, Class<? extends T> clazz);


    // 按 mode 选择读取入口，最终都调用 decode
    public final T readByMode(ValueCodec<T>codec,Kryo context, Input reader, Class<? extends T> clazz){
        // Mode 1 runs dispatchMode1, then 2, then 3, then decode; mode 2 skips the first hop; mode
        // 3 calls decode directly; any other value throws KryoException. The switch reads
        // this.mode, not codec.mode, and the two coincide when callers pass this, as every caller
        // here does.
        switch (mode){
            case 1: return codec.dispatchMode1(codec,context, reader, clazz);
            case 2: return codec.dispatchMode2(codec,context, reader, clazz);
            case 3: return codec.dispatchMode3(codec,context, reader, clazz);
            default:throw new KryoException();
        }
    }
    public T dispatchMode3(ValueCodec<T>codec,Kryo context, Input reader, Class<? extends T> clazz){
        return codec.decode(context, reader, clazz);
    }
    public T dispatchMode1(ValueCodec<T>codec,Kryo context, Input reader, Class<? extends T> clazz){
        return codec.dispatchMode2(codec,context, reader, clazz);
    }
        public  T dispatchMode2(ValueCodec<T>codec,Kryo context, Input reader, Class<? extends T> clazz){
        return codec.dispatchMode3(codec,context, reader, clazz);

    }

    // A picture is written as its PNG byte count and bytes, so that reading it back stops where the next field begins.
    public static void writePng(Output writer, Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        writer.writeInt(png.size());
        writer.writeBytes(png.toByteArray());
    }

    public static Bitmap readPng(Input reader) {
        byte[] png = reader.readBytes(reader.readInt());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
