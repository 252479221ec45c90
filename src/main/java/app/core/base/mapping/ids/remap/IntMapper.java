/*
 * An abstract contract for fourteen independent int-to-int remappings, one method per key space.
 * Subclasses define each mapping. A key is meaningful only within the method it is passed to, so
 * the same int may map differently in each space.
 */
package app.core.base.mapping.ids.remap;

/**
 * Maps integer keys in fourteen separate key spaces.
 */
public abstract class IntMapper {

    public abstract int remapFirst(int key);

    public abstract int remapSecond(int key);

    public abstract int remapThird(int key);

    public abstract int remapFourth(int key);

    public abstract int remapFifth(int key);

    public abstract int remapSixth(int key);

    public abstract int remapSeventh(int key);

    public abstract int remapEighth(int key);

    public abstract int remapNinth(int key);

    public abstract int remapTenth(int key);

    public abstract int remapEleventh(int key);

    public abstract int remapTwelfth(int key);

    public abstract int remapThirteenth(int key);

    public abstract int remapFourteenth(int key);
}
