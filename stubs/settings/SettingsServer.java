package settings;

import com.sun.net.httpserver.HttpServer;
import com.talderel.pdfbook.AppSettings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the settings server: serves stubs/settings.json over HTTP on this machine, at the
 * host, port and path that AppSettings.settingsUrl holds. Run from the project folder.
 */
public class SettingsServer {

    public static HttpServer start() throws IOException {
        URL url = new URL(AppSettings.settingsUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/settings.json"));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
