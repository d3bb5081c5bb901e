// Stand-in for the app's backend server: the Video area's endpoints (short videos, sharing, share rewards), each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(StandInServer s) {
        // 短视频推荐: 按热度排序, page 从 0 开始; 热度 = 基础热度 + 点赞数 + 所属课程的观看数
        s.on("user/waterfall/shortVideoRecommend", req -> {
            JsonObject u = req.userOrNull();
            List<JsonObject> all = new ArrayList<>(req.state.table("shortVideos"));
            all.sort((a, b) -> heat(req.state, b) - heat(req.state, a));
            JsonArray list = new JsonArray();
            for (JsonObject v : LiveRoutes.page(all, req.num("page", 0), req.num("size", 20))) {
                JsonObject row = new JsonObject();
                row.add("shortVideoId", v.get("id"));
                row.add("productId", v.get("productId"));
                row.add("shortVideoTitle", v.get("title"));
                row.add("shortVideoUrl", v.get("url"));
                row.add("faceImg", v.get("faceImg"));
                row.addProperty("heatDegree", heat(req.state, v));
                row.addProperty("isInterseted", u != null && mark(req.state, "shortVideoLikes", u, v) != null);
                row.addProperty("isCollec", u != null && mark(req.state, "shortVideoCollections", u, v) != null);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // 点赞/收藏短视频: type 是当前状态, 1 表示已点(取消), 0 表示未点(加上)
        s.on("user/waterfall/shortVideoLike", req -> toggle(req, "shortVideoLikes"));
        s.on("user/collection/shortVideo", req -> toggle(req, "shortVideoCollections"));
        // 课程观看统计 (type 7 视频课)
        s.on("user/waterfall/collectVideoViewing", req -> {
            JsonObject u = req.user();
            if (req.state.byId("products", req.str("videoId")) == null) throw new StandInServer.Fail(400, "课程不存在");
            JsonObject v = new JsonObject();
            v.addProperty("userId", u.get("id").getAsInt());
            v.addProperty("type", req.num("type", 0));
            v.addProperty("productId", Integer.parseInt(req.str("videoId")));
            req.state.insert("videoViews", v);
            return null;
        });
        // 赏金课程: 有赏金的课程, 按关键词过滤, page 从 0 开始
        s.on("content/product/searchBountyCourse", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : req.state.table("bountyProducts")) {
                JsonObject p = req.state.byId("products", b.get("productId").getAsInt());
                if (!p.get("title").getAsString().contains(req.str("keyword"))) continue;
                JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("bounty", b.get("bounty"));
                row.addProperty("discountPrice", p.get("discountPrice").getAsString());
                row.add("faceImg", p.get("faceImg"));
                row.addProperty("productId", p.get("id").getAsString());
                row.add("subTitle", p.get("subTitle"));
                row.add("teacherName", t.get("name"));
                row.add("title", p.get("title"));
                row.add("type", p.get("type"));
                rows.add(row);
            }
            return listOf(rows, req);
        });
        // 我的赏金: 被邀请人已付款订单的赏金之和
        s.on("pay/fetch_rewarded", req -> {
            JsonObject u = req.user();
            double sum = 0;
            for (JsonObject r : rewards(req.state, u)) sum += Double.parseDouble(r.get("bounty").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("bounty", String.format("%.2f", sum));
            out.addProperty("partnerFlg", partner(u));
            return out;
        });
        // 赏金明细: 每笔邀请成交一行, 新的在前
        s.on("pay/fetch_rewarded_record", req -> listOf(rewards(req.state, req.user()), req));
    }

    /** The share link of a live (1), topic (3), teacher (4) or short video (6), for CourseRoutes' share paths; the link names the sharer, recorded as the inviter when bought. */
    static Object share(StandInServer.Req req, String id) throws StandInServer.Fail {
        JsonObject u = req.user();
        String type = req.str("type");
        int k = "1346".indexOf(type.length() == 1 ? type : "x");
        String table = k < 0 ? null : new String[]{"lives", "topics", "teachers", "shortVideos"}[k];
        JsonObject row = table == null ? null : req.state.find(table, "4".equals(type) ? "userId" : "id", id);
        if (row == null) throw new StandInServer.Fail(201, "暂无分享信息");
        JsonObject t = "4".equals(type) ? row : row.has("teacherId") ? req.state.byId("teachers", row.get("teacherId").getAsInt()) : null;
        JsonObject p = "6".equals(type) ? req.state.byId("products", row.get("productId").getAsInt()) : null;
        JsonObject out = new JsonObject();
        String page = new String[]{"live", "topic", "teacher", "shortVideo"}[k];
        out.addProperty("shareUrl", CourseRoutes.H5 + "share/" + page + ".html?id=" + row.get("id").getAsInt() + "&inviter=" + u.get("id").getAsInt());
        out.add("title", row.has("title") ? row.get("title") : row.get("name"));
        out.add("subTitle", p != null ? p.get("title") : row.has("subTitle") ? row.get("subTitle") : null);
        out.add("faceImg", row.has("faceImg") ? row.get("faceImg") : row.get("icon"));
        out.add("face", out.get("faceImg"));
        out.add("introduction", t == null ? null : t.get("intro"));
        out.add("teacherName", t == null ? null : t.get("name"));
        out.add("teacherTitle", t == null ? null : t.get("company"));
        return out;
    }

    /** The user's own partner flag (a partner's shares count as sales, not bounties). */
    static boolean partner(JsonObject u) {
        return u != null && u.has("partnerFlg") && u.get("partnerFlg").getAsBoolean();
    }

    static int heat(State st, JsonObject v) {
        return v.get("heat").getAsInt() + st.where("shortVideoLikes", "shortVideoId", v.get("id").getAsInt()).size()
                + st.where("videoViews", "productId", v.get("productId").getAsInt()).size();
    }

    static JsonObject mark(State st, String table, JsonObject u, JsonObject v) {
        for (JsonObject r : st.where(table, "userId", u.get("id").getAsInt())) {
            if (r.get("shortVideoId").getAsInt() == v.get("id").getAsInt()) return r;
        }
        return null;
    }

    static Object toggle(StandInServer.Req req, String table) throws StandInServer.Fail {
        JsonObject u = req.user();
        JsonObject v = req.state.byId("shortVideos", req.str("shortVideoId"));
        if (v == null) throw new StandInServer.Fail(400, "视频不存在");
        JsonObject r = mark(req.state, table, u, v);
        if (req.num("type", 0) == 0 && r == null) {
            r = new JsonObject();
            r.addProperty("userId", u.get("id").getAsInt());
            r.addProperty("shortVideoId", v.get("id").getAsInt());
            req.state.insert(table, r);
        } else if (req.num("type", 0) == 1 && r != null) {
            req.state.delete(table, r);
        }
        return null;
    }

    /** The paid orders of courses with a bounty that the user invited (the order's inviterId), newest first. */
    static List<JsonObject> rewards(State st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.where("orders", "inviterId", u.get("id").getAsInt())) {
            if (!o.has("productId") || !o.has("paid") || !o.get("paid").getAsBoolean()) continue;
            JsonObject b = st.find("bountyProducts", "productId", o.get("productId").getAsInt());
            if (b == null) continue;
            JsonObject r = new JsonObject();
            r.add("bounty", b.get("bounty"));
            r.addProperty("productPrice", o.get("amount").getAsString());
            r.add("buyUserName", st.byId("users", o.get("userId").getAsInt()).get("userName"));
            r.add("createTime", o.get("createTime"));
            r.add("title", st.byId("products", o.get("productId").getAsInt()).get("title"));
            out.add(0, r);
        }
        return out;
    }

    static JsonObject listOf(List<JsonObject> rows, StandInServer.Req req) {
        JsonObject out = SearchRoutes.listOf(LiveRoutes.page(rows, req.num("page", 0), req.num("size", 10)));
        out.addProperty("total", rows.size());
        return out;
    }
}
