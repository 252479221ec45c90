package cn.jiguang.verifysdk.api;

/** Stand-in part of JIGUANG's verification SDK (see {@link JVerificationInterface}). */
public interface RequestCallback<T> {
    void onResult(int code, T result);
}
