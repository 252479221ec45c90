/*
 * Room entity class that declares no columns.
 */
package app.chat.core.feature.conversation;

import androidx.room.Entity;

@Entity
public class ChatTable {

}
