/*
 * Adds barrage and comment loading, lookups on a goods entry's extra data, and a per-goods
 * remaining count to the base goods store.
 */
package app.client.core.vip.store;

import java.util.List;

import trade.chatgpt.matrix.vip.bean.BarrageAndComment;

/** 弹幕与商品剩余次数相关。 */
public interface BarrageGoodsStore extends GoodsStore {
    List<BarrageAndComment> loadBarrages();
    List<BarrageAndComment> loadComments();
    /** 返回商品绑定的商品 id，未找到时为 null。 */
    String findBindGoodsId(String goodsId);
    /** 商品的 payMode 是否为指定值。 */
    boolean hasPayMode(String goodsId);
    /** 该商品剩余次数是否已用完。 */
    boolean isQuotaExhausted(String goodsId);
    /** 剩余次数减一。 */
    void decreaseCount(String goodsId);
}
