package app.base.common.service;

public final class VipServiceHolder {

    /**
     * 获取 VipService 实例。
     *
     * @return 实现 VipService 的单例对象
     */
    public static VipService getInstance() {
        return VipService.holder.get();
    }

}
