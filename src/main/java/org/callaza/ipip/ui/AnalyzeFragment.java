/*
 * Runs the Calculation on a single-thread executor from an AsyncTask. Meanwhile it publishes
 * progress steps 1 through 10, one every 300 ms, and then posts a completion event to the bus.
 */
package org.callaza.ipip.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.callaza.ipip.engine.Calculation;

public class AnalyzeFragment extends Fragment
{
	private int curProgress;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IpipApp.bus.register(this);
		// onCreate, which starts the task, is not called again for a retained fragment. Retaining
		// the instance therefore keeps a single task running across activity re-creation.
		setRetainInstance(true);
		new AnalyzeTask().execute();
	}

	@Override
	public void onDestroy()
	{
		IpipApp.bus.unregister(this);
		super.onDestroy();
	}

	public static Fragment newInstance()
	{
		return new AnalyzeFragment();
	}

	private class AnalyzeTask extends AsyncTask<Void,Integer,Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			ExecutorService pool = Executors.newSingleThreadExecutor();
			Future<Void> calculationFuture = pool.submit(new Calculation());
			pool.shutdown();

			boolean done;

			// Cycle the progress bar until the calculation finishes
			do
			{
				curProgress = 0;
				while (curProgress < 10)
				{
					sleep();
					publishProgress(curProgress + 1);
					curProgress++;
				}

				// Completion is checked only after a full cycle of ten 300 ms steps. So the screen
				// stays up at least 3 s and always ends on a full bar.
				done = calculationFuture.isDone();
			} while (!done);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			IpipApp.bus.post(new EvAnalyzeProgress(values[0]));
		}

		@Override
		protected void onPostExecute(Void ignored)
		{
			IpipApp.bus.post(new EvAnalyzeCompleted());
		}

		private void sleep()
		{
			try {Thread.sleep(300); } catch (InterruptedException e) {}
		}

	}
}
