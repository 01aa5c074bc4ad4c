/*
 * Static helpers for formatting numbers as text, checking and routing URLs, opening full-size
 * image viewers and finding the current process name. Most number helpers make a new DecimalFormat
 * on each call, and the parse-then-format overloads return an empty string on bad input.
 * getUrlToLoading sends image links to showUrlImage, and both image helpers pass the viewer its
 * data through Intent extras. The toast helper is used for a notice when no app can handle a link,
 * so ToastUtil must have been initialised first.
 */
package com.hj.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import com.hj.AppUser;
import com.hj.arouter.ARouterUtil;
import com.hj.common.FirmOfferPictureActivity;
import com.hj.model.HttpFirmOfferPicBeanVo;
import com.hj.model.HttpFirmOfferPicBodyVo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public static final String EMPTY_STRING = "";

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
    public static boolean isNullOrEmpty(String str) {
        // The literal text "null" in any letter case also counts as empty, but only without
        // surrounding spaces.
        return str == null || str.trim().length() == 0 || str.toLowerCase().equals("null");
    }
    
    /**
     * 格式化百分比,正数带正号,
     * @param value
     * @return
     */
    public static String changePercentWithSymbol(double value) {
		DecimalFormat df = new DecimalFormat("0.00%");
		// Example: 0.1234 becomes "12.34%" and then "+12.34%"; zero and negative values keep no
		// plus sign.
		String s =  df.format(value);
		if (value > 0)
		{
			s="+"+s;
		}
		return s;

	}
    
    public static String doubleTo1Count(String dou){
    	String s = "";
    	try{
    		double value = Double.parseDouble(dou);
    		// Parse failures, including a null argument, are caught, so the result is then the
    		// initial empty string.
    		s = doubleTo1Count(value);
    	}catch(Exception ex){
    		
    	}
    	return s;
    }
    
    public static String doubleTo2Count(Double dou){
        // The ".00" pattern prints no leading zero, so values below 1, negatives included, use
        // "0.00" instead: 0.5 gives "0.50", while 12.5 with ".00" gives "12.50".
        if (dou<1){
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            return decimalFormat.format(dou);
        }
        else{
            DecimalFormat decimalFormat=new DecimalFormat(".00");
            return decimalFormat.format(dou);
        }
    }

    public static String doubleTo1Count(Double dou){
        // Same split as doubleTo2Count with one decimal: 0.25 gives "0.2" under the default
        // half-even rounding, 3.14 gives "3.1".
        if (dou<1){
            DecimalFormat decimalFormat=new DecimalFormat("0.0");
            return decimalFormat.format(dou);
        }
        else{
            DecimalFormat decimalFormat=new DecimalFormat(".0");
            return decimalFormat.format(dou);
        }
    }

    public static String doubleTo2Count(String dou){
        String s = "";
        try{
            double value = Double.parseDouble(dou);
            // The primitive double is boxed and goes to the Double overload.
            s = doubleTo2Count(value);
        }catch(Exception ex){

        }
        return s;
    }
    
    
    public static String doubleTo2CountWithSymbol(String dou){
    	String s = "";
    	try{
    		double value = Double.parseDouble(dou);
    		s = doubleTo2CountWithSymbol(value);
    	}catch(Exception ex){
    		
    	}
    	return s;
    }

    public static String doubleTo2CountWithSymbol(Double dou){
    	String s;
        // Example: 1.5 becomes "1.50" and then "+1.50"; -0.3 stays "-0.30".
        if (dou<1){
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            s = decimalFormat.format(dou);
        }
        else{
        	DecimalFormat decimalFormat=new DecimalFormat(".00");
        	 s = decimalFormat.format(dou);
        }
        
        if (dou> 0){
        	s ="+"+s;
        }
        return s;
    }
    
    public static String doubleToPercentWithSymbol(Double dou) {
        if (dou > 0) {
            // The plus sign is part of the pattern, so 0.05 prints as "+5.00%".
            DecimalFormat df = new DecimalFormat("+0.00%");
            return  df.format(dou);

        }else{
            DecimalFormat decimalFormat=new DecimalFormat("0.00%");
            return decimalFormat.format(dou);
        }
    }
    
    public static String doubleToPercentWithNoSymbol(Double dou){
        DecimalFormat decimalFormat=new DecimalFormat("0.00%");
        return decimalFormat.format(dou);
    }

    public static String doubleToPercent(Double dou){
        DecimalFormat decimalFormat=new DecimalFormat("0.00%");
        return decimalFormat.format(dou);
    }

    public static String doubleToNoCountPercent(Double dou){
        DecimalFormat decimalFormat=new DecimalFormat("0%");
        return decimalFormat.format(dou);
    }

    public static String doubleToNoCount(Double dou){
        DecimalFormat decimalFormat=new DecimalFormat("0");
        return decimalFormat.format(dou);
    }
    public static Point getWHVidoePoint(Context mContext, boolean isFulllScreen) {
    	int screntWidth = DisplayUtil.getscreenOrientationWidth(mContext);
    	int screntHeight = DisplayUtil.getscreenOrientationHeight(mContext);
    	
		LogUtil.i("AboutActivity getWHPoint screntWidth :"+screntWidth +",screntHeight:"+screntHeight);
		Point point = new Point();
		if(isFulllScreen){
			point.x = screntWidth;
			point.y = screntHeight;
		}else{
			// The ratio 288/512 is 0.5625, so a 1080-pixel-wide screen gives a height of 607 after
			// the cast drops the fraction.
			float scale = 288.f/512f; //宽和高的比例
			int height = (int) (scale*screntWidth) ;
			point.x = screntWidth;
			point.y = height;
		}
		return point;
	}

    public static boolean isMobilePhone(String phone){
        boolean flag = false;
        // Only the first digit and the length are checked, so any 11-character string starting
        // with "1" passes.
        if(phone != null && phone.startsWith("1") && phone.length()==11){
            flag = true;
        }
        return flag;
    }
    
    /**
     * 格式化百分比数值变为一位小数
     * @param value
     * @return
     */
    public static String changePercentOnePoint(double value) {
		DecimalFormat df = new DecimalFormat("0.0%");
		return df.format(value);

	}

    /**
     * 格式化百分比数值变为0小数
     * @param value
     * @return
     */
    public static String changePercentNoPoint(double value) {
        DecimalFormat df = new DecimalFormat("0%");
        // FLOOR rounds toward negative infinity: 0.129 gives "12%", and -0.121 gives "-13%".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);

    }

    public static String priceToChinaText(double price) {
        // Example: 250000000 gives "2.50亿" and 56000 gives "5.60万"; exactly 100000000 is not above
        // the limit, so it gives "10000.00万".
        if(Math.abs(price) > 100000000){
            return doubleTo2Count(price/100000000d)+"亿";
        }else{
            return doubleTo2Count(price/10000d)+"万";
        }
    }

    /**
     * 格式化百分比数值变为两位小数
     * @param value
     * @return
     */
    public static String changePercent(double value) {
        DecimalFormat df = new DecimalFormat("0.00%");
        return df.format(value);

    }
    
    /**
	 * 加载链接，根据链接返回true or false
	 * @param context
	 * @param startUrl
	 * @return
	 */
	public static boolean getUrlToLoading(Context context,String startUrl){
		// The result is true when this method handled the link itself and false when it did not.
		boolean isLoading = false;
		if (!isNullOrEmpty(startUrl)) {
			if (startUrl.toLowerCase().startsWith("tel:")) {
				ARouterUtil.startCallPhone(context, startUrl);
				isLoading = true;
			}else if (!startUrl.toLowerCase().startsWith("http") && startUrl.toLowerCase().contains("://")) {
				final PackageManager packageManager = context.getPackageManager();
				final Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(startUrl));
				List<ResolveInfo> list = packageManager.queryIntentActivities(
						intent, 0);
				if (!list.isEmpty()) {
					context.startActivity(intent);
				}else{
					ToastUtil.showShortMsg("未安装应用！");
				}
				// True is returned even when no activity matches, because the toast counts as
				// handling the link.
				isLoading = true;
			} else {
				int length=startUrl.length();
				// The last four characters decide whether the link is treated as an APK download,
				// which the system viewer opens.
				final String extendName=startUrl.subSequence(length-4, length).toString();
				if(extendName.equalsIgnoreCase(".apk")){
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			        marketIntent.setData(Uri.parse(startUrl));
			        context.startActivity(marketIntent);
			        isLoading = true;
				}else{
					int indext=startUrl.lastIndexOf(".");
					// Only the part after the last dot is tested, so ".jpg", ".png" and ".jpeg"
					// links open in the image viewer, and other links leave the result false.
					String lastStr=startUrl.substring(indext+1).toLowerCase();
					if(lastStr.endsWith("jpg")||lastStr.endsWith("png")||lastStr.endsWith("jpeg")) {
						showUrlImage(context,startUrl);
						isLoading = true;
					}
				}
			}
		}
		return isLoading;
		
	}

    public static boolean getCustomUrlToLoading(Context context, String url) {
        // Always false, so no link is treated as custom here.
        return false;
    }
	
	/**
	 * 是否需要登录才能访问的url，并判断是否已登录过
	 * 
	 * @param url
	 *            需要加载的url
	 * @return
	 */
	public static boolean isMustLoginUrl(Context mContex,String url) {
		// True only when the query carries type=login and the user is not logged in; a logged-in
		// user always gets false.
		if ((url.contains("&type=login") || url.contains("type=login&") || url
				.contains("?type=login"))
				&& !AppUser.getInstance(mContex).isLogin()) {
			return true;
		} else {
			return false;
		}

	}
	
	
	/**
	 * 返回targetString中startSignal和endSignal之间的字符的位置
	 * @param targetString
	 * @param startSignal
	 * @param endSignal
	 * @return 二维数组：arr[i]表示第i+1次匹配到的位置，arr[i][0]为起始位置，arr[i][1]为结束位置；
	 * 
	 */
    public static ArrayList<int[]> subKeyLocation(String targetString,String startSignal,String endSignal,boolean isCotainSignal){
        
        // A null argument returns null, while a text with no match returns an empty list.
        if(targetString == null || startSignal == null || endSignal == null) {
            return null;
        }
        ArrayList<int[]> list = new ArrayList<int[]>();
        int startIndex = -startSignal.length();
        int[] location;
        
        while(true) {
            location = new int[2];
            // The search starts one signal-length past the previous position; on the first pass
            // this is 0 because startIndex begins at minus that length.
            startIndex = targetString.indexOf(startSignal,startIndex +startSignal.length());
            if(startIndex == -1) {
                break;
            }
            // startIndex now points one character past the start of the start signal, so the later
            // "- 1" terms undo this shift.
            startIndex += 1;
        
            int endIndex = targetString.indexOf(endSignal,startIndex);
            if(endIndex == -1) {
                break;
            }
            // Example for "a[b]c[d]" with "[" and "]": without signals the pairs are [2,3] and
            // [6,7] ("b" and "d"); with signals they are [1,4] and [5,8] ("[b]" and "[d]").
            if(isCotainSignal){
                location[0] = startIndex - 1;
                location[1] = endIndex+endSignal.length();
            }else{
                location[0] = startIndex+startSignal.length()-1;
                location[1] = endIndex;
            }
            
            list.add(location);
            // 下一次从结束标记处继续查找
            startIndex = endIndex + endSignal.length() - startSignal.length();
        }
        
        return list;
    }
    
    
    /**
	 * 大图显示图片
	 * @param mContext
	 */
	public static void showUrlImage(Context mContext,String url){
		if(url==null || mContext==null){
			return;
		}
		// A marker in the URL means it is a thumbnail; the marker and the three characters after
		// it are removed to get the full-size URL. For example, "p.png!thum.jpg" becomes "p.png".
		HttpFirmOfferPicBodyVo data = new HttpFirmOfferPicBodyVo();
		int index = url.indexOf(thum1);
		int thumLength = thum1.length();
		if(index<0){
			index = url.indexOf(thum2);
			thumLength = thum2.length();
		}
		if(index>-1){
			String newUrl = url.substring(0, index)+url.substring(index+thumLength+3);
			LogUtil.d("debug", "newUrl = "+newUrl);
			data.setArtworkUrl(newUrl);
		}
		// The artwork URL is set only when a marker was found, but the thumbnail URL is always the
		// given URL.
		data.setThumbnailUrl(url);
		Intent i=new Intent(mContext,FirmOfferPictureActivity.class);
		// The viewer reads a single image from the "data" extra, while showUrlImages uses "datas"
		// and "pos".
		i.putExtra("data", data);
		
		mContext.startActivity(i);
	}
	
	/**
	 * Markers looked for in thumbnail URLs, tried in this order by both image helpers.
	 */
	private static final String thum1 = "!thum_list.";
	private static final String thum2 = "!thum.";
	/**
	 * 大图显示图片
	 * @param mContext
	 */
	public static void showUrlImages(Context mContext,List<String> urlList,int currentPos){
		if(urlList==null || mContext==null){
			return;
		}
		
		ArrayList<HttpFirmOfferPicBodyVo> dataList = new ArrayList<HttpFirmOfferPicBodyVo>();
		int index;
		int thumLength;
		// Each URL gets the same marker removal as in showUrlImage, and the list order is kept so
		// that currentPos points at the same entry.
		for (String url : urlList) {
			HttpFirmOfferPicBodyVo data = new HttpFirmOfferPicBodyVo();
			index = url.indexOf(thum1);
			thumLength = thum1.length();
			if(index<0){
				index = url.indexOf(thum2);
				thumLength = thum2.length();
			}
			if(index>-1){
				String newUrl = url.substring(0, index)+url.substring(index+thumLength+3);
				LogUtil.d("debug", "newUrl = "+newUrl);
				data.setArtworkUrl(newUrl);
			}
			data.setThumbnailUrl(url);
			dataList.add(data);
		}
		
		HttpFirmOfferPicBeanVo vo = new HttpFirmOfferPicBeanVo();
		vo.setTradeCap(dataList);
		
		Intent i=new Intent(mContext,FirmOfferPictureActivity.class);
		i.putExtra("datas", vo);
		i.putExtra("pos",currentPos);
		
		mContext.startActivity(i);
	}


	/**
	 * 判断是否在主进程
	 * @return
     */
	public static boolean inMainProcess(Context context) {
		String packageName = context.getPackageName();
		String processName = getProcessName(context);
		// On Android, secondary processes are usually named with a ":" suffix after the package
		// name, so only the default process matches exactly.
		return packageName.equals(processName);
	}


	public static final String getProcessName(Context context) {
		String processName = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// This polls every 100 ms until the current pid shows up with a name, and it blocks the
		// calling thread until then; an interrupt is only printed, and polling goes on.
		while (true) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
					if (info.pid == android.os.Process.myPid()) {
						processName = info.processName;
						break;
					}
			}
			if (!TextUtils.isEmpty(processName)) {
				return processName;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 跳转到透传
	 * @return 透传地址
	 */
    public static String getTranParamUrl(String method) {
        String url = "";
        if(isNullOrEmpty(method)) {
            return url;
        } else {
            StringBuffer buf = new StringBuffer();
            buf.append("http://h5.test.example/");
            // A leading slash is removed because the base address already ends in one; "/a/b" and
            // "a/b" give the same URL.
            if(method.startsWith("/")) {
                buf.append(method.substring(1));
            } else {
                buf.append(method);
            }
            url = buf.toString();
            return url;
        }
    }

	/**
	 * string 转 unicode  将带中文的字符转为unicode
	 */
	public static String stringToUnicode(String s) {
		String str = "";
		for (int i = 0; i < s.length(); i++) {
			int ch = (int)s.charAt(i);
			if (ch>255) {
			   str += "\\u" + Integer.toHexString(ch | 0x10000).substring(1);
			} else {
			   str += Character.toString((char)ch);
			}
		}
		return str;
	}
	

	
	
	
	
}
