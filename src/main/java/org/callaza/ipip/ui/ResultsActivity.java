package org.callaza.ipip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import org.callaza.ipip.R;

/**
 * Shows the results list; its menu opens the report and the calculation log.
 */
public class ResultsActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// After recreation the fragment manager restores the shown fragment itself.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, ResultsFragment.newInstance())
				.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_results_activity, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_report: showReport(); return true;
			case R.id.action_log: showLog(); return true;
			default: return super.onOptionsItemSelected(item);
		}
	}

	private void showReport()
	{
		startActivity(new Intent(this, ReportActivity.class));
	}

	private void showLog()
	{
		// On the back stack, so Back from the log returns to the results.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.container, LogFragment.newInstance())
			.addToBackStack(null)
			.commit();
	}
}
