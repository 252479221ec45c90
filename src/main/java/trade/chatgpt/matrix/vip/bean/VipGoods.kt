/*
 * Describes one VIP product and makes it Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, so a field added or moved in one has to change in the other too.
 */
package trade.chatgpt.matrix.vip.bean

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel
import framework.core.app.impl.StringDecoder

@Keep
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
        // Alternates decoded label strings with each field value and ends with a closing
        // parenthesis.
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

    override fun describeContents(): Int = 0

    /**
     * Writes six strings, then days, then two string lists, then extra as a Serializable; the
     * property is written as this.flags because the parameter flags shadows it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equityId)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(price)
        parcel.writeString(oriPrice)
        parcel.writeString(disPrice)
        parcel.writeInt(days)
        parcel.writeStringList(this.flags)
        parcel.writeStringList(images)
        parcel.writeSerializable(extra)
    }

    companion object CREATOR : Parcelable.Creator<VipGoods> {
        /**
         * Reads in the write order; the !! assertions throw if a string or list comes back null,
         * while extra may stay null.
         */
        override fun createFromParcel(parcel: Parcel): VipGoods = VipGoods(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!, parcel.readSerializable() as GoodsExtra?
        )

        override fun newArray(size: Int): Array<VipGoods?> = arrayOfNulls(size)
    }
}
