package app.chat.core.feature.conversation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import reactive.core.CompletionSignal;
import reactive.core.ResultStream;
import reactive.core.SingleResult;

import java.util.List;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

@Dao
public interface ChatRecordDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    SingleResult<Long[]> insertRecords(ChatRecord... chatRecords);

    @Delete
    CompletionSignal deleteRecords(ChatRecord... chatRecords);

    @Query("DELETE FROM chatRecord")
    CompletionSignal deleteAll();//清除所有数据

    @Query("DELETE FROM chatRecord WHERE userId = :userId")
    void deleteByUserId(String userId);

    // 根据id降序查询,id降序表示从最近到最旧
    @Query("SELECT * FROM chatRecord WHERE chatId = :chatId ORDER BY id DESC LIMIT :limit")
    ResultStream<List<ChatRecord>> queryLatestByChatId(String chatId, int limit);

    @Query("SELECT * FROM chatRecord WHERE chatId = :chatId  AND id < :id ORDER BY id DESC LIMIT :limit")
    ResultStream<List<ChatRecord>> queryOlderByChatId(String chatId, int id, int limit);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertRecord(ChatRecord chatRecord);

    @Query("DELETE FROM chatRecord WHERE chatId = :chatId AND content = :content AND createTime = :createTime")
    CompletionSignal deleteByContent(String chatId, String content, long createTime);

    @Update
    CompletionSignal updateRecord(ChatRecord chatRecord);

}
