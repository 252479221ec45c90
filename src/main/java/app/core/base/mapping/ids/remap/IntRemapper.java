package app.core.base.mapping.ids.remap;

import app.core.base.collections.primitive.IntBits;
import app.core.base.collections.primitive.IntTable;

/**
 * Remaps integer keys in fourteen separate key spaces. A key with a mapping
 * gets the mapped value, a key marked as removed gets -1, and any other key
 * is returned unchanged.
 */
public class IntRemapper extends IntMapper {

    /**
     * Explicit mappings for the first key space. Lookups check this table before the removed set,
     * so a key that is both mapped and marked removed resolves to its mapped value.
     */
    public final IntTable firstMappings;

    public final IntTable secondMappings;

    public final IntTable thirdMappings;

    public final IntTable fourthMappings;

    public final IntTable fifthMappings;

    public final IntTable sixthMappings;

    public final IntTable seventhMappings;

    public final IntTable eighthMappings;

    public final IntTable ninthMappings;

    public final IntTable tenthMappings;

    public final IntTable eleventhMappings;

    public final IntTable twelfthMappings;

    public final IntTable thirteenthMappings;

    public final IntTable fourteenthMappings;


    /**
     * Keys removed from the first key space. Only keys of zero or more are ever set here, because
     * every mark method returns early on a negative key.
     */
    public final IntBits firstRemoved;

    public final IntBits secondRemoved;

    public final IntBits thirdRemoved;

    public final IntBits fourthRemoved;

    public final IntBits fifthRemoved;

    public final IntBits sixthRemoved;

    public final IntBits seventhRemoved;

    public final IntBits eighthRemoved;

    public final IntBits ninthRemoved;

    public final IntBits tenthRemoved;

    public final IntBits eleventhRemoved;

    public final IntBits twelfthRemoved;

    public final IntBits thirteenthRemoved;

    public final IntBits fourteenthRemoved;

    /**
     * Every table and bit set starts empty, so until something is put or marked, each remap method
     * returns its key unchanged.
     */
    public IntRemapper() {

        this.firstMappings = new IntTable();
        this.secondMappings = new IntTable();
        this.thirdMappings = new IntTable();
        this.fourthMappings = new IntTable();
        this.fifthMappings = new IntTable();
        this.sixthMappings = new IntTable();
        this.seventhMappings = new IntTable();
        this.eighthMappings = new IntTable();
        this.ninthMappings = new IntTable();
        this.tenthMappings = new IntTable();
        this.eleventhMappings = new IntTable();
        this.twelfthMappings = new IntTable();
        this.thirteenthMappings = new IntTable();
        this.fourteenthMappings = new IntTable();


        this.firstRemoved = new IntBits();
        this.secondRemoved = new IntBits();
        this.thirdRemoved = new IntBits();
        this.fourthRemoved = new IntBits();
        this.fifthRemoved = new IntBits();
        this.sixthRemoved = new IntBits();
        this.seventhRemoved = new IntBits();
        this.eighthRemoved = new IntBits();
        this.ninthRemoved = new IntBits();
        this.tenthRemoved = new IntBits();
        this.eleventhRemoved = new IntBits();
        this.twelfthRemoved = new IntBits();
        this.thirteenthRemoved = new IntBits();
        this.fourteenthRemoved = new IntBits();
    }

    /**
     * No range check here, unlike the mark methods, so negative keys can be given mappings too.
     * remapFourteenth finds them because it looks in the table before it tests the sign.
     */
    public void putFourteenth(int key, int mapped) {
        this.fourteenthMappings.put(key, mapped);
    }

    public void putTwelfth(int key, int mapped) {
        this.twelfthMappings.put(key, mapped);
    }

