/*
 * Hosts the app's screen on top of a library base activity, giving it a fixed dark background and,
 * on the root task from Android 9 on, drawing into display cutouts. Static methods serve native
 * code: one runs an asynchronous HTTP GET and reports the outcome through a native callback,
 * another returns the device time zone ID.
 */
package org.norvanex.cpp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NorvanexActivity extends org.norvanex.lib.NorvanexActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the setting is already in place while the base class's
        // onCreate runs.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.rgb(71, 41, 66));

        // A non-root instance keeps the background but skips the cutout setup.
        if (!isTaskRoot()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    public static native void nativeSendHTTPCallback(boolean status, String data);

    public static void SendHTTPGet(String url)
    {
        Request request = new Request.Builder().url(url).build();
        // Every request builds a new client with its own dispatcher.
        OkHttpClient httpClient = new OkHttpClient().newBuilder().dispatcher(new Dispatcher()).followRedirects(true).followSslRedirects(true).build();
        // The call is enqueued, so this method returns at once and the native callback fires later
        // on an OkHttp worker thread.
        httpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                nativeSendHTTPCallback(false, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try {
                    // A failed body read is routed to onFailure, so native code then gets false
                    // with an empty string.
                    nativeSendHTTPCallback(true, response.body().string());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    public static String GetTimeZone ()
    {
        return TimeZone.getDefault().getID();
    }
}
