/*
 * Integer resource id constants. The numbered fields hold the values, and the named fields below
 * alias them so that a value can be reached by a readable name. All of them are static final ints,
 * which Java inlines into calling code at compile time, so callers must be rebuilt when a value
 * changes.
 */
package app.web.module;

/**
 * All string ids for the module file.
 */
public final class StringIds {

    public static final int stringIdOne = 2131886631;
    public static final int stringIdTwo = 2131886629;
    public static final int stringIdThree = 2131886851;
    public static final int stringIdFour = 2131886630;
    public static final int stringIdSix = 2131887022;
    public static final int stringIdFive = 2131886188;
    public static final int stringIdSeven = 2131886705;
    public static final int stringIdEight = 2131887021;
    /**
     * stringIdNine is the only numbered id with no alias. FileChooserHandler reads it directly for
     * its toast text.
     */
    public static final int stringIdNine = 2131887074;
    public static final int stringIdTen = 2131886992;
    public static final int stringIdEleven = 2131886704;
    public static final int stringIdTwelve = 2131886628;
    public static final int stringIdThirteen = 2131886991;
    public static final int stringIdFourteen = 2131886990;
    public static final int stringIdFifteen = 2131886706;

    /**
     * Each alias copies one numbered constant. Pointing an alias at a different numbered field
     * changes what callers of the readable name get, while the numbered name keeps its value.
     */
    public static final int retryDialogTitle = stringIdOne;
    public static final int retryDialogMessage = stringIdTwo;
    public static final int ok = stringIdThree;
    public static final int retryDialogCancel = stringIdFour;
    public static final int geolocationPrompt = stringIdFive;
    public static final int geolocationAllow = stringIdSix;
    public static final int geolocationDeny = stringIdSeven;
    public static final int primaryResourceLabel = stringIdEight;
    public static final int secondaryResourceLabel = stringIdTen;
    public static final int tertiaryResourceLabel = stringIdEleven;
    public static final int permissionAllow = stringIdTwelve;
    public static final int permissionDeny = stringIdThirteen;
    public static final int confirmPositive = stringIdFourteen;
    public static final int confirmNegative = stringIdFifteen;
}
