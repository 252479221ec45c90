/*
 * Stores and reads ChatRecord rows through Room. The constructor builds adapters and shared
 * statements once, and the DAO methods use them to turn records and arguments into bound SQLite
 * statements. Writes either run at once on the calling thread or are wrapped in Completable or
 * Single, so they touch the database only when subscribed. The two list queries return Flowables
 * that rerun their cursor mapping whenever Room reports the observed table changed. Every write
 * pairs beginTransaction with endTransaction in a finally block, so a failure before
 * setTransactionSuccessful rolls the work back.
 */
package app.chat.core.feature.conversation;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import framework.core.app.impl.StringDecoder;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import trade.chatgpt.matrix.main.datebase.ChatRecord;

public final class ChatRecordDaoImpl implements ChatRecordDao {
  /**
   * Database shared by every adapter, statement and query below, and the owner of their
   * transactions.
   */
  public final RoomDatabase database;

  /**
   * Used by insertRecord and insertRecords; binds all twelve record columns.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * Used by deleteRecords; matches rows by id alone.
   */
  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Used by updateRecord.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Used by deleteByContent, which binds chatId, content and id into it.
   */
  public final SharedSQLiteStatement updateStatement;

  /**
   * Used by deleteByUserId with a single userId argument.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Used by deleteAll; it takes no arguments.
   */
  public final SharedSQLiteStatement clearStatement;

