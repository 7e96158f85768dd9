/*
 * Puts a copy of the bundled Clientdb2.db asset in place as the app's Clientdb2 database file.
 * initDatabase probes for the file by opening it read-only. When that fails, it lets
 * SQLiteOpenHelper create the file, and copyDatabase then overwrites it byte by byte through
 * copyFile. onCreate and onUpgrade do nothing, so the tables and data come entirely from the
 * asset.
 */
package com.jq.ralmetia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses the same database name as ClientDatabaseHelper but version 1; this helper only places the
 * file and manages no schema versions.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
	
	private SQLiteDatabase database;
	private final Context    context;
	public AssetDatabaseHelper(Context context) {
			super( context, "Clientdb2", null, 1 );
			this.context = context;
	}
	
	 /**
	 * Check if the database exists to avoid re-copying the file each time you
	 * open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean databaseExists() {
		// A failed open throws SQLiteException and leaves checkDB null, which is read as "absent".
		// A successful probe is closed at once, so it holds no handle on the file.
		SQLiteDatabase checkDB = null;
		boolean result = true;
		try {
			checkDB =
				SQLiteDatabase.openDatabase( context.getDatabasePath("Clientdb2").getPath(), null,
				SQLiteDatabase.OPEN_READONLY );
		} catch (SQLiteException e) {
			// database doesn't exist yet
		}
		if (checkDB != null) {
			checkDB.close();
		}
		result = checkDB == null ? false : true;
		return result;
	}
 	/**
 	* Copies the database from the assets if it does not exist yet.
 	*/
	public void initDatabase() {
		// getReadableDatabase creates an empty database file at the target path first. The copy
		// then deletes and replaces that file, because copyDatabase passes forceReplace as true.
		if ( !databaseExists() ) {
			getReadableDatabase();
			try {
				copyDatabase();
			} catch ( Exception e ) {
				// Only thrown exceptions reach this catch. copyFile reports its own I/O failures
				// by returning false, and copyDatabase discards that result.
				throw new Error( "Error copying database" );
			}
		}
	}
	/**
	 * Returns true only after the whole stream has been written. An existing target is deleted
	 * when forceReplace is true; otherwise it is left as is and false is returned. A missing
	 * parent directory is created first. A failed delete, a failed directory creation or any
	 * exception during the copy also returns false.
	 */
	public boolean copyFile( String assetName, String outPath, boolean forceReplace )
	{
		InputStream in = null;
		OutputStream out = null;
		File outFile = new File( outPath );
        if ( outFile.exists() )
        {
            //如果目标文件存在，根据forceReplace参数决定是否删除目标文件
            if ( !forceReplace )
            {
                System.out.println( "复制文件失败：目标文件" + outPath + "已存在！" );
                return false;
            }
            else
            {
                System.out.println( "目标文件已存在，准备删除它！" );
                if ( !outFile.delete() )
                {
                    System.out.println( "复制文件失败：删除目标文件" + outPath + "失败！" );
                    return false;
                }
            }
        }
        else
        {
            if ( !outFile.getParentFile().exists() )
            {
                //如果目标文件所在的目录不存在，则创建它
                System.out.println( "目标文件所在的目录不存在，准备创建它！" );
                if ( !outFile.getParentFile().mkdirs() )
                {
                    System.out.println( "复制文件失败：创建目标文件所在的目录失败！" );
                    return false;
                }
            }
        }
        try
        {
        	in = context.getAssets().open("Clientdb2.db");
            out = new FileOutputStream( outFile );
			// Copies in 1024-byte chunks until read returns -1. Each write passes length, so a
			// final partial chunk writes no stale bytes left in the buffer.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
            System.out.println( "复制单个文件" + assetName + "至" + outPath + "成功！" );
            return true;
        }
        catch ( Exception e )
        {
            System.out.println( "复制文件失败：" + e.getMessage() );
            return false;
        }
        finally
        {
            // Closes the output before the input. A failing close is only printed and does not
            // change the value already returned from the try block.
            if ( out != null )
                try
                {
                    out.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            if ( in != null )
                try
                {
                    in.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
        }
	}
 	/**
 	* Copies database from local assets-folder to the database
 	* in the system folder, from where it can be accessed and handled.
 	* This is done by transfering byte stream.
 	*/
	public void copyDatabase() {
		// Forcing replacement makes the asset overwrite whatever file already sits at the database
		// path.
		copyFile("Clientdb2.db", context.getDatabasePath("Clientdb2").getPath(), true ) ;
		
	} 	

	@Override
	public synchronized void close() {
		// Releases the handle held in the database field, if it is set, before the parent closes
		// the handle it manages.
		if ( database != null ) {
			database.close();
		}
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
}
