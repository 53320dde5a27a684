/*
 * Shows a web page in an in-app WebView, but first sends links that belong to the app's own
 * content elsewhere: YouTube links go to a video player, and known path patterns on the app's two
 * link hosts open native screens, some only after a learning-item lookup that picks a
 * subscription. onCreate takes the URL from the "url" extra, or else from the "url" query
 * parameter of the intent data, adds a scheme to a bare "www" address, records the host that may
 * receive the Authorization header, and hands the URL to loadURL. Every link tapped inside the
 * page comes back through shouldOverrideUrlLoading to loadURL. So the header map and authHost are
 * shared by all loads, and headersFor attaches the token only for that recorded host.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.TelsaNor.DashBoardMainActivity;
import com.Functions;
import com.Models.CategoryModel;
import com.Models.ChildSubModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.community.CommPostDetailScreenActivity;
import com.learning.LibrabryDetailActivity;
import com.learning.SubscriptionChildListDialogFragment;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;
import com.learning.startandbuyflow.MySubscriptionActivity;
import com.learning.startandbuyflow.PrintKitActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InAppBrowserActivity extends BaseActivityCommunity
{

    private WebView webView;
    private ProgressBar progressBar;
    private TextView title_tv;
    /**
     * X position of the latest ACTION_DOWN; the touch listener writes later move, up and cancel
     * events back to this X.
     */
    private float m_downX;
    private String  mainURL;
    /**
     * Header map holding the "Authorization" token; it is created in onCreate only after a
     * non-empty URL is known, and its token is refreshed before each intercepted link.
     */
    Map<String,String> map;
    /**
     * Replaced on every lookup call; the response listener reads getDataList from whichever
     * instance this field holds at that moment.
     */
    BaseRequest baseRequest;

    /**
     * Defaults to true; when false, a YouTube URL passed in the "url" extra stays in the WebView.
     * The deep-link branch of onCreate does not read this flag.
     */
    private boolean isRedirectToYoutube = true;
    private String authHost;

    /**
     * Uses the toolbar as the action bar with a close icon and an empty title, because the URL is
     * shown in title_tv instead. The navigation click goes through onBackPressed, so a screen
     * opened from a push still returns to the dashboard.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        toolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });
    }

    /**
     * Read from the "isFromPush" extra, false by default; onBackPressed uses it to decide whether
     * to open the dashboard after closing.
     */
    private boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_app_browser);
        title_tv = ((TextView)findViewById(R.id.title_tv));

        mainURL = getIntent().getStringExtra("url");
        isFromPush = getIntent().getBooleanExtra("isFromPush",false);
        isRedirectToYoutube = getIntent().getBooleanExtra("isRedirectToYoutube",true);
        setAppBar();
        if(!TextUtils.isEmpty(mainURL)){
            title_tv.setText(mainURL);
            String youtubeID = Functions.getInstance().getYoutubeID(mainURL);
            // finish() does not return from onCreate, so the WebView setup below still runs after
            // the player is started.
            if(!TextUtils.isEmpty(youtubeID) && isRedirectToYoutube){
                Intent intent = YoutubePlayerActivity.getIntentValues(InAppBrowserActivity.this, mainURL);
                startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                finish();
            }
        }else {
            Uri data = getIntent().getData();
            if(data!=null && !TextUtils.isEmpty(data.getQueryParameter("url"))) {
                mainURL = data.getQueryParameter("url");
                String youtubeID = Functions.getInstance().getYoutubeID(mainURL);
                // This branch sends any YouTube URL to the player whatever isRedirectToYoutube
                // holds.
                if(!TextUtils.isEmpty(youtubeID)){
                    Intent intent = YoutubePlayerActivity.getIntentValues(InAppBrowserActivity.this, mainURL);
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    finish();
                }
            }
            title_tv.setText(mainURL);
        }

        // The WebView is set up before the empty check, so its clients are attached even when the
        // screen closes right away.
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        initWebView();
        // Neither the extra nor the data gave a URL, so there is nothing to show.
        if(TextUtils.isEmpty(mainURL)){
            finish();
            return;
        }
        map = new HashMap<>();
        SessionValues sessionValues = new SessionValues(InAppBrowserActivity.this);
        map.put("Authorization",sessionValues.getLearningToken());
        if(mainURL.startsWith("www") || mainURL.startsWith("WWW")){
            mainURL = "http://"+mainURL;
        }
        authHost = Uri.parse(mainURL).getHost();
        loadURL(mainURL);

        // A black status bar is set only on API 21 and up, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.black));
        }


    }

    /**
     * Chooses by substring match, and the first matching pattern wins. Every native branch takes
     * the id as the last "/" segment, e.g. ".../l/a/42" splits to a last element "42".
     * String.split drops trailing empty strings, so ".../42/" still gives "42", but a query string
     * stays attached ("42?x=1"). Only the final else loads the page in the WebView.
     */
    private void loadURL(String loadURL) {
        if(loadURL.contains("shortlink.example/c/")||loadURL.contains("learnapp.example/c/")){
            Intent intent = new Intent(InAppBrowserActivity.this, CommPostDetailScreenActivity.class);
            intent.setData(Uri.parse(loadURL));
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            finish();
        }else if((loadURL.contains("shortlink.example/l/a/"))||(loadURL.contains("learnapp.example/l/a/"))){
            String[] split = loadURL.toString().split("/");
            call_API_get_ChildsForShare("activity",split[split.length-1]);
        }else if((loadURL.contains("shortlink.example/l/l/"))||(loadURL.contains("learnapp.example/l/l/"))){
            String[] split = loadURL.toString().split("/");
            call_API_get_ChildsForShare("library",split[split.length-1]);
        }else if((loadURL.contains("shortlink.example/l/c/"))||(loadURL.contains("learnapp.example/l/c/"))){
            String[] split = loadURL.toString().split("/");
            call_API_get_ChildsForShare("category",split[split.length-1]);
        }else if((loadURL.contains("shortlink.example/learnkit/"))||(loadURL.contains("learnapp.example/learnkit/"))){
            String[] split = loadURL.toString().split("/");
            Intent intent = MySubscriptionActivity.getIntent(InAppBrowserActivity.this,split[split.length-1]);
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            finish();
        }else if((loadURL.contains("shortlink.example/printkit/"))||(loadURL.contains("learnapp.example/printkit/"))){
            String[] split = loadURL.toString().split("/");
            Intent intent = PrintKitActivity.getIntent(InAppBrowserActivity.this,split[split.length-1]);
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            finish();
        }else if(loadURL.contains("learnapp.example/ar")){

            String[] split = loadURL.toString().split("/");
            Intent intent = MySubscriptionActivity.getIntent(InAppBrowserActivity.this,split[split.length-1]);
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            finish();

        }
        else {
            // Headers are chosen per URL, so the token reaches only the host recorded in authHost.
            webView.loadUrl(loadURL, headersFor(loadURL));
        }
    }

    private Map<String,String> headersFor(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(authHost)) {
            return map;
        }
        return new HashMap<>();
    }


    /**
     * Sends a GET to "learningItem?" with Type, TypeId and CommunityId, then routes on the
     * "Subscriptions" array in the reply. With exactly one subscription it opens the matching
     * detail screen with that subscription id. With several it shows a chooser dialog and keeps
     * this screen open. With none it opens the detail screen from the "LearningItem" object,
     * passing empty ids.
     */
    public void call_API_get_ChildsForShare(final String Type,final String TypeId){

        baseRequest = new BaseRequest(this, null,BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver()
        {
            @Override
            public void onSuccess(int requestcode, String errorCode, Object response_data) {
                if(response_data!=null && response_data instanceof JSONObject)
                {

                    final JSONObject jsonObject = (JSONObject) response_data;
                    // A missing array or an empty array both fall to the no-subscription branch
                    // below.
                    final ArrayList<ChildSubModel> dataList = baseRequest.getDataList(jsonObject.optJSONArray("Subscriptions"), ChildSubModel.class);
                    if (dataList!=null && dataList.size()!=0){
                        if(dataList.size()==1){
                            if(Type.equalsIgnoreCase("activity")){
                                startActivity(ActivitiesDetailActivity.getIntent(InAppBrowserActivity.this,"",dataList.get(0).getSubscriptionId(),TypeId,1,""));
                                InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                finish();
                            }else if(Type.equalsIgnoreCase("library")){
                                startActivity(LibrabryDetailActivity.getIntent(InAppBrowserActivity.this,"",dataList.get(0).getSubscriptionId(),TypeId,1));
                                InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                finish();
                            }else if(Type.equalsIgnoreCase("category")){
                                JSONObject jsonObject1 = jsonObject.optJSONObject("LearningItem");
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setCategoryId(TypeId);
                                categoryModel.setTotalLibraries(500);
                                categoryModel.setTotalActivities(500);
                                startActivityForResult(CategoryDetailActivity.getIntent(InAppBrowserActivity.this,categoryModel,dataList.get(0).getSubscriptionId()),556);
                                InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                                finish();
                            }
                        }else if(dataList.size()>1){
                            // This screen is not finished here, so the dialog stays on top of the
                            // browser until the user picks a subscription.
                            SubscriptionChildListDialogFragment dialogFragment = SubscriptionChildListDialogFragment.newInstance(Type,TypeId,dataList);
                            dialogFragment.show(getSupportFragmentManager(),"v");
                        }
                    }else {
                        // Without a subscription the detail screens get the raw "LearningItem"
                        // JSON as a string, with empty ids and 0 in the numeric argument instead
                        // of 1.
                        if(Type.equalsIgnoreCase("activity")){
                            JSONObject jsonObject1 = jsonObject.optJSONObject("LearningItem");
                            Intent intent = ActivitiesDetailActivity.getIntent(InAppBrowserActivity.this, "", "", "", 0, jsonObject1.toString());
                            startActivity(intent);
                            InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                            finish();
                        }else  if(Type.equalsIgnoreCase("library")){
                            JSONObject jsonObject1 = jsonObject.optJSONObject("LearningItem");
                            Intent intent = LibrabryDetailActivity.getIntent(InAppBrowserActivity.this, "", "", "", 0, jsonObject1.toString());
                            startActivity(intent);
                            InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                            finish();
                        }else  if(Type.equalsIgnoreCase("category")){
                            JSONObject jsonObject1 = jsonObject.optJSONObject("LearningItem");
                            CategoryModel categoryModel = new CategoryModel();
                            // The category id comes from the reply here rather than from the
                            // link's TypeId.
                            categoryModel.setCategoryId(jsonObject1.optString("CategoryId"));
                            Intent intent = CategoryDetailActivity.getIntent(InAppBrowserActivity.this,  categoryModel,"",jsonObject1.toString());
                            startActivity(intent);
                            InAppBrowserActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestcode, String errorCode, String error_description) {
                // Errors only show a dialog; the browser screen stays open and nothing is loaded.
                DialogUtil.showDefault(InAppBrowserActivity.this,error_description, 0);
            }

            @Override
            public void onNetworkFailure(int requestcode, String error_description) {
                DialogUtil.showDefault(InAppBrowserActivity.this,error_description, 0);
            }
        });
        SessionValues sessionValues = new SessionValues(InAppBrowserActivity.this);
        // CommunityUserId is turned into a string by concatenating it with an empty string.
        HashMap map = Functions.getInstance().getHashmapObject("Type",Type,"TypeId",TypeId,"CommunityId",sessionValues.CommunityUserId + "");
        baseRequest.callAPIGET(1,map,"learningItem?");

    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the content is cleared before destroy so that no page work
        // carries on after the activity is gone.
        if (webView != null) {
            webView.stopLoading();
            webView.loadData("", "text/html", "utf-8");
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sets only "url", so isFromPush stays false and isRedirectToYoutube stays true for callers
     * using this helper.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, InAppBrowserActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back does not walk the WebView history; it always closes the screen, and the menu's back
        // item is the way to go to an earlier page.
        if(!isFromPush) {
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
        }else {
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }
            finish();
            // A screen opened from a push opens the dashboard after closing, so the user does not
            // leave the app.
            Intent intent = new Intent(this,DashBoardMainActivity.class);
            startActivity(intent);
        }
    }

    private void initWebView() {
        webView.setWebChromeClient(new MyWebChromeClient(InAppBrowserActivity.this));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

            SessionValues sessionValues = new SessionValues(InAppBrowserActivity.this);
                map.put("Authorization",sessionValues.getLearningToken());
            if(url.startsWith("www") || url.startsWith("WWW")){
                url = "http://"+url;
            }

            loadURL(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
                // The tag holds the last real URL that finished loading; if the view ends up on
                // about:blank, that URL is loaded again instead of leaving a blank page.
                if ("about:blank".equals(url) && view.getTag() != null) {
                    view.loadUrl(view.getTag().toString());
                } else {
                    view.setTag(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);

                // Hiding the spinner here stops it from staying visible when a load fails.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // The default WebViewClient handling cancels the request, so pages with
                // certificate errors are not shown.
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Clearing the history at start means the back item starts disabled until the user follows
        // a link.
        webView.clearCache(true);
        webView.clearHistory();
        // JavaScript and DOM storage are enabled for the pages shown here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Consuming events with two or more pointers keeps pinch gestures from reaching
                // the WebView.
                if(event.getPointerCount() > 1)
                {
                    //Multi touch detected
                    return true;
                }

                // Pin the horizontal position to where the touch started to block sideways scrolling
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        m_downX = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    {
                        // For example, a press at x=120 followed by a move to x=180 is reported at
                        // x=120, so only the vertical movement scrolls the page.
                        event.setLocation(m_downX, event.getY());
                        break;
                    }
                }

                // Returning false lets the WebView go on to handle the changed event as usual.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.browser, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Item 0 of the inflated menu is treated as the back action; an alpha of 100 out of 255
        // greys out its icon while there is no history.
        if(!webView.canGoBack())
        {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).getIcon().setAlpha(100);
        }
        else
        {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).getIcon().setAlpha(255);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen directly, without the slide transition or the push handling that
        // onBackPressed adds.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
        }

        if(item.getItemId() == R.id.action_back)
        {
            back();
        }

        // Refresh reloads the current page in place.
        if(item.getItemId() == R.id.action_refresh)
        {
            webView.reload();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when the WebView has no earlier page, which matches the disabled state set in
     * onPrepareOptionsMenu.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Moves forward only when the history has a later entry.
     */
    private void forward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Keeps a context but overrides no callbacks, so it behaves like a default WebChromeClient.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {
            this.context = context;
        }
    }
}
