package cn.jiguang.verifysdk.api;

/** Stand-in part of JIGUANG's verification SDK (see {@link JVerificationInterface}). */
public interface PreLoginListener {
    void onResult(int code, String content);
}
