/*
 * Holds the user keyword, template name, clip word and source address for a template-based task.
 * The values are set through setters, and toJson writes them as a flat JSON object. TaskRecord
 * embeds that text as a string under extraInfo.
 */
package app.ai.draw.common.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateInfo implements Serializable {


    public String userKeyword;

    public String templateName;

    public String clipWord;

    public String originUrl;

    public final String toJson() throws JSONException {
        // Fields that are still null produce no key, because JSONObject.put stores no mapping for
        // a null value.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userKeyword", this.userKeyword);
        jsonObject.put("originUrl", this.originUrl);
        jsonObject.put("clipWord", this.clipWord);
        jsonObject.put("templateName", this.templateName);
        return jsonObject.toString();
    }

    public final void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public final void setUserKeyword(String userKeyword) {
        this.userKeyword = userKeyword;
    }

    public final void setClipWord(String clipWord) {
        this.clipWord = clipWord;
    }

    public final void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
