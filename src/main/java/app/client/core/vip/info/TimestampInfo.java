package app.client.core.vip.info;

/**
 * 商品数据的时间信息
 */
public interface TimestampInfo {
}
