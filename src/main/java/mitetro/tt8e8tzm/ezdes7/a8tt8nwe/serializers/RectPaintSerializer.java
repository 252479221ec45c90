/*
 * Kryo codecs for a DrawLayer and for four shape drawer types it can hold. The DrawLayer codec
 * writes the drawer with its class, then x and y as ints, the nullable bounds, the rotation as a
 * float and the nullable Paint. Decode reads them back in that same order to build a new
 * DrawLayer. The drawer codecs write no bytes and decode a fresh default instance, so a drawer
 * adds only its class to the stream. Every read method passes its own codec to the inherited
 * readByMode.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Paint;
import android.graphics.RectF;

import drawing.app.editor.tools.shape.HeartDrawer;
import drawing.app.editor.tools.shape.OvalDrawer;
import drawing.app.editor.tools.shape.RectDrawer;
import drawing.app.editor.tools.shape.ShapeDrawer;
import drawing.app.editor.tools.shape.StarDrawer;
import app.image.editor.render.ops.DrawLayer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import framework.core.app.impl.StringDecoder;

public final class RectPaintSerializer extends ValueCodec<DrawLayer> {

    public RectPaintSerializer(int crc) {
        super(crc);
    }

    @Override
    public DrawLayer decode(Kryo context, Input reader, Class<? extends DrawLayer> targetClass) {
        // Reading the class together with the object brings the drawer back as the concrete
        // subclass that was written. A null drawer throws NullPointerException, so no DrawLayer is
        // ever built without one.
        ShapeDrawer shapeDrawer = (ShapeDrawer) context.readClassAndObject(reader);
        if (shapeDrawer == null)
            throw new NullPointerException(StringDecoder.decode(""));
        // Java evaluates these declarators left to right, so x is read before y, which matches the
        // order write uses.
        int x = reader.readInt(), y = reader.readInt();
        // Bounds and paint go through the OrNull pair, so either one may be null both in the
        // stream and in the rebuilt layer.
        RectF bounds = context.readObjectOrNull(reader, RectF.class);
        float rotation = reader.readFloat();
        Paint paint = context.readObjectOrNull(reader, Paint.class);
        return new DrawLayer(
                shapeDrawer,
                x, y,
                bounds,
                rotation,
                paint
        );
    }

    @Override
    public void write(Kryo context, Output writer, DrawLayer drawLayer) {
        // The order of these writes is the wire format. Any reordering or added field must be
        // mirrored in decode, or existing streams will be misread.
        context.writeClassAndObject(writer, drawLayer.getDrawer());
        writer.writeInt(drawLayer.getX());
        writer.writeInt(drawLayer.getY());
        context.writeObjectOrNull(writer, drawLayer.getBounds(), RectF.class);
        writer.writeFloat(drawLayer.getRotation());
        context.writeObjectOrNull(writer, drawLayer.getPaint(), Paint.class);
    }

    @Override
    public DrawLayer read(Kryo context, Input reader, Class<? extends DrawLayer> targetClass) {
        return super.readByMode(this, context, reader, targetClass);
    }

    /**
     * HeartDrawer has no written state, so any field a HeartDrawer instance holds comes back at
     * its default after a round trip.
     */
    public static final class HeartDrawerSerializer extends ValueCodec<HeartDrawer> {

        public HeartDrawerSerializer(int crc) {
            super(crc);
        }

        @Override
        public HeartDrawer decode(Kryo context, Input reader, Class<? extends HeartDrawer> targetClass) {
            return new HeartDrawer();
        }

        @Override
        public void write(Kryo context, Output writer, HeartDrawer heartDrawer) {
        }

        @Override
        public HeartDrawer read(Kryo context, Input reader, Class<? extends HeartDrawer> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class OvalDrawerSerializer extends ValueCodec<OvalDrawer> {

        public OvalDrawerSerializer(int crc) {
            super(crc);
        }

        @Override
        public OvalDrawer decode(Kryo context, Input reader, Class<? extends OvalDrawer> targetClass) {
            // As with the heart codec, nothing is read here; the class tag written ahead of the
            // object is what selects this codec.
            return new OvalDrawer();
        }

        @Override
        public void write(Kryo context, Output writer, OvalDrawer ovalDrawer) {
        }

        @Override
        public OvalDrawer read(Kryo context, Input reader, Class<? extends OvalDrawer> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class RectDrawerSerializer extends ValueCodec<RectDrawer> {

        public RectDrawerSerializer(int crc) {
            super(crc);
        }

        @Override
        public RectDrawer decode(Kryo context, Input reader, Class<? extends RectDrawer> targetClass) {
            // Decode consumes no bytes, which matches the empty write below.
            return new RectDrawer();
        }

        @Override
        public void write(Kryo context, Output writer, RectDrawer rectDrawer) {
        }

        @Override
        public RectDrawer read(Kryo context, Input reader, Class<? extends RectDrawer> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class StarDrawerSerializer extends ValueCodec<StarDrawer> {

        public StarDrawerSerializer(int crc) {
            super(crc);
        }

        @Override
        public StarDrawer decode(Kryo context, Input reader, Class<? extends StarDrawer> targetClass) {
            return new StarDrawer();
        }

        /**
         * Decode reads nothing, so this must write nothing; any bytes added here would shift every
         * later value in the stream.
         */
        @Override
        public void write(Kryo context, Output writer, StarDrawer starDrawer) {
        }

        @Override
        public StarDrawer read(Kryo context, Input reader, Class<? extends StarDrawer> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

}
