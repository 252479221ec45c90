package app.chat.core.ui.model;

import java.io.Serializable;

import wn6.zmn6na.at4.wte4.at4;

public class TitleModel implements Serializable {
    @at4(
            value = "title"
    )
    public String title;

    public String getTitle() {
        return this.title;
    }
}
