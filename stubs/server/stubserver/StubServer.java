// Stand-in server for the app's backends (referee API, rugby API, ad service, version document): local runs and tests only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the referee API, the rugby API, the ad service and the version document, for local
 * runs and tests. Not part of the app.
 *
 * One loopback port serves the referee API under /rfebm/, the rugby API under /rugby/, the ad
 * service under /ispot/ and the version document at /jsonApps (also as a proxy request for any
 * host). Data comes from a JSON file read at start; changes stay in memory.
 *
 * Run: java -cp gson-2.10.1.jar stubs/server/stubserver/StubServer.java <port> [dataFile]
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Duration TOKEN_LIFE = Duration.ofDays(1);

    /** A logged-in referee: who, for which API and until when. */
    private record Session(long referee, String api, Instant expiry) {
    }

    /** Ends a request: with the error shape (code set) or with a bare HTTP status. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final String code;

        Fail(int http, String code) {
            super(code, null, false, false);
            this.http = http;
            this.code = code;
        }
    }

    private static Fail fail(String code) {
        return new Fail(200, code);
    }

    // Error codes: 10 wrong user or password, 20 unknown or expired token,
    // 30 match not found for this referee, 40 missing or bad parameter.

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Map<Long, JsonObject> referees = new LinkedHashMap<>();
    private final Map<Long, JsonObject> teams = new HashMap<>();
    private final Map<Long, JsonObject> matches = new LinkedHashMap<>();
    private final Map<Long, String> kinds = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, byte[]> actas = new HashMap<>();
    private final List<Map<String, String>> pushTokens = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Call> routes = new HashMap<>();
    /**
     * Only the Java test hooks below set these two flags and the other test-only state; no HTTP
     * route of this stub changes them, so the app cannot reach them.
     */
    private volatile boolean unreachable;
    private volatile int forcedStatus;

    /** One API call: form or query fields, and uploaded files by part name. */
    private interface Call {
        JsonObject run(Map<String, String> p, Map<String, byte[]> files);
    }

    private StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("arbitros")) {
            referees.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("equipos")) {
            teams.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        loadMatches("partidos", "pista");
        loadMatches("partidos_playa", "playa");
        loadMatches("partidos_rugby", "rugby");

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);

        // Only the calls registered here are answered; any other path gets a bare 404 status with
        // an empty body.
        routes.put("rfebm/getInitialData", (p, f) -> initialData());
        routes.put("rfebm/loginArbitros", (p, f) -> login(p, "rfebm"));
        routes.put("rfebm/partidosArbitros", (p, f) -> partidos(p, "rfebm"));
        routes.put("rfebm/actualizarResultadoArbitro", (p, f) -> actualizarResultado(p, 4, "pista", "playa"));
        routes.put("rfebm/actualizarResultadoPlayaArbitro", (p, f) -> actualizarResultado(p, 3, "playa"));
        routes.put("rfebm/setEstadoPartidoArbitro", (p, f) -> setEstado(p));
        routes.put("rfebm/playPausePlaya", (p, f) -> tiempoPlaya(p, true));
        routes.put("rfebm/ajustarTiempoPlaya", (p, f) -> tiempoPlaya(p, false));
        routes.put("rfebm/getInformeArbitro", (p, f) -> getInforme(p));
        routes.put("rfebm/setValoracionArbitro", (p, f) -> setValoracion(p));
        routes.put("rfebm/subirActaArbitro", this::subirActa);
        routes.put("rfebm/consultarLicencias", (p, f) -> licencias(p));
        routes.put("rugby/loginArbitros", (p, f) -> login(p, "rugby"));
        routes.put("rugby/partidosArbitros", (p, f) -> partidos(p, "rugby"));
        routes.put("rugby/actualizarResultadoArbitro", (p, f) -> actualizarRugby(p));
        routes.put("ispot/adduser", (p, f) -> addUser(p));
    }

    private void loadMatches(String key, String kind) {
        if (!data.has(key)) return;
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject m = e.getAsJsonObject();
            long id = m.get("id").getAsLong();
            if (kind.equals("pista")) {
                // Court screens walk the events and the extended sheet, so both must exist.
                if (!m.has("eventos")) m.add("eventos", new JsonArray());
                for (JsonElement ev : m.getAsJsonArray("eventos")) {
                    ev.getAsJsonObject().addProperty("id_partido", id);
                }
                if (!m.has("acta_extendida")) m.add("acta_extendida", new JsonObject());
                m.getAsJsonObject("acta_extendida").addProperty("id_partido", id);
            }
            if (!m.has("informes")) m.add("informes", new JsonArray());
            matches.put(id, m);
            kinds.put(id, kind);
        }
    }

    // ---------------------------------------------------------------- test API

    /** Starts a server on loopback; port 0 picks a free one. */
    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer server = new StubServer(port, dataFile);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * All changes made since start live only in this object's maps and JSON tree, so they are gone
     * after stop; the data file is never written back.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last record file uploaded for a match, or null. */
    public synchronized byte[] acta(long matchId) {
        byte[] bytes = actas.get(matchId);
        return bytes == null ? null : bytes.clone();
    }

    /** Push registrations received by the ad service, each with pid, sistem and token. */
    public synchronized List<Map<String, String>> pushTokens() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> entry : pushTokens) copy.add(new LinkedHashMap<>(entry));
        return copy;
    }

    /** Makes every token handed out so far expired. */
    public synchronized void expireTokens() {
        sessions.replaceAll((token, s) -> new Session(s.referee(), s.api(), Instant.now().minusSeconds(1)));
    }

    /** Test hook: the version the version document names (data.json "version" until set). */
    public synchronized void setVersion(String name, long code) {
        data.getAsJsonObject("version").addProperty("minVersionName", name);
        data.getAsJsonObject("version").addProperty("minVersionCode", code);
    }

    /** Test hook: while set, every connection is closed without an answer, as if unreachable. */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    /** Test hook: while not 0, every request is answered with that HTTP status and no body. */
    public void setStatus(int status) {
        this.forcedStatus = status;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer server = start(port, dataFile);
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (unreachable) {
            ex.close();
            return;
        }
        if (forcedStatus != 0) {
            ex.sendResponseHeaders(forcedStatus, -1);
            ex.close();
            return;
        }
        int status = 200;
        JsonObject answer;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = route(ex, body);
            }
        } catch (Fail f) {
            status = f.http;
            answer = ok(null, null);
            answer.addProperty("status", "KO");
            answer.addProperty("error", f.code != null ? f.code : String.valueOf(f.http));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = null;
        }
        byte[] out = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(HttpExchange ex, byte[] body) {
        // A proxy request carries an absolute URI; only its path matters here.
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.equals("/jsonApps")) {
            if (!method.equals("GET")) throw new Fail(405, null);
            return versionDocument();
        }
        Call call = routes.get(path.substring(1));
        if (call == null) throw new Fail(404, null);
        Map<String, String> p;
        Map<String, byte[]> files = new HashMap<>();
        if (path.endsWith("/getInitialData") || path.endsWith("/partidosArbitros")) {
            if (!method.equals("GET")) throw new Fail(405, null);
            p = decodeForm(ex.getRequestURI().getRawQuery());
        } else {
            if (!method.equals("POST")) throw new Fail(405, null);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                p = new HashMap<>();
                parseMultipart(type, body, p, files);
            } else {
                p = decodeForm(new String(body, StandardCharsets.UTF_8));
            }
        }
        return call.run(p, files);
    }

    // ---------------------------------------------------------------- calls

    private JsonObject versionDocument() {
        JsonObject v = data.getAsJsonObject("version");
        JsonObject entry = new JsonObject();
        entry.add("minVersionName", v.get("minVersionName"));
        entry.add("minVersionCode", v.get("minVersionCode"));
        JsonObject doc = new JsonObject();
        doc.add(v.get("app").getAsString(), entry);
        return doc;
    }

    private JsonObject initialData() {
        JsonObject r = new JsonObject();
        for (String key : List.of("roles", "param_pista", "param_playa", "param_tipo", "param_influencia")) {
            r.add(key, data.get(key).deepCopy());
        }
        return ok("response", r);
    }

    private JsonObject login(Map<String, String> p, String api) {
        String user = p.getOrDefault("usuario", "").trim();
        String password = p.getOrDefault("password", "");
        for (JsonObject r : referees.values()) {
            if (api.equals(apiOf(r)) && r.get("email").getAsString().equalsIgnoreCase(user)
                    && r.get("password").getAsString().equals(password)) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                String token = HexFormat.of().formatHex(bytes);
                Instant expiry = Instant.now().plus(TOKEN_LIFE).truncatedTo(ChronoUnit.SECONDS);
                long id = r.get("id").getAsLong();
                sessions.put(token, new Session(id, api, expiry));

                JsonObject login = new JsonObject();
                login.addProperty("id", String.valueOf(id));
                login.addProperty("token", token);
                login.addProperty("caducidad", expiry.toString());
                for (String key : List.of("nombre", "apellidos", "dni", "fecha_nacimiento", "telefono", "id_equipo")) {
                    login.add(key, r.get(key));
                }
                return ok("response", login);
            }
        }
        throw fail("10");
    }

    private JsonObject partidos(Map<String, String> p, String api) {
        Session s = session(p, api);
        JsonArray pista = new JsonArray();
        JsonArray playa = new JsonArray();
        for (Map.Entry<Long, JsonObject> e : matches.entrySet()) {
            String kind = kinds.get(e.getKey());
            if (api.equals("rugby") != kind.equals("rugby")) continue;
            if (designation(e.getValue(), s.referee()) == null) continue;
            (kind.equals("playa") ? playa : pista).add(view(e.getKey(), e.getValue(), s.referee()));
        }
        JsonObject r = new JsonObject();
        r.addProperty("token", p.get("token"));
        r.add("partidos", pista);
        if (api.equals("rfebm")) r.add("partidos_playa", playa);
        return ok("response", r);
    }

    /** Handball result: r_local/r_visitante plus numbered periods up to the given count, and anexo. */
    private JsonObject actualizarResultado(Map<String, String> p, int periods, String... kinds) {
        Session s = session(p, "rfebm");
        JsonObject m = match(s, p.get("id_partido"), kinds);
        // Fields left out (null on the app side) keep their stored value.
        JsonObject changes = new JsonObject();
        for (int i = 1; i <= periods; i++) {
            String sent = i == 1 ? "" : "_" + i;
            String stored = i == 1 ? "" : String.valueOf(i);
            for (String side : List.of("local", "visitante")) {
                if (p.containsKey("r_" + side + sent)) changes.addProperty("resultado_" + side + stored, integer(p, "r_" + side + sent));
            }
        }
        if (p.containsKey("anexo")) changes.addProperty("anexo", p.get("anexo"));
        changes.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        return ok(null, null);
    }

    private JsonObject actualizarRugby(Map<String, String> p) {
        Session s = session(p, "rugby");
        JsonObject m = match(s, p.get("id_partido"), "rugby");
        String[][] fields = {{"r_local", "resultado_local"}, {"r_visitante", "resultado_visitante"},
                {"e_local", "ensayos_locales"}, {"e_visitante", "ensayos_visitantes"},
                {"p_local", "puntos_locales"}, {"p_visitante", "puntos_visitantes"},
                {"p_b_local", "bonus_locales"}, {"p_b_visitante", "bonus_visitantes"}};
        JsonObject changes = new JsonObject();
        for (String[] f : fields) changes.addProperty(f[1], integer(p, f[0]));
        changes.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        return ok(null, null);
    }

    private JsonObject setEstado(Map<String, String> p) {
        Session s = session(p, "rfebm");
        JsonObject m = match(s, p.get("id_partido"), "pista", "playa");
        String estado = p.get("nuevo_estado");
        if (estado == null || estado.isEmpty()) throw fail("40");
        m.addProperty("estado", estado);
        return ok(null, null);
    }

    private JsonObject tiempoPlaya(Map<String, String> p, boolean playPause) {
        Session s = session(p, "rfebm");
        JsonObject m = match(s, p.get("id_partido"), "playa");
        long millis = number(p, "milisegundos_que_quedan");
        if (playPause && p.containsKey("play_pause")) m.addProperty("play_pause", number(p, "play_pause"));
        m.addProperty("milisegundos_que_quedan", millis);
        return ok(null, null);
    }

    private JsonObject getInforme(Map<String, String> p) {
        Session s = session(p, "rfebm");
        JsonObject m = match(s, p.get("idPartido"), "pista", "playa");
        JsonArray list = new JsonArray();
        JsonObject report = report(m, s.referee());
        if (report != null) list.add(report.deepCopy());
        return ok("arbitros", list);
    }

    private JsonObject setValoracion(Map<String, String> p) {
        Session s = session(p, "rfebm");
        JsonObject m = match(s, p.get("id_partido"), "pista", "playa");
        JsonObject report;
        try {
            report = JsonParser.parseString(p.getOrDefault("arbitro", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("40");
        }
        long idArbitro = report.has("idArbitro") ? report.get("idArbitro").getAsLong() : 0;
        if (idArbitro == 0) report.addProperty("idArbitro", s.referee());
        else if (idArbitro != s.referee()) throw fail("40");
        JsonArray informes = m.getAsJsonArray("informes");
        JsonObject old = report(m, s.referee());
        if (old != null) informes.remove(old);
        informes.add(report);
        return ok(null, null);
    }

    private JsonObject subirActa(Map<String, String> p, Map<String, byte[]> files) {
        Session s = session(p, "rfebm");
        match(s, p.get("id_partido"), "pista", "playa");
        byte[] file = files.get("filete");
        if (file == null || file.length == 0) throw fail("40");
        actas.put(number(p, "id_partido"), file);
        return ok(null, null);
    }

    private JsonObject licencias(Map<String, String> p) {
        String dni = p.getOrDefault("dni", "").trim();
        JsonArray list = new JsonArray();
        for (JsonObject r : referees.values()) {
            if (apiOf(r).equals("rfebm") && !dni.isEmpty() && r.get("dni").getAsString().equalsIgnoreCase(dni)) {
                list.addAll(r.getAsJsonArray("licencias"));
            }
        }
        return ok("response", list);
    }

    private JsonObject addUser(Map<String, String> p) {
        String token = p.get("token");
        if (token == null || token.isEmpty() || p.get("pid") == null) throw fail("40");
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("pid", p.get("pid"));
        entry.put("sistem", p.getOrDefault("sistem", ""));
        entry.put("token", token);
        pushTokens.add(entry);
        return ok(null, null);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        if (key != null) o.add(key, value);
        return o;
    }

    private static String apiOf(JsonObject referee) {
        return referee.get("deporte").getAsString().equals("rugby") ? "rugby" : "rfebm";
    }

    /** The session of the token; when an id is sent it must be the token's referee. */
    private Session session(Map<String, String> p, String api) {
        Session s = sessions.get(p.getOrDefault("token", ""));
        if (s == null || !s.api().equals(api) || Instant.now().isAfter(s.expiry())) throw fail("20");
        if (p.containsKey("id") && !p.get("id").trim().equals(String.valueOf(s.referee()))) throw fail("20");
        return s;
    }

    /** A match of the given kinds to which the session's referee is designated. */
    private JsonObject match(Session s, String id, String... allowed) {
        long matchId;
        try {
            matchId = Long.parseLong(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            throw fail("40");
        }
        JsonObject m = matches.get(matchId);
        if (m == null || !Arrays.asList(allowed).contains(kinds.get(matchId)) || designation(m, s.referee()) == null) {
            throw fail("30");
        }
        return m;
    }

    private static JsonObject designation(JsonObject match, long referee) {
        if (!match.has("designados")) return null;
        for (JsonElement d : match.getAsJsonArray("designados")) {
            if (d.getAsJsonObject().get("arbitro").getAsLong() == referee) return d.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject report(JsonObject match, long referee) {
        for (JsonElement r : match.getAsJsonArray("informes")) {
            JsonObject o = r.getAsJsonObject();
            if (o.has("idArbitro") && o.get("idArbitro").getAsLong() == referee) return o;
        }
        return null;
    }

    /** The match as the app's Match model reads it, seen by one referee. */
    private JsonObject view(long id, JsonObject m, long referee) {
        JsonObject v = m.deepCopy();
        for (String key : List.of("designados", "informes", "id_local", "id_visitante")) v.remove(key);
        v.addProperty("id_partido", id);
        if (m.has("id_local")) v.add("equipo_local", teams.get(m.get("id_local").getAsLong()).deepCopy());
        if (m.has("id_visitante")) v.add("equipo_visitante", teams.get(m.get("id_visitante").getAsLong()).deepCopy());
        if (!v.has("eventos")) v.add("eventos", new JsonArray());
        JsonArray arbitros = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("designados")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject r = referees.get(d.get("arbitro").getAsLong());
            JsonObject a = new JsonObject();
            a.addProperty("nombre", r.get("nombre").getAsString() + " " + r.get("apellidos").getAsString());
            a.add("rol", d.get("rol"));
            if (r.has("url_foto")) a.add("url_foto", r.get("url_foto"));
            arbitros.add(a);
        }
        v.add("arbitros", arbitros);
        // Referee flag for on-court roles, assessor flag when a report exists for this referee.
        boolean isArbitro = designation(m, referee).get("rol").getAsString().startsWith("Árbitro");
        v.addProperty("isArbitro", isArbitro ? "1" : "0");
        v.addProperty("isInformador", report(m, referee) != null ? "1" : "0");
        return v;
    }

    private static long number(Map<String, String> p, String key) {
        try {
            return Long.parseLong(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            throw fail("40");
        }
    }

    /** A whole number kept as the string the Match model expects. */
    private static String integer(Map<String, String> p, String key) {
        try {
            return String.valueOf(Integer.parseInt(p.getOrDefault(key, "").trim()));
        } catch (NumberFormatException e) {
            throw fail("40");
        }
    }

    private static Map<String, String> decodeForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    /** Splits multipart/form-data on its boundary: text parts into p, parts with a filename into files. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(type);
        if (!bm.find()) throw fail("40");
        byte[] delimiter = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first boundary has no CRLF before it, so search from a virtual one.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        if (pos < 0) throw fail("40");
        pos += delimiter.length - 2;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headerEnd = indexOf(body, blank, pos);
            if (headerEnd < 0) throw fail("40");
            int end = indexOf(body, delimiter, headerEnd + blank.length);
            if (end < 0) throw fail("40");
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + blank.length, end);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null && filename != null) {
                if (!filename.isEmpty()) files.put(name, content);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = end + delimiter.length;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
