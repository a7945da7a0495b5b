/*
 * Stand-in for the ferry departures web service and the push web service that the app calls. It
 * is not the real service: a small local HTTP server that works out each answer from the
 * timetable data in stubs/webservice/data/timetable.json for the date and language it is asked for,
 * and serves the placeholder images in stubs/webservice/media/. As the push service it gives a
 * registered device an SDID and lists the notifications that stubs/webservice/data/notifications.json
 * holds for the device's app token.
 *
 * Run it with FerryWebService.start(port) (0 picks a free port) and point the app at it with the
 * system property ferry.webservice.url (see globals/Constants.getUrlBase).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every request path through one handler on the loopback address, reading both JSON data
 * files once at start and building each answer fresh from them. A departures answer lists the
 * lines that run on the asked weekday, with arrival and connection times added to the departure
 * time. It also picks a sea condition from a weather forecast that is worked out from the month's
 * climate and the date's epoch day, so the same date gives the same weather. A device must call
 * register before notifications: register stores the device's SDID, a name-based UUID of the app
 * token and regid, in a map held only in memory, so a restart forgets every device. Any
 * RuntimeException while answering, such as bad JSON, an unknown device or a missing climate
 * entry, becomes a 400 reply carrying the exception message.
 */
public class FerryWebService {

    public static final Path HOME = Paths.get("stubs", "webservice");

