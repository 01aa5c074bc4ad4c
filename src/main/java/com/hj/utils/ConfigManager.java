/*
 * Reads and writes typed values in one private SharedPreferences file, committing each write
 * synchronously on the calling thread. Lists are stored as a single string joined with a marker.
 * Read-message ids are kept as a comma-terminated string, trimmed from the front once it passes
 * 210 characters. List-change operations are appended as query-style fragments to one record. The
 * context passed in must be non-null, since every accessor uses the preferences it opens.
 */
package com.hj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <P>描述:本地数据获取保存类 </P>
 */
public class ConfigManager {

	public static final String CACHE_RQUEST_OPTIONAL_STOCK = "cache_request_optional_stock"; // 自选股缓存
	public static final String KEY_GUIDE_FULL = "guide_full";// 全部引导
	public static final String KEY_GUIDE_DOUBLE_TAP = "double_tap";// 双击引导
	public static final String KEY_CONFIG_OPTIONALRECORD = "optionalRecord"; // 自选股操作记录
	public static final String KEY_CONFIG_COMBMESSAGE_MODFILEED = "combmessage_modified-since"; //模拟组合消息修改日期
	public static final String KEY_CONFIG_USERID = "userid";
	public static final String KEY_CONFIG_LOGIN_SENDS_MESSAGE ="login_login_sends_messae";//登陆发送的消息
	public static final String KEY_CONFIG_SHOW_ZEN_BUY ="key_config_show_zen_buy";
	public static final String KEY_CONFIG_SHOW_ZEN_GUIDE ="key_config_show_zen_guide";
	public static final String KEY_CONFIG_INFO_TXTSIZE_ISBIG ="info_txtSize_isBig"; // 大字体，中字体 设置
	public static final String KEY_CONFIG_FNINFO_TXTSIZE ="fninfo_txtSize"; // 小字体 设置
	public static final String KEY_CONFIG_FIND_POSTCARD_EDIT_SAVE_FINISTH_ACTIVITY ="key_config_find_postcard_edit_save_finish_activity"; //发圈编辑界面保存自动消失
	public static final String KEY_INFO_FONT_TYPE = "infoFontType"; // 字体大小

	public static final String KEY_STOCKS_SEACHER_HISTORY = "key_stocks_search_history";
	private static final String KEY_STOCKS_SEACHER_INDEX = "key_stocks_search_index";
	public static final String KEY_TRADING_OPENACCOUNT = "key_trading_openAccount";

	/**
	 * Joins list items; an item that itself contains this marker would come back as two items.
	 */
	private static final String SPLIT = "_split_";

	protected SharedPreferences sp;

	public ConfigManager(Context context) {
		if (context != null) {
			sp = context.getSharedPreferences("hj_application_sp", Context.MODE_PRIVATE);
		}
	}

	/**
	 * 获取本地保存的 String 类型的数据 ;如果不存在则返回null
	 */
	public String getStringValue(String key) {
		return sp.getString(key, null);
	}

	/**
	 * 保存选定的 String 类型的数据
	 */
	public void setStringValue(String key, String value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 保存String数组到本地
	 * @param key
	 * @param value
	 */
	public void setStringArrayValue(String key, List<String> value) {
		SharedPreferences.Editor edit = sp.edit();
		StringBuffer buf = new StringBuffer();
		// Example: [a, b] is stored as a_split_b; an empty list stores an empty string.
		for(int i=0, size=value.size(); i<size; i++) {
			String str = value.get(i);
			if(i == 0) {
				buf.append(str);
			}else {
				buf.append(SPLIT + str);
			}
		}
		edit.putString(key, buf.toString());
		edit.commit();
	}

	/**
	 * 获取本地保存的String数组
	 * @param key
	 * @return
	 */
	public Set<String> getStringValues(String key) {
		// A missing key reads as an empty string, which split returns as one empty element; the
		// check below turns that into an empty set. The result loses order and duplicates.
		String[] buf = sp.getString(key, "").split(SPLIT);
		Set<String> set = new HashSet<String>();
		if (buf.length == 1 && buf[0].length() == 0) {
			return set;
		}
		for(String str : buf) {
			set.add(str);
		}
		return set;
	}

	/**
	 * 获取本地保存的 long 类型的数据 ;如果不存在则返回0
	 */
	public long getLongValue(String key) {
		return sp.getLong(key, 0);
	}

	/**
	 * 保存选定的 long 类型的数据
	 */
	public void setLongValue(String key, long l) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putLong(key, l);
		edit.commit();
	}

