/*
 * Serializes a ResetOp as zero bytes; reading consumes nothing from the input and yields a new
 * ResetOp, so neither direction moves the stream position.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.image.editor.render.ops.ResetOp;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * 重置操作编解码器——不写数据内容
 */
public final class ResetOpCodec extends ValueCodec<ResetOp> {
    public ResetOpCodec(int mode) {
        super(mode);
    }

    /**
     * 写 ResetOp
     */
    @Override
    public void write(Kryo context, Output writer, ResetOp value) {
        // 不写入任何数据
    }

    /**
     * 读 ResetOp
     * 不读取任何内容，返回新实例
     */
    @Override
    public ResetOp decode(Kryo context, Input reader, Class<? extends ResetOp> clazz) {
        // Because nothing was written, identity is not kept: two reads give two distinct objects.
        return new ResetOp();
    }

    @Override
    public ResetOp read(Kryo context, Input reader, Class<? extends ResetOp> clazz) {
        return super.readByMode(this, context,reader, clazz);
    }
}
