/*
 * Stand-in for the app's wallpaper server, which can't be had here: a small HTTP server on the
 * JDK's own com.sun.net.httpserver, listening on this machine only. It answers ApiInterface's three
 * requests (POST popular, random, recent with the form field page) from a plain-text data file,
 * cut into pages of PAGE_SIZE, and serves the image files that the data file names.
 *
 * Run on its own: java stubs/server/wallpaperserver/WallpaperServer.java PORT DATA_FILE
 */
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperServer {

    static final int PAGE_SIZE = 20;
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d+)");

    private final HttpServer server;
    private final Path folder;
    /** The data file's rows: id, image (a file beside the data file), views, downloads, date added. */
    private final List<String[]> wallpapers = new ArrayList<>();
    private final List<String[]> shuffled;

    public WallpaperServer(int port, Path dataFile) throws IOException {
        folder = dataFile.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(dataFile)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                wallpapers.add(line.trim().split("\\s+"));
            }
        }
        shuffled = new ArrayList<>(wallpapers);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        List<String[]> order = order(name);
        if (order != null && exchange.getRequestMethod().equals("POST")) {
            Matcher page = PAGE.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String json = page(order, page.find() ? Integer.parseInt(page.group(1)) : 0, base);
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (wallpapers.stream().anyMatch(w -> w[1].equals(name))) {
            send(exchange, 200, "image/png", Files.readAllBytes(folder.resolve(name)));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Popular: most viewed first; recent: newest first; random: shuffled anew for each page 1. */
    private List<String[]> order(String name) {
        List<String[]> list = new ArrayList<>(wallpapers);
        switch (name) {
            case "popular":
                list.sort(Comparator.comparingLong((String[] w) -> Long.parseLong(w[2])).reversed());
                return list;
            case "recent":
                list.sort(Comparator.comparing((String[] w) -> w[4]).reversed());
                return list;
            case "random":
                return shuffled;
            default:
                return null;
        }
    }

    /** Status 1 with the page, its number and the page count; status 0 for a page that doesn't exist. */
    private String page(List<String[]> order, int page, String base) {
        int pages = (order.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page < 1 || page > pages) {
            return "{\"status\":0}";
        }
        if (order == shuffled && page == 1) {
            Collections.shuffle(shuffled);
        }
        StringBuilder json = new StringBuilder("{\"status\":1,\"curPage\":\"" + page + "\",\"pages\":\"" + pages + "\",\"data\":[");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, order.size()); i++) {
            String[] w = order.get(i);
            json.append(i % PAGE_SIZE == 0 ? "" : ",")
                    .append("{\"id\":").append(quote(w[0]))
                    .append(",\"image\":").append(quote(base + w[1]))
                    .append(",\"view\":").append(quote(w[2]))
                    .append(",\"download\":").append(quote(w[3])).append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WallpaperServer server = new WallpaperServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Wallpaper server stand-in on http://localhost:" + server.getPort() + "/");
    }
}