    private final HttpServer server;
    private final JsonObject data;
    private final JsonObject notifications;
    /** App token of each registered device, by its SDID. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    private FerryWebService(HttpServer server, JsonObject data, JsonObject notifications) {
        this.server = server;
        this.data = data;
        this.notifications = notifications;
    }

    public static FerryWebService start(int port) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(HOME.resolve("data/timetable.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject notifications = JsonParser.parseString(
                new String(Files.readAllBytes(HOME.resolve("data/notifications.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FerryWebService service = new FerryWebService(server, data, notifications);
        server.createContext("/", service::handle);
        server.start();
        return service;
    }

    /** Base URL with the trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.matches("/[a-z]+/api/departures")) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(
                        exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String lang = text(request, "lang");
                if (lang.isEmpty()) {
                    lang = path.split("/")[1];
                }
                String date = text(request, "date");
                send(exchange, 200, "application/json",
                        new Gson().toJson(departures(date.isEmpty() ? LocalDate.now() : LocalDate.parse(date), lang)));
            } else if (path.equals("/register") || path.equals("/notifications")) {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(
                        exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, "application/json", new Gson().toJson(
                        path.equals("/register") ? register(request) : notifications(request)));
            } else if (path.startsWith("/media/") && Files.isRegularFile(HOME.resolve(path.substring(1)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(HOME.resolve(path.substring(1))));
            } else if (path.startsWith("/ads/") || path.startsWith("/shop/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                send(exchange, 200, "text/html", ("<html><head><title>" + name + "</title></head><body><h1>"
                        + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The departures answer for one day, in the shape Model_Departures reads. */
    JsonObject departures(LocalDate date, String lang) {
        JsonObject weather = weather(date, lang);
        JsonArray entries = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            if (!text(line, "days").contains(String.valueOf(date.getDayOfWeek().getValue()))) {
                continue;
            }
            LocalTime departure = LocalTime.parse(text(line, "departure"));
            JsonObject entry = new JsonObject();
            entry.addProperty("departureTimeString", departure.toString());
            entry.addProperty("destinationTimeString", departure.plusMinutes(line.get("minutes").getAsInt()).toString());
            for (String key : new String[]{"company", "boat"}) {
                entry.addProperty(key, text(line, key));
            }
            entry.addProperty("shopUrl", text(line, "shopUrl").isEmpty() ? "" : url() + text(line, "shopUrl"));
            for (String key : new String[]{"carsAllowed", "isLowCost", "hasWifi", "isChildFriendly", "pressAvailable"}) {
                entry.add(key, line.get(key));
            }
            entry.addProperty("notes", translated(line.getAsJsonObject("notes"), lang));
            entry.addProperty("status", line.getAsJsonArray("cancelled").contains(
                    new Gson().toJsonTree(date.toString())) ? "canceled" : "going");
            JsonObject part = weather.getAsJsonObject("forecast").getAsJsonObject(
                    departure.getHour() < 12 ? "morning" : departure.getHour() < 18 ? "afternoon" : "evening");
            String code = seaCondition(part.get("waveHeight").getAsFloat());
            JsonObject condition = new JsonObject();
            condition.addProperty("code", code);
            condition.addProperty("description", translated(data.getAsJsonObject("conditions").getAsJsonObject(code), lang));
            entry.add("condition", condition);
            JsonArray connections = new JsonArray();
            for (JsonElement t : line.getAsJsonArray("transit")) {
                JsonObject transit = t.getAsJsonObject();
                LocalTime leaves = departure.plusMinutes(line.get("minutes").getAsInt() + transit.get("after").getAsInt());
                JsonObject connection = new JsonObject();
                for (String key : new String[]{"type", "company", "destination"}) {
                    connection.addProperty(key, text(transit, key));
                }
                connection.addProperty("departureTimeString", leaves.toString());
                connection.addProperty("destinationTimeString", leaves.plusMinutes(transit.get("minutes").getAsInt()).toString());
                connections.add(connection);
            }
            entry.add("transitConnections", connections);
            entries.add(entry);
        }
        JsonArray messages = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (!date.isBefore(LocalDate.parse(text(message, "from"))) && !date.isAfter(LocalDate.parse(text(message, "to")))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", text(message, "id"));
                out.addProperty("text", translated(message.getAsJsonObject("text"), lang));
                messages.add(out);
            }
        }
        JsonObject ads = data.getAsJsonObject("ads").deepCopy();
        JsonObject timetable = ads.getAsJsonObject("timetable");
        for (String key : new String[]{"title", "description", "footer"}) {
            timetable.addProperty(key, translated(timetable.getAsJsonObject(key), lang));
        }
        JsonObject answer = new JsonObject();
        answer.add("entries", entries);
        answer.add("messages", messages);
        answer.add("ads", ads);
        answer.add("weather", weather);
        return answer;
    }

    /** Push registration: the app token and GCM registration id give the device's SDID. */
    JsonObject register(JsonObject request) {
        String token = text(request, "token");
        String regid = text(request, "regid");
        if (!notifications.has(token) || regid.isEmpty()) {
            throw new IllegalArgumentException("unknown app token or no regid");
        }
        String sdid = UUID.nameUUIDFromBytes((token + "/" + regid).getBytes(StandardCharsets.UTF_8)).toString();
        devices.put(sdid, token);
        JsonObject answer = new JsonObject();
        answer.addProperty("sdid", sdid);
        return answer;
    }

    /**
     * The notifications of the device whose SDID is the request's token, newest first, in the
     * shape SModPushNotification reads; new when sent after the request's date (yyyyMMddHHmmss UTC).
     */
    JsonArray notifications(JsonObject request) {
        String token = devices.get(text(request, "token"));
        if (token == null) {
            throw new IllegalArgumentException("unknown device");
        }
        String date = text(request, "date");
        String lang = text(request, "lang");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : notifications.getAsJsonArray(token)) {
            JsonObject notification = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("strMessage", translated(notification.getAsJsonObject("message"), lang));
            out.addProperty("strDate", text(notification, "date"));
            out.addProperty("strCode", text(notification, "code"));
            out.addProperty("isNew", text(notification, "date").compareTo(date) > 0);
            list.add(out);
        }
        list.sort(Comparator.comparing((JsonObject n) -> text(n, "strDate")).reversed());
        JsonArray answer = new JsonArray();
        list.forEach(answer::add);
        return answer;
    }

    /** Weather worked out from the season's climate, varied by the day so each date has its own. */
    private JsonObject weather(LocalDate date, String lang) {
        JsonObject climate = null;
        for (JsonElement element : data.getAsJsonArray("climate")) {
            if (("," + text(element.getAsJsonObject(), "months") + ",").contains("," + date.getMonthValue() + ",")) {
                climate = element.getAsJsonObject();
            }
        }
        long day = date.toEpochDay();
        int temperature = climate.get("temperature").getAsInt() + (int) (day * 7 % 5) - 2;
        int wind = climate.get("windSpeed").getAsInt() + (int) (day * 3 % 9) - 4;
        float wave = climate.get("waveHeight").getAsFloat() * (0.6f + (day % 5) * 0.2f);
        JsonObject forecast = new JsonObject();
        forecast.add("morning", weatherPart(date, "08:00", temperature - 2, wind - 2, wave * 0.9f, day, lang));
        forecast.add("afternoon", weatherPart(date, "14:00", temperature + 2, wind + 3, wave * 1.1f, day + 1, lang));
        forecast.add("evening", weatherPart(date, "20:00", temperature, wind, wave, day + 2, lang));
        JsonObject weather = new JsonObject();
        weather.addProperty("dateString", date.toString());
        weather.add("current", weatherPart(date, date.equals(LocalDate.now())
                ? String.format("%02d:00", LocalTime.now().getHour()) : "12:00", temperature, wind, wave, day, lang));
        weather.add("forecast", forecast);
        return weather;
    }

    private JsonObject weatherPart(LocalDate date, String time, int temperature, int wind, float wave, long seed, String lang) {
        String[] codes = {"clear", "cloudy", "rain"};
        String code = wave >= 1.5f ? "wind" : codes[(int) (seed % 3)];
        float rounded = Math.round(wave * 10) / 10f;
        JsonObject part = new JsonObject();
        part.addProperty("icon", "media/weather_" + code + ".png");
        part.addProperty("description", translated(data.getAsJsonObject("weatherCodes").getAsJsonObject(code), lang));
        part.addProperty("code", code);
        part.addProperty("temperature", temperature);
        part.addProperty("windDirection", new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"}[(int) (seed % 8)]);
        part.addProperty("windSpeed", Math.max(0, wind));
        part.addProperty("waveHeight", rounded);
        part.addProperty("waveHeightCode", rounded < 0.6f ? 1 : rounded < 1.3f ? 2 : 3);
        part.addProperty("date", date.toString());
        part.addProperty("time", time);
        return part;
    }

    private static String seaCondition(float wave) {
        return wave < 0.6f ? "good" : wave < 1.3f ? "shaky" : "bad";
    }

    private static String translated(JsonObject texts, String lang) {
        JsonElement text = texts.has(lang) ? texts.get(lang) : texts.get("en");
        return text.getAsString();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
