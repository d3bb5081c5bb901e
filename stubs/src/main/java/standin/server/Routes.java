// Stand-in for the app's backend server: registers every area's endpoints; the purchase rule they all report.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer s) {
        StartRoutes.register(s);
        AccountRoutes.register(s);
        CourseRoutes.register(s);
        LiveRoutes.register(s);
        SearchRoutes.register(s);
        PayRoutes.register(s);
        LearnRoutes.register(s);
        VideoRoutes.register(s);
        OldRoutes.register(s);
    }

    /**
     * What the user bought of a kind (key: productId, liveId, typeId, collectionId or topicId): the user's
     * paid orders of it. Only a test's own call, a balance payment or a VIP voucher exchange marks one paid.
     */
    static List<JsonObject> purchases(State st, JsonObject user, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) return out;
        for (JsonObject o : st.where("orders", "userId", user.get("id").getAsInt())) {
            if (o.has(key) && o.has("paid") && o.get("paid").getAsBoolean()) out.add(o);
        }
        return out;
    }

    static boolean bought(State st, JsonObject user, String key, int id) {
        for (JsonObject o : purchases(st, user, key)) if (o.get(key).getAsInt() == id) return true;
        return false;
    }
}
