package meltazo.wwaszwtn.zw;

public interface at4 {
    /**
     * 是否已释放。
     */
    boolean at4();

    void dispose();
}
