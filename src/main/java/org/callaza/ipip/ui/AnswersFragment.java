/*
 * Rebuilds its rows from the model's answers provider each time its view is created, numbering
 * answers from 1 up to the provider's size. Taps are passed to the host activity, which must
 * implement AnswerProcessor.
 */
package org.callaza.ipip.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.callaza.ipip.engine.AnswersProvider;
import org.callaza.ipip.engine.Model;

/**
 * Lists the possible answers. A tap hands the answer's 1-based number to the activity's
 * AnswerProcessor.
 */
public class AnswersFragment extends ListFragment
{
	public static Fragment newInstance()
	{
		return new AnswersFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		AnswersProvider ap = Model.getInstance().getAnswersProvider(getActivity());
		List<String> answers = new ArrayList<>();
		// Numbers run from 1 to size inclusive, so list position 0 holds answer 1.
		for (int ano = 1; ano <= ap.size(); ano++)
		{
			answers.add(ap.getAnswer(ano));
		}
		setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, answers));
	}

	/**
	 * Position p maps to answer p + 1; for example, the third row (position 2) sends answer 3. A
	 * host that does not implement AnswerProcessor fails with a ClassCastException.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		((AnswerProcessor) getActivity()).processAnswer(position + 1);
	}
}
