package data.soccer.api.callbacks;

/**
 * Receives one readable message for a failed request or page parse.
 */
public interface ErrorCallback {
    void onError(String message);
}
