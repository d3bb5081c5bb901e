// Stand-in for the app's backend server: the endpoints of the VIP, checkout, balance and the pay results, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Maps each pay endpoint onto shared helpers chosen by a kind (product, channel, live, package,
 * topic or vip). item() looks up the row for that kind and fails with 201 when it is absent, and
 * key() names the orders column for the kind. order() inserts an unpaid order and builds the order
 * number from the id read back after the insert. Card-style orders stay unpaid, while
 * balanceOrder() checks the balance first and marks its order paid. The balance, VIP status,
 * expiry and vouchers are not stored but recomputed on each call from the user's paid orders and
 * vipRedeems rows. A redemption adds a vipRedeems row and a zero-amount paid product order.
 */
final class PayRoutes {
    static final long DAY = 86400000L;

    private PayRoutes() {
    }

    static void register(StandInServer s) {
        // 结算页: 商品 / 章节(频道) / 直播
        s.on("pay/fetch_pay_settle", req -> settle(req, "product", req.str("productId")));
        s.on("pay/fetch_pay_settle_channel", req -> settle(req, "channel", req.str("typeId")));
        s.on("pay/fetch_pay_settle_live", req -> settle(req, "live", req.str("channelId")));
        // 下单: 订单建为未支付, 支付宝返回订单串, 微信返回 prepayId
        s.on("pay/fetch_ali_pay_order", req -> aliOrder(req, "product", req.str("productId")));
        s.on("pay/fetch_ali_pay_order_channel", req -> aliOrder(req, "channel", req.str("typeId")));
        s.on("pay/fetch_ali_pay_order_live", req -> aliOrder(req, "live", req.str("channelId")));
        s.on("pay/fetch_a_li_vip_channel", req -> aliOrder(req, "vip", req.str("vipTypeId")));
        s.on("pay/fetch_w_x_pay_order", req -> wxOrder(req, "product", req.str("productId")));
        s.on("pay/fetch_w_x_pay_order_channel", req -> wxOrder(req, "channel", req.str("typeId")));
        s.on("pay/fetch_w_x_pay_order_live", req -> wxOrder(req, "live", req.str("channelId")));
        s.on("pay/fetch_w_x_pay_vip_channel", req -> wxOrder(req, "vip", req.str("vipTypeId")));
        // 余额支付: 余额够才成交, 订单即为已支付
        s.on("pay/fetch_balance_pay_order", req -> balanceOrder(req, "product", req.str("productId")));
        s.on("pay/fetch_balance_pay_order_channel", req -> balanceOrder(req, "channel", req.str("typeId")));
        s.on("pay/fetch_balance_pay_order_live", req -> balanceOrder(req, "live", req.str("channelId")));
        s.on("pay/fetch_balance_vip_channel", req -> balanceOrder(req, "vip", req.str("vipTypeId")));
        // 套餐 (学院套餐 schoolPackages) 与专题 (topics) 的结算和下单
        s.on("pay/fetc_page_settle_channel", req -> {
            JsonObject info = pays();
            JsonObject pack = item(req, "package", req.str("collectionId"));
            JsonObject cate = req.state.byId("schoolCategories", pack.get("cateId").getAsInt());
            info.add("collectionId", pack.get("collectionId"));
            info.addProperty("title", cate == null ? "" : cate.get("cateName").getAsString());
            info.add("faceImg", pack.get("faceImg"));
            int buyers = 0;
            for (JsonObject u : req.state.table("users")) if (Routes.bought(req.state, u, "collectionId", pack.get("collectionId").getAsInt())) buyers++;
            info.addProperty("buyerNumber", buyers);
            info.add("oriPrice", pack.get("collectionOriPrice"));
            info.addProperty("crePrice", priceOf("package", pack));
            info.addProperty("balance", balance(req.state, req.user()));
            JsonObject out = new JsonObject();
            out.add("settleInfo", info);
            return out;
        });
        s.on("pay/fetch_zhuanti_settle_channel", req -> {
            JsonObject info = pays();
            JsonObject topic = item(req, "topic", req.str("topicId"));
            info.add("title", topic.get("title"));
            info.add("faceImg", topic.get("faceImg"));
            long study = 0;
            for (com.google.gson.JsonElement pid : topic.getAsJsonArray("productIds")) {
                JsonObject p = req.state.byId("products", pid.getAsInt());
                if (p != null) study += p.get("studyNum").getAsLong();
            }
            info.addProperty("studyNum", study);
            info.addProperty("crePrice", priceOf("topic", topic));
            info.addProperty("balance", balance(req.state, req.user()));
            JsonObject out = new JsonObject();
            out.add("settleInfo", info);
            return out;
        });
        s.on("pay/fetch_ali_pay_package_channel", req -> aliOrder(req, "package", req.str("collectionId")));
        s.on("pay/fetch_w_x_pay_package_channel", req -> wxOrder(req, "package", req.str("collectionId")));
        s.on("pay/fetch_balance_pay_package_channel", req -> balanceOrder(req, "package", req.str("collectionId")));
        s.on("pay/fetch_ali_pay_special_subject_channel", req -> aliOrder(req, "topic", req.str("productId")));
        s.on("pay/fetch_w_x_pay_special_subject_channel", req -> wxOrder(req, "topic", req.str("productId")));
        s.on("pay/fetch_balance_pay_special_channel", req -> balanceOrder(req, "topic", req.str("productId")));
        // 充值: 充值单建为未支付
        s.on("pay/fetch_ali_pay", req -> {
            JsonObject o = order(req, "recharge", "0", price(req), 2);
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", o.get("orderNo").getAsString());
            return out;
        });
        s.on("pay/fetch_w_x_pay", req -> {
            JsonObject o = order(req, "recharge", "0", price(req), 1);
            JsonObject out = new JsonObject();
            out.addProperty("prepayId", "wx" + o.get("orderNo").getAsString());
            return out;
        });
        // 我的账户: 余额和充值金额
        s.on("user/account/myAccount", req -> {
            JsonObject out = new JsonObject();
            JsonArray amounts = new JsonArray();
            for (JsonObject a : req.state.table("rechargeAmounts")) amounts.add(a.deepCopy());
            out.add("amountList", amounts);
            out.addProperty("balance", money(balance(req.state, req.user())));
            return out;
        });
        // VIP 结算
        s.on("pay/fetc_vip_settle_channel", req -> {
            JsonObject user = req.user();
            JsonObject vt = vipType(req, req.str("vipTypeId"));
            JsonObject info = pays();
            info.addProperty("typeName", vt.get("typeName").getAsString());
            info.addProperty("icon", vt.get("icon").getAsString());
            info.addProperty("price", vt.get("price").getAsDouble());
            info.addProperty("balance", balance(req.state, user));
            JsonObject out = new JsonObject();
            out.add("settleInfo", info);
            return out;
        });
        // 开通会员弹窗: 会员类型和特权
        s.on("user/vip/getVipIntroduction", req -> {
            JsonObject user = req.userOrNull();
            JsonObject out = new JsonObject();
            out.addProperty("alreadyVip", user != null && vipStatus(req.state, user) == 1);
            JsonArray types = new JsonArray();
            for (JsonObject t : req.state.table("vipTypes")) {
                JsonObject v = new JsonObject();
                v.add("id", t.get("id"));
                v.add("typeName", t.get("typeName"));
                v.addProperty("price", money(t.get("price").getAsDouble()));
                v.add("voucher", t.get("voucher"));
                v.addProperty("check", t.get("id").getAsInt() == 1);
                types.add(v);
            }
            out.add("vipType", types);
            JsonArray privileges = new JsonArray();
            for (JsonObject p : req.state.table("vipPrivileges")) privileges.add(p.deepCopy());
            out.add("vipPrivilege", privileges);
            return out;
        });
        // VIP 专区: 课程池 (VIP 可选课), 是否已兑换
        s.on("user/vip/getVipProducts", req -> {
            JsonObject user = req.userOrNull();
            JsonObject pool = new JsonObject();
            pool.addProperty("curriculumPoolTitle", req.state.table("vipPools").get(0).get("title").getAsString());
            JsonArray list = new JsonArray();
            for (JsonObject p : req.state.where("products", "vipChooseFlg", true)) {
                JsonObject row = new JsonObject();
                row.add("productId", p.get("id"));
                row.add("productType", p.get("type"));
                row.add("title", p.get("title"));
                row.add("subTitle", p.get("subTitle"));
                row.add("faceImg", p.get("faceImg"));
                JsonObject teacher = req.state.byId("teachers", p.get("teacherId").getAsInt());
                row.addProperty("authorName", teacher == null || !teacher.has("name") ? "" : teacher.get("name").getAsString());
                row.add("crePrice", p.get("discountPrice"));
                row.add("oriPrice", p.get("originalPrice"));
                row.addProperty("redeemFlg", user != null && redeemed(req.state, user, p.get("id").getAsInt()));
                JsonArray categ = new JsonArray();
                JsonObject c = req.state.byId("categories", p.get("categoryId").getAsInt());
                if (c != null && c.has("name")) categ.add(c.get("name"));
                row.add("categList", categ);
                list.add(row);
            }
            pool.add("productList", list);
            JsonObject out = new JsonObject();
            out.addProperty("vipStatus", user == null ? 2 : vipStatus(req.state, user));
            out.add("vipCurriculumPool", pool);
            return out;
        });
        // 兑换券: 每张已支付的会员单给该会员类型的券数, 兑换一门课用掉一张
        s.on("user/vip/getVipVoucher", req -> {
            JsonObject user = req.user();
            int total = vouchers(req.state, user);
            JsonObject out = new JsonObject();
            int status = vipStatus(req.state, user);
            out.addProperty("vip", status == 1);
            out.addProperty("vipStatus", status);
            out.addProperty("vipTotalVoucherNum", total);
            out.addProperty("vipValidVoucherNum", validVouchers(req.state, user));
            return out;
        });
        s.on("user/vip/redeemProduct", req -> {
            JsonObject user = req.user();
            JsonObject p = req.state.byId("products", req.str("productId"));
            if (p == null || !p.get("vipChooseFlg").getAsBoolean()) throw new StandInServer.Fail(201, "该课程不可兑换");
            if (vipStatus(req.state, user) != 1) throw new StandInServer.Fail(201, "请先开通VIP会员");
            if (redeemed(req.state, user, p.get("id").getAsInt())) throw new StandInServer.Fail(201, "已兑换过该课程");
            if (validVouchers(req.state, user) <= 0) {
                throw new StandInServer.Fail(201, "兑换券不足");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", id(user));
            r.addProperty("productId", p.get("id").getAsInt());
            r.addProperty("source", req.num("source", 1));
            r.addProperty("createTime", System.currentTimeMillis());
            req.state.insert("vipRedeems", r);
            // 兑换到的课程归用户所有: 一张用券付清的订单
            order(req, "product", p.get("id").getAsString(), 0, 0).addProperty("paid", true);
            return null;
        });
        // VIP 记录: 已支付的会员单
        s.on("user/vip/getVipRecords", req -> {
            JsonObject user = req.user();
            List<JsonObject> paid = paidVip(req.state, user);
            int size = req.num("size", 20);
            int from = Math.max(req.num("page", 1) - 1, 0) * size;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(paid.size(), from + size); i++) {
                JsonObject o = paid.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("type", o.get("vipTypeId").getAsInt());
                row.add("createTime", o.get("createTime"));
                row.addProperty("expireTime", expire(req.state, o));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static double price(StandInServer.Req req) throws StandInServer.Fail {
        try {
            double p = Double.parseDouble(req.str("price"));
            if (p > 0) return p;
        } catch (NumberFormatException ignored) {
        }
        throw new StandInServer.Fail(201, "金额不正确");
    }

    /** The row being bought: a course, a section (a live type), a live, a package, a topic or a VIP type. */
    private static JsonObject item(StandInServer.Req req, String kind, String itemId) throws StandInServer.Fail {
        JsonObject row;
        switch (kind) {
            case "product": row = req.state.byId("products", itemId); break;
            case "channel": row = req.state.byId("liveTypes", itemId); break;
            case "live": row = req.state.byId("lives", itemId); break;
            case "package": row = req.state.find("schoolPackages", "collectionId", itemId); break;
            case "topic": row = req.state.byId("topics", itemId); break;
            default: row = req.state.byId("vipTypes", itemId);
        }
        if (row == null) throw new StandInServer.Fail(201, "商品不存在");
        return row;
    }

    private static JsonObject vipType(StandInServer.Req req, String id) throws StandInServer.Fail {
        return item(req, "vip", id);
    }

    private static double priceOf(String kind, JsonObject row) {
        if (row.has("discountPrice")) return row.get("discountPrice").getAsDouble();
        if (row.has("collectionDiscountPrice")) return row.get("collectionDiscountPrice").getAsDouble();
        return row.has("price") ? row.get("price").getAsDouble() : 0;
    }

    /** The orders column naming what was bought (the other areas read the same names). */
    private static String key(String kind) {
        switch (kind) {
            case "product": return "productId";
            case "channel": return "typeId";
            case "live": return "liveId";
            case "vip": return "vipTypeId";
            case "package": return "collectionId";
            case "topic": return "topicId";
            default: return "recharge";
        }
    }

    /** The three ways to pay; type is what the success screen shows: 1 WeChat, 2 Alipay, 4 balance. */
    private static JsonObject pays() {
        JsonObject info = new JsonObject();
        String[] names = {"wechatPay", "aliPay", "balancePay"};
        int[] types = {1, 2, 4};
        for (int i = 0; i < 3; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("enable", 1);
            p.addProperty("type", types[i]);
            info.add(names[i], p);
        }
        return info;
    }

    private static Object settle(StandInServer.Req req, String kind, String itemId) throws StandInServer.Fail {
        JsonObject user = req.user();
        JsonObject row = item(req, kind, itemId);
        JsonObject info = pays();
        double price = priceOf(kind, row);
        info.addProperty("crePrice", price);
        info.addProperty("oriPrice", row.has("originalPrice") ? row.get("originalPrice").getAsDouble() : price);
        info.addProperty("balance", balance(req.state, user));
        info.addProperty("productId", row.get("id").getAsInt());
        info.addProperty("typeId", row.get("id").getAsInt());
        info.add("title", row.has("title") ? row.get("title") : row.has("name") ? row.get("name") : row.get("typeName"));
        info.addProperty("subTitle", row.has("subTitle") ? row.get("subTitle").getAsString() : "");
        info.addProperty("faceImg", row.has("faceImg") ? row.get("faceImg").getAsString() : "");
        info.addProperty("type", "product".equals(kind) ? row.get("type").getAsInt() : 0);
        info.addProperty("studyNum", row.has("studyNum") ? row.get("studyNum").getAsLong() : 0);
        JsonObject integration = new JsonObject();
        integration.addProperty("point", 0);
        integration.addProperty("pointMoney", 0);
        info.add("integration", integration);
        JsonObject out = new JsonObject();
        out.add("settleInfo", info);
        return out;
    }

    /** A new order of the signed-in user, unpaid. */
    private static JsonObject order(StandInServer.Req req, String kind, String itemId, double price, int payWay) throws StandInServer.Fail {
        JsonObject user = req.user();
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(user));
        o.addProperty(key(kind), Integer.parseInt(itemId));
        o.addProperty("amount", price);
        o.addProperty("payWay", payWay);
        o.addProperty("paid", false);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        req.state.insert("orders", o);
        o.addProperty("orderNo", "LZ" + o.get("id").getAsInt());
        return o;
    }

    private static Object aliOrder(StandInServer.Req req, String kind, String itemId) throws StandInServer.Fail {
        JsonObject o = order(req, kind, itemId, priceOf(kind, item(req, kind, itemId)), 2);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", "out_trade_no=" + o.get("orderNo").getAsString() + "&total_amount=" + money(o.get("amount").getAsDouble()));
        return out;
    }

    private static Object wxOrder(StandInServer.Req req, String kind, String itemId) throws StandInServer.Fail {
        JsonObject o = order(req, kind, itemId, priceOf(kind, item(req, kind, itemId)), 1);
        JsonObject out = new JsonObject();
        out.addProperty("prepayId", "wx" + o.get("orderNo").getAsString());
        return out;
    }

    private static Object balanceOrder(StandInServer.Req req, String kind, String itemId) throws StandInServer.Fail {
        JsonObject user = req.user();
        double price = priceOf(kind, item(req, kind, itemId));
        if (balance(req.state, user) < price) throw new StandInServer.Fail(201, "余额不足");
        JsonObject o = order(req, kind, itemId, price, 4);
        o.addProperty("paid", true);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", o.get("orderNo").getAsString());
        return out;
    }

    /** The seed's balance field (none in the seed), plus paid top-ups, less what balance paid. */
    static double balance(State state, JsonObject user) {
        double b = user.has("balance") ? user.get("balance").getAsDouble() : 0;
        for (JsonObject o : state.where("orders", "userId", id(user))) {
            if (!o.has("paid") || !o.get("paid").getAsBoolean() || !o.has("amount")) continue;
            if (o.has("recharge")) b += o.get("amount").getAsDouble();
            else if (o.has("payWay") && o.get("payWay").getAsInt() == 4) b -= o.get("amount").getAsDouble();
        }
        return Math.round(b * 100) / 100.0;
    }

    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static List<JsonObject> paidVip(State state, JsonObject user) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject o : state.where("orders", "userId", id(user))) {
            if (o.has("vipTypeId") && o.has("paid") && o.get("paid").getAsBoolean()) out.add(o);
        }
        return out;
    }

    private static long expire(State state, JsonObject vipOrder) {
        JsonObject t = state.byId("vipTypes", vipOrder.get("vipTypeId").getAsInt());
        return vipOrder.get("createTime").getAsLong() + t.get("days").getAsLong() * DAY;
    }

    /** 1 while a paid VIP order runs, else the user's own status (2: never a VIP). */
    static int vipStatus(State state, JsonObject user) {
        for (JsonObject o : paidVip(state, user)) {
            if (expire(state, o) > System.currentTimeMillis()) return 1;
        }
        return user.has("vipStatus") ? user.get("vipStatus").getAsInt() : 2;
    }

    /** The end of the user's running VIP (0 when none), for the mine tab. */
    static long vipExpireTime(State state, JsonObject user) {
        long end = 0;
        for (JsonObject o : paidVip(state, user)) end = Math.max(end, expire(state, o));
        return end;
    }

    /** The vouchers left to the user, for the mine tab. */
    static int validVouchers(State state, JsonObject user) {
        return vouchers(state, user) - state.where("vipRedeems", "userId", id(user)).size();
    }

    private static int vouchers(State state, JsonObject user) {
        int n = 0;
        for (JsonObject o : paidVip(state, user)) n += state.byId("vipTypes", o.get("vipTypeId").getAsInt()).get("voucher").getAsInt();
        return n;
    }

    private static boolean redeemed(State state, JsonObject user, int productId) {
        for (JsonObject r : state.where("vipRedeems", "userId", id(user))) {
            if (r.get("productId").getAsInt() == productId) return true;
        }
        return false;
    }
}
