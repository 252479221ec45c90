/*
 * A process-wide singleton. It keeps the goods list and the goods JSON in static fields, answers
 * lookups over that list, keeps a remaining count for each goods id in preferences, and loads
 * barrage entries from an asset. Lookups find nothing until setGoodsList has been called, and
 * clear and reload drop both cached values. Counts are stored under countKey, with keys made of
 * barragePrefix plus the goods id, and read as 2 when unset. Barrages come from the asset, or else
 * from the built-in default text, and are parsed by BarrageParser.
 */
package app.client.core.vip.store;

import sdk.config.api.Bridge;
import app.sdk.core.SdkFacade;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import trade.chatgpt.matrix.vip.bean.BarrageAndComment;
import trade.chatgpt.matrix.vip.bean.GoodsExtra;
import trade.chatgpt.matrix.vip.bean.VipGoods;

import framework.core.app.impl.StringDecoder;
import sdk.feature.core.common.storage.Prefs;
import app.client.core.vip.parse.BarrageParser;

public final class GoodsStoreImpl implements BarrageGoodsStore {
    public static final GoodsStoreImpl INSTANCE = new GoodsStoreImpl();

    /** 剩余次数所在的存储名。 */
    public static final String countKey = StringDecoder.decode("");
    /** 剩余次数 key 前缀，后接商品 id。 */
    public static final String barragePrefix = StringDecoder.decode("");
    /** asset 名：弹幕文件。 */
    public static final String barrageAsset = StringDecoder.decode("");
    /** 默认弹幕内容（asset 缺失或为空时回退）。 */
    public static final String defaultBarrages = StringDecoder.decode("");

    /**
     * These fields are static, so every reference to the class shares one cache, not just
     * INSTANCE.
     */
    public static List<VipGoods> goodsList;
    public static JSONArray goodsJson;

    @Override public void setGoodsList(List<VipGoods> list) { goodsList = list; }
    @Override public void setGoodsJson(JSONArray json) { goodsJson = json; }
    @Override public JSONArray getGoodsJson() { return goodsJson; }

    public void clear() {
        goodsList = null;
        goodsJson = null;
    }

    /**
     * This only clears and fetches nothing, so lookups return null or false until the setters run
     * again.
     */
    public void reload() {
        clear();
    }

    @Override
    public String findBindGoodsId(String goodsId) {
        if (goodsList == null) return null;
        for (VipGoods goods : goodsList) {
            if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
                GoodsExtra extra = goods.getExtra();
                // A matching goods entry without extra is skipped and the scan goes on, so with
                // duplicate ids a later entry's bind id can be returned.
                if (extra == null) continue;
                return extra.getBindGoodsId();
            }
        }
        return null;
    }

    @Override
    public boolean hasPayMode(String goodsId) {
        if (goodsList == null) return false;
        for (VipGoods goods : goodsList) {
            if (Intrinsics.areEqual(goods.getGoodsId(), goodsId)) {
                GoodsExtra extra = goods.getExtra();
                // A missing extra yields a null mode, which never matches the decoded mode, and
                // the loop keeps checking other entries with the same id.
                String mode = (extra == null) ? null : extra.getPayMode();
                if (Intrinsics.areEqual(mode, StringDecoder.decode(""))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean isQuotaExhausted(String goodsId) {
        String key = Intrinsics.stringPlus(barragePrefix, goodsId);
        // An unset key reads as 2, so a new goods id allows two decreases before this returns
        // true: 2, then 1, then 0.
        int count = Prefs.getInt(countKey, SdkFacade.getApplication(), key, 2);
        return count <= 0;
    }

    @Override
    public void decreaseCount(String goodsId) {
        String key = Intrinsics.stringPlus(barragePrefix, goodsId);
        int count = Prefs.getInt(countKey, SdkFacade.getApplication(), key, 2);
        // There is no lower bound: calls past zero store negative values, which still count as
        // exhausted.
        Prefs.putInt(countKey, SdkFacade.getApplication(), key, count - 1);
    }

    @Override
    public List<BarrageAndComment> loadBarrages() {
        String content = readAsset(barrageAsset);
        // A missing asset and an empty asset both fall back to the default text.
        if (content == null || content.isEmpty()) content = defaultBarrages;
        try {
            return BarrageParser.INSTANCE.parse(StringDecoder.decode(""), content);
        } catch (Exception e) {
            // Any parse failure yields an empty list instead of an exception.
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public List<BarrageAndComment> loadComments() { return loadBarrages(); }

    public final String readAsset(String name) {
        InputStream inputStream = Bridge.INSTANCE.open(name);
        if (inputStream != null) {
            // A read failure is swallowed and the method returns null, the same result as a
            // missing asset.
            try { return GoodsStoreImpl.INSTANCE.readStream(inputStream); }
            catch (Exception ignored) {}
            finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A failing close escapes as the original IOException without needing a throws
                    // clause.
                    throw rethrow(e);
                }
            }
        }
        return null;
    }

    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        while (reader.ready()) {
            // readLine strips line terminators, so the lines are joined with no separator; closing
            // is left to the caller, which closes the stream.
            sb.append(reader.readLine());
        }
        return sb.toString();
    }

    /** 不声明地抛出受检异常。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the checked exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