    /**
     * The lookup goes through the mapping table, then the removed set, then falls back to the
     * identity. For example, after putFifth(7, 3) and markFifthRemoved(9): remapFifth(7) is 3,
     * remapFifth(9) is -1, remapFifth(4) is 4, and remapFifth(-2) is -2.
     */
    @Override
    public int remapFifth(int key) {
        final int index = this.fifthMappings.indexOfKey(key);
        // A negative index means the table has no entry for this key, so only removal or the
        // identity fallback can apply.
        if (index < 0)
            return key < 0 || !fifthRemoved.get(key) ? key : -1;
        // Reached only when a mapping exists. The removed set is not consulted, so the mapped
        // value wins even if the key was also marked removed, whatever order those calls came in.
        return this.fifthMappings.valueAt(index);
    }

    /**
     * Negative keys are ignored without any error. A removed mark only takes effect in remapFirst
     * when firstMappings has no entry for the key.
     */
    public void markFirstRemoved(int key) {
        if (key < 0)
            return;
        this.firstRemoved.set(key, true);
    }

    public void putSeventh(int key, int mapped) {
        this.seventhMappings.put(key, mapped);
    }

    @Override
    public int remapThird(int key) {
        // Same order as the other remap methods: the thirdMappings entry, then the thirdRemoved
        // bit, then the key itself.
        final int index = this.thirdMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !thirdRemoved.get(key) ? key : -1;
        return this.thirdMappings.valueAt(index);
    }

    public void markThirteenthRemoved(int key) {
        if (key < 0)
            return;
        this.thirteenthRemoved.set(key, true);
    }

    /**
     * For example, after putSeventh(5, 12) and markSeventhRemoved(5), remapSeventh(5) returns 12,
     * because the table lookup succeeds before the removed bit is read.
     */
    @Override
    public int remapSeventh(int key) {
        final int index = this.seventhMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !seventhRemoved.get(key) ? key : -1;
        return this.seventhMappings.valueAt(index);
    }

    /**
     * Only affects remapSecond, and only for keys without a secondMappings entry. Each key space
     * has its own bit set, so marking here leaves the other thirteen unchanged.
     */
    public void markSecondRemoved(int key) {
        if (key < 0)
            return;
        this.secondRemoved.set(key, true);
    }

    public void markEighthRemoved(int key) {
        if (key < 0)
            return;
        this.eighthRemoved.set(key, true);
    }

    public void markFourthRemoved(int key) {
        if (key < 0)
            return;
        this.fourthRemoved.set(key, true);
    }

    public void markTenthRemoved(int key) {
        if (key < 0)
            return;
        this.tenthRemoved.set(key, true);
    }

    public void putTenth(int key, int mapped) {
        this.tenthMappings.put(key, mapped);
    }

    public void markSixthRemoved(int key) {
        if (key < 0)
            return;
        this.sixthRemoved.set(key, true);
    }

    public void markSeventhRemoved(int key) {
        if (key < 0)
            return;
        this.seventhRemoved.set(key, true);
    }

    @Override
    public int remapSixth(int key) {
        final int index = this.sixthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !sixthRemoved.get(key) ? key : -1;
        return this.sixthMappings.valueAt(index);
    }

    /**
     * For a key with no mapping that was never marked, for example 42 on a fresh instance, the
     * result is 42.
     */
    @Override
    public int remapFirst(int key) {
        final int index = this.firstMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !firstRemoved.get(key) ? key : -1;
        return this.firstMappings.valueAt(index);
    }

    @Override
    public int remapTwelfth(int key) {
        final int index = this.twelfthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !twelfthRemoved.get(key) ? key : -1;
        return this.twelfthMappings.valueAt(index);
    }

    /**
     * The guard keeps negative positions out of fourteenthRemoved. remapFourteenth relies on this
     * when it returns negative unmapped keys unchanged.
     */
    public void markFourteenthRemoved(int key) {
        if (key < 0)
            return;
        this.fourteenthRemoved.set(key, true);
    }

    public void putEleventh(int key, int mapped) {
        this.eleventhMappings.put(key, mapped);
    }

    public void putThird(int key, int mapped) {
        this.thirdMappings.put(key, mapped);
    }

