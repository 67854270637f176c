/*
 * Stores city rows in the Room table `cities` and reads them back for the `CityDao` interface,
 * mapping each `CityDbModel` to sixteen columns. `insertAll` writes a batch inside a single
 * transaction through one shared insertion adapter, and an existing row with the same key is
 * replaced. `getAll` and `getCityById` each prepare a pooled query up front and return an RxJava
 * `Single`. The `Single`'s callable runs that query and rebuilds every model field by field. List
 * and map fields pass through one shared `CityConverters` instance, to text on write and back on
 * read. Columns are paired with properties by position and name, for example the address goes in
 * `deliveryMap`, so the write side and both read sides must change together.
 */
package ru.obterel.android.data.db.tables.city;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDaoImpl implements CityDao {
  // Database handle passed in by the caller; the insertion adapter, every query cursor and the
  // insert transaction all go through it.
  private final RoomDatabase __db;

  // One converter instance shared by the insert binding and both read paths, so text written by a
  // serialize method is parsed back by its matching parse method on the same object, e.g.
  // serializeStrings with parseStrings.
  private final CityConverters __cityConverters = new CityConverters();

  // Reusable insert statement whose bind method fills one row per entity; insertAll is its only
  // caller.
  private final EntityInsertionAdapter<CityDbModel> __insertionAdapterOfCityDbModel;

  // The adapter is built here, so the SQL text and the order of the bind indexes are fixed for the
  // life of this DAO.
  public CityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityDbModel = new EntityInsertionAdapter<CityDbModel>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders are numbered 1 to 16 in the column order listed here, and bind below uses
        // those same numbers, so adding or reordering a column means editing both places. OR
        // REPLACE makes a row that clashes on a key overwrite the stored row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `cities` (`id`,`name`,`subs`,`strings`,`phonesHotline`,`deliveryMap`,`deliveryMapNight`,`minimumAmount`,`workTime`,`lat`,`lng`,`subcities`,`freeDeliverySum`,`hasDelivery`,`currentTime`,`displayTimeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CityDbModel entity) {
        // Index 1 is the id and index 2 the name; the name is bound with no null check, so
        // entities are expected to carry a non-null name, and the readers also read it without a
        // null check.
        statement.bindLong(1, entity.getCityId());
        statement.bindString(2, entity.getName());
        // Subways are stored as text in column subs. A null result from the converter is stored as
        // SQL NULL rather than as a string, and the readers hand that NULL back to parseStrings as
        // a null input.
        final String _tmp = __cityConverters.serializeStrings(entity.getSubways());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Localized names are stored in column strings; the readers parse this column with
        // parseLocalizedNames into a HashMap.
        final String _tmp_1 = __cityConverters.serializeLocalizedNames(entity.getLocalizedNames());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Hotline phones reuse the same list-of-strings converter as subways, stored in column
        // phonesHotline.
        final String _tmp_2 = __cityConverters.serializeStrings(entity.getHotlinePhones());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // The address is stored in column deliveryMap and the zip code below in deliveryMapNight;
        // both are nullable, and the readers take them from those same columns with an isNull
        // check.
        if (entity.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddress());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getZipCode());
        }
        // The sort order is a primitive, so it is always bound as an integer and is never NULL; it
        // lives in column minimumAmount.
        statement.bindLong(8, entity.getSortOrder());
        // Work times become text in column workTime and are parsed back with parseWorkTimes into a
        // list of WorkTimeDbModel.
        final String _tmp_3 = __cityConverters.serializeWorkTimes(entity.getWorkTimes());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        // Latitude and longitude are primitives bound as REAL values with no null case.
        statement.bindDouble(10, entity.getLatitude());
        statement.bindDouble(11, entity.getLongitude());
        final String _tmp_4 = __cityConverters.serializeSubcities(entity.getSubcities());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        // The rating is boxed and may be null; it is stored in freeDeliverySum. The readers keep a
        // NULL there as a null Double instead of turning it into 0.0.
        if (entity.getRating() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getRating());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers treat any
        // non-zero value as true, so a stored 2 would also read back as active.
        final int _tmp_5 = entity.isActive() ? 1 : 0;
        statement.bindLong(14, _tmp_5);
        // The note is stored in column currentTime and the comment below in displayTimeZone; both
        // are nullable text.
        if (entity.getNote() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getNote());
        }
        if (entity.getComment() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComment());
        }
      }
    };
  }

  // Reports that no converter classes need to be supplied from outside; this DAO creates its own
  // CityConverters in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<CityDbModel> cities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityDbModel.insert(cities);
      __db.setTransactionSuccessful();
    } finally {
      // In a finally block so the transaction is always closed, whether it commits or rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CityDbModel>> getAll() {
    final String _sql = "SELECT * FROM cities";
    // The query has zero bind arguments. The statement comes from Room's shared pool and goes back
    // to it in finalize below, not after the query, so the same statement can serve more than one
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CityDbModel>>() {
      @Override
      public List<CityDbModel> call() throws Exception {
        // The false flag asks for the cursor as returned, without copying it, and null means no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the column order of SELECT *
          // does not matter. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubways = CursorUtil.getColumnIndexOrThrow(_cursor, "subs");
          final int _cursorIndexOfLocalizedNames = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
          final int _cursorIndexOfHotlinePhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phonesHotline");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMap");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMapNight");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
          final int _cursorIndexOfWorkTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSubcities = CursorUtil.getColumnIndexOrThrow(_cursor, "subcities");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDeliverySum");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelivery");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeZone");
          // Pre-sized to the row count; rows are appended in cursor order.
          final List<CityDbModel> _result = new ArrayList<CityDbModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CityDbModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmp;
            // Each converter-backed column yields null when it is SQL NULL, so the converter, not
            // the cursor, decides what an absent value becomes.
            if (_cursor.isNull(_cursorIndexOfSubways)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSubways);
            }
            final List<String> _tmpSubways;
            _tmpSubways = __cityConverters.parseStrings(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalizedNames)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocalizedNames);
            }
            final HashMap<String, String> _tmpLocalizedNames;
            _tmpLocalizedNames = __cityConverters.parseLocalizedNames(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHotlinePhones)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHotlinePhones);
            }
            final List<String> _tmpHotlinePhones;
            _tmpHotlinePhones = __cityConverters.parseStrings(_tmp_2);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTimes)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTimes);
            }
            final List<WorkTimeDbModel> _tmpWorkTimes;
            _tmpWorkTimes = __cityConverters.parseWorkTimes(_tmp_3);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubcities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSubcities);
            }
            final List<SubcityDbModel> _tmpSubcities;
            _tmpSubcities = __cityConverters.parseSubcities(_tmp_4);
            final Double _tmpRating;
            // The null check keeps an absent rating distinct from a stored 0.0, matching the
            // bindNull path in the insert.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            final boolean _tmpActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_5 != 0;
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // Arguments follow the order of CityDbModel's constructor, not the column order;
            // swapping two same-typed arguments such as latitude and longitude would compile but
            // corrupt data.
            _item = new CityDbModel(_tmpId,_tmpName,_tmpSubways,_tmpLocalizedNames,_tmpHotlinePhones,_tmpAddress,_tmpZipCode,_tmpSortOrder,_tmpWorkTimes,_tmpLatitude,_tmpLongitude,_tmpSubcities,_tmpRating,_tmpActive,_tmpNote,_tmpComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws part way through a row; in that case
          // the partially built list is dropped and the Single fails.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable object is finalized, so every
        // subscription before that reuses the same prepared query.
        _statement.release();
      }
    });
  }

  @Override
  public Single<CityDbModel> getCityById(final int id) {
    final String _sql = "SELECT * FROM cities WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once to placeholder 1 here, so every subscription to the returned Single
    // queries that same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<CityDbModel>() {
      @Override
      public CityDbModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubways = CursorUtil.getColumnIndexOrThrow(_cursor, "subs");
          final int _cursorIndexOfLocalizedNames = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
          final int _cursorIndexOfHotlinePhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phonesHotline");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMap");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMapNight");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
          final int _cursorIndexOfWorkTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSubcities = CursorUtil.getColumnIndexOrThrow(_cursor, "subcities");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDeliverySum");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelivery");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeZone");
          final CityDbModel _result;
          // moveToFirst returns false when no row matched; the null assigned in that case falls
          // through to the empty-result check below.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSubways)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSubways);
            }
            final List<String> _tmpSubways;
            _tmpSubways = __cityConverters.parseStrings(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalizedNames)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocalizedNames);
            }
            final HashMap<String, String> _tmpLocalizedNames;
            _tmpLocalizedNames = __cityConverters.parseLocalizedNames(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHotlinePhones)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHotlinePhones);
            }
            final List<String> _tmpHotlinePhones;
            _tmpHotlinePhones = __cityConverters.parseStrings(_tmp_2);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTimes)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTimes);
            }
            final List<WorkTimeDbModel> _tmpWorkTimes;
            _tmpWorkTimes = __cityConverters.parseWorkTimes(_tmp_3);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubcities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSubcities);
            }
            final List<SubcityDbModel> _tmpSubcities;
            _tmpSubcities = __cityConverters.parseSubcities(_tmp_4);
            final Double _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            }
            final boolean _tmpActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_5 != 0;
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            _result = new CityDbModel(_tmpId,_tmpName,_tmpSubways,_tmpLocalizedNames,_tmpHotlinePhones,_tmpAddress,_tmpZipCode,_tmpSortOrder,_tmpWorkTimes,_tmpLatitude,_tmpLongitude,_tmpSubcities,_tmpRating,_tmpActive,_tmpNote,_tmpComment);
          } else {
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL with its placeholder, e.g. "Query returned empty result
            // set: SELECT * FROM cities WHERE id = ? LIMIT 1", so the requested id itself is not
            // in the text.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
