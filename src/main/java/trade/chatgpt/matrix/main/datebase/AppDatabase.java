/*
 * Lazily builds one shared Room database at schema version 1 over ChatRecord and ChatTable.
 * Callers reach the records through chatDao.
 */
package trade.chatgpt.matrix.main.datebase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import framework.core.app.impl.StringDecoder;
import app.chat.core.feature.conversation.ChatRecordDao;
import app.chat.core.feature.conversation.ChatTable;

@Database(version = 1, entities = {ChatRecord.class, ChatTable.class})
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    // Double-checked locking. The volatile field lets the fast path skip the lock, and the inner
    // null check stops two threads from each building a database. Using the application context
    // means the instance holds on to no activity.
    public static AppDatabase getInstance(Context context) {
        if (null == instance) {
            synchronized (AppDatabase.class) {
                if (null == instance) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, StringDecoder.decode(""))
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ChatRecordDao chatDao();
}
