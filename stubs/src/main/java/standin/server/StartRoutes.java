// Stand-in for the app's backend server: the endpoints of the start, the welcome screen, the main screen and the company home tab, each computed from the state.
package standin.server;

import com.google.gson.JsonObject;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StandInServer s) {
        // 配置: 公司可以关掉知识模块等; 未登录用默认配置
        s.on("comp/config/config", req -> {
            JsonObject user = req.userOrNull();
            JsonObject config = req.state.table("config").get(0).deepCopy();
            JsonObject company = user == null ? null : req.state.byId("companies", user.get("companyId").getAsInt());
            if (company != null && company.has("config")) {
                for (String k : company.getAsJsonObject("config").keySet()) config.add(k, company.getAsJsonObject("config").get(k));
            }
            return config;
        });
        // 欢迎页: 用户最近一条学习计划记录和正在进行的直播
        s.on("comp/content/lastRecord_v4", req -> {
            JsonObject user = req.user();
            JsonObject out = new JsonObject();
            JsonObject record = req.state.find("planRecords", "userId", user.get("id").getAsInt());
            out.add("record", record == null ? new JsonObject() : record.deepCopy());
            JsonObject live = req.state.find("lives", "status", 1);
            if (live != null) out.add("live", live.deepCopy());
            return out;
        });
    }
}