  public ChatRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    // Bind positions 1 to 12 must follow the placeholder order of createQuery, so adding or moving
    // a field means changing both together.
    this.insertionAdapter = new EntityInsertionAdapter<ChatRecord>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRecord value) {
        statement.bindLong(1, value.id);
        // bindString does not accept null, so a null string field is stored as SQL NULL instead.
        if (value.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.chatId);
        }
        if (value.userId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userId);
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. The queries
        // read any nonzero value back as true.
        _tmp = value.isCollect ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.msgId);
        statement.bindLong(6, value.type);
        statement.bindLong(7, value.createTime);
        if (value.content == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.content);
        }
        statement.bindLong(9, value.isSend);
        statement.bindLong(10, value.status);
        if (value.expand == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.expand);
        }
        statement.bindLong(12, value.localIcon);
      }
    };
    // Only the id is bound, so a delete matches a row by id whatever its other fields hold.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ChatRecord>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRecord value) {
        statement.bindLong(1, value.id);
      }
    };
    // Binds the same twelve columns as the insertion adapter, then the id again at position 13 to
    // pick the row. For a record with id 7, the value 7 goes to both position 1 and position 13.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChatRecord>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRecord value) {
        statement.bindLong(1, value.id);
        if (value.chatId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.chatId);
        }
        if (value.userId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.userId);
        }
        final int _tmp;
        _tmp = value.isCollect ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.msgId);
        statement.bindLong(6, value.type);
        statement.bindLong(7, value.createTime);
        if (value.content == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.content);
        }
        statement.bindLong(9, value.isSend);
        statement.bindLong(10, value.status);
        if (value.expand == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.expand);
        }
        statement.bindLong(12, value.localIcon);
        // This second binding of the id is the row selector, separate from the id column written
        // at position 1.
        statement.bindLong(13, value.id);
      }
    };
    // Each shared statement is compiled once and handed out by acquire; release returns it for the
    // next caller to reuse.
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("");
        StringDecoder.decode("");
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("");
        StringDecoder.decode("");
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("");
        StringDecoder.decode("");
        return _query;
      }
    };
  }

  @Override
  public Completable deleteByContent(final String chatId, final String content,
      final long id) {
    // fromCallable defers the work, so nothing is bound or run until a subscriber arrives, and
    // then it runs on that subscriber's thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction starts and released in the finally block, so the shared
        // statement is returned even when execution throws.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        // Arguments are bound in the order chatId, content, id, which must match the placeholder
        // order of the statement's query.
        int _argIndex = 1;
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        _argIndex = 2;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          // The affected-row count is discarded, so matching no row completes normally.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          updateStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteByUserId(String userId) {
    // Runs synchronously on the calling thread. Room's check stops it from being called inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The statement is already bound before the transaction starts; only the execution runs inside
    // it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public Completable updateRecord(final ChatRecord record) {
    // Nothing runs until subscription, and any failure from the adapter reaches the subscriber as
    // onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // The updated-row count is dropped, so a record whose id matches no row completes
          // without error.
          updateAdapter.handle(record);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Long insertRecord(ChatRecord record) {
    // Blocking insert on the calling thread; the boxed result is the row id SQLite assigned.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(record);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<ChatRecord>> queryLatestByChatId(final String chatId, final int limit) {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Takes a pooled query sized for two arguments. Binding happens once here, so every rerun of
    // the Flowable uses the same chatId and limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Room reruns the callable and emits a fresh list each time the named table is invalidated by
    // a write.
    return RxRoom.createFlowable(database, new String[]{StringDecoder.decode("")}, new Callable<List<ChatRecord>>() {
      @Override
      public List<ChatRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Column positions are looked up by name on each run; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLocalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // Capacity comes from the row count, so an empty cursor gives an empty list, never null.
          final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRecord _item;
            _item = new ChatRecord();
            // The id is read with getInt even though it was bound with bindLong, so a stored value
            // beyond the int range would not survive the round trip.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.chatId = _cursor.getString(_cursorIndexOfChatId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollect);
            // Example: a stored isCollect of 1 gives 1 != 0, so the field becomes true; 0 gives
            // false.
            _item.isCollect = _tmp != 0;
            _item.msgId = _cursor.getInt(_cursorIndexOfMsgId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.isSend = _cursor.getInt(_cursorIndexOfIsSend);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.expand = _cursor.getString(_cursorIndexOfExpand);
            _item.localIcon = _cursor.getInt(_cursorIndexOfLocalIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, because the Flowable
      // may rerun it many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ChatRecord>> queryOlderByChatId(final String chatId, final int id,
      final int limit) {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Three arguments are bound in the order chatId, id, limit; the count passed to acquire must
    // equal the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(database, new String[]{StringDecoder.decode("")}, new Callable<List<ChatRecord>>() {
      @Override
      public List<ChatRecord> call() throws Exception {
        // Row mapping below matches queryLatestByChatId field for field, so a change to ChatRecord
        // columns must be made in both.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          final int _cursorIndexOfLocalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
          // Capacity comes from the row count; no matching rows yields an empty list.
          final List<ChatRecord> _result = new ArrayList<ChatRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatRecord _item;
            _item = new ChatRecord();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.chatId = _cursor.getString(_cursorIndexOfChatId);
            _item.userId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollect);
            // Nonzero means true, matching the 1/0 encoding used when writing.
            _item.isCollect = _tmp != 0;
            _item.msgId = _cursor.getInt(_cursorIndexOfMsgId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.isSend = _cursor.getInt(_cursorIndexOfIsSend);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.expand = _cursor.getString(_cursorIndexOfExpand);
            _item.localIcon = _cursor.getInt(_cursorIndexOfLocalIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long[]> insertRecords(final ChatRecord... record) {
    // Single emits the id array once the insert transaction commits.
    return Single.fromCallable(new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        database.beginTransaction();
        try {
          // The array holds one boxed row id per record, in argument order; empty varargs give an
          // empty array.
          Long[] _result = insertionAdapter.insertAndReturnIdsArrayBox(record);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRecords(final ChatRecord... record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Each record is deleted by its id inside one transaction, so a failure partway rolls
          // back the earlier deletes too.
          deletionAdapter.handleMultiple(record);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // No arguments are bound; the statement is released in the finally block like the other
        // shared ones.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          clearStatement.release(_stmt);
        }
      }
    });
  }
}
