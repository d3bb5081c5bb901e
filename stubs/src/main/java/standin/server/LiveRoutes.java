// Stand-in for the app's backend server: the endpoints of the live lectures and the knowledge-space tab, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ImServer;

import java.util.ArrayList;
import java.util.List;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StandInServer s) {
        // 直播详情: 状态按时间算 (0 结束, 1 预约, 2 直播中); 免费或已付款的订单才算已购
        s.on("vcloud/live/liveDetail_v3", req -> {
            JsonObject user = req.user();
            JsonObject live = req.state.byId("lives", req.num("channelId", 0));
            if (live == null) throw new StandInServer.Fail(201, "直播不存在");
            int uid = user.get("id").getAsInt();
            if (req.state.where("liveViews", "liveId", live.get("id").getAsInt()).stream()
                    .noneMatch(v -> v.get("userId").getAsInt() == uid)) {
                JsonObject view = new JsonObject();
                view.addProperty("userId", uid);
                view.addProperty("liveId", live.get("id").getAsInt());
                req.state.insert("liveViews", view);
            }
            // 聊天室和云信账号由后台在云信服务器上建立
            synchronized (live) {
                if (!live.has("roomId")) live.addProperty("roomId", ImServer.createRoom());
            }
            ImServer.account(user.get("account").getAsString(), req.str("access_token"), user.get("userName").getAsString(),
                    user.has("avatar") ? user.get("avatar").getAsString() : "");
            JsonObject d = new JsonObject();
            d.add("roomId", live.get("roomId"));
            d.add("accid", user.get("account"));
            d.addProperty("accToken", req.str("access_token"));
            d.addProperty("origAccid", "t" + live.get("teacherId").getAsInt());
            d.add("name", live.get("name"));
            d.add("faceImg", live.get("faceImg"));
            d.add("rtmpPullUrl", live.get("rtmpPullUrl"));
            d.add("startTime", live.get("startTime"));
            d.addProperty("status", status(live));
            d.addProperty("buyFlg", bought(req.state, user, live));
            d.add("discountPrice", live.get("discountPrice"));
            d.add("oriPrice", live.get("oriPrice"));
            JsonObject type = req.state.byId("liveTypes", live.get("typeId").getAsInt());
            d.addProperty("typeId", live.get("typeId").getAsString());
            d.add("typeName", type.get("typeName"));
            d.add("posterUrl", type.get("posterUrl"));
            d.addProperty("previewFlg", live.get("previewTime").getAsInt() > 0);
            d.add("previewTime", live.get("previewTime"));
            JsonObject teacher = req.state.byId("teachers", live.get("teacherId").getAsInt());
            d.addProperty("teacherUserId", teacher == null ? 0 : teacher.get("userId").getAsInt());
            d.add("teacherName", teacher == null ? null : teacher.get("name"));
            d.add("teacherIcon", teacher == null ? null : teacher.get("icon"));
            d.addProperty("bounty", live.has("bounty") ? live.get("bounty").getAsString() : "0");
            d.addProperty("bountyFlg", live.has("bounty"));
            d.addProperty("partnerFlg", VideoRoutes.partner(user));
            JsonArray vids = new JsonArray();
            if (!live.get("vidUrl").getAsString().isEmpty()) {
                JsonObject vid = new JsonObject();
                vid.add("shdMp4Url", live.get("vidUrl"));
                vid.addProperty("shdMp4Size", 0);
                vid.add("origUrl", live.get("vidUrl"));
                vids.add(vid);
            }
            d.add("vidInfoList", vids);
            return d;
        });
        // 观看人数: 打开过详情的不同用户
        s.on("vcloud/live/liveNum", req -> {
            req.user();
            JsonObject out = new JsonObject();
            out.addProperty("num", req.state.where("liveViews", "liveId", req.num("channelId", 0)).size());
            return out;
        });
        // 预约直播
        s.on("vcloud/h5/bookChannel", req -> {
            int uid = req.user().get("id").getAsInt();
            int liveId = req.num("channelId", 0);
            JsonObject live = req.state.byId("lives", liveId);
            if (live == null || status(live) != 1) throw new StandInServer.Fail(201, "该直播不可预约");
            if (req.state.where("liveBooks", "liveId", liveId).stream().noneMatch(b -> b.get("userId").getAsInt() == uid)) {
                JsonObject book = new JsonObject();
                book.addProperty("userId", uid);
                book.addProperty("liveId", liveId);
                req.state.insert("liveBooks", book);
            }
            return null;
        });
        // 栏目: 某直播类型的直播, 分页
        s.on("vcloud/live/channelPageV2", req -> {
            // 不带 type 的请求 (旧的发现页) 要全部直播
            List<JsonObject> lives = req.str("type").isEmpty() ? new ArrayList<>(req.state.table("lives"))
                    : req.state.where("lives", "typeId", req.num("type", 0));
            lives.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject live : page(lives, req.num("page", 0), req.num("size", 10))) list.add(liveItem(req.state, live));
            JsonObject out = new JsonObject();
            out.addProperty("total", lives.size());
            out.add("list", list);
            return out;
        });
        // 直播分类 (旧的直播列表的标签)
        s.on("vcloud/channelType/type", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : req.state.table("liveTypes")) {
                JsonObject item = new JsonObject();
                item.add("id", t.get("id"));
                item.add("name", t.get("typeName"));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("vcloud/channelType/load", req -> {
            JsonObject type = req.state.byId("liveTypes", req.str("typeId"));
            if (type == null) throw new StandInServer.Fail(201, "栏目不存在");
            JsonObject out = type.deepCopy();
            out.remove("id");
            out.addProperty("typeId", type.get("id").getAsString());
            return out;
        });
        // 分院列表
        s.on("content/productCate/college", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : req.state.where("branches", "typeId", req.num("typeId", 0))) {
                JsonObject item = b.deepCopy();
                item.remove("typeId");
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // 限时特惠: 有特惠价的课程, 每页 size 条
        s.on("content/product/allLimitTimeProductList", req -> {
            JsonObject user = req.userOrNull();
            List<JsonObject> offers = new java.util.ArrayList<>();
            for (JsonObject p : req.state.table("products")) {
                if (p.has("limitTimePrice") && p.get("limitTimePrice").getAsDouble() > 0) offers.add(p);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(offers, req.num("page", 0), req.num("size", 20))) {
                JsonObject item = new JsonObject();
                item.add("crePrice", p.get("limitTimePrice"));
                item.addProperty("courseType", "");
                item.add("playCounts", p.get("studyNum"));
                item.addProperty("buyFlag", Routes.bought(req.state, user, "productId", p.get("id").getAsInt()));
                item.add("vipProductFlag", p.get("vipChooseFlg"));
                item.add("type", p.get("type"));
                item.add("productTitle", p.get("title"));
                item.add("subTitle", p.get("subTitle"));
                item.add("productId", p.get("id"));
                item.add("oriPrice", p.get("originalPrice"));
                item.add("faceImg", p.get("faceImg"));
                JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
                item.add("teacher", t == null ? null : t.get("name"));
                list.add(item);
            }
            JsonObject pageDTO = new JsonObject();
            pageDTO.add("list", list);
            JsonObject out = new JsonObject();
            out.add("pageDTO", pageDTO);
            out.addProperty("pictureUrl", "");
            return out;
        });
        // 新人福利: 服务器记为新人且还没领过
        s.on("operational/NewWelfare/getNewWelfareShowStatus", req -> {
            JsonObject user = req.user();
            return req.state.find("newPersons", "userId", user.get("id").getAsInt()) != null
                    && req.state.where("welfareClaims", "userId", user.get("id").getAsInt()).isEmpty();
        });
        s.on("operational/NewWelfare/getNewWelfarePageInfo", req -> {
            JsonObject user = req.user();
            List<JsonObject> claims = req.state.where("welfareClaims", "userId", user.get("id").getAsInt());
            JsonObject page = req.state.table("welfarePages").get(0);
            long term = page.get("days").getAsLong() * 24 * 3600 * 1000;
            JsonArray groups = new JsonArray();
            for (JsonObject w : req.state.table("welfareProducts")) {
                JsonObject p = req.state.byId("products", w.get("productId").getAsInt());
                JsonObject item = new JsonObject();
                item.add("productId", p.get("id"));
                item.add("productType", p.get("type"));
                item.add("welFareProductId", w.get("id"));
                item.add("productTitle", p.get("title"));
                item.add("description", p.get("subTitle"));
                item.add("faceImg", p.get("faceImg"));
                item.add("learnedCount", p.get("studyNum"));
                JsonObject claim = null;
                for (JsonObject c : claims) if (c.get("welfareProductId").getAsInt() == w.get("id").getAsInt()) claim = c;
                item.addProperty("getStatus", claim != null);
                item.addProperty("expiredStatus", claim != null && claim.get("time").getAsLong() + term < System.currentTimeMillis());
                JsonObject group = null;
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).getAsJsonObject().get("classTypeName").equals(w.get("classTypeName"))) group = groups.get(i).getAsJsonObject();
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("classTypeName", w.get("classTypeName"));
                    group.add("products", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("products").add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("obtained", !claims.isEmpty());
            out.add("title", page.get("title"));
            out.add("secondaryTitle", page.get("secondaryTitle"));
            out.add("threeLevelTitle", page.get("threeLevelTitle"));
            out.add("classTypeAndProducts", groups);
            return out;
        });
        // 领取一门新人课 (每人一门)
        s.on("operational/NewWelfare/applyProduct", req -> {
            JsonObject user = req.user();
            int uid = user.get("id").getAsInt();
            JsonObject w = req.state.byId("welfareProducts", req.num("welfareProductId", 0));
            if (w == null) throw new StandInServer.Fail(201, "福利课程不存在");
            if (!req.state.where("welfareClaims", "userId", uid).isEmpty()) throw new StandInServer.Fail(201, "已领取过新人福利");
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", uid);
            claim.add("welfareProductId", w.get("id"));
            claim.add("productId", w.get("productId"));
            claim.addProperty("time", System.currentTimeMillis());
            req.state.insert("welfareClaims", claim);
            return null;
        });
        // 新人福利页停留时长
        s.on("operational/NewWelfare/addViewRecord", req -> {
            JsonObject view = new JsonObject();
            view.addProperty("userId", req.user().get("id").getAsInt());
            view.addProperty("viewTime", req.num("viewTime", 0));
            req.state.insert("welfareViews", view);
            return null;
        });
        // 企业直播: 每个企业同时只有一场, 主播建房推流, 同企业的人拉流观看
        s.on("vcloud/live/hasCompanyLive", req -> {
            JsonObject user = req.user();
            JsonObject live = req.state.find("companyLives", "companyId", user.get("companyId").getAsInt());
            JsonObject d = live == null ? new JsonObject() : roomOf(req.state, live);
            d.addProperty("hasLive", live != null);
            d.addProperty("anchor", live != null && live.get("anchorId").getAsInt() == user.get("id").getAsInt());
            if (live != null && !d.get("anchor").getAsBoolean()) joinAudience(req.state, live, user);
            return d;
        });
        s.on("vcloud/live/createCompanyLiveChannel", req -> {
            JsonObject user = req.user();
            int companyId = user.get("companyId").getAsInt();
            if (companyId == 0 || req.state.find("companyLives", "companyId", companyId) != null) throw new StandInServer.Fail(201, "创建房间失败");
            JsonObject live = new JsonObject();
            live.addProperty("companyId", companyId);
            live.add("anchorId", user.get("id"));
            live.addProperty("roomName", req.str("roomName").isEmpty() ? user.get("userName").getAsString() + "发起的直播" : req.str("roomName"));
            live.addProperty("recordType", req.num("recordType", 0));
            live.addProperty("startTime", System.currentTimeMillis());
            req.state.insert("companyLives", live);
            return roomOf(req.state, live);
        });
        s.on("vcloud/live/deleteCompanyLiveChannel", req -> {
            JsonObject user = req.user();
            JsonObject live = companyLive(req.state, req.str("cid"));
            if (live == null || live.get("anchorId").getAsInt() != user.get("id").getAsInt()) throw new StandInServer.Fail(201, "直播不存在");
            req.state.delete("companyLives", live);
            long start = live.get("startTime").getAsLong();
            long end = System.currentTimeMillis();
            JsonObject d = new JsonObject();
            d.add("anchorName", user.get("userName"));
            d.addProperty("liveDuration", (int) ((end - start) / 60000));
            d.addProperty("liveStartTime", String.valueOf(start));
            d.addProperty("liveEndTime", String.valueOf(end));
            d.addProperty("liveViewTotalNum", String.valueOf(req.state.where("companyLiveAudience", "liveId", live.get("id").getAsInt()).size()));
            return d;
        });
        s.on("vcloud/live/addLiveTime", req -> {
            req.user();
            JsonObject live = companyLive(req.state, req.str("cid"));
            if (live == null) throw new StandInServer.Fail(201, "直播不存在");
            JsonObject d = new JsonObject();
            d.addProperty("liveViewNum", req.state.where("companyLiveAudience", "liveId", live.get("id").getAsInt()).size());
            return d;
        });
        s.on("vcloud/live/audienceList", req -> {
            req.user();
            JsonObject live = req.state.find("companyLives", "companyId", req.num("companyId", 0));
            JsonArray list = new JsonArray();
            if (live == null) return list;
            for (JsonObject a : req.state.where("companyLiveAudience", "liveId", live.get("id").getAsInt())) {
                if (a.get("exited").getAsBoolean()) continue;
                JsonObject u = req.state.byId("users", a.get("userId").getAsInt());
                JsonObject p = new JsonObject();
                p.add("realName", u.get("userName"));
                p.addProperty("faceImg", "");
                list.add(p);
            }
            return list;
        });
        s.on("vcloud/live/audienceExit", req -> {
            JsonObject user = req.user();
            for (JsonObject a : req.state.where("companyLiveAudience", "userId", user.get("id").getAsInt())) a.addProperty("exited", true);
            return null;
        });
    }

    private static JsonObject companyLive(State state, String cid) {
        return cid.startsWith("c") ? state.byId("companyLives", cid.substring(1)) : null;
    }

    private static JsonObject roomOf(State state, JsonObject live) {
        JsonObject d = new JsonObject();
        d.add("id", live.get("id"));
        d.addProperty("cid", "c" + live.get("id").getAsInt());
        d.add("roomName", live.get("roomName"));
        d.add("anchorName", state.byId("users", live.get("anchorId").getAsInt()).get("userName"));
        d.addProperty("pushUrl", "rtmp://127.0.0.1/push/c" + live.get("id").getAsInt());
        d.addProperty("rtmpPullUrl", "rtmp://127.0.0.1/live/c" + live.get("id").getAsInt());
        return d;
    }

    private static void joinAudience(State state, JsonObject live, JsonObject user) {
        for (JsonObject a : state.where("companyLiveAudience", "liveId", live.get("id").getAsInt())) {
            if (a.get("userId").getAsInt() == user.get("id").getAsInt()) {
                a.addProperty("exited", false);
                return;
            }
        }
        JsonObject a = new JsonObject();
        a.add("liveId", live.get("id"));
        a.add("userId", user.get("id"));
        a.addProperty("exited", false);
        state.insert("companyLiveAudience", a);
    }

    /** 0 ended, 1 upcoming, 2 live, by the clock. */
    static int status(JsonObject live) {
        long now = System.currentTimeMillis();
        if (now < live.get("startTime").getAsLong()) return 1;
        return now < live.get("endTime").getAsLong() ? 2 : 0;
    }

    static boolean bought(State state, JsonObject user, JsonObject live) {
        return live.get("discountPrice").getAsDouble() <= 0 || Routes.bought(state, user, "liveId", live.get("id").getAsInt());
    }

    static JsonObject liveItem(State state, JsonObject live) {
        JsonObject item = new JsonObject();
        item.add("id", live.get("id"));
        item.add("name", live.get("name"));
        item.add("faceImg", live.get("faceImg"));
        item.add("startTime", live.get("startTime"));
        item.addProperty("status", status(live));
        JsonObject t = state.byId("teachers", live.get("teacherId").getAsInt());
        item.add("teacherName", t == null ? null : t.get("name"));
        item.add("teacherCompany", t == null ? null : t.get("company"));
        item.addProperty("productType", 0);
        item.addProperty("productId", "");
        return item;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
