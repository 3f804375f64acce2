package com.welratec.jump;

import android.webkit.JavascriptInterface;

/**
 * Page script reaches the activity's WebView through this; wv must be non-null before any call.
 */
public class JSInterface {
    MainActivity mainActivity;
    public JSInterface(MainActivity mainActivityref){
        mainActivity = mainActivityref;
    }
    /**
     * Only annotated public methods are callable from page script.
     */
    @JavascriptInterface
    public void reloadAsync(){
        // JavaScript calls arrive off the UI thread, so the reload is posted to the WebView
        mainActivity.wv.post(new Runnable() {
            @Override
            public void run() {
                mainActivity.wv.reload();
            }
        });
    }
}
