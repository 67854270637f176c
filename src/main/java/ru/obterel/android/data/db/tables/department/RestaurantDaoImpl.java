/*
 * Stores restaurant rows in the Room table `restaurants` and reads them back for the
 * `DepartmentDao` interface, mapping each `DepartmentDbModel` to fifteen columns. `insertAll`
 * writes a batch in one transaction through a shared INSERT OR REPLACE adapter.
 * `getDepartmentById` and `getByCityId` each prepare a pooled, pre-bound query and run it inside
 * an RxJava callable when subscribed. One `DepartmentConverters` instance turns the services and
 * work-time lists into text on write and parses them back on read. Columns are paired with
 * properties by position and name: services go in `workTime`, work times in `workTimeRaw`, and
 * distance in `cityId`, which is the column `getByCityId` filters on.
 */
package ru.obterel.android.data.db.tables.department;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.obterel.android.data.db.tables.city.WorkTimeDbModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantDaoImpl implements DepartmentDao {
  // Database handle passed in by the caller; the adapter, cursors and the insert transaction all
  // use it.
  private final RoomDatabase __db;

  // Shared by the insert binding and both readers, so serializeStrings and serializeWorkTimes
  // output is parsed back by parseStrings and parseWorkTimes on the same instance.
  private final DepartmentConverters __departmentConverters = new DepartmentConverters();

  // Reusable insert statement; insertAll is its only caller.
  private final EntityInsertionAdapter<DepartmentDbModel> __insertionAdapterOfRestaurantDbModel;

  public RestaurantDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantDbModel = new EntityInsertionAdapter<DepartmentDbModel>(__db) {
      @Override
      protected String createQuery() {
        // Fifteen placeholders, numbered in this column order and matched by the indexes in bind
        // below. OR REPLACE lets a row that clashes on a key overwrite the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `restaurants` (`id`,`lat`,`lng`,`address`,`name`,`isSelfDelivery`,`isSelfDeliveryAuto`,`isRestaurant`,`selfDeliveryDiscount`,`restaurantDiscount`,`workTime`,`workTimeRaw`,`cityId`,`isMini`,`isFullDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final DepartmentDbModel entity) {
        // The id, latitude and longitude are primitives and are never NULL. The address and name
        // are bound with no null check, and the readers also read them without one, so both are
        // expected to be non-null.
        statement.bindLong(1, entity.getDepartmentId());
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindString(4, entity.getAddress());
        statement.bindString(5, entity.getName());
        // Booleans are stored as 1 or 0: pickup goes in isSelfDelivery, delivery in
        // isSelfDeliveryAuto and self-pickup in isRestaurant. The readers treat any non-zero value
        // as true.
        final int _tmp = entity.isPickupAvailable() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isDeliveryAvailable() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        final int _tmp_2 = entity.isSelfPickup() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        // The open and close hours are stored as integers in columns selfDeliveryDiscount and
        // restaurantDiscount.
        statement.bindLong(9, entity.getOpenHour());
        statement.bindLong(10, entity.getCloseHour());
        // Services become text in column workTime; a null converter result is stored as SQL NULL
        // and is passed back to parseStrings as null on read.
        final String _tmp_3 = __departmentConverters.serializeStrings(entity.getServices());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // Work times become text in column workTimeRaw; the list element type is WorkTimeDbModel
        // from the city package.
        final String _tmp_4 = __departmentConverters.serializeWorkTimes(entity.getWorkTimes());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        // The distance is stored in column cityId, which getByCityId filters on, so a department
        // matches cityId 5 only if getDistance() returned 5 when it was inserted.
        statement.bindLong(13, entity.getDistance());
        // Cash-allowed goes in isMini and express in isFullDay, both as 1 or 0.
        final int _tmp_5 = entity.isCashAllowed() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        final int _tmp_6 = entity.isExpress() ? 1 : 0;
        statement.bindLong(15, _tmp_6);
      }
    };
  }

  // No converter classes need to be supplied from outside; this DAO builds its own
  // DepartmentConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<DepartmentDbModel> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRestaurantDbModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<DepartmentDbModel> getDepartmentById(final int id) {
    final String _sql = "SELECT * FROM restaurants WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once to placeholder 1, so every subscription queries the same id.
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<DepartmentDbModel>() {
      @Override
      public DepartmentDbModel call() throws Exception {
        // The cursor is taken as returned, without copying it, and no cancellation signal is
        // attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, so the column order of SELECT * does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPickupAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDelivery");
          final int _cursorIndexOfDeliveryAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfSelfPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestaurant");
          final int _cursorIndexOfOpenHour = CursorUtil.getColumnIndexOrThrow(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfCloseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantDiscount");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfWorkTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "workTimeRaw");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCashAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMini");
          final int _cursorIndexOfExpress = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDay");
          final DepartmentDbModel _result;
          // With no matching row, _result stays null and the Maybe completes without a value.
          if (_cursor.moveToFirst()) {
            final int _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpPickupAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPickupAvailable);
            _tmpPickupAvailable = _tmp != 0;
            final boolean _tmpDeliveryAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryAvailable);
            _tmpDeliveryAvailable = _tmp_1 != 0;
            final boolean _tmpSelfPickup;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelfPickup);
            _tmpSelfPickup = _tmp_2 != 0;
            final int _tmpOpenHour;
            _tmpOpenHour = _cursor.getInt(_cursorIndexOfOpenHour);
            final int _tmpCloseHour;
            _tmpCloseHour = _cursor.getInt(_cursorIndexOfCloseHour);
            final String _tmp_3;
            // A NULL services column is passed to parseStrings as null, so the converter decides
            // whether that becomes null or an empty list.
            if (_cursor.isNull(_cursorIndexOfServices)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServices);
            }
            final List<String> _tmpServices;
            _tmpServices = __departmentConverters.parseStrings(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWorkTimes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWorkTimes);
            }
            final List<WorkTimeDbModel> _tmpWorkTimes;
            _tmpWorkTimes = __departmentConverters.parseWorkTimes(_tmp_4);
            final int _tmpDistance;
            // The value read from column cityId fills the model's distance, mirroring the insert
            // binding.
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final boolean _tmpCashAllowed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCashAllowed);
            _tmpCashAllowed = _tmp_5 != 0;
            final boolean _tmpExpress;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfExpress);
            _tmpExpress = _tmp_6 != 0;
            // Arguments follow DepartmentDbModel's constructor order; the several adjacent
            // booleans and ints would compile even if swapped, so keep this in step with the
            // constructor.
            _result = new DepartmentDbModel(_tmpDepartmentId,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpName,_tmpPickupAvailable,_tmpDeliveryAvailable,_tmpSelfPickup,_tmpOpenHour,_tmpCloseHour,_tmpServices,_tmpWorkTimes,_tmpDistance,_tmpCashAllowed,_tmpExpress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter throws, and the Maybe then errors.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the callable is finalized, so repeated
        // subscriptions reuse the bound query until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DepartmentDbModel>> getByCityId(final int cityId) {
    final String _sql = "SELECT * FROM restaurants WHERE cityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so each subscription filters on the same value.
    _statement.bindLong(_argIndex, cityId);
    return RxRoom.createSingle(new Callable<List<DepartmentDbModel>>() {
      @Override
      public List<DepartmentDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPickupAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDelivery");
          final int _cursorIndexOfDeliveryAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfSelfPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestaurant");
          final int _cursorIndexOfOpenHour = CursorUtil.getColumnIndexOrThrow(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfCloseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantDiscount");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfWorkTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "workTimeRaw");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCashAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isMini");
          final int _cursorIndexOfExpress = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDay");
          // Pre-sized to the number of matched rows before appending.
          final List<DepartmentDbModel> _result = new ArrayList<DepartmentDbModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DepartmentDbModel _item;
            final int _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpPickupAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPickupAvailable);
            _tmpPickupAvailable = _tmp != 0;
            final boolean _tmpDeliveryAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeliveryAvailable);
            _tmpDeliveryAvailable = _tmp_1 != 0;
            final boolean _tmpSelfPickup;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelfPickup);
            _tmpSelfPickup = _tmp_2 != 0;
            final int _tmpOpenHour;
            _tmpOpenHour = _cursor.getInt(_cursorIndexOfOpenHour);
            final int _tmpCloseHour;
            _tmpCloseHour = _cursor.getInt(_cursorIndexOfCloseHour);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServices)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServices);
            }
            final List<String> _tmpServices;
            _tmpServices = __departmentConverters.parseStrings(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWorkTimes)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWorkTimes);
            }
            final List<WorkTimeDbModel> _tmpWorkTimes;
            _tmpWorkTimes = __departmentConverters.parseWorkTimes(_tmp_4);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final boolean _tmpCashAllowed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCashAllowed);
            _tmpCashAllowed = _tmp_5 != 0;
            final boolean _tmpExpress;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfExpress);
            _tmpExpress = _tmp_6 != 0;
            _item = new DepartmentDbModel(_tmpDepartmentId,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpName,_tmpPickupAvailable,_tmpDeliveryAvailable,_tmpSelfPickup,_tmpOpenHour,_tmpCloseHour,_tmpServices,_tmpWorkTimes,_tmpDistance,_tmpCashAllowed,_tmpExpress);
            // Each row is built completely before it is added, so a converter failure leaves no
            // half-filled model in the list.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
