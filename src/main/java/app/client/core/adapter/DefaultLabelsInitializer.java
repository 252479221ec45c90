/*
 * Lazy initializer that ItemPickerFragment uses for its labels: each call builds a new mutable
 * list of five decoded strings, one per option position.
 */
package app.client.core.adapter;

import java.util.ArrayList;

import framework.core.app.impl.StringDecoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultLabelsInitializer extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    public static final DefaultLabelsInitializer INSTANCE = new DefaultLabelsInitializer();

    public DefaultLabelsInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        // Position i here pairs with option view i and with entry i of the order list.
        return CollectionsKt.arrayListOf(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
    }
}
