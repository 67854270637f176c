package ru.obterel.android.data.db.tables.department;

import Y1.j_2;
import Y1.r_2;
import Y1.u_2;

import android.database.Cursor;

import e2.k_2;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.obterel.android.data.db.tables.city.WorkTimeDbModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantDaoImpl implements DepartmentDao {
  private final r_2 __db;

  private final DepartmentConverters __departmentConverters = new DepartmentConverters();

  private final j_2<DepartmentDbModel> __insertionAdapterOfRestaurantDbModel;

  public RestaurantDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantDbModel = new j_2<DepartmentDbModel>(__db) {
      @Override
      protected String e() {
        // INSERT OR REPLACE overwrites any row that shares the same `id`, so re-inserting a list
        // replaces earlier rows whole rather than duplicating them.
        return "INSERT OR REPLACE INTO `restaurants` (`id`,`lat`,`lng`,`address`,`name`,`isSelfDelivery`,`isSelfDeliveryAuto`,`isRestaurant`,`selfDeliveryDiscount`,`restaurantDiscount`,`workTime`,`workTimeRaw`,`cityId`,`isMini`,`isFullDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final DepartmentDbModel entity) {
        statement.p0(1, entity.getDepartmentId());
        statement.R(2, entity.getLatitude());
        statement.R(3, entity.getLongitude());
        // Address and name are bound with no null check, so entities passed in must carry non-null
        // values for both.
        statement.I(4, entity.getAddress());
        statement.I(5, entity.getName());
        // The flags are stored as 1 or 0, and the readers treat any non-zero value as true.
        final int _tmp = entity.isPickupAvailable() ? 1 : 0;
        statement.p0(6, _tmp);
        final int _tmp_1 = entity.isDeliveryAvailable() ? 1 : 0;
        statement.p0(7, _tmp_1);
        final int _tmp_2 = entity.isSelfPickup() ? 1 : 0;
        statement.p0(8, _tmp_2);
        statement.p0(9, entity.getOpenHour());
        statement.p0(10, entity.getCloseHour());
        // The two list fields go through converters; a null result is stored as SQL NULL and
        // handed back to the converter as null on read.
        final String _tmp_3 = __departmentConverters.serializeStrings(entity.getServices());
        if (_tmp_3 == null) {
          statement.a1(11);
        } else {
          statement.I(11, _tmp_3);
        }
        final String _tmp_4 = __departmentConverters.serializeWorkTimes(entity.getWorkTimes());
        if (_tmp_4 == null) {
          statement.a1(12);
        } else {
          statement.I(12, _tmp_4);
        }
        // The distance is written to `cityId`, and getByCityId filters on that column, so what
        // goes in here decides which city query returns the row.
        statement.p0(13, entity.getDistance());
        final int _tmp_5 = entity.isCashAllowed() ? 1 : 0;
        statement.p0(14, _tmp_5);
        final int _tmp_6 = entity.isExpress() ? 1 : 0;
        statement.p0(15, _tmp_6);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<DepartmentDbModel> models) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfRestaurantDbModel.j(models);
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public Maybe<DepartmentDbModel> getDepartmentById(final int id) {
    final String _sql = "SELECT * FROM restaurants WHERE id = ? LIMIT 1";
    final u_2 _statement = u_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.p0(_argIndex, id);
    return Maybe.fromCallable(new Callable<DepartmentDbModel>() {
      @Override
      public DepartmentDbModel call() throws Exception {
        final Cursor _cursor = b2.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b2.a_2.e(_cursor, "id");
          final int _cursorIndexOfLatitude = b2.a_2.e(_cursor, "lat");
          final int _cursorIndexOfLongitude = b2.a_2.e(_cursor, "lng");
          final int _cursorIndexOfAddress = b2.a_2.e(_cursor, "address");
          final int _cursorIndexOfName = b2.a_2.e(_cursor, "name");
          final int _cursorIndexOfPickupAvailable = b2.a_2.e(_cursor, "isSelfDelivery");
          final int _cursorIndexOfDeliveryAvailable = b2.a_2.e(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfSelfPickup = b2.a_2.e(_cursor, "isRestaurant");
          final int _cursorIndexOfOpenHour = b2.a_2.e(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfCloseHour = b2.a_2.e(_cursor, "restaurantDiscount");
          final int _cursorIndexOfServices = b2.a_2.e(_cursor, "workTime");
          final int _cursorIndexOfWorkTimes = b2.a_2.e(_cursor, "workTimeRaw");
          final int _cursorIndexOfDistance = b2.a_2.e(_cursor, "cityId");
          final int _cursorIndexOfCashAllowed = b2.a_2.e(_cursor, "isMini");
          final int _cursorIndexOfExpress = b2.a_2.e(_cursor, "isFullDay");
          final DepartmentDbModel _result;
          // At most one row is read; when there is none, null is returned and the Maybe completes
          // without a value.
          if (_cursor.moveToFirst()) {
            final int _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpAddress;
            // Address and name are read without isNull checks, matching the unchecked writes; a
            // NULL stored by other means would come back as null.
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
            _result = new DepartmentDbModel(_tmpDepartmentId,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpName,_tmpPickupAvailable,_tmpDeliveryAvailable,_tmpSelfPickup,_tmpOpenHour,_tmpCloseHour,_tmpServices,_tmpWorkTimes,_tmpDistance,_tmpCashAllowed,_tmpExpress);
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
        _statement.j();
      }
    });
  }

  @Override
  public Single<List<DepartmentDbModel>> getByCityId(final int cityId) {
    final String _sql = "SELECT * FROM restaurants WHERE cityId = ?";
    final u_2 _statement = u_2.c(_sql, 1);
    int _argIndex = 1;
    // The city id is bound once when the Single is built, so later subscriptions query the same
    // city.
    _statement.p0(_argIndex, cityId);
    return a2.c_2.b(new Callable<List<DepartmentDbModel>>() {
      @Override
      public List<DepartmentDbModel> call() throws Exception {
        final Cursor _cursor = b2.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b2.a_2.e(_cursor, "id");
          final int _cursorIndexOfLatitude = b2.a_2.e(_cursor, "lat");
          final int _cursorIndexOfLongitude = b2.a_2.e(_cursor, "lng");
          final int _cursorIndexOfAddress = b2.a_2.e(_cursor, "address");
          final int _cursorIndexOfName = b2.a_2.e(_cursor, "name");
          final int _cursorIndexOfPickupAvailable = b2.a_2.e(_cursor, "isSelfDelivery");
          final int _cursorIndexOfDeliveryAvailable = b2.a_2.e(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfSelfPickup = b2.a_2.e(_cursor, "isRestaurant");
          final int _cursorIndexOfOpenHour = b2.a_2.e(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfCloseHour = b2.a_2.e(_cursor, "restaurantDiscount");
          final int _cursorIndexOfServices = b2.a_2.e(_cursor, "workTime");
          final int _cursorIndexOfWorkTimes = b2.a_2.e(_cursor, "workTimeRaw");
          final int _cursorIndexOfDistance = b2.a_2.e(_cursor, "cityId");
          final int _cursorIndexOfCashAllowed = b2.a_2.e(_cursor, "isMini");
          final int _cursorIndexOfExpress = b2.a_2.e(_cursor, "isFullDay");
          // The cursor's row count is used as the initial capacity, so the list is not resized
          // while rows are added.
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if parsing a stored list throws partway
          // through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.j();
      }
    });
  }
}
