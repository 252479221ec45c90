/*
 * Path subclass that logs each moveTo, lineTo, quadTo and cubicTo call as an immutable command
 * object before passing the call on to Path, while rewind clears the log along with the geometry.
 * Each command can replay itself onto any Path through apply. PathSerializer writes a count
 * followed by every command with its class tag. On decode it collects the commands and hands them
 * to the list constructor, which replays them through the overridden methods so the geometry and
 * the log are rebuilt together. Path calls not overridden here change the shape but leave commands
 * unchanged.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import android.graphics.Path;

import java.util.ArrayList;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import framework.core.app.impl.StringDecoder;

/**
 * A {@link Path} that records its drawing commands so that it can be serialized and rebuilt.
 */
public class SerializablePath extends Path {
    /**
     * Drawing calls in the order they were made. PathSerializer writes exactly this list, so
     * anything that edits it directly makes the serialized shape differ from the drawn one.
     */
    public ArrayList<PathCommand> commands = new ArrayList<>();

    /**
     * The superclass copy takes the geometry, and addAll gives this path its own list holding the
     * same command objects, whose fields are all final.
     */
    public SerializablePath(SerializablePath source) {
        super(source);
        commands.addAll(source.commands);
    }

    public SerializablePath() {
        super();
    }

    /**
     * The given list is not kept. For [MoveTo, LineTo, RewindCommand, MoveTo], the replayed rewind
     * clears the first two entries and records nothing itself, so commands ends up holding only
     * the last MoveTo.
     */
    public SerializablePath(ArrayList<PathCommand> commandsIn) {
        super();
        // Replaying through the overridden methods records each command again.
        for (PathCommand command : commandsIn) {
            command.apply(this);
        }

    }

    /**
     * Clearing the log together with the geometry keeps the two in step. No RewindCommand is
     * added, so a rewound path serializes as if it had been empty before its later calls.
     */
    @Override
    public void rewind() {
        commands.clear();
        super.rewind();
    }

