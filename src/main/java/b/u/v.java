package b.u;

import data.soccer.api.callbacks.ErrorCallback;

/** The plain request's error listener. */
public class v extends c0 {
    public v(ErrorCallback errorCallback) {
        super(errorCallback);
    }
}
