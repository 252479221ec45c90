/*
 * Room DAO for the chatRecord table; most methods return RxJava types, so callers subscribe to run
 * them, while deleteByUserId and insertRecord are plain blocking calls.
 */
package app.chat.core.feature.conversation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

@Dao
public interface ChatRecordDao {


    /**
     * REPLACE overwrites a row with a clashing key; the result holds the row id of each inserted
     * record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insertRecords(ChatRecord... chatRecords);

    @Delete
    Completable deleteRecords(ChatRecord... chatRecords);

    @Query("DELETE FROM chatRecord")
    Completable deleteAll();//清除所有数据

    /**
     * Synchronous, so Room rejects it on the main thread unless main-thread queries are allowed.
     */
    @Query("DELETE FROM chatRecord WHERE userId = :userId")
    void deleteByUserId(String userId);

    // 根据id降序查询,id降序表示从最近到最旧
    @Query("SELECT * FROM chatRecord WHERE chatId = :chatId ORDER BY id DESC LIMIT :limit")
    Flowable<List<ChatRecord>> queryLatestByChatId(String chatId, int limit);

    /**
     * Pages backwards: pass the smallest id already shown, e.g. last id 51 with limit 20 yields at
     * most ids 50 down to 31.
     */
    @Query("SELECT * FROM chatRecord WHERE chatId = :chatId  AND id < :id ORDER BY id DESC LIMIT :limit")
    Flowable<List<ChatRecord>> queryOlderByChatId(String chatId, int id, int limit);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertRecord(ChatRecord chatRecord);

    /**
     * All three values must match for a row to be removed.
     */
    @Query("DELETE FROM chatRecord WHERE chatId = :chatId AND content = :content AND createTime = :createTime")
    Completable deleteByContent(String chatId, String content, long createTime);

    @Update
    Completable updateRecord(ChatRecord chatRecord);

}
