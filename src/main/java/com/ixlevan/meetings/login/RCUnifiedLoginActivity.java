/*
 * Runs a web OAuth login inside a WebView and turns the redirect back to the app scheme into an
 * app action. onCreate sends the user to IMActivity if already signed on, or to the launcher if
 * the mainboard is not initialized; otherwise it builds the authorize URL and loads it. The
 * WebView client watches each navigation: a result URL with a code goes to JoinByURLActivity, an
 * error opens a dialog, and an action either reloads the login page or opens an external browser.
 * Native login results arrive through onPTAppEvent. mIsLogining makes dismissSpinner a no-op, so
 * the progress dialog stays up while a login is pending.
 */
package com.ixlevan.meetings.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevan.meetings.R;
import com.zipow.cmmlib.AppContext;
import com.zipow.cmmlib.CmmProxySettings;
import com.zipow.google_login.CustomTabsHelper;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.JoinByURLActivity;
import com.zipow.videobox.LauncherActivity;
import com.zipow.videobox.WelcomeActivity;
import com.zipow.videobox.fragment.ServerNamePasswordDialog;
import com.zipow.videobox.mainboard.Mainboard;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTUI;
import com.zipow.videobox.view.LoginView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;

public class RCUnifiedLoginActivity extends ZMActivity implements View.OnClickListener, PTUI.IPTUIListener{
	/**
	 * Extra carrying the authorization code set by show(Context, String); onResume only checks
	 * whether it is non-empty.
	 */
	public static final String LOGIN_AUTH_CODE = "LOGIN_AUTH_CODE";
	private static final String TAG = RCUnifiedLoginActivity.class.getSimpleName();
	/**
	 * Fallback API host, used when neither the native layer nor the config store supplies one.
	 */
	private static final String DEF_UNIFIED_LOGIN_SITE = "https://api.meetings.example";
	private static final String RESULT_ACTION_LOGIN_RESTART = "login_restart";
	private static final String RESULT_ACTION_OPEN_URL = "openURL";
	/**
	 * Also the redirect_uri, so any navigation starting with this prefix is treated as a login
	 * result instead of being loaded.
	 */
	private static final String RESULT_URL_KEY = "zoomrc://open";
	private static final String PARAM_CODE = "code";
	private static final String PARAM_ERROR = "error";
	private static final String PARAM_ACTION = "action";
	private static final String PARAM_TARGET_URL = "url";
	/**
	 * Marks an intent sent by show(Context, String); onResume reacts only to intents with this
	 * action.
	 */
	public static final String HANDLED_URL_ACTION = "com.ixlevan.meetings.action.HANDLED_URL_ACTION";
	//authorize endpoint path; the locale is appended when the login URL is built
	private static final String UNIFIED_LOGIN_URL = "/restapi/oauth/authorize?client_id=YOUR_CLIENT_ID&response_type=code&brand_id=1210"
			+ "&redirect_uri="+encodeUrl(RESULT_URL_KEY)+"&display=touch&prompt=login%20sso&force=true&ui_locales=";
	
	private WebView mWebView;
	
	/**
	 * Full authorize URL, built once in onCreate and reused by retry and by login_restart reloads.
	 */
	private String mUrl;
	
	private Button mBtnCancel;
	
	private TextView mTxtTitle;
	
	/**
	 * Set by a load error so onPageFinished keeps the WebView hidden behind the retry view;
	 * cleared when the user taps retry.
	 */
	private boolean mWebViewClientError = false;
	
	private View mRetryView;
	/**
	 * True while a login result is awaited; while it is set, dismissSpinner leaves the progress
	 * dialog on screen.
	 */
	private boolean mIsLogining = false;
	
	/**
	 * Created lazily by showRCProgress and reused for every show and dismiss.
	 */
	private ProgressDialog progressDialog;
	
    /**
     * A context that is not an activity has no task to join, so it needs FLAG_ACTIVITY_NEW_TASK.
     * Returns false only for a null context.
     */
    public static boolean show(Context context) {
    	boolean ret = false;
    	if (context == null)
    		return ret;
    	Intent intent = new Intent(context, RCUnifiedLoginActivity.class);
    	if (!(context instanceof Activity)) {
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	}
    	context.startActivity(intent);
    	if (context instanceof Activity) {
    		((Activity)context).overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    	}
    	ret = true;
    	return ret;
    }
    
