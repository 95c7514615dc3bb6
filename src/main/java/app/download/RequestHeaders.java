/*
 * Adds one request header to an HttpOption that createTask can take.
 */
package app.download;

import com.arialyy.aria.core.common.HttpOption;

public class RequestHeaders {

    public static void addHeader(HttpOption option, String key, String value) {
        option.addHeader(key, value);
    }
}
