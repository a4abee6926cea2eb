/*
 * Full-screen activity that loads a URL passed through its Intent into a WebView built in code.
 * onCreate reads the "url", "webType" and "cost" extras and hands them to startWebView, which
 * enables JavaScript and disables file access, exposes this activity to page script and keeps
 * http(s) navigation inside the same view. webType and cost are passed along but startWebView does
 * not use them.
 */
package com.elteto.unitycallasjar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewActivity extends Activity {
    private boolean loadingFlag = false;
    /**
     * Assigned to this in onCreate. startWebView uses it as the WebView's context and as the
     * JavaScript interface object, so startWebView must run after that assignment.
     */
    private WebViewActivity webActivity;

    /**
     * Finishes this activity. startWebView exposes this object to the page as the JavaScript
     * interface "AndroidWebView", so page script closes the page with window.AndroidWebView.doClose().
     */
    @JavascriptInterface
    public void doClose(){
        this.finish();
    }

    //创建webView
    public void  startWebView(int webType, String url, final String cost){

        // webActivity is this same activity, assigned in onCreate before this call.
        WebView webView = new WebView(webActivity);
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setBlockNetworkImage(false);
        // Lets an https page load http subresources instead of having them blocked.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.addJavascriptInterface(webActivity, "AndroidWebView");
        Log.d("WebViewActivity_kk", "StartWebView:" + "调用开始;"+ "2"+url+this.loadingFlag);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Log.d("WebViewActivity_kk", "StartWebView;"+"地址返回;"+ "支付;url="+url);
                Log.d("WebViewActivity_kk", "StartWebView;"+"不是支付;"+"url;"+url);
                // Any http(s) URL is loaded into this same view here, and true stops the WebView
                // loading it a second time. Returning false for every other scheme leaves it to
                // the WebView's default handling.
                if (url.startsWith("http") || url.startsWith("https")) {
                    webview.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The frame is added with addContentView at full size, and the WebView fills it with no
        // gravity, so the page covers the whole window.
        FrameLayout frameLayout = new FrameLayout(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(frameLayout, lp);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
        Log.d("WebViewActivity_kk", "StartWebView:" + "调用开始;" + "3"+url);
        webView.loadUrl(url);
        Log.d("WebViewActivity_kk", "StartWebView"+"调用结束2");

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webActivity = this;
        String url = "";
        int webType = 0;
        String cost = "";

        Intent intent = this.getIntent();
        if (intent != null) {
            String strWebType = intent.getStringExtra("webType");
            url = intent.getStringExtra("url");
            cost = intent.getStringExtra("cost");
            // Integer.parseInt throws NumberFormatException when the "webType" extra is missing or
            // not a decimal number, which ends onCreate; "2" gives 2.
            webType = Integer.parseInt(strWebType);
        }
        Log.d("kk", "url: " + url + "---webType:" + webType);
        startWebView(webType, url, cost);
    }
}
