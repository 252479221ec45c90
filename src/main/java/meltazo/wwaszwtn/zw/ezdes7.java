package meltazo.wwaszwtn.zw;

public final class ezdes7 extends a8wt<meltazo.wwaszwtn.dmaznaa.ezdes7> {
    public ezdes7(meltazo.wwaszwtn.dmaznaa.ezdes7 action) {
        super(action);
    }

    @Override
    public void ezdes7(meltazo.wwaszwtn.dmaznaa.ezdes7 action) {
        try {
            action.run();
        } catch (Throwable ex) {
            throw meltazo.wwaszwtn.ammrae.z6rts.at4.at4(ex);
        }
    }
}
