/*
 * Keeps puzzle data in a private SQLite database named score, which holds three score tables (one
 * per difficulty, each row a name and a score) and an internal_level table of progress rows. Each
 * progress row is keyed by a game_level and pices pair and stores an internal level, elapsed
 * seconds, a saved text array and a save flag. The constructor creates the tables and seeds the
 * progress rows. Every other method works through the shared db handle, so after close() the
 * handle must be reopened with dbExists() before further calls. Score rows are addressed by _id
 * and progress rows by their game_level and pices pair.
 */
package com.briridex.puzzle_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBHandler {

	/**
	 * The three score tables share this layout, and AUTOINCREMENT stops ids of deleted rows from
	 * being handed out again.
	 */
	private static final String CREATE_TABLE_EASY = "create table localScoreBigneer(_id integer primary key autoincrement, "
			+"name text "
			+",score integer"
			+ ");";

	private static final String DATABASE_TABLE_EASY = "localScoreBigneer";

	private static final String CREATE_TABLE_MEDIUM = "create table localScoreIntermediate(_id integer primary key autoincrement, "
			+"name text "
			+",score integer"
			+ ");";

	
	private static final String DATABASE_TABLE_MEDIUM = "localScoreIntermediate";

	
	private static final String CREATE_TABLE_EXPERT = "create table localScoreExpert(_id integer primary key autoincrement, "
			+"name text "
			+",score integer"
			+ ");";

	private static final String DATABASE_TABLE_EXPERT = "localScoreExpert";
	
	
	/********** internal level table *************/

	private static final String CREATE_TABLE_INTERNAL_LEVEL = "create table internal_level(_id integer primary key autoincrement, "
			+"game_level integer "
			+",pices integer "
			+",internal_level integer "
			+",seonds_passed integer "
			+",random_array text "
			+",save integer"
			+ ");";

	
	/**
	 * Seeding gives each game_level and pices pair exactly one row here, which is what the fetch
	 * and update methods below rely on when they filter by that pair.
	 */
	private static final String DATABASE_TABLE_INTERNAL_LEVEL = "internal_level";

	private static final String DATABASE_NAME = "score";
	private static final int DATABASE_VERSION = 1;
	
	
	/**
	 * The case differs from the _id column, which still matches because SQLite column names are
	 * case-insensitive.
	 */
	String _Id_key = "_Id";
	String name_key = "name";
	String score_key = "score";
	
	
	/**
	 * Column names for internal_level, spelled exactly as in its CREATE statement, since queries
	 * must match them.
	 */
	String _Id_key1 = "_Id";
	String game_level_key1 = "game_level";
	String pices_key1 = "pices";
	String internal_level_key1 = "internal_level";
	String second_passed_key1 = "seonds_passed";
	String random_array_key1 = "random_array";
	String save_key1 = "save";

	/**
	 * One handle shared by all methods; dbExists replaces it and close leaves it unusable.
	 */
	private SQLiteDatabase db = null;
	

	long updated_row_id;

	/**
	 * Holds the cursor from the last fetchAll call; the internal level fetches declare their own
	 * local cursor instead.
	 */
	Cursor cur;
	Context ctx;
	
	public DBHandler(Context ctx) {
		this.ctx = ctx;
		try {
			db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,
					null);

			// Fails once the tables exist, so the initial rows are only inserted on first creation
			db.execSQL(CREATE_TABLE_INTERNAL_LEVEL);
			
			db.execSQL(CREATE_TABLE_EASY);
			db.execSQL(CREATE_TABLE_MEDIUM);
			db.execSQL(CREATE_TABLE_EXPERT);

			// game_level starts at 1 and steps up after i == 2 and after i == 5, so the nine rows
			// cover levels 1 to 3, each with 9, 16 and 25 pieces; for example i = 4 gives level 2
			// with 16 pieces.
			int game_level = 1;
			int pices[] = { 9, 16, 25, 9, 16, 25, 9, 16, 25 };

			for (int i = 0; i < pices.length; i++) {
				/* Initial internal level, time, Save option ContentValues */
				ContentValues initialValues = new ContentValues();
				initialValues.put(game_level_key1, game_level);
				initialValues.put(pices_key1, pices[i]);
				// Every pair starts at internal level 1, 1 second, the text "no data" and save 0,
				// which the fetch methods return until an update changes them.
				initialValues.put(internal_level_key1, 1);
				initialValues.put(second_passed_key1, 1);
				initialValues.put(random_array_key1, "no data");
				initialValues.put(save_key1, 0);

				db.insert(DATABASE_TABLE_INTERNAL_LEVEL, null, initialValues);
				
				
				
				if(i == 2) {
					game_level++;
				}
				if(i ==5) {
					game_level++;
				}
			}

		} catch (Exception e) {
			// Any failure, including the expected one when the tables already exist, is only
			// printed, so the object is still built with whatever handle openOrCreateDatabase
			// returned.
			e.printStackTrace();
		}
	}

	/**
	 * Closes any open handle, opens the database again, creating it if absent, and stores the new
	 * handle in db. Returns true whenever the open succeeds and false only if it throws.
	 */
	public boolean dbExists() {
		boolean flag = false;
		try {
			if (db != null)
				db.close();
			db = ctx.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,
					null);
			if (db == null) {
				System.out.println("Database not exists");
			} else {
				flag = true;
				System.out.println("Database already exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	
	/*********************************close*************************************************************/
	public void close() {
		// Later calls need dbExists to open a fresh handle first.
		db.close();
	}

	
	/**************************************insert score**********************************************/
	public long insertBigneerScore(String name,int score) {
		long idd;
		System.out.println("hello examplesoft  ");
		ContentValues initialValues = new ContentValues();
		System.out.println("hello examplesoft  11");
		initialValues.put(name_key, name);
		initialValues.put(score_key, score);

		System.out.println("hello examplesoft  wqrfserfsf");
		// SQLiteDatabase.insert returns the new row id, or -1 if the row is rejected.
		idd = db.insert(DATABASE_TABLE_EASY, null, initialValues);
		System.out.println("in insert locations method in dbhandler class");

		return idd;
	}

	public long insertIntermediateScore(String name,int score) {
		long idd;
		System.out.println("hello examplesoft  ");
		ContentValues initialValues = new ContentValues();
		System.out.println("hello examplesoft  11");
		initialValues.put(name_key, name);
		initialValues.put(score_key, score);
		System.out.println("hello examplesoft  wqrfserfsf");
		idd = db.insert(DATABASE_TABLE_MEDIUM, null, initialValues);
		System.out.println("in insert locations method in dbhandler class");

		return idd;
	}
	
	public long insertExpertScore(String name,int score) {
		long idd;
		System.out.println("hello examplesoft  ");
		ContentValues initialValues = new ContentValues();
		System.out.println("hello examplesoft  11");
		initialValues.put(name_key, name);
		initialValues.put(score_key, score);
		System.out.println("hello examplesoft  wqrfserfsf");
		idd = db.insert(DATABASE_TABLE_EXPERT, null, initialValues);
		System.out.println("in insert locations method in dbhandler class");

		return idd;
	}
	
	/***************************************delete score********************************************/

	public void deleteDetailBegineer(long rowId) {

		System.out.println("delete detail method called in data base for rowid  "+rowId);
		// Removes at most one row; an id with no row changes nothing.
		db.delete(DATABASE_TABLE_EASY, "_id=" + rowId, null);
		
	}
	public void deleteDetailIntermidate(long rowId) {

		System.out.println("delete detail method called in data base for rowid  "+rowId);
		db.delete(DATABASE_TABLE_MEDIUM, "_id=" + rowId, null);
		
	}
	public void deleteDetailExpert(long rowId) {

		System.out.println("delete detail method called in data base for rowid  "+rowId);
		db.delete(DATABASE_TABLE_EXPERT, "_id=" + rowId, null);
		
	}
	
	
	
	public void deleteAllDetailsBegineer() {
		// Empties the table; because of AUTOINCREMENT, later inserts continue numbering past the
		// deleted ids instead of restarting at 1.
		db.execSQL("delete from "+DATABASE_TABLE_EASY);
		
	}
	public void deleteAllDetailsIntermediate() {
		db.execSQL("delete from "+DATABASE_TABLE_MEDIUM);
		
	}
	public void deleteAllDetailsExpert() {
		db.execSQL("delete from "+DATABASE_TABLE_EXPERT);
		
	}
	
	
	/**************************************select score table**********************************************/

	public Cursor fetchAllScoreDetailsForBegineer() {
		try {
			// Rows come back sorted by score in ascending order; the caller owns the returned
			// cursor and must close it.
			cur = db.query(DATABASE_TABLE_EASY, new String[] { _Id_key,
					name_key, score_key }, null, null, null, null,
					score_key);

		} catch (SQLException e) {
			// On SQLException, cur still holds the cursor from the previous fetch, or null if
			// there was none, and that is what gets returned.
			Log.e("Exception on query", e.toString());
		}
		return cur;
	}

	
	public Cursor fetchAllScoreDetailsForIntermediate() {
		try {
			cur = db.query(DATABASE_TABLE_MEDIUM, new String[] { _Id_key,
					name_key, score_key }, null, null, null, null,
					score_key);
			
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return cur;
	}
	
	
	public Cursor fetchAllScoreDetailsForExpert() {
		try {
			cur = db.query(DATABASE_TABLE_EXPERT, new String[] { _Id_key,
					name_key, score_key }, null, null, null, null,
					score_key);
			
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return cur;
	}
	
	/**************************************update score table**********************************************/
	
	public long updateScoreDetailForBegineer(long rowId,String name,int score) {

		ContentValues args = new ContentValues();
		// _id is written back with its own value, so only name and score actually change.
		args.put(_Id_key, rowId);
		args.put(name_key, name);
		args.put(score_key, score);
		
		// update returns the number of rows changed, 1 when rowId exists and 0 otherwise, not a
		// row id.
		long id = db.update(DATABASE_TABLE_EASY, args,"_id=" + rowId, null);
		System.out.println("data is updated rowId = "+rowId);
		return id;
		
	}
	
	public long updateScoreDetailForIntermediate(long rowId,String name,int score) {

		ContentValues args = new ContentValues();
		args.put(_Id_key, rowId);
		args.put(name_key, name);
		args.put(score_key, score);
		
		long id = db.update(DATABASE_TABLE_MEDIUM, args,"_id=" + rowId, null);
		System.out.println("data is updated rowId = "+rowId);
		return id;
		
	}
	
	public long updateScoreDetailForExpert(long rowId,String name,int score) {

		ContentValues args = new ContentValues();
		args.put(_Id_key, rowId);
		args.put(name_key, name);
		args.put(score_key, score);
		
		long id = db.update(DATABASE_TABLE_EXPERT, args,"_id=" + rowId, null);
		System.out.println("data is updated rowId = "+rowId);
		return id;
		
	}

	/********************* fetch internal level ********************/
	public int fetchInternalLevel(int g_level, int no_of_pices) {
		Cursor cur;
		int internal_level = 0;

		try {
			// The filter selects the one seeded row for the pair; in this projection, index 3 is
			// internal_level.
			cur = db.query(
					DATABASE_TABLE_INTERNAL_LEVEL,
					new String[] { _Id_key1, game_level_key1, pices_key1,
							internal_level_key1 }, "game_level =" + g_level
							+ " AND pices =" + no_of_pices, null, null, null,
					null);

			// With no matching row, moveToFirst returns false and getInt throws
			// CursorIndexOutOfBoundsException, which is not an SQLException and so passes through
			// the catch.
			cur.moveToFirst();
			internal_level = cur.getInt(3);
			cur.close();

		

		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return internal_level;
	}

	/********************* fetch seconds_passed ********************/

	public int fetchSeconds_passedForInternalLevel(int g_level, int no_of_pices) {
		Cursor cur;
		int sec_passed = 0;

		try {
			cur = db.query(
					DATABASE_TABLE_INTERNAL_LEVEL,
					new String[] { _Id_key1, game_level_key1, pices_key1,
							internal_level_key1, second_passed_key1 },
					"game_level =" + g_level + " AND pices =" + no_of_pices,
					null, null, null, null);

			cur.moveToFirst();
			// Index 4 is seonds_passed in this projection; it stays at its seeded 1 until
			// updateInternalGameLevelAndSeconds_passed runs.
			sec_passed = cur.getInt(4);
			cur.close();

		

		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return sec_passed;
	}

	/**************************** fetch Save Option With Internal Level *******************************************************/
	
	
	public int fetchSave_optionForInternalLevel(int g_level,int no_of_pices) {
		Cursor cur;
        int save=0;
        try {
			cur = db.query(
					DATABASE_TABLE_INTERNAL_LEVEL,
					new String[] { _Id_key1, game_level_key1, pices_key1,
							internal_level_key1, second_passed_key1,random_array_key1,save_key1 },
					"game_level =" + g_level + " AND pices =" + no_of_pices,
					null, null, null, null);

			cur.moveToFirst();
			 // Index 6 is save, seeded as 0.
			 save = cur.getInt(6);
			cur.close();
			
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return save;
		
		
	}
	
	
	/**************************** fetch Random Array With Internal Level *******************************************************/

	public String fetch_random_arrayForInternalLevel(int g_level,int no_of_pices) {
		Cursor cur;
        String data = null;
        try {
			cur = db.query(
					DATABASE_TABLE_INTERNAL_LEVEL,
					new String[] { _Id_key1, game_level_key1, pices_key1,
							internal_level_key1, second_passed_key1,random_array_key1 },
					"game_level =" + g_level + " AND pices =" + no_of_pices,
					null, null, null, null);

			cur.moveToFirst();
			 // Index 5 is random_array, which reads "no data" until
			 // updateInternalGameLevelAndRandom_array stores text for this pair.
			 data = cur.getString(5);
			cur.close();
					
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return  data;
	}
	
	/********************* update internal level **********************/
	public long updateInternalGameLevelAndSeconds_passed(int game_level,int no_of_pieces,int inter_level,int seconds_passed) {
		
		ContentValues args = new ContentValues();
		args.put(internal_level_key1, inter_level);
		args.put(second_passed_key1, seconds_passed);
		
		// Overwrites internal level and seconds on every row with this pair, one row after
		// seeding, and returns how many rows changed.
		long id = db.update(DATABASE_TABLE_INTERNAL_LEVEL, args, "game_level=" + game_level
				+ " AND pices =" + no_of_pieces, null);

		System.out.println("data is updated rowId = " + id);
		return id;
		
	}
	
	public long updateInternalGameLevelAndRandom_array(int game_level,int no_of_pieces,int inter_level,String data,int save_value) {
		
		ContentValues args = new ContentValues();
		args.put(random_array_key1, data);
		args.put(save_key1, save_value);
		
		// Only random_array and save are written here; internal level is left unchanged, and the
		// count of updated rows is returned.
		long id = db.update(DATABASE_TABLE_INTERNAL_LEVEL, args, "game_level=" + game_level
				+ " AND pices =" + no_of_pieces, null);

		System.out.println("data is updated rowId = " + id);
		return id;
		
	}
		
	public class Detail {
		public String score;
		public int name;
		public long _Id;
	}

}
