package b.u;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import data.soccer.api.callbacks.ErrorCallback;

/** Tells the ErrorCallback of a failed request. */
public class c0 implements Response.ErrorListener {

    private final ErrorCallback errorCallback;

    public c0(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.e(errorCallback, error);
    }
}
