package assistant.chat.app.main.model;

import java.io.Serializable;

/** The role the assistant plays in a chat, handed to the chat page in its arguments. */
public class RoleInfo implements Serializable {
    private String name;

    public RoleInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
