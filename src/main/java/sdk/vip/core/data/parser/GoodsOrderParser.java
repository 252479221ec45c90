/*
 * Turns server JSON payloads into order, auth, coupon, goods and barrage models, with field keys
 * taken from StringDecoder. Three parsers (parseStringValue, parseOrderPage, parseAuthInfo) pass
 * selected fields, as strings in a key-sorted map, to ParamSigner.verify together with the channel
 * brand and a signature string read from the same payload. They return null when the input is not
 * a JSONObject or verification fails. Goods parsing nests: groups filtered by VipSession's current
 * type, then each group's goods list, then each goods' string lists and extra object. Missing keys
 * fall back to the opt defaults of empty string, 0 or false.
 */
package sdk.vip.core.data.parser;

import app.sdk.core.SdkFacade;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.common.service.ChannelInfoProvider;
import sdk.feature.core.vip.model.SyncResult;
import app.client.sdk.api.util.ParamSigner;
import sdk.vip.core.data.store.VipSession;
import sdk.vip.core.net.result.CouponInfo;
import app.client.core.feature.model.ListHolder;
import framework.core.app.impl.StringDecoder;

import trade.chatgpt.matrix.base.bean.VipOrder;
import trade.chatgpt.matrix.vip.bean.BarrageAndComment;
import trade.chatgpt.matrix.vip.bean.GoodsExtra;
import trade.chatgpt.matrix.vip.bean.VipGoods;
import trade.chatgpt.matrix.vip.bean.VipGoodsGroup;

/**
 * Holds no fields of its own, so every method depends only on its arguments, VipSession's group
 * type and the channel brand.
 */
public final class GoodsOrderParser {

    /**
     * parseOrderPage reaches parseOrders through this instance.
     */
    public static final GoodsOrderParser INSTANCE;

    static {
        // The decoded value is discarded; the call only runs before INSTANCE is assigned.
        StringDecoder.decode("");
        INSTANCE = new GoodsOrderParser();
    }

