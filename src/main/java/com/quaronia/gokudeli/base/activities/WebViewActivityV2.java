/*
 * Hosts web pages in an embedded browser with a title bar and a JavaScript bridge that lets
 * trusted pages drive native UI. onCreate reads intent extras, configures the WebView and its
 * clients, writes session cookies and loads either a URL or raw HTML. Pages call the bridge object
 * named "nice" or the WebViewHost callbacks to register JSON function configs, and native events
 * (title-bar clicks, back presses, network changes, bus events) look those configs up and call
 * back into window functions via javascript: URLs. The WebViewClient keeps a back stack of visited
 * URLs, routes matching links to native screens, and serves image requests through a shared,
 * disk-cached OkHttp client.
 */
package com.quaronia.gokudeli.base.activities;

import org.greenrobot.eventbus.EventBus;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quaronia.common.utils.HttpExceptionWatchdog;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.base.webviewinterface.event.CallJavaScriptEvent;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.helpers.utils.NiceSignUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.DiskCache;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.ExcludedRouteA;
import unnamed.ExcludedRouteB;
import unnamed.JsActionRegistry;
import unnamed.JsBridgeAction;
import unnamed.Logger;
import unnamed.NativePageRouter;
import unnamed.NetworkUtils;
import unnamed.RegexUtils;
import unnamed.RouteHandler;
import unnamed.ShareLauncher;
import unnamed.TaskExecutor;
import unnamed.ToastHelper;
import unnamed.WebViewHost;
import unnamed.WebpUriUtils;
import unnamed.WeakIntentStarter;

/**
 * Implements the WebViewHost callbacks that bridge actions invoke; the title-bar fields and button
 * helpers it touches come from TitledActivity.
 */
public class WebViewActivityV2 extends TitledActivity implements WebViewHost {

	public static final int CHOOSE_IMAGE_REQUEST_CODE = 5;

	/**
	 * Only these schemes count as web pages; they gate bridge trust, link routing and image
	 * interception.
	 */
	private static final List<String> allowedSchemes = Arrays.asList("http", "https");

	/**
	 * Matches the domain itself or any subdomain: "portal.example" and "a.b.portal.example" match,
	 * but "evilportal.example" does not, because a prefix must end with a dot.
	 */
	private static final Pattern oneniceAppHostPattern = Pattern.compile("^(.*(\\.))?portal\\.example$");
	private static final Pattern nicePrivateHostPattern = Pattern.compile("^(.*(\\.))?intranet\\.example$");
    private static final Pattern staticResourcePattern = Pattern.compile("\\.(jpg|png|js|css)$");
    private static final Pattern imageContentTypePattern = Pattern.compile("^(image/[^,]+)$");
    /**
     * Matches only numbered image hosts such as "img3.portal.example" or "p12.media.example";
     * plain "img.portal.example" fails because at least one digit is required.
     */
    private static final Pattern imageHostPattern = Pattern.compile("^((img\\d+\\.portal\\.example)|(p\\d+\\.media\\.example))$");
    /**
     * Same subdomain rule as above, applied to any of the three domains; it decides bridge access
     * and mixed-content mode.
     */
    private static final Pattern trustedHostPattern = Pattern.compile("^(.*(\\.))?((portal\\.example)|(intranet\\.example)|(media\\.example))$");

	/**
	 * Shown on page start when showLoading is set and on page request via setLoadingView, and
	 * dismissed on page finish or in onDestroy.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Default encoding for HTML content; an intent "charset" extra replaces it before loadHtml
	 * uses it.
	 */
	private String charset = "utf-8";
	/**
	 * Assigned only here, so setTitleText always takes its centered-title path.
	 */
	private String titleAlignment = "center";

	private WebView webView;
	private String pageUrl;
	private String htmlContent;
	private String pageTitle;
	private String currentTitle;

	private ViewStub titleBarIconStub;
	private LinearLayout titleBarCenterContainer;
	private ImageView dropDownIcon;

	private FrameLayout webViewWrapper;
	/**
	 * Back stack of distinct URLs filled in doUpdateVisitedHistory and unwound in onBackPressed.
	 */
	private Stack<String> urlHistory = new Stack<String>();
	/**
	 * URL most recently reloaded from the back stack; doUpdateVisitedHistory will not push it
	 * again.
	 */
	private String lastUrl = "";
	/**
	 * Written on the UI thread in onPageStarted and read by bridge methods, which WebView calls on
	 * a background thread, hence volatile.
	 */
	private volatile String currentUrl;

