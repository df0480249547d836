/*
 * Stores delivery orders, and the ids of declined ones, through Room. Each Order is flattened into
 * one row of the `order` table. Scalars are bound directly, booleans as 0 or 1, the item list and
 * the patient as strings from their converters, and the waypoint as two columns. Writes run on
 * Room's coroutine executor in their own transactions, while syncDeliveryList and both
 * insertOrUpdate overloads wrap inherited bodies in one suspending transaction. Two queries return
 * the pending orders that have no DeclinedOrder row, and the flow form emits again when either
 * table changes.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dorsavo.driver.data.db.utils.OrderItemTypeConverter;
import dorsavo.driver.data.db.utils.OrderPatientTypeConverter;
import dorsavo.driver.data.model.order.DeclinedOrder;
import dorsavo.driver.data.model.order.Order;
import dorsavo.driver.data.model.order.OrderItem;
import dorsavo.driver.data.model.order.Waypoint;
import dorsavo.driver.data.model.order.patient.Patient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl extends OrderDao {
  // The database for every statement and transaction in this DAO.
  private final RoomDatabase __db;

  // Used by insert and insertAll. Its bind writes all 50 columns from an Order.
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  // Converts the OrderItem list to the `orderItems` column and back. It is shared by both adapters
  // and readOrders.
  private final OrderItemTypeConverter __orderItemTypeConverter = new OrderItemTypeConverter();

  // Converts the Patient to the `patient` column through from, and back through to.
  private final OrderPatientTypeConverter __orderPatientTypeConverter = new OrderPatientTypeConverter();

  // Uses INSERT OR REPLACE, so a row that conflicts with a stored one replaces it instead of being
  // skipped as Order inserts are.
  private final EntityInsertionAdapter<DeclinedOrder> __insertionAdapterOfDeclinedOrder;

  // Deletes by externalOrderId only. The id field of the Order passed in is not compared.
  private final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;

  // Rewrites all 50 columns of the matched row. A constraint conflict aborts the statement and
  // throws.
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;
  // Each of these fixed-shape statements is compiled once, acquired per call and released in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfUpdateFulfillmentStatus;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderState;
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeclinedOrderById;
  // Builds every adapter and shared statement up front. Only the IN-list deletes compile their SQL
  // per call, because their placeholder count depends on the size of the list.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE leaves an existing row alone and reports -1, which BaseDao.insertOrUpdate
        // turns into an update. The placeholders follow the column list and the bind indexes below.
        return "INSERT OR IGNORE INTO `Order` (`id`,`externalOrderId`,`amount`,`runId`,`totalAmount`,`sumTax`,`sumDiscount`,`sumFreeDiscount`,`sumIncome`,`subTotal`,`cartDiscount`,`cartDiscountName`,`deliveryLatitude`,`deliveryLongitude`,`storeCreditAmount`,`shippingAmount`,`registerId`,`courierRegisterId`,`processingRegisterId`,`fulfillStatus`,`fulfillmentTimeLeft`,`isMustBeFulfilled`,`createdAt`,`placedAt`,`commentRaw`,`number`,`status`,`state`,`sorting`,`balance`,`asapDelivery`,`deliveryDatetime`,`deliveryMethod`,`deliveryAddress`,`deliveryCity`,`deliveryState`,`deliveryZip`,`deliveryPhone`,`preferredPaymentMethod`,`appliedSweedeCredits`,`allowPaymentMethodSweedeCredits`,`allowPaymentMethodStoreCredits`,`isBonusPointAsDiscount`,`useBonusPointsAsDiscountOnly`,`orderItems`,`itemDiscount`,`attemptsOfRedelivery`,`patient`,`waypointdistance`,`waypointplannedArrivalTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Indexes 1 to 50 follow the column order in createQuery, and readOrders looks the same
        // columns up by name. A column added to the table has to appear in the insert, the update
        // and readOrders alike.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalOrderId());
        // Money fields are bound as doubles. readOrders reads most of them back with getFloat,
        // while latitude, longitude, balance and appliedSweedeCredits come back as doubles.
        stmt.bindDouble(3, value.getAmount());
        stmt.bindLong(4, value.getRunId());
        stmt.bindDouble(5, value.getTotalAmount());
        stmt.bindDouble(6, value.getSumTax());
        stmt.bindDouble(7, value.getSumDiscount());
        stmt.bindDouble(8, value.getSumFreeDiscount());
        stmt.bindDouble(9, value.getSumIncome());
        stmt.bindDouble(10, value.getSubTotal());
        stmt.bindDouble(11, value.getCartDiscount());
        // Nullable text columns bind SQL NULL when the getter returns null, and readOrders returns
        // them as null.
        if (value.getCartDiscountName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCartDiscountName());
        }
        stmt.bindDouble(13, value.getDeliveryLatitude());
        stmt.bindDouble(14, value.getDeliveryLongitude());
        stmt.bindDouble(15, value.getStoreCreditAmount());
        stmt.bindDouble(16, value.getShippingAmount());
        stmt.bindLong(17, value.getRegisterId());
        stmt.bindLong(18, value.getCourierRegisterId());
        stmt.bindLong(19, value.getProcessingRegisterId());
        if (value.getFulfillStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFulfillStatus());
        }
        stmt.bindLong(21, value.getFulfillmentTimeLeft());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. readOrders maps any non-zero value
        // back to true.
        _tmp = value.isMustBeFulfilled() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatedAt());
        }
        if (value.getPlacedAt() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPlacedAt());
        }
        if (value.getCommentRaw() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCommentRaw());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStatus());
        }
        if (value.getState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getState());
        }
        stmt.bindLong(29, value.getSorting());
        stmt.bindDouble(30, value.getBalance());
        final int _tmp_1;
        _tmp_1 = value.getAsapDelivery() ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        if (value.getDeliveryDatetime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeliveryDatetime());
        }
        if (value.getDeliveryMethod() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDeliveryMethod());
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDeliveryAddress());
        }
        if (value.getDeliveryCity() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDeliveryCity());
        }
        if (value.getDeliveryState() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDeliveryState());
        }
        if (value.getDeliveryZip() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDeliveryZip());
        }
        if (value.getDeliveryPhone() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDeliveryPhone());
        }
        stmt.bindLong(39, value.getPreferredPaymentMethod());
        stmt.bindDouble(40, value.getAppliedSweedeCredits());
        final int _tmp_2;
        _tmp_2 = value.getAllowPaymentMethodSweedeCredits() ? 1 : 0;
        stmt.bindLong(41, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAllowPaymentMethodStoreCredits() ? 1 : 0;
        stmt.bindLong(42, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBonusPointAsDiscount() ? 1 : 0;
        stmt.bindLong(43, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getUseBonusPointsAsDiscountOnly() ? 1 : 0;
        stmt.bindLong(44, _tmp_5);
        final String _tmp_6;
        // The converter's string fills `orderItems`. A null result is stored as NULL and fed back
        // to toList as null.
        _tmp_6 = __orderItemTypeConverter.fromList(value.getOrderItems());
        if (_tmp_6 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_6);
        }
        stmt.bindDouble(46, value.getItemDiscount());
        stmt.bindLong(47, value.getAttemptsOfRedelivery());
        final String _tmp_7;
        // The Patient is turned into a string the same way, into the `patient` column.
        _tmp_7 = __orderPatientTypeConverter.from(value.getPatient());
        if (_tmp_7 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_7);
        }
        // The embedded waypoint is spread over `waypointdistance` and
        // `waypointplannedArrivalTime`.
        final Waypoint _tmpWaypoint = value.getWaypoint();
        if (_tmpWaypoint != null) {
          // A waypoint with a null arrival time still stores its distance, and that non-null
          // column keeps it from reading back as null.
          stmt.bindLong(49, _tmpWaypoint.getDistance());
          if (_tmpWaypoint.getPlannedArrivalTime() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpWaypoint.getPlannedArrivalTime());
          }
        } else {
          // A null waypoint is stored as both columns null, the only shape read back as null.
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
      }
    };
    this.__insertionAdapterOfDeclinedOrder = new EntityInsertionAdapter<DeclinedOrder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeclinedOrder` (`orderId`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeclinedOrder value) {
        stmt.bindLong(1, value.getOrderId());
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
      }
    };
    this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Returns 0 when no row carries that externalOrderId.
        return "DELETE FROM `Order` WHERE `externalOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        stmt.bindLong(1, value.getExternalOrderId());
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the primary key externalOrderId, bound last at index 51.
        return "UPDATE OR ABORT `Order` SET `id` = ?,`externalOrderId` = ?,`amount` = ?,`runId` = ?,`totalAmount` = ?,`sumTax` = ?,`sumDiscount` = ?,`sumFreeDiscount` = ?,`sumIncome` = ?,`subTotal` = ?,`cartDiscount` = ?,`cartDiscountName` = ?,`deliveryLatitude` = ?,`deliveryLongitude` = ?,`storeCreditAmount` = ?,`shippingAmount` = ?,`registerId` = ?,`courierRegisterId` = ?,`processingRegisterId` = ?,`fulfillStatus` = ?,`fulfillmentTimeLeft` = ?,`isMustBeFulfilled` = ?,`createdAt` = ?,`placedAt` = ?,`commentRaw` = ?,`number` = ?,`status` = ?,`state` = ?,`sorting` = ?,`balance` = ?,`asapDelivery` = ?,`deliveryDatetime` = ?,`deliveryMethod` = ?,`deliveryAddress` = ?,`deliveryCity` = ?,`deliveryState` = ?,`deliveryZip` = ?,`deliveryPhone` = ?,`preferredPaymentMethod` = ?,`appliedSweedeCredits` = ?,`allowPaymentMethodSweedeCredits` = ?,`allowPaymentMethodStoreCredits` = ?,`isBonusPointAsDiscount` = ?,`useBonusPointsAsDiscountOnly` = ?,`orderItems` = ?,`itemDiscount` = ?,`attemptsOfRedelivery` = ?,`patient` = ?,`waypointdistance` = ?,`waypointplannedArrivalTime` = ? WHERE `externalOrderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Bindings 1 to 50 repeat the insert adapter's layout exactly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getExternalOrderId());
        stmt.bindDouble(3, value.getAmount());
        stmt.bindLong(4, value.getRunId());
        stmt.bindDouble(5, value.getTotalAmount());
        stmt.bindDouble(6, value.getSumTax());
        stmt.bindDouble(7, value.getSumDiscount());
        stmt.bindDouble(8, value.getSumFreeDiscount());
        stmt.bindDouble(9, value.getSumIncome());
        stmt.bindDouble(10, value.getSubTotal());
        stmt.bindDouble(11, value.getCartDiscount());
        if (value.getCartDiscountName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCartDiscountName());
        }
        stmt.bindDouble(13, value.getDeliveryLatitude());
        stmt.bindDouble(14, value.getDeliveryLongitude());
        stmt.bindDouble(15, value.getStoreCreditAmount());
        stmt.bindDouble(16, value.getShippingAmount());
        stmt.bindLong(17, value.getRegisterId());
        stmt.bindLong(18, value.getCourierRegisterId());
        stmt.bindLong(19, value.getProcessingRegisterId());
        if (value.getFulfillStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFulfillStatus());
        }
        stmt.bindLong(21, value.getFulfillmentTimeLeft());
        final int _tmp;
        _tmp = value.isMustBeFulfilled() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatedAt());
        }
        if (value.getPlacedAt() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPlacedAt());
        }
        if (value.getCommentRaw() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCommentRaw());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getStatus());
        }
        if (value.getState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getState());
        }
        stmt.bindLong(29, value.getSorting());
        stmt.bindDouble(30, value.getBalance());
        final int _tmp_1;
        _tmp_1 = value.getAsapDelivery() ? 1 : 0;
        stmt.bindLong(31, _tmp_1);
        if (value.getDeliveryDatetime() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeliveryDatetime());
        }
        if (value.getDeliveryMethod() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDeliveryMethod());
        }
        if (value.getDeliveryAddress() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDeliveryAddress());
        }
        if (value.getDeliveryCity() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDeliveryCity());
        }
        if (value.getDeliveryState() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDeliveryState());
        }
        if (value.getDeliveryZip() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDeliveryZip());
        }
        if (value.getDeliveryPhone() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDeliveryPhone());
        }
        stmt.bindLong(39, value.getPreferredPaymentMethod());
        stmt.bindDouble(40, value.getAppliedSweedeCredits());
        final int _tmp_2;
        _tmp_2 = value.getAllowPaymentMethodSweedeCredits() ? 1 : 0;
        stmt.bindLong(41, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAllowPaymentMethodStoreCredits() ? 1 : 0;
        stmt.bindLong(42, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBonusPointAsDiscount() ? 1 : 0;
        stmt.bindLong(43, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getUseBonusPointsAsDiscountOnly() ? 1 : 0;
        stmt.bindLong(44, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __orderItemTypeConverter.fromList(value.getOrderItems());
        if (_tmp_6 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_6);
        }
        stmt.bindDouble(46, value.getItemDiscount());
        stmt.bindLong(47, value.getAttemptsOfRedelivery());
        final String _tmp_7;
        _tmp_7 = __orderPatientTypeConverter.from(value.getPatient());
        if (_tmp_7 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_7);
        }
        final Waypoint _tmpWaypoint = value.getWaypoint();
        if (_tmpWaypoint != null) {
          stmt.bindLong(49, _tmpWaypoint.getDistance());
          if (_tmpWaypoint.getPlannedArrivalTime() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpWaypoint.getPlannedArrivalTime());
          }
        } else {
          // A null waypoint is stored as both columns null, the only shape read back as null.
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
        // Index 2 and index 51 both take getExternalOrderId(), so an update cannot move a row to
        // another externalOrderId.
        stmt.bindLong(51, value.getExternalOrderId());
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The backticks are needed because ORDER is an SQL keyword. To SQLite, `order` and `Order`
        // are the same table.
        final String _query = "DELETE from `order` WHERE status=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both ids must match, so a row with the right externalOrderId but a different id stays.
        final String _query = "DELETE from `order` WHERE id=? AND externalOrderId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFulfillmentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run status, externalOrderId, id, which is not the method's (id,
        // externalOrderId, status) order. The call sites below bind them to match the
        // placeholders.
        final String _query = "UPDATE `order` SET fulfillStatus=? WHERE externalOrderId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `order` SET `status`=? WHERE externalOrderId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `order` SET `state`=? WHERE externalOrderId=? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeclinedOrderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // orderId is matched against the method's single id argument.
        final String _query = "DELETE from `declinedorder` WHERE orderId=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Order item, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The write commits only if insertAndReturnId returns. An exception skips
        // setTransactionSuccessful, so endTransaction rolls the write back and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfOrder.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends Order> items, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in input order. For example, inserting three orders where the second
          // conflicts yields [id1, -1, id3], with the first and third stored.
          List<Long> _result = __insertionAdapterOfOrder.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertDeclinedOrder(final DeclinedOrder declinedOrder, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses insert rather than insertAndReturnId, so no row id is reported to the caller.
          __insertionAdapterOfDeclinedOrder.insert(declinedOrder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Order item, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // The number of rows removed, which is 0 when no row carries that externalOrderId.
          _total +=__deletionAdapterOfOrder.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final List<? extends Order> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items are deleted in the one transaction, and their counts are dropped.
          __deletionAdapterOfOrder.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Order item, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // A result of 0 means no row had this externalOrderId. update never inserts a row.
          _total +=__updateAdapterOfOrder.handle(item);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final List<? extends Order> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflict on any item aborts it and rolls back the updates already made for earlier
          // items.
          __updateAdapterOfOrder.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateOrder(final Order order, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The same statement as update, with the row count discarded.
          __updateAdapterOfOrder.handle(order);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object syncDeliveryList(final List<Order> orders, final Continuation<? super Unit> continuation) {
    // The inherited body runs inside withTransaction, so every DAO call it makes joins one
    // transaction and rolls back together if anything throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // super targets OrderDao's body. Calling syncDeliveryList here would recurse into this
        // override.
        return OrderDao_Impl.super.syncDeliveryList(orders, __cont);
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(final Order obj, final Continuation<? super Unit> continuation) {
    // The single-order insertOrUpdate is wrapped the same way, so the writes its inherited body
    // makes commit as one step.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return OrderDao_Impl.super.insertOrUpdate(obj, __cont);
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdate(final List<? extends Order> objList, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The list overload is wrapped the same way, so either every order in objList is written
        // or none is.
        return OrderDao_Impl.super.insertOrUpdate(objList, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteByStatus(final String status, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
        int _argIndex = 1;
        // A null status binds NULL. Since `status=NULL` is never true in SQL, the call then
        // deletes nothing and returns 0.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        __db.beginTransaction();
        try {
          // The number of rows removed.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released in finally after endTransaction, so the shared statement returns to its pool
          // on success and on failure alike.
          __preparedStmtOfDeleteByStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final int id, final int externalOrderId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // id fills the first placeholder and externalOrderId the second, matching `id=? AND
        // externalOrderId=?`.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, externalOrderId);
        __db.beginTransaction();
        try {
          // The count of rows removed, which is 0 when no row has both ids.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateFulfillmentStatus(final int id, final int externalOrderId, final String status, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFulfillmentStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        // externalOrderId goes to placeholder 2 and id to placeholder 3, the reverse of their
        // order in the method signature.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, externalOrderId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The changed-row count is discarded, so a call that matches no order gives no sign of
          // it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFulfillmentStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // Uses the same binding order as updateFulfillmentStatus but writes `status` instead of
  // `fulfillStatus`. A null status stores NULL.
  @Override
  public Object updateOrderStatus(final int id, final int externalOrderId, final String status, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, externalOrderId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOrderStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  // The same pattern, applied to the `state` column.
  @Override
  public Object updateOrderState(final int id, final int externalOrderId, final String state, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderState.acquire();
        int _argIndex = 1;
        if (state == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, externalOrderId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOrderState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the number of DeclinedOrder rows removed for this orderId.
  @Override
  public Object deleteDeclinedOrderById(final int id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeclinedOrderById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDeclinedOrderById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteVerifiedOrders(final List<String> statuses, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For example, a list of 3 statuses gives `DELETE from `order` WHERE status IN (?,?,?)`,
        // with the items bound to indexes 1 to 3.
        _stringBuilder.append("DELETE from `order` WHERE status IN (");
        final int _inputSize = statuses.size();
        // An empty list yields `IN ()`, which SQLite accepts and which matches no row, so nothing
        // is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL depends on the size of the list, so it is compiled on each call instead of using
        // a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : statuses) {
          // A null entry binds NULL, which `status IN (...)` never matches.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public int deleteAllExceptProvided(final List<Integer> ids) {
    // This call blocks its caller. Room's assert throws if it runs in a coroutine that inherited a
    // suspending transaction's context on a thread outside that transaction.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Keeps only the orders whose externalOrderId is in ids. For example, ids [4, 9] deletes every
    // order except those with externalOrderId 4 or 9.
    _stringBuilder.append("DELETE from `order` WHERE externalOrderId NOT IN (");
    final int _inputSize = ids.size();
    // An empty list gives `NOT IN ()`, which is true for every row, so all orders are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry binds NULL. `x NOT IN (..., NULL)` is never true, so a single null in ids
      // makes the statement delete nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of orders removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMissingDeclinedOrders(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same shape applies to DeclinedOrder: rows whose orderId is not in ids are removed. An
    // empty list removes them all, and a null entry makes it remove none.
    _stringBuilder.append("DELETE from `declinedorder` WHERE `orderId` NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // A suspending, one-shot read of the orders with no DeclinedOrder row, in `sorting` order.
  @Override
  public Object getPendingExceptDeclined(final Continuation<? super List<Order>> continuation) {
    // LEFT JOIN keeps every order and fills the d columns with NULL when no DeclinedOrder matches,
    // and `d.orderId IS NULL` then keeps only those undeclined orders. Here the match is on o.id.
    final String _sql = "SELECT o.* FROM `order` AS o \n"
        + "                    LEFT JOIN `declinedorder` AS d ON o.id=d.orderId \n"
        + "                    WHERE d.orderId IS NULL ORDER BY `sorting`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // With false, this is a plain read that is not run in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readOrders(_cursor);
        } finally {
          _cursor.close();
          // This one-shot query releases its statement right after the read. The flow below
          // instead keeps its statement for later runs.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Order>> getPendingExceptDeclinedStream() {
    // Here the join matches DeclinedOrder.orderId against o.externalOrderId, and rows come back
    // ordered by `sorting`.
    final String _sql = "SELECT o.* FROM `order` AS o \n"
        + "                    LEFT JOIN `declinedorder` AS d ON o.externalOrderId=d.orderId \n"
        + "                    WHERE d.orderId IS NULL ORDER BY o.sorting";
    // Acquired when the flow is built and shared by every later run until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever either joined table changes, so a decline hides the order at once.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"order","declinedorder"}, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readOrders(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the query once the callable is garbage collected and can no longer run.
        _statement.release();
      }
    });
  }

  // Reads every row of both pending-order queries, which select the same `order` columns.
  private List<Order> readOrders(final Cursor _cursor) {
    // Indexes are resolved by column name once, before the loop. `o.*` keeps the names unprefixed,
    // and a missing column throws here.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfExternalOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOrderId");
    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
    final int _cursorIndexOfRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "runId");
    final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
    final int _cursorIndexOfSumTax = CursorUtil.getColumnIndexOrThrow(_cursor, "sumTax");
    final int _cursorIndexOfSumDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumDiscount");
    final int _cursorIndexOfSumFreeDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "sumFreeDiscount");
    final int _cursorIndexOfSumIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "sumIncome");
    final int _cursorIndexOfSubTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "subTotal");
    final int _cursorIndexOfCartDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "cartDiscount");
    final int _cursorIndexOfCartDiscountName = CursorUtil.getColumnIndexOrThrow(_cursor, "cartDiscountName");
    final int _cursorIndexOfDeliveryLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryLatitude");
    final int _cursorIndexOfDeliveryLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryLongitude");
    final int _cursorIndexOfStoreCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCreditAmount");
    final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
    final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
    final int _cursorIndexOfCourierRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "courierRegisterId");
    final int _cursorIndexOfProcessingRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "processingRegisterId");
    final int _cursorIndexOfFulfillStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillStatus");
    final int _cursorIndexOfFulfillmentTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillmentTimeLeft");
    final int _cursorIndexOfIsMustBeFulfilled = CursorUtil.getColumnIndexOrThrow(_cursor, "isMustBeFulfilled");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfPlacedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "placedAt");
    final int _cursorIndexOfCommentRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "commentRaw");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
    final int _cursorIndexOfAsapDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "asapDelivery");
    final int _cursorIndexOfDeliveryDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDatetime");
    final int _cursorIndexOfDeliveryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMethod");
    final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
    final int _cursorIndexOfDeliveryCity = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryCity");
    final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryState");
    final int _cursorIndexOfDeliveryZip = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryZip");
    final int _cursorIndexOfDeliveryPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPhone");
    final int _cursorIndexOfPreferredPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredPaymentMethod");
    final int _cursorIndexOfAppliedSweedeCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedSweedeCredits");
    final int _cursorIndexOfAllowPaymentMethodSweedeCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPaymentMethodSweedeCredits");
    final int _cursorIndexOfAllowPaymentMethodStoreCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPaymentMethodStoreCredits");
    final int _cursorIndexOfIsBonusPointAsDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "isBonusPointAsDiscount");
    final int _cursorIndexOfUseBonusPointsAsDiscountOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "useBonusPointsAsDiscountOnly");
    final int _cursorIndexOfOrderItems = CursorUtil.getColumnIndexOrThrow(_cursor, "orderItems");
    final int _cursorIndexOfItemDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDiscount");
    final int _cursorIndexOfAttemptsOfRedelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptsOfRedelivery");
    final int _cursorIndexOfPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "patient");
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointdistance");
    final int _cursorIndexOfPlannedArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waypointplannedArrivalTime");
    // Presized to the row count. An empty result yields an empty list, never null.
    final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
    // moveToNext starts before the first row, so each row is visited once, in the order the query
    // returned them.
    while(_cursor.moveToNext()) {
      final Order _item;
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final int _tmpExternalOrderId;
      _tmpExternalOrderId = _cursor.getInt(_cursorIndexOfExternalOrderId);
      final float _tmpAmount;
      // Float columns come back through getFloat, so a double bound as 0.1 returns as the nearest
      // float.
      _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
      final int _tmpRunId;
      _tmpRunId = _cursor.getInt(_cursorIndexOfRunId);
      final float _tmpTotalAmount;
      _tmpTotalAmount = _cursor.getFloat(_cursorIndexOfTotalAmount);
      final float _tmpSumTax;
      _tmpSumTax = _cursor.getFloat(_cursorIndexOfSumTax);
      final float _tmpSumDiscount;
      _tmpSumDiscount = _cursor.getFloat(_cursorIndexOfSumDiscount);
      final float _tmpSumFreeDiscount;
      _tmpSumFreeDiscount = _cursor.getFloat(_cursorIndexOfSumFreeDiscount);
      final float _tmpSumIncome;
      _tmpSumIncome = _cursor.getFloat(_cursorIndexOfSumIncome);
      final float _tmpSubTotal;
      _tmpSubTotal = _cursor.getFloat(_cursorIndexOfSubTotal);
      final float _tmpCartDiscount;
      _tmpCartDiscount = _cursor.getFloat(_cursorIndexOfCartDiscount);
      final String _tmpCartDiscountName;
      if (_cursor.isNull(_cursorIndexOfCartDiscountName)) {
        _tmpCartDiscountName = null;
      } else {
        _tmpCartDiscountName = _cursor.getString(_cursorIndexOfCartDiscountName);
      }
      final double _tmpDeliveryLatitude;
      _tmpDeliveryLatitude = _cursor.getDouble(_cursorIndexOfDeliveryLatitude);
      final double _tmpDeliveryLongitude;
      _tmpDeliveryLongitude = _cursor.getDouble(_cursorIndexOfDeliveryLongitude);
      final float _tmpStoreCreditAmount;
      _tmpStoreCreditAmount = _cursor.getFloat(_cursorIndexOfStoreCreditAmount);
      final float _tmpShippingAmount;
      _tmpShippingAmount = _cursor.getFloat(_cursorIndexOfShippingAmount);
      final int _tmpRegisterId;
      _tmpRegisterId = _cursor.getInt(_cursorIndexOfRegisterId);
      final int _tmpCourierRegisterId;
      _tmpCourierRegisterId = _cursor.getInt(_cursorIndexOfCourierRegisterId);
      final int _tmpProcessingRegisterId;
      _tmpProcessingRegisterId = _cursor.getInt(_cursorIndexOfProcessingRegisterId);
      final String _tmpFulfillStatus;
      if (_cursor.isNull(_cursorIndexOfFulfillStatus)) {
        _tmpFulfillStatus = null;
      } else {
        _tmpFulfillStatus = _cursor.getString(_cursorIndexOfFulfillStatus);
      }
      final long _tmpFulfillmentTimeLeft;
      // Read as a long to match its bindLong, while the id and count columns use getInt.
      _tmpFulfillmentTimeLeft = _cursor.getLong(_cursorIndexOfFulfillmentTimeLeft);
      final boolean _tmpIsMustBeFulfilled;
      final int _tmp;
      // Any non-zero value gives true, so 1, or any other non-zero number stored there, reads back
      // as true.
      _tmp = _cursor.getInt(_cursorIndexOfIsMustBeFulfilled);
      _tmpIsMustBeFulfilled = _tmp != 0;
      final String _tmpCreatedAt;
      if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
      }
      final String _tmpPlacedAt;
      if (_cursor.isNull(_cursorIndexOfPlacedAt)) {
        _tmpPlacedAt = null;
      } else {
        _tmpPlacedAt = _cursor.getString(_cursorIndexOfPlacedAt);
      }
      final String _tmpCommentRaw;
      if (_cursor.isNull(_cursorIndexOfCommentRaw)) {
        _tmpCommentRaw = null;
      } else {
        _tmpCommentRaw = _cursor.getString(_cursorIndexOfCommentRaw);
      }
      final String _tmpNumber;
      if (_cursor.isNull(_cursorIndexOfNumber)) {
        _tmpNumber = null;
      } else {
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
      }
      final String _tmpStatus;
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
      final int _tmpSorting;
      _tmpSorting = _cursor.getInt(_cursorIndexOfSorting);
      final double _tmpBalance;
      _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
      final boolean _tmpAsapDelivery;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfAsapDelivery);
      _tmpAsapDelivery = _tmp_1 != 0;
      final String _tmpDeliveryDatetime;
      if (_cursor.isNull(_cursorIndexOfDeliveryDatetime)) {
        _tmpDeliveryDatetime = null;
      } else {
        _tmpDeliveryDatetime = _cursor.getString(_cursorIndexOfDeliveryDatetime);
      }
      final String _tmpDeliveryMethod;
      if (_cursor.isNull(_cursorIndexOfDeliveryMethod)) {
        _tmpDeliveryMethod = null;
      } else {
        _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
      }
      final String _tmpDeliveryAddress;
      if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
        _tmpDeliveryAddress = null;
      } else {
        _tmpDeliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
      }
      final String _tmpDeliveryCity;
      if (_cursor.isNull(_cursorIndexOfDeliveryCity)) {
        _tmpDeliveryCity = null;
      } else {
        _tmpDeliveryCity = _cursor.getString(_cursorIndexOfDeliveryCity);
      }
      final String _tmpDeliveryState;
      if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
        _tmpDeliveryState = null;
      } else {
        _tmpDeliveryState = _cursor.getString(_cursorIndexOfDeliveryState);
      }
      final String _tmpDeliveryZip;
      if (_cursor.isNull(_cursorIndexOfDeliveryZip)) {
        _tmpDeliveryZip = null;
      } else {
        _tmpDeliveryZip = _cursor.getString(_cursorIndexOfDeliveryZip);
      }
      final String _tmpDeliveryPhone;
      if (_cursor.isNull(_cursorIndexOfDeliveryPhone)) {
        _tmpDeliveryPhone = null;
      } else {
        _tmpDeliveryPhone = _cursor.getString(_cursorIndexOfDeliveryPhone);
      }
      final int _tmpPreferredPaymentMethod;
      _tmpPreferredPaymentMethod = _cursor.getInt(_cursorIndexOfPreferredPaymentMethod);
      final double _tmpAppliedSweedeCredits;
      _tmpAppliedSweedeCredits = _cursor.getDouble(_cursorIndexOfAppliedSweedeCredits);
      final boolean _tmpAllowPaymentMethodSweedeCredits;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPaymentMethodSweedeCredits);
      _tmpAllowPaymentMethodSweedeCredits = _tmp_2 != 0;
      final boolean _tmpAllowPaymentMethodStoreCredits;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfAllowPaymentMethodStoreCredits);
      _tmpAllowPaymentMethodStoreCredits = _tmp_3 != 0;
      final boolean _tmpIsBonusPointAsDiscount;
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfIsBonusPointAsDiscount);
      _tmpIsBonusPointAsDiscount = _tmp_4 != 0;
      final boolean _tmpUseBonusPointsAsDiscountOnly;
      final int _tmp_5;
      _tmp_5 = _cursor.getInt(_cursorIndexOfUseBonusPointsAsDiscountOnly);
      _tmpUseBonusPointsAsDiscountOnly = _tmp_5 != 0;
      final List<OrderItem> _tmpOrderItems;
      final String _tmp_6;
      if (_cursor.isNull(_cursorIndexOfOrderItems)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = _cursor.getString(_cursorIndexOfOrderItems);
      }
      // The converter receives null for a NULL column and decides which list to return.
      _tmpOrderItems = __orderItemTypeConverter.toList(_tmp_6);
      final float _tmpItemDiscount;
      _tmpItemDiscount = _cursor.getFloat(_cursorIndexOfItemDiscount);
      final int _tmpAttemptsOfRedelivery;
      _tmpAttemptsOfRedelivery = _cursor.getInt(_cursorIndexOfAttemptsOfRedelivery);
      final Patient _tmpPatient;
      final String _tmp_7;
      if (_cursor.isNull(_cursorIndexOfPatient)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = _cursor.getString(_cursorIndexOfPatient);
      }
      // The Patient is rebuilt the same way through to, including the null case.
      _tmpPatient = __orderPatientTypeConverter.to(_tmp_7);
      final Waypoint _tmpWaypoint;
      // A Waypoint is built if either column holds a value. For example, distance 120 with a NULL
      // time gives Waypoint(120, null).
      if (! (_cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPlannedArrivalTime))) {
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final String _tmpPlannedArrivalTime;
        if (_cursor.isNull(_cursorIndexOfPlannedArrivalTime)) {
          _tmpPlannedArrivalTime = null;
        } else {
          _tmpPlannedArrivalTime = _cursor.getString(_cursorIndexOfPlannedArrivalTime);
        }
        _tmpWaypoint = new Waypoint(_tmpDistance,_tmpPlannedArrivalTime);
      } else {
        _tmpWaypoint = null;
      }
      // The arguments are positional, in the same order as the table's column list.
      _item = new Order(_tmpId,_tmpExternalOrderId,_tmpAmount,_tmpRunId,_tmpTotalAmount,_tmpSumTax,_tmpSumDiscount,_tmpSumFreeDiscount,_tmpSumIncome,_tmpSubTotal,_tmpCartDiscount,_tmpCartDiscountName,_tmpDeliveryLatitude,_tmpDeliveryLongitude,_tmpStoreCreditAmount,_tmpShippingAmount,_tmpRegisterId,_tmpCourierRegisterId,_tmpProcessingRegisterId,_tmpFulfillStatus,_tmpFulfillmentTimeLeft,_tmpIsMustBeFulfilled,_tmpCreatedAt,_tmpPlacedAt,_tmpCommentRaw,_tmpNumber,_tmpStatus,_tmpState,_tmpSorting,_tmpBalance,_tmpAsapDelivery,_tmpDeliveryDatetime,_tmpDeliveryMethod,_tmpDeliveryAddress,_tmpDeliveryCity,_tmpDeliveryState,_tmpDeliveryZip,_tmpDeliveryPhone,_tmpPreferredPaymentMethod,_tmpAppliedSweedeCredits,_tmpAllowPaymentMethodSweedeCredits,_tmpAllowPaymentMethodStoreCredits,_tmpIsBonusPointAsDiscount,_tmpUseBonusPointsAsDiscountOnly,_tmpOrderItems,_tmpItemDiscount,_tmpAttemptsOfRedelivery,_tmpPatient,_tmpWaypoint);
      _result.add(_item);
    }
    return _result;
  }

  // The Order converters are entity-level ones that Room instantiates itself, so none is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
