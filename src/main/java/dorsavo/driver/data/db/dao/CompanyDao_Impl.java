/*
 * Stores and reads back a single company record in a Room database, on coroutines. `insert` writes
 * a Company, with its optional User spread over `user_*` columns, through an insertion adapter
 * inside a transaction. `getCompany` and `getCompanyId` read only the first row of the `company`
 * table and return null when it is empty. The two type converters turn list fields into strings on
 * write and back into lists on read. All three methods share the database handle, and the adapter
 * is built once in the constructor.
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

import dorsavo.driver.data.db.utils.ListStringTypeConverter;
import dorsavo.driver.data.db.utils.PatientTypeConverter;
import dorsavo.driver.data.model.PatientType;
import dorsavo.driver.data.model.session.Company;
import dorsavo.driver.data.model.session.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Company table; each public method returns a suspend result through the given
 * Continuation instead of returning the value directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDao_Impl implements CompanyDao {
  // Database handle shared by the adapter and every query; each call below runs against it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert, so the SQL and binding logic are
  // prepared only once.
  private final EntityInsertionAdapter<Company> __insertionAdapterOfCompany;

  // Turns the patient type list into a single string column on write and back into a list on read.
  private final PatientTypeConverter __patientTypeConverter = new PatientTypeConverter();

  // Turns the credentials string list into a single string column on write and back into a list on
  // read.
  private final ListStringTypeConverter __listStringTypeConverter = new ListStringTypeConverter();

  // Takes the database the DAO works on; the adapter must be created here because it needs this
  // same database instance.
  public CompanyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key or unique constraint replace the stored row
        // instead of failing. The 25 placeholders follow the column list, so bind index N fills
        // the Nth column.
        return "INSERT OR REPLACE INTO `Company` (`localId`,`companyId`,`role`,`patientTypesExtended`,`sessionTimeout`,`sweedeLoyaltyProgram`,`credentials`,`trial`,`metricEnabled`,`hasUnpaidInvoice`,`showChangePlanStep`,`showSetupCompanyStep`,`enabledReceiptSignature`,`enabledPrintingXReport`,`enabledManualPackageSelection`,`trialDays`,`isEnabledMetrcDeliverySales`,`user_id`,`user_firstName`,`user_lastName`,`user_type`,`user_phone`,`user_isActive`,`user_clockin`,`user_driverLicenseNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        // Bind indexes are 1-based and must stay in step with the column list in createQuery;
        // reordering either side writes values into the wrong columns.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getCompanyId());
        if (value.getRole() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRole());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL below rather than as a string.
        _tmp = __patientTypeConverter.fromList(value.getPatientTypesExtended());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getSessionTimeout());
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0; getCompany turns them back
        // with a non-zero test.
        _tmp_1 = value.getSweedeLoyaltyProgram() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __listStringTypeConverter.fromList(value.getCredentials());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getTrial() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getMetricEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHasUnpaidInvoice() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getShowChangePlanStep() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getShowSetupCompanyStep() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getEnabledReceiptSignature() ? 1 : 0;
        stmt.bindLong(13, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getEnabledPrintingXReport() ? 1 : 0;
        stmt.bindLong(14, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getEnabledManualPackageSelection() ? 1 : 0;
        stmt.bindLong(15, _tmp_10);
        stmt.bindLong(16, value.getTrialDays());
        final int _tmp_11;
        _tmp_11 = value.isEnabledMetrcDeliverySales() ? 1 : 0;
        stmt.bindLong(17, _tmp_11);
        // The User is flattened into the eight user_* columns, indexes 18 to 25, instead of living
        // in its own table.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(18, _tmpUser.getId());
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpUser.getLastName());
          }
          if (_tmpUser.getType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpUser.getType());
          }
          if (_tmpUser.getPhone() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpUser.getPhone());
          }
          final int _tmp_12;
          _tmp_12 = _tmpUser.isActive() ? 1 : 0;
          stmt.bindLong(23, _tmp_12);
          final int _tmp_13;
          _tmp_13 = _tmpUser.getClockin() ? 1 : 0;
          stmt.bindLong(24, _tmp_13);
          // A null driver license number is stored as NULL like the other nullable strings, so
          // reading it back also gives null.
          if (_tmpUser.getDriverLicenseNumber() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpUser.getDriverLicenseNumber());
          }
        } else {
          // With no User, all eight user columns are NULL, and getCompany reads that all-NULL
          // pattern back as a null User.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
  }

  @Override
  public Object insert(final Company company, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as a transaction on Room's executor and resumes the caller
    // through $completion when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back. Otherwise the write is committed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompany.insert(company);
          __db.setTransactionSuccessful();
          // Kotlin Unit is returned because the suspend function has no value to hand back.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCompany(final Continuation<? super Company> $completion) {
    // The query has no WHERE or LIMIT; only the first row it returns is mapped.
    final String _sql = "SELECT * FROM `company`";
    // Zero bound arguments. The pooled statement must be released in the finally below once the
    // cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine signal the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Company>() {
      @Override
      public Company call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * does not fix their order; a missing column
          // throws instead of reading the wrong index.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfPatientTypesExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "patientTypesExtended");
          final int _cursorIndexOfSessionTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTimeout");
          final int _cursorIndexOfSweedeLoyaltyProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "sweedeLoyaltyProgram");
          final int _cursorIndexOfCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "credentials");
          final int _cursorIndexOfTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "trial");
          final int _cursorIndexOfMetricEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "metricEnabled");
          final int _cursorIndexOfHasUnpaidInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnpaidInvoice");
          final int _cursorIndexOfShowChangePlanStep = CursorUtil.getColumnIndexOrThrow(_cursor, "showChangePlanStep");
          final int _cursorIndexOfShowSetupCompanyStep = CursorUtil.getColumnIndexOrThrow(_cursor, "showSetupCompanyStep");
          final int _cursorIndexOfEnabledReceiptSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledReceiptSignature");
          final int _cursorIndexOfEnabledPrintingXReport = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledPrintingXReport");
          final int _cursorIndexOfEnabledManualPackageSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledManualPackageSelection");
          final int _cursorIndexOfTrialDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDays");
          final int _cursorIndexOfIsEnabledMetrcDeliverySales = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabledMetrcDeliverySales");
          // The embedded User's columns carry the user_ prefix, matching the names used in the
          // insert statement.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_lastName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isActive");
          final int _cursorIndexOfClockin = CursorUtil.getColumnIndexOrThrow(_cursor, "user_clockin");
          final int _cursorIndexOfDriverLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_driverLicenseNumber");
          final Company _result;
          // An empty table gives no first row, so the method returns null rather than throwing.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpCompanyId;
            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            final String _tmpRole;
            // Nullable strings are checked with isNull first so NULL becomes Java null rather than
            // whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final List<PatientType> _tmpPatientTypesExtended;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPatientTypesExtended)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPatientTypesExtended);
            }
            // The converter also receives null when the column is NULL; its result is passed to
            // Company unchanged.
            _tmpPatientTypesExtended = __patientTypeConverter.toList(_tmp);
            final int _tmpSessionTimeout;
            _tmpSessionTimeout = _cursor.getInt(_cursorIndexOfSessionTimeout);
            final boolean _tmpSweedeLoyaltyProgram;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSweedeLoyaltyProgram);
            // Any non-zero value counts as true; for example a stored 1 gives true and 0 gives
            // false.
            _tmpSweedeLoyaltyProgram = _tmp_1 != 0;
            final List<String> _tmpCredentials;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCredentials)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCredentials);
            }
            // A NULL credentials column reaches the converter as null, just as with patient types
            // above.
            _tmpCredentials = __listStringTypeConverter.toList(_tmp_2);
            final boolean _tmpTrial;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTrial);
            _tmpTrial = _tmp_3 != 0;
            final boolean _tmpMetricEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMetricEnabled);
            _tmpMetricEnabled = _tmp_4 != 0;
            final boolean _tmpHasUnpaidInvoice;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasUnpaidInvoice);
            _tmpHasUnpaidInvoice = _tmp_5 != 0;
            final boolean _tmpShowChangePlanStep;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowChangePlanStep);
            _tmpShowChangePlanStep = _tmp_6 != 0;
            final boolean _tmpShowSetupCompanyStep;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShowSetupCompanyStep);
            _tmpShowSetupCompanyStep = _tmp_7 != 0;
            final boolean _tmpEnabledReceiptSignature;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEnabledReceiptSignature);
            _tmpEnabledReceiptSignature = _tmp_8 != 0;
            final boolean _tmpEnabledPrintingXReport;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnabledPrintingXReport);
            _tmpEnabledPrintingXReport = _tmp_9 != 0;
            final boolean _tmpEnabledManualPackageSelection;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfEnabledManualPackageSelection);
            _tmpEnabledManualPackageSelection = _tmp_10 != 0;
            final int _tmpTrialDays;
            _tmpTrialDays = _cursor.getInt(_cursorIndexOfTrialDays);
            final boolean _tmpIsEnabledMetrcDeliverySales;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsEnabledMetrcDeliverySales);
            _tmpIsEnabledMetrcDeliverySales = _tmp_11 != 0;
            final User _tmpUser;
            // A User is built unless every one of the eight user_* columns is NULL. For example, a
            // row with only user_phone set still produces a User, with that phone and the other
            // fields read from their NULL columns.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfClockin) && _cursor.isNull(_cursorIndexOfDriverLicenseNumber))) {
              final int _tmpId;
              // The id is read with getInt even when user_id itself is NULL, because only the
              // all-NULL case is handled above.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final boolean _tmpActive;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfActive);
              _tmpActive = _tmp_12 != 0;
              final boolean _tmpClockin;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfClockin);
              _tmpClockin = _tmp_13 != 0;
              final String _tmpDriverLicenseNumber;
              if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
                _tmpDriverLicenseNumber = null;
              } else {
                _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
              }
              // The constructor arguments follow the User field order: id, first name, last name,
              // type, phone, active, clockin, license number.
              _tmpUser = new User(_tmpId,_tmpFirstName,_tmpLastName,_tmpType,_tmpPhone,_tmpActive,_tmpClockin,_tmpDriverLicenseNumber);
            } else {
              _tmpUser = null;
            }
            // In the Company constructor the User comes before the Metrc delivery flag, unlike the
            // column order in the table.
            _result = new Company(_tmpLocalId,_tmpCompanyId,_tmpRole,_tmpPatientTypesExtended,_tmpSessionTimeout,_tmpSweedeLoyaltyProgram,_tmpCredentials,_tmpTrial,_tmpMetricEnabled,_tmpHasUnpaidInvoice,_tmpShowChangePlanStep,_tmpShowSetupCompanyStep,_tmpEnabledReceiptSignature,_tmpEnabledPrintingXReport,_tmpEnabledManualPackageSelection,_tmpTrialDays,_tmpUser,_tmpIsEnabledMetrcDeliverySales);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both success and exception. The cursor is closed and the pooled statement
          // released, so neither can be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCompanyId(final Continuation<? super Integer> $completion) {
    // Reads only companyId; as in getCompany, only the first row is used.
    final String _sql = "SELECT companyId FROM `company`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Both an empty table and a NULL companyId give null, so callers cannot tell these two
          // cases apart.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Index 0 is used directly because the query selects exactly one column.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and statement are freed here whichever branch ran, matching the cleanup in
          // getCompany.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list; the two converters this class uses are created directly as fields
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