	/**
	 * JSON configs a page registered through setFunctionConfig, keyed by function name such as
	 * "setBackButton" or "setShareConfig"; callJsFunction reads callbacks from them.
	 */
	private ArrayMap<String, String> functionConfigs = new ArrayMap<>();
	private boolean showLoading = true;
	private boolean showHeaderBar = false;
    /**
     * Turned off only when the page URL carries needIntercept=false; shouldInterceptRequest checks
     * it first.
     */
    private boolean resIntercept = true;
    /**
     * Browser UA plus the app version suffix, kept so the OkHttp client sends the same agent as
     * the WebView.
     */
    private String userAgent = "";

	/**
	 * Set by a request-code-10 result and reset on every pause.
	 */
	private boolean hasShareUid;
	private String shareUid;

	private boolean shareEnabled = true;
	private String shareDescription;

	/**
	 * When false, visited URLs are never pushed, so back leaves the activity at once.
	 */
	private boolean needPushStack = true;
	private boolean needMixedContentMode = false;

	/**
	 * Forwards a right-hand title-bar button tap to the clickCallback found in the page's
	 * "setHeaderBarButton" config.
	 */
	private View.OnClickListener headerButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				callJsFunction("setHeaderBarButton", "clickCallback", "");
			} catch (Exception e) {
				ErrorReporter.report(e);
			}

		}
	};

	/**
	 * Picks share data in order: the page's "setShareConfig" function config, then the static
	 * shareConfig set through the bridge, then the current title and page URL.
	 */
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				String shareConfig = null;
				JSONObject json = null;
				// 接口配置分享信息优先
				if(!TextUtils.isEmpty((shareConfig = functionConfigs.get("setShareConfig")))){
					json = new JSONObject(shareConfig);
				}else if((shareConfig = WebViewActivityV2.shareConfig) != null){
					json = new JSONObject(shareConfig);
				}

				if (json != null) {
					ShareLauncher.share(WebViewActivityV2.this, json.optString("title"), json.optString("description"), json.optString("url"), json.optString("icon"),
							json.optString("share_id"), null);
				} else {
					ShareLauncher.share(WebViewActivityV2.this
							, TextUtils.isEmpty(currentTitle) ? getString(R.string.share_h5) : currentTitle
							, TextUtils.isEmpty(shareDescription) ? pageUrl : shareDescription
							, pageUrl, "", "", null);
				}
			} catch (JSONException e) {
				ErrorReporter.report(e);
			}
		}
	};

	/**
	 * Sends a tap on the centered title to the clickCallback in the page's "setHeaderBar" config.
	 */
	private View.OnClickListener headerBarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			try {
				callJsFunction("setHeaderBar", "clickCallback", "");
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}
	};

	/**
	 * Lets the page take over the title-bar back button: if "setBackButton" config names
	 * params.clickCallback, that window function receives the whole config JSON; with no config,
	 * no callback, or malformed JSON the default back runs.
	 */
	@Override
	public void onPressedBackBtn() {
		String backConfig = getFunctionConfig("setBackButton", false);
		if (!TextUtils.isEmpty(backConfig)) {
			try {
				JSONObject json = new JSONObject(backConfig);
				String clickCallback = json.getJSONObject("params").optString("clickCallback");
				if (!TextUtils.isEmpty(clickCallback)) {
					callWindowFunction(clickCallback, backConfig);
				}
                else
                    super.onPressedBackBtn();
            } catch (Exception e) {
				ErrorReporter.report(e);
				super.onPressedBackBtn();
			}
		} else
			super.onPressedBackBtn();
	}

	/**
	 * Steps run in a fixed order: views, WebView creation, clients, settings, intent extras,
	 * bridge, title bar, cookies, then the first load, so cookies and the UA are in place before
	 * any request.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_v2);
		titleBarIconStub=(ViewStub)findViewById(R.id.titlebar_center_icon);
		titleBarCenterContainer=(LinearLayout)findViewById(R.id.titlebar_center_container);
		JsBridge bridge = new JsBridge(this);
		webViewWrapper = (FrameLayout) findViewById(R.id.webview_wrapper);
        // If creating the WebView throws, an error dialog finishes the activity and the method
        // returns, because every later step dereferences webView.
        try {
            this.webView = new WebView(WebViewActivityV2.this);
            webView.setBackgroundColor(getResources().getColor(R.color.low_background_color));
            webViewWrapper.addView(this.webView);
        }catch (Throwable e){
            ErrorReporter.report(e);
            AppLogger.logException(e);
            DialogHelper.Builder builder = DialogHelper.createBuilder(WebViewActivityV2.this);
            builder.message = getString(R.string.unknow_error);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.positiveText = getString(R.string.ok);
            builder.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        WebViewActivityV2.this.finish();
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
            };
            builder.show();
            return;
        }

		// The client is a field, so the same instance's history, routing and interception logic
		// covers every navigation.
		this.webView.setWebViewClient(this.webViewClient);
		this.webView.setHorizontalScrollBarEnabled(false);

		// Downloads are handed to whatever app handles ACTION_VIEW for the URL; with no such app
		// the error is only reported.
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					ErrorReporter.report(e);
				}
			}
		});

		this.webView.setWebChromeClient(new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                TaskExecutor.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String host = request.getOrigin().getHost();
                        if (host != null && oneniceAppHostPattern.matcher(host).matches())
                            request.grant(request.getResources());
                        else
                            request.deny();
                    }
                });
            }

            @Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				Logger.error("WebViewActivityV2","onJsAlert");
				try {
					DialogHelper.Builder builder = new DialogHelper.Builder(getSupportFragmentManager());
					builder.title = message;
					builder.positiveListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							result.confirm();
						}
					};
					builder.dismissListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							result.confirm();
						}
					};
					builder.show();

				} catch (Exception e) {
					ErrorReporter.report(e);
					AppLogger.logException(e);
					result.cancel();
				}
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				Logger.error("WebViewActivityV2","onJsConfirm "+message);
				try {
					DialogHelper.Builder builder = new DialogHelper.Builder(getSupportFragmentManager());
					builder.title = message;
					builder.positiveListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							result.confirm();
						}
					};
					builder.negativeListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							result.cancel();
						}
					};
					builder.dismissListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							result.cancel();
						}
					};
					builder.show();

				} catch (Exception e) {
					ErrorReporter.report(e);
					AppLogger.logException(e);
					result.cancel();
				}
				return true;
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			// The document title replaces the header only when no "title" extra was given.
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (TextUtils.isEmpty(pageTitle)) {
					setTitleText(title);
				}
			}

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				Logger.error("WebViewActivityV2","onShowFileChooser");
				if (WebViewActivityV2.this.filePathCallback != null) {
					WebViewActivityV2.this.filePathCallback.onReceiveValue(null);
				}
				WebViewActivityV2.this.filePathCallback = filePathCallback;
				try {
					Intent intent = fileChooserParams.createIntent();
					startActivityForResult(Intent.createChooser(intent, getString(R.string.file_chooser)), 3);
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
				return true;
			}
		});

        try {
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Appends the app version to the default agent; the stored value is reused for the
            // image HTTP client.
            userAgent = webSettings.getUserAgentString() + " NiceBrowser/" + AppUtils.getAppVersionName(this);
            webSettings.setUserAgentString(userAgent);
            Logger.debug("WebViewActivityV2", " ua is: " + webSettings.getUserAgentString());
        }catch (Throwable e){
            ErrorReporter.report(e);
        }
		// Lets media autoplay without a tap.
		if (Build.VERSION.SDK_INT >= 17) {
			this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// Created before any load so onPageStarted can use it.
		this.loadingDialog = new ProgressDialog(this);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		this.pageTitle = intent.getStringExtra("title");
		this.pageUrl = intent.getStringExtra("url");
		this.htmlContent = intent.getStringExtra("html");
		// Keeps the "utf-8" default unless the extra is present.
		this.charset = intent.hasExtra("charset") ? intent.getStringExtra("charset") : charset;
		// Bridge is on unless the intent turns it off; even when on, every bridge method checks
		// isBridgePage.
		boolean enableBridge = intent.getBooleanExtra("enableBridge", true);
		this.showHeaderBar = intent.getBooleanExtra("showHeaderBar", true);
		this.needPushStack = intent.getBooleanExtra("needPushStack", true);
		this.needMixedContentMode = intent.getBooleanExtra("needSetMixedContentMode", false);

		this.showLoading = getIntent().getBooleanExtra("showLoading", true);

		String url = pageUrl;
		try {
			// Mixed content is allowed when the extra asks for it, or when the start URL's host
			// matches the trusted pattern.
			if (needMixedContentMode) {
				this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			} else if (!TextUtils.isEmpty(url) && RegexUtils.matches(trustedHostPattern, Uri.parse(url).getHost())) {
				if(Build.VERSION.SDK_INT >= 21) {
					this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
				}
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

		// The share button appears only when the "share" extra is true; the field default is
		// overwritten here.
		this.shareEnabled = getIntent().getBooleanExtra("share", false);
		this.shareDescription = getIntent().getStringExtra("sharedescription");
		if (this.shareEnabled) {
			addBtnAction(R.drawable.common_share_icon_gray, this.shareClickListener);
		}
		// Exposes JsBridge to page script as window.nice.
		if (enableBridge) {
			this.webView.addJavascriptInterface(bridge, "nice");
		}

		this.setTitleText(this.pageTitle != null ? this.pageTitle : getString(R.string.web_page));
//        Set Navbar visibility
		if (showHeaderBar) {
			this.titleBarContainer.setVisibility(View.VISIBLE);
		} else {
			this.titleBarContainer.setVisibility(View.GONE);
		}
		// Both domains match their patterns, so session cookies are always written for them before
		// loading.
		setSessionCookies("portal.example");
		setSessionCookies("intranet.example");

        // Reads needIntercept from the start URL; if the parameter or URL is absent, the call on
        // null throws, the error is reported and interception stays on.
        try {
            Uri page = Uri.parse(pageUrl);
            String enableResIntercept = page.getQueryParameter("needIntercept");
            resIntercept = !enableResIntercept.equalsIgnoreCase("false");
            Logger.error("WebViewActivityV2","enableResIntercept " + resIntercept + " "+enableResIntercept);
        }catch (Throwable e){
            ErrorReporter.report(e);
        }

        // A URL takes precedence; the HTML extra loads only when there is no URL.
        if (!TextUtils.isEmpty(this.pageUrl)) {
			loadUrl(this.pageUrl);
		} else if (!TextUtils.isEmpty(this.htmlContent)) {
			loadHtml(htmlContent, this.charset);
		}
	}

	/**
	 * Writes login cookies (uid, did, token, time, sign) for a host matching either private
	 * pattern; any other host gets none.
	 */
	private void setSessionCookies(String host)
    {
		if (RegexUtils.matches(nicePrivateHostPattern, host) ||
                RegexUtils.matches(oneniceAppHostPattern, host)) {

			CookieSyncManager.createInstance(this).sync();

			CookieManager cookieManager = CookieManager.getInstance();

			// Unlike the cookies below, uid is set without a domain attribute.
			cookieManager.setCookie(host, "uid=" + Me.getCurrent().userId);

			String deviceId = DeviceUtils.getDeviceId(GoKuApplication.getApplication());
			String token = Me.getCurrent().token;
			// Unix seconds, shared by the time cookie and the signature so the server can check
			// them together.
			String time = String.valueOf(System.currentTimeMillis() / 1000);

			// Stays empty if building the JSON fails, and the sign cookie is then written with an
			// empty value.
			String sign = "";

			try {
				JSONObject json = new JSONObject();
				json.put("token", Me.getCurrent().token);
				sign = NiceSignUtils.buildSignCode(json.toString(), DeviceUtils.getDeviceId(GoKuApplication.getApplication()),
                        time);
			} catch (JSONException e) {
				ErrorReporter.report(e);
			}

			cookieManager.setCookie(host, "did=" + deviceId + "; domain=" + host);
			cookieManager.setCookie(host, "token=" + token + "; domain=" + host);
			cookieManager.setCookie(host, "time=" + time + "; domain=" + host);
			cookieManager.setCookie(host, "sign=" + sign + "; domain=" + host);

			// On Lollipop and later flush persists cookies; the sync calls serve older
			// CookieSyncManager versions.
			if (AppUtils.hasLollipop()) {
				cookieManager.flush();
			}

			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * Unregisters the network receiver and dismisses the dialog first, then detaches the WebView
	 * from its parent before destroying it and clearing the field, so later posted callbacks see
	 * null.
	 */
	@Override
	protected void onDestroy() {
        try {
            if (networkReceiver != null) {
                this.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        }catch (Exception e){
            ErrorReporter.report(e);
        }
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
		if (this.webView != null) {
			this.webViewWrapper.removeAllViews();
			this.webView.removeAllViews();
			this.webView.destroy();
			this.webView = null;
		}
		Logger.error("WebViewActivityV2","onDestroy");
	}

	/**
	 * Unsubscribes from the event bus so sticky JS-call events wait until resume; also drops any
	 * stored share uid flag.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hasShareUid = false;
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Registers for bus events only while visible; a sticky event posted meanwhile is delivered
	 * right away on registration.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)){
		EventBus.getDefault().register(this);
	}
		if (webView != null) {
			webView.resumeTimers();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Adds an Accept-Language header built from the app locale, for example "en-US".
	 */
	private void loadUrl(String url) {
		Logger.error("WebViewActivityV2","loadUrl "+url);
		Locale l = AppUtils.getLocale(this);
		Map<String, String> header = new ArrayMap<>();
		header.put("Accept-Language", l.getLanguage() + "-" + l.getCountry());
		if (this.webView != null) {
			this.webView.loadUrl(url, header);
		}
	}

	/**
	 * With history [A, B, C] back pops C, then reloads B and records it as lastUrl; with one or no
	 * entries the activity's own back handling runs.
	 */
	@Override
	public void onBackPressed() {
		boolean hasMoreHistory = this.urlHistory.size() > 1;
		if (hasMoreHistory) {
			try {
				this.urlHistory.pop();
				this.lastUrl = this.urlHistory.peek();
				loadUrl(this.lastUrl);
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * A null base URL means relative links can't resolve, and pages loaded this way count as
	 * bridge pages only when no URL was given.
	 */
	private void loadHtml(String html, String encoding) {
		Logger.error("WebViewActivityV2","loadHtml "+encoding);
		if (webView != null) {
			webView.getSettings().setDefaultTextEncodingName(encoding);
			webView.loadDataWithBaseURL(null, html, "text/html; charset=" + encoding, encoding, null);
		}
	}

	/**
	 * Final and empty, so title-bar action clicks do nothing here or in subclasses.
	 */
	@Override
	protected final void onTitleBarActionClick() {
	}

	/**
	 * Codes 3 and 1 both answer the file chooser, for any result: non-OK results are handed over
	 * with their code, and OK results go through the switch. Code 10 with data stores the returned
	 * shareUid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if ((requestCode == 3 || requestCode == 1) && resultCode != RESULT_OK) {
			this.handleFileChooserResult(resultCode, intent);
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 3:
					this.handleFileChooserResult(resultCode, intent);
					break;
				case 1:
					this.handleFileChooserResult(resultCode, intent);
					break;
				case 10:
					if (intent != null) {
						this.shareUid = intent.getStringExtra("shareUid");
						this.hasShareUid = true;
					}
					break;
			}
		}
	}



	/**
	 * parseResult turns the result into an array of URIs, or null on cancel; the callback is then
	 * cleared so it is answered only once.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void handleFileChooserResult(int resultCode, Intent intent) {
		try {
			this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
			this.filePathCallback = null;
		} catch (Throwable e) {
			ErrorReporter.report(e);
			AppLogger.logException(e);
		}
	}

	/**
	 * Sticky, so an event posted while paused still arrives on resume; it is removed at once so it
	 * is not delivered again. Events with empty params are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(CallJavaScriptEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		if (!TextUtils.isEmpty(event.params)) {
			callWindowFunction(event.functionName, event.params);
		}
	}

	/**
	 * Object exposed to page script; it holds the activity weakly so the WebView's reference does
	 * not keep a finished activity alive.
	 */
	final static class JsBridge {

		WeakReference<WebViewActivityV2> activityRef;
		private JsActionRegistry dispatcher;


		public JsBridge(WebViewActivityV2 activity) {
			this.activityRef = new WeakReference<>(activity);
			this.dispatcher = new JsActionRegistry();
		}

		/**
		 * Runs on WebView's background thread; only when the current page is a bridge page does it
		 * hand the JSON to the first registered action that matches, posting its dispatch to the
		 * main thread.
		 */
		@JavascriptInterface
		public final void invoke(String json) {
			WebViewActivityV2 activity = this.activityRef.get();
			if (activity != null && activity.isBridgePage()) {
				JsActionRegistry registry = dispatcher;
				WebViewHost host = activityRef.get();
				Context context = activityRef.get();
				if (!TextUtils.isEmpty(json)) {
					// 只执行第一个能处理该调用的 action
					for (JsBridgeAction action : registry.actions) {
						if (action.matches(json)) {
							action.setRequestJson(json);
							if (host != null) {
								action.setView(host);
							}
							if (context != null) {
								action.setContext(context);
							}
							TaskExecutor.executeOnMainThread(action::dispatch);
							return;
						}
					}
				}
			}
		}

		@JavascriptInterface
		public final void openUrl(final String url) {
			WebViewActivityV2 activity = this.activityRef.get();
			if (activity == null || !activity.isBridgePage()) {
				return;
			}
			TaskExecutor.executeOnMainThread(new Runnable() {
				@Override
				public void run() {
					NativePageRouter.route(Uri.parse(Uri.decode(url)), new WeakIntentStarter(JsBridge.this.activityRef.get()));
				}
			});
		}

		@JavascriptInterface
		public final void setShareConfig(String json) {
			WebViewActivityV2 activity = this.activityRef.get();
			if (activity == null || !activity.isBridgePage()) {
				return;
			}
			WebViewActivityV2.shareConfig = json;
			Logger.error("WebViewActivityV2","shareConfigForRightTop: "+shareConfig);
		}
	}

	private boolean isBridgePage() {
		String url = currentUrl;
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		if (allowedSchemes.contains(uri.getScheme())) {
			return RegexUtils.matches(trustedHostPattern, uri.getHost());
		}
		return TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(htmlContent);
	}

	/**
	 * Built lazily on first interception and shared by every instance, along with its disk cache.
	 */
	private static OkHttpClient httpClient;
	private static String shareConfig;

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
			Logger.info("WebViewActivityV2", "logHistory " + url);

			if (!urlHistory.contains(url) && !lastUrl.equals(url) && needPushStack) {
				Logger.info("WebViewActivityV2", "logHistory Real " + url);
				urlHistory.push(url);

			}
			super.doUpdateVisitedHistory(webView, url, isReload);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.debug("WebViewActivityV2", "onPageStarted " + url);
			currentUrl = url;
			try {
				if (url.startsWith("https://api.instagram.com/oauth/authorize/")) {
					loadingDialog.setMessage(getString(R.string.instagram_loading));
				} else {
					loadingDialog.setMessage(getString(R.string.loading));
				}
				if (loadingDialog != null && showLoading && !WebViewActivityV2.this.isFinishing()) {
					loadingDialog.show();
				}
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.debug("WebViewActivityV2", "onPageFinished URL: " + url);
			super.onPageFinished(view, url);

			try {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			} catch (Exception e) {
				ErrorReporter.report(e);
			}

			try {
				WebSettings settings = webView.getSettings();

				if(!settings.getLoadsImagesAutomatically()){
					settings.setLoadsImagesAutomatically(true);
				}
				if(!settings.getUseWideViewPort()){
					settings.setUseWideViewPort(true);
				}
				if(!settings.getLoadWithOverviewMode()){
					settings.setLoadWithOverviewMode(true);
				}
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug("WebViewActivityV2", "Redirect URL: " + url);
			try {
				Uri uri = Uri.parse(url);
				String scheme = uri.getScheme();
				boolean linkProcessed = false;
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				int hitType = hitTestResult.getType();
				Logger.error("WebViewActivityV2","hitType "+hitTestResult.getType());
				boolean schemeAllowed = allowedSchemes.contains(scheme);
				boolean isInternalPage = false;
				// A URL counts as an internal page when any route matches it, except the two
				// excluded route types, which are skipped so the search continues.
				if (NativePageRouter.getRoutes() != null && NativePageRouter.getRoutes().size() > 0) {
					
                    for (RouteHandler handler : NativePageRouter.getRoutes()) {
                    	try {
							if (handler.isMatched(uri)) {
								if (handler instanceof ExcludedRouteA || handler instanceof ExcludedRouteB) {
									continue;
								}
								isInternalPage = true;
								break;
							}
						}catch (Exception e) {
							ErrorReporter.report(e);
							AppLogger.logException(e);
						}
					}
				}
				// 支持页面内 的schme路由都需要阻止
				if (schemeAllowed && hitType != 0 || !schemeAllowed && hitType == 0 || isInternalPage) {
					// Routing is tried for an http(s) link with a known hit type, such as a tapped
					// anchor; for another scheme with hit type 0, UNKNOWN_TYPE, such as a script
					// redirect; or for any URL an internal route matched.
					linkProcessed = NativePageRouter.route(Uri.parse(url), new WeakIntentStarter(WebViewActivityV2.this));
				}
				return linkProcessed ;
			} catch (Exception e) {
				ErrorReporter.report(e);
			}
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Logger.error("WebViewActivityV2","onReceivedError "+errorCode+" "+description+" "+failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

        @TargetApi(Build.VERSION_CODES.M)
        @Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
			super.onReceivedError(view, req, rerr);
		}

		@Override
		public void onReceivedSslError(WebView view, @Nullable SslErrorHandler handler, SslError error) {
			if (handler != null) {
				handler.cancel();
			}
		}

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logger.error("WebViewActivityV2","onLoadResource "+url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (resIntercept) {
                Logger.error("WebViewActivityV2", "shouldInterceptRequest new " + request.getUrl().toString());
                String method = request.getMethod();
                if (method.equalsIgnoreCase("GET") &&
                        (request.getRequestHeaders() == null || !request.getRequestHeaders().containsKey("Origin"))) {
                    Uri uri = request.getUrl();
                    String scheme = uri.getScheme();
                    boolean schemeAllowed = allowedSchemes.contains(scheme);
                    boolean host = RegexUtils.matches(imageHostPattern, uri.getHost());
                    // This local shadows the field of the same name; it only means the URL
                    // qualifies.
                    boolean resIntercept = schemeAllowed && host ;
                    if (resIntercept) {
                        return interceptResource(request.getUrl(), request.getRequestHeaders());
                    }
                }
            }
            return null;
        }

        /**
         * 通过带磁盘缓存的 OkHttp 加载图片请求
         */
        private WebResourceResponse interceptResource(Uri uri, Map<String, String> requestHeaders) {
            if(HttpExceptionWatchdog.getWhiteListStatus() == HttpExceptionWatchdog.WhiteListStatus.IN){
                return null;
            }
            String host = uri.getHost();
            final String originUrl = uri.toString();
            String targetUrl = originUrl;
            // Always true for the URLs passed in, so the request goes to the WebP form of the
            // image.
            if (RegexUtils.matches(imageHostPattern, host)) {
                targetUrl = WebpUriUtils.toWebpUri(uri).toString();
            }
            try {
                // Class-level lock because interception runs on several WebView threads and the
                // client is static; only the first caller builds it.
                synchronized (WebViewActivityV2.class) {
                    if (httpClient == null) {
                        File cacheDir = DiskCache.getNamedDir(GoKuApplication.getApplication(), "webview");
                        // 50 MiB, that is 52,428,800 bytes, of disk cache in the "webview"
                        // directory.
                        int cacheCapacity = 50 * 1024 * 1024;
                        OkHttpClient plainHttpClient = NetworkUtils.newHttpClient(WebViewActivityV2.this, userAgent);
                        httpClient = plainHttpClient.newBuilder().cache(new Cache(cacheDir, cacheCapacity)).build();
                    }
                }
                Request.Builder builder = new Request.Builder().url(targetUrl).headers(Headers.of(requestHeaders));
                // Accepts cached copies up to 30 days old, so a repeat image can be served without
                // the network.
                builder.cacheControl(new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).build());
                Request request = builder.build();
                okhttp3.Response response = httpClient.newCall(request).execute();
                ResponseBody body = response.body();
                MediaType mediaType = body != null ? body.contentType() : null;
                if (!response.isSuccessful() || mediaType == null) {
                    if (body != null) {
                        body.close();
                    }
                    return null;
                }
                // Uses the response charset, or UTF-8 when the content type names none.
                String encoding = mediaType.charset(Charset.forName("utf-8")).displayName();
                String mimeType = mediaType.type() + "/" + mediaType.subtype();
                // The body stream stays open and is handed to WebView, which reads it.
                return new WebResourceResponse(mimeType, encoding, body.byteStream());
            } catch (Exception e) {
				ErrorReporter.report(e);
            }
            return null;
        }
	};

	@Override
	public void setHeaderBar(boolean on, String title, String alignment, String icon) {
		if (on) {
			this.titleBarContainer.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(title)) {
				if ("left".equals(alignment)) {
					this.centerTitleView.setVisibility(View.GONE);
					this.firstTitleView.setVisibility(View.VISIBLE);
					setTitle(title);
				} else {
					this.firstTitleView.setVisibility(View.GONE);
					this.centerTitleView.setVisibility(View.VISIBLE);
					setCenterTitle(title);
					if (!TextUtils.isEmpty(icon)) {
						// The stub can be inflated only once, so the icon is inflated on first use
						// and just shown afterwards.
						if ("drop_down".equals(icon)) {
							if(dropDownIcon==null){
								dropDownIcon=(ImageView)titleBarIconStub.inflate();
							}else{
								dropDownIcon.setVisibility(View.VISIBLE);
							}
						}
					}
					this.centerTitleView.setOnClickListener(headerBarClickListener);
				}
			}
		} else {
			this.titleBarContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void setHeaderBarButton(boolean on, String alignment, String icon) {
		if ("left".equals(alignment)) {
			this.returnButtonContainer.setVisibility(on ? View.VISIBLE : View.GONE);
		} else {
			if (on) {
				this.showAllBtnAction();
				int res = -1;
				if ("search".equals(icon)) {
					res = R.drawable.search_icon_new;
				} else if ("plus".equals(icon)) {
					res = R.drawable.icon_add;
				} else if ("more".equals(icon)) {
					res = R.drawable.icon_feed_more;
				} else if ("share".equals(icon)) {
					res = R.drawable.common_share_icon_gray;
				} else if ("people_plus".equals(icon)) {
				    res = R.drawable.add_user_icon;
                }
                this.removeAllBtnAction();
				if (res != -1) {
					addBtnAction(res, headerButtonListener);
				}
			} else {
				this.hideAllBtnAction();
			}
		}
	}

	@Override
	public void setShareButton(boolean on) {
		if (on) {
			this.removeAllBtnAction();
			this.addBtnAction(R.drawable.common_share_icon_gray, shareClickListener);
			this.showAllBtnAction();
		} else {
			this.hideAllBtnAction();
		}
	}

	@Override
	public void setPageTitle(String title) {
		setTitleText(title);
	}

	/**
	 * Stores the title for sharing; with titleAlignment left at "center" the text always goes to
	 * the centered title view.
	 */
	private void setTitleText(String title) {
		this.currentTitle = title;
		if (TextUtils.isEmpty(this.titleAlignment)) {
			if ("left".equalsIgnoreCase(titleAlignment)) {
				setTitle(title);
			} else {
				setCenterTitle(title);
			}
		} else {
			setCenterTitle(title);
		}
	}

	

	@Override
	public void setLoadingView(boolean on, String text) {
		try {
			if (on) {
				if (pageUrl != null && pageUrl.startsWith("https://api.instagram.com/oauth/authorize/")) {
					loadingDialog.setMessage(getString(R.string.instagram_loading));
				} else {
					loadingDialog.setMessage(getString(R.string.loading));
				}
				if (loadingDialog != null && !WebViewActivityV2.this.isFinishing()) {
					loadingDialog.show();
				}
			} else {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	@Override
	public void showTips(String text) {
		if (!TextUtils.isEmpty(text)) {
			ToastHelper.makeText(GoKuApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Upload callback from onShowFileChooser; non-null only while a file chooser is pending.
	 */
	private ValueCallback<Uri[]> filePathCallback;

	@Override
	public void setFunctionConfig(String key, String value) {
		functionConfigs.put(key, value);
	}

	/**
	 * Returns null for unknown keys; with remove set the config is consumed so a later lookup also
	 * returns null.
	 */
	public String getFunctionConfig(String key, boolean remove) {
		if (functionConfigs.containsKey(key)) {
			return remove ? functionConfigs.remove(key) : functionConfigs.get(key);
		}
		return null;
	}

	private NetworkChangeReceiver networkReceiver;

	/**
	 * On each connectivity change, reports the current network type to the page's
	 * "onNetworkChanged" callback; an empty type sends nothing.
	 */
	final class NetworkChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				try {
					String netWorkType = NetworkUtils.getNetworkType(GoKuApplication.getApplication());
					if (!TextUtils.isEmpty(netWorkType)) {
						JSONObject json = new JSONObject();
						json.put("result", netWorkType);
						// The page receives its config with params replaced by {"result": type}.
						callJsFunction("onNetworkChanged", "callback", json.toString());
					}
				} catch (Exception e) {
					ErrorReporter.report(e);
				}
			}
		}
	}

	// 取出页面注册的函数配置，回调其中指定的 JS 函数
	private void callJsFunction(String functionName, String callbackKey, String params) throws JSONException {
		// "pushView" configs are consumed on first use; others stay. With config
		// {"callback":"f","params":{"clickCallback":"g"}}, key "callback" selects f and key
		// "clickCallback" selects g. Non-empty params then replace the config's params before the
		// whole JSON is passed to that window function.
		String functionConfig;
		if ("pushView".equals(functionName)) {
			functionConfig = getFunctionConfig(functionName, true);
		} else {
			functionConfig = getFunctionConfig(functionName, false);
		}
		if (!TextUtils.isEmpty(functionConfig)) {
			JSONObject json = new JSONObject(functionConfig);
			String callback = "callback".equals(callbackKey)
					? json.optString(callbackKey)
					: json.getJSONObject("params").optString(callbackKey);
			if (!TextUtils.isEmpty(params)) {
				json.put("params", new JSONObject(params));
			}
			callWindowFunction(callback, json.toString());
		}
	}

	/** Calls window[name] with argument as a single-quoted string, its backslashes and quotes escaped. */
	private void callWindowFunction(String name, String argument) {
		// For name "cb" and argument {"a":"x'y"} the script is window['cb']('{"a":"x\'y"}');
		// backslashes are doubled first so the added quote escapes stay intact.
		evaluateJavascript(String.format("window['%s']('%s');", name, argument.replace("\\", "\\\\").replace("'", "\\'")));
	}

	/**
	 * Posts to the WebView's UI thread, so bridge and receiver code can call this from any thread;
	 * the field is checked again inside because the WebView may be destroyed before the post runs.
	 */
	private void evaluateJavascript(final String script) {
		if (this.webView != null) {
			webView.post(new Runnable() {
				@Override
				@TargetApi(Build.VERSION_CODES.KITKAT)
				public void run() {
					Logger.error("WebViewActivityV2","run: javascript:" + script);
					if (WebViewActivityV2.this.webView != null) {
						WebViewActivityV2.this.webView.loadUrl("javascript:" + script);
					}
				}
			});
		}
	}

	@Override
	public void registerNetWorkChangeReceiver() {
		if (this.networkReceiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			this.networkReceiver = new NetworkChangeReceiver();
			this.registerReceiver(this.networkReceiver, intentFilter);
		}
	}

	@Override
	public void clearCache() {
		if (this.webView != null) {
			this.webView.clearCache(true);
		}
	}
}
