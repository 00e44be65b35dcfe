/*
 * Maps CollectItem objects to rows of the COLLECT_ITEM table for greenDAO. It creates and drops
 * the table, and binds the entity's seven fields to statement parameters in column order. It reads
 * rows back from a cursor at a given column offset and writes the generated row id into the entity
 * after an insert. Column positions must match in four places: Properties, the CREATE statement,
 * both bindValues methods and both readEntity methods. Changing one without the others would shift
 * every later field.
 */
package cn.ellarex.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLLECT_ITEM".
*/
public class CollectItemDao extends AbstractDao<CollectItem, Long> {

    public static final String TABLENAME = "COLLECT_ITEM";

    /**
     * Properties of entity CollectItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position: it is the cursor offset in readEntity
         * and the bind index minus one. Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CollectItemId = new Property(1, String.class, "collectItemId", false, "COLLECT_ITEM_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property ImageId = new Property(6, String.class, "imageId", false, "IMAGE_ID");
    };


    public CollectItemDao(DaoConfig config) {
        super(config);
    }
    
    public CollectItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again on an existing database is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on COLLECT_ITEM_ID makes a second insert with the same non-null id
        // fail, though SQLite allows many NULLs there. TYPE is NOT NULL to match the primitive int
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLLECT_ITEM_ID\" TEXT UNIQUE ," + // 1: collectItemId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"AUTHOR\" TEXT," + // 5: author
                "\"IMAGE_ID\" TEXT);"); // 6: imageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectItem entity) {
        // Clearing first keeps a reused statement from carrying over a previous entity's values.
        // Null fields stay unbound and are therefore written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which makes SQLite assign a new AUTOINCREMENT
            // id on insert.
            stmt.bindLong(1, id);
        }
 
        String collectItemId = entity.getCollectItemId();
        if (collectItemId != null) {
            stmt.bindString(2, collectItemId);
        }
        // The type is always bound because a primitive int cannot be null.
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(7, imageId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectItem entity) {
        // The same binding for the platform SQLiteStatement; it must be kept identical to the
        // DatabaseStatement version above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String collectItemId = entity.getCollectItemId();
        if (collectItemId != null) {
            stmt.bindString(2, collectItemId);
        }
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindString(7, imageId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the entity's block; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectItem readEntity(Cursor cursor, int offset) {
        // Column reads are relative to offset, so the entity's columns can start past index 0.
        // With offset 3, for example, id comes from column 3 and imageId from column 9.
        CollectItem entity = new CollectItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collectItemId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // imageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectItem entity, int offset) {
        // Fills an existing instance in place with the same column layout as the method above,
        // instead of allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectItemId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CollectItem entity, long rowId) {
        // Copies the row id generated by SQLite into the entity, so the entity has its key right
        // after insert; the same value is returned boxed.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectItem entity) {
        // Unlike getKey, this reads the id without a null check, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations for this entity type.
        return true;
    }
    
}
