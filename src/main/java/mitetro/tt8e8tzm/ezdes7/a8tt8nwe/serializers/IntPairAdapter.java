package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.BlendLayers;

public final class IntPairAdapter extends ValueCodec<BlendLayers> {
    public IntPairAdapter(int i) {
        super(i);
    }

    @Override
    public void a8wt(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.wwaszwtn parcelWriter, BlendLayers blendLayers) {
        parcelWriter.a8tt8nwe(blendLayers.getFirst());
        parcelWriter.a8tt8nwe(blendLayers.getSecond());
    }

    @Override
    public BlendLayers m7d(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.ezdes7 parcelReader, Class<? extends BlendLayers> cls) {
        return new BlendLayers(parcelReader.readInt(), parcelReader.readInt());
    }

    @Override
    public BlendLayers readLegacy(wn6.sm.wwaszwtn.at4 registry, wn6.sm.wwaszwtn.z6rts.ezdes7 parcelReader, Class<? extends BlendLayers> cls) {
        return super.defaultReadLegacy(this, registry, parcelReader, cls);
    }
}
