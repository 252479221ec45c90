package meltazo.wwaszwtn.zw;

/**
 * 一次性资源表示/实现的工具类。
 */
public final class d877mdtae {
    /**
     * 传入一个执行函数 dmaznaa.ezdes7 构造一个一次性资源，该一次性资源释放的时候执行这个函数。
     * @param action 执行函数
     */
    public static at4 at4(meltazo.wwaszwtn.dmaznaa.ezdes7 action) {
        meltazo.wwaszwtn.ammrae.wwaszwtn.wwaszwtn.at4(action, "run is null");
        return new ezdes7(action);
    }

    /**
     * 通过 Runnable 方式构造一次性资源，该一次性资源释放的时候执行这个 Runnable。
     */
    public static at4 d877mdtae(Runnable runnable) {
        meltazo.wwaszwtn.ammrae.wwaszwtn.wwaszwtn.at4(runnable, "run is null");
        return new tt8e8tzm(runnable);
    }

    public static at4 ezdes7() {
        return meltazo.wwaszwtn.ammrae.ezdes7.at4.INSTANCE;
    }

    /**
     * 以空 Runnable 构造一次性资源。
     */
    public static at4 wwaszwtn() {
        return d877mdtae.d877mdtae(meltazo.wwaszwtn.ammrae.wwaszwtn.ezdes7.ezdes7_4);
    }
}
