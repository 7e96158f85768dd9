/*
 * Serves the app's Clientdb2 database at version 29: hospital search and storage, symptom and
 * body-part lookups, question matching and city lookup. When the stored version is older,
 * onUpgrade clears the user's firstEntry preference and copies the bundled asset over the database
 * file. getWritableDatabase then closes and reopens the database, so later queries read the copied
 * file. Every query method goes through getWritableDatabase and closes its own cursor. Lookups
 * that find nothing return null, except searchHospitals, which returns an empty list.
 */
package com.jq.ralmetia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jq.ralmetia.bean.DoctorInfo;
import com.jq.ralmetia.bean.Hospital;
import com.jq.ralmetia.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientDatabaseHelper extends SQLiteOpenHelper {
		private Context context ;
		// Set by onUpgrade once the asset has replaced the file that the open handle still reads.
		private boolean replaced ;
		public ClientDatabaseHelper(Context context) {
			// Raising this number above the version stored in the file makes the next open run
			// onUpgrade and so recopy the asset. onCreate is empty, so a database first created by
			// this helper has no tables.
			super(context, "Clientdb2", null, 29);
			this.context = context ;
		}
	
		@Override
		public void onCreate(SQLiteDatabase db) {
		}
		//版本升级时重置首次进入标记并重新复制数据库
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Exceptions are caught and printed, and copyFile reports its own failures only by
			// returning false. As a result, replaced is set whenever copyDatabase returns
			// normally.
			AssetDatabaseHelper database = new AssetDatabaseHelper(context);
			try {
				PrefsHelper.getPrefs("user").save(context, "firstEntry", "");
				database.copyDatabase();
				replaced = true ;
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}

		/**
		 * After an upgrade the handle that onUpgrade ran in is closed and the copied file opened,
		 * so this helper reads and writes the new database.
		 */
		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			SQLiteDatabase db = super.getWritableDatabase() ;
			if (replaced) {
				// The flag is cleared before close, so the second open is not treated as another
				// replacement. close drops the cached handle on the old file, which forces the
				// next call to open the file afresh.
				replaced = false ;
				close() ;
				db = super.getWritableDatabase() ;
			}
			return db ;
		}

		/**
		 * Returns an empty list, never null, when no hospital name matches.
		 */
		public List<Hospital> searchHospitals(String name) {
			Cursor    cursor =     null;
			SQLiteDatabase sqliteDatabase = getWritableDatabase() ;
			// The word 医院 is removed and the rest trimmed before matching, so "协和医院" becomes the
			// pattern %协和%. The text is passed as a bound argument, but % or _ inside it still act
			// as LIKE wildcards.
			if(name != null && !"".equals(name)){
				name = name.replace("医院", "").trim() ;
			}
			String  sql = "SELECT * FROM hospital where name like ?" ;
			cursor = sqliteDatabase.rawQuery(sql,new String[]{"%"+name+"%"}) ;
			List<Hospital> hops = new ArrayList<Hospital>();
			// A row whose columns cannot be read is printed and skipped; the other rows are still
			// returned.
			while(cursor.moveToNext()){
				try {
					Hospital hop = new Hospital();
					hop.setHospitalId(cursor.getInt(cursor.getColumnIndex("hospital_id")));
					hop.setName(cursor.getString(cursor.getColumnIndex("name")));
					hop.setLevel(cursor.getString(cursor.getColumnIndex("level")));
					hop.setProvince(cursor.getString(cursor.getColumnIndex("province")));
					hop.setCity(cursor.getString(cursor.getColumnIndex("city")));
					hop.setTown(cursor.getString(cursor.getColumnIndex("town")));
					hop.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					hop.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					hop.setHdescribe(cursor.getString(cursor.getColumnIndex("hdescribe")));
					hop.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
					hop.setAddress(cursor.getString(cursor.getColumnIndex("address")));
					hop.setPhotoUrl(cursor.getString(cursor.getColumnIndex("photo_url")));
					hop.setTransport(cursor.getString(cursor.getColumnIndex("transport")));
					hop.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
					hops.add(hop);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
			if(cursor!=null){
				cursor.close() ;
			}
			return hops ;
		}
		/**
		 * 根据symptom_id查询症状，
		 * @param table  查询的表
		 * @param pid    symptom_id的值
		 */
		public List<Map<String, Object>> getSymptoms(String table,int pid) {
			// Stays null unless at least one row has the given symptom_id, so callers must handle
			// null rather than an empty list.
			List<Map<String, Object>> list = null ;
			String[] columns = new String[]{"_id", "symptom","symptom_question"} ;  
			SQLiteDatabase sqliteDatabase = getWritableDatabase() ;
			String     selection = "symptom_id = ? " ;
			String[]   selectionArgs = new String[]{pid+""} ;
			Cursor cursor = sqliteDatabase.query(table,columns,selection,selectionArgs,null,null,null) ;
			// The first moveToNext already places the cursor on row one, so the do-while reads
			// that row before it advances.
			if(cursor!=null && cursor.moveToNext()){
				list = new ArrayList<Map<String, Object>>() ;
				do {
					Map<String,Object> map = new HashMap<String,Object>() ;
					String  symptomStr  = cursor.getString(cursor.getColumnIndex("symptom"));
					String  questionStr = cursor.getString(cursor.getColumnIndex("symptom_question"));
					map.put("symptom",symptomStr) ;
					map.put("symptom_question",questionStr) ;
					list.add(map) ;
				} while (cursor.moveToNext());
			}
			if(cursor != null)
				cursor.close();
			return list;
		}
		/**
		 * 根据id查询身体部位
		 */
		public List<Map<String,Object>> getBodyParts(String table,String str){
			// Matches rows whose id column equals str. Each map holds bodyparts as a String and
			// parts_id as an int, and the method returns null when nothing matches.
			Cursor cursor = null ;
			List<Map<String,Object>> list  = null ;
			SQLiteDatabase sqLiteDatabase = getWritableDatabase() ;
			String[] columns = new String[]{"_id", "bodyparts","parts_id"} ;
			String selection ="id = ? " ;
			String[]  selectionArgs = new String[]{str};
			cursor = sqLiteDatabase.query(table,columns,selection,selectionArgs,null,null,null) ;
			if(cursor != null  && cursor.moveToNext()){
				list = new ArrayList<Map<String, Object>>();
				do {
					Map<String,Object> map = new HashMap<String, Object>();
					String parts = cursor.getString(cursor.getColumnIndex("bodyparts"));
					int id = cursor.getInt(cursor.getColumnIndex("parts_id")) ;
					map.put("bodyparts", parts);
					map.put("parts_id", id) ;
					list.add(map) ;
				}while(cursor.moveToNext());
			}
			if(cursor!=null){
				cursor.close() ;
			}
			return list;
		}
		//保存医院到本地数据库
		public void saveHospital(Hospital hospital){
			SQLiteDatabase database = getWritableDatabase() ;
			ContentValues values = new ContentValues(10);
			values.put("name", hospital.getName());
			values.put("level", hospital.getLevel());
			values.put("province", hospital.getProvince());
			values.put("city", hospital.getCity());
			values.put("town", hospital.getTown());
			values.put("longitude", hospital.getLongitude());
			values.put("latitude", hospital.getLatitude());
			values.put("hdescribe", hospital.getHdescribe());
			values.put("phone", hospital.getPhone());
			values.put("address", hospital.getAddress());
			values.put("photo_url", hospital.getPhotoUrl());
			values.put("transport", hospital.getTransport());
			values.put("status", hospital.getStatus());
			// Works as an upsert keyed by hospital_id. An existing row is updated with every field
			// except the id. Otherwise hospital_id is added to the values and a new row is
			// inserted.
			Cursor cursor = database.query("hospital", null, "hospital_id = ?", new String[]{String.valueOf(hospital.getHospitalId())}, null, null, null);
			if(cursor.moveToNext()){
				database.update("hospital", values, "hospital_id = ?", new String[]{String.valueOf(hospital.getHospitalId())});
			}else{
				values.put("hospital_id", hospital.getHospitalId());
				database.insert("hospital", null, values);
			}
			if(cursor != null){
				cursor.close();
			}
		}
		//保存一批医院到本地数据库
		public void replaceHospitals(List<Hospital> hospitals){
			// A null or empty list leaves the hospital table untouched rather than clearing it.
			if(hospitals!=null && hospitals.size()>0){
				SQLiteDatabase database = getWritableDatabase() ;
				// The delete and all inserts share one transaction. If any step throws,
				// setTransactionSuccessful is skipped, and endTransaction rolls back to the
				// previous rows.
				database.beginTransaction();
				try {
					database.execSQL("delete from hospital;");
					for(Hospital hospital:hospitals){
						ContentValues values = new ContentValues(10);
						values.put("name", hospital.getName());
						values.put("level", hospital.getLevel());
						values.put("province", hospital.getProvince());
						values.put("city", hospital.getCity());
						values.put("town", hospital.getTown());
						values.put("longitude", hospital.getLongitude());
						values.put("latitude", hospital.getLatitude());
						values.put("hdescribe", hospital.getHdescribe());
						values.put("phone", hospital.getPhone());
						values.put("address", hospital.getAddress());
						values.put("photo_url", hospital.getPhotoUrl());
						values.put("transport", hospital.getTransport());
						values.put("status", hospital.getStatus());
						values.put("hospital_id", hospital.getHospitalId());
						database.insert("hospital", null, values);
					}
					database.setTransactionSuccessful();
				} catch (Exception e) {
				}
				database.endTransaction();
			}
		}
		
		/**
		 * 模糊查询疾病 模糊查询症状里面的问题
		 * @param table  查询表
		 * @param params 查询内容
		 * @return DoctorInfo
		 */
		public DoctorInfo findQuestion(String table,String params){
			DoctorInfo info = null;	
			SQLiteDatabase database = getWritableDatabase();
			// Both the ASCII ? and the full-width ？ are stripped, then the text is trimmed and
			// wrapped in %, so "头痛吗？" becomes %头痛吗%.
			params = params.replace("?", "").replace("？", "");
			params = "%"+params.trim()+"%";
			String[] columns = new String[]{"_id","question","yes","yes_result","no","no_result"};
			String selection = "question like ?";
			String[] selectionArgs = new String[]{params};
			Cursor cursor = database.query(table,columns,selection,selectionArgs,null,null,null);
			// Only the first matching row is used. Its columns go into DoctorInfo fields: question
			// into address, trimmed yes into department, yes_result into hospital, no into
			// specialty and no_result into photoUrl.
			if(cursor!=null && cursor.moveToNext() && cursor.getCount()>0){
				info = new DoctorInfo();
				String question= cursor.getString(cursor.getColumnIndex("question"));
				String string = cursor.getString(cursor.getColumnIndex("yes")).trim();
				String string2 = cursor.getString(cursor.getColumnIndex("yes_result"));
				String string3 = cursor.getString(cursor.getColumnIndex("no"));
				String string4 = cursor.getString(cursor.getColumnIndex("no_result"));
				info.setAddress(question);
				info.setDepartment(string);
				info.setHospital(string2);
				info.setSpecialty(string3);
				info.setPhotoUrl(string4);
				
			}
			if(cursor != null){
				cursor.close();
			}
			return info;
		}
		
		/**
		 * 模糊查询市ID
		 * 
		 */
		public String findCityId(String city){
			String cityId = null;
			SQLiteDatabase sqliteDatabase = getWritableDatabase();
			String[]     columns = new String[]{"id","cityID"};
			Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM city where city like ?", new String[]{"%"+city+"%"});
			// Every matching row is read and overwrites cityId, so the trimmed cityID of the last
			// row wins. A row whose value cannot be read keeps the previous value, and the method
			// returns null when no city matches.
			while(cursor.moveToNext()){
				try {
					cityId = cursor.getString(cursor.getColumnIndex("cityID")).trim();
				} catch (Exception e) {
				}
			}
			if(cursor != null){
				cursor.close();
			}
			return cityId;
		}
		

}
