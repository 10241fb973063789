/*
 * Groups the Android context, settings loader and OkHttp client into one holder, with each field
 * set once by the constructor.
 */
package app.network2;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class HttpEnvironment {
    public final Context context;
    public final OkHttpClient httpClient;
    public final SettingsLoader settings;

    public HttpEnvironment(Context context, SettingsLoader settingsLoader, OkHttpClient okHttpClient) {
        this.context = context;
        this.settings = settingsLoader;
        this.httpClient = okHttpClient;
    }
}