    @Override
    public void moveTo(float x, float y) {
        // Each call is recorded first and then drawn, so the log order matches the drawing order.
        commands.add(new MoveTo(x, y));
        super.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        commands.add(new LineTo(x, y));
        super.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        commands.add(new QuadTo(x1, y1, x2, y2));
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        commands.add(new CubicTo(x1, y1, x2, y2, x3, y3));
        super.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    /**
     * One recorded drawing call. Applying it to a SerializablePath both draws it and records it
     * again.
     */
    public interface PathCommand {
        void apply(Path path);
    }

    /**
     * Holds the target point of a moveTo; the getters are what MoveToSerializer writes.
     */
    public static final class MoveTo implements PathCommand {
        public final float x, y;

        public MoveTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.moveTo(x, y);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    public static final class LineTo implements PathCommand {
        public final float x, y;

        public LineTo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.lineTo(x, y);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * The two points are stored in quadTo argument order: the control point first, then the end
     * point.
     */
    public static final class QuadTo implements PathCommand {
        public final float x1, y1, x2, y2;

        public QuadTo(float x1, float y1, float x2, float y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        @Override
        public void apply(Path path) {
            path.quadTo(x1, y1, x2, y2);
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }
    }

    /**
     * The six values follow cubicTo argument order: two control points, then the end point.
     */
    public static final class CubicTo implements PathCommand {
        public final float x1, y1, x2, y2, x3, y3;

        public CubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.x3 = x3;
            this.y3 = y3;
        }

        @Override
        public void apply(Path path) {
            path.cubicTo(x1, y1, x2, y2, x3, y3);
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }

        public float getX3() {
            return x3;
        }

        public float getY3() {
            return y3;
        }
    }

    /**
     * Has no fields; applying it rewinds the target, which on a SerializablePath also clears that
     * path's log.
     */
    public static final class RewindCommand implements PathCommand {
        @Override
        public void apply(Path path) {
            path.rewind();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it reach what
     * PathSerializer writes.
     */
    public final ArrayList<PathCommand> getCommands() {
        return commands;
    }

    public static final class MoveToSerializer extends ValueCodec<MoveTo> {

        public MoveToSerializer(int crc) {
            super(crc);
        }

        @Override
        public MoveTo decode(Kryo context, Input reader, Class<? extends MoveTo> targetClass) {
            // Arguments are evaluated left to right, so the first float becomes x and the second
            // y, matching write.
            return new MoveTo(reader.readFloat(), reader.readFloat());
        }

        @Override
        public void write(Kryo context, Output writer, MoveTo moveTo) {
            writer.writeFloat(moveTo.getX());
            writer.writeFloat(moveTo.getY());
        }

        @Override
        public MoveTo read(Kryo context, Input reader, Class<? extends MoveTo> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class LineToSerializer extends ValueCodec<LineTo> {

        public LineToSerializer(int crc) {
            super(crc);
        }

        @Override
        public LineTo decode(Kryo context, Input reader, Class<? extends LineTo> targetClass) {
            // Same layout as MoveTo: two floats, x then y.
            return new LineTo(reader.readFloat(), reader.readFloat());
        }

        @Override
        public void write(Kryo context, Output writer, LineTo lineTo) {
            writer.writeFloat(lineTo.getX());
            writer.writeFloat(lineTo.getY());
        }

        @Override
        public LineTo read(Kryo context, Input reader, Class<? extends LineTo> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class QuadToSerializer extends ValueCodec<QuadTo> {

        public QuadToSerializer(int crc) {
            super(crc);
        }

        @Override
        public QuadTo decode(Kryo context, Input reader, Class<? extends QuadTo> targetClass) {
            // The four reads fill x1, y1, x2, y2 in order, the same order write emits them.
            return new QuadTo(
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat()
            );
        }

        @Override
        public void write(Kryo context, Output writer, QuadTo quadTo) {
            writer.writeFloat(quadTo.getX1());
            writer.writeFloat(quadTo.getY1());
            writer.writeFloat(quadTo.getX2());
            writer.writeFloat(quadTo.getY2());
        }

        @Override
        public QuadTo read(Kryo context, Input reader, Class<? extends QuadTo> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class CubicToSerializer extends ValueCodec<CubicTo> {

        public CubicToSerializer(int crc) {
            super(crc);
        }

        @Override
        public CubicTo decode(Kryo context, Input reader, Class<? extends CubicTo> targetClass) {
            // Six floats are read in the order x1, y1, x2, y2, x3, y3, mirroring write below.
            return new CubicTo(
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat(),
                    reader.readFloat()
            );
        }

        @Override
        public void write(Kryo context, Output writer, CubicTo cubicTo) {
            writer.writeFloat(cubicTo.getX1());
            writer.writeFloat(cubicTo.getY1());
            writer.writeFloat(cubicTo.getX2());
            writer.writeFloat(cubicTo.getY2());
            writer.writeFloat(cubicTo.getX3());
            writer.writeFloat(cubicTo.getY3());
        }

        @Override
        public CubicTo read(Kryo context, Input reader, Class<? extends CubicTo> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class RewindSerializer extends ValueCodec<RewindCommand> {

        public RewindSerializer(int crc) {
            super(crc);
        }

        @Override
        public RewindCommand decode(Kryo context, Input reader, Class<? extends RewindCommand> targetClass) {
            return new RewindCommand();
        }

        /**
         * Writes nothing because the command has no state; decode correspondingly reads nothing.
         */
        @Override
        public void write(Kryo context, Output writer, RewindCommand rewindCommand) {
        }

        @Override
        public RewindCommand read(Kryo context, Input reader, Class<? extends RewindCommand> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

    public static final class PathSerializer extends ValueCodec<SerializablePath> {

        public PathSerializer(int crc) {
            super(crc);
        }

        @Override
        public SerializablePath decode(Kryo context, Input reader, Class<? extends SerializablePath> targetClass) {
            // A negative count makes the loop below run zero times, so decode returns an empty
            // path.
            int count = reader.readInt();
            ArrayList<PathCommand> commands = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // The class tag written before each command selects which command codec decodes
                // it. A null entry throws NullPointerException and stops the decode.
                PathCommand command = (PathCommand) context.readClassAndObject(reader);
                if (command == null)
                    throw new NullPointerException(StringDecoder.decode("DR0NGEcTFTEDDgBSCx1DCwAHE1AAME0PGxxEFhYEDVQTCQQ6TQ4GFUcbAhwTGwURAHEdAB0cHQoMAQVaBB8ZMgwPEFwaHREBABgOChUrBA4aXDodEQEAGA4KFT0BBCQTHRBNOwQGDhEYNhcAFh4MOQAcCBsJ"));
                commands.add(command);
            }

            // Building through the list constructor replays every command, so the result's
            // geometry and log both come from the same stream.
            return new SerializablePath(commands);
        }

        @Override
        public void write(Kryo context, Output writer, SerializablePath path) {
            // The size goes first so that decode knows how many tagged commands to read.
            writer.writeInt(path.getCommands().size());

            for (PathCommand command : path.getCommands()) {
                // writeClassAndObject puts each command's class ahead of its data, which lets
                // decode read back mixed command types from one list.
                context.writeClassAndObject(writer, command);
            }
        }

        @Override
        public SerializablePath read(Kryo context, Input reader, Class<? extends SerializablePath> targetClass) {
            return super.readByMode(this, context, reader, targetClass);
        }
    }

}
