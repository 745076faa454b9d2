package com.welrivo.utils.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrivo.R;
import com.welrivo.utils.config.ConfigurationUtils;
import com.welrivo.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility class to create or check database.
 */

public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * DB_PATH and DB_NAME are static, so each constructor call overwrites them for every instance,
	 * the singleton included.
	 */
	protected static volatile DataBaseHelper instance = null;
	private static String DB_PATH = "";

	private static String DB_NAME = "";

	protected SQLiteDatabase myDataBase;

	protected Context myContext;


	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 *
	 * @param context
	 */
	public DataBaseHelper(Context context, String dbPath, String dbName) {
		super(context, dbName, null, 1);
		setDB_PATH(dbPath);
		setDB_NAME(dbName);
		this.myContext = context;
	}

	/**
	 * The first call builds the helper with an empty path, which getDB_PATH fills on first read,
	 * and the db_name resource. Later calls only replace the stored context when it is non-null.
	 */
	public static DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context, "", context.getResources().getString(R.string.db_name));
		}
		if(context!=null)
			instance.myContext = context;
		return instance;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			//do nothing - database already exist
		} else {
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException from the copy is rethrown as an Error.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		boolean dBExist = false;
		try {
			// Path and name are joined with no separator, so DB_PATH must end with "/"; getP
			// always ends it that way. Any SQLiteException while opening counts as "does not
			// exist".
			String myPath = getDB_PATH() + getDB_NAME();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			checkDB.close();
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}

		if (checkDB != null) {
			dBExist = true;
		} else {
			dBExist = false;
		}
		return dBExist;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transferring bytestream.
	 *
	 */
	private void copyDataBase() throws IOException {
		String dbName = getDB_NAME();
		System.out.println("nnn1:" + dbName);
		// The asset must have the same name as the database. Its bytes overwrite whatever file is
		// already at the target path.
		InputStream myInput = myContext.getAssets().open(dbName);
		//Path to the just created empty db

		FileUtils.createFolder(getDB_PATH());
		String outFileName = getDB_PATH() + getDB_NAME();
		System.out.println("nnn2:" + getDB_PATH());
		System.out.println("nnn3:" + outFileName);
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[512];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		try {
			// Blocks the calling thread for one second after the copy.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void openDataBase() throws SQLException {
		//Open the database
		String myPath = getDB_PATH() + getDB_NAME();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}


	public void databaseHelper(Context context) {
		databaseHelper(context, 0);
	}
	/**
	 * Does nothing while DB_NAME is empty. If no file exists at the current path, DB_PATH switches
	 * to the versioned default. The copy check looks at the resulting DB_PATH. Any
	 * exception falls back to create.
	 */
	public static void databaseHelper(Context context, int wait){
		if ((DB_NAME != null) && (DB_NAME.length() > 0))
			try {
				if(wait>0){
					try {
						Thread.sleep(wait);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				String p = getP(context);
				if (!new File(DB_PATH + DB_NAME).exists())
					DB_PATH = p;
				String dp = DB_PATH + DB_NAME;
				if (!new File(dp).exists())
					new DataBaseHelper(context, DB_PATH, DB_NAME)
							.copyDataBase();

			} catch (Exception e) {
				create(context);

			}
	}

	private static void create(Context context) throws Error {
		DataBaseHelper myDbHelper = new DataBaseHelper(context, DB_PATH, DB_NAME);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
	}

	public String getDB_PATH() {
		if (DB_PATH == null || DB_PATH.isEmpty()) {
			DB_PATH = getP(myContext);
		}
		return DB_PATH;
	}

	private static String getP(Context context) {
		// For example, package "com.x" with version name "3" gives "/data/data/com.x/databases3/".
		// A new version name means a new folder, so the asset is copied again.
		String path = "/data/data/" + context.getPackageName() + "/databases" + getVesionName(context) + "/";
		return path;
	}

	/**
	 * When using this class, consider adding a <strong>db_version_name</strong> string resource,
	 * and change it every time you change the database
	 *
	 * @param context for
	 * @return the <strong>db_version_name</strong> string resource, or {@link ConfigurationUtils#getVesionName} when it is empty
	 */
	private static String getVesionName(Context context) {
		// An empty db_version_name falls back to the application's version name.
		String versionName = context.getString(R.string.db_version_name);
		if (versionName.isEmpty()) {
			versionName = ConfigurationUtils.getVesionName(context);
		}
		return versionName;
	}

	private void setDB_PATH(String DB_PATH) {
		this.DB_PATH = DB_PATH;
	}

	public String getDB_NAME() {
		if (DB_NAME == null || DB_NAME.isEmpty()) {
			DB_NAME = myContext.getResources().getString(R.string.db_name);
		}
		return DB_NAME;
	}

	private void setDB_NAME(String DB_NAME) {
		this.DB_NAME = DB_NAME;
	}


}
