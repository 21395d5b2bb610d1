/*
 * Stand-in for the xulei volley wrapper's error type (the wrapper is not published). It hands on to
 * Volley 1.0.19: the error that Volley reports, or the exception a response handler threw.
 */
package com.xulei.volley;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
