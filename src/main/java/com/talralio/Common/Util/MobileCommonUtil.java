/*
 * Gathers device, package and file helpers used around login, updates and child-app launching:
 * network and version checks, creating APK download folders, installing, detecting and
 * uninstalling packages, image conversions, hashing and input validation. Several methods read or
 * reset static state in MobileCodeConstants, Constants and the HTTP session maps, and exitApp
 * tears all of it down before ending the process. Methods using MobileCodeConstants.appContext
 * need it set first.
 */
package com.talralio.Common.Util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dalvitix.common.Constants;
import com.dalvitix.common.SharedNodeManager;
import com.dalvitix.http.HttpUtil;
import com.dalvitix.https.HttpsUtil;
import com.talralio.App.Entity.inner.ZcxVo;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileCommonUtil {

	/**
	 * 检查网络连接
	 * 
	 * @param context
	 * @return true 网络连接可用
	 */
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Usable means either the Wi-Fi or the mobile interface reports available; getNetworkInfo
		// can return null for a type the device lacks, so both are null-checked.
		if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
			return true;
		}
		return false;
	}

	/**
	 * 获取软件本地版本号
	 * 
	 * @return
	 */
	public static int getLocalVersionCode(Context context) {
		// Starts at INVALID_FLAG and keeps it if the package lookup fails, so the update check
		// compares against that value.
		int m_ReturenValue = MobileCodeConstants.INVALID_FLAG;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageManager pm = context.getPackageManager();
			String packName = context.getPackageName();
			PackageInfo packInfo = pm.getPackageInfo(packName, 0);
			m_ReturenValue = packInfo.versionCode;
		} catch (Exception e) {

		}

		return m_ReturenValue;
	}

	/**
	 * 获取手机屏幕密度
	 * 
	 * @param context
	 *            上下文对象
	 * @return 屏幕密度
	 */
	public static float getDisplayDensity(Context context) {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		return metric.density;
	}

	/**
	 * 获取安装包保存路径
	 */
	public static String getAPKSaveDir(String folderName) {
		//在SD卡上创建文件夹用于保存APK 安装包
		String APKSaveDir;
		// With external storage mounted the path is <external root>/<folderName>/; otherwise
		// folderName is ignored and the internal files directory is used. Either way the result
		// ends with a separator.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			APKSaveDir = Environment.getExternalStorageDirectory()
					+ File.separator + folderName + File.separator;
		} else {
			APKSaveDir = MobileCodeConstants.appContext.getFilesDir()
					.getPath() + File.separator;
		}
		File file = new File(APKSaveDir);
		if (!file.exists()) {
			file.mkdirs();
		} else {
			// A plain file occupying the path is deleted and replaced by a directory so the
			// download can be written there.
			if (!file.isDirectory()) {
				file.delete();
				file.mkdirs();
			}
		}
		return APKSaveDir;
	}

	/**
	 * 退出应用，清空登录信息并关闭所有页面
	 */
	public static void exitApp() {
		// Credentials, session maps, the login preferences file and static login fields are
		// cleared before activities finish; System.exit comes last because nothing after it runs.
		Constants.ticket = "";
		Constants.userInfo = null;
		HttpsUtil.sessionMap.clear();
		HttpUtil.sessionMap.clear();
		SharedNodeManager.clearSharedPreference(MobileCodeConstants.appContext,MobileCodeConstants.ZRR_SHAREDPREFERENCE_FILENAME);
		MobileCommonUtil.clearStaticParam();
		if (MobileCodeConstants.globalActivityList.size() > 0) {
			for (Activity act : MobileCodeConstants.globalActivityList) {
				act.finish();
			}
			MobileCodeConstants.globalActivityList.clear();
		}
		System.exit(0);
	}

	public static void clearSharedPreference(Context context,String FileName){
		SharedPreferences sp = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = sp.edit();
		editor.clear();
        editor.commit();
	}
	/**
	 * 退出时清空参数变量
	 */
	
	public static void clearStaticParam(){
		// Resets the logged-in user's fields to empty strings and both flags to false, so a later
		// login starts without the previous user's values.
		MobileCodeConstants.dlyh_zjhm = "";
		MobileCodeConstants.dlyh_mm = "";
		MobileCodeConstants.dlyh_xm = "";
		MobileCodeConstants.dlyh_djxh = "";
		MobileCodeConstants.dlyh_yhid = "";
		MobileCodeConstants.zrrdj_bz = false;
		MobileCodeConstants.zrrsmrz_bz = false;
	}
	/**
	 * 安装新版本平台APK
	 */
	public static void installPlatFormNewApk() {
		try {
			Intent ite = new Intent(Intent.ACTION_VIEW);
			String filePath = MobileAddressManager.FileSaveDir;
			// When external storage is not mounted the APK lies in internal storage; chmod 644
			// makes it world-readable so the installer can open it, and waitFor ensures that
			// finishes before the intent starts.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String[] cmd = { "chmod", "644", filePath };
				Runtime.getRuntime().exec(cmd).waitFor();
			}
			Uri uriPath = Uri.parse("file://" + filePath);
			ite.setDataAndType(uriPath, "application/vnd.android.package-archive");
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than an Activity.
			ite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MobileCodeConstants.appContext.startActivity(ite);
		} catch (Exception ex) {
			// Failures, including an interrupted chmod, are only printed; the caller gets no
			// signal that installation did not start.
			ex.printStackTrace();
		}
	}
     /**
      * 安装新版本子控件APK
      */
	public static void installChildrenNewApk() {
		try {
			Intent ite = new Intent(Intent.ACTION_VIEW);
			// Same steps as installPlatFormNewApk, applied to the file at ChildrenFileSaveDir.
			String filePath = MobileAddressManager.ChildrenFileSaveDir;
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String[] cmd = { "chmod", "644", filePath };
				Runtime.getRuntime().exec(cmd).waitFor();
			}
			Uri uriPath = Uri.parse("file://" + filePath);
			ite.setDataAndType(uriPath, "application/vnd.android.package-archive");
			ite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MobileCodeConstants.appContext.startActivity(ite);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 检查apk是否安装
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		// Null or empty names return false without a lookup; an unknown name raises
		// NameNotFoundException, also mapped to false.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 卸载apk
	 * 
	 * @param packageName
	 */
	public static void uninstall(Context context, String packageName) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DELETE);
		// ACTION_DELETE with a package: URI opens the system uninstall prompt, which the user
		// still has to confirm.
		intent.setData(Uri.parse("package:" + packageName));
		context.startActivity(intent);
	}
	
	
	/**
	 * 抓取本地icon信息
	 * @param iconlj
	 * @param otherContext
	 */
	public static Drawable FetchIconDraw(String iconlj,Context otherContext){
		Drawable iconDraw;
		try {
				//通过上下文，获得资源管理器对象
				AssetManager assetManager = otherContext.getAssets();
				// iconlj is a path inside the assets folder; an IOException from opening or
				// closing it makes the method return null.
				InputStream inputStream = assetManager.open(iconlj);
			    BitmapFactory.Options options = new BitmapFactory.Options();
			    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			    inputStream.close();
			    iconDraw = new BitmapDrawable(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			iconDraw = null;
		}
		return iconDraw;
	}
	

	/**
	 * 相对于子控件,获取文件保存路径
	 */
	public static String getChildrenAPKSaveDir(String FirstfolderName,String SecondFolderName)
	{
		//在SD卡上创建文件夹用于保存APK
		String APKSaveDir;
    	if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
    	{
    		APKSaveDir = Environment.getExternalStorageDirectory() + File.separator + FirstfolderName + File.separator;
    	}
    	else
    	{
    		// Unlike the external branch, this path has no trailing separator and FirstfolderName
    		// is unused; new File(parent, child) below still joins the parts correctly.
    		APKSaveDir = MobileCodeConstants.appContext.getFilesDir().getPath();
    	}
    	
    	//文件夹判断
        File parentFile = new File(APKSaveDir);
	    if (parentFile.exists())
	    {
	    	if(!parentFile.isDirectory())
	    	{
	    		parentFile.delete();
	    		parentFile.mkdirs();
	    	}		    			    	
	    }
	    else 
	    {
	    	parentFile.mkdirs();
	   }
	    //创建外机关的子目录名称
	    File childrenFile = new File(parentFile, SecondFolderName);
        if (childrenFile.exists())
        {
	    	if(!childrenFile.isDirectory())
	    	{
	    		childrenFile.delete();
	    		childrenFile.mkdirs();
	    	}		    			    	
	    }
	    else 
	    {
	    	childrenFile.mkdirs();
	    }
		return childrenFile.getPath()+File.separator;
	}

	public final static String MD5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// between devices; a null s throws inside the try and the method returns null.
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the mask after the shift keeps only the
				// high nibble: 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, & 0xf gives
				// 10, i.e. 'a', and the low nibble 0xB gives 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 子控件跳转，个性化配置项
	 * @param zcxVo  子控件实体对象
	 */
	public static void StartChildSoft(ZcxVo zcxVo) {
		//调转页面
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //1,将软件信息置入到sharepreference
        FileUtil.setLoginNodeValues(SharedNodeManager.softNameNode,zcxVo.getRjmc());
        //2， 定义传入的bundle数值
        String objStr = SharedNodeManager.obj2Str(Constants.userInfo);
        bundle.putString(SharedNodeManager.ticketNode, Constants.ticket);
        bundle.putString(SharedNodeManager.userInfoNode, objStr);
        bundle.putString(SharedNodeManager.softNameNode, zcxVo.getRjmc());
        // The target is an explicit component with getBm as the package and getQdactivity as the
        // activity class; if it does not resolve, startActivity throws.
        ComponentName comp = new ComponentName(zcxVo.getBm(), zcxVo.getQdactivity());
        intent.setComponent(comp);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_VIEW);
        MobileCodeConstants.appContext.startActivity(intent);
	}
	/**
	 * 字节码转换为drawable对象
	 * @param bis
	 * @return
	 */
	public static Drawable getDrawableByByte(byte[] bis){
		BitmapDrawable d = null;
		// A null or empty array yields null rather than a drawable.
		if(bis!=null&&bis.length!=0){
			Bitmap bitmap =BitmapFactory.decodeByteArray(bis, 0, bis.length);
			d = new BitmapDrawable(bitmap);
		}
		return d;
	}
	/**
	 * drawable对象转换为字节码
	 * @param draw
	 * @return
	 */
	public static byte[] getByteByDrawable(Drawable draw){
		// The drawable must be a BitmapDrawable or the cast throws; PNG is lossless, so the
		// quality value 100 has no effect.
		BitmapDrawable bd=(BitmapDrawable)draw;
		Bitmap bm = bd.getBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * 获取IMEI码
	 * @return
	 */
	public static String getIMEINum(){
		TelephonyManager tMgr =(TelephonyManager)MobileCodeConstants.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Reads from the system TelephonyManager through the application context, which needs the
		// READ_PHONE_STATE permission.
		return tMgr.getDeviceId();
	}
	/**
	 * 获取SIM卡号
	 * @return
	 */
	public static String getICCIDNum(){
		TelephonyManager tMgr =(TelephonyManager)MobileCodeConstants.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		 return tMgr.getSimSerialNumber();
	} 
	/**
	 * 身份证号码验证
	 * @param text
	 * @return true 合理，false不合理
	 */
	public static boolean personIdValidation(String text) {
		String regx = "[0-9]{17}x";
		String reg1 = "[0-9]{15}";
		String regex = "[0-9]{18}";
		String regex2 = "[0-9]{17}X";
		// matches tests the whole string, so only 15 digits, 18 digits, or 17 digits followed by x
		// or X pass; a null text throws NullPointerException.
		return text.matches(regx) || text.matches(reg1) || text.matches(regex) || text.matches(regex2);
	}
	
	/**
	 * 手机号码验证
	 * @param value
	 * @return
	 */
	public static boolean isTelPhoneNumber(String value) {  
	    if (null != value && value.length() == 11) {  
	        // The length check runs first, so null or wrong-length input returns false; the
	        // pattern then needs 1, a character from the class, and nine digits, e.g.
	        // "15000000000" passes.
	        Pattern pattern = Pattern.compile("^1[3|4|5|6|7|8][0-9]\\d{8}$");  
	        Matcher matcher = pattern.matcher(value);  
	        return matcher.matches();  
	    } else {  
	        return false;  
	    }  
	}
}
