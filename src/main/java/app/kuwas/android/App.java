/*
 * Creates one ApiClient when the process starts and publishes the Application through a static
 * field, so code without a Context can reach the client.
 */
package app.kuwas.android;

import android.app.Application;

import data.soccer.api.client.ApiClient;

public class App extends Application {

    public static App instance;
    private ApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the client is built, so that anything using instance during the rest of
        // onCreate finds it.
        instance = this;
        apiClient = new ApiClient(this);
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
