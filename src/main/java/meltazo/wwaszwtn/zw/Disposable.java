/*
 * A resource that can be released, and asked whether it has been.
 */
package meltazo.wwaszwtn.zw;

public interface Disposable {
    /**
     * 是否已释放。
     */
    boolean isDisposed();

    void dispose();
}
