/*
 * Stores GiftItemBean objects in the twenty-column GIFT_ITEM_BEAN SQLite table for the greenDAO
 * AbstractDao base class, which uses bindValues to fill insert and update statements and
 * readEntity to build or refresh entities from cursors. Two fields are not plain values: the name
 * map passes through a MapConverter and the biographies list through GiftItemBean.Converter, and
 * each is kept as TEXT. Properties, createTable, the bind indexes and the cursor offsets all
 * follow one column order, so changing a column means editing every one of them. The long id is
 * also the SQLite row id.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean.BiographiesBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GIFT_ITEM_BEAN".
*/
public class GiftItemBeanDao extends AbstractDao<GiftItemBean, Long> {

    /**
     * The base class uses this name, so it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GIFT_ITEM_BEAN";

    /**
     * Properties of entity GiftItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. Each column is read at offset plus its ordinal and
         * bound at its ordinal plus one, so NewGift (ordinal 19) is read at offset + 19 and bound
         * at 20. Id is the primary key and is stored in _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Label = new Property(2, int.class, "label", false, "LABEL");
        public final static Property Number = new Property(3, int.class, "number", false, "NUMBER");
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
        /**
         * StartTime and EndTime are long and are read with getLong. The other numbers are int and
         * are read with getInt, so widening one of them means changing both its type here and its
         * read in both readEntity methods.
         */
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property Time = new Property(7, int.class, "time", false, "TIME");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Price = new Property(9, int.class, "price", false, "PRICE");
        public final static Property Resource = new Property(10, String.class, "resource", false, "RESOURCE");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
        /**
         * Declared as String because the list is stored as its converted text, not as the List the
         * entity holds.
         */
        public final static Property Biographies = new Property(12, String.class, "biographies", false, "BIOGRAPHIES");
        public final static Property Send = new Property(13, int.class, "send", false, "SEND");
        public final static Property Show = new Property(14, int.class, "show", false, "SHOW");
        public final static Property Special = new Property(15, int.class, "special", false, "SPECIAL");
        /**
         * DESC and LIMIT are SQL keywords; createTable quotes every column name so they still work
         * as column names.
         */
        public final static Property Desc = new Property(16, String.class, "desc", false, "DESC");
        public final static Property SendLevel = new Property(17, int.class, "sendLevel", false, "SEND_LEVEL");
        public final static Property Limit = new Property(18, int.class, "limit", false, "LIMIT");
        public final static Property NewGift = new Property(19, int.class, "newGift", false, "NEW_GIFT");
    }

    /**
     * Converts the name map to the NAME text and back again; the same instance serves every read
     * and write of this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();
    /**
     * Converts the List<BiographiesBean> to the BIOGRAPHIES text and back again; like
     * nameConverter, it belongs to this DAO instance.
     */
    private final GiftItemBean.Converter biographiesConverter = new GiftItemBean.Converter();

    public GiftItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GiftItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field gets INTEGER NOT NULL because it is always bound. Only image,
        // name, resource, biographies and desc are TEXT columns that may hold NULL. _id as INTEGER
        // PRIMARY KEY is the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: image
                "\"LABEL\" INTEGER NOT NULL ," + // 2: label
                "\"NUMBER\" INTEGER NOT NULL ," + // 3: number
                "\"SORT\" INTEGER NOT NULL ," + // 4: sort
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"NAME\" TEXT," + // 8: name
                "\"PRICE\" INTEGER NOT NULL ," + // 9: price
                "\"RESOURCE\" TEXT," + // 10: resource
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"BIOGRAPHIES\" TEXT," + // 12: biographies
                "\"SEND\" INTEGER NOT NULL ," + // 13: send
                "\"SHOW\" INTEGER NOT NULL ," + // 14: show
                "\"SPECIAL\" INTEGER NOT NULL ," + // 15: special
                "\"DESC\" TEXT," + // 16: desc
                "\"SEND_LEVEL\" INTEGER NOT NULL ," + // 17: sendLevel
                "\"LIMIT\" INTEGER NOT NULL ," + // 18: limit
                "\"NEW_GIFT\" INTEGER NOT NULL );"); // 19: newGift
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftItemBean entity) {
        // Statements are reused, so clearing first makes each skipped null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Indexes are the ordinal plus one: id goes to 1, startTime (ordinal 5) to 6 and desc
        // (ordinal 16) to 17. The id is always bound, so inserting two gifts with the same id
        // breaks the primary key.
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getTime());
 
        // A null map leaves parameter 9 NULL; a non-null map is bound as the converter's text.
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(9, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(10, entity.getPrice());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(11, resource);
        }
        stmt.bindLong(12, entity.getType());
 
        // Only a null list is skipped. Any other list, an empty one included, is handed to the
        // converter and bound at 13.
        List<BiographiesBean> biographies = entity.getBiographies();
        if (biographies != null) {
            stmt.bindString(13, biographiesConverter.convertToDatabaseValue(biographies));
        }
        stmt.bindLong(14, entity.getSend());
        stmt.bindLong(15, entity.getShow());
        stmt.bindLong(16, entity.getSpecial());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
        stmt.bindLong(18, entity.getSendLevel());
        stmt.bindLong(19, entity.getLimit());
        stmt.bindLong(20, entity.getNewGift());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftItemBean entity) {
        // Makes the same twenty bindings as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; any change to one must be made to the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getLabel());
        stmt.bindLong(4, entity.getNumber());
        stmt.bindLong(5, entity.getSort());
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getTime());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(9, nameConverter.convertToDatabaseValue(name));
        }
        stmt.bindLong(10, entity.getPrice());
 
        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(11, resource);
        }
        stmt.bindLong(12, entity.getType());
 
        List<BiographiesBean> biographies = entity.getBiographies();
        if (biographies != null) {
            stmt.bindString(13, biographiesConverter.convertToDatabaseValue(biographies));
        }
        stmt.bindLong(14, entity.getSend());
        stmt.bindLong(15, entity.getShow());
        stmt.bindLong(16, entity.getSpecial());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
        stmt.bindLong(18, entity.getSendLevel());
        stmt.bindLong(19, entity.getLimit());
        stmt.bindLong(20, entity.getNewGift());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns begin in
        // the cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GiftItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order. Text and
        // converted columns are checked with isNull so a stored NULL gives null and never reaches
        // a converter. NOT NULL numeric columns are read directly.
        GiftItemBean entity = new GiftItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.getInt(offset + 2), // label
            cursor.getInt(offset + 3), // number
            cursor.getInt(offset + 4), // sort
            cursor.getLong(offset + 5), // startTime
            cursor.getLong(offset + 6), // endTime
            cursor.getInt(offset + 7), // time
            cursor.isNull(offset + 8) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 8)), // name
            cursor.getInt(offset + 9), // price
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resource
            cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : biographiesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // biographies
            cursor.getInt(offset + 13), // send
            cursor.getInt(offset + 14), // show
            cursor.getInt(offset + 15), // special
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // desc
            cursor.getInt(offset + 17), // sendLevel
            cursor.getInt(offset + 18), // limit
            cursor.getInt(offset + 19) // newGift
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GiftItemBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form;
        // an entity read at offset 3 takes its id from column 3 and newGift from column 22.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.getInt(offset + 2));
        entity.setNumber(cursor.getInt(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setTime(cursor.getInt(offset + 7));
        // The converter runs only on non-null text; a NULL NAME column clears the map to null.
        entity.setName(cursor.isNull(offset + 8) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setPrice(cursor.getInt(offset + 9));
        entity.setResource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        // As with name, a NULL BIOGRAPHIES column sets the list to null without calling the
        // converter.
        entity.setBiographies(cursor.isNull(offset + 12) ? null : biographiesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setSend(cursor.getInt(offset + 13));
        entity.setShow(cursor.getInt(offset + 14));
        entity.setSpecial(cursor.getInt(offset + 15));
        entity.setDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSendLevel(cursor.getInt(offset + 17));
        entity.setLimit(cursor.getInt(offset + 18));
        entity.setNewGift(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GiftItemBean entity, long rowId) {
        // Because _id is the row id, rowId is the id that was bound; a gift inserted with id 12
        // gets 12 back.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GiftItemBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftItemBean entity) {
        // Always throws, so callers cannot use this to ask whether an entity has a key; the
        // primitive id can never be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks loaded instances as refillable in place through the three-argument readEntity.
        return true;
    }
    
}
