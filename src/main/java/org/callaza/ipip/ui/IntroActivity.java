/*
 * Start screen that shows the introduction HTML asset. Based on stored test state, it offers
 * either to continue an unfinished test or to view finished results through a two-button dialog.
 * Dialog choices come back as bus events carrying the dialog's tag, and each handler switches on
 * that tag to restart, continue or show results. Every restart path clears stored answers and sets
 * the current question to 1 before opening QuestionActivity.
 */
package org.callaza.ipip.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;

import java.io.InputStream;

import org.callaza.ipip.R;
import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.engine.CurrentState;
import org.callaza.ipip.utils.IOUtils;

public class IntroActivity extends AppCompatActivity
{
	private static final String TAG = "IntroActivity";
	private static final String TAG_PROPOSE_CONTINUE = "TAG_PROPOSE_CONTINUE";
	private static final String TAG_PROPOSE_RESULTS = "TAG_PROPOSE_RESULTS";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		IpipApp.bus.register(this);
		setupUi();
		// An unfinished test takes precedence: when it is in progress, only the continue dialog is
		// shown, even if the completed check would also hold.
		if (CurrentState.isInProgress(this))
		{
			proposeContinue();
		}
		else if (CurrentState.isCompleted(this))
		{
			proposeResults();
		}
	}

	private void setupUi()
	{
		try
		{
			WebView wv = findViewById(R.id.intro);
			InputStream is = IpipApp.getAsset("introduction.html");
			String s = IOUtils.toString(is);
			wv.getSettings().setDefaultTextEncodingName("utf-8");
			wv.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
			wv.setBackgroundColor(Color.TRANSPARENT);
			wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			IOUtils.closeQuietly(is);
		}
		catch (Exception e)
		{
			// Any failure reading or showing the intro is rethrown unchecked, so onCreate ends
			// with that exception instead of showing a blank intro.
			throw new RuntimeException(e);
		}

		FloatingActionButton fab = findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startFromFirstQuestion();
			}
		});
	}

	@Override
	protected void onDestroy() {
		IpipApp.bus.unregister(this);
		super.onDestroy();
	}

	private void proposeContinue()
	{
		Log.d(TAG, "proposeContinue");
		TwoButtonsDialog.Builder b = new TwoButtonsDialog.Builder();
		String s = getString(R.string.dlg_text_continue_or_start_again);
		Phrase p = Phrase.from(s);
		// The {qno} placeholder is filled with the stored question number, e.g. 12 when the user
		// stopped at question 12. Phrase rejects a key the pattern lacks, so the string resource
		// must contain {qno}.
		String text = p.put("qno", CurrentState.getCurQno(this)).format().toString();
		// The tag set here travels back in EvNegative and EvPositive and selects the branch in the
		// handlers below.
		b.setTitle(getString(R.string.dlg_title_contine_or_start_again))
			.setMessage(text)
			.setNegativeButton(getString(R.string.btn_text_start_again))
			.setPositiveButton(getString(R.string.btn_text_continue))
			.setTag(TAG_PROPOSE_CONTINUE)
			.show(getSupportFragmentManager());
	}

	private void proposeResults()
	{
		Log.d(TAG, "proposeResults");
		TwoButtonsDialog.Builder b = new TwoButtonsDialog.Builder();
		b.setTitle(getString(R.string.dlg_title_results_or_again))
			.setMessage(getString(R.string.dlg_text_results_or_again))
			.setNegativeButton(getString(R.string.dlg_btn_text_answer_again))
			.setPositiveButton(getString(R.string.dlg_btn_text_show_results))
			.setTag(TAG_PROPOSE_RESULTS)
			.show(getSupportFragmentManager());
	}

	private void newTest()
	{
		Log.d(TAG, "newTest");
		startFromFirstQuestion();
	}

	private void startFromFirstQuestion()
	{
		// Old answers are cleared first so that a new run never mixes with answers from a previous
		// one.
		AnswersStorage.getInstance(this).clear();
		CurrentState.setCurQno(this, 1);
		continueTest();
	}

	private void showResults()
	{
		Log.d(TAG, "showResults");
		Intent intent = new Intent(this, ResultsActivity.class);
		startActivity(intent);
		finish();
	}


	/**
	 * Restart and new test follow the same path and both end in startFromFirstQuestion.
	 */
	private void restartTest()
	{
		Log.d(TAG, "restartTest");
		newTest();
	}


	private void continueTest()
	{
		Log.d(TAG, "continueTest");

		Intent intent = new Intent(this, QuestionActivity.class);
		startActivity(intent);
		// Finishing drops the intro from the back stack, so Back from the questions does not
		// return here.
		finish();
	}

	@Subscribe
	public void onChoiceNegative(TwoButtonsDialog.EvNegative ev)
	{
		Log.d(TAG, "onChoiceNegative");
		// On the negative button both tags lead to a fresh start. Tags from other dialogs match no
		// case and are ignored.
		switch (ev.getTag())
		{
			case TAG_PROPOSE_CONTINUE: restartTest(); break;
			case TAG_PROPOSE_RESULTS: newTest(); break;
		}
	}

	@Subscribe
	public void onChoicePositive(TwoButtonsDialog.EvPositive ev)
	{
		Log.d(TAG, "onChoicePositive");
		// The positive button keeps stored progress: continue resumes at the saved question, and
		// results opens ResultsActivity.
		switch (ev.getTag())
		{
			case TAG_PROPOSE_CONTINUE: continueTest(); break;
			case TAG_PROPOSE_RESULTS: showResults(); break;
		}
	}
}
