/*
 * Named constants for string resource ids read through Context.getString, as LoggingLoginListener
 * does with errorMessage. The lettered fields hold the raw ids, and the descriptive names below
 * alias them.
 */
package app.platform.core.login;

public final class StringIds {

    public static final int stringIdA = 2131886510;
    public static final int stringIdB = 2131886506;
    public static final int stringIdC = 2131886519;
    public static final int stringIdD = 2131886508;
    public static final int stringIdE = 2131886504;
    public static final int stringIdF = 2131886513;
    public static final int errorMessage = 2131886524;
    public static final int stringIdG = 2131886523;
    public static final int stringIdH = 2131886512;
    public static final int stringIdI = 2131886505;
    public static final int stringIdJ = 2131886522;
    public static final int stringIdK = 2131886521;
    public static final int stringIdL = 2131886514;
    /**
     * Each alias copies a lettered field's value, so changing a lettered id changes every alias
     * that points to it.
     */
    public static final int agreeFirst = stringIdE;
    public static final int agreementText = stringIdI;
    public static final int appNotInstalled = stringIdB;
    public static final int codeError = stringIdD;
    public static final int getCodeLabel = stringIdA;
    public static final int invalidPhone = stringIdH;
    public static final int loginSuccess = stringIdF;
    public static final int privacyPolicy = stringIdL;
    public static final int sendCodeError = stringIdC;
    public static final int sendCodeErrorHint = stringIdK;
    public static final int sendCodeFailed = stringIdJ;
    public static final int userAgreement = stringIdG;
    /**
     * verifyFailed and errorMessage hold the same id, so the two cannot be told apart at runtime.
     */
    public static final int verifyFailed = errorMessage;
}
