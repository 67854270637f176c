package ru.obterel.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.city.CityDaoImpl;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import ru.obterel.android.data.db.tables.department.RestaurantDaoImpl;

/**
 * The generated implementation Room.databaseBuilder looks up for AppDatabase (missing from the tree), in the
 * SupportSQLite shape the committed DAOs use: the tables are those the DAOs' SQL reads and writes, `cities`
 * (CityDaoImpl) and `restaurants` (RestaurantDaoImpl). The schema version is 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile lets the instance created inside the lock be seen by the unlocked first check in
  // cityDao.
  private volatile CityDao _cityDao;

  private volatile DepartmentDao _departmentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The schema version is 1. Raising it needs a matching migration or a destructive fallback,
    // else Room fails on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These columns must match onValidateSchema exactly: name, type, NOT NULL and primary key.
        // Any difference fails validation on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subs` TEXT, `strings` TEXT, `phonesHotline` TEXT, `deliveryMap` TEXT, `deliveryMapNight` TEXT, `minimumAmount` INTEGER NOT NULL, `workTime` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `subcities` TEXT, `freeDeliverySum` REAL, `hasDelivery` INTEGER NOT NULL, `currentTime` TEXT, `displayTimeZone` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `restaurants` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfDelivery` INTEGER NOT NULL, `isSelfDeliveryAuto` INTEGER NOT NULL, `isRestaurant` INTEGER NOT NULL, `selfDeliveryDiscount` INTEGER NOT NULL, `restaurantDiscount` INTEGER NOT NULL, `workTime` TEXT, `workTimeRaw` TEXT, `cityId` INTEGER NOT NULL, `isMini` INTEGER NOT NULL, `isFullDay` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the identity hash given to RoomOpenHelper. With an
        // unchanged version, a different stored hash makes Room refuse to open the database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48c1828a5b62c6bbd2d76dab2264c9b3')");
      }

      // Room 2.7's RoomOpenHelper itself calls the builder's callbacks (onCreate, onOpen,
      // onDestructiveMigration), so the delegate does not loop over them.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This must drop every table createAllTables makes, so a destructive migration rebuilds
        // the full schema.
        db.execSQL("DROP TABLE IF EXISTS `cities`");
        db.execSQL("DROP TABLE IF EXISTS `restaurants`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker starts, since the tracker works
        // on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This runs before any migration. With no FTS tables, no sync triggers are found to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity 16 is the column count. Column arguments are name, type, not-null, primary
        // key position (1 for id, 0 for the rest), default value, origin.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(16);
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("subs", new TableInfo.Column("subs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("strings", new TableInfo.Column("strings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("phonesHotline", new TableInfo.Column("phonesHotline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("deliveryMap", new TableInfo.Column("deliveryMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("deliveryMapNight", new TableInfo.Column("deliveryMapNight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("minimumAmount", new TableInfo.Column("minimumAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("subcities", new TableInfo.Column("subcities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("freeDeliverySum", new TableInfo.Column("freeDeliverySum", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("hasDelivery", new TableInfo.Column("hasDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("currentTime", new TableInfo.Column("currentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("displayTimeZone", new TableInfo.Column("displayTimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        // This reads the schema as it is on disk. equals compares columns, foreign keys and
        // indices.
        final TableInfo _existingCities = TableInfo.read(db, "cities");
        // A false result makes Room throw on open with this message, naming the entity and both
        // schemas.
        if (!_infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(ru.obterel.android.data.db.tables.city.CityDbModel).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        final HashMap<String, TableInfo.Column> _columnsRestaurants = new HashMap<String, TableInfo.Column>(15);
        _columnsRestaurants.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isSelfDelivery", new TableInfo.Column("isSelfDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isSelfDeliveryAuto", new TableInfo.Column("isSelfDeliveryAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isRestaurant", new TableInfo.Column("isRestaurant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("selfDeliveryDiscount", new TableInfo.Column("selfDeliveryDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("restaurantDiscount", new TableInfo.Column("restaurantDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("workTimeRaw", new TableInfo.Column("workTimeRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isMini", new TableInfo.Column("isMini", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isFullDay", new TableInfo.Column("isFullDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurants = new TableInfo("restaurants", _columnsRestaurants, _foreignKeysRestaurants, _indicesRestaurants);
        final TableInfo _existingRestaurants = TableInfo.read(db, "restaurants");
        if (!_infoRestaurants.equals(_existingRestaurants)) {
          return new RoomOpenHelper.ValidationResult(false, "restaurants(ru.obterel.android.data.db.tables.department.DepartmentDbModel).\n"
                  + " Expected:\n" + _infoRestaurants + "\n"
                  + " Found:\n" + _existingRestaurants);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48c1828a5b62c6bbd2d76dab2264c9b3", "c181c617f323569e10faf9bef8d467da");
    // The helper comes from the configured factory, under the name given to the builder, with the
    // Room callback attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched for changes. The names must match the created tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities", "restaurants");
  }

  @Override
  public void clearAllTables() {
    // false means the schema has no foreign keys. Room's clear refuses to run on the main thread.
    super.performClear(false, "cities", "restaurants");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the type converters it needs, so Room can check they were supplied.
    _typeConvertersMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DepartmentDao.class, RestaurantDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because the schema uses no auto migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CityDao cityDao() {
    // Double-checked locking: the first call creates the DAO under the lock, and later calls
    // return that same instance without locking.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDaoImpl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public DepartmentDao departmentDao() {
    if (_departmentDao != null) {
      return _departmentDao;
    } else {
      synchronized(this) {
        if(_departmentDao == null) {
          _departmentDao = new RestaurantDaoImpl(this);
        }
        return _departmentDao;
      }
    }
  }
}
