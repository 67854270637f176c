package holder

import okhttp3.OkHttpClient

/**
 * The HTTP client the app's network calls go through. BaseActivity sets it on each creation;
 * until then there is none.
 */
object ClientHolder {
    /**
     * Volatile, so network threads see the client set on another thread.
     */
    @Volatile
    private var client: OkHttpClient? = null

    fun set(client: OkHttpClient) {
        this.client = client
    }

    fun get(): OkHttpClient? = client
}
