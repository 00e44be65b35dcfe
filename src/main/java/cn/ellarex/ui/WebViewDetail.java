/*
 * Shows a product or link page in an embedded WebView inside a screen with a header title, a back
 * control and a close control. onCreate takes the URL and title from intent extras, or from a
 * "detailJson" extra parsed into a related-product model, and seeds commodityPo with them. It then
 * configures the WebView in init and starts the load through loadurl. The WebViewClient and
 * WebChromeClient that init installs keep commodityPo's URL and description in step with the page
 * being shown. They also drive the header title, the close button and the progress dialog, and
 * they turn certain links into native screens or intents instead of loading them.
 */
package cn.ellarex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.CommodityPo;
import cn.ellarex.bean.RelatedBasePo;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.GetDeviceId;
import cn.ellarex.util.GetPackageName;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.util.NetTool;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDetail extends EcookActivity {

	private TextView webViewTitle;
	private WebView webView;
	private String shopurl;
	private String shoptitle;
	private RelatedBasePo basePo; //相关商品model
	private TextView finish;
	private RelativeLayout backlayout;
	/**
	 * Describes the page currently shown; onCreate seeds it, then the web clients overwrite its
	 * URL on each navigation and its description with each page title.
	 */
	private CommodityPo commodityPo=new CommodityPo();

	/**
	 * Referer sent by loadurl; it starts empty, so the first load carries an empty Referer header,
	 * and afterwards it holds the last URL loaded.
	 */
	private String tempreferer="";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_new);
		webViewTitle = findViewById(R.id.title);
		webView = findViewById(R.id.webview);
		backlayout = findViewById(R.id.backlayout);
		finish = findViewById(R.id.finish);

		//网页能后退则后退，否则关闭页面
		backlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Going back also reveals the close button, so the user can leave in one tap
				// instead of stepping back through every page.
				if(webView.canGoBack()){
					finish.setVisibility(View.VISIBLE);
					webView.goBack();
				}else {
					finish();
				}
			}
		});

		finish.setOnClickListener(v -> finish());
		 // These extras are the fallback; a "detailJson" extra that parses replaces both values
		 // below.
		 shopurl = getIntent().getStringExtra("shopurl");
		 shoptitle = getIntent().getStringExtra("shoptitle");
		String detailJson = null;
		if(getIntent().getExtras() != null){
			detailJson = (String) getIntent().getExtras().get("detailJson");
		}
		if(detailJson != null){
			try {
				//如果传回来的是json串
				JSONObject jsonObject = new JSONObject(detailJson);
				//将josn串转换成相关商品model
				basePo = JsonToObject.jsonToRelatedBasePo(jsonObject);
				//得到商品的url
				shopurl = basePo.getUrl();
				//得到商品的标题
				shoptitle = basePo.getTitle();
			} catch (JSONException e) {
				// On malformed JSON the URL and title read from the extras above stay in use.
				e.printStackTrace();
			}
		}

		// Fixed placeholders; only the URL, title and description change later on.
		commodityPo.setId("");
		commodityPo.setUrl(shopurl);
		commodityPo.setEditorname("");
		commodityPo.setEditorimageid("");

		commodityPo.setDescription("【商品详情】");
		commodityPo.setImageid("14314728");
		commodityPo.setTitle(shoptitle);

		init();
		showProgress(this);

		// Skips a missing title and the literal text "null", leaving the header to be filled by
		// the page's own title once it arrives.
		if (!TextUtils.isEmpty(shoptitle)&&!shoptitle.equals("null")) {
			webViewTitle.setText(shoptitle);
		}

		// Nearly transparent background (alpha 1 of 255) while loading; onPageFinished makes it
		// fully transparent and shows the view.
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		// Must come after init so the first load already uses the settings, user agent and clients
		// installed there.
		loadurl(webView,shopurl);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses the progress dialog if it is still showing, so it does not stay up when the
		// screen is paused before the page finishes.
		dismissProgress();
	}

	private void init() {
		//支持javascript
		WebSettings webSetting;


		webSetting = webView.getSettings();//新建WebSettings对象，用于控制WebView
		webSetting.setJavaScriptEnabled(true);//使浏览器支持JavaScript脚本
		// Clearing the cache and setting LOAD_NO_CACHE makes every page come from the network
		// rather than from earlier visits.
		webView.clearCache(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSetting.setDomStorageEnabled(true);
		// 设置默认字符编码
		webSetting.setDefaultTextEncodingName("UTF-8");

		// 设置数据库可用
		webSetting.setDatabaseEnabled(true);
		// Private app directory, used below as the geolocation database path.
		final String dbPath = getDir("database", Context.MODE_PRIVATE).getPath();
		webSetting.setGeolocationEnabled(true);
		// 定位数据库路径
		webSetting.setGeolocationDatabasePath(dbPath);

		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);


		webSetting.setLoadsImagesAutomatically(true);// 支持自动加载图片

		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);

		//清除cookie
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Removing both session and persistent cookies means pages open without cookies left over
		// from earlier visits in this app's WebView.
		cookieManager.removeSessionCookies(null);
		cookieManager.removeAllCookies(null);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		try {
			Method m = webView.getClass().getMethod("setLayerType", int.class,
					Paint.class);
			m.invoke(webView, View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			webSetting.setDomStorageEnabled(true);
		}
		// This call comes after the software-layer calls above and replaces them, so the WebView
		// ends up with a hardware layer.
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);



		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		//不开多窗口，新窗口的链接在本页打开
		webView.getSettings().setSupportMultipleWindows(false);


		//在useragent拼上自己的信息
		String userAgent = webView.getSettings().getUserAgentString();
		NetTool netTool = new NetTool();
		final String netType = netTool.getCurrentNetType(WebViewDetail.this);

		String device_id = GetDeviceId.getId();

		// Appends an app tag with the version name, the current network type and the device id,
		// e.g. " .../<version> NetType/<type> DEVICE/<id>", so pages can see these values.
		userAgent = userAgent +" MagicKitchen/"+new GetPackageName().getVersionName()+" NetType/"+netType+" DEVICE/"+device_id;

		webView.getSettings().setUserAgentString(userAgent);
		//设置滚动条效果
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		//webview的加载状态监听
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
										   SslError error) {
				// Any certificate error cancels the load, so a page with an invalid certificate is
				// not displayed.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Records every URL the page tries to open, including the ones handed off below
				// instead of loaded.
				commodityPo.setUrl(url);
				//是否要去其他页面
				if (url.startsWith("ecook")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				}else if (url.startsWith("http://www.kitchen-one.example/app/viewContent.shtml?id=")){
					//得到分享Url中的id
					String id = url.substring(url.indexOf("=")+1);
					Intent intent = new Intent(WebViewDetail.this, RecipeDetailActivity.class);
					intent.putExtra("_id", id);
					startActivity(intent);
					return true;
				}else if (url.startsWith("http://kitchen-two.example/app/viewContent.shtml?id=")){
					//得到分享Url中的id
					String id = url.substring(url.indexOf("=")+1);
					Intent intent = new Intent(WebViewDetail.this, RecipeDetailActivity.class);
					intent.putExtra("_id", id);
					startActivity(intent);
					return true;
				}
				else if (url.startsWith(WebView.SCHEME_TEL)) {
					// tel: links open the dialer with the number filled in rather than loading
					// inside the page.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					return true;
				} else {
					if(url.contains("http://")||url.contains("https://")){
						return false;
					}else{
						return true;
					}

				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
				webView.setVisibility(View.VISIBLE);
				commodityPo.setUrl(url);

				// getTitle can return null, so it falls back to an empty string for both the model
				// and the header.
				String title = view.getTitle();
				if (title==null) {
					title="";
				}
				commodityPo.setDescription(title);

				// The header shows at most 8 characters, e.g. "Fresh Organic Apples" becomes
				// "Fresh Or", while the model keeps the full title.
				if (title.length()>8) {
					title = title.substring(0, 8);
				}
				webViewTitle.setText(title);
				webViewTitle.setVisibility(View.VISIBLE);
				webView.getSettings().setLoadsImagesAutomatically(true);
				// The close button appears only when there is history to step back through; on the
				// first page, back already closes the screen.
				if(webView.canGoBack()){
					finish.setVisibility(View.VISIBLE);
				}else{
					finish.setVisibility(View.GONE);
				}

				dismissProgress();
			}

			@Override
			public void onFormResubmission(WebView view, Message dontResend,
										   Message resend) {
				super.onFormResubmission(view, dontResend, resend);
				// Resends the posted form data without asking when a page that was reached by a
				// form post is reloaded.
				resend.sendToTarget();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				//如果加载出现异常
				if(view.canGoBack()){
					view.goBack();
				} else {
					WebViewDetail.this.finish();
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
														   GeolocationPermissions.Callback callback) {
				// 询问用户是否允许该网页获取位置
				new AlertDialog.Builder(WebViewDetail.this)
						.setMessage(origin + " 请求获取您的位置")
						.setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
						.setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
						.show();
				// Each answer in the dialog passes retain=false, so the choice is not remembered
				// and the prompt comes back on the next request.
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				commodityPo.setDescription(title);
				// Same 8-character cut as in onPageFinished; this runs as soon as the title is
				// known, before the load ends.
				if (title.length()>8) {
					title = title.substring(0, 8);
				}
				webViewTitle.setText(title);
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key mirrors the header back button: history first, then closing the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadurl(WebView view,String url){

		//访问网页，加入referer
		Map<String,String> extraHeaders=new HashMap<String, String>();
		// The Referer is the URL from the previous loadurl call, or empty on the first call.
		extraHeaders.put("Referer", tempreferer);

		view.loadUrl(url, extraHeaders);
		// Remembered so that a later loadurl call would send this page as its Referer.
		tempreferer=url;
	}
}
