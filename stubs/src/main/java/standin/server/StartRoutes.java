// Stand-in for the app's backend server: the endpoints of the start, the welcome screen, the main screen and the company home tab, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StandInServer s) {
        // 配置: 公司可以关掉知识模块等; 未登录用默认配置
        s.on("comp/config/config", req -> {
            JsonObject user = req.userOrNull();
            JsonObject config = req.state.table("config").get(0).deepCopy();
            JsonObject company = company(req, user);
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
        // 企业课程的名称 (我的大学标题)
        s.on("comp/config/configName", req -> {
            JsonObject company = req.state.byId("companies", req.num("companyId", 0));
            JsonObject out = new JsonObject();
            out.addProperty("companyClassName", company == null ? "" : str(company, "className"));
            return out;
        });
        s.on("user/notification/unreadNum", req -> {
            JsonObject user = req.userOrNull();
            int n = 0;
            if (user != null) for (JsonObject m : messages(req, user)) if (!readBy(m, user)) n++;
            JsonObject out = new JsonObject();
            out.addProperty("unreadNum", n);
            return out;
        });
        s.on("operational/version/newVersion", req -> {
            JsonObject v = null;
            for (JsonObject r : req.state.where("versions", "platform", req.num("type", 2))) v = r;
            if (v == null) throw new StandInServer.Fail(201, "暂无新版本");
            JsonObject out = v.deepCopy();
            out.addProperty("url", s.url() + str(v, "url"));
            return out;
        });
        s.on("operational/adv/banner", req -> list(req.state.where("banners", "position", "home")));
        s.on("operational/adv/show", req -> {
            JsonObject out = new JsonObject();
            out.add("bannerList", list(req.state.where("banners", "position", "market")).get("list"));
            return out;
        });
        // 专升本等广告位: 未登录或未报名为 0
        s.on("zzx/lzZAdv/banner", req -> {
            List<JsonObject> ads = req.state.where("banners", "position", "zzx" + req.num("type", 1));
            if (ads.isEmpty()) return null;
            JsonObject out = new JsonObject();
            out.add("advDetail", ads.get(0).get("advDetail"));
            JsonObject user = req.userOrNull();
            out.addProperty("status", user == null || !user.has("zzxStatus") ? 0 : user.get("zzxStatus").getAsInt());
            return out;
        });
        // 知识空间: 分类课程, 新课, 最新, 热门, 专题, 直播预告, 频道
        s.on("content/product/getCategoryProductByRedis", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : req.state.where("categories", "parentId", 0)) {
                JsonArray products = new JsonArray();
                for (JsonObject p : req.state.where("products", "categoryId", c.get("id").getAsInt())) products.add(course(req, p, true));
                if (products.size() == 0) continue;
                JsonObject row = new JsonObject();
                row.add("categoryId", c.get("id"));
                row.add("category", c.get("name"));
                row.add("productList", products);
                list.add(row);
            }
            return wrap(list);
        });
        s.on("content/product/getFootLabelByRedis", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : req.state.where("categories", "parentId", 0)) {
                JsonObject row = new JsonObject();
                row.add("categoryId", c.get("id"));
                row.add("category", c.get("name"));
                list.add(row);
            }
            return wrap(list);
        });
        s.on("content/product/firstNewProduct", req -> courses(req, byNewest(req), true));
        s.on("content/product/latest/v2", req -> courses(req, byNewest(req), true));
        s.on("content/product/hotProductTopList", req -> {
            List<JsonObject> ps = req.state.table("products");
            ps.sort(Comparator.comparingInt((JsonObject p) -> p.get("studyNum").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(ps, 0, 10)) {
                JsonObject row = new JsonObject();
                row.add("productId", p.get("id"));
                row.add("type", p.get("type"));
                row.add("productTitle", p.get("title"));
                row.add("subTitle", p.get("subTitle"));
                row.add("faceImg", p.get("faceImg"));
                row.add("playCounts", p.get("studyNum"));
                JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
                row.addProperty("teacher", t == null ? "" : str(t, "name"));
                row.addProperty("courseType", p.get("type").getAsInt() == 3 ? "视频" : "音频");
                row.addProperty("buyFlag", Routes.bought(req.state, req.userOrNull(), "productId", p.get("id").getAsInt()));
                row.add("vipProductFlag", p.get("vipChooseFlg"));
                list.add(row);
            }
            return wrap(list);
        });
        s.on("content/h5/topic", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : page(req.state.table("topics"), req.num("page", 0), req.num("size", 10))) {
                JsonObject row = new JsonObject();
                row.add("productId", t.get("id"));
                row.add("title", t.get("title"));
                row.add("subTitle", t.get("subTitle"));
                row.add("faceImg", t.get("faceImg"));
                row.addProperty("productCount", t.has("productIds") ? t.getAsJsonArray("productIds").size() : 0);
                row.add("discountPrice", t.get("price"));
                row.add("originalPrice", t.get("price"));
                list.add(row);
            }
            return wrap(list);
        });
        // 最近的直播: 未结束的, 状态按时钟 (同 LiveRoutes)
        s.on("vcloud/live/noticeV2", req -> {
            JsonObject user = req.userOrNull();
            List<JsonObject> coming = new ArrayList<>();
            for (JsonObject l : req.state.table("lives")) if (LiveRoutes.status(l) != 0) coming.add(l);
            JsonArray list = new JsonArray();
            for (JsonObject l : page(coming, req.num("page", 0), req.num("size", 10))) {
                JsonObject row = new JsonObject();
                row.add("id", l.get("id"));
                row.add("productId", l.get("id"));
                row.addProperty("audioType", 4);
                row.add("name", l.get("name"));
                row.add("faceImg", l.get("faceImg"));
                row.add("startTime", l.get("startTime"));
                row.addProperty("status", LiveRoutes.status(l));
                int books = 0;
                boolean mine = false;
                for (JsonObject b : req.state.where("liveBooks", "liveId", l.get("id").getAsInt())) {
                    books++;
                    mine |= user != null && b.get("userId").getAsInt() == user.get("id").getAsInt();
                }
                row.addProperty("bookNumber", books);
                row.addProperty("bookStatus", mine);
                list.add(row);
            }
            return wrap(list);
        });
        s.on("vcloud/channelType/main/v3", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : req.state.table("channelTypes")) {
                JsonObject row = new JsonObject();
                row.add("typeId", t.get("id"));
                row.add("typeName", t.get("typeName"));
                row.add("iconImgUrl", t.get("faceImg"));
                row.add("posterUrl", t.get("posterUrl"));
                list.add(row);
            }
            return wrap(list);
        });
        registerHome(s);
        registerWelcome(s);
        registerRank(s);
        registerRecords(s);
    }

    // 我的大学: 任务, 部门学习时长, 同事在学, 猜你喜欢
    private static void registerHome(StandInServer s) {
        s.on("company/company/myTask", req -> {
            JsonObject user = req.user();
            JsonArray data = new JsonArray();
            for (JsonObject r : req.state.where("planRecords", "userId", user.get("id").getAsInt())) {
                if (r.get("planPass").getAsBoolean()) continue;
                JsonObject plan = req.state.byId("plans", r.get("planId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", r.get("planId"));
                row.addProperty("type", 0);
                row.add("title", r.get("planTitle"));
                long left = plan.get("endTime").getAsLong() - System.currentTimeMillis();
                row.addProperty("remainTime", left <= 0 ? "已结束" : "剩余" + (left / PayRoutes.DAY) + "天");
                row.add("startTime", plan.get("startTime"));
                row.add("endTime", plan.get("endTime"));
                row.add("percent", r.get("percent"));
                row.addProperty("trainScanCodeStatus", 0);
                data.add(row);
            }
            // 线下培训: 指派的 (type 0) 或已报名的, 未结束
            for (JsonObject t : req.state.where("trainings", "companyId", user.get("companyId").getAsInt())) {
                long end = t.get("endTime").getAsLong();
                if (end < System.currentTimeMillis() || t.get("type").getAsInt() != 0 && !marked(req, "trainSignUps", user, t)) continue;
                JsonObject row = new JsonObject();
                row.add("id", t.get("id"));
                row.addProperty("type", 1);
                row.add("title", t.get("name"));
                row.addProperty("remainTime", "剩余" + ((end - System.currentTimeMillis()) / PayRoutes.DAY) + "天");
                row.add("startTime", t.get("startTime"));
                row.add("endTime", t.get("endTime"));
                row.addProperty("trainScanCodeStatus", marked(req, "trainSignIns", user, t) ? 1 : 0);
                data.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            return out;
        });
        s.on("company/lzBOrg/getOrgAverageStudyTime", req -> {
            JsonObject user = req.user();
            Set<String> departments = new LinkedHashSet<>();
            List<JsonObject> staff = req.state.where("users", "companyId", user.get("companyId").getAsInt());
            for (JsonObject u : staff) departments.add(str(u, "department"));
            JsonArray avg = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (String d : departments) {
                JsonObject row = new JsonObject();
                row.addProperty("departmentName", d);
                row.addProperty("avgTime", average(req, staff, d));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("avgTime").getAsInt()).reversed());
            for (JsonObject r : page(rows, 0, 5)) avg.add(r);
            JsonObject out = new JsonObject();
            out.addProperty("selfStudyTime", studyMinutes(req, user));
            out.addProperty("selfOrgAvgStudyTime", average(req, staff, str(user, "department")));
            out.add("orgAvgStudyTime", avg);
            return out;
        });
        s.on("user/content/getColleaguProduct", req -> {
            JsonObject user = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject p : req.state.table("products")) {
                List<String> who = new ArrayList<>();
                for (JsonObject r : req.state.where("studyRecords", "productId", p.get("id").getAsInt())) {
                    JsonObject u = req.state.byId("users", r.get("userId").getAsInt());
                    if (u == null || u == user || u.get("companyId").getAsInt() != user.get("companyId").getAsInt()) continue;
                    if (!who.contains(str(u, "userName"))) who.add(str(u, "userName"));
                }
                if (who.isEmpty()) continue;
                JsonObject row = course(req, p, false);
                row.addProperty("firstUserName", who.get(0));
                row.addProperty("companyUserCount", who.size());
                row.add("playNumber", p.get("studyNum"));
                list.add(row);
            }
            return wrap(list);
        });
        s.on("content/product/getHobbyProductList", req -> {
            JsonObject user = req.userOrNull();
            JsonArray hobbies = user != null && user.has("hobbies") ? user.getAsJsonArray("hobbies") : new JsonArray();
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : req.state.table("products")) if (hobbies.size() == 0 || hobbies.contains(p.get("categoryId"))) ps.add(p);
            ps.sort(Comparator.comparingInt((JsonObject p) -> p.get("studyNum").getAsInt()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(ps, 0, 6)) {
                JsonObject row = course(req, p, false);
                row.add("crePrice", p.get("discountPrice"));
                row.add("oriPrice", p.get("originalPrice"));
                list.add(row);
            }
            return wrap(list);
        });
    }

    // 欢迎页与消息: 公司信息, 学习天数, 欢迎课程, 消息列表, 消息里课程的可见范围, 弹窗消息
    private static void registerWelcome(StandInServer s) {
        s.on("user/study/homePage", req -> {
            JsonObject user = req.user();
            JsonObject company = company(req, user);
            JsonObject out = new JsonObject();
            out.addProperty("companyName", company == null ? "" : str(company, "companyName"));
            out.addProperty("logo", company == null ? "" : str(company, "logo"));
            out.addProperty("studyDay", user.has("studyDay") ? user.get("studyDay").getAsInt() : 0);
            return out;
        });
        s.on("company/company/companyInfo_v2", req -> {
            JsonObject company = company(req, req.user());
            if (company == null) throw new StandInServer.Fail(201, "未加入企业");
            JsonObject out = new JsonObject();
            out.add("companyName", company.get("companyName"));
            out.add("logo", company.get("logo"));
            return out;
        });
        s.on("content/product/welcomeProduct", req -> courses(req, byNewest(req), true));
        s.on("company/product/companyCourse_v3", req -> {
            JsonObject user = req.user();
            String type = req.str("type"), cat = req.str("categoryId");
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : req.state.table("products")) {
                if (!p.getAsJsonArray("companyIds").contains(user.get("companyId"))) continue;
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(p.get("type").getAsString())) continue;
                if (!cat.isEmpty() && !"0".equals(cat) && !cat.equals(p.get("categoryId").getAsString())) continue;
                ps.add(p);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(ps, req.num("page", 0), req.num("size", 10))) {
                JsonObject row = course(req, p, false);
                row.add("id", p.get("id"));
                row.addProperty("productType", p.get("type").getAsString());
                JsonObject c = req.state.byId("categories", p.get("categoryId").getAsInt());
                JsonArray names = new JsonArray();
                if (c != null) names.add(c.get("name"));
                row.add("categoryNameList", names);
                row.add("studyNum", p.get("studyNum"));
                list.add(row);
            }
            JsonObject out = wrap(list);
            out.addProperty("total", ps.size());
            return out;
        });
        s.on("user/notification/list", req -> {
            JsonObject user = req.user();
            List<JsonObject> ms = messages(req, user);
            ms.sort(Comparator.comparingLong((JsonObject m) -> m.get("timestamp").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject m : page(ms, req.num("page", 0), req.num("size", 10))) {
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("title", m.get("title"));
                row.add("text", m.get("text"));
                row.add("type", m.get("type"));
                row.add("redirectUrl", m.get("redirectUrl"));
                row.add("timestamp", m.get("timestamp"));
                row.addProperty("isRead", readBy(m, user) ? 1 : 0);
                list.add(row);
            }
            JsonObject out = wrap(list);
            out.addProperty("total", ms.size());
            return out;
        });
        // 标记已读: the app sends only the notification's id, so the notification itself keeps the read state
        s.on("user/notification/mark", req -> {
            JsonObject m = req.state.byId("messages", req.num("notificationId", 0));
            if (m == null) throw new StandInServer.Fail(201, "消息不存在");
            m.addProperty("read", true);
            return "已读";
        });
        // 消息里的课程: 公开课程或本企业课程可见
        s.on("company/lzBSubscription/getProductVisible", req -> {
            JsonObject user = req.user();
            JsonObject p = req.state.byId("products", req.num("productId", 0));
            if (p == null) throw new StandInServer.Fail(201, "课程不存在");
            JsonArray companies = p.getAsJsonArray("companyIds");
            if (companies.size() > 0 && !companies.contains(user.get("companyId"))) throw new StandInServer.Fail(201, "该课程不在可见范围内");
            return null;
        });
        s.on("user/notification/listForOperator", req -> {
            JsonObject user = req.user();
            JsonArray out = new JsonArray();
            for (JsonObject m : messages(req, user)) {
                if (readBy(m, user) || !"10".equals(str(m, "type"))) continue;
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("msgId", m.get("id"));
                row.add("companyId", user.get("companyId"));
                row.add("userId", user.get("id"));
                row.add("createTime", m.get("timestamp"));
                row.addProperty("type", 10);
                row.addProperty("showType", 1);
                row.addProperty("redirectType", m.has("redirectType") ? m.get("redirectType").getAsInt() : 0);
                row.add("title", m.get("title"));
                row.add("text", m.get("text"));
                row.add("redirectUrl", m.get("redirectUrl"));
                out.add(row);
            }
            return out;
        });
    }

    // 学习排行: 部门列表; 企业或部门内按周/月/全部 (type 1/2/3) 的学习时长 (秒) 或学分排名
    private static void registerRank(StandInServer s) {
        s.on("company/company/orgListByCompanyId", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : req.state.where("departments", "companyId", req.user().get("companyId").getAsInt())) {
                JsonObject row = new JsonObject();
                row.add("id", d.get("id"));
                row.add("departmentName", d.get("name"));
                out.add(row);
            }
            return out;
        });
        s.on("user/study/rankWithTime_v5", req -> rank(req, false));
        s.on("user/study/rankWithScore", req -> rank(req, true));
        // 学习报告: 学习时长 (分钟), 学过的课程数, 企业内时长排名
        s.on("user/study/studyReport", req -> {
            JsonObject user = req.user();
            Set<String> courses = new LinkedHashSet<>();
            for (JsonObject r : req.state.where("studyRecords", "userId", user.get("id").getAsInt())) courses.add(str(r, "productId"));
            int rank = 1;
            for (JsonObject u : req.state.where("users", "companyId", user.get("companyId").getAsInt())) {
                if (studySeconds(req, u) > studySeconds(req, user)) rank++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("studyTime", studyMinutes(req, user));
            out.addProperty("courseNum", courses.size());
            out.addProperty("rank", rank);
            return out;
        });
    }

    // 学习记录: 学过的课程 (最近学的在前) 及进度; 年/月/周 (type 1/2/3) 的学习时长 (秒) 和超过的同事比例
    private static void registerRecords(StandInServer s) {
        s.on("user/study/recordDetail", req -> {
            JsonObject user = req.user();
            List<JsonObject> rs = req.state.where("studyRecords", "userId", user.get("id").getAsInt());
            Set<Integer> ids = new LinkedHashSet<>();
            for (int i = rs.size() - 1; i >= 0; i--) ids.add(rs.get(i).get("productId").getAsInt());
            List<JsonObject> rows = new ArrayList<>();
            for (int id : ids) {
                JsonObject p = req.state.byId("products", id);
                if (p == null) continue;
                JsonObject row = new JsonObject();
                row.add("productId", p.get("id"));
                row.add("type", p.get("type"));
                row.add("title", p.get("title"));
                int done = 0, all = 0;
                for (JsonObject c : req.state.where("chapters", "productId", id)) {
                    all += c.get("duration").getAsInt();
                    for (JsonObject r : rs) {
                        if (r.get("contentId").getAsInt() == c.get("id").getAsInt() && r.has("endTime")) done += Math.min(r.get("endTime").getAsInt(), c.get("duration").getAsInt());
                    }
                }
                row.addProperty("percent", all == 0 ? 0 : done * 100 / all);
                rows.add(row);
            }
            JsonArray list = new JsonArray();
            for (JsonObject r : page(rows, req.num("page", 0), req.num("size", 20))) list.add(r);
            return wrap(list);
        });
        s.on("user/study/recordWithTime_v2", req -> {
            JsonObject user = req.user();
            int type = req.num("type", 1);
            long since = System.currentTimeMillis() - (type == 1 ? 365L : type == 2 ? 30L : 7L) * PayRoutes.DAY;
            int mine = periodSeconds(req, user, since), colleagues = 0, below = 0;
            int company = user.get("companyId").getAsInt();
            for (JsonObject u : company == 0 ? new ArrayList<JsonObject>() : req.state.where("users", "companyId", company)) {
                if (u.get("id").equals(user.get("id"))) continue;
                colleagues++;
                if (periodSeconds(req, u, since) < mine) below++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("time", mine);
            out.addProperty("percent", colleagues == 0 ? 0 : below * 100 / colleagues);
            return out;
        });
    }

    /** Seconds studied since a time: the seed's minutes (last week's) and the records, dated or made now. */
    private static int periodSeconds(StandInServer.Req req, JsonObject u, long since) {
        double seconds = studyTime(u) * 60;
        for (JsonObject r : req.state.where("studyRecords", "userId", u.get("id").getAsInt())) {
            if (r.has("cumulativeTime") && (!r.has("date") || r.get("date").getAsLong() >= since)) seconds += r.get("cumulativeTime").getAsDouble();
        }
        return (int) seconds;
    }

    /** type 1 this week, 2 this month, 3 all the time. */
    private static JsonObject rank(StandInServer.Req req, boolean byScore) throws StandInServer.Fail {
        JsonObject user = req.user();
        int type = req.num("type", 3);
        long since = type == 3 ? 0 : System.currentTimeMillis() - (type == 1 ? 7L : 30L) * PayRoutes.DAY;
        JsonObject org = req.state.byId("departments", req.num("orgId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : req.state.where("users", "companyId", user.get("companyId").getAsInt())) {
            if (org != null && !str(u, "department").equals(str(org, "name"))) continue;
            if (u.has("rankShielded") && u.get("rankShielded").getAsBoolean()) continue;
            JsonObject row = new JsonObject();
            row.add("userId", u.get("id"));
            row.add("userName", u.get("userName"));
            row.add("realName", u.get("userName"));
            row.addProperty("departmentName", str(u, "department"));
            row.addProperty("faceImg", str(u, "avatar"));
            row.addProperty("time", periodSeconds(req, u, since));
            row.addProperty("score", u.has("score") ? u.get("score").getAsInt() : 0);
            if (row.get(byScore ? "score" : "time").getAsInt() > 0) rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get(byScore ? "score" : "time").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        boolean on = false;
        for (JsonObject r : page(rows, 0, 50)) {
            list.add(r);
            on |= r.get("userId").equals(user.get("id"));
        }
        JsonObject out = wrap(list);
        out.addProperty("shielded", user.has("rankShielded") && user.get("rankShielded").getAsBoolean());
        out.addProperty("onTheList", on);
        return out;
    }

    static int studyMinutes(StandInServer.Req req, JsonObject u) {
        return studySeconds(req, u) / 60;
    }

    /** The user's study time in seconds: the seed's minutes plus the seconds of the study records. */
    static int studySeconds(StandInServer.Req req, JsonObject u) {
        double seconds = 0;
        for (JsonObject r : req.state.where("studyRecords", "userId", u.get("id").getAsInt())) {
            if (r.has("cumulativeTime")) seconds += r.get("cumulativeTime").getAsDouble();
        }
        return studyTime(u) * 60 + (int) seconds;
    }

    private static boolean marked(StandInServer.Req req, String table, JsonObject user, JsonObject t) {
        for (JsonObject r : req.state.where(table, "trainId", t.get("id").getAsInt())) if (r.get("userId").equals(user.get("id"))) return true;
        return false;
    }

    static JsonObject company(StandInServer.Req req, JsonObject user) {
        return user == null ? null : req.state.byId("companies", user.get("companyId").getAsInt());
    }

    /** Messages for the user: those sent to all (userId 0) and to the user. */
    static List<JsonObject> messages(StandInServer.Req req, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : req.state.table("messages")) {
            int to = m.get("userId").getAsInt();
            if (to == 0 || to == user.get("id").getAsInt()) out.add(m);
        }
        return out;
    }

    static boolean readBy(JsonObject m, JsonObject user) {
        return m.has("read") || m.has("readBy") && m.getAsJsonArray("readBy").contains(user.get("id"));
    }

    private static List<JsonObject> byNewest(StandInServer.Req req) {
        List<JsonObject> ps = req.state.table("products");
        ps.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());
        return ps;
    }

    private static JsonObject courses(StandInServer.Req req, List<JsonObject> ps, boolean prices) {
        JsonArray list = new JsonArray();
        for (JsonObject p : page(ps, req.num("page", 0), req.num("size", 10))) list.add(course(req, p, prices));
        return wrap(list);
    }

    /** A course row of the lists: teacher, chapter count and (as text) prices. */
    static JsonObject course(StandInServer.Req req, JsonObject p, boolean prices) {
        JsonObject row = new JsonObject();
        row.add("productId", p.get("id"));
        row.add("type", p.get("type"));
        row.add("audioType", p.get("type"));
        row.add("title", p.get("title"));
        row.add("subTitle", p.get("subTitle"));
        row.add("faceImg", p.get("faceImg"));
        JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
        row.addProperty("authorName", t == null ? "" : str(t, "name"));
        row.addProperty("authorCompany", t == null ? "" : str(t, "company"));
        row.addProperty("contentNum", req.state.where("chapters", "productId", p.get("id").getAsInt()).size());
        if (prices) {
            row.addProperty("crePrice", p.get("discountPrice").getAsString());
            row.addProperty("oriPrice", p.get("originalPrice").getAsString());
        }
        return row;
    }

    static int studyTime(JsonObject u) {
        return u.has("studyTime") ? u.get("studyTime").getAsInt() : 0;
    }

    private static int average(StandInServer.Req req, List<JsonObject> staff, String department) {
        int sum = 0, n = 0;
        for (JsonObject u : staff) {
            if (!str(u, "department").equals(department)) continue;
            sum += studyMinutes(req, u);
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.min(rows.size(), Math.max(0, page) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static JsonObject list(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) list.add(r.deepCopy());
        JsonObject out = wrap(list);
        out.addProperty("total", list.size());
        return out;
    }

    static JsonObject wrap(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
