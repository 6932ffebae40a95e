package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the telecom wifi check that TelecomPay asks at verify.example:8888 (the JVM's
 * -Djdk.net.hosts.file maps that name to 127.0.0.1): it answers {"status":0} for an ip on its allow
 * list and {"status":1} for any other, and logs every request.
 */
public class WifiCheckServer {
    private static final Pattern IP = Pattern.compile("ip\"\\s*:\\s*\"([^\"]*)\"");
    private final HttpServer server;

    public WifiCheckServer(int port, String... allowed) throws IOException {
        List<String> allowList = Arrays.asList(allowed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rw/service/accesswan.html", exchange -> {
            String request = String.valueOf(AdServer.query(exchange.getRequestURI().getRawQuery()).get("requestapp"));
            System.out.println("[wifi check] " + request);
            Matcher ip = IP.matcher(request);
            boolean allow = ip.find() && allowList.contains(ip.group(1));
            AdServer.answer(exchange, 200, "application/json",
                    ("{\"status\":" + (allow ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
