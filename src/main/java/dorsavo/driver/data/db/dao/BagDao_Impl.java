/*
 * Persists the driver's bag as rows of the Bag table through Room, with rows matched by name.
 * Three statement adapters built in the constructor share one column layout: eleven scalar columns
 * plus the item list, which the type converter turns into one text column. Each write runs on
 * Room's coroutine executor in its own transaction. insertBag wraps the inherited body in a
 * suspending transaction so that its steps commit together. getBagStream reads the first row back
 * into a Bag and queries again whenever the bag table is invalidated.
 */
package dorsavo.driver.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dorsavo.driver.data.db.utils.BagItemsListTypeConverter;
import dorsavo.driver.data.model.bag.Bag;
import dorsavo.driver.data.model.bag.BagItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BagDao_Impl extends BagDao {
  // The database that every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Writes a Bag with INSERT OR IGNORE. A row that conflicts with a stored one is skipped, and its
  // insert reports -1 as the row id.
  private final EntityInsertionAdapter<Bag> __insertionAdapterOfBag;

  // Turns the item list into the single `items` text column and back. One instance serves the
  // insert, update and stream paths.
  private final BagItemsListTypeConverter __bagItemsListTypeConverter = new BagItemsListTypeConverter();

  // Deletes by `name` alone. The other fields of the Bag passed in are not compared.
  private final EntityDeletionOrUpdateAdapter<Bag> __deletionAdapterOfBag;

  // Rewrites every column of the row whose name matches. UPDATE OR ABORT makes a constraint
  // conflict throw and abort the statement.
  private final EntityDeletionOrUpdateAdapter<Bag> __updateAdapterOfBag;

  private final SharedSQLiteStatement __preparedStmtOfClearBagTable;

  // Builds all adapters and the clear statement once, so each DAO call reuses them.
  public BagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBag = new EntityInsertionAdapter<Bag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Bag` (`name`,`sumInitialQuantity`,`sumInitialAmount`,`sumOrderedQuantity`,`sumOrderedAmount`,`sumDeliveredQuantity`,`sumDeliveredAmount`,`sumAvailableQuantity`,`sumAvailableAmount`,`sumOnBoardQuantity`,`sumOnBoardAmount`,`items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bag value) {
        // Bind indexes follow the column list in createQuery: 1 is name, 2 to 11 alternate
        // quantity and amount, and 12 is items. A null name binds SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Quantities are bound as longs and amounts as doubles. The stream reads them back with
        // getInt and getFloat.
        stmt.bindLong(2, value.getSumInitialQuantity());
        stmt.bindDouble(3, value.getSumInitialAmount());
        stmt.bindLong(4, value.getSumOrderedQuantity());
        stmt.bindDouble(5, value.getSumOrderedAmount());
        stmt.bindLong(6, value.getSumDeliveredQuantity());
        stmt.bindDouble(7, value.getSumDeliveredAmount());
        stmt.bindLong(8, value.getSumAvailableQuantity());
        stmt.bindDouble(9, value.getSumAvailableAmount());
        stmt.bindLong(10, value.getSumOnBoardQuantity());
        stmt.bindDouble(11, value.getSumOnBoardAmount());
        final String _tmp;
        // A null string from the converter binds NULL, which the stream later hands back to toList
        // as null.
        _tmp = __bagItemsListTypeConverter.fromList(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBag = new EntityDeletionOrUpdateAdapter<Bag>(__db) {
      @Override
      public String createQuery() {
        // Returns the number of rows removed, which is 0 when no row has that name. A null name
        // binds NULL, and `name` = NULL matches no row.
        return "DELETE FROM `Bag` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfBag = new EntityDeletionOrUpdateAdapter<Bag>(__db) {
      @Override
      public String createQuery() {
        // The new name goes in index 1 and the row match in index 13. Both come from the same
        // getName(), so this statement cannot rename a bag.
        return "UPDATE OR ABORT `Bag` SET `name` = ?,`sumInitialQuantity` = ?,`sumInitialAmount` = ?,`sumOrderedQuantity` = ?,`sumOrderedAmount` = ?,`sumDeliveredQuantity` = ?,`sumDeliveredAmount` = ?,`sumAvailableQuantity` = ?,`sumAvailableAmount` = ?,`sumOnBoardQuantity` = ?,`sumOnBoardAmount` = ?,`items` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getSumInitialQuantity());
        stmt.bindDouble(3, value.getSumInitialAmount());
        stmt.bindLong(4, value.getSumOrderedQuantity());
        stmt.bindDouble(5, value.getSumOrderedAmount());
        stmt.bindLong(6, value.getSumDeliveredQuantity());
        stmt.bindDouble(7, value.getSumDeliveredAmount());
        stmt.bindLong(8, value.getSumAvailableQuantity());
        stmt.bindDouble(9, value.getSumAvailableAmount());
        stmt.bindLong(10, value.getSumOnBoardQuantity());
        stmt.bindDouble(11, value.getSumOnBoardAmount());
        final String _tmp;
        _tmp = __bagItemsListTypeConverter.fromList(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
      }
    };
    // One precompiled statement, shared by every clearBagTable call.
    this.__preparedStmtOfClearBagTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `bag` and `Bag` name the same table, because SQLite ignores case in table names.
        final String _query = "DELETE FROM `bag`";
        return _query;
      }
    };
  }

  // Returns the new row id, or -1 when INSERT OR IGNORE skipped the row.
  @Override
  public Object insert(final Bag item, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor, or on the current
    // transaction's thread inside withTransaction. The callable opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. If the insert
        // throws, endTransaction in finally rolls the write back and the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBag.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends Bag> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per item, in input order. For example, inserting [a, b] where b
          // conflicts with a stored row yields [id of a, -1], and a's row is still kept.
          List<Long> _result = __insertionAdapterOfBag.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Bag item, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Counts the rows removed. handle returns 0 for a Bag whose name is not in the table.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfBag.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<? extends Bag> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each item by name inside the one transaction. The per-item counts are
          // discarded, so the caller gets Unit.
          __deletionAdapterOfBag.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Bag item, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count is 0 when no stored bag has this name, and nothing is inserted in that case.
          _total +=__updateAdapterOfBag.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<? extends Bag> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All updates commit together. If one aborts on a conflict, the transaction rolls back
          // the earlier ones too.
          __updateAdapterOfBag.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The clear and the insert run in one transaction, so a collector never sees the table empty.
  @Override
  public Object insertBag(final Bag bag, final Continuation<? super Unit> $completion) {
    // withTransaction runs the inherited suspending body in one transaction. The DAO calls it
    // makes join that transaction, so an exception in any of them rolls back all of them.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // super reaches the body declared in BagDao. Calling insertBag here would re-enter this
        // override without end.
        return BagDao_Impl.super.insertBag(bag, __cont);
      }
    }, $completion);
  }

  @Override
  public Object clearBagTable(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction opens and handed back in finally,
        // after endTransaction. It therefore returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBagTable.acquire();
        __db.beginTransaction();
        try {
          // Returns how many rows were deleted, which is 0 for an empty table.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearBagTable.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the bag, or null while the table is empty, and again whenever the `bag` table changes.
  @Override
  public Flow<Bag> getBagStream() {
    final String _sql = "SELECT * FROM `bag`";
    // Acquired once when the flow is built and reused for every new query. It is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With false, reads run on Room's query executor without a transaction. Because the tables
    // array lists `bag`, every change to that table through the invalidation tracker triggers a
    // new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"bag"}, new Callable<Bag>() {
      @Override
      public Bag call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a renamed or missing column throws here
          // instead of reading the wrong field.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSumInitialQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sumInitialQuantity");
          final int _cursorIndexOfSumInitialAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumInitialAmount");
          final int _cursorIndexOfSumOrderedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sumOrderedQuantity");
          final int _cursorIndexOfSumOrderedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumOrderedAmount");
          final int _cursorIndexOfSumDeliveredQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sumDeliveredQuantity");
          final int _cursorIndexOfSumDeliveredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumDeliveredAmount");
          final int _cursorIndexOfSumAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sumAvailableQuantity");
          final int _cursorIndexOfSumAvailableAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumAvailableAmount");
          final int _cursorIndexOfSumOnBoardQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "sumOnBoardQuantity");
          final int _cursorIndexOfSumOnBoardAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumOnBoardAmount");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final Bag _result;
          // Only the first row is read, so if the table holds several bags the rest are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSumInitialQuantity;
            _tmpSumInitialQuantity = _cursor.getInt(_cursorIndexOfSumInitialQuantity);
            final float _tmpSumInitialAmount;
            // Amounts were bound with bindDouble but are read back as float, so a stored 12.34
            // comes back as the nearest float value.
            _tmpSumInitialAmount = _cursor.getFloat(_cursorIndexOfSumInitialAmount);
            final int _tmpSumOrderedQuantity;
            _tmpSumOrderedQuantity = _cursor.getInt(_cursorIndexOfSumOrderedQuantity);
            final float _tmpSumOrderedAmount;
            _tmpSumOrderedAmount = _cursor.getFloat(_cursorIndexOfSumOrderedAmount);
            final int _tmpSumDeliveredQuantity;
            _tmpSumDeliveredQuantity = _cursor.getInt(_cursorIndexOfSumDeliveredQuantity);
            final float _tmpSumDeliveredAmount;
            _tmpSumDeliveredAmount = _cursor.getFloat(_cursorIndexOfSumDeliveredAmount);
            final int _tmpSumAvailableQuantity;
            _tmpSumAvailableQuantity = _cursor.getInt(_cursorIndexOfSumAvailableQuantity);
            final float _tmpSumAvailableAmount;
            _tmpSumAvailableAmount = _cursor.getFloat(_cursorIndexOfSumAvailableAmount);
            final int _tmpSumOnBoardQuantity;
            _tmpSumOnBoardQuantity = _cursor.getInt(_cursorIndexOfSumOnBoardQuantity);
            final float _tmpSumOnBoardAmount;
            _tmpSumOnBoardAmount = _cursor.getFloat(_cursorIndexOfSumOnBoardAmount);
            final List<BagItem> _tmpItems;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfItems);
            }
            // A NULL `items` column reaches toList as null, and the converter decides which list
            // comes back.
            _tmpItems = __bagItemsListTypeConverter.toList(_tmp);
            _result = new Bag(_tmpName,_tmpSumInitialQuantity,_tmpSumInitialAmount,_tmpSumOrderedQuantity,_tmpSumOrderedAmount,_tmpSumDeliveredQuantity,_tmpSumDeliveredAmount,_tmpSumAvailableQuantity,_tmpSumAvailableAmount,_tmpSumOnBoardQuantity,_tmpSumOnBoardAmount,_tmpItems);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query when the callable is garbage collected, since the flow may run
        // it again until then.
        _statement.release();
      }
    });
  }

  // Returns an empty list because this class creates its converter itself as a field, so nothing
  // has to be provided to the DAO from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
