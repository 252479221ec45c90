/*
 * Builds analytics bundles for several event shapes, hands them to a reporter from
 * ReporterFactory, and keeps a list of event ids in PrefsStore that links some of the sends
 * together. Each send method fills a Bundle with the id as text, a fixed decoded value and its own
 * fields, then calls sendBundle. sendBundle drops the event when the context is null or the
 * RolloutBucket check fails. sendTimedEvent appends its id to the stored list, while the coded,
 * result, gated and detailed sends remove one occurrence of theirs. sendGatedEvent only sends when
 * its id is already listed, so it needs an earlier timed send for that id.
 */
package app.downloads.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import appsdk.analytics.core.ReporterFactory;
import apm.report.core.util.RolloutBucket;
import framework.core.app.impl.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {

    /**
     * Leaves the stored id list alone; only the null-context and rollout checks in sendBundle can
     * stop it.
     */
    public static void sendSimpleEvent(
            Context context,
            long screenIdOrEventType,
            String primaryValue,
            String secondaryValue
    ) {
        Bundle bundle = new Bundle();
        // The id goes in as decimal text, so 1234 is stored as "1234"; the next entry is a fixed
        // decoded value, not a parameter.
        bundle.putString(StringDecoder.decode(""), String.valueOf(screenIdOrEventType));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), primaryValue);
        bundle.putString(StringDecoder.decode(""), secondaryValue);
        sendBundle(context, bundle);
    }

    public static void sendBasicEvent(Context context, long eventId, String actionName, String flowStage) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), actionName);
        bundle.putString(StringDecoder.decode(""), flowStage);
        sendBundle(context, bundle);
    }

    public static void sendCodedEvent(
            Context context,
            long eventId,
            int statusCode,
            String sourceValue,
            String relatedValue
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), String.valueOf(statusCode));
        bundle.putString(StringDecoder.decode(""), sourceValue);
        bundle.putString(StringDecoder.decode(""), relatedValue);
        sendBundle(context, bundle);
        // Runs even when sendBundle dropped the event, and removes one occurrence of the id. A
        // later sendGatedEvent for this id is then skipped unless the id is still listed through a
        // duplicate or a new sendTimedEvent.
        updateIdList(context, eventId, false);
    }

    public static void sendTimedEvent(
            Context context,
            long eventId,
            String eventName,
            String primaryValue,
            String secondaryValue,
            int markerFlag,
            long durationMs
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), eventName);
        bundle.putString(StringDecoder.decode(""), primaryValue);
        bundle.putString(StringDecoder.decode(""), secondaryValue);
        // The duration is stored as a long, unlike the id, which is stored as text.
        bundle.putLong(StringDecoder.decode(""), durationMs);
        // A markerFlag of 1 picks the first decoded value; any other number, such as 0 or 2, picks
        // the second.
        bundle.putString(
                StringDecoder.decode(""),
                markerFlag == 1 ? StringDecoder.decode("") : StringDecoder.decode("")
        );
        sendBundle(context, bundle);
        // Appends after sending whether or not the event was reported, which makes the id eligible
        // for sendGatedEvent.
        updateIdList(context, eventId, true);
    }

    public static void sendResultEvent(
            Context context,
            long eventId,
            int resultType,
            String category,
            String actionName,
            String flowStage,
            long startTime,
            long endTime,
            int successFlag
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        // The result type is stored as text and also decides below whether the end time is
        // included.
        bundle.putString(StringDecoder.decode(""), String.valueOf(resultType));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), category);
        bundle.putString(StringDecoder.decode(""), actionName);
        bundle.putString(StringDecoder.decode(""), flowStage);
        bundle.putLong(StringDecoder.decode(""), startTime);
        // The end time is only reported when the result type is not 200.
        if (resultType != 200) {
            bundle.putLong(StringDecoder.decode(""), endTime);
        }
        bundle.putString(
                StringDecoder.decode(""),
                successFlag == 1 ? StringDecoder.decode("") : StringDecoder.decode("")
        );
        sendBundle(context, bundle);
        updateIdList(context, eventId, false);
    }

    public static void sendGatedEvent(
            Context context,
            long eventId,
            String domainName,
            long layerOne,
            long layerTwo,
            double ratio,
            int windowId,
            int stageCode,
            String spaceCode,
            String deviceCode,
            int statusFlag
    ) {
        // Only reported for ids that are still in the stored id list.
        if (!isEventIdStored(context, eventId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), domainName);
        bundle.putLong(StringDecoder.decode(""), layerOne);
        bundle.putLong(StringDecoder.decode(""), layerTwo);
        // Here the stage code is stored as text; sendDetailedEvent only uses it to choose a flag
        // value.
        bundle.putString(StringDecoder.decode(""), String.valueOf(stageCode));
        bundle.putDouble(StringDecoder.decode(""), ratio);
        bundle.putInt(StringDecoder.decode(""), windowId);
        bundle.putString(StringDecoder.decode(""), spaceCode);
        bundle.putString(StringDecoder.decode(""), deviceCode);
        bundle.putString(
                StringDecoder.decode(""),
                statusFlag == 1 ? StringDecoder.decode("") : StringDecoder.decode("")
        );
        sendBundle(context, bundle);
        // After the guard passes, one occurrence is removed. A single timed send therefore allows
        // one gated send, and a second gated call with the same id returns early.
        updateIdList(context, eventId, false);
    }

    public static void sendFlaggedEvent(
            Context context,
            long eventId,
            String category,
            String primaryValue,
            long durationMs,
            int successFlag
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), category);
        bundle.putString(StringDecoder.decode(""), primaryValue);
        bundle.putLong(StringDecoder.decode(""), durationMs);
        bundle.putString(
                StringDecoder.decode(""),
                successFlag == 1 ? StringDecoder.decode("") : StringDecoder.decode("")
        );
        // Touches no id list, so it neither enables nor consumes a gated send.
        sendBundle(context, bundle);
    }

    public static void sendDetailedEvent(
            Context context,
            long eventId,
            String domainName,
            long layerOne,
            long layerTwo,
            double ratio,
            int windowId,
            int stageCode,
            String spaceCode,
            String deviceCode
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), String.valueOf(eventId));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), domainName);
        bundle.putLong(StringDecoder.decode(""), layerOne);
        bundle.putLong(StringDecoder.decode(""), layerTwo);
        bundle.putDouble(StringDecoder.decode(""), ratio);
        bundle.putInt(StringDecoder.decode(""), windowId);
        bundle.putString(StringDecoder.decode(""), spaceCode);
        bundle.putString(StringDecoder.decode(""), deviceCode);
        // The stage code only chooses between two decoded values and is never stored itself: 1
        // gives the first, anything else the second.
        bundle.putString(
                StringDecoder.decode(""),
                stageCode == 1 ? StringDecoder.decode("") : StringDecoder.decode("")
        );
        sendBundle(context, bundle);
        updateIdList(context, eventId, false);
    }

    public static void sendBundle(Context context, Bundle bundle) {
        // With no context there is nothing to check the rollout against, so the event is dropped
        // silently.
        if (context == null) {
            return;
        }
        // Skipped unless the rollout check passes for this context.
        if (!RolloutBucket.isInRollout(context, ConfigValues.getMaxRetries(context))) {
            return;
        }
        // A reporter is created for each send from a decoded name, and every bundle on this path
        // goes out under the same fixed numeric code.
        ReporterFactory.create(
                StringDecoder.decode("")).sendWithCodeAndExtras(
                67240821,
                bundle
        );
    }

    /** Adds or removes the id in the stored, separator-joined id list. */
    public static void updateIdList(Context context, long eventId, boolean append) {
        String listKey = StringDecoder.decode("");
        String rawValue = PrefsStore.getString(context, listKey, "");
        List<Long> idList = new ArrayList<>();

        // A missing or empty stored value leaves the list empty, so an append then yields a one-id
        // list.
        if (!TextUtils.isEmpty(rawValue)) {
            String separator = StringDecoder.decode("");
            // String.split treats the separator as a regular expression and drops trailing empty
            // segments; the emptiness check below skips any empty segments left between
            // separators.
            String[] segments = rawValue.split(separator);
            if (segments != null) {
                for (int index = 0; index < segments.length; index++) {
                    if (!TextUtils.isEmpty(segments[index])) {
                        // A segment that is not a decimal long throws NumberFormatException, which
                        // ends the update before anything is written.
                        idList.add(Long.parseLong(segments[index]));
                    }
                }
            }
        }

        // Boxing to Long makes remove match by value rather than by index.
        Long currentValue = eventId;
        if (append) {
            // Nothing prevents duplicates; appending the same id twice stores it twice, and each
            // removal takes out one copy.
            idList.add(currentValue);
        } else {
            // An id that is absent leaves the list unchanged, but the list is still rewritten.
            idList.remove(currentValue);
        }

        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < idList.size(); index++) {
            // Every id is followed by the separator, the last one included, so [5, 7] becomes 5,
            // separator, 7, separator; an empty list writes an empty string.
            builder.append(idList.get(index)).append(StringDecoder.decode(""));
        }

        String updated = builder.toString();
        // The rebuilt string replaces the stored value as a whole.
        PrefsStore.putString(context, StringDecoder.decode(""), updated);
    }

    /** Whether the id is in the stored, separator-joined id list. */
    public static boolean isEventIdStored(Context context, long eventId) {
        String listKey = StringDecoder.decode("");
        String rawValue = PrefsStore.getString(context, listKey, "");
        List<Long> idList = new ArrayList<>();

        if (!TextUtils.isEmpty(rawValue)) {
            // The parsing matches updateIdList, so a malformed segment throws here as well.
            String[] segments = rawValue.split(StringDecoder.decode(""));
            if (segments != null) {
                for (int index = 0; index < segments.length; index++) {
                    if (!TextUtils.isEmpty(segments[index])) {
                        idList.add(Long.parseLong(segments[index]));
                    }
                }
            }
        }

        // The long is boxed and compared by value, so any one occurrence is enough to return true.
        return idList.contains(eventId);
    }

    public static void sendLogMessage(String message) {
        // A null or empty message is dropped before a bundle is built.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );
        bundle.putString(StringDecoder.decode(""), message);
        // Unlike sendBundle, this path needs no context and skips the rollout check, and it uses
        // its own fixed code.
        ReporterFactory.create(
                StringDecoder.decode("")).sendWithCodeAndExtras(
                67247477,
                bundle
        );
    }
}
