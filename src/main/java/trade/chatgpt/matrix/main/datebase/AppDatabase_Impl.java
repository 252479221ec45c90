/*
 * Implements AppDatabase on top of Room's open helper. createOpenHelper sets up a delegate that
 * creates, drops and checks the two tables. createInvalidationTracker names the tables Room
 * watches for changes. clearAllTables empties the tables, and chatDao hands out one shared
 * ChatRecordDaoImpl. The column layout checked in validateMigration must stay in step with the
 * stored fields of ChatRecord and ChatTable; if it does not, the check throws
 * IllegalStateException.
 */
package trade.chatgpt.matrix.main.datebase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import framework.core.app.impl.StringDecoder;
import app.chat.core.feature.conversation.ChatRecordDao;
import app.chat.core.feature.conversation.ChatRecordDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The cached DAO. It is volatile so a thread reading it outside the lock sees a fully built
   * instance.
   */
  public volatile ChatRecordDao _chatDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version on AppDatabase. The two strings passed
    // after the delegate are the identity and legacy hashes that Room compares with the hash
    // stored in the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, before the onCreate callbacks below.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it discards the schema instead of migrating it.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Passes creation on to each callback registered on the builder, in order. The null check
        // covers the case where none were registered.
        if (mCallbacks != null) {
          for (int __i = 0, __size = mCallbacks.size(); __i < __size; __i++) {
            mCallbacks.get(__i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up, so the tracker
        // uses this connection. User callbacks run last, so they see a fully prepared database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int __i = 0, __size = mCallbacks.size(); __i < __size; __i++) {
            mCallbacks.get(__i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration SQL runs, so those statements do not fire
        // them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected layout for ChatRecord: 12 columns, matching its 12 fields that are not @Ignore.
        // The column marked 1 is the primary key, and true means NOT NULL. The eight true entries
        // match the eight primitive fields, and the four false entries match the four String
        // fields.
        final HashMap<String, TableInfo.Column> _columnsChatRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsChatRecord.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRecord = new TableInfo(StringDecoder.decode(""), _columnsChatRecord, _foreignKeysChatRecord, _indicesChatRecord);
        final TableInfo _existingChatRecord = TableInfo.read(_db, StringDecoder.decode(""));
        // TableInfo.equals compares columns, foreign keys and indices. Any difference from the
        // table on disk throws, with both descriptions in the message.
        if (! _infoChatRecord.equals(_existingChatRecord)) {
          throw new IllegalStateException(StringDecoder.decode("") + _infoChatRecord + StringDecoder.decode("") + _existingChatRecord);
        }
        // Expected layout for ChatTable: three columns, the first being the primary key; one of
        // the three may be null.
        final HashMap<String, TableInfo.Column> _columnsChatTable = new HashMap<String, TableInfo.Column>(3);
        _columnsChatTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1));
        _columnsChatTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0));
        _columnsChatTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatTable = new TableInfo(StringDecoder.decode(""), _columnsChatTable, _foreignKeysChatTable, _indicesChatTable);
        final TableInfo _existingChatTable = TableInfo.read(_db, StringDecoder.decode(""));
        if (! _infoChatTable.equals(_existingChatTable)) {
          throw new IllegalStateException(StringDecoder.decode("") + _infoChatTable + StringDecoder.decode("") + _existingChatTable);
        }
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    // Hands the delegate to the configured helper factory under the builder's database name, so
    // the delegate runs whenever that helper creates or opens the file.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning there are no shadow tables and no views; the tracker watches
    // only the named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""), StringDecoder.decode(""));
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because emptying every table blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes run in one transaction, so both tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(""));
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they run even if the deletes failed. One query runs and is
      // closed at once, and one more statement runs only when no outer transaction is still open.
      _db.query(StringDecoder.decode("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
    }
  }

  @Override
  public ChatRecordDao chatDao() {
    // The unlocked read returns the cached DAO. The recheck under the lock ensures this database
    // creates at most one ChatRecordDaoImpl.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatRecordDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }
}
