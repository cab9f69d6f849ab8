package d.b.b.w;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** Volley's plain string request. */
public class i_2 extends StringRequest {
    public i_2(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
