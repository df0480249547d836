/*
 * Maps rows of the Register table to and from Register objects, with an embedded Office stored in
 * the office_ columns and an embedded Vehicle stored in the vehicle_ columns of the same row.
 * Writes go through one insertion adapter built in the constructor, which binds all 55 columns in
 * a fixed order and replaces a conflicting row. Reads come in three forms, and all of them run an
 * unfiltered select and keep only the first row: a Flow that re-queries whenever the register
 * table changes, a one-shot suspending read of the whole object, and a one-shot read of the
 * remoteId column alone. Every piece of database work is handed to CoroutinesRoom, so callers
 * suspend instead of blocking. Each read closes its cursor before returning.
 */
package dorsavo.driver.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dorsavo.driver.data.model.session.Office;
import dorsavo.driver.data.model.session.Register;
import dorsavo.driver.data.model.session.Vehicle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The unchecked and deprecation warnings are silenced for the whole class, so raw-type or
 * deprecated calls added later to this file will not be flagged either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegisterDao_Impl implements RegisterDao {
  // This database is shared by the insertion adapter and by all three reads. Because of that, a
  // write made through insert happens on the same database whose register table the Flow from
  // getRegisterStream observes.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for Register. EntityInsertionAdapter obtains the SQL
  // from createQuery and calls bind for each entity, then executes it. For that reason the column
  // list in the SQL and the bind indices below must always change together.
  public final EntityInsertionAdapter<Register> __insertionAdapterOfRegister;

  // Takes the database and builds the insertion adapter once. No query runs here, so a missing or
  // renamed column only shows up when a method first touches the table.
  public RegisterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only two things, the SQL text and the mapping from a Register
    // to its 55 parameters. The adapter base class handles preparing the statement and running it.
    this.__insertionAdapterOfRegister = new EntityInsertionAdapter<Register>(__db) {
      // Lists 55 columns and 55 placeholders, and position n in the column list is parameter n in
      // bind. OR REPLACE means that when the new row violates a primary-key or uniqueness
      // constraint, SQLite deletes the existing row and inserts this one. Insert therefore acts as
      // an upsert instead of failing on a duplicate.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Register` (`localId`,`remoteId`,`officeId`,`status`,`type`,`name`,`officeName`,`managerFirstName`,`managerLastName`,`statusChangeTime`,`eta`,`etaUpdatedAt`,`openingAmount`,`cashTenders`,`drops`,`totalWeight`,`returns`,`overShot`,`expectedDrawer`,`cashInDrawer`,`pendingAmount`,`pendingCount`,`deliveredAmount`,`deliveredCount`,`active`,`deleted`,`method1Amount`,`method2Amount`,`method3Amount`,`method4Amount`,`method5Amount`,`method6Amount`,`method7Amount`,`registerStatus`,`previousVehicleId`,`office_id`,`office_companyId`,`office_name`,`office_stateName`,`office_address`,`office_longitude`,`office_latitude`,`office_countryName`,`office_cityName`,`office_zipName`,`office_active`,`office_email`,`office_sellingType`,`office_phone`,`office_changeDeclineActionBehaviour`,`vehicle_id`,`vehicle_make`,`vehicle_model`,`vehicle_licensePlate`,`vehicle_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every placeholder from value. Integers go through bindLong, float amounts through
      // bindDouble, booleans as 1 or 0, and nullable strings as NULL when absent. Each index from
      // 1 to 55 is bound on every path, including the branches for a null office and a null
      // vehicle.
      @Override
      public void bind(SupportSQLiteStatement stmt, Register value) {
        // Indices 1 to 5 hold the integer fields with no null check. Each int is widened to long,
        // so a remoteId of 42 binds as 42L and reads back as 42.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        // officeId at index 3 is the Register's own column. It is separate from office_id at index
        // 36, which belongs to the embedded Office, and the two may hold different values.
        stmt.bindLong(3, value.getOfficeId());
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getType());
        // Every nullable string follows the same pattern: NULL when the getter returns null,
        // otherwise the text. The readers mirror this with isNull, so a null name comes back as
        // null after a round trip.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfficeName());
        }
        if (value.getManagerFirstName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getManagerFirstName());
        }
        if (value.getManagerLastName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManagerLastName());
        }
        // statusChangeTime, eta and etaUpdatedAt are stored as plain text at indices 10 to 12. No
        // conversion happens here, so whatever format the caller holds is exactly what is stored
        // and read back.
        if (value.getStatusChangeTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatusChangeTime());
        }
        if (value.getEta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEta());
        }
        if (value.getEtaUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEtaUpdatedAt());
        }
        // Money and weight fields are floats widened to double for binding. Widening a float is
        // exact, so 12.75f is stored as 12.75 and getFloat returns 12.75f on read.
        stmt.bindDouble(13, value.getOpeningAmount());
        stmt.bindDouble(14, value.getCashTenders());
        stmt.bindDouble(15, value.getDrops());
        stmt.bindDouble(16, value.getTotalWeight());
        stmt.bindDouble(17, value.getReturns());
        stmt.bindDouble(18, value.getOverShot());
        stmt.bindDouble(19, value.getExpectedDrawer());
        stmt.bindDouble(20, value.getCashInDrawer());
        stmt.bindDouble(21, value.getPendingAmount());
        // The two counts sit among the float amounts: pendingCount at 22 and deliveredCount at 24
        // use bindLong. Both readers must use getInt at those same columns, or a count would be
        // read as a fraction.
        stmt.bindLong(22, value.getPendingCount());
        stmt.bindDouble(23, value.getDeliveredAmount());
        stmt.bindLong(24, value.getDeliveredCount());
        // SQLite has no boolean type, so active is stored as 1 for true and 0 for false. The
        // readers turn any non-zero integer back into true.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
        // The seven method amounts take indices 27 to 33 in order. Adding another one would need a
        // new column name, a new placeholder, and a shift of every index after 33 here and in
        // createQuery.
        stmt.bindDouble(27, value.getMethod1Amount());
        stmt.bindDouble(28, value.getMethod2Amount());
        stmt.bindDouble(29, value.getMethod3Amount());
        stmt.bindDouble(30, value.getMethod4Amount());
        stmt.bindDouble(31, value.getMethod5Amount());
        stmt.bindDouble(32, value.getMethod6Amount());
        stmt.bindDouble(33, value.getMethod7Amount());
        // registerStatus sits at 34 and previousVehicleId at 35, following the column list. The
        // Register constructor takes its arguments in a different order, with the Office before
        // registerStatus.
        if (value.getRegisterStatus() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRegisterStatus());
        }
        // previousVehicleId is bound without a null branch, so every row written here stores an
        // integer in it. An id of 0 is stored as 0, not as NULL.
        stmt.bindLong(35, value.getPreviousVehicleId());
        // Office is embedded, so its fields are flattened into columns 36 to 50 of the same row. A
        // present Office writes each field, and an absent one writes NULL into all fifteen
        // columns.
        final Office _tmpOffice = value.getOffice();
        if (_tmpOffice != null) {
          // When an Office exists, its id, companyId, coordinates and both booleans are always
          // written as values. So at least office_id is non-NULL, and the readers will rebuild an
          // Office even if every one of its string fields was null.
          stmt.bindLong(36, _tmpOffice.getId());
          stmt.bindLong(37, _tmpOffice.getCompanyId());
          if (_tmpOffice.getName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpOffice.getName());
          }
          if (_tmpOffice.getStateName() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpOffice.getStateName());
          }
          if (_tmpOffice.getAddress() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpOffice.getAddress());
          }
          // Longitude and latitude are bound as doubles at 41 and 42 and read back with getDouble.
          // Coordinates therefore keep full double precision, unlike the Register amounts, which
          // go through float.
          stmt.bindDouble(41, _tmpOffice.getLongitude());
          stmt.bindDouble(42, _tmpOffice.getLatitude());
          if (_tmpOffice.getCountryName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpOffice.getCountryName());
          }
          if (_tmpOffice.getCityName() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpOffice.getCityName());
          }
          if (_tmpOffice.getZipName() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpOffice.getZipName());
          }
          // The Office's own active flag uses the same 1 or 0 encoding as the Register's, but at
          // index 46 in its own column. The two flags are independent of each other.
          final int _tmp_2;
          _tmp_2 = _tmpOffice.getActive() ? 1 : 0;
          stmt.bindLong(46, _tmp_2);
          if (_tmpOffice.getEmail() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpOffice.getEmail());
          }
          if (_tmpOffice.getSellingType() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpOffice.getSellingType());
          }
          if (_tmpOffice.getPhone() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpOffice.getPhone());
          }
          // changeDeclineActionBehaviour is the Office's second boolean, stored as 1 or 0 at index
          // 50, the last office column.
          final int _tmp_3;
          _tmp_3 = _tmpOffice.getChangeDeclineActionBehaviour() ? 1 : 0;
          stmt.bindLong(50, _tmp_3);
        } else {
          // A null Office leaves all fifteen office columns NULL. That all-NULL state is exactly
          // what the readers test for before returning a null office. If zeros were written here
          // instead, a missing office would read back as an Office with id 0.
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
        // Vehicle is flattened the same way into columns 51 to 55. Only its id is a primitive; the
        // other four fields are nullable strings.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          // For a present Vehicle, vehicle_id is always a value, so the readers' all-NULL test
          // fails and a Vehicle object is rebuilt.
          stmt.bindLong(51, _tmpVehicle.getId());
          if (_tmpVehicle.getMake() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpVehicle.getMake());
          }
          if (_tmpVehicle.getModel() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpVehicle.getModel());
          }
          if (_tmpVehicle.getLicensePlate() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpVehicle.getLicensePlate());
          }
          if (_tmpVehicle.getDescription() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpVehicle.getDescription());
          }
        } else {
          // Nulling all five vehicle columns lets the readers' all-NULL check return a null
          // Vehicle for this row.
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
      }
    };
  }

  // Suspends until the row is written. The true flag tells CoroutinesRoom to run the callable in
  // the database's transaction context, and the callable also opens and closes its own transaction
  // around the single insert.
  @Override
  public Object insert(final Register register, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The write only commits if setTransactionSuccessful runs. If the adapter throws,
        // endTransaction in the finally block rolls the write back, and the exception reaches the
        // suspended caller.
        __db.beginTransaction();
        try {
          // The adapter binds this register through bind above and executes the INSERT OR REPLACE.
          // Any row it replaces is removed in this same transaction.
          __insertionAdapterOfRegister.insert(register);
          __db.setTransactionSuccessful();
          // Returning Unit.INSTANCE completes the Callable<Unit>, which matches the Unit result of
          // the suspending insert declared by RegisterDao.
          return Unit.INSTANCE;
        } finally {
          // This runs on success and on failure alike, so the transaction begun above is closed
          // before the callable returns or throws.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs the query when collected and runs it again each time the register
  // table is reported changed. It emits the first row mapped to a Register, or null when the table
  // is empty.
  @Override
  public Flow<Register> getRegisterStream() {
    // There is no WHERE, ORDER BY or LIMIT. Only the first row the cursor returns is mapped, and
    // because no order is named, the choice among several rows is left to SQLite.
    final String _sql = "SELECT * FROM `register`";
    // The statement is acquired once for the life of the Flow, with zero bind arguments. It is
    // reused on every re-run and released only in finalize below, because the callable can run
    // many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the read does not run in a transaction. The array lists the only table
    // whose changes re-run the callable. Its lower-case name still matches the insert's
    // `Register`, because SQLite table names ignore case.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"register"}, new Callable<Register>() {
      @Override
      public Register call() throws Exception {
        // The query runs without a cancellation signal and without copying the cursor. The finally
        // block closes the cursor on each run, whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before any value is read, so the mapping does
          // not depend on the column order of SELECT *. A renamed or missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException instead of reading the wrong
          // field.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfManagerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerFirstName");
          final int _cursorIndexOfManagerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerLastName");
          final int _cursorIndexOfStatusChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusChangeTime");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfEtaUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "etaUpdatedAt");
          final int _cursorIndexOfOpeningAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingAmount");
          final int _cursorIndexOfCashTenders = CursorUtil.getColumnIndexOrThrow(_cursor, "cashTenders");
          final int _cursorIndexOfDrops = CursorUtil.getColumnIndexOrThrow(_cursor, "drops");
          final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
          final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
          final int _cursorIndexOfOverShot = CursorUtil.getColumnIndexOrThrow(_cursor, "overShot");
          final int _cursorIndexOfExpectedDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedDrawer");
          final int _cursorIndexOfCashInDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "cashInDrawer");
          final int _cursorIndexOfPendingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingAmount");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCount");
          final int _cursorIndexOfDeliveredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAmount");
          final int _cursorIndexOfDeliveredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredCount");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfMethod1Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method1Amount");
          final int _cursorIndexOfMethod2Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method2Amount");
          final int _cursorIndexOfMethod3Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method3Amount");
          final int _cursorIndexOfMethod4Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method4Amount");
          final int _cursorIndexOfMethod5Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method5Amount");
          final int _cursorIndexOfMethod6Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method6Amount");
          final int _cursorIndexOfMethod7Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method7Amount");
          final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registerStatus");
          final int _cursorIndexOfPreviousVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "previousVehicleId");
          // This index reads office_id from the embedded Office. It is a different column from the
          // officeId looked up above, so the two indices must not be swapped.
          final int _cursorIndexOfOfficeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "office_id");
          final int _cursorIndexOfOfficeCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "office_companyId");
          final int _cursorIndexOfOfficeName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
          final int _cursorIndexOfOfficeStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_stateName");
          final int _cursorIndexOfOfficeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "office_address");
          final int _cursorIndexOfOfficeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "office_longitude");
          final int _cursorIndexOfOfficeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "office_latitude");
          final int _cursorIndexOfOfficeCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_countryName");
          final int _cursorIndexOfOfficeCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_cityName");
          final int _cursorIndexOfOfficeZipName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_zipName");
          final int _cursorIndexOfOfficeActive = CursorUtil.getColumnIndexOrThrow(_cursor, "office_active");
          final int _cursorIndexOfOfficeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "office_email");
          final int _cursorIndexOfOfficeSellingType = CursorUtil.getColumnIndexOrThrow(_cursor, "office_sellingType");
          final int _cursorIndexOfOfficePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "office_phone");
          final int _cursorIndexOfOfficeChangeDeclineActionBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "office_changeDeclineActionBehaviour");
          // The five vehicle_ indices are looked up even when the row has no vehicle. The null
          // test further down needs all of them.
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfVehicleMake = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_make");
          final int _cursorIndexOfVehicleModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehicleLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_licensePlate");
          final int _cursorIndexOfVehicleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          // _result is assigned exactly once, on either branch of moveToFirst, so the callable
          // returns either a fully built Register or null.
          final Register _result;
          // moveToFirst returns false on an empty table, which sends a null value down the Flow
          // instead of an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalId;
            // Integer fields are read with getInt because Register takes int for them. Insert
            // wrote them with bindLong, and an int widened to long reads back unchanged, so 42
            // returns as 42.
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final int _tmpOfficeId;
            _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            // Each nullable text column is checked with isNull before getString, mirroring the
            // null branches in bind. Without the check, a NULL would not come back as a Java null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpOfficeName;
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _tmpOfficeName = null;
            } else {
              _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final String _tmpManagerFirstName;
            if (_cursor.isNull(_cursorIndexOfManagerFirstName)) {
              _tmpManagerFirstName = null;
            } else {
              _tmpManagerFirstName = _cursor.getString(_cursorIndexOfManagerFirstName);
            }
            final String _tmpManagerLastName;
            if (_cursor.isNull(_cursorIndexOfManagerLastName)) {
              _tmpManagerLastName = null;
            } else {
              _tmpManagerLastName = _cursor.getString(_cursorIndexOfManagerLastName);
            }
            final String _tmpStatusChangeTime;
            if (_cursor.isNull(_cursorIndexOfStatusChangeTime)) {
              _tmpStatusChangeTime = null;
            } else {
              _tmpStatusChangeTime = _cursor.getString(_cursorIndexOfStatusChangeTime);
            }
            final String _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getString(_cursorIndexOfEta);
            }
            final String _tmpEtaUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfEtaUpdatedAt)) {
              _tmpEtaUpdatedAt = null;
            } else {
              _tmpEtaUpdatedAt = _cursor.getString(_cursorIndexOfEtaUpdatedAt);
            }
            // Amounts are read with getFloat, which narrows the stored double. A value written by
            // insert came from a float, so it narrows back exactly, for example 12.75 back to
            // 12.75f.
            final float _tmpOpeningAmount;
            _tmpOpeningAmount = _cursor.getFloat(_cursorIndexOfOpeningAmount);
            final float _tmpCashTenders;
            _tmpCashTenders = _cursor.getFloat(_cursorIndexOfCashTenders);
            final float _tmpDrops;
            _tmpDrops = _cursor.getFloat(_cursorIndexOfDrops);
            final float _tmpTotalWeight;
            _tmpTotalWeight = _cursor.getFloat(_cursorIndexOfTotalWeight);
            final float _tmpReturns;
            _tmpReturns = _cursor.getFloat(_cursorIndexOfReturns);
            final float _tmpOverShot;
            _tmpOverShot = _cursor.getFloat(_cursorIndexOfOverShot);
            final float _tmpExpectedDrawer;
            _tmpExpectedDrawer = _cursor.getFloat(_cursorIndexOfExpectedDrawer);
            final float _tmpCashInDrawer;
            _tmpCashInDrawer = _cursor.getFloat(_cursorIndexOfCashInDrawer);
            final float _tmpPendingAmount;
            _tmpPendingAmount = _cursor.getFloat(_cursorIndexOfPendingAmount);
            // pendingCount uses getInt, not getFloat, matching the bindLong at index 22 in bind.
            final int _tmpPendingCount;
            _tmpPendingCount = _cursor.getInt(_cursorIndexOfPendingCount);
            final float _tmpDeliveredAmount;
            _tmpDeliveredAmount = _cursor.getFloat(_cursorIndexOfDeliveredAmount);
            final int _tmpDeliveredCount;
            _tmpDeliveredCount = _cursor.getInt(_cursorIndexOfDeliveredCount);
            // Any non-zero integer counts as true. A NULL, which getInt reads as 0 on Android's
            // SQLite cursor, gives false.
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final float _tmpMethod1Amount;
            _tmpMethod1Amount = _cursor.getFloat(_cursorIndexOfMethod1Amount);
            final float _tmpMethod2Amount;
            _tmpMethod2Amount = _cursor.getFloat(_cursorIndexOfMethod2Amount);
            final float _tmpMethod3Amount;
            _tmpMethod3Amount = _cursor.getFloat(_cursorIndexOfMethod3Amount);
            final float _tmpMethod4Amount;
            _tmpMethod4Amount = _cursor.getFloat(_cursorIndexOfMethod4Amount);
            final float _tmpMethod5Amount;
            _tmpMethod5Amount = _cursor.getFloat(_cursorIndexOfMethod5Amount);
            final float _tmpMethod6Amount;
            _tmpMethod6Amount = _cursor.getFloat(_cursorIndexOfMethod6Amount);
            final float _tmpMethod7Amount;
            _tmpMethod7Amount = _cursor.getFloat(_cursorIndexOfMethod7Amount);
            final String _tmpRegisterStatus;
            if (_cursor.isNull(_cursorIndexOfRegisterStatus)) {
              _tmpRegisterStatus = null;
            } else {
              _tmpRegisterStatus = _cursor.getString(_cursorIndexOfRegisterStatus);
            }
            // previousVehicleId is a plain int with no null check. A NULL in this column would
            // therefore read as 0, not as null.
            final int _tmpPreviousVehicleId;
            _tmpPreviousVehicleId = _cursor.getInt(_cursorIndexOfPreviousVehicleId);
            // The Office is absent only when all fifteen office columns are NULL. A single
            // non-NULL column, even just office_phone, is enough to build an Office, and the
            // primitive fields it lacks are read from NULL as 0, 0.0 or false.
            final Office _tmpOffice;
            if (_cursor.isNull(_cursorIndexOfOfficeId_1) && _cursor.isNull(_cursorIndexOfOfficeCompanyId) && _cursor.isNull(_cursorIndexOfOfficeName_1) && _cursor.isNull(_cursorIndexOfOfficeStateName) && _cursor.isNull(_cursorIndexOfOfficeAddress) && _cursor.isNull(_cursorIndexOfOfficeLongitude) && _cursor.isNull(_cursorIndexOfOfficeLatitude) && _cursor.isNull(_cursorIndexOfOfficeCountryName) && _cursor.isNull(_cursorIndexOfOfficeCityName) && _cursor.isNull(_cursorIndexOfOfficeZipName) && _cursor.isNull(_cursorIndexOfOfficeActive) && _cursor.isNull(_cursorIndexOfOfficeEmail) && _cursor.isNull(_cursorIndexOfOfficeSellingType) && _cursor.isNull(_cursorIndexOfOfficePhone) && _cursor.isNull(_cursorIndexOfOfficeChangeDeclineActionBehaviour)) {
              _tmpOffice = null;
            } else {
              final int _tmpId;
              // office_id is read with getInt with no null check, because the Office constructor
              // takes an int id.
              _tmpId = _cursor.getInt(_cursorIndexOfOfficeId_1);
              final int _tmpCompanyId;
              _tmpCompanyId = _cursor.getInt(_cursorIndexOfOfficeCompanyId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfOfficeName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfOfficeName_1);
              }
              final String _tmpStateName;
              if (_cursor.isNull(_cursorIndexOfOfficeStateName)) {
                _tmpStateName = null;
              } else {
                _tmpStateName = _cursor.getString(_cursorIndexOfOfficeStateName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfOfficeAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfOfficeAddress);
              }
              // The coordinates use getDouble, unlike the float reads of the Register amounts, so
              // they keep the precision bindDouble wrote at 41 and 42.
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfOfficeLongitude);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfOfficeLatitude);
              final String _tmpCountryName;
              if (_cursor.isNull(_cursorIndexOfOfficeCountryName)) {
                _tmpCountryName = null;
              } else {
                _tmpCountryName = _cursor.getString(_cursorIndexOfOfficeCountryName);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfOfficeCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfOfficeCityName);
              }
              final String _tmpZipName;
              if (_cursor.isNull(_cursorIndexOfOfficeZipName)) {
                _tmpZipName = null;
              } else {
                _tmpZipName = _cursor.getString(_cursorIndexOfOfficeZipName);
              }
              final boolean _tmpActive_1;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOfficeActive);
              _tmpActive_1 = _tmp_2 != 0;
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfOfficeEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfOfficeEmail);
              }
              final String _tmpSellingType;
              if (_cursor.isNull(_cursorIndexOfOfficeSellingType)) {
                _tmpSellingType = null;
              } else {
                _tmpSellingType = _cursor.getString(_cursorIndexOfOfficeSellingType);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfOfficePhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfOfficePhone);
              }
              final boolean _tmpChangeDeclineActionBehaviour;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfOfficeChangeDeclineActionBehaviour);
              _tmpChangeDeclineActionBehaviour = _tmp_3 != 0;
              // The Office arguments follow the column order 36 to 50 exactly, so the office
              // column list, the bind indices and this call line up one to one.
              _tmpOffice = new Office(_tmpId,_tmpCompanyId,_tmpName_1,_tmpStateName,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpCountryName,_tmpCityName,_tmpZipName,_tmpActive_1,_tmpEmail,_tmpSellingType,_tmpPhone,_tmpChangeDeclineActionBehaviour);
            }
            // Same rule as the Office: the Vehicle is null only when all five vehicle columns are
            // NULL, which is the state bind writes for a null Vehicle.
            final Vehicle _tmpVehicle;
            if (_cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfVehicleMake) && _cursor.isNull(_cursorIndexOfVehicleModel) && _cursor.isNull(_cursorIndexOfVehicleLicensePlate) && _cursor.isNull(_cursorIndexOfVehicleDescription)) {
              _tmpVehicle = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfVehicleId);
              final String _tmpMake;
              if (_cursor.isNull(_cursorIndexOfVehicleMake)) {
                _tmpMake = null;
              } else {
                _tmpMake = _cursor.getString(_cursorIndexOfVehicleMake);
              }
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfVehicleModel);
              }
              final String _tmpLicensePlate;
              if (_cursor.isNull(_cursorIndexOfVehicleLicensePlate)) {
                _tmpLicensePlate = null;
              } else {
                _tmpLicensePlate = _cursor.getString(_cursorIndexOfVehicleLicensePlate);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfVehicleDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfVehicleDescription);
              }
              // The Vehicle constructor takes id, make, model, license plate and description, in
              // the order of columns 51 to 55.
              _tmpVehicle = new Vehicle(_tmpId_1,_tmpMake,_tmpModel,_tmpLicensePlate,_tmpDescription);
            }
            // The constructor's argument order is not the column order. The Office comes after
            // method7Amount and before registerStatus, previousVehicleId and the Vehicle, so a new
            // field must be placed by the constructor's signature, not by its column index.
            _result = new Register(_tmpLocalId,_tmpRemoteId,_tmpOfficeId,_tmpStatus,_tmpType,_tmpName,_tmpOfficeName,_tmpManagerFirstName,_tmpManagerLastName,_tmpStatusChangeTime,_tmpEta,_tmpEtaUpdatedAt,_tmpOpeningAmount,_tmpCashTenders,_tmpDrops,_tmpTotalWeight,_tmpReturns,_tmpOverShot,_tmpExpectedDrawer,_tmpCashInDrawer,_tmpPendingAmount,_tmpPendingCount,_tmpDeliveredAmount,_tmpDeliveredCount,_tmpActive,_tmpDeleted,_tmpMethod1Amount,_tmpMethod2Amount,_tmpMethod3Amount,_tmpMethod4Amount,_tmpMethod5Amount,_tmpMethod6Amount,_tmpMethod7Amount,_tmpOffice,_tmpRegisterStatus,_tmpPreviousVehicleId,_tmpVehicle);
          } else {
            // No row gives a null Register, so collectors of the Flow must handle null emissions,
            // for example before the first insert.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired for the next re-run of
          // the Flow.
          _cursor.close();
        }
      }

      // The statement cannot be released after each run, because the Flow may call this callable
      // again. It goes back to RoomSQLiteQuery's pool only when this callable object is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read with the same SQL and the same column mapping as getRegisterStream.
  // It returns the first row as a Register, or null when the table is empty.
  @Override
  public Object getRegister(Continuation<? super Register> continuation) {
    final String _sql = "SELECT * FROM `register`";
    // Acquired per call and released in this method's finally block after its single run, unlike
    // the stream's statement, which is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which signals it when the calling coroutine is cancelled
    // while the read is pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read does not run inside a transaction. The callable runs once and
    // its result resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Register>() {
      @Override
      public Register call() throws Exception {
        // As in the stream, the cursor is not copied. The cursor and the statement are both
        // cleaned up in the finally block of this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These indices are resolved exactly as in getRegisterStream. Because the two mappings
          // are written out separately, a schema change must be applied to both blocks.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfOfficeId = CursorUtil.getColumnIndexOrThrow(_cursor, "officeId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
          final int _cursorIndexOfManagerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerFirstName");
          final int _cursorIndexOfManagerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerLastName");
          final int _cursorIndexOfStatusChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "statusChangeTime");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfEtaUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "etaUpdatedAt");
          final int _cursorIndexOfOpeningAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "openingAmount");
          final int _cursorIndexOfCashTenders = CursorUtil.getColumnIndexOrThrow(_cursor, "cashTenders");
          final int _cursorIndexOfDrops = CursorUtil.getColumnIndexOrThrow(_cursor, "drops");
          final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
          final int _cursorIndexOfReturns = CursorUtil.getColumnIndexOrThrow(_cursor, "returns");
          final int _cursorIndexOfOverShot = CursorUtil.getColumnIndexOrThrow(_cursor, "overShot");
          final int _cursorIndexOfExpectedDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedDrawer");
          final int _cursorIndexOfCashInDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "cashInDrawer");
          final int _cursorIndexOfPendingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingAmount");
          final int _cursorIndexOfPendingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingCount");
          final int _cursorIndexOfDeliveredAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAmount");
          final int _cursorIndexOfDeliveredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredCount");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfMethod1Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method1Amount");
          final int _cursorIndexOfMethod2Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method2Amount");
          final int _cursorIndexOfMethod3Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method3Amount");
          final int _cursorIndexOfMethod4Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method4Amount");
          final int _cursorIndexOfMethod5Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method5Amount");
          final int _cursorIndexOfMethod6Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method6Amount");
          final int _cursorIndexOfMethod7Amount = CursorUtil.getColumnIndexOrThrow(_cursor, "method7Amount");
          final int _cursorIndexOfRegisterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "registerStatus");
          final int _cursorIndexOfPreviousVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "previousVehicleId");
          // office_id is the embedded Office's id, distinct from officeId at the Register level.
          // Both lookups must stay in place for the two constructors below.
          final int _cursorIndexOfOfficeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "office_id");
          final int _cursorIndexOfOfficeCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "office_companyId");
          final int _cursorIndexOfOfficeName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "office_name");
          final int _cursorIndexOfOfficeStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_stateName");
          final int _cursorIndexOfOfficeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "office_address");
          final int _cursorIndexOfOfficeLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "office_longitude");
          final int _cursorIndexOfOfficeLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "office_latitude");
          final int _cursorIndexOfOfficeCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_countryName");
          final int _cursorIndexOfOfficeCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_cityName");
          final int _cursorIndexOfOfficeZipName = CursorUtil.getColumnIndexOrThrow(_cursor, "office_zipName");
          final int _cursorIndexOfOfficeActive = CursorUtil.getColumnIndexOrThrow(_cursor, "office_active");
          final int _cursorIndexOfOfficeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "office_email");
          final int _cursorIndexOfOfficeSellingType = CursorUtil.getColumnIndexOrThrow(_cursor, "office_sellingType");
          final int _cursorIndexOfOfficePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "office_phone");
          final int _cursorIndexOfOfficeChangeDeclineActionBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "office_changeDeclineActionBehaviour");
          final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
          final int _cursorIndexOfVehicleMake = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_make");
          final int _cursorIndexOfVehicleModel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehicleLicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_licensePlate");
          final int _cursorIndexOfVehicleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_description");
          final Register _result;
          // An empty table skips all mapping and returns null to the suspended caller.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final int _tmpOfficeId;
            _tmpOfficeId = _cursor.getInt(_cursorIndexOfOfficeId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpOfficeName;
            if (_cursor.isNull(_cursorIndexOfOfficeName)) {
              _tmpOfficeName = null;
            } else {
              _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
            }
            final String _tmpManagerFirstName;
            if (_cursor.isNull(_cursorIndexOfManagerFirstName)) {
              _tmpManagerFirstName = null;
            } else {
              _tmpManagerFirstName = _cursor.getString(_cursorIndexOfManagerFirstName);
            }
            final String _tmpManagerLastName;
            if (_cursor.isNull(_cursorIndexOfManagerLastName)) {
              _tmpManagerLastName = null;
            } else {
              _tmpManagerLastName = _cursor.getString(_cursorIndexOfManagerLastName);
            }
            final String _tmpStatusChangeTime;
            if (_cursor.isNull(_cursorIndexOfStatusChangeTime)) {
              _tmpStatusChangeTime = null;
            } else {
              _tmpStatusChangeTime = _cursor.getString(_cursorIndexOfStatusChangeTime);
            }
            final String _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getString(_cursorIndexOfEta);
            }
            final String _tmpEtaUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfEtaUpdatedAt)) {
              _tmpEtaUpdatedAt = null;
            } else {
              _tmpEtaUpdatedAt = _cursor.getString(_cursorIndexOfEtaUpdatedAt);
            }
            // The float amounts come back through getFloat, which is exact for values insert wrote
            // from float fields.
            final float _tmpOpeningAmount;
            _tmpOpeningAmount = _cursor.getFloat(_cursorIndexOfOpeningAmount);
            final float _tmpCashTenders;
            _tmpCashTenders = _cursor.getFloat(_cursorIndexOfCashTenders);
            final float _tmpDrops;
            _tmpDrops = _cursor.getFloat(_cursorIndexOfDrops);
            final float _tmpTotalWeight;
            _tmpTotalWeight = _cursor.getFloat(_cursorIndexOfTotalWeight);
            final float _tmpReturns;
            _tmpReturns = _cursor.getFloat(_cursorIndexOfReturns);
            final float _tmpOverShot;
            _tmpOverShot = _cursor.getFloat(_cursorIndexOfOverShot);
            final float _tmpExpectedDrawer;
            _tmpExpectedDrawer = _cursor.getFloat(_cursorIndexOfExpectedDrawer);
            final float _tmpCashInDrawer;
            _tmpCashInDrawer = _cursor.getFloat(_cursorIndexOfCashInDrawer);
            final float _tmpPendingAmount;
            _tmpPendingAmount = _cursor.getFloat(_cursorIndexOfPendingAmount);
            final int _tmpPendingCount;
            _tmpPendingCount = _cursor.getInt(_cursorIndexOfPendingCount);
            final float _tmpDeliveredAmount;
            _tmpDeliveredAmount = _cursor.getFloat(_cursorIndexOfDeliveredAmount);
            final int _tmpDeliveredCount;
            _tmpDeliveredCount = _cursor.getInt(_cursorIndexOfDeliveredCount);
            // Register booleans decode non-zero to true and 0 to false, the inverse of the 1 or 0
            // encoding in bind.
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final float _tmpMethod1Amount;
            _tmpMethod1Amount = _cursor.getFloat(_cursorIndexOfMethod1Amount);
            final float _tmpMethod2Amount;
            _tmpMethod2Amount = _cursor.getFloat(_cursorIndexOfMethod2Amount);
            final float _tmpMethod3Amount;
            _tmpMethod3Amount = _cursor.getFloat(_cursorIndexOfMethod3Amount);
            final float _tmpMethod4Amount;
            _tmpMethod4Amount = _cursor.getFloat(_cursorIndexOfMethod4Amount);
            final float _tmpMethod5Amount;
            _tmpMethod5Amount = _cursor.getFloat(_cursorIndexOfMethod5Amount);
            final float _tmpMethod6Amount;
            _tmpMethod6Amount = _cursor.getFloat(_cursorIndexOfMethod6Amount);
            final float _tmpMethod7Amount;
            _tmpMethod7Amount = _cursor.getFloat(_cursorIndexOfMethod7Amount);
            final String _tmpRegisterStatus;
            if (_cursor.isNull(_cursorIndexOfRegisterStatus)) {
              _tmpRegisterStatus = null;
            } else {
              _tmpRegisterStatus = _cursor.getString(_cursorIndexOfRegisterStatus);
            }
            // previousVehicleId reads NULL as 0, the same as in the stream mapping.
            final int _tmpPreviousVehicleId;
            _tmpPreviousVehicleId = _cursor.getInt(_cursorIndexOfPreviousVehicleId);
            final Office _tmpOffice;
            // Same all-NULL test as in the stream: the Office is null only when all fifteen office
            // columns are NULL.
            if (_cursor.isNull(_cursorIndexOfOfficeId_1) && _cursor.isNull(_cursorIndexOfOfficeCompanyId) && _cursor.isNull(_cursorIndexOfOfficeName_1) && _cursor.isNull(_cursorIndexOfOfficeStateName) && _cursor.isNull(_cursorIndexOfOfficeAddress) && _cursor.isNull(_cursorIndexOfOfficeLongitude) && _cursor.isNull(_cursorIndexOfOfficeLatitude) && _cursor.isNull(_cursorIndexOfOfficeCountryName) && _cursor.isNull(_cursorIndexOfOfficeCityName) && _cursor.isNull(_cursorIndexOfOfficeZipName) && _cursor.isNull(_cursorIndexOfOfficeActive) && _cursor.isNull(_cursorIndexOfOfficeEmail) && _cursor.isNull(_cursorIndexOfOfficeSellingType) && _cursor.isNull(_cursorIndexOfOfficePhone) && _cursor.isNull(_cursorIndexOfOfficeChangeDeclineActionBehaviour)) {
              _tmpOffice = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfOfficeId_1);
              final int _tmpCompanyId;
              _tmpCompanyId = _cursor.getInt(_cursorIndexOfOfficeCompanyId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfOfficeName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfOfficeName_1);
              }
              final String _tmpStateName;
              if (_cursor.isNull(_cursorIndexOfOfficeStateName)) {
                _tmpStateName = null;
              } else {
                _tmpStateName = _cursor.getString(_cursorIndexOfOfficeStateName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfOfficeAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfOfficeAddress);
              }
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfOfficeLongitude);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfOfficeLatitude);
              final String _tmpCountryName;
              if (_cursor.isNull(_cursorIndexOfOfficeCountryName)) {
                _tmpCountryName = null;
              } else {
                _tmpCountryName = _cursor.getString(_cursorIndexOfOfficeCountryName);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfOfficeCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfOfficeCityName);
              }
              final String _tmpZipName;
              if (_cursor.isNull(_cursorIndexOfOfficeZipName)) {
                _tmpZipName = null;
              } else {
                _tmpZipName = _cursor.getString(_cursorIndexOfOfficeZipName);
              }
              final boolean _tmpActive_1;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOfficeActive);
              _tmpActive_1 = _tmp_2 != 0;
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfOfficeEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfOfficeEmail);
              }
              final String _tmpSellingType;
              if (_cursor.isNull(_cursorIndexOfOfficeSellingType)) {
                _tmpSellingType = null;
              } else {
                _tmpSellingType = _cursor.getString(_cursorIndexOfOfficeSellingType);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfOfficePhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfOfficePhone);
              }
              final boolean _tmpChangeDeclineActionBehaviour;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfOfficeChangeDeclineActionBehaviour);
              _tmpChangeDeclineActionBehaviour = _tmp_3 != 0;
              // The Office is built from columns 36 to 50 in their stored order.
              _tmpOffice = new Office(_tmpId,_tmpCompanyId,_tmpName_1,_tmpStateName,_tmpAddress,_tmpLongitude,_tmpLatitude,_tmpCountryName,_tmpCityName,_tmpZipName,_tmpActive_1,_tmpEmail,_tmpSellingType,_tmpPhone,_tmpChangeDeclineActionBehaviour);
            }
            final Vehicle _tmpVehicle;
            // The Vehicle is null only when all five vehicle columns are NULL, matching the NULLs
            // bind writes for a missing Vehicle.
            if (_cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfVehicleMake) && _cursor.isNull(_cursorIndexOfVehicleModel) && _cursor.isNull(_cursorIndexOfVehicleLicensePlate) && _cursor.isNull(_cursorIndexOfVehicleDescription)) {
              _tmpVehicle = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfVehicleId);
              final String _tmpMake;
              if (_cursor.isNull(_cursorIndexOfVehicleMake)) {
                _tmpMake = null;
              } else {
                _tmpMake = _cursor.getString(_cursorIndexOfVehicleMake);
              }
              final String _tmpModel;
              if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
                _tmpModel = null;
              } else {
                _tmpModel = _cursor.getString(_cursorIndexOfVehicleModel);
              }
              final String _tmpLicensePlate;
              if (_cursor.isNull(_cursorIndexOfVehicleLicensePlate)) {
                _tmpLicensePlate = null;
              } else {
                _tmpLicensePlate = _cursor.getString(_cursorIndexOfVehicleLicensePlate);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfVehicleDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfVehicleDescription);
              }
              _tmpVehicle = new Vehicle(_tmpId_1,_tmpMake,_tmpModel,_tmpLicensePlate,_tmpDescription);
            }
            // The argument order matches the constructor call in getRegisterStream, with the
            // Office placed before registerStatus.
            _result = new Register(_tmpLocalId,_tmpRemoteId,_tmpOfficeId,_tmpStatus,_tmpType,_tmpName,_tmpOfficeName,_tmpManagerFirstName,_tmpManagerLastName,_tmpStatusChangeTime,_tmpEta,_tmpEtaUpdatedAt,_tmpOpeningAmount,_tmpCashTenders,_tmpDrops,_tmpTotalWeight,_tmpReturns,_tmpOverShot,_tmpExpectedDrawer,_tmpCashInDrawer,_tmpPendingAmount,_tmpPendingCount,_tmpDeliveredAmount,_tmpDeliveredCount,_tmpActive,_tmpDeleted,_tmpMethod1Amount,_tmpMethod2Amount,_tmpMethod3Amount,_tmpMethod4Amount,_tmpMethod5Amount,_tmpMethod6Amount,_tmpMethod7Amount,_tmpOffice,_tmpRegisterStatus,_tmpPreviousVehicleId,_tmpVehicle);
          } else {
            _result = null;
          }
          // The caller receives this Register, or null for an empty table.
          return _result;
        } finally {
          // The cursor is closed before the statement is released. Both steps run whether the
          // mapping succeeded or threw, so the query object goes back to the pool after every
          // call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads only remoteId from the first row, returning null for an empty table or a NULL remoteId.
  // Insert always binds remoteId with bindLong at index 2, so rows written by insert carry a
  // value: after inserting a Register with remoteId 7, this returns 7.
  @Override
  public Object getRegisterId(Continuation<? super Integer> continuation) {
    // Selecting a single column puts the result at cursor index 0, so no lookup by name is needed.
    final String _sql = "SELECT remoteId FROM `register`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is given to CoroutinesRoom.execute, which signals it if the calling coroutine is
    // cancelled during the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The query runs uncopied and without a signal, and the cursor is closed in the finally
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table leaves moveToFirst false and the result null. This is the same null
          // that a NULL remoteId would give.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // isNull is checked first because getInt would turn a NULL into 0, which callers could
            // not tell apart from a real id of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // The boxed Integer becomes the suspending call's result, resuming the caller with the
          // id or null.
          return _result;
        } finally {
          // The cursor and the per-call statement are both released here, since this callable runs
          // only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to an int, float, double, boolean or
  // String. This DAO therefore needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
