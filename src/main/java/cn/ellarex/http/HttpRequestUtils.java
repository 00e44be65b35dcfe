/*
 * Wraps one shared static AsyncHttpClient for the app's server calls. Each helper may refuse the
 * call when no user is logged in. It then refreshes the client's auth and Tag headers through
 * dealHeader, reloads the device fields through initParam, adds the common device, machine,
 * version, terminal and appid fields through sameParams, and sends the request to the address
 * ServerSetting.route gives for the url. Headers, timeout, user agent, cookie store and SSL
 * factory are set on the shared client, so they stay for later requests until changed or until
 * initClient replaces the client. sameParams reads device and machine, so initParam has to run
 * first.
 */
package cn.ellarex.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.ellarex.MyApplication;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.util.GetDeviceId;
import cn.ellarex.util.GetPackageName;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;
import cn.ellarex.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.Map;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;

public class HttpRequestUtils {
	/**
	 * Shared by every helper, so headers and settings added to it carry over from one call to the
	 * next.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
	/**
	 * The device fields are refreshed by initParam before each request. version is set there, but
	 * sameParams sends its own fixed version string.
	 */
	static String machine;
	static String version;
	private static String device;
	/**
	 * Application context, taken once when the class loads and used for preferences, the local
	 * user lookup and the package name.
	 */
	private static Context context = MyApplication.getInstance();

	/**
	 * Replaces the shared client and drops the headers, user agent, cookie store and SSL factory
	 * set on the old one.
	 */
	public static void initClient() {
		client = new AsyncHttpClient();
	}

	public static void get(String url, AsyncHttpResponseHandler handler) {
		// Recipe calls go out only when a local user row is found; otherwise the method returns
		// and the handler is never called.
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		dealHeader(url);
		initParam();
		RequestParams params = new RequestParams();
		sameParams(params);
		client.get(ServerSetting.route(url), params, handler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		dealHeader(url);
		initParam();
		// With null params nothing is added and the request goes out without query fields.
		if (params != null) {
			sameParams(params);
		}
		client.get(ServerSetting.route(url), params, handler);
	}

	public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// This variant checks the UserManager login flag instead of the local user row, and it
		// also gates the usr and usermall prefixes.
		if ((url.startsWith("http://api.cookbook.example/recipe/") || url.startsWith("http://api.cookbook.example/usr/")
				|| url.startsWith("http://api.cookbook.example/usermall/")) && !UserManager.getInstance().isLogin()) {
			return;
		}

		dealHeader(url);
		initParam();
		// A null params is replaced, so the common fields are always sent.
		if (params == null) {
			params = new RequestParams();
		}
		sameParams(params);
		// Passing the context ties the request to it, so cancel(context) can stop it.
		client.get(context, ServerSetting.route(url), params, handler);
	}

	public static void getAd(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		// Any exception in this method is caught and dropped, so the handler gets no failure
		// callback.
		try {
			SharedPreferences mUserAgent = context.getSharedPreferences("UserAgent", Context.MODE_PRIVATE);
			// 拿出自己存入的useragent，没有为空
			String mUserAgentStr = mUserAgent.getString("useragent", "");

			if (url.startsWith("http://api.cookbook.example/recipe/")) {
				UsersPo usersPo = new GetUser(context).selectUserFromPhone();
				if (usersPo == null) {
					return;
				}
			}

			dealHeader(url);
			initParam();
			if (params != null) {
				sameParams(params);
			}
			if (mUserAgentStr != null) {
				// The user agent and the new empty cookie store are set on the shared client, so
				// they also apply to later requests made by other helpers.
				client.setUserAgent(mUserAgentStr);
			}
			client.setCookieStore(new BasicCookieStore());
			client.get(ServerSetting.route(url), params, handler);
		} catch (Exception e) {

		}
	}