    // Returns the value only when the signature over the response fields checks out.
    public final String parseStringValue(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            // The long and the second string form the signed map, with the long turned into its
            // decimal text; a missing long is signed as "0".
            long optLong = jSONObject.optLong(StringDecoder.decode(""));
            String strOptString = jSONObject.optString(StringDecoder.decode(""));
            String strOptString2 = jSONObject.optString(StringDecoder.decode(""));
            // toSortedMap orders the entries by key, so the map handed to verify does not depend
            // on the order given to mapOf.
            if (ParamSigner.verify(MapsKt.toSortedMap(MapsKt.mapOf(TuplesKt.to(StringDecoder.decode(""), String.valueOf(optLong)), TuplesKt.to(StringDecoder.decode(""), strOptString2))), ChannelInfoProvider.Companion.getInstance().getBrand(SdkFacade.getContext()), strOptString)) {
                return strOptString2;
            }
        }
        return null;
    }

    public final ListHolder<VipOrder> parseOrderPage(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            // The signed map holds this long and the flag, the flag as the text "true" or "false".
            long optLong = jSONObject.optLong(StringDecoder.decode(""));
            boolean zOptBoolean = jSONObject.optBoolean(StringDecoder.decode(""));
            String strOptString = jSONObject.optString(StringDecoder.decode(""));
            if (ParamSigner.verify(MapsKt.toSortedMap(MapsKt.mapOf(TuplesKt.to(StringDecoder.decode(""), String.valueOf(optLong)), TuplesKt.to(StringDecoder.decode(""), String.valueOf(zOptBoolean)))), ChannelInfoProvider.Companion.getInstance().getBrand(SdkFacade.getContext()), strOptString)) {
                ListHolder<VipOrder> listHolder = new ListHolder<>();
                listHolder.setFlag(zOptBoolean);
                // A missing array key makes optJSONArray return null, which parseOrders turns into
                // an empty list.
                listHolder.setItems(INSTANCE.parseOrders(jSONObject.optJSONArray(StringDecoder.decode(""))));
                return listHolder;
            }
        }
        return null;
    }

    public final List<VipOrder> parseOrders(JSONArray jSONArray) {
        // Null input yields Kotlin's empty list, while any other input yields a new ArrayList.
        if (jSONArray == null) return CollectionsKt.emptyList();
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        // The loop visits indexes 0 to length-1: with length 3 it reads 0, 1 and 2, then stops
        // when i2 reaches 3.
        if (length > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the result can be shorter than
                // the array.
                if (jSONObjectOptJSONObject != null) {
                    arrayList.add(parseOrder(jSONObjectOptJSONObject));
                }
                if (i2 >= length) {
                    break;
                }
                i = i2;
            }
        }
        return arrayList;
    }

    public final VipOrder parseOrder(JSONObject jSONObject) {
        // Arguments follow the VipOrder constructor order: two strings, an int, three longs, then
        // three strings.
        return new VipOrder(jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optInt(StringDecoder.decode("")), jSONObject.optLong(StringDecoder.decode("")), jSONObject.optLong(StringDecoder.decode("")), jSONObject.optLong(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")));
    }

    public final SyncResult parseAuthInfo(Object obj) {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            long optLong = jSONObject.optLong(StringDecoder.decode(""));
            String strOptString = jSONObject.optString(StringDecoder.decode(""));
            int iOptInt = jSONObject.optInt(StringDecoder.decode(""));
            long jOptLong = jSONObject.optLong(StringDecoder.decode(""));
            // Three entries are signed, each as decimal text: an int of 5 and a second long of 30
            // go in as "5" and "30" beside the first long.
            if (ParamSigner.verify(MapsKt.toSortedMap(MapsKt.mapOf(TuplesKt.to(StringDecoder.decode(""), String.valueOf(optLong)), TuplesKt.to(StringDecoder.decode(""), String.valueOf(iOptInt)), TuplesKt.to(StringDecoder.decode(""), String.valueOf(jOptLong)))), ChannelInfoProvider.Companion.getInstance().getBrand(SdkFacade.getContext()), strOptString)) {
                // Only the int and the second long reach SyncResult; the first long serves only
                // the signature check.
                return new SyncResult(iOptInt, jOptLong);
            }
        }
        return null;
    }

    public final CouponInfo parseCouponInfo(Object obj) {
        // Unlike the other object parsers, this one builds its result without any signature check.
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            String strOptString = jSONObject.optString(StringDecoder.decode(""));
            boolean zOptBoolean = jSONObject.optBoolean(StringDecoder.decode(""));
            long jOptLong = jSONObject.optLong(StringDecoder.decode(""));
            String strOptString2 = jSONObject.optString(StringDecoder.decode(""));
            return new CouponInfo(strOptString, zOptBoolean, jOptLong, strOptString2);
        }
        return null;
    }

    // Keeps only the groups whose type matches the current session.
    public final List<VipGoodsGroup> parseGoodsGroups(Object obj) {
        ArrayList arrayList = new ArrayList();
        // The group type is read once, before the loop, so every element is compared against the
        // same value.
        String strGroupType = VipSession.INSTANCE.getCurrentGroupType();
        if (obj instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) obj;
            int length = jSONArray.length();
            if (length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                    // The same element is fetched again for the type check, which runs only after
                    // the null check so it cannot dereference null; Intrinsics.areEqual also
                    // accepts a null session type.
                    if (jSONObjectOptJSONObject != null && Intrinsics.areEqual(strGroupType, jSONArray.optJSONObject(i).optString(StringDecoder.decode("")))) {
                        arrayList.add(parseGoodsGroup(jSONObjectOptJSONObject));
                    }
                    if (i2 >= length) {
                        break;
                    }
                    i = i2;
                }
            }
        }
        return arrayList;
    }

    public final List<VipGoods> parseGoodsList(JSONArray jSONArray) {
        // Null input yields Kotlin's empty list, as in parseOrders.
        if (jSONArray == null) return CollectionsKt.emptyList();
        ArrayList arrayList = new ArrayList();
        int length = jSONArray.length();
        if (length > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                // Non-object entries are dropped, so positions in the result may not match
                // positions in the array.
                if (jSONObjectOptJSONObject != null) {
                    arrayList.add(parseGoods(jSONObjectOptJSONObject));
                }
                if (i2 >= length) {
                    break;
                }
                i = i2;
            }
        }
        return arrayList;
    }

    public final JSONArray asJsonArray(Object obj) {
        // Never returns null: anything that is not a JSONArray, including null, becomes a new
        // empty array.
        return (obj == null || !(obj instanceof JSONArray)) ? new JSONArray() : (JSONArray) obj;
    }

    public final VipGoodsGroup parseGoodsGroup(JSONObject jSONObject) {
        // A group without its goods array gets an empty goods list.
        return new VipGoodsGroup(jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), parseGoodsList(jSONObject.optJSONArray(StringDecoder.decode(""))));
    }

    public final VipGoods parseGoods(JSONObject jSONObject) {
        // Six strings and an int come first, then two string lists and the extra object; the
        // object passed on is null when its key is missing.
        return new VipGoods(jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optString(StringDecoder.decode("")), jSONObject.optInt(StringDecoder.decode("")), parseStringList(jSONObject.optJSONArray(StringDecoder.decode(""))), parseStringList(jSONObject.optJSONArray(StringDecoder.decode(""))), parseGoodsExtra(jSONObject.optJSONObject(StringDecoder.decode(""))));
    }

    /**
     * The argument is used without a null check, so it must be non-null.
     */
    public final GoodsExtra parseGoodsExtra(JSONObject jSONObject) {
        String strOptString = jSONObject.optString(StringDecoder.decode(""));
        String strOptString2 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString3 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString4 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString5 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString6 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString7 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString8 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString9 = jSONObject.optString(StringDecoder.decode(""));
        // These two keys carry an explicit fallback from StringDecoder instead of the empty-string
        // default.
        String strOptString10 = jSONObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        String strOptString11 = jSONObject.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        String strOptString12 = jSONObject.optString(StringDecoder.decode(""));
        String strOptString13 = jSONObject.optString(StringDecoder.decode(""));
        // Arguments are not in read order: positions one to four take the first four values, the
        // fifth takes the eighth value read, and the fifth to seventh values shift to positions
        // six to eight.
        return new GoodsExtra(strOptString, strOptString2, strOptString3, strOptString4, strOptString8, strOptString5, strOptString6, strOptString7, strOptString9, strOptString10, strOptString11, strOptString12, strOptString13);
    }

    public final List<String> parseStringList(JSONArray jSONArray) {
        // Always returns a new list, empty for null or empty input.
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            int length = jSONArray.length();
            if (length > 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    // optString gives each element in string form, so numbers in the array come
                    // back as their text.
                    String strOptString = jSONArray.optString(i);
                    if (strOptString != null) {
                        arrayList.add(strOptString);
                    }
                    if (i2 >= length) {
                        break;
                    }
                    i = i2;
                }
            }
        }
        return arrayList;
    }

    /**
     * str names the array key and str2 is the JSON text; malformed text makes the JSONObject
     * constructor throw JSONException.
     */
    public final List<BarrageAndComment> parseBarrageAndComments(String str, String str2) throws JSONException {
        JSONObject jSONObject = new JSONObject(str2);
        ArrayList arrayList = new ArrayList();
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray(str);
        // A missing or non-array key returns an empty list, not the ArrayList built above.
        if (jSONArrayOptJSONArray == null) return CollectionsKt.emptyList();
        int length = jSONArrayOptJSONArray.length();
        if (length > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                // Every element must be a JSON object, because the result is dereferenced without
                // a null check.
                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
                // Each entry takes three string fields, each empty when its key is absent.
                arrayList.add(new BarrageAndComment(jSONObjectOptJSONObject.optString(StringDecoder.decode("")), jSONObjectOptJSONObject.optString(StringDecoder.decode("")), jSONObjectOptJSONObject.optString(StringDecoder.decode(""))));
                if (i2 >= length) {
                    break;
                }
                i = i2;
            }
        }
        return arrayList;
    }
}