    public void putFirst(int key, int mapped) {
        this.firstMappings.put(key, mapped);
    }

    public void markNinthRemoved(int key) {
        if (key < 0)
            return;
        this.ninthRemoved.set(key, true);
    }

    /**
     * For example, markFifthRemoved(-3) does nothing, so remapFifth(-3) still returns -3 unless
     * putFifth gave -3 a mapping.
     */
    public void markFifthRemoved(int key) {
        if (key < 0)
            return;
        this.fifthRemoved.set(key, true);
    }

    public void putEighth(int key, int mapped) {
        this.eighthMappings.put(key, mapped);
    }

    @Override
    public int remapEighth(int key) {
        final int index = this.eighthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !eighthRemoved.get(key) ? key : -1;
        return this.eighthMappings.valueAt(index);
    }

    public void markThirdRemoved(int key) {
        if (key < 0)
            return;
        this.thirdRemoved.set(key, true);
    }

    /**
     * The result is -1 only when the key is unmapped, zero or more, and its secondRemoved bit is
     * set.
     */
    @Override
    public int remapSecond(int key) {
        final int index = this.secondMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !secondRemoved.get(key) ? key : -1;
        return this.secondMappings.valueAt(index);
    }

    public void putFifth(int key, int mapped) {
        this.fifthMappings.put(key, mapped);
    }

    @Override
    public int remapEleventh(int key) {
        final int index = this.eleventhMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !eleventhRemoved.get(key) ? key : -1;
        return this.eleventhMappings.valueAt(index);
    }

    @Override
    public int remapFourteenth(int key) {
        // Same lookup order as the other remap methods, using the fourteenth table and bit set.
        final int index = this.fourteenthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !fourteenthRemoved.get(key) ? key : -1;
        return this.fourteenthMappings.valueAt(index);
    }

    public void putSecond(int key, int mapped) {
        this.secondMappings.put(key, mapped);
    }

    public void markEleventhRemoved(int key) {
        if (key < 0)
            return;
        this.eleventhRemoved.set(key, true);
    }

    public void putThirteenth(int key, int mapped) {
        this.thirteenthMappings.put(key, mapped);
    }

    public void putSixth(int key, int mapped) {
        this.sixthMappings.put(key, mapped);
    }

    /**
     * Reads only the thirteenth pair of fields. Mappings and removals made for other key spaces
     * never affect this result.
     */
    @Override
    public int remapThirteenth(int key) {
        final int index = this.thirteenthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !thirteenthRemoved.get(key) ? key : -1;
        return this.thirteenthMappings.valueAt(index);
    }

    public void markTwelfthRemoved(int key) {
        if (key < 0)
            return;
        this.twelfthRemoved.set(key, true);
    }

    @Override
    public int remapTenth(int key) {
        final int index = this.tenthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !tenthRemoved.get(key) ? key : -1;
        return this.tenthMappings.valueAt(index);
    }

    public void putNinth(int key, int mapped) {
        this.ninthMappings.put(key, mapped);
    }

    /**
     * An unmapped key 6 returns 6 until markNinthRemoved(6) is called, and -1 after that.
     */
    @Override
    public int remapNinth(int key) {
        final int index = this.ninthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !ninthRemoved.get(key) ? key : -1;
        return this.ninthMappings.valueAt(index);
    }

    /**
     * Fills the table that remapFourth checks first. A key put here is no longer affected by
     * fourthRemoved.
     */
    public void putFourth(int key, int mapped) {
        this.fourthMappings.put(key, mapped);
    }

    /**
     * The last of the fourteen lookups, following the same order: fourthMappings, then
     * fourthRemoved for keys of zero or more, then the key itself.
     */
    @Override
    public int remapFourth(int key) {
        final int index = this.fourthMappings.indexOfKey(key);
        if (index < 0)
            return key < 0 || !fourthRemoved.get(key) ? key : -1;
        return this.fourthMappings.valueAt(index);
    }
}
