/*
 * Sends one usage-statistics request on a background thread. doInBackground checks the MAC length,
 * rewrites the MAC into dotted groups, builds a gbn/seq/sid query string and passes it to
 * active_query. The HTTP status that active_query returns becomes the task result, which
 * onPostExecute logs. 201 is returned when the MAC is rejected or the request fails.
 */
package com.priralio.softtouchremocon.stat;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class stat_process  extends AsyncTask<Object, Object, Integer>
{
	private Context m_context;
	private final String STAT_URL = "http://metrics.example";
	private final String STAT_CALL_URL = "/stat.tiff";
	private String m_wifi_mac = "";
	private String m_query_param = "";
	
	public stat_process(Context context, String wifi_mac)
	{
		super();
		m_context = context;
		m_wifi_mac = wifi_mac;
	}

	@Override
	protected void onPreExecute() {
	super.onPreExecute();
	}

	
	@Override
	protected Integer doInBackground(Object... params) 
	{
		int sts_response = 201;
		StringBuilder strbuilder = new StringBuilder();
		String strurl = STAT_URL + STAT_CALL_URL;
		int gbn = 24;
		String seq = "remote_tvg";
		
		Log.e("say", "info. mac ( "+m_wifi_mac+" )length( "+m_wifi_mac.length()+" ).");
		
		// A 17-character MAC such as aa:bb:cc:dd:ee:ff is expected. Any other length returns 201
		// without sending a request.
		if (m_wifi_mac == null || m_wifi_mac.length() != 17) // mac 정보 없음.
			return sts_response;
		
			String conv_wifi_mac = m_wifi_mac.replace(":", "");
			// Example: aa:bb:cc:dd:ee:ff becomes aabbccddeeff after the colons are removed, then
			// aabb.ccdd.eeff. The substring indices need 12 characters to remain.
			conv_wifi_mac = conv_wifi_mac.substring(0,4) + "." + conv_wifi_mac.substring(4,8) + "." + conv_wifi_mac.substring(8,12);
			Log.e("say", "info. convert mac ( "+conv_wifi_mac+" )length( "+conv_wifi_mac.length()+" ).");
			
			// 전송 값 생성.
			strbuilder.append("?");
			strbuilder.append("gbn=" + gbn + "&");
			strbuilder.append("seq=" + seq + "&");
			strbuilder.append("sid=" + conv_wifi_mac);
			// Gives ?gbn=24&seq=remote_tvg&sid=aabb.ccdd.eeff, which is appended unencoded to the
			// URL.
			m_query_param = strbuilder.toString();
			
			Log.i("say", "stat url = " + strurl);
			Log.i("say", "stat param = " + m_query_param);
			
			sts_response = active_query(strurl, m_query_param);
		
		return sts_response;
	}
	
	@Override
	protected void onPostExecute(Integer result)
	{
	Log.e("say", "info. stat response code( "+ result +" ).");
	}	
	
	/**
	 * Issues a default GET to the base URL plus the query, with a 5-second connect timeout and no
	 * caching, and returns the response code. 201 is returned if the URL is malformed or I/O fails
	 * before a code is read.
	 */
	private int active_query(String strSnsBaseUrl, String strParam)
	{
		
		// 서버 접속 수행
		HttpURLConnection httpConn =null;
		int nRetCode = 201;

		try
		{
			String strUrl = strSnsBaseUrl + strParam;
			Log.i("say", String.format( "STAT get request url [ %s ] param [ %s ] ", strUrl, strParam));
				
			URL urlSns = new URL(strUrl);
			httpConn = (HttpURLConnection) urlSns.openConnection();
			if(httpConn == null)
			{
				Log.e("say", "http connection fail [ "+ urlSns.toString() + " ]");
				return nRetCode;
			}
			httpConn.setConnectTimeout(5000);
			httpConn.setUseCaches(false);
			nRetCode = httpConn.getResponseCode();


			int contentLen = httpConn.getContentLength();
			Log.i("say", "contents length [ " +contentLen+ "]");

			Log.i("say", "STAT response code [ "+ Integer.toString(nRetCode)+" ]");
		}
		catch (MalformedURLException e)
		{
		Log.e("say", "http is failed with MalformedURLException"+e.toString());
		
		}
		catch (IOException e)
		{
		Log.e("say", "http is failed with IoException"+e.toString());
		
		}
		finally
		{
		if (httpConn != null)
		{
		try
		{
		httpConn.disconnect();
		}
		catch (Exception es)
		{}

		}
		}
		return nRetCode;
	}
	
	
	
}
