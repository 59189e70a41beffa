// Stand-in of the programs' API server: its in-memory store (seed records plus everything the programs send).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Tables of JSON records. Every top-level array of the seed becomes a table of that name; every
 * top-level object becomes a sub-store (sub("carsj")). Tables not in the seed start empty.
 * Users live in the table "users" (with a "Password" field); sessions map a token to a user.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Store> subs = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, ApiServer.Upload> files;
    private final Random random = new Random();
    private int ids = 1000;

    public Store(JsonObject seed) { this(seed, new HashMap<>()); }

    private Store(JsonObject seed, Map<String, ApiServer.Upload> files) {
        this.files = files;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> t = table(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) t.add(r.getAsJsonObject());
            } else if (e.getValue().isJsonObject()) {
                subs.put(e.getKey(), new Store(e.getValue().getAsJsonObject(), files));
            }
        }
    }

    /** A sub-store seeded from a top-level object of the seed (empty if absent). Shares the uploaded files. */
    public Store sub(String name) {
        return subs.computeIfAbsent(name, k -> new Store(new JsonObject(), files));
    }

    /** The table of that name (created empty if absent); the list is live. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Records of a table matching the test, in table order. Read over a copy: tests read while the server writes. */
    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table).toArray(new JsonObject[0])) if (test.test(o)) out.add(o);
        return out;
    }

    /** Records whose field equals value (as text). */
    public List<JsonObject> where(String table, String field, String value) {
        return where(table, o -> ApiServer.s(o, field).equals(value));
    }

    /** The first record whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table).toArray(new JsonObject[0])) if (ApiServer.s(o, field).equals(value)) return o;
        return null;
    }

    /** Appends a record (at the front when first is true) and returns it. */
    public JsonObject add(String table, JsonObject o, boolean first) {
        if (first) table(table).add(0, o); else table(table).add(o);
        return o;
    }

    /** A new id, unique in this run. */
    public String newId() { return String.valueOf(++ids); }

    // ---- users, sessions, SMS ----

    /** A new session token for the user (older tokens of the user stay valid until logout). */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The user of a token, or null. When userid is given it must be that user's UserId. */
    public JsonObject session(String token, String userid) {
        JsonObject u = token == null ? null : sessions.get(token);
        if (u == null || (userid != null && !userid.isEmpty() && !userid.equals(ApiServer.s(u, "UserId")))) return null;
        return u;
    }

    /** Ends every session of the user. */
    public void logout(JsonObject user) {
        sessions.values().removeIf(u -> u == user);
    }

    /** "Sends" an SMS code: remembers it for the phone and prints it instead of sending. */
    public String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[api-server] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** True when code is the last code sent to the phone; a matched code is used up. */
    public boolean checkSms(String mobile, String code) {
        boolean ok = code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile));
        if (ok) smsCodes.remove(mobile);
        return ok;
    }

    /** Keeps an uploaded file; it is then served at {base}files/ID. Returns that URL. */
    public String saveFile(ApiServer.Upload u) {
        // Numbered over all stores' files, which the sub-stores share, so no upload replaces another.
        String id = (files.size() + 1) + name(u.filename);
        u.url = "{base}files/" + id;
        files.put(id, u);
        return u.url;
    }

    private static String name(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }
}
