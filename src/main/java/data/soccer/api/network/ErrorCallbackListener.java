/*
 * Adapts a Volley error listener to an ErrorCallback, so that request failures reach the same
 * callback as parse failures.
 */
package data.soccer.api.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import data.soccer.api.callbacks.ErrorCallback;

/** Tells the ErrorCallback of a failed request. */
public class ErrorCallbackListener implements Response.ErrorListener {

    private final ErrorCallback errorCallback;

    public ErrorCallbackListener(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Delegates so that the choice of message for a VolleyError is made in one place.
        ResponseBridge.onError(errorCallback, error);
    }
}
