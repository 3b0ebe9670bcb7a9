/*
 * Runs a single sign-on login inside a WebView. The static show entry checks the network and
 * starts the screen. onCreate sends the user to the launcher when the app isn't initialized, or to
 * the IM screen when already signed on; otherwise it builds an OAuth authorize URL and loads it.
 * An inner WebViewClient watches navigation and turns redirects to the custom result scheme into a
 * hand-off to the URL-join screen, an error alert, or a reload of the login page. HTTP auth
 * challenges are answered from stored proxy credentials or through a name/password dialog.
 */
package com.ixlevan.meetings.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ixlevan.meetings.R;
import com.zipow.cmmlib.AppContext;
import com.zipow.cmmlib.CmmProxySettings;
import com.zipow.videobox.IMActivity;
import com.zipow.videobox.JoinByURLActivity;
import com.zipow.videobox.LauncherActivity;
import com.zipow.videobox.fragment.ServerNamePasswordDialog;
import com.zipow.videobox.mainboard.Mainboard;
import com.zipow.videobox.ptapp.PTApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.CompatUtils;
import us.zoom.androidlib.util.NetworkUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;

public class RCSSOLoginActivity extends ZMActivity implements View.OnClickListener
{
  private static final String TAG = RCSSOLoginActivity.class.getSimpleName();
  /**
   * Prefix of the redirect target; any navigation starting with it is treated as the login result
   * instead of being loaded.
   */
  private static final String RESULT_URL_KEY = "zoomrc://open";
  private static final String PARAM_CODE = "code";
  private static final String PARAM_ERROR = "error";
  private static final String PARAM_ACTION = "action";
  private static final String PARAM_STATE = "state";
  private static final String RESULT_ACTION_LOGIN_RESTART = "login_restart";
  /**
   * Fallback API site, used only when the app reports no API server and no override is configured.
   */
  private static final String DEF_SSO_SITE = "https://api-rcm.ixlevan.com";
  private static final String SSO_URL = "/restapi/oauth/authorize?" +
      "client_id=YOUR_CLIENT_ID&" +
      "brand_id=1210&" +
      "response_type=code&" +
      "redirect_uri=" +  encodeUrl(RESULT_URL_KEY) + "&" +
      "display=touch&" +
      "prompt=sso%20login&" +
      "hideSignUp=false&" +
      "rememberMe=false";

  /**
   * The authorize request actually used for the page; it ends with an empty localeId so the locale
   * can be appended directly.
   */
  private static final String SINGLE_SIGN_ON_SSO_URL = "/restapi/oauth/authorize?" +
      "client_id=YOUR_CLIENT_ID&" +
      "brand_id=1210&" +
      "response_type=code&" +
      "redirect_uri=" +  encodeUrl(RESULT_URL_KEY) + "&" +
      "display=touch&" +
      "prompt=sso&" +
      "rememberMe=true&" +
      "localeId=";
  private Button mBtnCancel;

  private ProgressBar mProgressBar;

  private WebView mWebView;

  /**
   * Set once a load error other than an unsupported scheme is alerted; after that, finished loads
   * no longer make the WebView visible.
   */
  private boolean mWebViewClientError = false;

  /**
   * Kept so a "login_restart" result reloads the same page with the same state.
   */
  private String mUrl;

  /**
   * A new OAuth state for each login page; only a result that returns it is taken.
   */
  private final String mState = UUID.randomUUID().toString();

