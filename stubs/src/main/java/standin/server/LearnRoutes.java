// Stand-in for the app's backend server: the endpoints of the plans, tasks, tests, exams, trainings and the professional programmes, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LearnRoutes {
    private LearnRoutes() {
    }

    static void register(StandInServer s) {
        trainings(s);
        professional(s);
        schools(s);
        cards(s);
        exams(s);
        // 学习计划(任务)列表: type 0 全部, 1 进行中, 2 已完成, 3 已过期
        s.on("company/plan/page_v2", req -> {
            JsonObject user = req.user();
            int type = req.num("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : req.state.where("plans", "companyId", user.get("companyId").getAsInt())) {
                int st = planStatus(req.state, plan, user);
                if (type == 1 && st != 1 || type == 2 && st != 3 || type == 3 && st != 5) continue;
                JsonObject row = new JsonObject();
                row.addProperty("planId", plan.get("id").getAsInt());
                for (String k : new String[]{"title", "detail", "faceImg"}) row.add(k, plan.get(k));
                rows.add(row);
            }
            return page(rows, req.num("page", 0), req.num("size", 10));
        });
        s.on("company/plan/detail_v3", req -> {
            JsonObject user = req.user();
            JsonObject plan = plan(req, user);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"title", "detail", "startTime", "endTime", "feedbackType", "testType", "testLimit", "paperId"}) out.add(k, plan.get(k));
            int status = planStatus(req.state, plan, user);
            out.addProperty("score", String.valueOf(plan.get("score").getAsInt()));
            out.addProperty("gotScore", String.valueOf(status == 3 ? plan.get("score").getAsInt() : 0));
            out.addProperty("percent", planPercent(req.state, plan, user));
            out.addProperty("status", status);
            JsonObject paper = req.state.byId("papers", plan.get("paperId").getAsInt());
            out.addProperty("exam", paper != null);
            int all = 0, passed = 0;
            for (JsonObject p : req.state.where("papers", "planId", plan.get("id").getAsInt())) {
                all++;
                if (passed(req.state, user, plan, p)) passed++;
            }
            out.addProperty("allTest", all);
            out.addProperty("passTest", passed);
            int tries = paper == null ? 0 : records(req.state, user, plan, paper).size();
            out.addProperty("hasPaperNum", tries);
            out.addProperty("paperTestTime", paper == null ? 0 : paper.get("time").getAsInt());
            out.addProperty("paperPass", paper != null && passed(req.state, user, plan, paper));
            out.addProperty("paperTestRecord", tries > 0);
            return out;
        });
        // 计划的课程、章节和课后测试
        s.on("company/plan/planContents_v5", req -> {
            JsonObject user = req.user();
            JsonObject plan = plan(req, user);
            JsonArray list = new JsonArray();
            for (JsonElement pid : plan.getAsJsonArray("productIds")) {
                JsonObject product = req.state.byId("products", pid.getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("productId", pid.getAsInt());
                for (String k : new String[]{"title", "subTitle", "faceImg"}) row.add(k, product.get(k));
                row.addProperty("percent", productPercent(req.state, pid.getAsInt(), user));
                JsonObject paper = productPaper(req.state, plan, pid.getAsInt());
                row.addProperty("hasTest", paper != null);
                row.addProperty("passTest", paper != null && passed(req.state, user, plan, paper));
                int tries = paper == null ? 0 : records(req.state, user, plan, paper).size();
                row.addProperty("hasTestRecord", tries > 0);
                row.addProperty("hasTestNum", tries);
                row.addProperty("allTestNum", paper == null || !paper.has("testLimit") ? 0 : paper.get("testLimit").getAsInt());
                row.addProperty("testBeforeScore", paper == null || !paper.has("testBeforeScore") ? 0 : paper.get("testBeforeScore").getAsInt());
                row.addProperty("testTime", paper == null ? 0 : paper.get("time").getAsInt());
                JsonArray contents = new JsonArray();
                for (JsonObject ch : req.state.where("chapters", "productId", pid.getAsInt())) {
                    JsonObject c = new JsonObject();
                    c.addProperty("contentId", ch.get("id").getAsInt());
                    c.addProperty("type", product.get("type").getAsInt());
                    c.add("title", ch.get("title"));
                    c.addProperty("percent", contentPercent(req.state, ch.get("id").getAsInt(), user));
                    contents.add(c);
                }
                row.add("contentList", contents);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("company/plan/updateStatus", req -> {
            req.user();
            return new JsonObject();
        });
        // 试卷: 计划的考试(paperId)或课程的课后测试(productId); 次数用完或已通过时 201
        s.on("company/plan/subjectInfo_v3", req -> {
            JsonObject user = req.user();
            JsonObject plan = plan(req, user);
            JsonObject paper = testPaper(req, plan);
            int limit = limit(plan, paper);
            if (passed(req.state, user, plan, paper)) throw new StandInServer.Fail(201, "测试已通过");
            if (limit > 0 && records(req.state, user, plan, paper).size() >= limit) throw new StandInServer.Fail(201, "测试次数已用完");
            JsonArray list = new JsonArray();
            for (JsonObject sub : req.state.where("subjects", "paperId", paper.get("id").getAsInt())) {
                JsonObject q = new JsonObject();
                q.add("subjectId", sub.get("id"));
                for (String k : new String[]{"subjectType", "name", "score", "operationA", "operationB", "operationC", "operationD"}) q.add(k, sub.get(k));
                list.add(q);
            }
            JsonObject out = new JsonObject();
            out.add("time", paper.get("time"));
            out.add("subjectList", list);
            return out;
        });
        // 最近一次交卷的答题详情
        s.on("company/test/detail_v2", req -> {
            JsonObject user = req.user();
            JsonObject plan = plan(req, user);
            JsonObject paper = testPaper(req, plan);
            List<JsonObject> recs = records(req.state, user, plan, paper);
            if (recs.isEmpty()) throw new StandInServer.Fail(201, "暂无测试记录");
            JsonArray answers = JsonParser.parseString(recs.get(recs.size() - 1).get("answers").getAsString()).getAsJsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject sub : req.state.where("subjects", "paperId", paper.get("id").getAsInt())) {
                String mine = "";
                for (JsonElement a : answers) {
                    JsonObject ans = a.getAsJsonObject();
                    if (ans.get("subjectId").getAsInt() == sub.get("id").getAsInt() && ans.has("rightKey") && !ans.get("rightKey").isJsonNull()) mine = ans.get("rightKey").getAsString();
                }
                JsonObject q = new JsonObject();
                q.add("question", sub.get("name"));
                q.addProperty("isRight", sameKeys(mine, sub.get("rightKey").getAsString()));
                q.add("answer", keys(mine));
                q.add("rightKey", keys(sub.get("rightKey").getAsString()));
                for (String k : new String[]{"subjectType", "operationA", "operationB", "operationC", "operationD"}) q.add(k, sub.get(k));
                list.add(q);
            }
            JsonObject out = new JsonObject();
            out.add("subjectList", list);
            return out;
        });
        // 交卷: 服务器按标准答案算分, 达到及格分即通过, 每次交卷记一次
        s.on("company/plan/subjectCheck_v3", req -> {
            JsonObject user = req.user();
            JsonObject plan = plan(req, user);
            JsonObject paper = testPaper(req, plan);
            int limit = limit(plan, paper);
            if (passed(req.state, user, plan, paper) || limit > 0 && records(req.state, user, plan, paper).size() >= limit) {
                throw new StandInServer.Fail(201, "测试次数已用完");
            }
            JsonArray answers = JsonParser.parseString(req.str("subjectJson")).getAsJsonArray();
            int score = 0;
            for (JsonObject sub : req.state.where("subjects", "paperId", paper.get("id").getAsInt())) {
                for (JsonElement a : answers) {
                    JsonObject ans = a.getAsJsonObject();
                    if (ans.get("subjectId").getAsInt() == sub.get("id").getAsInt() && ans.has("rightKey") && !ans.get("rightKey").isJsonNull()
                            && sameKeys(ans.get("rightKey").getAsString(), sub.get("rightKey").getAsString())) {
                        score += sub.get("score").getAsInt();
                    }
                }
            }
            boolean pass = score >= paper.get("passScore").getAsInt();
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", user.get("id").getAsInt());
            rec.addProperty("planId", plan.get("id").getAsInt());
            rec.addProperty("paperId", paper.get("id").getAsInt());
            rec.addProperty("score", score);
            rec.addProperty("pass", pass);
            rec.addProperty("answers", req.str("subjectJson"));
            req.state.insert("paperRecords", rec);
            JsonObject out = new JsonObject();
            out.addProperty("result", pass);
            out.addProperty("score", score);
            out.add("feedbackType", plan.get("feedbackType"));
            return out;
        });
    }

    /** 考试中心: 有试卷的计划; planStatus 2 待测试, 4 全部通过, 5 已过期; 0 全部 */
    static void exams(StandInServer s) {
        s.on("company/lzBExam/examCenter", req -> {
            JsonObject user = req.user();
            int want = req.num("planStatus", 0), before = 0, pass = 0, sum = 0;
            JsonArray list = new JsonArray();
            for (JsonObject plan : req.state.where("plans", "companyId", user.get("companyId").getAsInt())) {
                List<JsonObject> papers = req.state.where("papers", "planId", plan.get("id").getAsInt());
                if (papers.isEmpty()) continue;
                boolean all = true;
                for (JsonObject p : papers) all &= passed(req.state, user, plan, p);
                int st = all ? 4 : plan.get("endTime").getAsLong() < System.currentTimeMillis() ? 5 : 2;
                if (st == 2) before++;
                if (st == 4) {
                    pass++;
                    sum += plan.get("score").getAsInt();
                }
                if (want != 0 && want != st) continue;
                JsonObject row = new JsonObject();
                row.add("id", plan.get("id"));
                row.add("title", plan.get("title"));
                row.addProperty("planStatus", st);
                row.add("createTime", plan.get("startTime"));
                row.addProperty("studyPercent", planPercent(req.state, plan, user));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("beforeExamNum", before);
            out.addProperty("passExamNum", pass);
            out.addProperty("scoreSum", sum);
            out.add("plan", list);
            return out;
        });
    }

    static void trainings(StandInServer s) {
        // 线下培训: type 1 未开始, 2 进行中, 3 已完成
        s.on("company/train/list", req -> {
            JsonObject user = req.user();
            int type = req.num("type", 1);
            long now = System.currentTimeMillis();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : req.state.where("trainings", "companyId", user.get("companyId").getAsInt())) {
                int st = t.get("startTime").getAsLong() > now ? 1 : t.get("endTime").getAsLong() < now ? 3 : 2;
                if (st != type) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "faceImg", "teacher", "place", "type", "startTime", "endTime"}) row.add(k, t.get(k));
                row.addProperty("signUpFlg", trainMark(req.state, "trainSignUps", user, t) != null);
                rows.add(row);
            }
            return page(rows, req.num("page", 0), req.num("size", 10));
        });
        s.on("company/train/detail", req -> {
            JsonObject user = req.user();
            JsonObject t = training(req, user);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"name", "faceImg", "teacher", "place", "description", "fileId", "signUpStartTime", "signUpEndTime",
                    "allSignNum", "signInStartTime", "signInEndTime"}) out.add(k, t.get(k));
            out.add("trainStartTime", t.get("startTime"));
            out.add("trainEndTime", t.get("endTime"));
            out.addProperty("alreadySignNum", req.state.where("trainSignUps", "trainId", t.get("id").getAsInt()).size());
            // 指派参加(type 0)的不用报名
            out.addProperty("signUpType", t.get("type").getAsInt() == 0 ? 2 : trainMark(req.state, "trainSignUps", user, t) != null ? 1 : 0);
            out.addProperty("signInType", trainMark(req.state, "trainSignIns", user, t) != null ? 1 : 0);
            return out;
        });
        s.on("company/train/signUp", req -> {
            JsonObject user = req.user();
            JsonObject t = training(req, user);
            long now = System.currentTimeMillis();
            if (t.get("type").getAsInt() == 0) throw new StandInServer.Fail(201, "指派培训无需报名");
            if (trainMark(req.state, "trainSignUps", user, t) != null) throw new StandInServer.Fail(201, "已报名");
            if (now < t.get("signUpStartTime").getAsLong() || now > t.get("signUpEndTime").getAsLong()) throw new StandInServer.Fail(201, "不在报名时间内");
            int all = t.get("allSignNum").getAsInt();
            if (all > 0 && req.state.where("trainSignUps", "trainId", t.get("id").getAsInt()).size() >= all) throw new StandInServer.Fail(201, "名额已满");
            mark(req.state, "trainSignUps", user, t);
            return "报名成功";
        });
        // 扫码签到: 二维码内容是培训的签到码, 每个培训只能签到一次
        s.on("comp/sign/scanSign", req -> {
            JsonObject user = req.user();
            JsonObject act = req.state.find("offlineActivities", "signToken", req.str("signToken"));
            if (act != null) return cardSign(req.state, user, act);
            JsonObject t = req.state.find("trainings", "signToken", req.str("signToken"));
            if (t == null || t.get("companyId").getAsInt() != user.get("companyId").getAsInt()) throw new StandInServer.Fail(201, "无效的签到码");
            long now = System.currentTimeMillis();
            if (now < t.get("signInStartTime").getAsLong() || now > t.get("signInEndTime").getAsLong()) throw new StandInServer.Fail(201, "不在签到时间内");
            if (trainMark(req.state, "trainSignIns", user, t) != null) throw new StandInServer.Fail(201, "已签到，请勿重复签到");
            mark(req.state, "trainSignIns", user, t);
            JsonObject out = new JsonObject();
            out.addProperty("channelTypeId", String.valueOf(t.get("id").getAsInt()));
            out.addProperty("type", "train");
            return out;
        });
    }

    /** A learning card's activity: signed once per user; the answer names the card. */
    private static JsonObject cardSign(State st, JsonObject user, JsonObject act) throws StandInServer.Fail {
        JsonObject card = st.byId("offlineCards", act.get("cardId").getAsInt());
        if (card.get("companyId").getAsInt() != user.get("companyId").getAsInt()) throw new StandInServer.Fail(201, "无效的签到码");
        for (JsonObject r : st.where("offlineSigns", "activityId", act.get("id").getAsInt())) {
            if (r.get("userId").getAsInt() == user.get("id").getAsInt()) throw new StandInServer.Fail(201, "已签到，请勿重复签到");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", user.get("id").getAsInt());
        r.add("cardId", act.get("cardId"));
        r.add("activityId", act.get("id"));
        r.addProperty("signTime", System.currentTimeMillis());
        st.insert("offlineSigns", r);
        JsonObject out = new JsonObject();
        out.addProperty("channelTypeId", String.valueOf(card.get("id").getAsInt()));
        out.addProperty("type", "card");
        return out;
    }

    private static JsonObject training(StandInServer.Req req, JsonObject user) throws StandInServer.Fail {
        JsonObject t = req.state.byId("trainings", req.num("trainId", 0));
        if (t == null || t.get("companyId").getAsInt() != user.get("companyId").getAsInt()) throw new StandInServer.Fail(201, "培训不存在");
        return t;
    }

    private static JsonObject trainMark(State st, String table, JsonObject user, JsonObject t) {
        for (JsonObject r : st.where(table, "trainId", t.get("id").getAsInt())) {
            if (r.get("userId").getAsInt() == user.get("id").getAsInt()) return r;
        }
        return null;
    }

    private static void mark(State st, String table, JsonObject user, JsonObject t) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", user.get("id").getAsInt());
        r.addProperty("trainId", t.get("id").getAsInt());
        r.addProperty("time", System.currentTimeMillis());
        st.insert(table, r);
    }

    static void cards(StandInServer s) {
        // 线下学习卡: 用户在卡里各期活动的签到
        s.on("user/signUser/detail", req -> {
            JsonObject user = req.user();
            JsonObject card = req.state.byId("offlineCards", req.num("typeId", 0));
            if (card == null || card.get("companyId").getAsInt() != user.get("companyId").getAsInt()) throw new StandInServer.Fail(201, "学习卡不存在");
            List<JsonObject> signs = new ArrayList<>();
            for (JsonObject r : req.state.where("offlineSigns", "cardId", card.get("id").getAsInt())) {
                if (r.get("userId").getAsInt() != user.get("id").getAsInt()) continue;
                JsonObject row = new JsonObject();
                row.add("signTime", r.get("signTime"));
                row.add("activityName", req.state.byId("offlineActivities", r.get("activityId").getAsInt()).get("activityName"));
                signs.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("attendNum", signs.size());
            out.add("totalNum", card.get("totalNum"));
            out.add("title", card.get("title"));
            out.addProperty("signTime", signs.isEmpty() ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(signs.get(0).get("signTime").getAsLong())));
            out.add("signList", page(signs, req.num("page", 0), req.num("size", 10)).get("list"));
            return out;
        });
    }

    static void professional(StandInServer s) {
        // 职业经理人资质: 已付款的订单即已报名(actived); 选课后学完所选课程即取得资质
        s.on("zzx/Qualication/getQualicationInfoV2", req -> {
            JsonObject user = req.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonObject q : req.state.table("qualifications")) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "name", "price", "validDays"}) row.add(k, q.get(k));
                JsonObject order = user == null ? null : paidOrder(req.state, user, q.get("id").getAsInt());
                row.addProperty("actived", order != null);
                row.addProperty("orderNumber", order == null ? "" : order.get("orderNum").getAsString());
                row.addProperty("expireDateTime", order == null ? 0 : order.get("payTime").getAsLong() + q.get("validDays").getAsLong() * 30 * PayRoutes.DAY);
                boolean chosen = order != null && order.has("chosen");
                row.addProperty("needSelectCourse", order != null && !chosen);
                boolean done = chosen;
                if (chosen) {
                    for (JsonElement pid : order.getAsJsonArray("chosen")) if (productPercent(req.state, pid.getAsInt(), user) < 100) done = false;
                }
                row.addProperty("haveGotQualification", done);
                row.addProperty("show", false);
                row.add("countInfoList", q.get("pools"));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("qualicationInfo", list);
            return out;
        });
        s.on("zzx/Qualication/getQualicationProduct", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : req.state.where("qualificationProducts", "classTypeId", req.num("classTypeId", 0))) {
                if (r.get("qualificationId").getAsInt() != req.num("qualifaicationId", 0)) continue;
                JsonObject row = new JsonObject();
                row.add("productId", r.get("productId"));
                row.add("productName", req.state.byId("products", r.get("productId").getAsInt()).get("title"));
                row.add("productPeriod", r.get("productPeriod"));
                row.addProperty("select", false);
                list.add(row);
            }
            return list;
        });
        // 报名下单: 订单建好为未支付; H5 支付页在这里拿不到
        s.on("operational/lzZUserSignOrder/alipayH5Order", req -> {
            JsonObject order = signOrder(req, "alipay");
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", "<form action=\"https://openapi.alipay.example/gateway.do\"><input name=\"out_trade_no\" value=\"" + order.get("orderNum").getAsString() + "\"></form>");
            out.add("lzdxOrder", order.get("orderNum"));
            return out;
        });
        s.on("operational/lzZUserSignOrder/wechatH5Order", req -> {
            JsonObject order = signOrder(req, "wechat");
            JsonObject out = new JsonObject();
            out.addProperty("mwebUrl", "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=" + order.get("orderNum").getAsString());
            out.add("lzdxOrder", order.get("orderNum"));
            return out;
        });
        s.on("operational/lzZUserSignOrder/zzxOrderPayStatus", req -> {
            JsonObject order = req.state.find("zzxOrders", "orderNum", req.str("orderNo"));
            if (order == null) throw new StandInServer.Fail(201, "订单不存在");
            if (!order.get("paid").getAsBoolean()) throw new StandInServer.Fail(201, "订单未支付");
            return null;
        });
        // 选课: 只能从资质的课程池里选, 每个池所选学时不少于池的学时要求, 只能选一次
        s.on("zzx/study/chooseProduct", req -> {
            JsonObject user = req.user();
            JsonObject order = req.state.find("zzxOrders", "orderNum", req.str("orderNum"));
            if (order == null || order.get("userId").getAsInt() != user.get("id").getAsInt() || !order.get("paid").getAsBoolean()) throw new StandInServer.Fail(201, "订单未支付");
            if (order.has("chosen")) throw new StandInServer.Fail(201, "已选过课程");
            JsonObject q = req.state.byId("qualifications", order.get("qualificationId").getAsInt());
            JsonArray chosen = new JsonArray();
            java.util.Map<Integer, Long> got = new java.util.HashMap<>();
            for (String id : req.str("productIds").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject r = poolProduct(req.state, q, Integer.parseInt(id.trim()));
                if (r == null) throw new StandInServer.Fail(201, "课程不在可选范围内");
                got.merge(r.get("classTypeId").getAsInt(), r.get("productPeriod").getAsLong(), Long::sum);
                chosen.add(Integer.parseInt(id.trim()));
            }
            for (JsonElement pool : q.getAsJsonArray("pools")) {
                JsonObject pl = pool.getAsJsonObject();
                if (got.getOrDefault(pl.get("classTypeId").getAsInt(), 0L) < pl.get("period").getAsLong()) throw new StandInServer.Fail(201, pl.get("classPoolName").getAsString() + "所选学时少于必选学时");
            }
            order.add("chosen", chosen);
            return null;
        });
        s.on("zzx/study/classProductList", req -> {
            JsonObject user = req.user();
            JsonObject order = req.state.find("zzxOrders", "orderNum", req.str("orderNum"));
            if (order == null || order.get("userId").getAsInt() != user.get("id").getAsInt() || !order.get("paid").getAsBoolean()) throw new StandInServer.Fail(201, "订单未支付");
            JsonObject q = req.state.byId("qualifications", order.get("qualificationId").getAsInt());
            JsonObject pool = q.getAsJsonArray("pools").get(req.num("classType", 1) - 1).getAsJsonObject();
            JsonArray list = new JsonArray();
            long studied = 0;
            if (order.has("chosen")) {
                for (JsonElement pid : order.getAsJsonArray("chosen")) {
                    JsonObject r = poolProduct(req.state, q, pid.getAsInt());
                    if (r.get("classTypeId").getAsInt() != pool.get("classTypeId").getAsInt()) continue;
                    JsonObject product = req.state.byId("products", pid.getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("productId", pid);
                    for (String k : new String[]{"type", "title", "faceImg"}) row.add(k, product.get(k));
                    int percent = productPercent(req.state, pid.getAsInt(), user);
                    row.addProperty("percent", percent);
                    row.add("period", r.get("productPeriod"));
                    studied += r.get("productPeriod").getAsLong() * percent / 100;
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("class_study_period", studied);
            out.add("class_total_period", pool.get("period"));
            out.add("productList", list);
            return out;
        });
        s.on("zzx/study/studyRecordList", req -> {
            JsonObject user = req.user();
            java.util.Map<String, JsonArray> byDate = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JsonObject r : req.state.where("zzxStudyRecords", "userId", user.get("id").getAsInt())) {
                JsonObject product = req.state.byId("products", r.get("productId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("title", product.get("title"));
                row.add("faceImg", product.get("faceImg"));
                byDate.computeIfAbsent(r.get("recordDate").getAsString(), k -> new JsonArray()).add(row);
            }
            List<JsonObject> days = new ArrayList<>();
            for (java.util.Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("recordDate", e.getKey());
                d.add("productList", e.getValue());
                days.add(d);
            }
            return page(days, req.num("page", 0), req.num("size", 10)).get("list");
        });
    }

    private static JsonObject signOrder(StandInServer.Req req, String way) throws StandInServer.Fail {
        JsonObject user = req.user();
        JsonObject q = req.state.byId("qualifications", req.num("cateId", 0));
        if (q == null) throw new StandInServer.Fail(201, "资质不存在");
        if (paidOrder(req.state, user, q.get("id").getAsInt()) != null) throw new StandInServer.Fail(201, "已报名");
        JsonObject address = req.str("signInfo").isEmpty() ? null : JsonParser.parseString(req.str("signInfo")).getAsJsonObject();
        if (address == null || !address.has("reciverName")) throw new StandInServer.Fail(201, "请填写联系地址");
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "ZZX" + System.nanoTime());
        order.addProperty("userId", user.get("id").getAsInt());
        order.add("qualificationId", q.get("id"));
        order.add("price", q.get("price"));
        order.addProperty("payWay", way);
        order.add("address", address);
        order.addProperty("paid", false);
        order.addProperty("payTime", 0);
        return req.state.insert("zzxOrders", order);
    }

    private static JsonObject paidOrder(State st, JsonObject user, int qualificationId) {
        for (JsonObject o : st.where("zzxOrders", "userId", user.get("id").getAsInt())) {
            if (o.get("qualificationId").getAsInt() == qualificationId && o.get("paid").getAsBoolean()) return o;
        }
        return null;
    }

    private static JsonObject poolProduct(State st, JsonObject q, int productId) {
        for (JsonObject r : st.where("qualificationProducts", "productId", productId)) {
            if (r.get("qualificationId").getAsInt() == q.get("id").getAsInt()) return r;
        }
        return null;
    }

    static void schools(StandInServer s) {
        // 职业学院: 一级分类 → 二级分类 → 课程套餐
        StandInServer.Handler cats = req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : req.state.where("schoolCategories", "parentId", req.num("typeId", 0))) list.add(c);
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        };
        s.on("content/productCate/vocationalCollege", cats);
        s.on("content/productCate/vocationalCollegeCategory", cats);
        s.on("content/productCate/productList", req -> {
            JsonObject user = req.userOrNull();
            JsonObject cate = req.state.byId("schoolCategories", req.num("cateId", 0));
            JsonObject pack = req.state.find("schoolPackages", "cateId", req.num("cateId", 0));
            if (cate == null || pack == null) throw new StandInServer.Fail(201, "套餐不存在");
            JsonObject out = new JsonObject();
            out.add("id", cate.get("id"));
            out.add("cateName", cate.get("cateName"));
            for (String k : new String[]{"collectionId", "detail", "faceImg", "collectionOriPrice", "collectionDiscountPrice"}) out.add(k, pack.get(k));
            out.addProperty("userBuyFlg", Routes.bought(req.state, user, "collectionId", pack.get("collectionId").getAsInt()));
            JsonArray products = new JsonArray();
            for (JsonElement pid : pack.getAsJsonArray("productIds")) {
                JsonObject p = req.state.byId("products", pid.getAsInt());
                JsonObject row = new JsonObject();
                row.add("productId", p.get("id"));
                for (String k : new String[]{"type", "title", "faceImg", "studyNum"}) row.add(k, p.get(k));
                row.add("oriPrice", p.get("originalPrice"));
                products.add(row);
            }
            out.add("productInfo", products);
            return out;
        });
    }

    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < rows.size() && i < (page + 1) * size; i++) list.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", rows.size());
        return out;
    }

    /** The plan of planId, only for a user of the plan's company. */
    private static JsonObject plan(StandInServer.Req req, JsonObject user) throws StandInServer.Fail {
        JsonObject plan = req.state.byId("plans", req.num("planId", 0));
        if (plan == null || plan.get("companyId").getAsInt() != user.get("companyId").getAsInt()) throw new StandInServer.Fail(201, "计划不存在");
        return plan;
    }

    private static JsonObject testPaper(StandInServer.Req req, JsonObject plan) throws StandInServer.Fail {
        int productId = req.num("productId", 0);
        int paperId = req.num("paperId", 0) != 0 ? req.num("paperId", 0) : plan.get("paperId").getAsInt();
        JsonObject paper = productId != 0 ? productPaper(req.state, plan, productId) : req.state.byId("papers", paperId);
        if (paper == null || paper.get("planId").getAsInt() != plan.get("id").getAsInt()) throw new StandInServer.Fail(201, "试卷不存在");
        return paper;
    }

    private static JsonObject productPaper(State st, JsonObject plan, int productId) {
        for (JsonObject p : st.where("papers", "planId", plan.get("id").getAsInt())) {
            if (p.get("productId").getAsInt() == productId) return p;
        }
        return null;
    }

    private static int limit(JsonObject plan, JsonObject paper) {
        return paper.get("productId").getAsInt() != 0 ? paper.get("testLimit").getAsInt() : plan.get("testLimit").getAsInt();
    }

    private static List<JsonObject> records(State st, JsonObject user, JsonObject plan, JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.where("paperRecords", "paperId", paper.get("id").getAsInt())) {
            if (r.get("userId").getAsInt() == user.get("id").getAsInt() && r.get("planId").getAsInt() == plan.get("id").getAsInt()) out.add(r);
        }
        return out;
    }

    private static boolean passed(State st, JsonObject user, JsonObject plan, JsonObject paper) {
        for (JsonObject r : records(st, user, plan, paper)) if (r.get("pass").getAsBoolean()) return true;
        return false;
    }

    private static JsonArray keys(String s) {
        JsonArray out = new JsonArray();
        for (String k : s.split(",")) if (!k.trim().isEmpty()) out.add(k.trim());
        return out;
    }

    private static boolean sameKeys(String a, String b) {
        String[] x = a.replace(" ", "").split(","), y = b.replace(" ", "").split(",");
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }

    /** 5 expired, 3 done (every test passed and every course learned), else 1. */
    private static int planStatus(State st, JsonObject plan, JsonObject user) {
        int all = 0, passed = 0;
        for (JsonObject p : st.where("papers", "planId", plan.get("id").getAsInt())) {
            all++;
            if (passed(st, user, plan, p)) passed++;
        }
        if (all == passed && planPercent(st, plan, user) == 100) return 3;
        return plan.get("endTime").getAsLong() < System.currentTimeMillis() ? 5 : 1;
    }

    private static int planPercent(State st, JsonObject plan, JsonObject user) {
        int sum = 0, n = 0;
        for (JsonElement pid : plan.getAsJsonArray("productIds")) {
            sum += productPercent(st, pid.getAsInt(), user);
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    private static int productPercent(State st, int productId, JsonObject user) {
        int sum = 0, n = 0;
        for (JsonObject ch : st.where("chapters", "productId", productId)) {
            sum += contentPercent(st, ch.get("id").getAsInt(), user);
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    private static int contentPercent(State st, int contentId, JsonObject user) {
        for (JsonObject r : st.where("contentProgress", "contentId", contentId)) {
            if (r.get("userId").getAsInt() == user.get("id").getAsInt()) return r.get("percent").getAsInt();
        }
        return 0;
    }
}
