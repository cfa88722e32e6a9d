/*
 * Test screen that, once created, starts a background task which fetches one fixed URL through
 * GetDataFromUrl.GetData and writes the response to the log. click logs the three string fields
 * through LogLarge.
 */
package com.fenvovan.lifecellpolicystatus1;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvovan.utils.GetDataFromUrl;
import com.fenvovan.utils.LogLarge;

public class Temp extends AppCompatActivity
{
	String mURL = "https://merchant.onlinelic.in/LICMerchant/Login/begin.do";
	TextView txt;
	String mResult="", mHeaders="", mRequest="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp);

		txt=(TextView) findViewById(R.id.txt);

		// execute runs onPreExecute on this (main) thread, then doInBackground on a worker thread.
		new GetAsync().execute();
	}

	public void click(View v)
	{
		LogLarge.e("HTML getResult","-"+mResult);
		LogLarge.e("HTML getHeaders","-"+mHeaders);
		LogLarge.e("HTML mRequest","-"+mRequest);
	}

	private class GetAsync extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() {
			// The StrictMode policy set here applies to the thread running onPreExecute, which is
			// the main thread, not the worker that runs doInBackground. It is set only above API
			// level 9.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String str=GetDataFromUrl.GetData(mURL);

			// Prefixing with "" logs a null response as the text "null" rather than passing null
			// to Log.e.
			Log.e("str", "" + str);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}
}
