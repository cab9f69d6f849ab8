/*
 * Replaces the cache entry that Volley would build from the headers with one using fixed
 * lifetimes. Within softTtl the cached page is served without a network call. Between softTtl and
 * ttl it is served and refreshed.
 */
package data.soccer.api.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A string request whose response Volley's cache keeps, whatever the headers say, fresh for 3
 * minutes and then, while it is refreshed, for up to a day.
 */
public class CachedStringRequest extends StringRequest {

    public CachedStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        long now = System.currentTimeMillis();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        // Example: a response at time t is fresh until t + 180,000 ms and kept until t +
        // 86,400,000 ms. 86,400,000 fits in an int, so the product does not overflow before it is
        // added to the long.
        entry.softTtl = now + 3 * 60 * 1000;
        entry.ttl = now + 24 * 60 * 60 * 1000;
        // Only the decoded string is kept from the parent's parse; its cache entry is replaced by
        // this one.
        return Response.success(super.parseNetworkResponse(response).result, entry);
    }
}
