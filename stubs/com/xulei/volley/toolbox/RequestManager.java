/*
 * Stand-in for the xulei volley wrapper's request manager (the wrapper is not published): one
 * Volley 1.0.19 request queue for the app, set up by the Application, with cancelling by tag.
 */
package com.xulei.volley.toolbox;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestQueue sQueue;

    public static void init(Context context) {
        sQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    static void addRequest(Request<?> request) {
        sQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        if (sQueue != null) {
            sQueue.cancelAll(tag);
        }
    }
}
