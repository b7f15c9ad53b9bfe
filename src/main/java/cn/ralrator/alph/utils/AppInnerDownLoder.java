/*
 * Downloads an APK over HTTP on a background thread, saves it under the app's files directory,
 * reports progress and the outcome to a Handler, and then starts the system installer. downLoadApk
 * drives the flow: downloadFile streams the body and posts a progress message per read,
 * setInstallPermission chooses between installing and asking the Handler to get install
 * permission, and installApk builds the install Intent. If downLoadNotification was called first,
 * an ongoing notification with a progress bar tracks the percentage and is cancelled when the
 * thread ends. CowboySetting.IS_LOADING stays raised for the whole run.
 */
package cn.ralrator.alph.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.ResponseBody;

public class AppInnerDownLoder {
	private final String TAG = AppInnerDownLoder .class.getSimpleName();

	/**
	 * Set only by downLoadNotification. While it is false, downloadFile skips notification
	 * updates, so mBuilder and mNotifyManager may stay null.
	 */
	private boolean isNeed;
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	/**
	 * Taken once per class load from a random UUID, so every instance in a process posts and
	 * cancels the same notification.
	 */
	private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();
	private Context mContext;
	private File apkFile;
	private String appName;


	public AppInnerDownLoder(Context mContext){
		this.mContext = mContext;
	}

	private Handler progressListener;
	/**
	 * Must be called before downLoadApk, because the worker thread sends every progress, finish,
	 * failure and permission message to this Handler.
	 */
	public void setOnProgress(Handler progressListener){
		this.progressListener=progressListener;
	}
	/**
	 * The notification title reads appName at the moment of this call.
	 */
	public void downLoadNotification(){
		initNotify();
		isNeed=true;
	}
	
    	public void downLoadApk(final String downURL, final String appName){
		this.appName = appName;
		// Raised before the thread starts and lowered on both the success path and the failure
		// path.
		CowboySetting.IS_LOADING = true;
		new Thread() {
			public void run() {
				try{
				apkFile=downloadFile(downURL,appName);
				sleep(1000);
				setInstallPermission();
				CowboySetting.IS_LOADING = false;
				// Sent only after the installer has been started or the permission request has
				// been posted.
				progressListener.sendEmptyMessage(CowboyHandlerKey.LOAD_FINISH_HANDLER_KEY);
				if (mNotifyManager != null) {
					mNotifyManager.cancel(NOTIFICATION_ID);
				}
				}catch (Exception e){
				progressListener.sendEmptyMessage(CowboyHandlerKey.LOAD_FAILED_HANDLER_KEY);
				CowboySetting.IS_LOADING = false;
				if (mNotifyManager != null) {
					mNotifyManager.cancel(NOTIFICATION_ID);
				}
				}
			};
		}.start();		
	}
    
	public File downloadFile(String downURL, String appName) throws Exception {
		// The download goes ahead only while external storage is mounted, even though the file is
		// written to the internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			ResponseBody mResponseBody = CowboyHttpsClientUtil.getInstance().setDownLoadUrl(downURL);
			long mFileLength = mResponseBody.contentLength();
				InputStream is = mResponseBody.byteStream();
				// The package is kept in the app's own files, where no other app can replace it
				// before it is installed.
				String filePath = mContext.getFilesDir() + "/hui/" + appName + ".apk";
				File updateFile = new File(filePath);
				if (!updateFile.getParentFile().exists()) {
					updateFile.getParentFile().mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(updateFile);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buf = new byte[2048];
				int len;
				int progress = 0, temProgress = 0;
				long currentLength = 0;
				while((len=bis.read(buf))!=-1){
					fos.write(buf, 0, len);
					currentLength += len;
					// Percentage of bytes received, truncated toward zero: 1024 of 2048 bytes
					// gives 0.5 * 100 = 50.
					progress = (int) (currentLength * 1.0f / mFileLength * 100);
					// A message goes to the Handler after every read of up to 2048 bytes, even
					// when the percentage has not changed.
					Message message = new Message();
					message.what = CowboyHandlerKey.LOAD_SUCCESS_HANDLER_KEY;
					message.arg1 = progress;
					progressListener.sendMessage(message);
					if(isNeed){
						// The notification is rebuilt only when the percentage changes, which
						// limits it to about one update per percent.
						if(progress != temProgress){
							updateProgress(progress);
							}
						}
					temProgress = progress;
				}
				fos.flush();
				fos.close();
				bis.close();
				is.close();
				// Before Android 7 the installer reads the package by its path: it may read, not write.
				updateFile.setReadable(true, false);
				updateFile.getParentFile().setExecutable(true, false);
				return updateFile;
		}else {
			throw new IOException("未发现有SD卡"); 
	    }
	}

	private void installApk(){
			 // From API 24 a file URI can't be passed to another app, so a FileProvider content
			 // URI with this authority is used and read access is granted through the Intent.
			 if (Build.VERSION.SDK_INT >= 24) {
			 	Uri apkUri = FileProvider.getUriForFile(mContext, "cn.ralrator.alph.provider", apkFile);
			 	Intent install = new Intent(Intent.ACTION_VIEW);
			 	install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 	install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			 	install.setDataAndType(apkUri, "application/vnd.android.package-archive");
			 	mContext.startActivity(install);
			 } else {
				 Intent intent = new Intent("android.intent.action.VIEW");
				 intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 mContext.startActivity(intent);
			 }
		}

	private void initNotify(){
		mNotifyManager =(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setContentTitle(appName)
				.setTicker(mContext.getString(R.string.app_name))
				.setOngoing(true)
				.setWhen(System.currentTimeMillis());
		 Drawable mDrawable = getAppIcon(mContext);
        Bitmap mBitmap =null;
       // getAppIcon returns null when the package name isn't found. In that case the application's
       // icon resource becomes the small icon and no large icon is set.
       if(mDrawable != null){
    	   mBitmap = drawableToBitmap( mDrawable);
    	   }
       if(mBitmap != null){
    	   mBuilder.setSmallIcon(R.mipmap.ic_launcher);
    	   mBuilder.setLargeIcon(mBitmap);
    	   
       }else{
    	   mBuilder.setSmallIcon(mContext.getApplicationInfo().icon);
       }
   	}

	
    private void updateProgress(int progress){
        // Shows a determinate bar with a maximum of 100, and the text shows the number with a
        // percent sign, so 42 appears as 42%.
        mBuilder.setContentText(String.format("正在下载:%1$d%%", progress))
                .setProgress(100,progress,false);
        PendingIntent resultIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultIntent);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
    
   public  Bitmap drawableToBitmap(Drawable mDrawable){
		// The bitmap takes the drawable's intrinsic size. A drawable that isn't opaque gets
		// ARGB_8888 to keep its alpha, and an opaque one gets RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(
				mDrawable.getIntrinsicWidth(),
				mDrawable.getIntrinsicHeight(),
				mDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
				mDrawable.getIntrinsicHeight());
		mDrawable.draw(canvas);
		return bitmap;
	}
    
    public Drawable getAppIcon(Context context) {
		try {
			return context.getPackageManager().getApplicationIcon(context.getPackageName());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setInstallPermission(){
		// From Android 8 the user must allow this app to install packages. Without that permission
		// the Handler receives REQUEST_UNKNOW_HANDLER_KEY and no install starts here.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			boolean b = mContext.getPackageManager().canRequestPackageInstalls();
			 if(!b){
				 progressListener.sendEmptyMessage(CowboyHandlerKey.REQUEST_UNKNOW_HANDLER_KEY);
			}else{
				 installApk();
			}
		}else{
			installApk();
		}
	}
	
}
