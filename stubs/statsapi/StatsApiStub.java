// Stand-in for the stats web API (GET /stats/v1/operate/organizations/{id}), which cannot be had
// here. Every answer is computed from a CSV data file with the header
//   day,country,game_id,game_name,placement,adrequest_count,start_count,available_sum,revenue_sum,view_count
// where day is an offset from today (0 = today, 1 = yesterday), so the data hold on any date.
// Run on its own: java stubs/statsapi/StatsApiStub.java <data.csv> <port> <organizationId> <apiKey>
package statsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the CSV rows once when the server starts. For each request it checks, in order, the path's
 * organisation id, the apikey, the start and end dates, scale and groupBy, and answers 404, 401 or
 * 400 on the first check that fails. It then turns each row's day offset into a date against the
 * current date, keeps dates from start up to but not including end, and buckets them by day, month
 * or year start plus the chosen group column. Within each bucket it sums the requested fields, as
 * decimals for _sum fields and whole numbers otherwise. The groups go out as a JSON array sorted
 * by their key text.
 */
public final class StatsApiStub {
    private static final String PATH = "/stats/v1/operate/organizations/";
    private static final List<String> FIELDS =
            List.of("adrequest_count", "start_count", "available_sum", "revenue_sum", "view_count");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("Stats API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves the data file on 127.0.0.1:port (0 picks a free port) for one organisation and key. */
    public static HttpServer start(Path data, int port, String organizationId, String apiKey) throws IOException {
        List<String> lines = Files.readAllLines(data);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) rows.add(line.split(",", -1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            try {
                answer(exchange, rows, organizationId, apiKey);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, List<String[]> rows, String organizationId, String apiKey)
            throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!exchange.getRequestURI().getPath().equals(PATH + organizationId)) {
            send(exchange, 404, "{\"error\":\"organization not found\"}");
            return;
        }
        if (!apiKey.equals(query.get("apikey"))) {
            send(exchange, 401, "{\"error\":\"invalid apikey\"}");
            return;
        }
        LocalDate start, end;
        try {
            start = LocalDate.parse(String.valueOf(query.get("start")));
            end = LocalDate.parse(String.valueOf(query.get("end")));
        } catch (DateTimeParseException e) {
            send(exchange, 400, "{\"error\":\"start and end must be dates (yyyy-MM-dd)\"}");
            return;
        }
        String scale = query.get("scale");
        if (!"day".equals(scale) && !"month".equals(scale) && !"year".equals(scale)) {
            send(exchange, 400, "{\"error\":\"scale must be day, month or year\"}");
            return;
        }
        String groupBy = query.get("groupBy");
        if (groupBy != null && !List.of("country", "game", "placement").contains(groupBy)) {
            send(exchange, 400, "{\"error\":\"groupBy must be country, game or placement\"}");
            return;
        }
        List<String> fields = query.containsKey("fields") ? List.of(query.get("fields").split(",")) : FIELDS;

        LocalDate today = LocalDate.now();
        // bucket then group key -> JSON members of the group, then the summed fields
        Map<String, Map<String, Object>> groups = new TreeMap<>();
        for (String[] row : rows) {
            LocalDate date = today.minusDays(Long.parseLong(row[0].trim()));
            if (date.isBefore(start) || !date.isBefore(end)) continue;
            LocalDate bucket = scale.equals("day") ? date
                    : scale.equals("month") ? date.withDayOfMonth(1) : date.withDayOfYear(1);
            Map<String, Object> keys = new LinkedHashMap<>();
            keys.put("timestamp", bucket + "T00:00:00.000Z");
            if ("country".equals(groupBy)) keys.put("country", row[1]);
            if ("game".equals(groupBy)) {
                keys.put("source_game_id", Long.parseLong(row[2].trim()));
                keys.put("source_name", row[3]);
            }
            if ("placement".equals(groupBy)) keys.put("placement", row[4]);
            Map<String, Object> group = groups.computeIfAbsent(keys.values().toString(), k -> keys);
            for (int i = 0; i < FIELDS.size(); i++) {
                String field = FIELDS.get(i);
                if (!fields.contains(field)) continue;
                String value = row[5 + i].trim();
                if (field.endsWith("_sum")) {
                    group.merge(field, Double.parseDouble(value), (a, b) -> (Double) a + (Double) b);
                } else {
                    group.merge(field, Long.parseLong(value), (a, b) -> (Long) a + (Long) b);
                }
            }
        }
        StringBuilder json = new StringBuilder("[");
        for (Map<String, Object> group : groups.values()) {
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, Object> member : group.entrySet()) {
                Object value = member.getValue();
                json.append(separator).append('"').append(member.getKey()).append("\":");
                json.append(value instanceof String ? "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : value);
                separator = ",";
            }
            json.append('}');
        }
        send(exchange, 200, json.append(']').toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
