/*
 * Lazily created singleton that reads string meta-data from the application's manifest entry once,
 * when it is first built, and caches the values in fields. init must be called with a Context
 * before the first getInstance, or the constructor throws. Calling init again does not refresh
 * values already read. A missing key leaves its getter returning null.
 */
package com.dordevio.android.lib.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestHelper {

	private String mWxAppid;
	private String mWxAppSecret;
	private String mUserProtocol;
	private String mBuyKnown;
	private static ManifestHelper instance;
	/**
	 * Static so it can be stored before the instance exists; it is read only while the instance is
	 * built.
	 */
	private static Context mContext;
	private String mBackstageAppid;

	public static void init(Context context) {
		mContext = context;
	}

	private void check() {
		if (mContext == null) {
			throw new RuntimeException("ManifestHelper" +
					":You have to call init(Context) method first.");
		}
	}

	private ManifestHelper() {
		check();
		getMetadata();
	}

	/**
	 * Synchronized so that concurrent first calls build one instance and read the manifest only
	 * once.
	 */
	public static synchronized ManifestHelper getInstance() {
		if (instance == null) {
			instance = new ManifestHelper();
		}
		return instance;
	}

	private void getMetadata() {
		try {
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo appInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.applicationInfo.metaData;
			// When there is no meta-data block at all, every field stays null.
			if (metaData == null) {
				return;
			}
			mWxAppid = metaData.getString(ManifestConst.WX_APP_ID);
			mWxAppSecret = metaData.getString(ManifestConst.WX_APP_SECRET);
			mUserProtocol = metaData.getString(ManifestConst.USER_PROTOCOL_NAME);
			mBuyKnown = metaData.getString(ManifestConst.BUY_KNOWN_NAME);
			mBackstageAppid = metaData.getString(ManifestConst.BACKSTAGE_APP_ID);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public String getWxAppid() {
		return mWxAppid;
	}

	public String getWxAppSecret() {
		return mWxAppSecret;
	}

	public String getUserProtocol() {
		return mUserProtocol;
	}

	public String getBuyKnown() {
		return mBuyKnown;
	}

	public String getmBackstageAppid() {
		return mBackstageAppid;
	}

	/**
	 * Replaces the value only in this in-memory instance; the manifest is untouched.
	 */
	public void setmBackstageAppid(String mBackstageAppid) {
		this.mBackstageAppid = mBackstageAppid;
	}
}
