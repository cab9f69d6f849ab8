/*
 * Stand-in for the football site that the app's URLs name, which can't be reached here: renders
 * /football/table/* from DATA_DIR/standings.tsv and /football/list/* from DATA_DIR/scorers.tsv
 * (one row a line, tab-separated cells) at each request; other paths 404.
 * Run alone: java stubs/StubSite.java PORT DATA_DIR
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StubSite {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/football/table/", exchange -> page(exchange, "sp-league-table", dataDir.resolve("standings.tsv")));
        server.createContext("/football/list/", exchange -> page(exchange, "sp-player-list", dataDir.resolve("scorers.tsv")));
        server.start();
        return server;
    }

    private static void page(HttpExchange exchange, String tableClass, Path data) throws IOException {
        StringBuilder html = new StringBuilder("<html><body><table class=\"" + tableClass + "\"><tbody>");
        for (String line : Files.readAllLines(data)) {
            html.append("<tr><td>").append(line.replace("\t", "</td><td>")).append("</td></tr>");
        }
        byte[] body = html.append("</tbody></table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
