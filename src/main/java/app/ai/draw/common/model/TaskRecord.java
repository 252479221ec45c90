/*
 * Records one drawing task and serializes it to JSON: its ids, timestamps, status, play mode,
 * failure text, source and result addresses, the AiParams it used and optional TemplateInfo.
 * toJson nests the parameters as a real JSON object but stores the template as a JSON string under
 * the key extraInfo. The constructors follow the Kotlin default-argument pattern. The no-argument
 * constructor passes mask 4095 to the masked constructor, which resets every argument to null or 0
 * before it calls the full constructor. equals and hashCode cover all twelve fields.
 */
package app.ai.draw.common.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TaskRecord implements Serializable {


    public Integer creationId;

    public Long createTime;
    public Long updateTime;

    public String recordId;

    /**
     * A plain int, so it is 0 rather than null when not given, and toJson always writes it.
     */
    public int status;

    public int playMode;
    public String failReason;

    public String originUrl;

    public final String getOriginUrl() {
        return this.originUrl;
    }

    public String resultUrl;

    public final String getResultUrl() {
        return this.resultUrl;
    }

    public String resultThumbUrl;

    public AiParams aiParams;

    public final AiParams getAiParams() {
        return this.aiParams;
    }

    public TemplateInfo templateInfo;

    /**
     * Any failure, including a JSONException from AiParams.toJson or from reparsing its text, is
     * caught and rethrown unchanged through sneakyThrow, so callers get the original exception
     * without a throws clause. updateTime is not part of the output.
     */
    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            // Null-valued fields such as an unset creationId or recordId produce no key, because
            // put stores no mapping for null.
            json.put("creationId", this.creationId);
            json.put("createTime", this.createTime);
            json.put("recordId", this.recordId);
            json.put("status", this.status);
            json.put("playMode", this.playMode);

            json.put("failReason", this.failReason);
            json.put("originUrl", this.originUrl);
            json.put("resultUrl", this.resultUrl);
            json.put("resultThumbUrl", this.resultThumbUrl);
            AiParams aiParams3 = this.aiParams;
            if (aiParams3 != null) {
                String jsonStr = aiParams3.toJson();
                if (jsonStr != null) {
                    // Parses the parameter text back into a JSONObject so that aiParams appears as
                    // a nested object instead of an escaped string.
                    json.put("aiParams", new JSONObject(jsonStr));
                }
            }
            TemplateInfo templateInfo2 = this.templateInfo;
            if (templateInfo2 != null) {
                String jsonStr2 = templateInfo2.toJson();
                if (jsonStr2 != null) {
                    // Unlike aiParams, the template is stored as plain text, so a reader must
                    // parse the value of extraInfo a second time.
                    json.put("extraInfo", jsonStr2);
                }
            }
            return json.toString();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public TaskRecord() {
        // 4095 is 2^12 - 1, which sets all twelve mask bits. Every field therefore starts as null
        // or 0, and the values passed here are ignored.
        this(null, null, null, null, 0, 0, null, null, null, null, null, null, 4095, null);
    }

    public TaskRecord(Integer creationId, Long createTime, Long updateTime, String recordId,
                      int status, int playMode, String failReason, String originUrl, String resultUrl,
                      String resultThumbUrl, AiParams aiParams, TemplateInfo templateInfo) {
        this.creationId = creationId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.recordId = recordId;
        this.status = status;
        this.playMode = playMode;
        this.failReason = failReason;
        this.originUrl = originUrl;
        this.resultUrl = resultUrl;
        this.resultThumbUrl = resultThumbUrl;
        this.aiParams = aiParams;
        this.templateInfo = templateInfo;
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public TaskRecord(Integer creationId, Long createTime, Long updateTime, String recordId, int status, int playMode, String failReason, String originUrl, String resultUrl, String resultThumbUrl, AiParams aiParams, TemplateInfo templateInfo, int mask, DefaultConstructorMarker marker) {
        // Bit n stands for the (n+1)th argument in order. For example, mask 1024 (bit 10) replaces
        // only aiParams with null, and mask 16 sets status to 0.
        this((mask & 1) != 0 ? null : creationId, (mask & 2) != 0 ? null : createTime, (mask & 4) != 0 ? null : updateTime, (mask & 8) != 0 ? null : recordId, (mask & 16) != 0 ? 0 : status, (mask & 32) != 0 ? 0 : playMode, (mask & 64) != 0 ? null : failReason, (mask & 128) != 0 ? null : originUrl, (mask & 256) != 0 ? null : resultUrl, (mask & 512) != 0 ? null : resultThumbUrl, (mask & 1024) != 0 ? null : aiParams, (mask & 2048) != 0 ? null : templateInfo);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskRecord)) {
            return false;
        }
        // AiParams and TemplateInfo override neither equals nor hashCode, so those two fields
        // compare and hash by object identity.
        TaskRecord equalTaskRecordOther = (TaskRecord) obj;
        if (!Intrinsics.areEqual(this.creationId, equalTaskRecordOther.creationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, equalTaskRecordOther.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateTime, equalTaskRecordOther.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordId, equalTaskRecordOther.recordId)) {
            return false;
        }
        if (this.status != equalTaskRecordOther.status) {
            return false;
        }
        if (this.playMode != equalTaskRecordOther.playMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failReason, equalTaskRecordOther.failReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originUrl, equalTaskRecordOther.originUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultUrl, equalTaskRecordOther.resultUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultThumbUrl, equalTaskRecordOther.resultThumbUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aiParams, equalTaskRecordOther.aiParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateInfo, equalTaskRecordOther.templateInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer creationId = this.creationId;
        // Stays 0 when templateInfo is null, matching how every other null field adds 0 to the
        // hash.
        int templateInfoHash = 0;
        int withCreationId = (creationId == null ? 0 : creationId.hashCode()) * 31;
        Long createTime = this.createTime;
        int withCreateTime = (withCreationId + (createTime == null ? 0 : createTime.hashCode())) * 31;
        Long updateTime = this.updateTime;
        int withUpdateTime = (withCreateTime + (updateTime == null ? 0 : updateTime.hashCode())) * 31;
        String recordId = this.recordId;
        // Each step computes (running value + field hash) * 31, with null counted as 0. status and
        // playMode are ints and are added directly. The fields are taken in the order that equals
        // checks them.
        int withPlayMode = (((((withUpdateTime + (recordId == null ? 0 : recordId.hashCode())) * 31) + this.status) * 31) + this.playMode) * 31;
        String failReason = this.failReason;
        int withFailReason = (withPlayMode + (failReason == null ? 0 : failReason.hashCode())) * 31;
        String originUrl = this.originUrl;
        int withOriginUrl = (withFailReason + (originUrl == null ? 0 : originUrl.hashCode())) * 31;
        String resultUrl = this.resultUrl;
        int withResultUrl = (withOriginUrl + (resultUrl == null ? 0 : resultUrl.hashCode())) * 31;
        String resultThumbUrl = this.resultThumbUrl;
        int withResultThumbUrl = (withResultUrl + (resultThumbUrl == null ? 0 : resultThumbUrl.hashCode())) * 31;
        AiParams aiParams2 = this.aiParams;
        int withAiParams = (withResultThumbUrl + (aiParams2 == null ? 0 : aiParams2.hashCode())) * 31;
        TemplateInfo templateInfo2 = this.templateInfo;
        if (templateInfo2 != null) {
            templateInfoHash = templateInfo2.hashCode();
        }
        return withAiParams + templateInfoHash;
    }

    @Override
    public String toString() {
        // Gives Object's class-name@hash form instead of listing the fields.
        return super.toString();
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
