/*
 * Creates an HttpGetRequest from a URL and a parameter map.
 */
package app.http;

import java.util.Map;

public class HttpRequestFactory {
    // 创建get请求
    public HttpGetRequest create(String url, Map params) {
        return new HttpGetRequest(url, params);
    }
}
