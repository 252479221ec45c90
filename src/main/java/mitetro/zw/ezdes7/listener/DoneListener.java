package mitetro.zw.ezdes7.listener;

/**
 * The hotfix glue's listener that ListenerHolder keeps (the patch manager is one): told when a new
 * patch is ready and waits for a restart.
 */
public interface DoneListener {

    void onDone();
}
