/*
 * Maps RecipeBrowserHistoryBean objects to rows of the RECIPE_BROWSER_HISTORY_BEAN SQLite table
 * for greenDAO's AbstractDao, which calls the methods here. createTable and dropTable manage the
 * schema, the two bindValues methods copy an entity into the nine parameters of the insert or
 * update statement, and the readEntity pair and readKey rebuild it from a cursor. Column positions
 * are fixed across all of them: 0 is the _id key, 1 to 4 the text columns, and 5 to 8 the NOT NULL
 * numbers. Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * therefore change together. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity.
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
 * DAO for table "RECIPE_BROWSER_HISTORY_BEAN".
*/
public class RecipeBrowserHistoryBeanDao extends AbstractDao<RecipeBrowserHistoryBean, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; the SQL there repeats it
     * literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "RECIPE_BROWSER_HISTORY_BEAN";

    /**
     * Properties of entity RecipeBrowserHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and matches the cursor offset in readEntity.
         * The true flag marks Id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecipeId = new Property(1, String.class, "recipeId", false, "RECIPE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property RecipeImgId = new Property(4, String.class, "recipeImgId", false, "RECIPE_IMG_ID");
        /**
         * These primitive types (int, boolean, long) match the NOT NULL columns: they can never be
         * null, so bindValues always binds them.
         */
        public final static Property CollectedNum = new Property(5, int.class, "collectedNum", false, "COLLECTED_NUM");
        public final static Property PraiseNum = new Property(6, int.class, "praiseNum", false, "PRAISE_NUM");
        public final static Property IsHasVideo = new Property(7, boolean.class, "isHasVideo", false, "IS_HAS_VIDEO");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
    };


    public RecipeBrowserHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also hands the base DAO its DaoSession; the config carries the table's statements
     * and identity scope.
     */
    public RecipeBrowserHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run on every start without failing when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECIPE_ID is UNIQUE, so insertOrReplace of a recipe already seen replaces that row.
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPE_BROWSER_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECIPE_ID\" TEXT UNIQUE ," + // 1: recipeId
                "\"TITLE\" TEXT," + // 2: title
                "\"AUTHOR\" TEXT," + // 3: author
                "\"RECIPE_IMG_ID\" TEXT," + // 4: recipeImgId
                "\"COLLECTED_NUM\" INTEGER NOT NULL ," + // 5: collectedNum
                "\"PRAISE_NUM\" INTEGER NOT NULL ," + // 6: praiseNum
                "\"IS_HAS_VIDEO\" INTEGER NOT NULL ," + // 7: isHasVideo
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 8: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECIPE_BROWSER_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecipeBrowserHistoryBean entity) {
        // The statement is reused for each entity, and a null field below is simply not bound.
        // Without this clear, that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each bind index is the column position plus one, e.g. recipeId at column 1 binds to
            // parameter 2. A null id leaves _id NULL, so AUTOINCREMENT assigns it.
            stmt.bindLong(1, id);
        }
 
        String recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindString(2, recipeId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String recipeImgId = entity.getRecipeImgId();
        if (recipeImgId != null) {
            stmt.bindString(5, recipeImgId);
        }
        stmt.bindLong(6, entity.getCollectedNum());
        stmt.bindLong(7, entity.getPraiseNum());
        // Stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsHasVideo() ? 1L: 0L);
        stmt.bindLong(9, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecipeBrowserHistoryBean entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical or rows would differ by path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String recipeId = entity.getRecipeId();
        if (recipeId != null) {
            stmt.bindString(2, recipeId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String recipeImgId = entity.getRecipeImgId();
        if (recipeImgId != null) {
            stmt.bindString(5, recipeImgId);
        }
        stmt.bindLong(6, entity.getCollectedNum());
        stmt.bindLong(7, entity.getPraiseNum());
        stmt.bindLong(8, entity.getIsHasVideo() ? 1L: 0L);
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, which is not 0 when the
        // row also holds other tables' columns; the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecipeBrowserHistoryBean readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so SQL NULL becomes Java null. The numeric columns are
        // NOT NULL and are read directly.
        RecipeBrowserHistoryBean entity = new RecipeBrowserHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recipeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recipeImgId
            cursor.getInt(offset + 5), // collectedNum
            cursor.getInt(offset + 6), // praiseNum
            cursor.getShort(offset + 7) != 0, // isHasVideo
            cursor.getLong(offset + 8) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecipeBrowserHistoryBean entity, int offset) {
        // Refills an existing object in place, using the same offsets and null rules as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecipeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecipeImgId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollectedNum(cursor.getInt(offset + 5));
        entity.setPraiseNum(cursor.getInt(offset + 6));
        entity.setIsHasVideo(cursor.getShort(offset + 7) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RecipeBrowserHistoryBean entity, long rowId) {
        // rowId is SQLite's id for the inserted row, which equals _id because _id is INTEGER
        // PRIMARY KEY. Storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecipeBrowserHistoryBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecipeBrowserHistoryBean entity) {
        // A null id means the entity has no row yet. Unlike getKey, this dereferences the entity,
        // so it needs a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities with a key can be updated in place.
        return true;
    }
    
}
