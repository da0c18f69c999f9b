/*
 * Publishes itself in the static instance on creation, holds a MainActivity handler for other
 * components, and answers the base class's hooks with fixed values. Before onCreate,
 * attachBaseContext loads secondary dex files from the installed APK once, guarded by
 * DexHelper.installed.
 */
package com.fenvaro.ringtoncrop;

import support.dex.DexHelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.ads.consent.DebugGeography;

import java.io.File;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class RingApplication extends AbstractApplication {  
  
	/**
	 * Assigned in onCreate, so it is null before the application has been created.
	 */
	public static RingApplication instance;
	
	/**
	 * Plain slot with a setter and getter; it stays null until setListener is called.
	 */
	public MainActivity.MainHandler listener = null;
	@Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
 
	@Override
	public DebugGeography a() {
		return DebugGeography.DEBUG_GEOGRAPHY_DISABLED;
	}

	@Override
	public String g() {
		return "";
	}

	@Override
	public int f() {
		return 1;
	}

	/**
	 * Always returns false, so every debug override in the menu and record screens stays inactive.
	 */
	public static boolean isDebug() {
		return false;
	}

	public void setListener(MainActivity.MainHandler listener) {
		this.listener = listener;
	}
	
	public MainActivity.MainHandler getListener() {
		return listener;
	}

	@Override
	public boolean b()
	{
		return false;
	}

	@Override
	public String[] d()
	{
		return new String[0];
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Skipped once the helper is installed; otherwise the APK's sourceDir and dataDir come
		// from ApplicationInfo.
		if (!DexHelper.installed ) {
			int sdkInt = Build.VERSION.SDK_INT;
			Object obj = null;
			// If getApplicationInfo throws, app stays null and the install is skipped without an
			// error.
			try {
				obj = this.getApplicationInfo();
			} catch (RuntimeException e) {
			}
			ApplicationInfo app = (ApplicationInfo) obj;
			try {
				if (app != null) {
					DexHelper.install(this, new File(app.sourceDir),
                            new File(app.dataDir),
                            "secondary-dexes", "",
                            true);
				}
			} catch (Exception e) {
				// Any install failure becomes a RuntimeException carrying the cause's message,
				// which stops application startup.
				throw new RuntimeException("MultiDex installation failed ("
						+ e.getMessage() + ").");
			}
		}
	}
}
