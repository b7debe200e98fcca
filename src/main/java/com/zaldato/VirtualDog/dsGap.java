/*
 * Lets a WebView's JavaScript trigger device vibration and store one pet record in a private
 * SQLite database. The constructor opens or creates the database into a static field. JavaScript
 * then calls initPetData to create the table, insertPetData to add the row, and updatePetData and
 * the two load methods, which touch only the row with id 1. Each database method catches and
 * ignores its exceptions, so a failure shows up only as an unchanged table or a default return
 * value.
 */
package com.zaldato.VirtualDog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class dsGap{
	

	private static final String TAG = "dsGap";
	/**
	 * Static, so every instance shares one handle, and each new instance replaces it with a
	 * freshly opened one.
	 */
	private static SQLiteDatabase db;
	private Context mCtx =null;
	private final String DB_NAME = "VirtualDog";
	private final String DB_TABLE = "vdog";
	private WebView mAppView;
	
	
	 public dsGap(Context ctx, WebView appView) {
		    mCtx = ctx;
		    mAppView = appView; 
		    try{
	        // If opening fails the field keeps its earlier value, null on first use, and later
	        // database calls fail inside their own catch blocks.
	        db =  ctx.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		       	    }
		    catch(Exception e){
		    	
		    }
		  }
	@JavascriptInterface
	public void vibrate(long ms) {
		  // Zero acts as a request for the default length of 500 ms.
		  if(ms ==0)
			  ms=500;
		  Vibrator v = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
		  v.vibrate(ms);
		  
	}
	@JavascriptInterface
	public void initPetData()
	{
		try{
		    try{
		        // IF NOT EXISTS makes repeated calls harmless, and AUTOINCREMENT gives the first
		        // inserted row id 1, the row the update and load methods address.
		        db.execSQL("CREATE TABLE IF NOT EXISTS "+DB_TABLE+" (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,name TEXT,energy REAL, intelligent REAL, fun REAL, hygiene REAL, skill REAL , entime REAL, intime REAL, futime REAL, hytime REAL, sktime REAL,age REAL,score REAL,playagain REAL);");
		         }
		    catch(Exception e){
		    	
		    }
	}
    catch(Exception e){
    	
    }
	}
@JavascriptInterface
public void updatePetData(String ds_name, 
		long ds_energy, 
		long ds_intelligent,
		long ds_fun,
		long ds_hygiene,
		long ds_skill,
		long ds_enTime, 
		long ds_inTime, 
		long ds_fuTime, 
		long ds_hyTime, 
		long ds_skTime,
		long ds_time,
		long ds_score,
		long ds_playAgain)
{
    // If no row with id 1 exists yet, the statement matches nothing and the call silently changes
    // nothing.
    try{
	  // the name is bound as a parameter, the numeric values are inlined
	  String query = "UPDATE "+DB_TABLE+" SET name = ?" +    
		 ", " +"energy = " + ds_energy +
		 " , "+ "intelligent = " + ds_intelligent +
		 " , "+ "fun = " + ds_fun +
		 " , "+ "hygiene = " + ds_hygiene +
		 " , "+ "skill = " + ds_skill +
		 " , "+ "entime = " + ds_enTime +
		 " , "+ "intime = " + ds_inTime +
		 ", "+ "futime = " + ds_fuTime +
		 ", "+ "hytime = " + ds_hyTime +
		 " , "+ "sktime = " + ds_skTime +
		 " , "+ "age = " + ds_time +
		 ", "+ "score = " + ds_score +
		 ", "+ "playagain = " + ds_playAgain +
		 " WHERE id = 1 ";
	  db.execSQL(query, new Object[]{ds_name});
    }
    catch(Exception e){
    	
    }
}
@JavascriptInterface
public void insertPetData(String ds_name, 
		long ds_energy, 
		long ds_intelligent,
		long ds_fun,
		long ds_hygiene,
		long ds_skill,
		long ds_enTime, 
		long ds_inTime, 
		long ds_fuTime, 
		long ds_hyTime, 
		long ds_skTime,
		long ds_time,
		long ds_score,
		long ds_playAgain)
{
    // Each call adds another row, but only the row with id 1 is ever read or updated, so calls
    // after the first one have no visible effect.
    try{
	  // the name is bound as a parameter, the numeric values are inlined
	  db.execSQL("INSERT INTO "+DB_TABLE+" (name,energy,intelligent,fun,hygiene,skill,entime,intime,futime,hytime,sktime,age,score,playagain) VALUES (?," 
			  +ds_energy+","+ds_intelligent+"," +ds_fun + "," + ds_hygiene + "," + ds_skill +"," + ds_enTime + "," + ds_inTime + "," 
			  + ds_fuTime + "," + ds_hyTime + "," + ds_skTime +  ","+ds_time+","+ds_score+","+ds_playAgain+")", new Object[]{ds_name});
    }
    catch(Exception e){
    	
    }
}

		@JavascriptInterface
		public String loadPetDataS(String column) {
			// Stays empty when the column name is unknown, the row is missing or any error occurs.
			String myVal="";
			int MyCol=0;
			Cursor c = null;
			

	        try{
	            c = db.rawQuery("SELECT * FROM " + DB_TABLE +
	            		" WHERE id=1", null);
	             // An unknown column name throws here, which skips the read and leaves the default
	             // value.
	             MyCol = c.getColumnIndexOrThrow(column);
	             c.moveToFirst();
	            // The id filter yields at most one row, so the loop runs at most once.
	            if (c != null && c.isFirst()) {
	             //   Walk Cursor

	                do {
	                myVal = c.getString(MyCol);
	                
	                } while (c.moveToNext());
	                }
	            }
	        catch(Exception e){
	            
	        }
	        finally{
	            // Closing in finally releases the cursor even when the column lookup throws.
	            if (c != null)
	                c.close();
	        }
	            
	            return myVal;
		}
		@JavascriptInterface
		public long loadPetDataL(String column) {
			// A stored 0 and a failed read both return 0, so callers cannot tell them apart.
			long myVal=0;
			int MyCol=0;
			Cursor c = null;

	        try{
	            c = db.rawQuery("SELECT * FROM " + DB_TABLE +
	            		" WHERE id=1", null);
	             MyCol = c.getColumnIndexOrThrow(column);
	             c.moveToFirst();
	            if (c != null && c.isFirst()) {
	             //   Walk Cursor

	                do {
	                myVal = c.getLong(MyCol);
	                
	                } while (c.moveToNext());
	                }
	            }
	        catch(Exception e){
	            
	        }
	        finally{
	            if (c != null)
	                c.close();
	        }
	            
	            return myVal;
		}

		
}
