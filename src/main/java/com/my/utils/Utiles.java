/*
 * Collects stateless static helpers that take whatever Context they need. They cover debug logging
 * under the tag "TAG", a toast, a heap usage dump, a network check, and the Base64 digest of the
 * app signature. Two methods write a Bitmap as PNG: one to app-private storage, the other into the
 * shared MediaStore image collection, with row metadata built by SetMyContentValues.
 */
package com.my.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public  class Utiles
{
	public static final boolean DEBUGGING=true;
	public static void makeToast(Context con,String sg){
			Toast.makeText(con,sg, Toast.LENGTH_LONG).show();
	}
	/**
	 * Each d overload logs "name=value" at debug level under the fixed tag "TAG", so filtering on
	 * that tag shows all of them.
	 */
	public static void d(String name,String value){

			Log.d("TAG", name+"="+value);

	}
	public static void d(String msg){

			Log.d("TAG",msg+" ");

	}
	public static void d(String name,double value){

			Log.d("TAG", name+"="+value);

	}
	public static void d(String name,float value){

			Log.d("TAG", name+"="+value);

	}
	public static void d(String name,int value){

			Log.d("TAG", name+"="+value);

	}
	public static void d(String name,long value){

			Log.d("TAG", name+"="+value);

	}
	public static void d(String name,boolean value){

			Log.d("TAG", name+"="+value);

	}
	public static void   heapLogger(){

		d("-------heap memory-------");

		// Figures are whole MB by integer division, so anything under 1 MB shows as 0. Used Java
		// heap is total minus free within the currently allocated heap.
		int max= (int) (Runtime.getRuntime().maxMemory()/1024/1024);
		Utiles.d("Dalvik MAX ==" + max + " MB");

		d( "JavaHEAP Total=="+ Runtime.getRuntime().totalMemory()/1024/1024+" MB");

		int juse=(int) ((Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory())/1024/1024);

		d( "JavaHEAP Used==" +juse+" MB" );
		// getNativeHeapSize reports the current native heap size. The total printed below adds
		// used Java MB and allocated native MB.
		d( "NativeHEAP MAX size==" +Debug.getNativeHeapSize()/1024/1024+"MB");
		int nuse=(int) (Debug.getNativeHeapAllocatedSize()/1024/1024);
		d( "NativeHeap Allocated size==" + nuse+" MB");

		d("total used ==" + (juse+nuse)+ " MB");
		d("-------------------------");

	}
	public static boolean getNetworkConnected(Context c){
		ConnectivityManager connectMng = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which is treated the
		// same as a network that is present but not connected.
		NetworkInfo nInfo = connectMng.getActiveNetworkInfo();
		if(nInfo==null || nInfo.isConnected()==false){
			return false;
		}
		return true;
	}

	public static String mCheckSignatureHash(Context con){
		String hash="";
		PackageManager pm = con.getPackageManager();
		try {
			// GET_SIGNATURES is the flag that fills packageInfo.signatures for the loop below.
			PackageInfo packageInfo = pm.getPackageInfo(con.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Each pass overwrites hash, so only the last signature's hash is returned. "SHA"
				// gives a 20-byte SHA-1 digest, which is 28 Base64 characters. Lookup failure
				// returns "".
				hash=Base64.encodeToString(md.digest(), Base64.NO_WRAP);
				d("this app HASH  :  "+hash);// getting the signature hash here!!!
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	}
	public static File getSaveDir(Context con){
		File pathExternalPublicDir=null;
		// Returns null when external storage is not mounted. When the subfolder under the public
		// Downloads directory is missing, it is created but null is still returned, so a File
		// comes back only when the folder already existed.
		if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
			pathExternalPublicDir =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			pathExternalPublicDir=new File(pathExternalPublicDir.getAbsolutePath()+"/kungFuDefender/");
			if(pathExternalPublicDir.exists()==false){
				pathExternalPublicDir.mkdir();
				d("無かったから作る");
				pathExternalPublicDir=null;
			}else{
				d("あったから作らない");
			}
		}
		return pathExternalPublicDir;
	}

	  public static final boolean savePngLocalStorage(String fileName, Bitmap bitmap, Context context) throws IOException{
		    Bitmap tmp      = null;
		    BufferedOutputStream bos = null;
		        try{
		            // openFileOutput with MODE_PRIVATE writes into the app's private files
		            // directory and replaces any file of the same name.
		            bos = new BufferedOutputStream( context.openFileOutput( fileName, Context.MODE_PRIVATE ) );
		            // A mutable ARGB_8888 copy is compressed and then recycled in finally, so the
		            // caller's bitmap is left untouched whether compress succeeds or throws.
		            tmp = bitmap.copy( Bitmap.Config.ARGB_8888, true );
		            // PNG is lossless, so the quality of 100 has no effect; the result is
		            // compress's own success flag.
		            return tmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
		        } finally {
		        	//メモリの解放
		            if(tmp!=null) tmp.recycle();
		            //ストリームのクローズ
		            if (bos != null) bos.close();
		        }
		    }
	  public static Uri saveAndInsertDB_BMP(Context ctx,  Bitmap bitmap, String sFilename) throws IOException
		{
			 ContentResolver resolver    = ctx.getContentResolver();
		    // The MediaStore row is created before any bytes are written, and deleted again if
		    // writing throws.
		    Uri newImage = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, SetMyContentValues(sFilename));
		    Utiles.d("ContentResolver inserted file uri＝" + newImage);

		    // The stream targets the content URI just inserted and is closed in finally on every
		    // path.
		    BufferedOutputStream out = new BufferedOutputStream(resolver.openOutputStream(newImage));
		    try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
		        } catch (Exception e) {
		        	Utiles.d("ここでException   " + e.toString());
		        	// If writing throws, the row is deleted and the caller gets null.
		        	resolver.delete(newImage, null, null);
		        	newImage=null;
		        } finally {
		            out.close();
		        }
			    // Only requests a collection after the PNG buffers are released.
			    System.gc();
			return newImage;
		}


		// 画像のメタデータを設定する関数
		private  static ContentValues SetMyContentValues( String filename ) {
			// DATA receives the filename exactly as passed, and DATE_TAKEN the current time in
			// epoch milliseconds.
			ContentValues values = new ContentValues();
			values.put( MediaStore.Images.Media.TITLE, filename );
			// android DB へ登録するのは常に PNGにする
			values.put( MediaStore.Images.Media.MIME_TYPE, "image/png" );

			values.put( MediaStore.Images.Media.DATA, filename);
			values.put( MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

			return values;
		}
}
