/*
 * Groups VIP goods under one equity id and name and makes the group Parcelable, passing its goods
 * through each VipGoods' own parceling.
 */
package trade.chatgpt.matrix.vip.bean

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel
import framework.core.app.impl.StringDecoder

@Keep
data class VipGoodsGroup(
    val equityId: String,
    val equityName: String,
    //商品列表
    val goods: List<VipGoods>
) : Parcelable {
    /**
     * Joins decoded label strings with the equity fields and the goods list, whose elements print
     * through VipGoods.toString.
     */
    override fun toString(): String {
        return StringDecoder.decode("") +
                equityId + StringDecoder.decode("") +
                equityName + StringDecoder.decode("") +
                goods + ")"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equityId)
        parcel.writeString(equityName)
        // Each element is written by VipGoods.writeToParcel, so createFromParcel below must read
        // them with VipGoods.CREATOR after the two strings to match this order.
        parcel.writeTypedList(goods)
    }

    companion object CREATOR : Parcelable.Creator<VipGoodsGroup> {
        override fun createFromParcel(parcel: Parcel): VipGoodsGroup = VipGoodsGroup(
            parcel.readString()!!, parcel.readString()!!, parcel.createTypedArrayList(VipGoods.CREATOR)!!
        )

        override fun newArray(size: Int): Array<VipGoodsGroup?> = arrayOfNulls(size)
    }
}
