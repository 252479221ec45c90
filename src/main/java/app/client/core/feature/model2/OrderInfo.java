/*
 * Immutable record of ten string values, with Kotlin-style equality, hashing and string form over
 * all ten. The mask constructor lets callers supply only some values, putting an empty string in
 * each field whose bit is set. The no-argument constructor sets all ten bits, so every field
 * starts empty. Equality compares every field null-aware, while hashCode calls hashCode on each
 * field directly. The fields are public and final, and getters expose some of them.
 */
package app.client.core.feature.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class OrderInfo {
    /**
     * Reads firstValue, not thirdValue; getValueThree and getPartnerId are the getters that read
     * thirdValue.
     */
    public final String getThirdValue() {
        return this.firstValue;
    }

    public final String getSecondValue() {
        return this.secondValue;
    }

    public final String getValueThree() {
        return this.thirdValue;
    }

    /**
     * Reads the same field as getValueThree, so the two getters always return the same value.
     */
    public final String getPartnerId() {
        return this.thirdValue;
    }

    public final String getFourthValue() {
        return this.fourthValue;
    }

    /**
     * Public and final, so values are fixed at construction and can be read directly as well as
     * through the getters.
     */
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;
    public final String sixthValue;
    public final String seventhValue;
    public final String eighthValue;
    public final String ninthValue;
    public final String tenthValue;

    /**
     * Stores the arguments exactly as given, including null; nothing is checked here.
     */
    public OrderInfo(
            String firstValue,
            String secondValue,
            String thirdValue,
            String fourthValue,
            String fifthValue,
            String sixthValue,
            String seventhValue,
            String eighthValue,
            String ninthValue,
            String tenthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.tenthValue = tenthValue;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public OrderInfo(
            String first,
            String second,
            String third,
            String fourth,
            String fifth,
            String sixth,
            String seventh,
            String eighth,
            String ninth,
            String tenth,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit n (value 2^n) selects the (n+1)th argument. For example, mask 5 = 1 + 4 blanks the
        // first and third values and keeps the rest as passed. The marker argument is never read.
        this(
                (mask & 1) != 0 ? "" : first,
                (mask & 2) != 0 ? "" : second,
                (mask & 4) != 0 ? "" : third,
                (mask & 8) != 0 ? "" : fourth,
                (mask & 16) != 0 ? "" : fifth,
                (mask & 32) != 0 ? "" : sixth,
                (mask & 64) != 0 ? "" : seventh,
                (mask & 128) != 0 ? "" : eighth,
                (mask & 256) != 0 ? "" : ninth,
                (mask & 512) != 0 ? "" : tenth);
    }

    /**
     * 1023 is 2^10 - 1, with all ten bits set, so each null passed here is replaced by an empty
     * string and no field ends up null.
     */
    public OrderInfo() {
        this(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                1023,
                null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderInfo)) {
            return false;
        } else {
            OrderInfo info = (OrderInfo) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so null
            // fields compare without throwing. The chain stops at the first field that differs.
            if (!Intrinsics.areEqual(this.firstValue, info.firstValue))
                return false;
            else if (!Intrinsics.areEqual(this.secondValue, info.secondValue))
                return false;
            else if (!Intrinsics.areEqual(this.thirdValue, info.thirdValue))
                return false;
            else if (!Intrinsics.areEqual(this.fourthValue, info.fourthValue))
                return false;
            else if (!Intrinsics.areEqual(this.fifthValue, info.fifthValue))
                return false;
            else if (!Intrinsics.areEqual(this.sixthValue, info.sixthValue))
                return false;
            else if (!Intrinsics.areEqual(this.seventhValue,
                    info.seventhValue))
                return false;
            else if (!Intrinsics.areEqual(this.eighthValue,
                    info.eighthValue))
                return false;
            else if (!Intrinsics.areEqual(this.ninthValue,
                    info.ninthValue))
                return false;
            else
                return Intrinsics.areEqual(this.tenthValue, info.tenthValue);
        }
    }

    @Override
    public int hashCode() {
        // Folds the ten field hashes left to right with multiplier 31, in the same field order as
        // equals. Each field is dereferenced, and the mask and no-argument constructors leave
        // every blanked position non-null.
        return ((((((((this.firstValue.hashCode() * 31 + this.secondValue.hashCode()) * 31 + this.thirdValue.hashCode()) * 31 + this.fourthValue.hashCode()) * 31 + this.fifthValue.hashCode()) * 31
                        + this.sixthValue.hashCode())
                        * 31
                        + this.seventhValue.hashCode())
                        * 31
                        + this.eighthValue.hashCode())
                        * 31
                        + this.ninthValue.hashCode())
                        * 31
                        + this.tenthValue.hashCode();
    }

    @Override
    public String toString() {
        // Alternates decoded labels with the ten values in field order and ends with a closing
        // parenthesis; null values print as null through string concatenation.
        return (StringDecoder.decode("") + this.firstValue + StringDecoder.decode("")
                + this.secondValue + StringDecoder.decode("")
                + this.thirdValue + StringDecoder.decode("")
                + this.fourthValue + StringDecoder.decode("")
                + this.fifthValue + StringDecoder.decode("")
                + this.sixthValue + StringDecoder.decode("")
                + this.seventhValue + StringDecoder.decode("")
                + this.eighthValue + StringDecoder.decode("")
                + this.ninthValue + StringDecoder.decode("")
                + this.tenthValue + ")");
    }

}
