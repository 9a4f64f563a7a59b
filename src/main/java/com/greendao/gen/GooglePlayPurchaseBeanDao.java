/*
 * Persists GooglePlayPurchaseBean records in the GOOGLE_PLAY_PURCHASE_BEAN SQLite table through
 * the greenDAO AbstractDao base class, which calls bindValues to write them and readEntity to read
 * them back. orderId is the primary key and lives in the _id column, so it is both the entity key
 * and the SQLite row id. purchaseData and signature are nullable text stored as given. Properties,
 * createTable, the one-based bind indexes and the zero-based cursor offsets share one column
 * order.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.user.GooglePlayPurchaseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GOOGLE_PLAY_PURCHASE_BEAN".
*/
public class GooglePlayPurchaseBeanDao extends AbstractDao<GooglePlayPurchaseBean, Long> {

    /**
     * The base class uses this name, so it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GOOGLE_PLAY_PURCHASE_BEAN";

    /**
     * Properties of entity GooglePlayPurchaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * OrderId maps to the _id column rather than an ORDER_ID column, so queries on this
         * property hit _id.
         */
        public final static Property OrderId = new Property(0, long.class, "orderId", true, "_id");
        public final static Property PurchaseData = new Property(1, String.class, "purchaseData", false, "PURCHASE_DATA");
        public final static Property Signature = new Property(2, String.class, "signature", false, "SIGNATURE");
    }

    public GooglePlayPurchaseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GooglePlayPurchaseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text columns have no NOT NULL, so a purchase can be saved with neither data nor
        // signature.
        db.execSQL("CREATE TABLE " + constraint + "\"GOOGLE_PLAY_PURCHASE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"PURCHASE_DATA\" TEXT," + // 1: purchaseData
                "\"SIGNATURE\" TEXT);"); // 2: signature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOOGLE_PLAY_PURCHASE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GooglePlayPurchaseBean entity) {
        // Statements are reused, so clearing first makes a skipped null field bind as NULL instead
        // of keeping the previous record's value.
        stmt.clearBindings();
        // orderId is always bound, so the row is stored under the caller's order id rather than
        // one SQLite picks; a second insert with the same order id breaks the primary key.
        stmt.bindLong(1, entity.getOrderId());
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(2, purchaseData);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(3, signature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GooglePlayPurchaseBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; the two must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOrderId());
 
        String purchaseData = entity.getPurchaseData();
        if (purchaseData != null) {
            stmt.bindString(2, purchaseData);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(3, signature);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the offset where they start.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GooglePlayPurchaseBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null through the isNull checks; orderId needs none because _id is
        // NOT NULL.
        GooglePlayPurchaseBean entity = new GooglePlayPurchaseBean( //
            cursor.getLong(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // purchaseData
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // signature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GooglePlayPurchaseBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form.
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setPurchaseData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GooglePlayPurchaseBean entity, long rowId) {
        // The bound orderId becomes the row id, so this writes back the same value; inserting
        // order 42 returns rowId 42.
        entity.setOrderId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GooglePlayPurchaseBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive orderId is
        // boxed.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GooglePlayPurchaseBean entity) {
        // Always throws, so callers cannot use this to ask whether an entity has a key; the
        // primitive orderId can never be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks loaded instances as refillable in place through the three-argument readEntity.
        return true;
    }
    
}
