/*
 * Maps MedalItemBean objects to the eight-column MEDAL_ITEM_BEAN table for greenDAO. Four map
 * fields (name, desc, prize, progress) are each stored in one TEXT column through their own
 * MapConverter. The leve list of LeveBean is stored through MedalItemBean.LeveConverter. Writes go
 * through convertToDatabaseValue in bindValues, and reads come back through
 * convertToEntityProperty in readEntity. The createTable column order fixes the Properties
 * ordinals, the bind indexes 1 to 8 and the cursor offsets 0 to 7, so adding or moving a column
 * means editing all of them.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.staticbean.MedalItemBean.LeveBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEDAL_ITEM_BEAN".
*/
public class MedalItemBeanDao extends AbstractDao<MedalItemBean, Long> {

    public static final String TABLENAME = "MEDAL_ITEM_BEAN";

    /**
     * Properties of entity MedalItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 7 in createTable order; each is one less than the bind index for
         * that column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Prize = new Property(3, String.class, "prize", false, "PRIZE");
        public final static Property Progress = new Property(4, String.class, "progress", false, "PROGRESS");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
        /**
         * sort is an int and is the only NOT NULL column besides the key, so it is always bound
         * and is read without a null check.
         */
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property Leve = new Property(7, String.class, "leve", false, "LEVE");
    }

    /**
     * Each map column has its own converter instance, although all are MapConverter; each instance
     * both writes and reads its own column.
     */
    private final MapConverter nameConverter = new MapConverter();
    private final MapConverter descConverter = new MapConverter();
    private final MapConverter prizeConverter = new MapConverter();
    private final MapConverter progressConverter = new MapConverter();
    /**
     * Converts the leve list to and from the LEVE text column; this converter type is declared
     * inside MedalItemBean.
     */
    private final MedalItemBean.LeveConverter leveConverter = new MedalItemBean.LeveConverter();

    public MedalItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MedalItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DESC is an SQL keyword, and the double quotes around every identifier let it serve as a
        // column name.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDAL_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESC\" TEXT," + // 2: desc
                "\"PRIZE\" TEXT," + // 3: prize
                "\"PROGRESS\" TEXT," + // 4: progress
                "\"IMAGE\" TEXT," + // 5: image
                "\"SORT\" INTEGER NOT NULL ," + // 6: sort
                "\"LEVE\" TEXT);"); // 7: leve
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDAL_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds all eight columns in order. clearBindings first resets the reused statement, so a null
     * map, image or leve list is left as SQL NULL instead of keeping the last entity's value. id
     * and sort are primitives and are always bound. Each non-null map goes through its own
     * converter; for example, a non-null prize map becomes the text bound at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MedalItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        Map<String, String> desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, descConverter.convertToDatabaseValue(desc));
        }
 
        Map<String, String> prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(4, prizeConverter.convertToDatabaseValue(prize));
        }
 
        Map<String, String> progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(5, progressConverter.convertToDatabaseValue(progress));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        // sort is an int widened to long for bindLong; its column is NOT NULL and always receives
        // a value.
        stmt.bindLong(7, entity.getSort());
 
        // An empty list is not null, so it is still converted and stored; only a null list leaves
        // LEVE as NULL.
        List<LeveBean> leve = entity.getLeve();
        if (leve != null) {
            stmt.bindString(8, leveConverter.convertToDatabaseValue(leve));
        }
    }

    /**
     * Does the same binding for the raw Android statement; keep it in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedalItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        Map<String, String> desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, descConverter.convertToDatabaseValue(desc));
        }
 
        Map<String, String> prize = entity.getPrize();
        if (prize != null) {
            stmt.bindString(4, prizeConverter.convertToDatabaseValue(prize));
        }
 
        Map<String, String> progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(5, progressConverter.convertToDatabaseValue(progress));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        stmt.bindLong(7, entity.getSort());
 
        List<LeveBean> leve = entity.getLeve();
        if (leve != null) {
            stmt.bindString(8, leveConverter.convertToDatabaseValue(leve));
        }
    }

    /**
     * The key is read from the first column, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * NULL text columns give null fields, and non-null ones are parsed by the matching converter.
     * A NULL PROGRESS therefore yields a null progress map, not an empty one. sort is read with
     * getInt without a null check.
     */
    @Override
    public MedalItemBean readEntity(Cursor cursor, int offset) {
        MedalItemBean entity = new MedalItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // name
            cursor.isNull(offset + 2) ? null : descConverter.convertToEntityProperty(cursor.getString(offset + 2)), // desc
            cursor.isNull(offset + 3) ? null : prizeConverter.convertToEntityProperty(cursor.getString(offset + 3)), // prize
            cursor.isNull(offset + 4) ? null : progressConverter.convertToEntityProperty(cursor.getString(offset + 4)), // progress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.getInt(offset + 6), // sort
            cursor.isNull(offset + 7) ? null : leveConverter.convertToEntityProperty(cursor.getString(offset + 7)) // leve
        );
        return entity;
    }
     
    /**
     * Refills an existing instance column by column, in the same order and with the same
     * converters as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, MedalItemBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setDesc(cursor.isNull(offset + 2) ? null : descConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPrize(cursor.isNull(offset + 3) ? null : prizeConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setProgress(cursor.isNull(offset + 4) ? null : progressConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setLeve(cursor.isNull(offset + 7) ? null : leveConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    /**
     * _id is the rowid, so rowId equals the bound id; for example, id 3 gives rowId 3, which is
     * written back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(MedalItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key; otherwise the primitive id is boxed.
     */
    @Override
    public Long getKey(MedalItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws for this entity type, whatever is passed.
     */
    @Override
    public boolean hasKey(MedalItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run update and refresh on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
