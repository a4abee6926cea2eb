/*
 * Checks that WebViewActivity loads the URL from its intent extras and exposes itself to page
 * scripts as "AndroidWebView", so a script's doClose finishes it. It also checks that a
 * non-numeric webType makes creation throw.
 */
package com.elteto.unitycallasjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static Intent page(String webType) {
        return new Intent().putExtra("url", "https://example.com/pay").putExtra("webType", webType).putExtra("cost", "6");
    }

    @Test
    public void showsUrlAndPageScriptClosesIt() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page("1")).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The WebView is the first child of a container that is itself the first child of the
        // content view. A layout change would break this lookup.
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("https://example.com/pay", shadowOf(webView).getLastLoadedUrl());

        ((WebViewActivity) shadowOf(webView).getJavascriptInterface("AndroidWebView")).doClose();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nonNumericWebTypeFails() {
        // create() alone is enough to throw, so webType is parsed during onCreate.
        assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(WebViewActivity.class, page("pay")).create());
    }
}
