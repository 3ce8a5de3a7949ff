/*
 * Shows the finished report and lets the user share it. On creation it takes the report HTML from
 * the model's domains provider and loads it into a transparent WebView as UTF-8. The same string
 * is kept for the share action. AppBrainHelper is called on creation and again after the normal
 * back handling.
 */
package org.callaza.ipip.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.callaza.ipip.R;
import org.callaza.ipip.ads.AppBrainHelper;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.share.Sharer;

public class ReportActivity extends AppCompatActivity
{
	/**
	 * The HTML shown in the WebView; doShare sends this exact string, so what is shared matches
	 * what is displayed.
	 */
	private String report;

	@Bind(R.id.report) WebView wvReport;
	@Bind(R.id.toolbar) Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		AppBrainHelper.onCreate(this);
		ButterKnife.bind(this);

		// toolbar is set only by ButterKnife.bind above; before that call the field is null.
		setSupportActionBar(toolbar);

		report = Model.getInstance().getDomainsProvider(this).getReport();

		wvReport.getSettings().setDefaultTextEncodingName("utf-8");
		wvReport.loadDataWithBaseURL(null, report, "text/html", "utf-8", null);
		wvReport.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AppBrainHelper.onBackPressed(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_report_activity, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_share: doShare(); return true;
			default: return super.onOptionsItemSelected(item);
		}
	}

	private void doShare()
	{
		Sharer.share(this, report);
	}
}
