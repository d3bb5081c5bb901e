// Stand-in for the app's backend server: its in-memory state, seeded from standin/seed.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    private final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();
    private int lastId = 100000;

    private State(JsonObject root) {
        this.root = root;
    }

    static State seeded() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("standin/seed.json", e);
        }
    }

    /** The rows of a table; an unknown table is created empty. */
    public List<JsonObject> table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    public JsonObject insert(String name, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", ++lastId);
        table(name);
        root.getAsJsonArray(name).add(row);
        return row;
    }

    public boolean delete(String name, JsonObject row) {
        return root.getAsJsonArray(name).remove(row);
    }

    public JsonObject find(String name, String field, Object value) {
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    public JsonObject byId(String name, Object id) {
        return find(name, "id", id);
    }

    /** Signs the user in: a new access token for the user's id. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }
}