	/**
	 * 获取本地保存的 int 类型的数据 ;如果不存在则返回0
	 */
	public int getIntValue(String key) {
		return getIntValue(key, 0);
	}

	public int getIntValue(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	/**
	 * 保存选定的 int 类型的数据
	 */
	public void setIntValue(String key, int i) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, i);
		edit.commit();
	}

	/**
	 * 保存boolean值到本地
	 * @param key
	 * @param value
	 */
	public void setBooleanValue(String key, boolean value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 *从本地读取boolean
	 *如果不存在则返回false
	 * @param key
	 * @return
	 */
	public boolean getBooleanValue(String key) {
		return sp.getBoolean(key, false);
	}

	/**
	 * 从本地读取boolean
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public boolean getBooleanValue(String key,boolean defaultValue) {
		return sp.getBoolean(key, defaultValue);
	}

	/**
	 * 记录自选股操作 <br>
	 * 增加和删除分别记录, 每次操作追加到记录末尾<br>
	 * 增加时 ： &adds=cid<br>
	 * 删除时 ： &dels=cid
	 **/
	public void setOptionalRecord(Integer cid, boolean isAdd) {
		SharedPreferences.Editor edit = sp.edit();
		// Appends to the existing record: starting empty, adding 5 then deleting 7 gives
		// &adds=5&dels=7.
		String content = getOptionalRecord() + "&" + (isAdd ? "adds" : "dels") + "=" + cid;
		edit.putString(KEY_CONFIG_OPTIONALRECORD, content);
		edit.commit();
	}
	
	/**
	 * 记录沪深交易自选股操作<br>
	 * 增加和删除分别记录, 每次操作追加到记录末尾<br>
	 * 增加时 ： &sAdds=cid<br>
	 * 删除时 ： &sDels=cid
	 */
	public void setStockRecord(String cid, boolean isAdd) {
		SharedPreferences.Editor edit = sp.edit();
		// Writes to the same key as setOptionalRecord, so both kinds of entry interleave in one
		// record and are cleared together.
		String content = getOptionalRecord() + "&" + (isAdd ? "sAdds" : "sDels") + "=" + cid;
		edit.putString(KEY_CONFIG_OPTIONALRECORD, content);
		edit.commit();
	}

	/**
	 * 记录已经阅读的消息id; 记录过长时删除最早的部分
	 * @param key 当前用户id,消息标签,不同消息用类型分的统计
	 * @param id 消息id
	 */
	public void setReadedMessage(String key, String id) {
		String defultContent = sp.getString(key, "");
		SharedPreferences.Editor edit = sp.edit();
		// Once past 210 characters, drops everything through the first comma at or after index 40;
		// with no such comma indexOf gives -1 and substring(0) keeps the whole string.
		if (defultContent.length() > 210) {
			defultContent = defultContent.substring(defultContent.indexOf(',', 5 * 8) + 1);
		}
		String content = defultContent + id + ",";
		edit.putString(key, content);
		edit.commit();
	}

	/**
	 * The leading comma lets the first id match too: "12,34," becomes ",12,34,", which contains
	 * ",12," and ",34," but not ",3,".
	 */
	public boolean getIsReadedMessage(String key, String id) {
		String defultContent = sp.getString(key, "");
		return ("," + defultContent).indexOf("," + id + ",") >= 0;
	}

	/** 清除自选股操作记录 */
	public void clearOptionalRecord() {
		SharedPreferences.Editor edit = sp.edit();
		// A null value makes SharedPreferences remove the key, so getOptionalRecord then returns
		// an empty string.
		edit.putString(KEY_CONFIG_OPTIONALRECORD, null);
		edit.commit();
	}

	/**
	 * 获取自选股操作记录<br>
	 * 如果没有操作 则返回""
	 * @see #setOptionalRecord(Integer, boolean)
	 */
	public String getOptionalRecord() {
		String result = sp.getString(KEY_CONFIG_OPTIONALRECORD, null);
		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * Stores the index under the private search-index key.
	 */
	public void saveShowBoardIndex(int index) {
		StringBuffer buf = new StringBuffer();
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(KEY_STOCKS_SEACHER_INDEX, index);
		edit.commit();
	}
}
