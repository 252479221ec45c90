package trade.chatgpt.matrix.vip.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import framework.core.app.impl.StringDecoder

@Keep
@Parcelize
data class VipGoodsGroup(
    val equityId: String,
    val equityName: String,
    //商品列表
    val goods: List<VipGoods>
) : Parcelable {
    override fun toString(): String {
        return StringDecoder.decode("") +
                equityId + StringDecoder.decode("") +
                equityName + StringDecoder.decode("") +
                goods + ")"
    }
}
