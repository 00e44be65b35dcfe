/*
 * Keeps a shopping basket of recipe ingredients in the "material" table of "material.db": one row
 * per ingredient of an added recipe, each tagged with the current user id. After open, each method
 * reads the user id from UserManager. Nearly every method does nothing and returns 0, false or
 * null when that id is null or db was never set; insertData checks only the user id. Reads group
 * rows by ingredient name or by recipe to build display maps, and is_buy records whether an
 * ingredient was bought.
 */
package cn.ellarex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import cn.ellarex.util.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialDbAdapter {

	private MaterialDbHelper	dbHelper;
	private SQLiteDatabase		db;
	private Context				context;

	public MaterialDbAdapter(Context context) {
		this.context = context;
	}

	public MaterialDbAdapter open() throws SQLException {
		dbHelper = new MaterialDbHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Read afresh on each call, so rows always follow the user who is current at that moment.
	 */
	private String getUserId() {
		return UserManager.getInstance().getUserId();
	}

	public void close() {
		try {
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adding a recipe takes one call per ingredient, all with the same recipeId. The result is the
	 * new row id, -1 from insert on a database error, or 0 when no user is set or an exception is
	 * thrown.
	 */
	public long insertData(String materialName, String materialId, String dosage, String recipeId, String recipeName,
	        String recipeImgid, long addTime, int isBuy) {
		long result = 0;
		String userId = getUserId();
		if (userId != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("material_name", materialName);
				values.put("material_id", materialId);
				values.put("dosage", dosage);
				values.put("recipe_id", recipeId);
				values.put("recipe_name", recipeName);
				values.put("recipe_imgid", recipeImgid);
				values.put("user_id", userId);
				values.put("is_buy", Integer.valueOf(isBuy));
				values.put("add_time", Long.valueOf(addTime));
				result = db.insert("material", null, values);
			} catch (Exception e) {
				e.printStackTrace();
				result = 0;
			}
		}
		return result;
	}

	public int deleteData(String recipeId) {
		int count = 0;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				// Removes all of the current user's rows for one recipe and returns how many were
				// deleted.
				count = db.delete("material", "user_id=? and recipe_id=?", new String[] { userId, recipeId });
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
		}
		return count;
	}

	public void deleteData() {
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				db.delete("material", "user_id=?", new String[] { userId });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isInBasket(String recipeId) {
		boolean inBasket = false;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				Cursor c = db.rawQuery("select * from material where recipe_id=? and user_id=?", new String[] {
				        recipeId, userId });
				// moveToNext returns true only when at least one row matched.
				inBasket = c.moveToNext();
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				inBasket = false;
			}
		}
		return inBasket;
	}

	public int showRecipeCountInBasket() {
		int count = 0;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				// The grouped query yields one row per distinct recipe_id, so counting rows counts
				// recipes. For example, 5 ingredients spread over 2 recipes give 2.
				Cursor c = db.rawQuery(
				        "select count(*) from material where user_id=? group by recipe_id",
				        new String[] { userId });
				while (c.moveToNext()) {
					count++;
				}
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
		}
		return count;
	}

	public int getUnBoughtMaterialCount() {
		int count = 0;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				// is_buy was declared varchar, so SQLite stores the integers as text and they are
				// compared with '0'. Each row counts, so an ingredient in two recipes counts
				// twice.
				Cursor c = db.rawQuery("select material_name from material where user_id=? and is_buy='0'",
				        new String[] { userId });
				while (c.moveToNext()) {
					count++;
				}
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
		}
		return count;
	}

	public Map<Material, List<Material>> getMaterialBasketMap() {
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				Map<Material, List<Material>> items = new LinkedHashMap<Material, List<Material>>();
				// Groups by ingredient name, with the names used most often first, and the
				// LinkedHashMap keeps that order. For flour in 3 recipes and egg in 1, flour comes
				// first with 3 entries. The key's is_buy comes from a single row that SQLite picks
				// from the group.
				Cursor c = db
				        .rawQuery(
				                "select material_name, material_id, is_buy from material where user_id=? group by material_name order by count(material_name) desc",
				                new String[] { userId });
				while (c.moveToNext()) {
					String materialName = c.getString(c.getColumnIndex("material_name"));
					int isBuy = c.getInt(c.getColumnIndex("is_buy"));
					Material material = new Material(materialName, isBuy);
					// One extra query per ingredient name, and that inner cursor is closed before
					// the next group.
					Cursor c2 = db
					        .rawQuery(
					                "select material_name, is_buy, recipe_name, dosage from material where user_id=? and material_name=?",
					                new String[] { userId, materialName });
					List<Material> materials = new ArrayList<Material>();
					while (c2.moveToNext()) {
						materialName = c2.getString(c2.getColumnIndex("material_name"));
						isBuy = c2.getInt(c2.getColumnIndex("is_buy"));
						String recipeName = c2.getString(c2.getColumnIndex("recipe_name"));
						String dosage = c2.getString(c2.getColumnIndex("dosage"));
						Material m = new Material(materialName, isBuy, recipeName, dosage);
						materials.add(m);
					}
					c2.close();
					items.put(material, materials);
				}
				c.close();
				return items;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public Map<Recipe, List<Material>> getRecipeBasketMap() {
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				Map<Recipe, List<Material>> items = new LinkedHashMap<Recipe, List<Material>>();
				// Recipes are ordered newest add_time first. The ingredient rows for each recipe
				// are then fetched by recipe_name, not by recipe_id.
				Cursor c = db
				        .rawQuery(
				                "select recipe_name, recipe_id, recipe_imgid from material where user_id=? group by recipe_id order by add_time desc",
				                new String[] { userId });
				while (c.moveToNext()) {
					String recipeName = c.getString(c.getColumnIndex("recipe_name"));
					String recipeImgid = c.getString(c.getColumnIndex("recipe_imgid"));
					String recipeId = c.getString(c.getColumnIndex("recipe_id"));
					Recipe recipe = new Recipe(recipeName, recipeId, recipeImgid);
					List<Material> ml = new ArrayList<Material>();
					Cursor c2 = db
					        .rawQuery(
					                "select material_name, recipe_name, dosage, is_buy from material where user_id=? and recipe_name=?",
					                new String[] { userId, recipeName });
					while (c2.moveToNext()) {
						String materialName = c2.getString(c2.getColumnIndex("material_name"));
						int isBuy = c2.getInt(c2.getColumnIndex("is_buy"));
						String dosage = c2.getString(c2.getColumnIndex("dosage"));
						String rName = c2.getString(c2.getColumnIndex("recipe_name"));
						Material m = new Material(materialName, isBuy, rName, dosage);
						ml.add(m);
					}
					c2.close();
					items.put(recipe, ml);
				}
				c.close();
				return items;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns true when none of the user's rows for this ingredient has is_buy 0, which includes
	 * the case of no rows at all.
	 */
	public boolean isThisMaterialAllBought(String materialName) {
		boolean result = false;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				Cursor c = db.rawQuery("select is_buy from material where user_id=? and material_name=?",
				        new String[] { userId, materialName });
				while (c.moveToNext()) {
					int isBuy = c.getInt(c.getColumnIndex("is_buy"));
					if (isBuy == 0) {
						return false;
					}
				}
				c.close();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
		}
		return result;
	}

	/**
	 * Changes is_buy only for this ingredient within the recipe with this name.
	 */
	public void setMaterialBought(String materialName, String recipeName, int isBuy) {
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("is_buy", Integer.valueOf(isBuy));
				db.update("material", values, "material_name=? and recipe_name=? and user_id=?", new String[] {
				        materialName, recipeName, userId });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes is_buy on every row of this ingredient across all of the user's recipes, so
	 * isThisMaterialAllBought reflects the new value afterwards.
	 */
	public void setMaterialBought(String materialName, int isBuy) {
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				ContentValues values = new ContentValues();
				values.put("is_buy", Integer.valueOf(isBuy));
				db.update("material", values, "material_name=? and user_id=?", new String[] { materialName, userId });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getRecipeCount() {
		int count = 0;
		String userId = getUserId();
		if (db != null && userId != null) {
			try {
				// Gives the same result as showRecipeCountInBasket: one grouped row per distinct
				// recipe_id.
				Cursor c = db.rawQuery("select * from material where user_id=? group by recipe_id", new String[] { userId });
				while (c.moveToNext()) {
					count++;
				}
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				count = 0;
			}
		}
		return count;
	}

	public class MaterialDbHelper extends SQLiteOpenHelper {
		MaterialDbHelper(Context context) {
			super(context, "material.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			// Under SQLite type affinity, the varchar columns hold text and add_time, declared
			// long, has numeric affinity.
			String sql = "create table if not exists material("
			        + "_id integer primary key autoincrement,"
			        + "material_name varchar," + "material_id varchar," + "dosage varchar,"
			        + "recipe_id varchar," + "recipe_name varchar," + "recipe_imgid varchar," + "user_id varchar,"
			        + "is_buy varchar," + "add_time long)";
			database.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The whole basket, for every user, is lost when the version changes.
			db.execSQL("drop table if exists material");
			onCreate(db);
		}
	}
}