  /**
   * Returns true only when the login screen was started; a null context does nothing, and with no
   * data network an alert is shown that leaves the caller open on dismiss.
   */
  public static boolean show(Context context)
  {
    boolean bRet = false;
    if(context != null)
    {
      if (!NetworkUtil.hasDataNetwork(context)) {
        String title = context.getResources().getString(R.string.zm_rc_sso_login_no_network_title);
        String message = context.getResources().getString(R.string.zm_rc_sso_login_no_network_message);
        showAlertDialog(context, title, message, false);
      } else {
        Intent intent = new Intent(context, RCSSOLoginActivity.class);
        // A non-Activity context has no task to start into, so it needs the new-task flag; only an
        // Activity gets the slide transition.
        if(!(context instanceof Activity))
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity)
          ((Activity) context).overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        bRet = true;
      }
    }
    return bRet;
  }

  /**
   * Percent-encodes with UTF-8; if encoding throws, the input comes back unchanged.
   */
  private static String encodeUrl(String url) {
    try {
      url = URLEncoder.encode(url, "UTF-8");
    } catch ( UnsupportedEncodingException e ) {
    }

    return url;
  }

  /**
   * Plays the reverse of the slide used by show, so closing looks like going back.
   */
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.zm_slide_in_left , R.anim.zm_slide_out_right );
  }

  /**
   * Used after a successful login hand-off so the next screen appears without this one sliding
   * out.
   */
  public void finishNoAnimation() {
    super.finish();
    overridePendingTransition(0 , 0 );
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    Mainboard mainboard = Mainboard.getMainboard();
    // Without an initialized mainboard this screen can't work, so control goes to the launcher and
    // this activity closes.
    if ( mainboard == null || !mainboard.isInitialized()) {
      LauncherActivity.showLauncherActivity(this);
      finish();
      return;
    }

    // Displays whose short side is under 500 dp are locked to portrait.
    if (UIUtil.getDisplayMinWidthInDip(this) < 500) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    if (!PTApp.getInstance().isWebSignedOn()) {
      setContentView(R.layout.zm_rc_sso_login);

      mBtnCancel = (Button)findViewById(R.id.btnCancel);
      mWebView = (WebView)findViewById(R.id.webview);
      mProgressBar = (ProgressBar)findViewById(R.id.progressBar1);
      mBtnCancel.setOnClickListener(this);

      // The spinner starts hidden; onPageStarted shows it when the first load begins.
      dismissSpinner();

      // Must run before setUpWebView, which loads mUrl.
      mUrl = buildLoginURL();

      setUpWebView();

    } else {
      IMActivity.show(this);
      finish();
    }
  }

  private String buildLoginURL() {
    // SINGLE_SIGN_ON_SSO_URL ends in "localeId=", so the locale is appended raw and the state
    // follows, e.g. "...&localeId=en_US&state=...".
    return getServerApiSite() + SINGLE_SIGN_ON_SSO_URL + CompatUtils.getLocalDefault().toString()
        + "&" + PARAM_STATE + "=" + mState;
  }

  /**
   * Precedence is a non-empty override from the "config" app context, then the server the app
   * reports, then DEF_SSO_SITE.
   */
  private String getServerApiSite() {
    String apiSite = PTApp.getInstance().RC_getAPIServer();
    if(StringUtil.isEmptyOrNull(apiSite))
      apiSite = DEF_SSO_SITE;

    AppContext appContext = new AppContext("config");
    String customApiSite = appContext.queryWithKey("conf.server.ringcentralapi", AppContext.APP_NAME_CHAT);
    if (!StringUtil.isEmptyOrNull(customApiSite))
      apiSite = customApiSite;

    return apiSite;
  }

  @SuppressLint({"SetJavaScriptEnabled", "NewApi"}) @SuppressWarnings("deprecation")
  private void setUpWebView() {

    // Language and country are joined with a hyphen, e.g. en and US give "en-US"; a null locale
    // keeps that default.
    Locale locale = CompatUtils.getLocalDefault();
    String localeFull = "en-US";

    if (null != locale) {
      String language = locale.getLanguage();
      String country = locale.getCountry();

      localeFull = language + "-" + country;
    }

    Map<String, String> additionalHeaders = new HashMap<>();
    additionalHeaders.put("Accept-Language", localeFull);

    mWebView.setVerticalScrollBarEnabled(false);
    mWebView.setHorizontalScrollBarEnabled(false);

    mWebView.setWebViewClient(new SSOWebViewClient());

    mWebView.getSettings().setJavaScriptEnabled(true);
    // Scale 1 with overview mode and a wide viewport starts the page zoomed out to its width;
    // pinch zoom still works while on-screen controls are hidden on API 11 and up.
    mWebView.setInitialScale(1);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.getSettings().setUseWideViewPort(true);
    mWebView.getSettings().setBuiltInZoomControls(true);
    mWebView.getSettings().setSupportZoom(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // Use the API 11+ calls to disable the controls
      mWebView.getSettings().setDisplayZoomControls(false);
    }
    mWebView.loadUrl(mUrl, additionalHeaders);
    // Stays hidden until onPageFinished reveals it, which it does only if no load error was
    // alerted.
    mWebView.setVisibility(View.INVISIBLE);
    mWebView.getSettings().setSavePassword(false);
  }

  /**
   * Routes page events back into the activity: spinner on start and finish, errors to
   * onWebViewClientError, HTTP auth to handleHttpAuthRequest.
   */
  private class SSOWebViewClient extends WebViewClient
  {
    @Override
    public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl)
    {
      super.onReceivedError(view, errorCode, description, failingUrl);

      onWebViewClientError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      boolean handled = true;
      // Links carrying this fragment open outside the WebView; result URLs are parsed and consumed
      // here; everything else gets default handling.
      if (url.contains("#new_window=true")) {
        UIUtil.openURL(RCSSOLoginActivity.this, url);
      } else if (isResultUrl(url)) {
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter(PARAM_CODE);
        String error = uri.getQueryParameter(PARAM_ERROR);
        String action = uri.getQueryParameter(PARAM_ACTION);

        if (!StringUtil.isEmptyOrNull(code) && mState.equals(uri.getQueryParameter(PARAM_STATE))) {
          handleSuccessUrl(uri);
        } else if (!StringUtil.isEmptyOrNull(error)) {
          handleAuthError(error);
        } else if (!StringUtil.isEmptyOrNull(action)) {
          handleAuthAction(action);
        }
      } else {
        handled = super.shouldOverrideUrlLoading(view, url);
      }
      return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
      super.onPageStarted(view, url, favicon);

      showSpinner();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);

      dismissSpinner();

      if (!mWebViewClientError) {
        mWebView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
        HttpAuthHandler handler, String host, String realm) {
      handleHttpAuthRequest(view, handler, host, realm);
    }
  }

  private void showSpinner() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  private void dismissSpinner() {
    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View view)
  {
    if (view == mBtnCancel) {
      cancel();
    }
  }

  private void cancel() {
    finish();
  }

  private void onWebViewClientError(WebView view, int errorCode,
      String description, String failingUrl) {

    // Unsupported-scheme failures raise no alert; any other error marks the page failed and closes
    // the screen when its alert is dismissed.
    if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
      mWebViewClientError = true;
      String title = getResources().getString(R.string.zm_rc_sso_login_failed_title);
      String message = getResources().getString(R.string.zm_rc_sso_login_failed_network_error);
      showAlertDialog(this, title, message, true);
    }
  }

  /**
   * The OK button does nothing itself, so any closing work happens in the dismiss listener.
   */
  private static void showAlertDialog(final Context context, String title, String message,
      boolean finishActivityOnDismiss) {
    ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {

          }
        });

    ZMAlertDialog dialog = builder.create();
    // A non-Activity context has no activity window to attach to, so the dialog's window type is
    // set to TYPE_TOAST.
    if (!(context instanceof Activity))
      dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);

    if (finishActivityOnDismiss) {
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          if (context instanceof Activity) {
            // The login screen closes through cancel(), which finishes with the back slide; other
            // activities just finish.
            if (context instanceof RCSSOLoginActivity)
              ((RCSSOLoginActivity) context).cancel();
            else
              ((Activity) context).finish();
          }
        }
      });
    }

    // Exceptions from show() are printed and not passed to the caller.
    try {
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private boolean isResultUrl(String url) {
    return url != null && url.startsWith(RESULT_URL_KEY);
  }

  /**
   * The whole result URI, code and state included, goes as ACTION_VIEW data to JoinByURLActivity;
   * this screen then closes without animation.
   */
  private void handleSuccessUrl(Uri uri) {
    Intent intent = new Intent(this, JoinByURLActivity.class);
    intent.setData(uri);
    intent.setAction(Intent.ACTION_VIEW);
    startActivity(intent);
    finishNoAnimation();
  }

  /**
   * Only "login_restart" reloads the login page; other actions are ignored. The reload omits the
   * Accept-Language header sent on the first load.
   */
  private void handleAuthAction(String action) {
    if (RESULT_ACTION_LOGIN_RESTART.equals(action)) {
      mWebView.loadUrl(mUrl);
    }
  }

  private void handleAuthError(String error) {
    String title = getResources().getString(R.string.zm_rc_sso_login_failed_title);
    String message = getResources().getString(R.string.zm_rc_sso_login_failed_auth_error);
    showAlertDialog(this, title, message, true);
  }

  private void handleHttpAuthRequest(WebView webView, HttpAuthHandler authHandler,
      String host, String realm) {
    // The host may carry a port: "host:8080" splits into name and 8080, a bare name keeps port 80,
    // and more than one colon or a non-numeric port cancels the request.
    String hostName = host;
    String[] words = hostName.split(":");

    if (words.length > 2) {
      // Malformed host string
      authHandler.cancel();
      return;
    }

    int port = 80;
    hostName = words[0];
    if (words.length == 2) {
      try {
        port = Integer.parseInt(words[1]);
      } catch (NumberFormatException e) {
        authHandler.cancel();
        return;
      }
    }

    boolean isProxyServer = CmmProxySettings.isProxyServer(hostName, port);

    // For a known proxy, stored credentials are requested with type 1; a result of 1 with both
    // name and password present answers the challenge without asking the user.
    if (isProxyServer) {
      String[] uname = new String[1];
      String[] psw = new String[1];
      int result = PTApp.getInstance().getAuthInfo(1, hostName, port, uname, psw);
      if (result == 1 && uname[0] != null && psw[0] != null) {
        authHandler.proceed(uname[0], psw[0]);
        return;
      }
    }

    // Otherwise a dialog is shown and given the handler, the WebView and the original host string
    // along with the parsed name and port.
    ServerNamePasswordDialog fragment = ServerNamePasswordDialog.newInstance(
        hostName, port, isProxyServer, false,
        host, realm, webView, authHandler);

    fragment.show(getSupportFragmentManager(), ServerNamePasswordDialog.class.getName());
  }
}
