package mitetro.zw.ezdes7.listener;

/**
 * The hotfix glue's listener that ListenerHolder keeps (the patch manager is one).
 */
public interface DoneListener {
}
