/*
 * Holds an archive byte array and a meta byte array, stored as passed.
 */
package app.cache;

/**
 * 一条崩溃记录
 */
public class CrashRecord {

    public final byte[] archive;
    public final byte[] meta;

    public CrashRecord(byte[] archive, byte[] meta) {
        this.archive = archive;
        this.meta = meta;
    }
}
