/*
 * Routes every GET and POST through one AsyncHttpClient held in a static field, so all requests
 * share its configuration and run asynchronously, with results going to the supplied handler. The
 * overloads differ only in handler or parameter types, and each forwards straight to the matching
 * client call.
 */
package cn.ellarex.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class EcookHttpClient {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url,responseHandler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}
	
	public static void get(String url, JsonHttpResponseHandler responseHanler) {
		client.get(url, responseHanler);
	}

	public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		client.get(url, params, responseHandler);
	}


	public static void get(String url, BinaryHttpResponseHandler responseHanler) {
		client.get(url, responseHanler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(url, params, responseHandler);
	}
	
	/**
	 * Exposes the shared instance, so a setting changed on it affects every later request sent
	 * through this class.
	 */
	public static AsyncHttpClient getClient() {
		return client;
	}
}
