/*
 * Downloads a URL to a local file on a background AsyncTask and reports progress of the job to one
 * registered delegate. The target lives in an "xrz" folder under external storage when it is
 * mounted, otherwise under the app's files directory. startDownloadFile empties that folder first,
 * then downloads without a progress dialog. The task reads until end of stream, and a non-null
 * result means success. onPostExecute then reports success or failure, deleting a partial file on
 * failure, and calls finishDownLoad in either case. The delegate is read when the task is built
 * and again when it ends.
 */
package com.hj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.hj.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadFileManager {
	/**
	 * Status codes handed to the delegate with success and failure callbacks.
	 */
	public static final int STATE_DOWNLOADSUCESS = 0x2001;
	public static final int STATE_DOWNLOADFAILED = 0x2002;
	private Activity context;
	public DialogInterface.OnCancelListener onCancelListener;
	private DownloadFileEvent delegate;
	private String loadMessage;
	public DownloadFileManager(Activity context) {
		this.context = context;
	}

	@SuppressLint("NewApi")
	private ProgressDialog generateProgressDialog(String loadingMessage) {
		ProgressDialog mpDialog = new ProgressDialog(context);
		// Picks the holo light theme from Honeycomb on, otherwise the library's own dialog style.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mpDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			mpDialog = new ProgressDialog(context, R.style.AppTheme_Dialog);
		}
		mpDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mpDialog.setTitle("提示");
		mpDialog.setMessage(loadingMessage);
		mpDialog.setMax(100);
		mpDialog.setProgress(0);
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(false);
		mpDialog.show();
		// Shown in kilobytes, matching how the task sets max and progress.
		mpDialog.setProgressNumberFormat("%1dK/%2dK");
		mpDialog.setOnCancelListener(onCancelListener);
		return mpDialog;
	}
	
	/**
	 * Creates only the last folder level with mkdir, relying on the storage root already existing;
	 * for fileName app.apk it returns <root>/xrz/app.apk.
	 */
	public static String createDir(String fileName, Context context) {
		String ALBUM_PATH;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
			ALBUM_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			ALBUM_PATH = context.getFilesDir().getAbsolutePath();
		}
		ALBUM_PATH = ALBUM_PATH + File.separator + "xrz" + File.separator;
		File dirFile = new File(ALBUM_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		return ALBUM_PATH + fileName;
	}
	
	public void clearDir(Activity context) {
		String ALBUM_PATH;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
			ALBUM_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			ALBUM_PATH = context.getApplication().getFilesDir().getAbsolutePath();
		}
		ALBUM_PATH = ALBUM_PATH + File.separator + "xrz" + File.separator;
		delAllFile(ALBUM_PATH);
	}
	
	/**
	 * Deletes files at every depth but leaves the folders in place; returns false when path is
	 * missing or not a folder, and true only if at least one subfolder was found.
	 */
	public boolean delAllFile(String path) {
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				flag = true;
			}
		}
		return flag;
	}

	private class DownloadAsyncTask extends AsyncTask<String, Integer, String> {
		File file;
		private int count = 0;
		private final ProgressDialog bar;
		private String url;
		public DownloadAsyncTask(ProgressDialog bar, String url) {
			this.bar = bar;
			this.url = url;
			// Runs on the thread that builds the task, before execute is called.
			if (delegate != null) {
				delegate.startDownLoad(url);
			}
		}

		@Override
		protected String doInBackground(String... paramertes) {
			InputStream input = null;
			FileOutputStream out = null;
			HttpURLConnection conn = null;
			try {
				// paramertes[0] is the URL and paramertes[1] the destination path, as passed by
				// startDownloadTask.
				URL aurl = new URL(paramertes[0]);
				conn = (HttpURLConnection) aurl.openConnection();
				conn.setConnectTimeout(10000); // 设置超时的时间
				conn.setReadTimeout(10000); // 设置获取数据超时的时间
				conn.connect();
				// Any status other than 200 skips writing and returns null, which onPostExecute
				// reports as a failure.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					if (bar != null) {
						// Max is in kilobytes: a 2048000-byte body gives 2000.
						bar.setMax(conn.getContentLength() / 1024);
					}

					file = new File(paramertes[1]);
					// An existing file at the path is replaced rather than appended to.
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					input = conn.getInputStream();
					out = new FileOutputStream(file);

					int def = 512000;
					byte[] buffer = new byte[def];
					int len = 0;
					// Cancelling ends the loop, closes the streams and falls through to return
					// null.
					while ((!isCancelled())) {
						len = input.read(buffer);
						Log.v("TAG", "loading");
						if (bar != null) {
							publishProgress(len);
						}
						if (len != -1) {
							out.write(buffer, 0, len);
						} else {
							input.close();
							out.close();
							// Any non-null string tells onPostExecute the download succeeded.
							return "下载完成";
						}
					}
					input.close();
					out.close();
				}
			} catch (Exception e) {
				Log.e("TAG", "exception e = " + e.getMessage());
				e.printStackTrace();
				try {
					if (input != null) {
						input.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return null;
		}

		// 下载失败
		private void downloadfailed(){
			if(delegate!=null){
				delegate.failedDownload(STATE_DOWNLOADFAILED, url);
			}
		}
		
		@Override
		protected void onCancelled() {
		
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (bar != null) {
				bar.dismiss();
			}
			if (result != null) {
				if (delegate != null) {
					delegate.sucessDownload(STATE_DOWNLOADSUCESS,url,file);
				}
			}else{
				// Removes a partly written file so a failed download leaves nothing behind.
				if (file!=null&&file.exists()) {
					file.delete();
				}
				downloadfailed();
			}
			if (delegate != null) {
				delegate.finishDownLoad(url);
			}
		}
		
		@Override
		protected void onPreExecute() {
		
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Called only when a dialog was given, since doInBackground publishes only then; adds
			// the bytes just read and shows the running total in kilobytes.
			count = count + values[0];
			bar.setProgress((int) (count) / 1024);
			super.onProgressUpdate(values);
		}
		
		// 打开文件
		private void openFile(File file) {
			Log.e("OpenFile", file.getName());
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = FileManager.getUriForFile(context, file);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
			    String packageName = resolveInfo.activityInfo.packageName;
			    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		}
	}
	
	public void startDownloadTask(ProgressDialog mb, String url, String path) {
		// The URL serves both as the delegate's identifier and as the first task parameter.
		new DownloadAsyncTask(mb, url).execute(url, path);
	}
	
	public void setDownloadDelegate(DownloadFileEvent delegate){
		this.delegate=delegate;
	}
	
	/**
	 * 
	 * @param fileName 文件名称
	 * @param downloadurl 下载地址
	 */
	public void startDownloadFile(String fileName,String downloadurl) {
		// Empties the xrz folder before each download, so earlier files there are deleted.
		clearDir(context);
		String path = createDir(fileName, context);
		startDownloadTask(null, downloadurl, path);
	}
	
	/**
	 * For a task that is not cancelled the order is startDownLoad, then sucessDownload or
	 * failedDownload, then finishDownLoad.
	 */
	public static interface DownloadFileEvent{
		/**
		 * 开始下载
		 */
		public abstract void startDownLoad(String url);
		
		/**
		 * 下载成功
		 */
		public abstract void sucessDownload(int state,String url,File file);
		
		/**
		 * 下载失败
		 */
		public abstract void failedDownload(int state,String url);
		
		/**
		 * 结束下载
		 */
		public abstract void finishDownLoad(String url);
	}

	/**
	 * Applies only to dialogs built after this call.
	 */
	public void setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}
}