	public static void post(String url, AsyncHttpResponseHandler handler) {
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		// initParam runs before dealHeader here; the order does not matter because dealHeader
		// reads the device id itself rather than the machine field.
		initParam();
		dealHeader(url);
		RequestParams params = new RequestParams();
		sameParams(params);
		client.post(ServerSetting.route(url), params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		dealHeader(url);
		initParam();
		if (params != null) {
			sameParams(params);
			// Overwrites the version that sameParams just put, so this overload sends 16.5.0
			// instead of 15.0.2.
			params.put("version", "16.5.0");
		}
		client.post(ServerSetting.route(url), params, handler);
	}

	public static void postHome(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		dealHeader(url);
		initParam();
		// params must not be null here; unlike sameParams, this adds no version field.
		params.put("device", device);
		params.put("machine", machine);
		params.put("terminal", "2");
		params.put("appid", context.getPackageName());
		client.post(ServerSetting.route(url), params, handler);
	}

	/**
	 * Same as postHome but without the recipe login check.
	 */
	public static void postCollecationMore(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		dealHeader(url);
		initParam();
		params.put("device", device);
		params.put("machine", machine);
		params.put("terminal", "2");
		params.put("appid", context.getPackageName());
		client.post(ServerSetting.route(url), params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler, Boolean isPublic) {
		if (url.startsWith("http://api.cookbook.example/recipe/")) {
			UsersPo usersPo = new GetUser(context).selectUserFromPhone();
			if (usersPo == null) {
				return;
			}
		}
		dealHeader(url);
		// isPublic is unboxed, so it must not be null; the flag does not change what
		// initParam(boolean) sets.
		initParam(isPublic.booleanValue());
		sameParams(params);
		client.post(ServerSetting.route(url), params, handler);
	}

	public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		if (url.startsWith("http://api.cookbook.example/recipe/") || url.startsWith("http://api.cookbook.example/usr/")) {
			if (!UserManager.getInstance().isLogin()) {
				return;
			}
		}
		dealHeader(url);
		initParam();
		if (params == null) {
			params = new RequestParams();
		}

		// getRecipeRelatedList requests go out without the common fields.
		if(!url.contains("getRecipeRelatedList.shtml")){
			sameParams(params);
		}
		client.post(context, ServerSetting.route(url), params, handler);
	}

	public static void post(Context context, String url, String params, AsyncHttpResponseHandler handler) {
		try {
			// Sends params as a raw JSON body without refreshing headers or adding the common
			// fields, so it carries whatever headers earlier calls left on the client.
			client.post(context, ServerSetting.route(url), new StringEntity(params, "UTF-8"), "application/json", handler);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An unsupported encoding is reported to the handler as a failure with null headers
			// and body.
			handler.onFailure(null, null);
		}
	}

	public static void post(Context context, String url, Map<String, String> params, AsyncHttpResponseHandler handler) {
		try {
			dealHeader(url);
			initParam();
			if (params != null) {
				// The common fields are written into the caller's map before Gson serializes it; a
				// null map serializes as the JSON literal null.
				sameParams(params);
			}
			Gson gson = new Gson();
			String jsonStr = gson.toJson(params);
			client.post(context, ServerSetting.route(url), new StringEntity(jsonStr, "UTF-8"), "application/json", handler);
		} catch (Exception e) {
			e.printStackTrace();
			handler.onFailure(null, null);
		}
	}

	/**
	 * machine comes from GetDeviceId and device from the build model.
	 */
	private static void initParam() {
		machine = GetDeviceId.getId();
		version = new GetPackageName().getVersionName();
		Log.e("llllll", "version===" + version);
		device = android.os.Build.MODEL;
	}

	/**
	 * Same as initParam() without the log line; the flag is not read.
	 */
	private static void initParam(boolean ispublic) {
		machine = GetDeviceId.getId();
		version = new GetPackageName().getVersionName();
		device = android.os.Build.MODEL;
	}

	/**
	 * Sets Authorization and Tag headers and an 8000 ms timeout on the shared client before a
	 * request.
	 */
	private static void dealHeader(String url) {
		addHttps();
		String session = sharedPreferencesUtil.getSession();
		int loginType = sharedPreferencesUtil.getLoginType(context);
		// An exception anywhere in this block, such as no local user for a password login, skips
		// the Tag header and the timeout for this call.
		try {
			// public endpoints are sent without credentials
			if (!url.contains("/public/") && !url.contains("/pub/")) {
				if (!TextUtils.isEmpty(session)) {
					// The stored session is Base64-encoded without line breaks and sent as a
					// SESSION credential.
					String encodingSession = "SESSION " + Base64.encodeToString(session.getBytes(), Base64.NO_WRAP);
					client.addHeader("Authorization", encodingSession);
				} else if (loginType == sharedPreferencesUtil.PASSWORD || loginType == sharedPreferencesUtil.PHONE) {
					UsersPo usersPo = new GetUser(context).selectUserFromPhone();
					String usernamePass = usersPo.getUsername() + ":" + usersPo.getPassword();
					byte[] bytes = usernamePass.getBytes("utf-8");
					String authorizationPo =
							"Basic " + new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes), "utf-8");
					client.addHeader("Authorization", authorizationPo);
				}
			}
			// Recomputed per request from the current time.
			String tag = getTag();
			client.addHeader("Tag", tag);
			client.setTimeout(8 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 这里是支持https访问的
	 */
	public static void addHttps() {
		// Builds an empty key store, wraps it in SSLSocketFactoryEx with browser-compatible host
		// name checking and installs that factory on the shared client. dealHeader calls this
		// before every request. On failure the error is printed and the client keeps its previous
		// factory.
		KeyStore trustStore;
		try {
			trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			registry.register(new Scheme("https", sf, 8443));
			client.setSSLSocketFactory(sf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cancel(Context context) {
		try {
			// Cancels requests started with this context; true lets running ones be interrupted.
			client.cancelRequests(context, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the common fields, replacing keys already present. device and machine come from the
	 * last initParam call.
	 */
	public static void sameParams(RequestParams params) {
		if (params == null) {
			return;
		}
		params.put("device", device);
		params.put("machine", machine);
		params.put("version", "15.0.2");
		params.put("terminal", "2");
		params.put("appid", context.getPackageName());
	}

	/**
	 * Map form of the above; it changes the caller's map in place.
	 */
	public static void sameParams(Map<String, String> params) {
		if (params == null) {
			return;
		}
		params.put("device", device);
		params.put("machine", machine);
		params.put("version", "15.0.2");
		params.put("terminal", "2");
		params.put("appid", context.getPackageName());
	}

	public static String getTag() {
		long newTime = System.currentTimeMillis();//获取到的为格林尼治标准时间
		// MD5 code of cookbook.example, the device id and the millisecond time, then a dot and
		// that time; at time 1000 the result is the MD5 code followed by .1000.
		return Utils.getMD5Code("cookbook.example" + GetDeviceId.getId() + newTime) + "." + newTime;
	}
}
