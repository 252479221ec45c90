package app.feature.account;

public final class IdResourceIds {

    public static final int resource2131296256 = 2131296256;
    public static final int resource2131296257 = 2131296257;
}
