/*
 * Application class that stores its instance in a static field during onCreate. That field lets
 * static helpers reach the application context, string resources and assets. The class also owns
 * the process-wide Otto bus that the activities and fragments register with.
 */
package org.callaza.ipip.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.squareup.otto.Bus;

import java.io.IOException;
import java.io.InputStream;

import org.callaza.ipip.utils.IOUtils;

public class IpipApp extends Application
{
	private static IpipApp instance;

	public static final Bus bus = new Bus();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public static Context context()
	{
		return instance.getApplicationContext();
	}

	public static String string(int resId)
	{
		return context().getString(resId);
	}

	public static String assetToString(String fname)
	{
		try
		{
			InputStream is = instance.getAssets().open(fname);
			String s = IOUtils.toString(is);
			IOUtils.closeQuietly(is);
			return s;
		}
		catch (Exception x)
		{
			throw new RuntimeException(x);
		}
	}

	public static InputStream getAsset(String fname)
	{
		Log.e("IPIP", "getAsset from " + fname);
		// An asset that cannot be opened becomes an IllegalArgumentException carrying the file
		// name.
		try {return instance.getAssets().open(fname);} catch (IOException e) {throw new IllegalArgumentException(fname);}
	}
}
