/*
 * Serializable holder for one title string, which Gson maps to and from the JSON key "title".
 */
package app.chat.core.ui.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TitleModel implements Serializable {
    @SerializedName(
            value = "title"
    )
    public String title;

    public String getTitle() {
        return this.title;
    }
}
