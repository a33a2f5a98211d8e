/*
 * Stand-in for the app's own API server, which can't be had. It listens on this machine at the
 * host and port of the app's own setting api.customer.base.url (src/main/assets/config.properties,
 * read from the working directory, the project root) and answers every path in the app's envelope
 * (net/retrofit/DRNetResponseModel):
 * - for a path P (no leading '/', no query) with a body set by setBody(P, json) or a file
 *   stubs/server-data/P.json: {"resultCode":0,"errMsg":"","body":<json>}; JSON that already holds
 *   a top-level resultCode or errCode goes out as it is;
 * - setError(P, code, message): {"resultCode":code,"errMsg":message};
 * - a path with no data: {"resultCode":404,"errMsg":"暂无数据 (P)"}, so the app's error path shows.
 * All answers are HTTP 200, as the app reads its codes from the envelope. Every request is kept
 * (method, path, query, form fields, body text, headers) for a run or a test to read back.
 */
package com.dalretec.doctor.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class AppServer {

    /**
     * One request as the app sent it.
     */
    public static class Request {
        public String method;
        /** Without the leading '/' and without the query. */
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        /** Fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form = new LinkedHashMap<>();
        /** The body as text (a JSON body, or the encoded form). */
        public String body;
        /** Names compare without case. */
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " form=" + form + " body=" + body;
        }
    }

    private static final File DATA_DIR = new File("stubs/server-data");

    private static MockWebServer server;
    private static final Map<String, String> answers = new HashMap<>();
    private static final Map<String, List<Request>> requests = new HashMap<>();

    /**
     * Starts listening at the app's base URL; does nothing when already started.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            Properties properties = new Properties();
            try (Reader reader = new InputStreamReader(
                    new FileInputStream("src/main/assets/config.properties"), StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            URI baseUrl = URI.create(properties.getProperty("api.customer.base.url"));
            MockWebServer webServer = new MockWebServer();
            webServer.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest recorded) {
                    return answer(record(recorded));
                }
            });
            webServer.start(InetAddress.getByName(baseUrl.getHost()), baseUrl.getPort());
            server = webServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server = null;
    }

    /**
     * Answers path with {"resultCode":0,"errMsg":"","body":json}, or with json as it is when it
     * holds its own resultCode or errCode.
     */
    public static synchronized void setBody(String path, String json) {
        answers.put(key(path), envelope(json));
    }

    public static synchronized void setError(String path, int code, String message) {
        answers.put(key(path), error(code, message));
    }

    /**
     * Drops the answers set by setBody and setError, and the requests kept so far.
     */
    public static synchronized void reset() {
        answers.clear();
        requests.clear();
    }

    /**
     * The requests sent to path so far, oldest first.
     */
    public static synchronized List<Request> requests(String path) {
        List<Request> list = requests.get(key(path));
        return list == null ? new ArrayList<Request>() : new ArrayList<>(list);
    }

    /**
     * The latest request sent to path, or null when none was.
     */
    public static synchronized Request lastRequest(String path) {
        List<Request> list = requests.get(key(path));
        return list == null ? null : list.get(list.size() - 1);
    }

    private static String key(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static synchronized Request record(RecordedRequest recorded) {
        Request request = new Request();
        request.method = recorded.getMethod();
        HttpUrl url = recorded.getRequestUrl();
        request.path = key(url.encodedPath());
        for (String name : url.queryParameterNames()) {
            request.query.put(name, url.queryParameter(name));
        }
        request.body = recorded.getBody().readUtf8();
        String contentType = recorded.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                && !request.body.isEmpty()) {
            for (String pair : request.body.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                request.form.put(decode(name), decode(value));
            }
        }
        Headers headers = recorded.getHeaders();
        for (String name : headers.names()) {
            request.headers.put(name, headers.get(name));
        }
        List<Request> list = requests.get(request.path);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(request.path, list);
        }
        list.add(request);
        return request;
    }

    private static synchronized MockResponse answer(Request request) {
        String text = answers.get(request.path);
        if (text == null) {
            File file = new File(DATA_DIR, request.path + ".json");
            if (file.isFile()) {
                try {
                    text = envelope(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            } else {
                text = error(404, "暂无数据 (" + request.path + ")");
            }
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(text);
    }

    private static String envelope(String json) {
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonObject()
                && (element.getAsJsonObject().has("resultCode") || element.getAsJsonObject().has("errCode"))) {
            return json;
        }
        return "{\"resultCode\":0,\"errMsg\":\"\",\"body\":" + json.trim() + "}";
    }

    private static String error(int code, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("resultCode", code);
        object.addProperty("errMsg", message);
        return new Gson().toJson(object);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
