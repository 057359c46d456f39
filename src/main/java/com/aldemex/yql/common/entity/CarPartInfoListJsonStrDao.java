/*
 * Maps CarPartInfoListJsonStr objects to the two-column table CAR_PART_INFO_LIST_JSON_STR through
 * greenDAO's AbstractDao. Writes go through bindValues, which puts the id in statement parameter 1
 * and the JSON text in parameter 2. Reads go through readKey and readEntity, which take cursor
 * columns offset and offset + 1. After an insert, updateKeyAfterInsert stores the new row id on
 * the entity, so later updates find the same row.
 */
package com.aldemex.yql.common.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CAR_PART_INFO_LIST_JSON_STR".
 * */
public class CarPartInfoListJsonStrDao extends AbstractDao<CarPartInfoListJsonStr, Long> {

    public static final String TABLENAME = "CAR_PART_INFO_LIST_JSON_STR";

    public CarPartInfoListJsonStrDao(DaoConfig config) {
        super(config);
    }

    public CarPartInfoListJsonStrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS, so an existing table and its rows
     * are left alone; with false, a second call fails because the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"CAR_PART_INFO_LIST_JSON_STR\" (\"_id\" INTEGER PRIMARY KEY ,\"INFO_JSON_STR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_PART_INFO_LIST_JSON_STR\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarPartInfoListJsonStr entity) {
        // Prepared statements keep their old bindings between uses, so without clearing, a null
        // field here would be written with the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh id to the INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String infoJsonStr = entity.getInfoJsonStr();
        if (infoJsonStr != null) {
            stmt.bindString(2, infoJsonStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarPartInfoListJsonStr entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String infoJsonStr = entity.getInfoJsonStr();
        if (infoJsonStr != null) {
            stmt.bindString(2, infoJsonStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarPartInfoListJsonStr readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 3 the id comes from column 3 and the
        // text from column 4; a NULL column gives a null field.
        return new CarPartInfoListJsonStr(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, CarPartInfoListJsonStr entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInfoJsonStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarPartInfoListJsonStr entity, long rowId) {
        // rowId is the id SQLite assigned, for example 1 for the first row inserted with a null id
        // into an empty table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarPartInfoListJsonStr entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(CarPartInfoListJsonStr entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity CarPartInfoListJsonStr.
     * */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property InfoJsonStr = new Property(1, String.class, "infoJsonStr", false, "INFO_JSON_STR");
    }
}
