/*
 * Shows progress while answers are analysed. It adds a retained AnalyzeFragment that runs the work
 * and listens on the app bus for that fragment's progress and completion events. Each progress
 * event moves the bar to the reported value out of 10; on completion it opens ResultsActivity and
 * closes itself.
 */
package org.callaza.ipip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import org.callaza.ipip.R;

public class AnalyzeActivity extends AppCompatActivity
{
	@Bind(R.id.progress) ProgressBar pbProgress;

	private static final String ANALYZE_FRAGMENT_TAG = "ANALYZE_FRAGMENT_TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analyze);
		ButterKnife.bind(this);
		IpipApp.bus.register(this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		pbProgress.setMax(10);

		FragmentManager fm = getSupportFragmentManager();
		// The fragment is retained, so after a configuration change it is found by tag and not
		// added twice, which would start a second analysis.
		if (fm.findFragmentByTag(ANALYZE_FRAGMENT_TAG) == null)
		{
			fm.beginTransaction()
				.add(AnalyzeFragment.newInstance(), ANALYZE_FRAGMENT_TAG)
				.commit();
		}
	}

	@Override
	protected void onDestroy()
	{
		IpipApp.bus.unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onAnalyzeProgress(EvAnalyzeProgress ev)
	{
		pbProgress.setProgress(ev.getValue());
	}

	@Subscribe
	public void onAnalyzeCompleted(EvAnalyzeCompleted ev)
	{
		startActivity(new Intent(this, ResultsActivity.class));
		finish();
	}


}
