/*
 * Base activity that forwards lifecycle steps to an AdsHelper. Post-create, pause and resume are
 * each passed on after the superclass step, so subclasses get the helper without extra code.
 */
package org.callaza.ipip.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import org.callaza.ipip.ads.AdsHelper;

public abstract class AdBannerActivity extends AppCompatActivity
{
	private final AdsHelper adHelper = new AdsHelper();

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		adHelper.onPostCreate(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		adHelper.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		adHelper.onResume();
	}
}
