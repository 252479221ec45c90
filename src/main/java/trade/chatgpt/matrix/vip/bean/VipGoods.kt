package trade.chatgpt.matrix.vip.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import framework.core.app.impl.StringDecoder

@Keep
@Parcelize
data class VipGoods(
    val equityId: String,
    val goodsId: String,
    val goodsName: String,
    val price: String,
    val oriPrice: String,
    val disPrice: String,
    val days: Int,
    val flags: List<String>,
    val images: List<String>,
    val extra: GoodsExtra?
) : Parcelable {
    override fun toString(): String {
        return StringDecoder.decode("") + equityId +
                StringDecoder.decode("") + goodsId +
                StringDecoder.decode("") + goodsName +
                StringDecoder.decode("") + price +
                StringDecoder.decode("") + oriPrice +
                StringDecoder.decode("") + disPrice +
                StringDecoder.decode("") + days +
                StringDecoder.decode("") + flags +
                StringDecoder.decode("") + images +
                StringDecoder.decode("") + extra + ")"
    }
}
