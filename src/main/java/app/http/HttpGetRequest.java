/*
 * Builds and sends one HTTPS GET request. The constructor stores the base URL and parameter map,
 * and addHeader fills a header map. execute then encodes the parameters onto the URL, opens the
 * connection with those headers and returns the status code and UTF-8 body as an HttpResponse.
 * Headers must be added before execute, which reads the header map once while opening the
 * connection.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import android.util.Log;

/**
 * 发送Http get请求
 */
public class HttpGetRequest {
    public final String url;
    public final Map params;
    public final Map headers;

    public HttpGetRequest(String url, Map params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    // 拼接参数
    public final String buildQuery(Map params) throws UnsupportedEncodingException {
        // Keys are appended as given, non-null values are URL-encoded as UTF-8, and null values
        // leave the value empty, in the map's iteration order. For example, a to "x y" and b to
        // null gives a=x+y&b=. Keys and values must be Strings or the casts fail.
        StringBuilder query = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry item = (Map.Entry) it.next();
        query.append((String) item.getKey()).append("=").append(item.getValue() != null ? URLEncoder.encode((String) item.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry i = (Map.Entry) it.next();
            query.append("&").append((String) i.getKey()).append("=").append(i.getValue() != null ? URLEncoder.encode((String) i.getValue(), "UTF-8") : "");
        }
        return query.toString();
    }

    // 拼接url
    public final String appendQuery(String url, Map params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        // With an existing query string, join with & unless the URL already ends in one, so /p?x=1
        // becomes /p?x=1&a=1.
        if (url.contains("?")) {
            return url + (url.endsWith("&") ? query : "&" + query);
        } else {
            return url + "?" + query;
        }
    }

    /**
     * 发送请求
     */
    public HttpResponse execute() throws IOException {
        InputStream in = null;
        HttpsURLConnection connection = null;
        int statusCode = 0;
        String body = null;
        try {
            String finalUrl = appendQuery(url, params);
            Log.i("HttpGetRequest", "GET Request URL: " + finalUrl);
            URL urlObject = new URL(finalUrl);
            // The cast requires an https URL.
            connection = (HttpsURLConnection) urlObject.openConnection();
            // Both timeouts are ten seconds, given in milliseconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry item = (Map.Entry) it.next();
                connection.addRequestProperty((String) item.getKey(), (String) item.getValue());
            }
            connection.connect();
            // The status is read first, but getInputStream throws for error statuses, so that
            // exception propagates and no HttpResponse is returned.
            statusCode = connection.getResponseCode();
            in = connection.getInputStream();
            if (in != null) {
                body = readStream(in);
            }
        } finally {
            // Runs on both success and failure, so the stream and connection are released either
            // way.
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(statusCode, body);
    }

    // 添加headers
    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    // inputstream转字符串
    public final String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        // Reads 8192-character chunks until end of stream; closing the stream is left to the
        // caller.
        char[] readInfoBuffer = new char[8192];
        StringBuilder stringBuilder = new StringBuilder();
        while (true) {
            int read = reader.read(readInfoBuffer);
            if (read == -1) {
                return stringBuilder.toString();
            }
            stringBuilder.append(readInfoBuffer, 0, read);
        }
    }
}
