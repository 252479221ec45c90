package app.core.base.collections.primitive;

import java.util.BitSet;

/**
 * Set of non-negative ints, one bit each.
 */
public class IntBits extends BitSet {
}
