// Stand-in for the app's backend server: the Old area's endpoints.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers three handlers that answer old-style course requests from the shared state:
 * recommended courses gathered from the recommend tabs, each listed once and optionally limited to
 * a company; the signed-in user's company courses; and counts of the company's unexpired plans and
 * unpassed exam papers.
 */
final class OldRoutes {
    private OldRoutes() {
    }

    static void register(StandInServer s) {
        // 旧版发现页: 推荐课程 (推荐栏目里的课程, 可限本企业), 企业课程, 待办计划与考试数
        s.on("comp/product/recommendPage", req -> {
            int companyId = req.num("companyId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : req.state.table("recommendTabs")) {
                for (JsonElement id : t.getAsJsonArray("productIds")) {
                    JsonObject p = req.state.byId("products", id.getAsInt());
                    if (companyId != 0 && !p.getAsJsonArray("companyIds").contains(new JsonPrimitive(companyId))) continue;
                    if (!rows.contains(p)) rows.add(p);
                }
            }
            return list("list", rows, req.num("page", 0), req.num("size", 10));
        });
        s.on("company/product/companyCourse", req -> {
            JsonObject user = req.user();
            if (!user.get("companyId").getAsString().equals(req.str("companyId"))) throw new StandInServer.Fail(201, "未加入该企业");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : req.state.table("products")) {
                if (p.getAsJsonArray("companyIds").contains(user.get("companyId"))) rows.add(p);
            }
            return list("course", rows, req.num("page", 0), req.num("size", 10));
        });
        s.on("company/company/mainNum", req -> {
            JsonObject user = req.user();
            int plans = 0, exams = 0;
            for (JsonObject plan : req.state.where("plans", "companyId", user.get("companyId").getAsInt())) {
                if (plan.get("endTime").getAsLong() < System.currentTimeMillis()) continue;
                plans++;
                for (JsonObject paper : req.state.where("papers", "planId", plan.get("id").getAsInt())) {
                    boolean passed = false;
                    for (JsonObject r : req.state.where("paperRecords", "paperId", paper.get("id").getAsInt())) {
                        passed |= r.get("userId").getAsInt() == user.get("id").getAsInt() && r.get("pass").getAsBoolean();
                    }
                    if (!passed) exams++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("plan", plans);
            out.addProperty("exam", exams);
            return out;
        });
    }

    /** A page of course rows (the fields the old beans read) under the given name. */
    private static JsonObject list(String name, List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < rows.size() && i < (page + 1) * size; i++) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "type", "title", "subTitle", "faceImg", "studyNum"}) row.add(k, rows.get(i).get(k));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add(name, list);
        return out;
    }
}
