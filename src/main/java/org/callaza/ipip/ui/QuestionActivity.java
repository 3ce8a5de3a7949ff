/*
 * Shows one question at a time and records the answers. The current number lives in CurrentState,
 * the text comes from the model's questions provider, and an AnswersFragment reports the chosen
 * answer through processAnswer. Each answer is stored for the current number before the number
 * advances; when it cannot advance, the activity moves on to AnalyzeActivity. A back menu item
 * steps the number down and redisplays the question.
 */
package org.callaza.ipip.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;

import org.callaza.ipip.R;
import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.engine.CurrentState;
import org.callaza.ipip.engine.Model;

public class QuestionActivity extends AdBannerActivity implements AnswerProcessor
{
	@Bind(R.id.qtext) TextView tvQtext;
	@Bind(R.id.qno) TextView tvQno;

	private static final String FRAGMENT_ANSWERS = "FRAGMENT_ANSWERS";
	private AnswersStorage answersStorage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Binding has to come before displayCurrentQuestion below, which writes to both bound text
		// views.
		ButterKnife.bind(this);

		answersStorage = AnswersStorage.getInstance(this);
		displayCurrentQuestion();

		FragmentManager fm = getSupportFragmentManager();

		// After re-creation the fragment manager already holds the answers fragment, so it is only
		// added on first creation.
		if (fm.findFragmentByTag(FRAGMENT_ANSWERS) == null)
		{
			fm.beginTransaction()
				.replace(R.id.answers, AnswersFragment.newInstance(), FRAGMENT_ANSWERS)
				.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_questions_activity, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_back: goBack(); return true;
			default: return super.onOptionsItemSelected(item);
		}
	}

	private void goBack()
	{
		// The question is redrawn only when decrementQno returns true.
		if (CurrentState.decrementQno(this)) displayCurrentQuestion();
	}

	private void displayCurrentQuestion()
	{
		int qno = getCurQno();
		tvQtext.setText(getQuestionText(qno));

		String s = getString(R.string.qno_title);
		Phrase p = Phrase.from(s);
		// The {q} placeholder in qno_title gets the current number, e.g. 5 for the fifth question.
		String text = p.put("q", qno).format().toString();

		tvQno.setText(text);
	}

	private String getQuestionText(int qno)
	{
		return Model.getInstance().getQuestionsProvider(this).getQuestion(qno);
	}

	private int getCurQno()
	{
		return CurrentState.getCurQno(this);
	}

	@Override
	public void processAnswer(int ano)
	{
		answersStorage.recordAnswer(this, getCurQno(), ano);

		// The answer is already recorded above, so the last question's answer is saved before
		// analysis starts.
		if (CurrentState.incrementQno(this)) displayCurrentQuestion();
		else doAnalyze();
	}

	private void doAnalyze()
	{
		Intent intent = new Intent(this, AnalyzeActivity.class);
		startActivity(intent);
		finish();
	}
}
