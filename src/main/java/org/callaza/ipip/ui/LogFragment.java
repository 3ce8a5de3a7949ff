/*
 * Lists every stored log record, one per row, each shown as its toString text. When the view is
 * created, it queries all records from LogStorage and hands them to an ArrayAdapter. The adapter
 * inflates log_list_item rows and caches a bound ViewHolder in each row's tag.
 */
package org.callaza.ipip.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.callaza.ipip.R;
import org.callaza.ipip.db.LogRecord;
import org.callaza.ipip.db.LogStorage;

public class LogFragment extends ListFragment
{
	public static LogFragment newInstance()
	{
		return new LogFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setListAdapter(new LogAdapter(LogStorage.getInstance(getActivity()).queryAll()));
	}


	private class LogAdapter extends ArrayAdapter<LogRecord>
	{
		public LogAdapter(List<LogRecord> records)
		{
			super(LogFragment.this.getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, records);
		}

		@Override
		public View getView(int position, View rowView, ViewGroup parent)
		{
			ViewHolder vh;

			// A recycled row already carries its holder in the tag, so only new rows are inflated
			// and bound.
			if (rowView == null)
			{
				rowView = View.inflate(getActivity(), R.layout.log_list_item, null);
				vh = new ViewHolder(rowView);
				rowView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) rowView.getTag();
			}

			LogRecord entry = getItem(position);
			vh.text.setText(entry.toString());

			return rowView;
		}
	}

	/**
	 * Holds the bound text view for one row, so repeated getView calls skip the view lookup.
	 */
	static class ViewHolder
	{
		@Bind(R.id.text) TextView text;

		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
