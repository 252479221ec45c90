/*
 * Resolves resource names to ids in the calling app's own package through Resources.getIdentifier,
 * with the resource type taken from StringDecoder.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.content.res.Resources;

import framework.core.app.impl.StringDecoder;

public class ResourceHelper {


    /**
     * getIdentifier returns 0 when no resource with this name and type exists.
     */
    public static int lookupResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Turns the 0 result into Resources.NotFoundException, so callers always get a non-zero id or
     * an exception.
     */
    public static int getResourceId(Context context, String name) {
        String type = StringDecoder.decode("");
        int id = lookupResourceId(context, name, type);
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    public static int requireResourceId(Context context, String name) {

        String type = StringDecoder.decode("");
        int id = lookupResourceId(context, name, type);
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }

    public static int requireResourceIdOrThrow(Context context, String name) {
        int id = lookupResourceId(context, name, StringDecoder.decode(""));
        if (id == 0) {
            throw new Resources.NotFoundException(name);
        }
        return id;
    }
}