    /**
     * Like show(Context), but tags the intent with HANDLED_URL_ACTION and the code.
     * REORDER_TO_FRONT brings a running instance forward, so onNewIntent and then onResume see the
     * code and no new activity is created.
     */
    public static boolean show(Context context, String authCode) {
    	boolean ret = false;
    	if (context == null)
    		return ret;
    	Intent intent = new Intent(context, RCUnifiedLoginActivity.class);
    	if (!(context instanceof Activity)) {
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	}
    	intent.setAction(HANDLED_URL_ACTION);
    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	intent.putExtra(LOGIN_AUTH_CODE, authCode);
    	context.startActivity(intent);
    	if (context instanceof Activity) {
    		((Activity)context).overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    	}
    	ret = true;
    	return ret;
    }

    private static String encodeUrl(String str)
	{
		try
		{
			return URLEncoder.encode(str, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{

		}
		return str;
	}

    /**
     * Reverse slide, so closing mirrors the animation that show plays on opening.
     */
    @Override
    public void finish() {
    	super.finish();
        overridePendingTransition(R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }

	public void finishNoAnimation() {
    	super.finish();
        overridePendingTransition(0, 0);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PTApp is only queried once the mainboard reports that it is initialized; otherwise
		// control goes to the launcher and this activity closes.
		Mainboard mainboard = Mainboard.getMainboard();
		if(mainboard != null && mainboard.isInitialized()){
			float minWidthDP = UIUtil.getDisplayMinWidthInDip(this);
			// Screens whose smallest width is under 500dp are locked to portrait; larger ones keep
			// the default orientation.
			if (minWidthDP < 500)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Already signed on, so the web login is skipped entirely.
			if(PTApp.getInstance().isWebSignedOn()){
				IMActivity.show(RCUnifiedLoginActivity.this);
				finish();
			}else{
				setContentView(R.layout.zm_rc_unified_login);
				
				mBtnCancel = (Button) findViewById(R.id.btnCancel);
				mTxtTitle = (TextView) findViewById(R.id.txtTitle);
				mWebView = (WebView) findViewById(R.id.webview);
				mRetryView = findViewById(R.id.retryView);
				mRetryView.setOnClickListener(RCUnifiedLoginActivity.this);
				
				mBtnCancel.setOnClickListener(RCUnifiedLoginActivity.this);
				
				// Reset before dismissSpinner, so its guard lets any leftover dialog close.
				mIsLogining = false;
				dismissSpinner();
				// Must be set before setUpWebView, which loads mUrl.
				mUrl = buildLoginURL();
				setUpWebView();
				// Registers for native events; onDestroy removes the listener again.
				PTUI.getInstance().addPTUIListener(this);
			}
		}else{
			LauncherActivity.showLauncherActivity(this);
			finish();
		}
	}
	
	private String buildLoginURL() {
		String site =  getServerApiSite();
		return site + UNIFIED_LOGIN_URL + CompatUtils.getLocalDefault().toString();
	}
	
	/**
	 * Precedence: a non-empty config value beats the native API server, which beats
	 * DEF_UNIFIED_LOGIN_SITE.
	 */
	private String getServerApiSite() {
		String retStr = PTApp.getInstance().RC_getAPIServer();
		if (StringUtil.isEmptyOrNull(retStr)) {
			retStr = DEF_UNIFIED_LOGIN_SITE;
		}
		
		AppContext zoomCfg = new AppContext("config");
		String temp = zoomCfg.queryWithKey("conf.server.ringcentralapi", AppContext.APP_NAME_CHAT);
		if (!StringUtil.isEmptyOrNull(temp)) {
			retStr = temp;
		}
		return retStr;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setUpWebView() {
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebChromeClient(new UnifiedLoginWebChromeClient());
		mWebView.setWebViewClient(new UnifiedLoginWebViewClient());
		// JavaScript and multiple windows are enabled so the login pages can run and open popups,
		// which UnifiedLoginWebChromeClient.onCreateWindow receives.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		// Scale 1 together with overview mode and a wide viewport makes the page fit the screen
		// width.
		mWebView.setInitialScale(1);
		//auto fit for web site
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		//add zoom support
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		// setDisplayZoomControls needs API 11; it hides the on-screen zoom buttons while pinch
		// zoom keeps working.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			mWebView.getSettings().setDisplayZoomControls(false);
		}
		mWebView.loadUrl(mUrl);
		// The view stays invisible until onPageFinished sees no error, so a failed first load
		// shows only the retry view.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
	}
	
	private void showSpinner() {
		showRCProgress(true);
	}

	/**
	 * Has no effect while a login is pending, so the dialog is not closed by page loads between
	 * sending the code and getting the result.
	 */
	private void dismissSpinner() {
		if(!mIsLogining){
			showRCProgress(false);
		}
	}

	@Override
    public void onClick(View v) {
    	if (v == mBtnCancel) {
    		cancel();
    	} else if (v.getId() == R.id.retryView) {
			// The flag is cleared before reloading so that onPageFinished may reveal the WebView
			// again.
			mWebViewClientError = false;
			mRetryView.setVisibility(View.GONE);
    		mWebView.loadUrl(mUrl);
    	}
    }
	
	@Override
	public void onBackPressed() {
		// Back always returns to the welcome screen rather than to the previous activity.
		WelcomeActivity.show(this, true, false);
		finish();
	}
	
	private void cancel() {
		WelcomeActivity.show(this, true, false);
		finish();	
	}
	
	private void onWebViewClientError(WebView view, int errorCode, String description, String failingUrl) {
		//unsupported schemes are not shown as a load failure
		if(errorCode==WebViewClient.ERROR_UNSUPPORTED_SCHEME) return;
		// The flag only stops onPageFinished from revealing the WebView; a WebView that is already
		// visible stays visible under the retry view.
		mWebViewClientError = true;
		mRetryView.setVisibility(View.VISIBLE);
		dismissSpinner();
	}
	
	/**
	 * Shows a dialog with a single OK button. A context that is not an activity gets a TYPE_TOAST
	 * window, since it has no activity window. With finishActivityOnDismiss, dismissing the dialog
	 * calls cancel() on this activity (back to the welcome screen) or finish() on any other
	 * activity. Exceptions from show() are printed, not thrown.
	 */
	private static void showAlertDialog(final Context context, String title, String message, boolean finishActivityOnDismiss) {
		ZMAlertDialog dlg = new ZMAlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
			}
		}).create();
		if (!(context instanceof Activity))
			dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
		if (finishActivityOnDismiss) {
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (context instanceof Activity) {
						if (context instanceof RCUnifiedLoginActivity) {
							((RCUnifiedLoginActivity) context).cancel();
						} else {
							((Activity) context).finish();
						}
					}
				}
			});
		}
		try {
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean isResultUrl(String url) {
		return url != null && url.startsWith(RESULT_URL_KEY);
	}

	/**
	 * The whole result URI goes to JoinByURLActivity as ACTION_VIEW data; this activity is not
	 * finished here.
	 */
	private void handleSuccessUrl(Uri route) {
		Intent intent = new Intent(this, JoinByURLActivity.class);
		intent.setData(route);
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}
	
	private void handleLoginRestartAction() {
		mWebView.loadUrl(mUrl);
	}
	
	private void handleOpenUrlAction(String url) {
		openUrlWithBrowser(url);
	}
	
	/**
	 * The same fixed message is shown whatever the error value is, and dismissing it leaves
	 * through cancel().
	 */
	private void handleAuthError(String error) {
		String title = getResources().getString(R.string.zm_rc_sso_login_failed_title);
		String message = getResources().getString(R.string.zm_rc_sso_login_failed_auth_error);
		showAlertDialog(this, title, message, true);
	}
	
	/**
	 * The host is split on ':'. "proxy.example:8080" gives port 8080, and "proxy.example" falls
	 * back to port 80. More than one colon, or a port that is not numeric, cancels the request.
	 */
	private void handleHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, String realm) {
		String[] words = host.split(":");
		if (words.length > 2) {
			handler.cancel();
			return;
		}
		
		String server = words[0];
		int port = 80;
		
		if (words.length == 2) {
			try {
				port = Integer.parseInt(words[1]);
			} catch (NumberFormatException e) {
				handler.cancel();
				return;
			}
		}
		
		// For a known proxy, stored credentials are used silently when getAuthInfo returns 1 and
		// both values are non-null. In every other case the user is asked through
		// ServerNamePasswordDialog, which is given the view and the handler.
		boolean bProxyServer = CmmProxySettings.isProxyServer(server, port);
		if (bProxyServer) {
			String[] outUsername = new String[1];
			String[] outPassword = new String[1];			
			int authResult = PTApp.getInstance().getAuthInfo(1, server, port, outUsername, outPassword);
			if (authResult == 1 && outUsername[0] != null && outPassword[0] != null) {
				handler.proceed(outUsername[0], outPassword[0]);
				return;
			}
		}
		
		ServerNamePasswordDialog dialog = ServerNamePasswordDialog.newInstance(server, port, bProxyServer, false,
				host, realm, view, handler);
		dialog.show(getSupportFragmentManager(), ServerNamePasswordDialog.class.getName());
	}
	
	private class UnifiedLoginWebViewClient extends WebViewClient {
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			onWebViewClientError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean ret = true;
			// Links tagged with this fragment are opened by UIUtil.openURL instead of in this
			// WebView.
			if (url.contains("#new_window=true")) {
				UIUtil.openURL(RCUnifiedLoginActivity.this, url);
			} else if (isResultUrl(url)) {
				Uri uri = Uri.parse(url);
				// 判断路由结果是否是登陆成功
				String code = uri.getQueryParameter(PARAM_CODE);
				if (!StringUtil.isEmptyOrNull(code)) {
					handleSuccessUrl(uri);
					return ret;
				}
				
				//判断路由结果是否是授权错误
				String error = uri.getQueryParameter(PARAM_ERROR);
				if (!StringUtil.isEmptyOrNull(error)) {
					handleAuthError(error);
					return ret;
				}
				
				// An action other than login_restart or openURL is ignored.
				String action = uri.getQueryParameter(PARAM_ACTION);
				String targetUrl = uri.getQueryParameter(PARAM_TARGET_URL);
				if (!StringUtil.isEmptyOrNull(action)) {
					if (RESULT_ACTION_LOGIN_RESTART.equals(action)) {
						handleLoginRestartAction();
					} else if (RESULT_ACTION_OPEN_URL.equals(action)) {
						handleOpenUrlAction(targetUrl);
					}
				}
			} else {
				ret = super.shouldOverrideUrlLoading(view, url);
			}
			return ret;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Every page start shows the spinner; onPageFinished or a load error hides it unless a
			// login is pending.
			showSpinner();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The title is set from the URL fragment before the page becomes visible.
			updateTitleBarTextByUrl(url);
			super.onPageFinished(view, url);
			dismissSpinner();
			if(!mWebViewClientError)
				mWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			handleHttpAuthRequest(view, handler, host, realm);
		}
	}
	private class UnifiedLoginWebChromeClient extends WebChromeClient {
		@Override
	    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
	        final WebView newView = new WebView(view.getContext());
	        newView.setWebViewClient(new WebViewClient() {
	            @Override
	            public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            	openUrlWithBrowser(url);
	                newView.destroy();
	            }
	        });
	        // hand the new window's WebView back to the requesting page
	        WebView.WebViewTransport tran = (WebView.WebViewTransport) resultMsg.obj;
	        tran.setWebView(newView);
	        resultMsg.sendToTarget();
	        return true;
	    }
    }	
	
	/**
	 * Fragments are checked in order and the first match wins, e.g. ".../#/ssoLogin" gives the SSO
	 * title; a URL with no match gets the default title.
	 */
	private void updateTitleBarTextByUrl(String url){
		String titleStr = getResources().getString(R.string.zm_rc_unified_login_default_title);
		if(url.contains("#/resetPassword")){
			titleStr = getResources().getString(R.string.zm_rc_unified_login_reset_password_title);
		}else if(url.contains("#/ssoLogin")){
			titleStr = getResources().getString(R.string.zm_rc_unified_login_sso_title);
		}else if(url.contains("#/tos")){
			titleStr = getResources().getString(R.string.zm_rc_unified_login_tos_title);
		}
		
		mTxtTitle.setText(titleStr);
	}
	
	  /**
	   * Prefers a Custom Tab with toolbar color, page title and exit animation; NO_HISTORY keeps
	   * the tab out of the back stack. If the helper returns null, a plain browsable ACTION_VIEW
	   * intent is used. Any launch failure, such as no app to handle the intent, is swallowed.
	   */
	  private void openUrlWithBrowser(String urlString){
		  Uri uri = Uri.parse(urlString);
		  
		  if (uri != null) {
			  Intent intent = CustomTabsHelper.getCustomTabIntentWithNoSession(this, uri);
			  if (intent != null) {
				  intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				  intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, getResources().getColor(R.color.zm_rc_customtab_toolbar_color));
                  intent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, CustomTabsIntent.SHOW_PAGE_TITLE);
                  ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeCustomAnimation(
                          this,
                          R.anim.zm_slide_in_left,
                          R.anim.zm_slide_out_right);
                  Bundle opts = activityOptions.toBundle();
                  intent.putExtra(CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE, opts);
			  } else {
				  intent = new Intent(Intent.ACTION_VIEW, uri);
				  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.addCategory(Intent.CATEGORY_BROWSABLE);
			  }
			
			  try {
				 startActivity(intent);
	             overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
	          } catch (Exception e) {
	          }
		  }
	  }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here so that its window does not outlive the activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		mIsLogining = false;
		PTUI.getInstance().removePTUIListener(this);
	}
	
	  @Override
	public void onPTAppEvent(int type, long result) {
		switch (type) {
		case 0: // web login result
			sinkWebLogin(result);
			break;
		case 35: // web access failed
			sinkWebAccessFail();
			break;
		default:
			break;
		}
	}


	@Override
	public void onDataNetworkStatusChanged(boolean connected) {
	}
	
	private void sinkWebAccessFail() {
		// Queued by name on the event task manager; when it runs, the queued UI element is cast
		// back to this activity.
		getEventTaskManager().push("sinkWebAccessFail", new EventAction("sinkWebAccessFail") {
			@Override
			public void run(IUIElement iUIElement) {
				((RCUnifiedLoginActivity) iUIElement).handleOnWebAccessFail();
			}
		});
	}
	
	private void handleOnWebAccessFail() {
		onWebAccessFail();
	}

	public void onWebAccessFail() {
		mIsLogining = false;
		dismissSpinner();
		String msg = getResources().getString(R.string.zm_alert_connect_zoomus_failed_msg);
		LoginView.AuthFailedDialog.show(this, msg);
	}
	
	/**
	 * The pending flag is cleared before dismissSpinner, so the dialog really closes. A result of
	 * 0 opens the IM screen; any other result clears the recent JID and shows the mapped message.
	 */
	public void sinkWebLogin(long result) {
		mIsLogining = false;
		dismissSpinner();
		if (result == 0) {
			showIMActivity();
		} else {
			PTApp.getInstance().setRencentJid("");
			String msg = getLoginErrorMessage(result);
			LoginView.AuthFailedDialog.show(this, msg);
		}
	}

	private void showIMActivity() {
		IMActivity.show(this,true);
		finish();
		// Called after finish(), so this slide replaces the reverse animation that finish() set.
		overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
	}

	/**
	 * For example, 1001 maps to the auth-failed text, 2006 to the feature-not-enabled text, and an
	 * unlisted code such as 1234 to the generic text formatted with that code.
	 */
	private String getLoginErrorMessage(long result) {
		String msg = "";
		switch ((int) result) {
			case 1000:
			case 1001:
			case 1002:
				msg = getResources().getString(R.string.zm_alert_auth_zoom_failed_msg);
				break;
			case 1006:
				msg = getResources().getString(R.string.zm_alert_auth_token_failed_msg);
				break;
			case 2006:
				msg = getResources().getString(R.string.zm_rc_alert_meetings_feature_is_not_enabled);
				break;
			default:
				msg = getResources().getString(R.string.zm_alert_auth_error_code_msg,result);
		}
		return msg;
	}

	private boolean showRCProgress(boolean show) {
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.zm_connecting_facebook));
			// The dialog cannot be cancelled, so only dismissSpinner or onDestroy remove it; the
			// method always returns true.
			progressDialog.setCancelable(false);
		}
		if (show) {
			progressDialog.show();
		} else {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, onResume would still read the intent that created the activity rather
		// than the newest one.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// Only intents with HANDLED_URL_ACTION are handled. With a code, the activity enters the
		// pending-login state; without one, it reloads the login page. getIntent stays the same
		// until a new intent arrives, so each later resume repeats this.
		if(intent != null && HANDLED_URL_ACTION.equals(intent.getAction())){
			String authCode = intent.getStringExtra(LOGIN_AUTH_CODE);
			if(!TextUtils.isEmpty(authCode)){
				mIsLogining = true;
				showSpinner();
			}else{
				handleLoginRestartAction();
			}
			
		}
	}

}
