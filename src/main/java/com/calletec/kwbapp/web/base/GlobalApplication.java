/*
 * Holds app-wide constants and static helpers that Android code can call without an Activity. The
 * helpers resolve the picture and system folders on external storage or internal files, read a
 * longitude or latitude saved per picture in SharedPreferences, build objects by reflection, check
 * network, Wi-Fi and GPS state, and show toasts and loading dialogs. onCreate stores the running
 * Application in a static field. Folder lookup and showMsg reach it through getInstance, so they
 * rely on onCreate having run first.
 */
package com.calletec.kwbapp.web.base;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

public class GlobalApplication extends Application {
	
	/**
	 * Set in onCreate and read through getInstance, which creates a bare instance if this is still
	 * null.
	 */
	private static GlobalApplication instance;
	
	public static String SERVER_URL = "http://www.appserver.example/";
	
	public static final String VERSION_XML = "mobile/version.xml";
	
	public static final String PACKAGE_INFO = "com.calletec.kwbapp";
	
	/**
	 * 机构
	 */
	public static final int STATUS_TYPE_ORGANIZATION = 1;
	/**
	 * 个人
	 */
	public static final int STATUS_TYPE_PERSONAGE = 2;
	/**
	 * 密钥
	 */
	public static final String CRYPT_KEY = "CRYPT_KEY_PLACEHOLDER";
	
	public static final int HANDLE_MSG_SAVE_SUCCESS = 0;
	public static final int HANDLE_MSG_LOAD_SUCCESS = 1;
	public static final int HANDLE_MSG_ERROR = -1;
	
	public static String getPictureDirectory() {
		String rootPath = null;
		// Falls back to the app's own files directory when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
			rootPath = Environment.getExternalStorageDirectory().toString();
		}
		if (rootPath == null) {
			rootPath = getInstance().getFilesDir().getAbsolutePath();
		}
		// The root is external storage when it is mounted, otherwise internal files; for example,
		// a root of /sdcard gives /sdcard/kq_pic.
		File newPath = new File(rootPath + "/kq_pic");

