// Stand-in for the app's backend server: its in-memory state. Each table starts from its seed file
// standin/seed/<table>.json (a JSON array of rows) on first use. Tests read it while the
// server writes it, so each call holds the state's lock.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    private final JsonObject root = new JsonObject();
    private final Map<String, Integer> tokens = new HashMap<>();
    private int lastId = 100000;

    /** The rows of a table; a table without a seed file starts empty. */
    public synchronized List<JsonObject> table(String name) {
        if (!root.has(name)) root.add(name, seed(name));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonArray seed(String name) {
        InputStream in = State.class.getResourceAsStream("/standin/seed/" + name + ".json");
        if (in == null) return new JsonArray();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonArray();
        } catch (Exception e) {
            throw new IllegalStateException("standin/seed/" + name + ".json", e);
        }
    }

    public synchronized JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", ++lastId);
        table(name);
        root.getAsJsonArray(name).add(row);
        return row;
    }

    public synchronized boolean delete(String name, JsonObject row) {
        return root.getAsJsonArray(name).remove(row);
    }

    public synchronized JsonObject find(String name, String field, Object value) {
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    public synchronized JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** Signs the user in: a new access token for the user's id. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }
}
