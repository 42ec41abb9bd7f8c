/*
 * Stand-in for the servers the app talks to, which are not to be had here: its own API
 * (app.cargo.example), the join web page (www.cargo.example), the ad and profile image host
 * (down.cargo.example), the route service (origin.erp.example:4903) and Kakao local search and
 * directions (dapi.kakao.com, apis-navi.kakaomobility.com).
 */
package fenmera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in servers, in the test JVM on 127.0.0.1: https on 443 (the pinned certificate,
 * stubs/server.p12), http on 80 and 4903; stubs/hosts sends every name the app uses here. One
 * routing table answers by Host header (without port) and path. Each area of the app has its own
 * file with a static register() that adds its routes (listed in start()) and keeps its data in
 * Db, seeded from its own stubs/data/NAME.json. Tests call start() (idempotent) and Db.reset()
 * between tests.
 */
public final class StubServer {

    /** Name of the parked thread whose context class loader holds the StubServer that serves. */
    private static final String HOLDER = "StubServer-routes";

    private static final List<Route> ROUTES = new ArrayList<>();
    private static boolean started;
    private static Thread holder;

    private StubServer() {
    }

    /**
     * Starts the servers once per JVM and loads the seed data; safe to call from every test.
     */
    public static synchronized void start() {
        if (!started) {
            Db.reset();
            // One line per area file.
            LaunchApi.register();
            ImageHost.register();
            JoinPage.register();
            MainApi.register();
            OrderApi.register();
            RouteApi.register();
            HistoryApi.register();
            GeoApi.register();
            OrderRegApi.register();
            BoardApi.register();
            CarApi.register();
            SettingApi.register();
            LocationApi.register();
            started = true;
        }
        serveFrom(StubServer.class.getClassLoader());
    }

    /**
     * Adds a route. host is a host name or "*", method "GET", "POST" or "*". pattern is a path
     * such as "/app/code/version/{kind}": {name} takes one segment (Request.pathParam), a last
     * segment "*" takes the rest; "?k=v&..." after the path only matches requests whose param(k)
     * is v. The most specific match wins; registering the same host, method and pattern again
     * replaces the earlier handler.
     */
    public static void register(String host, String method, String pattern, Handler handler) {
        synchronized (Db.LOCK) {
            Route route = new Route(host, method, pattern, handler);
            for (int i = 0; i < ROUTES.size(); i++) {
                if (ROUTES.get(i).key.equals(route.key)) {
                    ROUTES.set(i, route);
                    return;
                }
            }
            ROUTES.add(route);
        }
    }

    /**
     * Answers one exchange from the routing table. Handlers run one at a time under Db's lock.
     */
    public static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            Response response;
            synchronized (Db.LOCK) {
                Route best = null;
                Map<String, String> bestParams = null;
                for (Route route : ROUTES) {
                    Map<String, String> params = route.match(request);
                    if (params != null && (best == null || route.score > best.score)) {
                        best = route;
                        bestParams = params;
                    }
                }
                if (best == null) {
                    System.err.println("StubServer: no route for " + request.method() + " "
                            + request.host() + exchange.getRequestURI());
                    response = Response.notFound();
                } else {
                    request.pathParams = bestParams;
                    response = best.handler.handle(request);
                }
            }
            response.send(exchange);
        } catch (Exception e) {
            System.err.println("StubServer: failed on " + exchange.getRequestMethod() + " "
                    + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
            e.printStackTrace();
            Response.text(500, String.valueOf(e)).send(exchange);
        } finally {
            exchange.close();
        }
    }

    /**
     * Robolectric may load this class once per sandbox, but the ports bind once per JVM. The
     * servers belong to whichever loader came first and hand every exchange to dispatch() of the
     * loader that called start() last, so the Db a test sees is the one that answers.
     */
    private static void serveFrom(ClassLoader loader) {
        if (holder == null) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (HOLDER.equals(thread.getName())) {
                    holder = thread;
                }
            }
        }
        if (holder != null) {
            holder.setContextClassLoader(loader);
            return;
        }
        holder = new Thread(() -> {
            while (true) {
                LockSupport.park();
            }
        }, HOLDER);
        holder.setDaemon(true);
        holder.setContextClassLoader(loader);
        holder.start();
        try {
            open();
        } catch (Exception e) {
            throw new IllegalStateException("StubServer: cannot open its ports", e);
        }
    }

    private static void open() throws Exception {
        com.sun.net.httpserver.HttpHandler handler = exchange -> {
            try {
                Class.forName(StubServer.class.getName(), true, holder.getContextClassLoader())
                        .getMethod("dispatch", HttpExchange.class).invoke(null, exchange);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                exchange.close();
            }
        };
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "StubServer");
            thread.setDaemon(true);
            return thread;
        });
        // Where stubs/hosts (-Djdk.net.hosts.file) points localhost and every app host: 127.0.0.1.
        InetAddress local = InetAddress.getByName("localhost");

        // Conscrypt's TLS, as Robolectric makes Conscrypt the first provider and the JDK's own
        // TLS server then fails. Its key is stubs/server.p12, the pinned res/raw/app_fenmera_net.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(Db.dir(), "server.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        List<HttpServer> servers = new ArrayList<>();
        servers.add(https);
        servers.add(HttpServer.create(new InetSocketAddress(local, 80), 50));
        servers.add(HttpServer.create(new InetSocketAddress(local, 4903), 50));
        for (HttpServer server : servers) {
            server.createContext("/", handler);
            server.setExecutor(executor);
            server.start();
        }
    }

    private static final class Route {
        final String host;
        final String method;
        final String[] segments;
        final Map<String, String> conditions = new LinkedHashMap<>();
        final Handler handler;
        final String key;
        final int score;

        Route(String host, String method, String pattern, Handler handler) {
            this.host = host.toLowerCase();
            this.method = method.toUpperCase();
            this.handler = handler;
            this.key = this.host + " " + this.method + " " + pattern;
            String path = pattern;
            int q = pattern.indexOf('?');
            if (q >= 0) {
                path = pattern.substring(0, q);
                for (String pair : pattern.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    conditions.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            segments = Request.segments(path);
            int literal = 0;
            for (String segment : segments) {
                if (!segment.startsWith("{") && !segment.equals("*")) {
                    literal++;
                }
            }
            boolean rest = segments.length > 0 && segments[segments.length - 1].equals("*");
            score = (this.host.equals("*") ? 0 : 10000) + conditions.size() * 1000
                    + (rest ? 0 : 100) + literal;
        }

        /** The path parameters when the request matches, else null. */
        Map<String, String> match(Request request) {
            if (!host.equals("*") && !host.equals(request.host())) {
                return null;
            }
            if (!method.equals("*") && !method.equals(request.method())) {
                return null;
            }
            String[] parts = Request.segments(request.path());
            boolean rest = segments.length > 0 && segments[segments.length - 1].equals("*");
            int fixed = rest ? segments.length - 1 : segments.length;
            if (rest ? parts.length < fixed : parts.length != fixed) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < fixed; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            for (Map.Entry<String, String> condition : conditions.entrySet()) {
                if (!condition.getValue().equals(request.param(condition.getKey()))) {
                    return null;
                }
            }
            return params;
        }
    }
}
