// Stand-in for the app's backend server: the endpoints of the audio and video courses, short videos and posters, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Registers the course endpoints on the server; each handler reads and changes the shared
 * in-memory State tables (products, chapters, comments, collections, activations, studyRecords and
 * others) and returns a JsonObject or null. The register call also calls shareAndApply, so one
 * call installs both sets of routes. Whether chapters past the preview count are open is decided
 * by access(), which accepts any one of three things: a personal purchase, a company purchase with
 * an activated seat, or a welfare claim that has not expired. Rejections are thrown as
 * StandInServer.Fail with a code and a message, rather than returned.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StandInServer s) {
        // 课程详情: 价格、讲师、收藏, 以及企业购买/个人购买/激活/额度的标志
        s.on("comp/product/introduction_v5", CourseRoutes::detail);
        s.on("comp/product/introduction", CourseRoutes::detail);
        // 章节目录: 试看章节数和试看秒数, 每章的学习记录
        s.on("comp/product/category_v4", req -> {
            JsonObject p = product(req);
            JsonObject u = req.userOrNull();
            boolean access = access(req.state, u, p);
            JsonObject out = new JsonObject();
            out.addProperty("previewNum", p.get("previewNum").getAsInt());
            out.addProperty("previewTime", p.get("previewTime").getAsInt());
            JsonArray list = new JsonArray();
            int lastContent = 0;
            long lastAt = -1;
            List<JsonObject> chapters = req.state.where("chapters", "productId", p.get("id").getAsInt());
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i);
                JsonObject rec = u == null ? null : record(req.state, u, c);
                JsonObject row = new JsonObject();
                row.addProperty("contentId", c.get("id").getAsInt());
                row.addProperty("type", p.get("type").getAsInt());
                row.addProperty("title", c.get("title").getAsString());
                row.addProperty("columnName", p.get("title").getAsString());
                row.addProperty("url", access || i < p.get("previewNum").getAsInt() ? c.get("url").getAsString() : "");
                row.addProperty("filesize", c.get("filesize").getAsLong());
                row.addProperty("duration", c.get("duration").getAsInt());
                row.addProperty("lastRecord", rec == null ? 0 : rec.get("endTime").getAsInt());
                row.addProperty("cumulativeTime", rec == null ? 0 : rec.get("cumulativeTime").getAsFloat());
                row.addProperty("firstFlag", rec == null || rec.get("endTime").getAsInt() < c.get("duration").getAsInt());
                list.add(row);
                if (rec != null && rec.get("at").getAsLong() > lastAt) {
                    lastAt = rec.get("at").getAsLong();
                    lastContent = c.get("id").getAsInt();
                }
            }
            out.addProperty("lastContent", lastContent);
            out.addProperty("size", list.size());
            out.addProperty("buy", access);
            out.add("list", list);
            return out;
        });
        // 播放地址: 试看范围外的章节只对有权学习的人给出
        s.on("comp/product/playInfo_v3", req -> {
            JsonObject p = product(req);
            JsonObject c = req.state.byId("chapters", req.str("contentId"));
            if (c == null || c.get("productId").getAsInt() != p.get("id").getAsInt()) throw new StandInServer.Fail(400, "章节不存在");
            int index = req.state.where("chapters", "productId", p.get("id").getAsInt()).indexOf(c);
            JsonObject u = req.userOrNull();
            if (index >= p.get("previewNum").getAsInt() && !access(req.state, u, p)) throw new StandInServer.Fail(400, "购买后才可学习");
            JsonObject rec = u == null ? null : record(req.state, u, c);
            String url = c.get("url").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("url", url);
            out.addProperty("fileSize", c.get("filesize").getAsLong());
            out.addProperty("duration", c.get("duration").getAsInt());
            out.addProperty("firstFlag", rec == null || rec.get("endTime").getAsInt() < c.get("duration").getAsInt());
            for (String q : new String[]{"shd", "hd", "sd"}) {
                out.addProperty(q + "Url", url);
                out.addProperty(q + "Size", c.get("filesize").getAsLong());
            }
            out.addProperty("snapshotUrl", "");
            return out;
        });
        // 评论列表: page 从 0 开始 (旧版的 refId 是课程)
        StandInServer.Handler comments = req -> {
            List<JsonObject> all = req.state.where("comments", "productId", req.p.containsKey("refId") ? req.str("refId") : req.str("productId"));
            JsonObject u = req.userOrNull();
            int size = req.num("size", 10), from = req.num("page", 0) * size;
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1 - from; i >= 0 && i > all.size() - 1 - from - size; i--) {
                JsonObject c = all.get(i).deepCopy();
                boolean liked = u != null && likedBy(req.state, u, c);
                c.addProperty("like", liked);
                c.addProperty("isLike", liked);
                list.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", all.size());
            out.add("list", list);
            return out;
        };
        s.on("content/h5/commentList_v2", comments);
        s.on("content/comment/list", comments);
        // 发表评论(带评分): 返回课程的平均分和评论数
        s.on("content/comment/add", req -> {
            JsonObject u = req.user();
            String text = req.str("comment_content").trim();
            if (text.isEmpty()) throw new StandInServer.Fail(400, "评论内容不能为空");
            JsonObject p = req.state.byId("products", req.str("referId"));
            if (p == null) throw new StandInServer.Fail(400, "课程不存在");
            JsonObject c = new JsonObject();
            c.addProperty("authorUserId", u.get("id").getAsInt());
            c.addProperty("productId", p.get("id").getAsInt());
            c.addProperty("username", u.get("userName").getAsString());
            c.addProperty("faceImg", "");
            c.addProperty("commentContent", text);
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("starNum", 0);
            c.addProperty("score", req.num("score", 5));
            c.add("replyList", new JsonArray());
            req.state.insert("comments", c);
            List<JsonObject> all = req.state.where("comments", "productId", p.get("id").getAsInt());
            double sum = 0;
            for (JsonObject x : all) sum += x.get("score").getAsInt();
            JsonObject out = new JsonObject();
            out.addProperty("score", sum / all.size());
            out.addProperty("num", all.size());
            return out;
        });
        // 回复评论
        s.on("content/h5/addComment", req -> {
            JsonObject u = req.user();
            JsonObject c = req.state.byId("comments", req.str("pid"));
            String text = req.str("commentContent").trim();
            if (c == null) throw new StandInServer.Fail(400, "评论不存在");
            if (text.isEmpty()) throw new StandInServer.Fail(400, "回复内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("username", u.get("userName").getAsString());
            r.addProperty("faceImg", "");
            r.addProperty("commentContent", text);
            r.addProperty("createTime", System.currentTimeMillis());
            c.getAsJsonArray("replyList").add(r);
            return null;
        });
        // 点赞评论: type 1 点赞, 其它取消
        s.on("content/comment/like", req -> {
            JsonObject u = req.user();
            JsonObject c = req.state.byId("comments", req.str("commentId"));
            if (c == null) throw new StandInServer.Fail(400, "评论不存在");
            boolean liked = likedBy(req.state, u, c);
            if (req.num("type", 1) == 1 && !liked) {
                JsonObject l = new JsonObject();
                l.addProperty("userId", u.get("id").getAsInt());
                l.addProperty("commentId", c.get("id").getAsInt());
                req.state.insert("commentLikes", l);
                c.addProperty("starNum", c.get("starNum").getAsInt() + 1);
            } else if (req.num("type", 1) != 1 && liked) {
                for (JsonObject l : req.state.where("commentLikes", "commentId", c.get("id").getAsInt())) {
                    if (l.get("userId").getAsInt() == u.get("id").getAsInt()) req.state.delete("commentLikes", l);
                }
                c.addProperty("starNum", c.get("starNum").getAsInt() - 1);
            }
            return null;
        });
        // 收藏课程: type 1 收藏, 0 取消
        s.on("user/collection/product", req -> {
            JsonObject u = req.user();
            JsonObject p = product(req);
            JsonObject row = collection(req.state, u, p);
            if (req.num("type", 1) == 1 && row == null) {
                row = new JsonObject();
                row.addProperty("userId", u.get("id").getAsInt());
                row.addProperty("productId", p.get("id").getAsInt());
                req.state.insert("collections", row);
            } else if (req.num("type", 1) != 1 && row != null) {
                req.state.delete("collections", row);
            }
            return null;
        });
        // 激活企业席位: 用企业为该课程购买的额度, 用完即拒绝
        s.on("company/subscribe/activation", req -> {
            JsonObject u = req.user();
            JsonObject p = product(req);
            JsonObject buy = companyBuy(req.state, u, p);
            if (buy == null) throw new StandInServer.Fail(400, "企业未开通该课程");
            if (activated(req.state, u, p)) return null;
            if (used(req.state, buy) >= buy.get("quota").getAsInt()) throw new StandInServer.Fail(400, "激活额度不足");
            JsonObject a = new JsonObject();
            a.addProperty("userId", u.get("id").getAsInt());
            a.addProperty("companyId", buy.get("companyId").getAsInt());
            a.addProperty("productId", p.get("id").getAsInt());
            req.state.insert("activations", a);
            return null;
        });
        // 学习记录: recordJson 是一组记录, 每章保留最远的位置和累计时长
        s.on("producer/study/addRecord_v2", req -> {
            JsonObject u = req.user();
            JsonElement json = JsonParser.parseString(req.str("recordJson"));
            JsonArray recs = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            if (json.isJsonObject()) recs.add(json);
            for (JsonElement e : recs) {
                JsonObject r = e.getAsJsonObject();
                JsonObject c = req.state.byId("chapters", r.get("contentId").getAsString());
                if (c == null) continue;
                JsonObject rec = record(req.state, u, c);
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("userId", u.get("id").getAsInt());
                    rec.addProperty("contentId", c.get("id").getAsInt());
                    rec.addProperty("productId", c.get("productId").getAsInt());
                    rec.addProperty("endTime", 0);
                    req.state.insert("studyRecords", rec);
                }
                int end = r.has("endTime") ? r.get("endTime").getAsInt() : 0;
                rec.addProperty("endTime", Math.max(rec.get("endTime").getAsInt(), Math.min(end, c.get("duration").getAsInt())));
                rec.addProperty("cumulativeTime", r.has("cumulativeTime") ? r.get("cumulativeTime").getAsFloat() : 0);
                rec.addProperty("at", System.nanoTime());
            }
            return null;
        });
        shareAndApply(s);
    }

    /** The audio screen's share link, its company open page and the apply to the admin. */
    static void shareAndApply(StandInServer s) {
        // 分享信息: type 2 是课程(音频/视频), 链接带上分享人
        StandInServer.Handler share = req -> {
            if (!"2".equals(req.str("type"))) return VideoRoutes.share(req, req.str(req.p.containsKey("id") ? "id" : "4".equals(req.str("type")) ? "teacherId" : "channelId"));
            JsonObject u = req.user();
            String id = req.p.containsKey("id") ? req.str("id") : req.str("productId");
            JsonObject p = req.state.byId("products", id);
            if (!"2".equals(req.str("type")) || p == null) throw new StandInServer.Fail(201, "暂无分享信息");
            JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("shareUrl", H5 + "share/course.html?productId=" + p.get("id").getAsInt() + "&inviter=" + u.get("id").getAsInt());
            out.add("title", p.get("title"));
            out.add("subTitle", p.get("subTitle"));
            out.add("face", p.get("faceImg"));
            out.add("faceImg", p.get("faceImg"));
            out.add("teacherName", t.get("name"));
            return out;
        };
        s.on("operational/share/shareUrl_v2", share);
        s.on("operational/share/shareUrl", share);
        // 开通云大学页: 带上当前用户
        s.on("company/company/openUrl", req -> {
            JsonObject u = req.userOrNull();
            JsonObject out = new JsonObject();
            out.addProperty("openUrl", H5 + "activity/quantity/open.html?userId=" + (u == null ? 0 : u.get("id").getAsInt()));
            return out;
        });
        // 我想学: 向本企业管理员推荐课程, 同一课程只记一次
        s.on("company/stuffApplyRecord/apply", req -> {
            JsonObject u = req.user();
            JsonObject p = product(req);
            if (req.state.byId("companies", u.get("companyId").getAsInt()) == null) throw new StandInServer.Fail(201, "未加入企业");
            for (JsonObject r : req.state.where("applyRecords", "userId", u.get("id").getAsInt())) {
                if (r.get("productId").getAsInt() == p.get("id").getAsInt()) return null;
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", u.get("id").getAsInt());
            r.addProperty("companyId", u.get("companyId").getAsInt());
            r.addProperty("productId", p.get("id").getAsInt());
            req.state.insert("applyRecords", r);
            return null;
        });
    }

    static final String H5 = "https://h5.campus.example/";

    static Object detail(StandInServer.Req req) throws StandInServer.Fail {
        JsonObject p = product(req);
        JsonObject u = req.userOrNull();
        JsonObject t = req.state.byId("teachers", p.get("teacherId").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("productId", p.get("id").getAsLong());
        for (String k : new String[]{"type", "title", "subTitle", "faceImg", "detail", "originalPrice", "discountPrice", "vipChooseFlg", "studyNum"}) {
            out.add(k, p.get(k));
        }
        out.addProperty("posterImg", p.get("faceImg").getAsString());
        out.addProperty("authorUserId", t.get("userId").getAsString());
        out.addProperty("authorName", t.get("name").getAsString());
        out.addProperty("authorIcon", t.get("icon").getAsString());
        out.addProperty("authorCompany", t.get("company").getAsString());
        out.addProperty("name", t.get("name").getAsString());
        out.addProperty("icon", t.get("icon").getAsString());
        out.addProperty("company", t.get("company").getAsString());
        List<JsonObject> comments = req.state.where("comments", "productId", p.get("id").getAsInt());
        double sum = 0;
        for (JsonObject c : comments) sum += c.get("score").getAsInt();
        out.addProperty("userScore", comments.isEmpty() ? 0 : sum / comments.size());
        out.addProperty("markNum", comments.size());
        out.addProperty("collectionNum", req.state.where("collections", "productId", p.get("id").getAsInt()).size());
        out.addProperty("courseNum", req.state.where("chapters", "productId", p.get("id").getAsInt()).size());
        out.addProperty("collectionFlg", u != null && collection(req.state, u, p) != null);
        JsonObject buy = u == null ? null : companyBuy(req.state, u, p);
        out.addProperty("buyFlg", buy != null);
        out.addProperty("userBuyFlg", Routes.bought(req.state, u, "productId", p.get("id").getAsInt()));
        out.addProperty("userActivationFlg", u != null && activated(req.state, u, p));
        out.addProperty("quotaFlg", buy != null && used(req.state, buy) < buy.get("quota").getAsInt());
        out.addProperty("vipProductFlg", p.has("vipProductFlg") && p.get("vipProductFlg").getAsBoolean());
        out.addProperty("vipStatus", u == null ? 0 : PayRoutes.vipStatus(req.state, u));
        JsonObject bounty = req.state.find("bountyProducts", "productId", p.get("id").getAsInt());
        out.addProperty("bounty", bounty == null ? "0" : bounty.get("bounty").getAsString());
        out.addProperty("bountyFlg", bounty != null);
        out.addProperty("partnerFlg", VideoRoutes.partner(u));
        // 旧版页面从 product 读课程, 浏览数为视频观看数
        JsonObject old = new JsonObject();
        for (String k : new String[]{"title", "faceImg", "detail", "userScore", "authorName"}) old.add(k, out.get(k));
        old.add("authorUserId", t.get("userId"));
        out.add("product", old);
        out.addProperty("readNum", req.state.where("videoViews", "productId", p.get("id").getAsInt()).size());
        return out;
    }

    static JsonObject product(StandInServer.Req req) throws StandInServer.Fail {
        JsonObject p = req.state.byId("products", req.str("productId"));
        if (p == null) throw new StandInServer.Fail(400, "课程不存在");
        return p;
    }

    /** Full access: bought by the user, or bought by the company and the seat activated, or claimed as new-person welfare. */
    static boolean access(State st, JsonObject u, JsonObject p) {
        return u != null && (Routes.bought(st, u, "productId", p.get("id").getAsInt()) || companyBuy(st, u, p) != null && activated(st, u, p) || claimed(st, u, p));
    }

    /** A new-person welfare course the user claimed, within the page's days. */
    static boolean claimed(State st, JsonObject u, JsonObject p) {
        long term = st.table("welfarePages").get(0).get("days").getAsLong() * 24 * 3600 * 1000;
        for (JsonObject c : st.where("welfareClaims", "userId", u.get("id").getAsInt())) {
            if (c.get("productId").getAsInt() == p.get("id").getAsInt() && c.get("time").getAsLong() + term > System.currentTimeMillis()) return true;
        }
        return false;
    }

    /** The company's purchase of the course with its seat quota: a row of companyBuys. */
    static JsonObject companyBuy(State st, JsonObject u, JsonObject p) {
        for (JsonObject r : st.where("companyBuys", "companyId", u.get("companyId").getAsInt())) {
            if (u.get("companyId").getAsInt() != 0 && r.get("productId").getAsInt() == p.get("id").getAsInt()) return r;
        }
        return null;
    }

    static int used(State st, JsonObject buy) {
        int n = 0;
        for (JsonObject a : st.where("activations", "companyId", buy.get("companyId").getAsInt())) {
            if (a.get("productId").getAsInt() == buy.get("productId").getAsInt()) n++;
        }
        return n;
    }

    static boolean activated(State st, JsonObject u, JsonObject p) {
        for (JsonObject a : st.where("activations", "userId", u.get("id").getAsInt())) {
            if (a.get("productId").getAsInt() == p.get("id").getAsInt()) return true;
        }
        return false;
    }

    static JsonObject collection(State st, JsonObject u, JsonObject p) {
        for (JsonObject r : st.where("collections", "userId", u.get("id").getAsInt())) {
            if (r.get("productId").getAsInt() == p.get("id").getAsInt()) return r;
        }
        return null;
    }

    static JsonObject record(State st, JsonObject u, JsonObject c) {
        for (JsonObject r : st.where("studyRecords", "userId", u.get("id").getAsInt())) {
            if (r.get("contentId").getAsInt() == c.get("id").getAsInt()) return r;
        }
        return null;
    }

    static boolean likedBy(State st, JsonObject u, JsonObject c) {
        for (JsonObject l : st.where("commentLikes", "commentId", c.get("id").getAsInt())) {
            if (l.get("userId").getAsInt() == u.get("id").getAsInt()) return true;
        }
        return false;
    }
}
