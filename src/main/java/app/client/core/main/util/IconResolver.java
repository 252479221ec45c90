/*
 * Maps fixed string keys to drawable resource ids and loads the drawable for a key. A static
 * initializer fills two maps from the same decoded key list, one with the primaryIcon ids and one
 * with the secondaryIcon ids, before the class is first used. resolve reads only the secondary map
 * and turns a missing key or any failure into null.
 */
package app.client.core.main.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import framework.core.app.impl.StringDecoder;
import app.client.core.main.DrawableIds;

public class IconResolver
{
    /**
     * Public and mutable, so other code can read or change these entries after class loading;
     * resolve does not consult this map.
     */
    public static HashMap<String, Integer> primaryIcons = new HashMap();
    /**
     * Holds the same keys as primaryIcons, each mapped to the matching secondaryIcon id; this is
     * the map resolve reads.
     */
    public static HashMap<String, Integer> secondaryIcons = new HashMap();

    /**
     * Returns the drawable for bundleId from the secondary set, or null when the key is absent or
     * loading the resource throws.
     */
    public static Drawable resolve(Context context, String bundleId) {
        try {
            // Checking containsKey first keeps a plain miss from unboxing a null Integer, which
            // would throw, land in the catch block and print a stack trace.
            if (!IconResolver.secondaryIcons.containsKey(bundleId)) {
                return null;
            }
            return context.getResources().getDrawable(IconResolver.secondaryIcons.get(bundleId).intValue());
        }
        catch (Exception exception) {
            // Failures such as an id that is missing from the resources are printed here and reach
            // the caller only as null.
            exception.printStackTrace();
            return null;
        }
    }

    static {
        // Each map receives 18 entries in the same key order, so entry n of the primary list pairs
        // with entry n of the secondary list; a key added to one list but not the other breaks
        // that pairing.
        IconResolver.primaryIcons.put(StringDecoder.decode("Ug=="), DrawableIds.primaryIcon01);
        IconResolver.primaryIcons.put(StringDecoder.decode("UQ=="), DrawableIds.primaryIcon02);
        IconResolver.primaryIcons.put(StringDecoder.decode("UA=="), DrawableIds.primaryIcon03);
        IconResolver.primaryIcons.put(StringDecoder.decode("Vw=="), DrawableIds.primaryIcon04);
        IconResolver.primaryIcons.put(StringDecoder.decode("Vg=="), DrawableIds.primaryIcon05);
        IconResolver.primaryIcons.put(StringDecoder.decode("VQ=="), DrawableIds.primaryIcon06);
        IconResolver.primaryIcons.put(StringDecoder.decode("VA=="), DrawableIds.primaryIcon07);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ww=="), DrawableIds.primaryIcon08);
        IconResolver.primaryIcons.put(StringDecoder.decode("Wg=="), DrawableIds.primaryIcon09);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ulg="), DrawableIds.primaryIcon10);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ulk="), DrawableIds.primaryIcon11);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ulo="), DrawableIds.primaryIcon12);
        IconResolver.primaryIcons.put(StringDecoder.decode("Uls="), DrawableIds.primaryIcon13);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ulw="), DrawableIds.primaryIcon14);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ul0="), DrawableIds.primaryIcon15);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ul4="), DrawableIds.primaryIcon16);
        IconResolver.primaryIcons.put(StringDecoder.decode("Ul8="), DrawableIds.primaryIcon17);
        IconResolver.primaryIcons.put(StringDecoder.decode("UlA="), DrawableIds.primaryIcon18);

        // resolve finds only keys listed in this block, and put overwrites, so a key that decodes
        // to the same value as an earlier one replaces that entry.
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ug=="), DrawableIds.secondaryIcon01);
        IconResolver.secondaryIcons.put(StringDecoder.decode("UQ=="), DrawableIds.secondaryIcon02);
        IconResolver.secondaryIcons.put(StringDecoder.decode("UA=="), DrawableIds.secondaryIcon03);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Vw=="), DrawableIds.secondaryIcon04);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Vg=="), DrawableIds.secondaryIcon05);
        IconResolver.secondaryIcons.put(StringDecoder.decode("VQ=="), DrawableIds.secondaryIcon06);
        IconResolver.secondaryIcons.put(StringDecoder.decode("VA=="), DrawableIds.secondaryIcon07);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ww=="), DrawableIds.secondaryIcon08);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Wg=="), DrawableIds.secondaryIcon09);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ulg="), DrawableIds.secondaryIcon10);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ulk="), DrawableIds.secondaryIcon11);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ulo="), DrawableIds.secondaryIcon12);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Uls="), DrawableIds.secondaryIcon13);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ulw="), DrawableIds.secondaryIcon14);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ul0="), DrawableIds.secondaryIcon15);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ul4="), DrawableIds.secondaryIcon16);
        IconResolver.secondaryIcons.put(StringDecoder.decode("Ul8="), DrawableIds.secondaryIcon17);
        IconResolver.secondaryIcons.put(StringDecoder.decode("UlA="), DrawableIds.secondaryIcon18);
    }
}
