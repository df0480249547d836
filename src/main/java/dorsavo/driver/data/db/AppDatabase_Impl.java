/*
 * Implements the app's Room database over six tables (Order, Run, DeclinedOrder, Register,
 * Company, Bag). It builds the SQLite open helper, creates, drops, validates and clears those
 * tables, and hands out one cached DAO object per DAO type. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate whose hooks Room calls as the file is created, opened, migrated or
 * checked. Because of that, the CREATE statements, the expected TableInfo in onValidateSchema and
 * the table list in createInvalidationTracker describe one schema and must change together. Each
 * execSQL statement goes to New Relic's SQLiteInstrumentation when the handle is a framework
 * SQLiteDatabase, and to the SupportSQLiteDatabase itself otherwise.
 */
package dorsavo.driver.data.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import dorsavo.driver.data.db.dao.BagDao;
import dorsavo.driver.data.db.dao.BagDao_Impl;
import dorsavo.driver.data.db.dao.CompanyDao;
import dorsavo.driver.data.db.dao.CompanyDao_Impl;
import dorsavo.driver.data.db.dao.OrderDao;
import dorsavo.driver.data.db.dao.OrderDao_Impl;
import dorsavo.driver.data.db.dao.RegisterDao;
import dorsavo.driver.data.db.dao.RegisterDao_Impl;
import dorsavo.driver.data.db.dao.RunDao;
import dorsavo.driver.data.db.dao.RunDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached OrderDao, null until getPendingOrderDao first runs. It is volatile so that a thread
  // reading it outside the lock sees a fully built OrderDao_Impl, not a partly constructed one.
  public volatile OrderDao pendingOrderDao;

  // Cached RegisterDao, filled once by getRegisterDao under the same volatile double-checked
  // scheme as the other DAO fields.
  public volatile RegisterDao registerDao;

  // Cached CompanyDao, null until getCompanyDao first runs.
  public volatile CompanyDao companyDao;

  // Cached RunDao, null until getRunDao first runs.
  public volatile RunDao runDao;

  // Cached BagDao, null until getBagDao first runs.
  public volatile BagDao bagDao;

  // Room calls this to obtain the SupportSQLiteOpenHelper. The returned helper carries
  // _openCallback, so creating, opening, upgrading or downgrading the file all pass through the
  // delegate hooks defined inline here.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 17 is the schema version given to the delegate; RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating or rebuilding. The two strings
    // after the delegate's closing brace are the identity hash and the legacy hash. The first must
    // equal the string that createAllTables writes into room_master_table, because the two are
    // compared when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Issues the DDL for a new file: six entity tables, one index, then room_master_table and
      // its identity row. IF NOT EXISTS turns each statement into a no-op for a table that is
      // already present, so rerunning the method after dropAllTables, or on a partly built file,
      // does not fail. The instanceof result is computed once and reused because the handle does
      // not change inside the method.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SupportSQLiteDatabase is cast through Object so the New Relic instrumentation can intercept plain SQLiteDatabase calls
        boolean _isSQLiteDatabase1 = (Object) _db instanceof SQLiteDatabase;
        // Order is quoted with backticks because ORDER is an SQL keyword; unquoted, the statement
        // is a syntax error. The primary key is externalOrderId, not id, so rows may share an id
        // while a repeated externalOrderId conflicts. Only patient, waypointdistance and
        // waypointplannedArrivalTime lack NOT NULL, so SQLite rejects a null in any other column.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`id` INTEGER NOT NULL, `externalOrderId` INTEGER NOT NULL, `amount` REAL NOT NULL, `runId` INTEGER NOT NULL, `totalAmount` REAL NOT NULL, `sumTax` REAL NOT NULL, `sumDiscount` REAL NOT NULL, `sumFreeDiscount` REAL NOT NULL, `sumIncome` REAL NOT NULL, `subTotal` REAL NOT NULL, `cartDiscount` REAL NOT NULL, `cartDiscountName` TEXT NOT NULL, `deliveryLatitude` REAL NOT NULL, `deliveryLongitude` REAL NOT NULL, `storeCreditAmount` REAL NOT NULL, `shippingAmount` REAL NOT NULL, `registerId` INTEGER NOT NULL, `courierRegisterId` INTEGER NOT NULL, `processingRegisterId` INTEGER NOT NULL, `fulfillStatus` TEXT NOT NULL, `fulfillmentTimeLeft` INTEGER NOT NULL, `isMustBeFulfilled` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `placedAt` TEXT NOT NULL, `commentRaw` TEXT NOT NULL, `number` TEXT NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `balance` REAL NOT NULL, `asapDelivery` INTEGER NOT NULL, `deliveryDatetime` TEXT NOT NULL, `deliveryMethod` TEXT NOT NULL, `deliveryAddress` TEXT NOT NULL, `deliveryCity` TEXT NOT NULL, `deliveryState` TEXT NOT NULL, `deliveryZip` TEXT NOT NULL, `deliveryPhone` TEXT NOT NULL, `preferredPaymentMethod` INTEGER NOT NULL, `appliedSweedeCredits` REAL NOT NULL, `allowPaymentMethodSweedeCredits` INTEGER NOT NULL, `allowPaymentMethodStoreCredits` INTEGER NOT NULL, `isBonusPointAsDiscount` INTEGER NOT NULL, `useBonusPointsAsDiscountOnly` INTEGER NOT NULL, `orderItems` TEXT NOT NULL, `itemDiscount` REAL NOT NULL, `attemptsOfRedelivery` INTEGER NOT NULL, `patient` TEXT, `waypointdistance` INTEGER, `waypointplannedArrivalTime` TEXT, PRIMARY KEY(`externalOrderId`))");
        } else {
          // Identical to the statement in the branch above. The two copies must be edited
          // together, or files created through the instrumented path get a different schema and
          // then fail onValidateSchema.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Order` (`id` INTEGER NOT NULL, `externalOrderId` INTEGER NOT NULL, `amount` REAL NOT NULL, `runId` INTEGER NOT NULL, `totalAmount` REAL NOT NULL, `sumTax` REAL NOT NULL, `sumDiscount` REAL NOT NULL, `sumFreeDiscount` REAL NOT NULL, `sumIncome` REAL NOT NULL, `subTotal` REAL NOT NULL, `cartDiscount` REAL NOT NULL, `cartDiscountName` TEXT NOT NULL, `deliveryLatitude` REAL NOT NULL, `deliveryLongitude` REAL NOT NULL, `storeCreditAmount` REAL NOT NULL, `shippingAmount` REAL NOT NULL, `registerId` INTEGER NOT NULL, `courierRegisterId` INTEGER NOT NULL, `processingRegisterId` INTEGER NOT NULL, `fulfillStatus` TEXT NOT NULL, `fulfillmentTimeLeft` INTEGER NOT NULL, `isMustBeFulfilled` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `placedAt` TEXT NOT NULL, `commentRaw` TEXT NOT NULL, `number` TEXT NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `balance` REAL NOT NULL, `asapDelivery` INTEGER NOT NULL, `deliveryDatetime` TEXT NOT NULL, `deliveryMethod` TEXT NOT NULL, `deliveryAddress` TEXT NOT NULL, `deliveryCity` TEXT NOT NULL, `deliveryState` TEXT NOT NULL, `deliveryZip` TEXT NOT NULL, `deliveryPhone` TEXT NOT NULL, `preferredPaymentMethod` INTEGER NOT NULL, `appliedSweedeCredits` REAL NOT NULL, `allowPaymentMethodSweedeCredits` INTEGER NOT NULL, `allowPaymentMethodStoreCredits` INTEGER NOT NULL, `isBonusPointAsDiscount` INTEGER NOT NULL, `useBonusPointsAsDiscountOnly` INTEGER NOT NULL, `orderItems` TEXT NOT NULL, `itemDiscount` REAL NOT NULL, `attemptsOfRedelivery` INTEGER NOT NULL, `patient` TEXT, `waypointdistance` INTEGER, `waypointplannedArrivalTime` TEXT, PRIMARY KEY(`externalOrderId`))");
        }
        // Non-unique index on externalOrderId, the same column as the primary key.
        // onValidateSchema expects exactly this name, this column and ascending order, so renaming
        // or removing the index here without changing _indicesOrder makes validation fail.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Order_externalOrderId` ON `Order` (`externalOrderId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_Order_externalOrderId` ON `Order` (`externalOrderId`)");
        }
        // Run rows are keyed by id. plannedRoute and actualRoute are the only nullable columns;
        // orders is NOT NULL TEXT, so any value stored in it must be a non-null string.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Run` (`id` INTEGER NOT NULL, `registerId` INTEGER NOT NULL, `officeId` INTEGER NOT NULL, `officeLatitude` REAL NOT NULL, `officeLongitude` REAL NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `stopReason` TEXT NOT NULL, `sortType` TEXT NOT NULL, `plannedRoute` TEXT, `actualRoute` TEXT, `orders` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Run` (`id` INTEGER NOT NULL, `registerId` INTEGER NOT NULL, `officeId` INTEGER NOT NULL, `officeLatitude` REAL NOT NULL, `officeLongitude` REAL NOT NULL, `status` TEXT NOT NULL, `state` TEXT NOT NULL, `stopReason` TEXT NOT NULL, `sortType` TEXT NOT NULL, `plannedRoute` TEXT, `actualRoute` TEXT, `orders` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        // DeclinedOrder holds only an orderId key and a status, so a second row for the same
        // orderId conflicts on the primary key.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `DeclinedOrder` (`orderId` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `DeclinedOrder` (`orderId` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
        }
        // Register is keyed by localId; remoteId carries no uniqueness constraint. Every office_
        // and vehicle_ prefixed column is nullable, and every other column is NOT NULL. A row may
        // therefore lack office and vehicle data but must fill all the rest. Note that officeId
        // (NOT NULL) and office_id (nullable) are separate columns.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Register` (`localId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `officeId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `officeName` TEXT NOT NULL, `managerFirstName` TEXT NOT NULL, `managerLastName` TEXT NOT NULL, `statusChangeTime` TEXT NOT NULL, `eta` TEXT NOT NULL, `etaUpdatedAt` TEXT NOT NULL, `openingAmount` REAL NOT NULL, `cashTenders` REAL NOT NULL, `drops` REAL NOT NULL, `totalWeight` REAL NOT NULL, `returns` REAL NOT NULL, `overShot` REAL NOT NULL, `expectedDrawer` REAL NOT NULL, `cashInDrawer` REAL NOT NULL, `pendingAmount` REAL NOT NULL, `pendingCount` INTEGER NOT NULL, `deliveredAmount` REAL NOT NULL, `deliveredCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `method1Amount` REAL NOT NULL, `method2Amount` REAL NOT NULL, `method3Amount` REAL NOT NULL, `method4Amount` REAL NOT NULL, `method5Amount` REAL NOT NULL, `method6Amount` REAL NOT NULL, `method7Amount` REAL NOT NULL, `registerStatus` TEXT NOT NULL, `previousVehicleId` INTEGER NOT NULL, `office_id` INTEGER, `office_companyId` INTEGER, `office_name` TEXT, `office_stateName` TEXT, `office_address` TEXT, `office_longitude` REAL, `office_latitude` REAL, `office_countryName` TEXT, `office_cityName` TEXT, `office_zipName` TEXT, `office_active` INTEGER, `office_email` TEXT, `office_sellingType` TEXT, `office_phone` TEXT, `office_changeDeclineActionBehaviour` INTEGER, `vehicle_id` INTEGER, `vehicle_make` TEXT, `vehicle_model` TEXT, `vehicle_licensePlate` TEXT, `vehicle_description` TEXT, PRIMARY KEY(`localId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Register` (`localId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `officeId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `officeName` TEXT NOT NULL, `managerFirstName` TEXT NOT NULL, `managerLastName` TEXT NOT NULL, `statusChangeTime` TEXT NOT NULL, `eta` TEXT NOT NULL, `etaUpdatedAt` TEXT NOT NULL, `openingAmount` REAL NOT NULL, `cashTenders` REAL NOT NULL, `drops` REAL NOT NULL, `totalWeight` REAL NOT NULL, `returns` REAL NOT NULL, `overShot` REAL NOT NULL, `expectedDrawer` REAL NOT NULL, `cashInDrawer` REAL NOT NULL, `pendingAmount` REAL NOT NULL, `pendingCount` INTEGER NOT NULL, `deliveredAmount` REAL NOT NULL, `deliveredCount` INTEGER NOT NULL, `active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `method1Amount` REAL NOT NULL, `method2Amount` REAL NOT NULL, `method3Amount` REAL NOT NULL, `method4Amount` REAL NOT NULL, `method5Amount` REAL NOT NULL, `method6Amount` REAL NOT NULL, `method7Amount` REAL NOT NULL, `registerStatus` TEXT NOT NULL, `previousVehicleId` INTEGER NOT NULL, `office_id` INTEGER, `office_companyId` INTEGER, `office_name` TEXT, `office_stateName` TEXT, `office_address` TEXT, `office_longitude` REAL, `office_latitude` REAL, `office_countryName` TEXT, `office_cityName` TEXT, `office_zipName` TEXT, `office_active` INTEGER, `office_email` TEXT, `office_sellingType` TEXT, `office_phone` TEXT, `office_changeDeclineActionBehaviour` INTEGER, `vehicle_id` INTEGER, `vehicle_make` TEXT, `vehicle_model` TEXT, `vehicle_licensePlate` TEXT, `vehicle_description` TEXT, PRIMARY KEY(`localId`))");
        }
        // Company is keyed by localId, and companyId is not unique. Only the eight user_ prefixed
        // columns accept NULL.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Company` (`localId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `role` TEXT NOT NULL, `patientTypesExtended` TEXT NOT NULL, `sessionTimeout` INTEGER NOT NULL, `sweedeLoyaltyProgram` INTEGER NOT NULL, `credentials` TEXT NOT NULL, `trial` INTEGER NOT NULL, `metricEnabled` INTEGER NOT NULL, `hasUnpaidInvoice` INTEGER NOT NULL, `showChangePlanStep` INTEGER NOT NULL, `showSetupCompanyStep` INTEGER NOT NULL, `enabledReceiptSignature` INTEGER NOT NULL, `enabledPrintingXReport` INTEGER NOT NULL, `enabledManualPackageSelection` INTEGER NOT NULL, `trialDays` INTEGER NOT NULL, `isEnabledMetrcDeliverySales` INTEGER NOT NULL, `user_id` INTEGER, `user_firstName` TEXT, `user_lastName` TEXT, `user_type` TEXT, `user_phone` TEXT, `user_isActive` INTEGER, `user_clockin` INTEGER, `user_driverLicenseNumber` TEXT, PRIMARY KEY(`localId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Company` (`localId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `role` TEXT NOT NULL, `patientTypesExtended` TEXT NOT NULL, `sessionTimeout` INTEGER NOT NULL, `sweedeLoyaltyProgram` INTEGER NOT NULL, `credentials` TEXT NOT NULL, `trial` INTEGER NOT NULL, `metricEnabled` INTEGER NOT NULL, `hasUnpaidInvoice` INTEGER NOT NULL, `showChangePlanStep` INTEGER NOT NULL, `showSetupCompanyStep` INTEGER NOT NULL, `enabledReceiptSignature` INTEGER NOT NULL, `enabledPrintingXReport` INTEGER NOT NULL, `enabledManualPackageSelection` INTEGER NOT NULL, `trialDays` INTEGER NOT NULL, `isEnabledMetrcDeliverySales` INTEGER NOT NULL, `user_id` INTEGER, `user_firstName` TEXT, `user_lastName` TEXT, `user_type` TEXT, `user_phone` TEXT, `user_isActive` INTEGER, `user_clockin` INTEGER, `user_driverLicenseNumber` TEXT, PRIMARY KEY(`localId`))");
        }
        // Bag uses its TEXT name as primary key, so names must be distinct and non-null. Each
        // quantity column is INTEGER and its matching amount column is REAL; onValidateSchema
        // checks these affinities column by column.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Bag` (`name` TEXT NOT NULL, `sumInitialQuantity` INTEGER NOT NULL, `sumInitialAmount` REAL NOT NULL, `sumOrderedQuantity` INTEGER NOT NULL, `sumOrderedAmount` REAL NOT NULL, `sumDeliveredQuantity` INTEGER NOT NULL, `sumDeliveredAmount` REAL NOT NULL, `sumAvailableQuantity` INTEGER NOT NULL, `sumAvailableAmount` REAL NOT NULL, `sumOnBoardQuantity` INTEGER NOT NULL, `sumOnBoardAmount` REAL NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`name`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Bag` (`name` TEXT NOT NULL, `sumInitialQuantity` INTEGER NOT NULL, `sumInitialAmount` REAL NOT NULL, `sumOrderedQuantity` INTEGER NOT NULL, `sumOrderedAmount` REAL NOT NULL, `sumDeliveredQuantity` INTEGER NOT NULL, `sumDeliveredAmount` REAL NOT NULL, `sumAvailableQuantity` INTEGER NOT NULL, `sumAvailableAmount` REAL NOT NULL, `sumOnBoardQuantity` INTEGER NOT NULL, `sumOnBoardAmount` REAL NOT NULL, `items` TEXT NOT NULL, PRIMARY KEY(`name`))");
        }
        // room_master_table is created after the entity tables. It is absent from both
        // dropAllTables and clearAllTables, so its row survives either call.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so a second run overwrites
        // it instead of adding another. The stored string is the same value passed as the first
        // hash argument to RoomOpenHelper.
        if (!_isSQLiteDatabase1) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd412e4efc04437f2febb13946adb940f')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd412e4efc04437f2febb13946adb940f')");
        }
      }

      // Drops the six entity tables, and IF EXISTS lets it run on a file that lacks some of them.
      // room_master_table is left in place. After the drops, each registered callback receives
      // onDestructiveMigration with the same handle, in list order, by which point the entity
      // tables are already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Same branch choice as in createAllTables: instrumented execSQL for a framework
        // SQLiteDatabase, the support handle otherwise.
        boolean _isSQLiteDatabase1 = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase1) {
          // The tables declare no foreign keys, so the drop order does not matter for constraints.
          // Order still needs its backticks here.
          _db.execSQL("DROP TABLE IF EXISTS `Order`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Order`");
        }
        if (!_isSQLiteDatabase1) {
          _db.execSQL("DROP TABLE IF EXISTS `Run`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Run`");
        }
        if (!_isSQLiteDatabase1) {
          _db.execSQL("DROP TABLE IF EXISTS `DeclinedOrder`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `DeclinedOrder`");
        }
        if (!_isSQLiteDatabase1) {
          _db.execSQL("DROP TABLE IF EXISTS `Register`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Register`");
        }
        if (!_isSQLiteDatabase1) {
          _db.execSQL("DROP TABLE IF EXISTS `Company`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Company`");
        }
        if (!_isSQLiteDatabase1) {
          _db.execSQL("DROP TABLE IF EXISTS `Bag`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Bag`");
        }
        // mCallbacks may be null, hence the guard. The size is read once before the loop, so a
        // callback added during the loop is not reached in this pass.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the new handle to the registered callbacks; no SQL runs here, because table
      // creation lives in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the open handle in mDatabase, then initializes the invalidation tracker on it, and
      // only then notifies callbacks. A callback that queries through this database therefore
      // finds both already set up. Moving the callback loop earlier would let callbacks run before
      // the tracker is initialized.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migration steps. DBUtil.dropFtsSyncTriggers removes Room's full-text-search
      // sync triggers from the file. createInvalidationTracker registers no shadow tables for this
      // schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: this schema has no step to perform after migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that the file on disk matches this class's schema, table by table in the order
      // Order, Run, DeclinedOrder, Register, Company, Bag. It returns at the first mismatch with a
      // message showing Expected and Found. Each block builds a TableInfo from listed columns,
      // foreign keys and indices, reads the live one with TableInfo.read, and compares the two
      // with equals. The result is valid only if all six match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and origin. externalOrderId has position 1 as the only key column, while id has 0
        // despite its name, matching PRIMARY KEY(`externalOrderId`). The 50 is only the map's
        // initial capacity, equal to the 50 columns listed, not a limit.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(50);
        _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("externalOrderId", new TableInfo.Column("externalOrderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("runId", new TableInfo.Column("runId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("sumTax", new TableInfo.Column("sumTax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("sumDiscount", new TableInfo.Column("sumDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("sumFreeDiscount", new TableInfo.Column("sumFreeDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("sumIncome", new TableInfo.Column("sumIncome", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("subTotal", new TableInfo.Column("subTotal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("cartDiscount", new TableInfo.Column("cartDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("cartDiscountName", new TableInfo.Column("cartDiscountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryLatitude", new TableInfo.Column("deliveryLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryLongitude", new TableInfo.Column("deliveryLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("storeCreditAmount", new TableInfo.Column("storeCreditAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("registerId", new TableInfo.Column("registerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("courierRegisterId", new TableInfo.Column("courierRegisterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("processingRegisterId", new TableInfo.Column("processingRegisterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("fulfillStatus", new TableInfo.Column("fulfillStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("fulfillmentTimeLeft", new TableInfo.Column("fulfillmentTimeLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("isMustBeFulfilled", new TableInfo.Column("isMustBeFulfilled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("placedAt", new TableInfo.Column("placedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("commentRaw", new TableInfo.Column("commentRaw", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("asapDelivery", new TableInfo.Column("asapDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryDatetime", new TableInfo.Column("deliveryDatetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryMethod", new TableInfo.Column("deliveryMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryAddress", new TableInfo.Column("deliveryAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryCity", new TableInfo.Column("deliveryCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryState", new TableInfo.Column("deliveryState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryZip", new TableInfo.Column("deliveryZip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryPhone", new TableInfo.Column("deliveryPhone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("preferredPaymentMethod", new TableInfo.Column("preferredPaymentMethod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("appliedSweedeCredits", new TableInfo.Column("appliedSweedeCredits", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("allowPaymentMethodSweedeCredits", new TableInfo.Column("allowPaymentMethodSweedeCredits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("allowPaymentMethodStoreCredits", new TableInfo.Column("allowPaymentMethodStoreCredits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("isBonusPointAsDiscount", new TableInfo.Column("isBonusPointAsDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("useBonusPointsAsDiscountOnly", new TableInfo.Column("useBonusPointsAsDiscountOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderItems", new TableInfo.Column("orderItems", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("itemDiscount", new TableInfo.Column("itemDiscount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("attemptsOfRedelivery", new TableInfo.Column("attemptsOfRedelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three are the only Order columns with notNull false, matching the three columns
        // without NOT NULL in the CREATE TABLE. Setting any of them to true while the table allows
        // NULL makes the comparison fail.
        _columnsOrder.put("patient", new TableInfo.Column("patient", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("waypointdistance", new TableInfo.Column("waypointdistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("waypointplannedArrivalTime", new TableInfo.Column("waypointplannedArrivalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key set, because the table declares none. A live table carrying a
        // REFERENCES clause would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort orders. false and ASC must
        // match the plain CREATE INDEX in createAllTables, which declares neither UNIQUE nor DESC.
        _indicesOrder.add(new TableInfo.Index("index_Order_externalOrderId", false, Arrays.asList("externalOrderId"), Arrays.asList("ASC")));
        final TableInfo _infoOrder = new TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        // Reads the table as it actually exists in the file, through the open handle, for
        // comparison with the expected description.
        final TableInfo _existingOrder = TableInfo.read(_db, "Order");
        if (!_infoOrder.equals(_existingOrder)) {
          // The message names the table and its entity class and prints both descriptions, so a
          // failure shows which columns differ. Returning here means the later tables are not
          // checked.
          return new RoomOpenHelper.ValidationResult(false, "Order(dorsavo.driver.data.model.order.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // Run has 12 columns, with id at key position 1. plannedRoute and actualRoute are the only
        // columns with notNull false, and the index set is empty because the Run CREATE TABLE
        // declares no index.
        final HashMap<String, TableInfo.Column> _columnsRun = new HashMap<String, TableInfo.Column>(12);
        _columnsRun.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("registerId", new TableInfo.Column("registerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("officeId", new TableInfo.Column("officeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("officeLatitude", new TableInfo.Column("officeLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("officeLongitude", new TableInfo.Column("officeLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stopReason", new TableInfo.Column("stopReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("sortType", new TableInfo.Column("sortType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("plannedRoute", new TableInfo.Column("plannedRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("actualRoute", new TableInfo.Column("actualRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("orders", new TableInfo.Column("orders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRun = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRun = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRun = new TableInfo("Run", _columnsRun, _foreignKeysRun, _indicesRun);
        final TableInfo _existingRun = TableInfo.read(_db, "Run");
        if (!_infoRun.equals(_existingRun)) {
          return new RoomOpenHelper.ValidationResult(false, "Run(dorsavo.driver.data.model.run.Run).\n"
                  + " Expected:\n" + _infoRun + "\n"
                  + " Found:\n" + _existingRun);
        }
        // DeclinedOrder has two columns, with orderId at key position 1 and status NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDeclinedOrder = new HashMap<String, TableInfo.Column>(2);
        _columnsDeclinedOrder.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeclinedOrder.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeclinedOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeclinedOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeclinedOrder = new TableInfo("DeclinedOrder", _columnsDeclinedOrder, _foreignKeysDeclinedOrder, _indicesDeclinedOrder);
        final TableInfo _existingDeclinedOrder = TableInfo.read(_db, "DeclinedOrder");
        if (!_infoDeclinedOrder.equals(_existingDeclinedOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "DeclinedOrder(dorsavo.driver.data.model.order.DeclinedOrder).\n"
                  + " Expected:\n" + _infoDeclinedOrder + "\n"
                  + " Found:\n" + _existingDeclinedOrder);
        }
        // Register has 55 columns, with localId at key position 1. The office_ and vehicle_ groups
        // are listed with notNull false to match their nullable declarations. Changing any
        // declaration in the CREATE TABLE requires the same change to the matching entry here.
        final HashMap<String, TableInfo.Column> _columnsRegister = new HashMap<String, TableInfo.Column>(55);
        _columnsRegister.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("officeId", new TableInfo.Column("officeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("officeName", new TableInfo.Column("officeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("managerFirstName", new TableInfo.Column("managerFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("managerLastName", new TableInfo.Column("managerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("statusChangeTime", new TableInfo.Column("statusChangeTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("eta", new TableInfo.Column("eta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("etaUpdatedAt", new TableInfo.Column("etaUpdatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("openingAmount", new TableInfo.Column("openingAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("cashTenders", new TableInfo.Column("cashTenders", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("drops", new TableInfo.Column("drops", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("totalWeight", new TableInfo.Column("totalWeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("returns", new TableInfo.Column("returns", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("overShot", new TableInfo.Column("overShot", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("expectedDrawer", new TableInfo.Column("expectedDrawer", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("cashInDrawer", new TableInfo.Column("cashInDrawer", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("pendingAmount", new TableInfo.Column("pendingAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("pendingCount", new TableInfo.Column("pendingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("deliveredAmount", new TableInfo.Column("deliveredAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("deliveredCount", new TableInfo.Column("deliveredCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method1Amount", new TableInfo.Column("method1Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method2Amount", new TableInfo.Column("method2Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method3Amount", new TableInfo.Column("method3Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method4Amount", new TableInfo.Column("method4Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method5Amount", new TableInfo.Column("method5Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method6Amount", new TableInfo.Column("method6Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("method7Amount", new TableInfo.Column("method7Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("registerStatus", new TableInfo.Column("registerStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("previousVehicleId", new TableInfo.Column("previousVehicleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_id", new TableInfo.Column("office_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_companyId", new TableInfo.Column("office_companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_name", new TableInfo.Column("office_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_stateName", new TableInfo.Column("office_stateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_address", new TableInfo.Column("office_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_longitude", new TableInfo.Column("office_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_latitude", new TableInfo.Column("office_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_countryName", new TableInfo.Column("office_countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_cityName", new TableInfo.Column("office_cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_zipName", new TableInfo.Column("office_zipName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_active", new TableInfo.Column("office_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_email", new TableInfo.Column("office_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_sellingType", new TableInfo.Column("office_sellingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_phone", new TableInfo.Column("office_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("office_changeDeclineActionBehaviour", new TableInfo.Column("office_changeDeclineActionBehaviour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("vehicle_make", new TableInfo.Column("vehicle_make", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("vehicle_model", new TableInfo.Column("vehicle_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("vehicle_licensePlate", new TableInfo.Column("vehicle_licensePlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegister.put("vehicle_description", new TableInfo.Column("vehicle_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegister = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegister = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegister = new TableInfo("Register", _columnsRegister, _foreignKeysRegister, _indicesRegister);
        final TableInfo _existingRegister = TableInfo.read(_db, "Register");
        if (!_infoRegister.equals(_existingRegister)) {
          return new RoomOpenHelper.ValidationResult(false, "Register(dorsavo.driver.data.model.session.Register).\n"
                  + " Expected:\n" + _infoRegister + "\n"
                  + " Found:\n" + _existingRegister);
        }
        // Company has 25 columns, with localId at key position 1. Only the user_ group is listed
        // as nullable.
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(25);
        _columnsCompany.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("patientTypesExtended", new TableInfo.Column("patientTypesExtended", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("sessionTimeout", new TableInfo.Column("sessionTimeout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("sweedeLoyaltyProgram", new TableInfo.Column("sweedeLoyaltyProgram", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("trial", new TableInfo.Column("trial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("metricEnabled", new TableInfo.Column("metricEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("hasUnpaidInvoice", new TableInfo.Column("hasUnpaidInvoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("showChangePlanStep", new TableInfo.Column("showChangePlanStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("showSetupCompanyStep", new TableInfo.Column("showSetupCompanyStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("enabledReceiptSignature", new TableInfo.Column("enabledReceiptSignature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("enabledPrintingXReport", new TableInfo.Column("enabledPrintingXReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("enabledManualPackageSelection", new TableInfo.Column("enabledManualPackageSelection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("trialDays", new TableInfo.Column("trialDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("isEnabledMetrcDeliverySales", new TableInfo.Column("isEnabledMetrcDeliverySales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_firstName", new TableInfo.Column("user_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_lastName", new TableInfo.Column("user_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_isActive", new TableInfo.Column("user_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_clockin", new TableInfo.Column("user_clockin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCompany.put("user_driverLicenseNumber", new TableInfo.Column("user_driverLicenseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("Company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(_db, "Company");
        if (!_infoCompany.equals(_existingCompany)) {
          return new RoomOpenHelper.ValidationResult(false, "Company(dorsavo.driver.data.model.session.Company).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // Bag has 12 columns. The TEXT name column is key position 1, so a TEXT key is validated
        // the same way as the INTEGER keys of the other tables.
        final HashMap<String, TableInfo.Column> _columnsBag = new HashMap<String, TableInfo.Column>(12);
        _columnsBag.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumInitialQuantity", new TableInfo.Column("sumInitialQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumInitialAmount", new TableInfo.Column("sumInitialAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumOrderedQuantity", new TableInfo.Column("sumOrderedQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumOrderedAmount", new TableInfo.Column("sumOrderedAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumDeliveredQuantity", new TableInfo.Column("sumDeliveredQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumDeliveredAmount", new TableInfo.Column("sumDeliveredAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumAvailableQuantity", new TableInfo.Column("sumAvailableQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumAvailableAmount", new TableInfo.Column("sumAvailableAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumOnBoardQuantity", new TableInfo.Column("sumOnBoardQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("sumOnBoardAmount", new TableInfo.Column("sumOnBoardAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBag.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBag = new TableInfo("Bag", _columnsBag, _foreignKeysBag, _indicesBag);
        final TableInfo _existingBag = TableInfo.read(_db, "Bag");
        if (!_infoBag.equals(_existingBag)) {
          return new RoomOpenHelper.ValidationResult(false, "Bag(dorsavo.driver.data.model.bag.Bag).\n"
                  + " Expected:\n" + _infoBag + "\n"
                  + " Found:\n" + _existingBag);
        }
        // Reached only after all six tables matched; no message is needed on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d412e4efc04437f2febb13946adb940f", "acff61dbdc623c1dba2c2b5f1956416f");
    // Takes the context and database name from Room's configuration and installs _openCallback.
    // The helper built from this configuration then routes its lifecycle events into the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // configuration.sqliteOpenHelperFactory picks the concrete helper. Creating the helper does
    // not open the file; that happens on the first getWritableDatabase or getReadableDatabase
    // call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records writes to the six entity tables so observers of those tables
  // can be notified. The names must match the CREATE statements exactly. The shadow-table and view
  // maps are empty because the schema declares no full-text tables and no views. A new table left
  // out of this list would not notify observers when written.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Order","Run","DeclinedOrder","Register","Company","Bag");
  }

  // Empties all six entity tables in one transaction, then checkpoints and compacts the file. The
  // tables, the index and room_master_table itself remain.
  @Override
  public void clearAllTables() {
    // Fails on the main thread before the file is opened or any SQL runs.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which can run the delegate's
    // create or migration hooks before the first DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so no table is left half-cleared.
      super.beginTransaction();
      // The instanceof test is repeated before each statement, but _db never changes inside the
      // method, so every repetition gives the same result.
      boolean _isSQLiteDatabase2 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase2) {
        // DELETE without WHERE removes every row but keeps the table and its index; Order again
        // needs its backticks.
        _db.execSQL("DELETE FROM `Order`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Order`");
      }
      boolean _isSQLiteDatabase3 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase3) {
        _db.execSQL("DELETE FROM `Run`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Run`");
      }
      boolean _isSQLiteDatabase4 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase4) {
        _db.execSQL("DELETE FROM `DeclinedOrder`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `DeclinedOrder`");
      }
      boolean _isSQLiteDatabase5 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase5) {
        _db.execSQL("DELETE FROM `Register`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Register`");
      }
      boolean _isSQLiteDatabase6 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase6) {
        _db.execSQL("DELETE FROM `Company`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Company`");
      }
      boolean _isSQLiteDatabase7 = (Object) _db instanceof SQLiteDatabase;
      if (!_isSQLiteDatabase7) {
        _db.execSQL("DELETE FROM `Bag`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Bag`");
      }
      // Marks the transaction successful only after the sixth DELETE, so all six commit together
      // at endTransaction.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws, so the transaction opened above is closed
      // on every path.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. If the caller had already opened one around
      // clearAllTables, the step is skipped and the file is not compacted by this call.
      if (!_db.inTransaction()) {
        boolean _isSQLiteDatabase8 = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase8) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  // No auto-migrations are declared, so the spec map is not consulted. The empty Arrays.asList()
  // result is fixed-size, so callers cannot add to it.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns an empty set because no auto-migration needs a spec class. A new HashSet is built on
  // every call.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the five DAO interfaces to the converter classes its implementation reports. Room
  // uses this to match converters against those supplied on the builder.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces, not the _Impl classes. Each value comes from the matching
    // implementation's static getRequiredConverters.
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RegisterDao.class, RegisterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompanyDao.class, CompanyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RunDao.class, RunDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BagDao.class, BagDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The unlocked read returns the cached DAO once it exists; otherwise the
  // second null check under the lock stops two racing threads from each building one. Example:
  // threads A and B both read null, A takes the lock and builds the DAO, and B then enters, finds
  // the field set and returns A's instance.
  @Override
  public OrderDao getPendingOrderDao() {
    if (pendingOrderDao != null) {
      return pendingOrderDao;
    } else {
      // Locks on this database object, the same monitor used by the other four getters.
      synchronized(this) {
        if(pendingOrderDao == null) {
          // Passing this ties the DAO to this database's open helper and transactions.
          pendingOrderDao = new OrderDao_Impl(this);
        }
        return pendingOrderDao;
      }
    }
  }

  // Same pattern as getPendingOrderDao. Because all getters lock on this object, a first call here
  // can wait while another getter builds its DAO.
  @Override
  public RegisterDao getRegisterDao() {
    if (registerDao != null) {
      return registerDao;
    } else {
      synchronized(this) {
        if(registerDao == null) {
          registerDao = new RegisterDao_Impl(this);
        }
        return registerDao;
      }
    }
  }

  // Same volatile double-checked pattern, building CompanyDao_Impl at most once per database
  // instance.
  @Override
  public CompanyDao getCompanyDao() {
    if (companyDao != null) {
      return companyDao;
    } else {
      synchronized(this) {
        if(companyDao == null) {
          companyDao = new CompanyDao_Impl(this);
        }
        return companyDao;
      }
    }
  }

  // Same pattern again; after the first call, later calls return the cached RunDao without taking
  // the lock.
  @Override
  public RunDao getRunDao() {
    if (runDao != null) {
      return runDao;
    } else {
      synchronized(this) {
        if(runDao == null) {
          runDao = new RunDao_Impl(this);
        }
        return runDao;
      }
    }
  }

  // Same pattern for BagDao. The second null check inside the lock is what prevents a duplicate
  // BagDao_Impl when two threads race on the first call.
  @Override
  public BagDao getBagDao() {
    if (bagDao != null) {
      return bagDao;
    } else {
      synchronized(this) {
        if(bagDao == null) {
          bagDao = new BagDao_Impl(this);
        }
        return bagDao;
      }
    }
  }
}
