/*
 * Client for the kitchen server's form-style HTTP endpoints, plus a small view helper for author
 * badge icons. Most request methods fill a sorted parameter map and hand it to an openConn method.
 * They read only the first line of the response and fall back to "", null or a null Result when
 * anything throws. The openConn methods add device and app fields, open the connection through
 * addHttps, set Authorization through addHttpHeader and a time-based Tag through getTag, then POST
 * the URL-encoded form. A 401 or 403 reply clears the stored login locally, broadcasts
 * "Exit_login", and starts background threads that reset the push token and unbind the machine.
 */
package cn.ellarex.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.bean.Result;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.thread.FeedbackThread;
import cn.ellarex.util.GetDeviceId;
import cn.ellarex.util.GetPackageName;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.Utils;
import cn.ellarex.util.UserManager;

import com.ecook.mcabtest.support.utils.MachineManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class Api {

	public static final String ECOOK = "https://api.kitchen.example";
	public static final String AECOOK = "http://203.0.113.10";
	/**
	 * Application context taken when the instance is built. The openConn methods use it, not the
	 * caller's context, for the login gate, the package name and the logout work.
	 */
	private Context context = MyApplication.getInstance();
	public static final String MALL_ECOOK="https://api.kitchen.example";
	private static final String FEEDBACK = ECOOK
			+ "/public/setFeedback.shtml";
	private static final String UPDATEUSERPROFILE = ECOOK
			+ "/kitchen/updateUserProfile.shtml";
	private static final String GETUSERINFORMATION = MALL_ECOOK
			+ "/kitchen/getUserInformation.shtml";
	/**
	 * Device id and version name are read once per instance and then sent with every form from
	 * openConnWithActivity and openConnWithOutActivity.
	 */
	String machine = GetDeviceId.getId();
	GetPackageName getPackageName = new GetPackageName();
	String version = getPackageName.getVersionName();

	/**
	 * 函数名：添加收藏
	 * 
	 * @param cid
	 * @param sortid
	 * @param context
	 * @return
	 */
	public String addCollection(String cid, String sortid, Context context) {
		try {
			// The TreeMap keeps keys sorted, so the form is written in alphabetical key order.
			// openConnWithActivity adds its device fields to this same map.
			TreeMap<String, String> paramMap = new TreeMap<String, String>();
			paramMap.put("cid", cid);
			paramMap.put("sortid", sortid);
			InputStream in = openConnWithActivity(paramMap, MALL_ECOOK
					+ "/kitchen/addCollection.shtml", context);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			// Only the first response line is read. With no stored user, this /kitchen/ URL makes
			// openConnWithActivity return null, the reader constructor then throws, and the catch
			// returns "".
			String result = br.readLine();
			br.close();
			in.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 函数名：删除收藏
	 * 
	 * @param cid
	 * @param context
	 * @return
	 */
	public String deleteCollection(String cid, Context context) {
		try {
			TreeMap<String, String> paramMap = new TreeMap<String, String>();
			paramMap.put("cid", cid);
			InputStream in = openConnWithActivity(paramMap, MALL_ECOOK
					+ "/kitchen/deleteCollection.shtml", context);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			br.close();
			in.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 函数名：获取用户信息
	 * 
	 * @return
	 */
	public String getUserInformation(Context context) {
		try {
			// The URL-only overload goes through openConnWithActivity2, so this request also
			// carries machineId and the fixed version value.
			InputStream in = openConnWithActivity(GETUSERINFORMATION, context);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			br.close();
			in.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 函数名：编辑用户信息
	 * 
	 * @param usersPo
	 * @param activity
	 * @return
	 */
	public String updateUserProfile(UsersPo usersPo, Activity activity) {
		try {
			TreeMap<String, String> paramMap = new TreeMap<String, String>();
			paramMap.put("pic", usersPo.getPic());
			paramMap.put("title", usersPo.getTitle());
			// Every value is turned into text for the form. A null field reaches the encoder
			// through String.valueOf and is sent as the four letters null.
			paramMap.put("sex", usersPo.getSex() + "");
			paramMap.put("region", usersPo.getRegion());
			paramMap.put("profile", usersPo.getProfile());
			Log.i("用户信息：", "pic=" + usersPo.getPic() + "title="
					+ usersPo.getTitle() + "sex =" + usersPo.getSex()
					+ "region =" + usersPo.getRegion() + "profile"
					+ usersPo.getProfile());
			InputStream in = openConnWithActivity(paramMap, UPDATEUSERPROFILE,
					activity);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			Log.i("用户信息返回结果:", result);
			br.close();
			in.close();
			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param name
	 * @param inputStream
	 * @param path
	 * @return
	 */
	public String uploadFile(String name, InputStream inputStream, String path,
			Activity activity) {
		try {

			// Unlike the openConn methods, this path has no login gate and adds no device fields.
			// The URL is still routed through addHttps and given the Authorization header.
			URL url = new URL(path);
			HttpURLConnection con = addHttpHeader(addHttps(url), activity);
			con.setRequestProperty("accept", "*/*");
			con.setRequestProperty("connection", "Keep-Alive");
			con.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			con.setDoOutput(true); // 允许输出
			con.setDoInput(true); // 允许输入
			con.setUseCaches(false); // 不使用Cache
			con.setRequestMethod("POST"); // 使用POST方法
			con.setRequestProperty("Charset", "UTF-8"); // 设置编码
			// The body is a single part named file: a "--******" delimiter line, a
			// Content-Disposition line, a blank line, the raw bytes, CRLF, and finally the closing
			// delimiter "--******--".
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + "******");
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(("--" + "******" + "\r\n"));
			ds.writeBytes("Content-Disposition: form-data; name=\"file\"; "
					+ "filename=\"" + name + "\"\r\n");

			ds.writeBytes("\r\n");

			// The file is copied in 8192-byte chunks until read returns -1. The caller's stream is
			// closed here once the copy succeeds.
			byte[] buffer = new byte[8192]; // 8k
			int count2 = 0;
			while ((count2 = inputStream.read(buffer)) != -1) {
				ds.write(buffer, 0, count2);
			}

			inputStream.close();
			ds.writeBytes("\r\n");
			ds.writeBytes("--" + "******" + "--" + "\r\n");
			ds.flush();
			InputStream is = con.getInputStream();
			InputStreamReader isr = new InputStreamReader(is, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			ds.flush();
			String result = br.readLine();
			// The first response line must be a JSON object with a "count" key. If the key is
			// missing, getString throws and the method takes the error path below.
			JSONObject json = new JSONObject(result);
			String count = json.getString("count");
			ds.close();
			is.close();
			return count;
		} catch (Exception e) {
			// The report holds the exception text followed by every stack frame, joined with no
			// separator. It goes to FeedbackThread before null is returned.
			String err = e.toString();
			for (StackTraceElement s : e.getStackTrace()) {
				err += s.toString();
			}
			FeedbackThread feedbackThread = new FeedbackThread(err, "");
			feedbackThread.run();
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 函数名：经验反馈
	 * 
	 * @param feedback
	 * @param email
	 */
	public void setFeedback(String feedback, String email) {
		// The URL is under /public/, so no logged-in user is needed. openConnWithOutActivity adds
		// no Authorization header, and the returned stream is never read.
		TreeMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("feedback", feedback);
		paramMap.put("email", email);
		paramMap.put("type", "1");
		openConnWithOutActivity(paramMap, FEEDBACK);
	}

	/**
	 * 函数名：验证设备是否已解绑
	 * 
	 * @param context
	 * @return
	 */

	public String checkMachineByUser(Context context) {
		String CHECKMACHINEBYUSER = MALL_ECOOK
				+ "/kitchen/checkMachineByUser.shtml";
		// Unlike the neighbouring calls, this one returns null rather than "" when the request or
		// the read fails.
		String re = null;
		try {

			InputStream in = openConnWithActivity(CHECKMACHINEBYUSER, context);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			br.close();
			in.close();
			re = result;
			return re;
		} catch (Exception e) {
			e.printStackTrace();
			return re;
		}
	}

	/**
	 * 函数名： 解绑设备
	 * 
	 * @param pushUser
	 * @param context
	 * @return
	 */
	public String clearPushDevice(String pushUser, Context context) {
		// The pushUser value is posted as given. The no-argument clearPushDevice passes a JSON
		// text with an empty token.
		String CLEARPUSHDEVICE = Api.MALL_ECOOK+"/kitchen/clearPushDevice.shtml";
		try {
			TreeMap<String, String> paramMap = new TreeMap<String, String>();
			paramMap.put("pushUser", pushUser);
			InputStream in = openConnWithActivity(paramMap, CLEARPUSHDEVICE,
					context);
			// 获得结果并转化成字符串
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			br.close();
			in.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 函数名：连接网络(带解绑)
	 * 
	 * @param context
	 * @return
	 */
	public Result unbundlingMachine(Context context) {
		try {
			InputStream in = openConnWithActivity(ECOOK
					+ "/public/clearPushMessage.shtml", context);
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String result = br.readLine();
			br.close();
			in.close();
			// The first line is parsed by JsonToObject. Any failure, including a null stream, ends
			// in the null return after the catch.
			return JsonToObject.jsonToNewResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 函数名：连接网络(https有参数)
	 * 
	 * @param paramMap
	 * @param url
	 * @param context
	 * @return
	 */
	public InputStream openConnWithActivity(TreeMap<String, String> paramMap,
			String url, Context context) {
		// MALL_ECOOK equals ECOOK, so every /kitchen/ endpoint in this class returns null without
		// touching the network when GetUser finds no stored user.
		if (url.startsWith(ECOOK + "/kitchen/")
				&& new GetUser(this.context).selectUserFromPhone() == null) {
			return null;
		}
		InputStream in = null;
		HttpURLConnection con = null;
		try {
			// These puts write into the caller's map, so any caller keys with these names are
			// overwritten.
			paramMap.put("machine", machine);// 设备ID
			paramMap.put("version", version);// 版本号
			paramMap.put("device", android.os.Build.MODEL);// 设备型号
			paramMap.put("terminal", "2");// 客户端
			paramMap.put("appid", this.context.getPackageName());// 包名
			URL url0 = new URL(url);
			con = addHttps(url0);
			// Connecting may take up to 6 seconds and each read up to 13 seconds before a timeout
			// exception sends control to the catch.
			con.setConnectTimeout(6000);
			con.setReadTimeout(13000);
			// The header is added after addHttps. If addHttps returned null, the next call throws,
			// the catch's getResponseCode also throws, and the method quietly returns null.
			con = addHttpHeader(con, context);
			con.setRequestProperty("accept", "*/*");
			con.setRequestProperty("connection", "Keep-Alive");
			con.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			con.setRequestProperty("Tag", getTag());
			con.setDoOutput(true); // 允许输出
			con.setDoInput(true); // 允许输入
			PrintWriter out = new PrintWriter(new OutputStreamWriter(
					con.getOutputStream(), "utf-8"));
			Set<String> keySet = paramMap.keySet();
			String params = "";
			Iterator<String> it = keySet.iterator();
			while (it.hasNext()) {
				String key = it.next();
				// For addCollection with cid 12 and sortid 3, the body starts
				// "appid=...&cid=12&device=..." and continues through machine, sortid, terminal
				// and version in sorted order.
				params = params + key + "=" + URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8") + "&";
			}
			// The substring drops the trailing '&'. The map is never empty here because five keys
			// were just added.
			out.print(params.substring(0, params.length() - 1));
			out.flush();
			// getResponseCode sends the request and reads the status. getInputStream then throws
			// for a status of 400 or above, which sends a 401 or 403 into the logout branch.
			con.getResponseCode(); // 确定请求了
			in = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// A 401 or 403 clears the push token in the background, deletes every stored user
				// row, marks the login type QUIT and blanks the session and user id. It then logs
				// out UserManager, broadcasts "Exit_login", resets HttpRequestUtils' client and
				// unbinds the machine on another thread. Any other status only returns null.
				int responseCode = con.getResponseCode();
				if (responseCode == 401 || responseCode == 403) {
					// 解绑定,使被踢的token下线
					clearPushDevice();
					UserDbAdapter userAdapter = new UserDbAdapter(this.context);
					userAdapter.open();
					userAdapter.deleteAll();
					userAdapter.close();
					// 清除个人信息
					SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
					preferencesUtil.saveLoginType(this.context,
							preferencesUtil.QUIT);
					preferencesUtil.saveSession("");
					preferencesUtil.saveUserid(this.context, "");
					UserManager.getInstance().logout();

					Intent intent = new Intent("Exit_login");
					this.context.sendBroadcast(intent);
					HttpRequestUtils.initClient();
					unbundlingMachine();
				}
			} catch (Exception e1) {

			}

		}
		return in;
	}
	/**
	 * 函数名：连接网络（https有参数）新接口
	 * @param paramMap
	 * @param url
	 * @param context
	 * @return
	 */
	
	public InputStream openConnWithActivity2(TreeMap<String, String> paramMap,
			String url, Context context) {
		if (url.startsWith(ECOOK + "/kitchen/")
				&& new GetUser(this.context).selectUserFromPhone() == null) {
			return null;
		}
		InputStream in = null;
		HttpURLConnection con = null;
		try {
			// This variant also sends machineId from MachineManager, and it sends a fixed version
			// string instead of the version field. Everything else matches openConnWithActivity.
			String machineId=String.valueOf(MachineManager.instance().getMachine(MyApplication.getContext()));
			paramMap.put("machine", machine);// 默认
			paramMap.put("version", "13.5");// 版本号
			paramMap.put("device", android.os.Build.MODEL);// 默认
			paramMap.put("terminal", "2");// 客户端
			paramMap.put("appid", this.context.getPackageName());// 包名
			paramMap.put("machineId", machineId);
			URL url0 = new URL(url);
			con = addHttps(url0);
			con.setConnectTimeout(6000);
			con.setReadTimeout(13000);
			con = addHttpHeader(con, context);
			con.setRequestProperty("accept", "*/*");
			con.setRequestProperty("connection", "Keep-Alive");
			con.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			con.setRequestProperty("Tag", getTag());
			con.setDoOutput(true); // 允许输出
			con.setDoInput(true); // 允许输入
			PrintWriter out = new PrintWriter(new OutputStreamWriter(
					con.getOutputStream(), "utf-8"));
			Set<String> keySet = paramMap.keySet();
			String params = "";
			Iterator<String> it = keySet.iterator();
			while (it.hasNext()) {
				String key = it.next();
				params = params + key + "=" + URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8") + "&";
			}
			out.print(params.substring(0, params.length() - 1));
			out.flush();
			con.getResponseCode(); // 确定请求了
			in = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				int responseCode = con.getResponseCode();
				if (responseCode == 401 || responseCode == 403) {
					// 解绑定,使被踢的token下线
					clearPushDevice();
					UserDbAdapter userAdapter = new UserDbAdapter(this.context);
					userAdapter.open();
					userAdapter.deleteAll();
					userAdapter.close();
					// 清除个人信息
					SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
					preferencesUtil.saveLoginType(this.context,
							preferencesUtil.QUIT);
					preferencesUtil.saveSession("");
					preferencesUtil.saveUserid(this.context, "");
					UserManager.getInstance().logout();

					Intent intent = new Intent("Exit_login");
					this.context.sendBroadcast(intent);
					HttpRequestUtils.initClient();
					unbundlingMachine();
				}
			} catch (Exception e1) {

			}

		}
		return in;
	}
	public InputStream openConnWithActivity(String url,
			Context context) {
		// A fresh map is passed, so a URL-only request carries just the device fields from
		// openConnWithActivity2.
		return openConnWithActivity2(new TreeMap<String, String>(), url, context);
	}

	/**
	 * 函数名：有参
	 * 
	 * @param paramMap
	 * @param url
	 * @return
	 */
	public InputStream openConnWithOutActivity(TreeMap<String, String> paramMap,
			String url) {
		// Same flow as openConnWithActivity but without addHttpHeader, so no Authorization header
		// is sent. It uses the application context throughout.
		if (url.startsWith(ECOOK + "/kitchen/")
				&& new GetUser(context).selectUserFromPhone() == null) {
			return null;
		}
		InputStream in = null;
		HttpURLConnection con = null;
		try {
			paramMap.put("machine", machine);
			paramMap.put("version", version);
			paramMap.put("device", android.os.Build.MODEL);
			paramMap.put("terminal", "2");// 客户端
			paramMap.put("appid", context.getPackageName());// 包名
			URL url0 = new URL(url);
			con = addHttps(url0);
			con.setConnectTimeout(6000);
			con.setReadTimeout(13000);
			con.setRequestProperty("accept", "*/*");
			con.setRequestProperty("connection", "Keep-Alive");
			con.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			con.setRequestProperty("Tag", getTag());
			con.setDoOutput(true); // 允许输出
			con.setDoInput(true); // 允许输入
			OutputStream out = con.getOutputStream();
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, "utf-8"));
			Set<String> keySet = paramMap.keySet();
			String params = "";
			Iterator<String> it = keySet.iterator();
			while (it.hasNext()) {
				String key = it.next();
				params = params + key + "=" + URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8") + "&";
			}
			pw.print(params.substring(0, params.length() - 1));
			pw.flush();
			con.getResponseCode(); // 确定请求了
			in = con.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				int responseCode = con.getResponseCode();
				if (responseCode == 401 || responseCode == 403) {
					// 解绑定
					clearPushDevice();
					// 清除个人信息
					UserDbAdapter userAdapter = new UserDbAdapter(context);
					userAdapter.open();
					userAdapter.deleteAll();
					userAdapter.close();
					SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil();
					preferencesUtil.saveLoginType(context, preferencesUtil.QUIT);
					preferencesUtil.saveSession("");
					preferencesUtil.saveUserid(context, "");
					UserManager.getInstance().logout();

					Intent intent = new Intent("Exit_login");
					context.sendBroadcast(intent);
					HttpRequestUtils.initClient();
					unbundlingMachine();
				}
			} catch (Exception e1) {

			}
		}
		return in;
	}

	/**
	 * 函数名：https处理
	 * 
	 * @param url
	 * @return
	 */
	private HttpURLConnection addHttps(URL url) {
		HttpURLConnection con = null;
		try {
			// The URL is first rewritten by ServerSetting.route. Any exception, such as a
			// malformed routed URL, makes this method return null.
			url = new URL(ServerSetting.route(url.toString()));
			if (url.getProtocol().toLowerCase().equals("https")) {
				HttpsURLConnection https = (HttpsURLConnection) url
						.openConnection();
				con = https;
			} else {
				con = (HttpURLConnection) url.openConnection();
			}
		} catch (Exception e) {
			return null;
		}
		return con;
	}

	public void clearPushDevice() {

		// The request runs on a new thread so the caller, often the logout branch, doesn't wait on
		// the network.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", "android");
				params.put("token", "");
				JSONObject jsonObject = new JSONObject(params);
				// 上传token为空
				clearPushDevice(jsonObject.toString(), context);
			}
		});
		thread.start();
	}

	public void unbundlingMachine() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A new Api is built here, and it uses its own application context.
				Api api = new Api();
				api.unbundlingMachine(context);
			}
		}).start();
	}

	final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	private HttpURLConnection addHttpHeader(HttpURLConnection con,
			Context context) {
		try {
			SharedPreferencesUtil loginUtil = new SharedPreferencesUtil();
			// A stored session wins. Its UTF-8 bytes are Base64-encoded and sent as "SESSION
			// <token>".
			if (!TextUtils.isEmpty(loginUtil.getSession())) {
				byte[] baseToken = loginUtil.getSession().getBytes("utf-8");
				String encodedToken = new String(
						Base64.encodeBase64(baseToken), "utf-8");
				con.setRequestProperty("Authorization", "SESSION "
						+ encodedToken);
			} else if (loginUtil.getLoginType(context) == loginUtil.PHONE
					|| loginUtil.getLoginType(context) == loginUtil.PASSWORD) {
				UsersPo usersPo = new GetUser(context).selectUserFromPhone();
				// For username a and password b, the text "a:b" is encoded to YTpi and the header
				// becomes "Basic YTpi". No header is added when there is no session and the login
				// type is neither PHONE nor PASSWORD.
				byte[] baseToken = (usersPo.getUsername() + ":" + usersPo
						.getPassword()).getBytes("utf-8");
				String encodedToken = new String(
						Base64.encodeBase64(baseToken), "utf-8");
				con.setRequestProperty("Authorization", "Basic " + encodedToken);
			}
		} catch (Exception e) {
			// Failures are swallowed, such as selectUserFromPhone returning null, and the
			// connection goes back without an Authorization header.
			e.printStackTrace();
		}
		return con;
	}

	/**
	 * 设置作者身份图标
	 * @param type 身份
	 * @param exper 身份图标
	 */
	public void setTypeImage(String type, ImageView exper) {
		// A null type leaves the view as it was, and "Normal" hides it. The four known types show
		// their icon, and any other value shows the view with no image.
		if (type != null) {
			if (type.equals("Normal")) {
				exper.setVisibility(View.GONE);
			} else {
				exper.setVisibility(View.VISIBLE);
				if (type.equals("Professional")) {
					exper.setImageResource(R.drawable.top_p);
				} else if (type.equals("Verified")) {
					exper.setImageResource(R.drawable.top_v);
				} else if (type.equals("Business")) {
					exper.setImageResource(R.drawable.top_b);
				} else if (type.equals("Editor")) {
					exper.setImageResource(R.drawable.top_e);
				} else {
					exper.setImageDrawable(null);
				}
			}
		}
	}

	private static Api api;

	public static Api getInstance() {// 单例模式
		// The instance is created on the first call and the same one is returned afterwards.
		if (api == null) {
			api = new Api();
		}
		return api;
	}
	public String getTag() {
        // The tag is Utils.getMD5Code over "kitchen.example" plus the device id plus the current
        // milliseconds, followed by a dot and the same milliseconds. At time 1000 it is the digest
        // followed by ".1000".
        long time = System.currentTimeMillis();
        String data = "kitchen.example" + GetDeviceId.getId() + time ;
        String md5 = Utils.getMD5Code(data);
        md5 += "." +time;
        return md5;
    }
}