		// mkdir creates only the last level and its result is ignored, so the path is returned
		// even if creation fails.
		if (!newPath.exists()) {
			newPath.mkdir();
		}
		return newPath.getAbsolutePath();
	}

	public static String getSystemDirectory() {
		String rootPath = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
			rootPath = Environment.getExternalStorageDirectory().toString();
		}
		if (rootPath == null) {
			rootPath = getInstance().getFilesDir().getAbsolutePath();
		}
		// Same resolution as getPictureDirectory, under the kq_sys folder instead.
		File newPath = new File(rootPath + "/kq_sys");

		if (!newPath.exists()) {
			newPath.mkdir();
		}
		return newPath.getAbsolutePath();
	}
	
	public static String getCurrentlon(String picName,SharedPreferences locationPreferences){
		String currentlon = null;
		String lonLat = null;
		try
		{
			// The preference key is the picture name without its last four characters, so "a.jpg"
			// reads key "a"; a missing key yields "".
			lonLat = locationPreferences.getString(
					picName.substring(0, picName.length()-4), "");
			Log.i("tem", lonLat);
			if(lonLat == ""){
				currentlon = "";
			}else{
				// The stored value must split into exactly two comma-separated parts: "116.3,39.9"
				// gives longitude "116.3", and anything else gives "".
				String[] lonLatParts = lonLat.split(",");
				if(lonLatParts.length == 2){
					currentlon = lonLatParts[0];
				}else{
					currentlon = "";
				}
			}
			Log.i("lon", "lon"+currentlon);
		} catch (Exception e) {
			// Any failure, such as substring throwing on a name shorter than four characters, is
			// caught and the result becomes "".
			Log.i("error", e.getMessage());
			currentlon = "";
		}
		return currentlon;
	}
	
	public static String getCurrentlat(String picName,SharedPreferences locationPreferences){
		String currentlat = null;
		// Unlike getCurrentlon there is no catch here, so a name shorter than four characters
		// throws StringIndexOutOfBoundsException to the caller.
		String lonLat = locationPreferences.getString(
				picName.substring(0, picName.length()-4), "");
		if(lonLat == ""){
			currentlat = "";
		}else{
			String[] lonLatParts = lonLat.split(",");
			if(lonLatParts.length == 2){
				// Latitude is the second part of "lon,lat".
				currentlat = lonLatParts[1];
			}else{
				currentlat = "";
			}
		}
		Log.i("lat" , "lat"+currentlat);
		return currentlat;
	}
	
	
	/**
	 * 开启 StrictMode：线程策略检测磁盘与网络访问并记录日志，VM 策略在资源泄漏时记录日志并终止进程
	 */
	public static void networkAccess() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog()
				.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());
	}
	
	/**
	 * Compares class identity with ==, so subclasses such as java.sql.Timestamp, or a concrete
	 * enum class, return false.
	 */
	private static boolean isNormalProperty(Class<?> type) {
		if ((String.class == type) || (Integer.class == type)
				|| (Long.class == type) || (Character.class == type)
				|| (Boolean.class == type) || (Byte.class == type)
				|| (Short.class == type) || (Enum.class == type)
				|| (Double.class == type) || (Float.class == type)
				|| (BigDecimal.class == type) || (BigInteger.class == type)
				|| (Date.class == type))
			return true;
		else
			return false;
	}

	public static Object getInstance(Class<?> clazz, Object[] args)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// Constructor parameter types come from the runtime classes of args. An Integer argument
		// therefore matches only an Integer parameter and not int, and a null element throws
		// NullPointerException.
		Class<?>[] classes = new Class[args.length];
		for (int i = 0; i < classes.length; i++) {
			classes[i] = args[i].getClass();
		}
		// getConstructor finds only public constructors whose parameter types match exactly.
		Constructor<?> c = clazz.getConstructor(classes);
		return c.newInstance(args);
	}

	public static Object getInstance(String clazz, Object[] args)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		return getInstance(Class.forName(clazz), args);
	}
	
	public static boolean isWifiConnected(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// This reports whether the Wi-Fi radio is switched on. It does not check for a connection.
		return wm.isWifiEnabled();
	}
	
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isConnected();
			}
		}
		return false;
	}

	public static boolean isMobileConnected(Context context) {
		boolean isConnected = false;
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A device with no cellular network can return null here, and the method then yields
			// false.
			NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo
					(ConnectivityManager.TYPE_MOBILE);
			if (mMobileNetworkInfo != null) {
				isConnected = mMobileNetworkInfo.isConnected();
			}
		}
		return isConnected;
	}

	public static int getConnectedType(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			// Returns a ConnectivityManager type constant, or -1 when the context is null or no
			// active network is available.
			if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
				return mNetworkInfo.getType();
			}
		}
		return -1;
	}

	/**
	 * 判断gps是否开启
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = ((LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE));
		// getProviders(true) lists only enabled providers, and "gps" is the name of the GPS
		// provider.
		List<String> accessibleProviders = lm.getProviders(true);
		for (String provider : accessibleProviders) {
			if ("gps".equals(provider)) {
				return true;
			}
		}
		return false;
	}
	
    @Override  
    public void onCreate() {  
        super.onCreate();  
        // Stores the Application so static helpers can use it as a Context.
        instance = this;  
    }  

    public static GlobalApplication getInstance() {  
        // Before onCreate this creates and keeps a plain instance that the system never set up.
        if(instance==null)  
            instance = new GlobalApplication();  
        return instance;  
    }    
    
	public static void showMsg(String msg) {
		// Uses the application context, so no Activity is needed. Toast requires a caller thread
		// with a Looper.
		Toast.makeText(getInstance(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public static Dialog createLoadingDialog(Context context){
		// The dialog is only built here, and the caller must call show and dismiss.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("数据加载中，请稍候...");
		return dialog;
	}

}
