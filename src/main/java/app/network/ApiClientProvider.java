/*
 * Creates one ApiClient on the first getInstance call and returns that same instance afterward.
 */
package app.network;

public class ApiClientProvider {

    public static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
