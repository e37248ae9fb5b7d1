package com.torrenia.craps;

import android.os.AsyncTask;

/**
 * Runs each callback's work in the background, then each onComplete on the main thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, Void> {
	private IAsyncCallback[] mCallbacks;

	@Override
	protected Void doInBackground(IAsyncCallback... pCallbacks) {
		// Kept so onPostExecute can call onComplete, on the main thread, on the callbacks that
		// were worked.
		mCallbacks = pCallbacks;
		for (IAsyncCallback callback : pCallbacks) {
			callback.workToDo();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void pResult) {
		for (IAsyncCallback callback : mCallbacks) {
			callback.onComplete();
		}
	}
}
