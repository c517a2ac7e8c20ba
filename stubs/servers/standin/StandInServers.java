/*
 * Stand-in for the servers the app talks to and that can't be had here: the app's REST server, the public
 * road-address API, Kakao Local and the wallet gateway (a billing service: it answers every payment
 * unpaid). One HTTPS server on this machine (127.0.0.1, ports 443, 7080 and 8280) answers for all of
 * their host names, which the run points here through the JVM's hosts file (stubs/servers/hosts); its
 * certificate is made during the build and trusted through javax.net.ssl.trustStore. Answers are computed
 * from the request over stubs/servers/data.json; what requests change (favourites, addresses, push tokens)
 * is kept in memory.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {

    private static final int[] PORTS = {443, 7080, 8280};
    private static StandInServers running;

    public final AppRestStandIn app;
    public final AddressStandIn address;
    public final WalletGatewayStandIn wallet;
    /** Every request, as "METHOD /path?query", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServers(JsonObject data) {
        app = new AppRestStandIn(data);
        address = new AddressStandIn(data);
        wallet = new WalletGatewayStandIn();
    }

    /** Starts the servers once per JVM, or resets the running ones to the data file. */
    public static synchronized StandInServers start() {
        try {
            JsonObject data;
            try (FileReader reader = new FileReader(System.getProperty("standin.data"), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(reader, JsonObject.class);
            }
            StandInServers servers = new StandInServers(data);
            if (running == null) {
                SSLContext tls = tls();
                for (int port : PORTS) {
                    HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                    server.setHttpsConfigurator(new HttpsConfigurator(tls));
                    server.createContext("/", exchange -> running.handle(exchange));
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread thread = new Thread(r, "stand-in-server");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    server.start();
                }
            }
            running = servers;
            return servers;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers could not start", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("standin.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS reads its curve list once, from the first provider; the app puts Conscrypt
        // first, which can't read every curve. Let the JDK read it while its own provider is first.
        Provider first = Security.getProviders()[0];
        if (!first.getName().startsWith("SUN")) {
            Security.removeProvider(first.getName());
            context.createSSLEngine();
            Security.insertProviderAt(first, 1);
        } else {
            context.createSSLEngine();
        }
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Map<String, String> params = params(query);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Response response = app.answer(path, params);
            if (response == null) {
                response = address.answer(path, params, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (response == null) {
                response = wallet.answer(path, body);
            }
            if (response == null) {
                response = new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } catch (RuntimeException e) {
            byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, message.length);
            exchange.getResponseBody().write(message);
            exchange.close();
        }
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Distance in metres between two points on the earth. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8",
                    new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }
}
