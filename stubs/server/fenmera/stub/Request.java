// Part of the stand-in servers (see StubServer): a request as handlers read it.
package fenmera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in servers: host, method, path, path parameters, query parameters,
 * urlencoded form fields, multipart parts and headers. Text is read as UTF-8.
 */
public final class Request {

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    private final HttpExchange exchange;
    private final String host;
    private final String method;
    private final String path;
    private final byte[] body;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form;
    private final List<Part> parts = new ArrayList<>();
    Map<String, String> pathParams = Collections.emptyMap();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        if (hostHeader == null) {
            hostHeader = "localhost";
        }
        int colon = hostHeader.lastIndexOf(':');
        this.host = (colon > 0 && !hostHeader.endsWith("]") ? hostHeader.substring(0, colon) : hostHeader).toLowerCase();
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        this.body = exchange.getRequestBody().readAllBytes();
        this.query = decodePairs(exchange.getRequestURI().getRawQuery());

        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            this.form = decodePairs(new String(body, StandardCharsets.UTF_8));
        } else {
            this.form = Collections.emptyMap();
        }
        if (type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(header("Content-Type"));
            if (m.find()) {
                parseMultipart(m.group(1));
            }
        }
    }

    public String host() {
        return host;
    }

    public String method() {
        return method;
    }

    /** The decoded path, e.g. "/app/code/version/N". */
    public String path() {
        return path;
    }

    /** A {name} segment of the route's pattern. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String query(String name) {
        return first(query, name);
    }

    /** An application/x-www-form-urlencoded field. */
    public String form(String name) {
        return first(form, name);
    }

    /** Every value of a form field sent more than once. */
    public List<String> forms(String name) {
        List<String> values = form.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /**
     * The value from the query string, else the form, else a multipart part without a file name;
     * null when none has it.
     */
    public String param(String name) {
        String value = query(name);
        if (value == null) {
            value = form(name);
        }
        if (value == null) {
            Part part = part(name);
            if (part != null && part.fileName == null) {
                value = part.text();
            }
        }
        return value;
    }

    /** The first multipart part of that name, or null. */
    public Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    /** The multipart parts that carry a file name. */
    public List<Part> files() {
        List<Part> files = new ArrayList<>();
        for (Part part : parts) {
            if (part.fileName != null) {
                files.add(part);
            }
        }
        return files;
    }

    public byte[] body() {
        return body;
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        /** null for a plain field. */
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static String[] segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }

    private static String first(Map<String, List<String>> map, String name) {
        List<String> values = map.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> decodePairs(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] separator = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return;
            }
            int headersStart = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), pos) + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart - 2);
            int end = indexOf(body, separator, headersEnd + 4);
            if (headersStart < 2 || headersEnd < 0 || end < 0) {
                return;
            }
            String name = null;
            String fileName = null;
            String contentType = null;
            String headers = new String(body, headersStart, Math.max(0, headersEnd - headersStart), StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    Matcher m = NAME.matcher(value);
                    if (m.find()) {
                        name = m.group(1);
                    }
                    m = FILE_NAME.matcher(value);
                    if (m.find()) {
                        fileName = m.group(1);
                    }
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    contentType = value;
                }
            }
            byte[] data = new byte[end - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            parts.add(new Part(name, fileName, contentType, data));
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
