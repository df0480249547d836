/*
 * Stores `Run` rows in a Room table and reads back the row with the highest id. Three statement
 * adapters built in the constructor handle insert, delete-by-id and full-row update. Insert and
 * update share bindRun, so both fill placeholders 1 to 12 in the same column order. Each write
 * runs in its own transaction through CoroutinesRoom.execute and completes the caller's
 * continuation. Reads use one descending-id query, either once as a suspend call or as a Flow that
 * Room re-runs on table invalidation, and both map the first cursor row through readRun. The
 * converter fields are shared by the write and read paths, so text columns turn back into Route
 * and Order values.
 */
package dorsavo.driver.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import dorsavo.driver.data.db.utils.OrderListTypeConverter;
import dorsavo.driver.data.db.utils.RouteTypeConverter;
import dorsavo.driver.data.model.order.Order;
import dorsavo.driver.data.model.run.Run;
import dorsavo.driver.data.model.run.route.Route;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * "unchecked" covers the casts of `List<? extends Run>` to `List<Run>` in insertAll, deleteAll and
 * updateAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RunDao_Impl extends RunDao {
  // Every adapter, shared statement and query is bound to this database, and every transaction
  // begins and ends on it.
  private final RoomDatabase __db;

  // Used by insert and insertAll; with the IGNORE clause a duplicate id is skipped rather than
  // thrown.
  private final EntityInsertionAdapter<Run> __insertionAdapterOfRun;

  // Instantiated once per DAO and used both when binding in bindRun and when reading in readRun.
  private final RouteTypeConverter __routeTypeConverter = new RouteTypeConverter();

  private final OrderListTypeConverter __orderListTypeConverter = new OrderListTypeConverter();

  // Matches rows by id alone, so the other fields of the passed Run have no effect on what is
  // deleted.
  private final EntityDeletionOrUpdateAdapter<Run> __deletionAdapterOfRun;

  // Rewrites all twelve columns, including id, on the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<Run> __updateAdapterOfRun;

  // Acquired and released around each clearRunTable call rather than held open.
  private final SharedSQLiteStatement __preparedStmtOfClearRunTable;

  public RunDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRun = new EntityInsertionAdapter<Run>(__db) {
      @Override
      public String createQuery() {
        // IGNORE makes insert return -1 on an existing id, which insertOrUpdate turns into an
        // update.
        return "INSERT OR IGNORE INTO `Run` (`id`,`registerId`,`officeId`,`officeLatitude`,`officeLongitude`,`status`,`state`,`stopReason`,`sortType`,`plannedRoute`,`actualRoute`,`orders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Run value) {
        // Binding order must follow the INSERT column list, or values land in the wrong columns.
        bindRun(stmt, value);
      }
    };
    this.__deletionAdapterOfRun = new EntityDeletionOrUpdateAdapter<Run>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Run` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Run value) {
        // Only the id is bound; a Run whose id is not in the table deletes nothing and handle
        // counts 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRun = new EntityDeletionOrUpdateAdapter<Run>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is the 13th, after the 12 columns bound by bindRun.
        return "UPDATE OR ABORT `Run` SET `id` = ?,`registerId` = ?,`officeId` = ?,`officeLatitude` = ?,`officeLongitude` = ?,`status` = ?,`state` = ?,`stopReason` = ?,`sortType` = ?,`plannedRoute` = ?,`actualRoute` = ?,`orders` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Run value) {
        bindRun(stmt, value);
        // SET `id` and WHERE `id` receive the same value, so an update never changes a row's id,
        // only the other eleven columns.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfClearRunTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM `Run`";
        return _query;
      }
    };
  }

  // Binds the twelve fields to placeholders 1 to 12 in the column order shared by the INSERT and
  // UPDATE queries. Nullable strings and converter output go through bindNull when null, so a null
  // field is stored as SQL NULL and readRun turns it back into null.
  private void bindRun(SupportSQLiteStatement stmt, Run value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getRegisterId());
    stmt.bindLong(3, value.getOfficeId());
    stmt.bindDouble(4, value.getOfficeLatitude());
    stmt.bindDouble(5, value.getOfficeLongitude());
    if (value.getStatus() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getStatus());
    }
    if (value.getState() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getState());
    }
    if (value.getStopReason() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getStopReason());
    }
    if (value.getSortType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getSortType());
    }
    // Routes and orders are stored as JSON text through their Moshi converters.
    final String _tmp;
    // A null result from the converter is stored as SQL NULL rather than as text.
    _tmp = __routeTypeConverter.from(value.getPlannedRoute());
    if (_tmp == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = __routeTypeConverter.from(value.getActualRoute());
    if (_tmp_1 == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmp_1);
    }
    final String _tmp_2;
    // The order list uses its own converter; a null result again becomes SQL NULL.
    _tmp_2 = __orderListTypeConverter.fromList(value.getOrders());
    if (_tmp_2 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp_2);
    }
  }

  @Override
  public Object insert(final Run item, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor and suspends the caller until
    // it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when a row with this id already exists.
          long _result = __insertionAdapterOfRun.insertAndReturnId(item);
          // Without this mark, endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends Run> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields one id per item in input order, with -1 for each duplicate. For example,
          // inserting ids 5 and 6 when 5 exists gives -1 then the row id for 6. The single
          // transaction means a thrown exception rolls back the whole batch.
          List<Long> _result = __insertionAdapterOfRun.insertAndReturnIdsList((List<Run>) items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Run item, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted: 1 when the id exists and 0 when it does
          // not.
          _total +=__deletionAdapterOfRun.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final List<? extends Run> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count from handleMultiple is discarded and the caller only receives Unit.
          __deletionAdapterOfRun.handleMultiple((List<Run>) items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Run item, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Returns 0 when no row has this id; no insert happens here, which is the case
          // insertOrUpdate covers.
          _total +=__updateAdapterOfRun.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<? extends Run> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRun.handleMultiple((List<Run>) items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The @Transaction default method of BaseDao runs inside one Room transaction, so the insert and
  // the fallback update commit together.
  @Override
  public Object insertOrUpdate(final Run obj, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Calls the inherited body of insertOrUpdate through super, so its logic runs inside the
        // transaction instead of recursing into this override.
        return RunDao_Impl.super.insertOrUpdate(obj, __cont);
      }
    }, $completion);
  }

  @Override
  public Object clearRunTable(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction starts and released in finally after it
        // ends, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRunTable.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 on an already empty table.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearRunTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCurrentRun(final Continuation<? super Run> $completion) {
    // SQLite table names are case-insensitive, so `run` here names the same table as `Run` in the
    // write queries.
    final String _sql = "SELECT * FROM `run` ORDER BY `id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False runs the read outside a transaction on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Run>() {
      @Override
      public Run call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRun(_cursor);
        } finally {
          _cursor.close();
          // The one-shot query is released right after use, unlike the Flow, which keeps its
          // statement.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the newest run, or null when the table is empty, and again whenever `run` changes.
  @Override
  public Flow<Run> getRunStream() {
    final String _sql = "SELECT * FROM `run` ORDER BY `id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns and emits again each time Room invalidates the listed table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"run"}, new Callable<Run>() {
      @Override
      public Run call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRun(_cursor);
        } finally {
          // Only the cursor is closed per emission; the statement stays held for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, because the Flow may rerun the
        // query at any time before that.
        _statement.release();
      }
    });
  }

  // Reads the first row only, which is the highest id given the ORDER BY of both queries.
  private Run readRun(Cursor _cursor) {
    // Column lookups come before moveToFirst, so a missing column throws even when the result is
    // empty.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
    final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
    final int _cursorIndexOfOfficeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "officeLatitude");
    final int _cursorIndexOfOfficeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "officeLongitude");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sortType");
    final int _cursorIndexOfPlannedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedRoute");
    final int _cursorIndexOfActualRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "actualRoute");
    final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
    final Run _result;
    // An empty table makes moveToFirst false and the method returns null.
    if (_cursor.moveToFirst()) {
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final int _tmpRegisterId;
      _tmpRegisterId = _cursor.getInt(_cursorIndexOfRegisterId);
      final int _tmpOfficeId;
      _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
      final double _tmpOfficeLatitude;
      _tmpOfficeLatitude = _cursor.getDouble(_cursorIndexOfOfficeLatitude);
      final double _tmpOfficeLongitude;
      _tmpOfficeLongitude = _cursor.getDouble(_cursorIndexOfOfficeLongitude);
      final String _tmpStatus;
      // The isNull checks keep SQL NULL as a Java null instead of reading it as text.
      if (_cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
      }
      final String _tmpState;
      if (_cursor.isNull(_cursorIndexOfState)) {
        _tmpState = null;
      } else {
        _tmpState = _cursor.getString(_cursorIndexOfState);
      }
      final String _tmpStopReason;
      if (_cursor.isNull(_cursorIndexOfStopReason)) {
        _tmpStopReason = null;
      } else {
        _tmpStopReason = _cursor.getString(_cursorIndexOfStopReason);
      }
      final String _tmpSortType;
      if (_cursor.isNull(_cursorIndexOfSortType)) {
        _tmpSortType = null;
      } else {
        _tmpSortType = _cursor.getString(_cursorIndexOfSortType);
      }
      final Route _tmpPlannedRoute;
      final String _tmp;
      if (_cursor.isNull(_cursorIndexOfPlannedRoute)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfPlannedRoute);
      }
      // When the column is NULL the converter receives null; what it returns then is up to the
      // converter.
      _tmpPlannedRoute = __routeTypeConverter.to(_tmp);
      final Route _tmpActualRoute;
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfActualRoute)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfActualRoute);
      }
      _tmpActualRoute = __routeTypeConverter.to(_tmp_1);
      final List<Order> _tmpOrders;
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfOrders)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfOrders);
      }
      _tmpOrders = __orderListTypeConverter.toList(_tmp_2);
      // Constructor arguments follow the same column order that bindRun writes.
      _result = new Run(_tmpId,_tmpRegisterId,_tmpOfficeId,_tmpOfficeLatitude,_tmpOfficeLongitude,_tmpStatus,_tmpState,_tmpStopReason,_tmpSortType,_tmpPlannedRoute,_tmpActualRoute,_tmpOrders);
    } else {
      _result = null;
    }
    return _result;
  }

  // Empty because the converters this DAO uses are created inline as fields rather than supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
