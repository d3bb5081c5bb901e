// Stand-in for the app's backend server: the endpoints of the sign-in, the mine tab, profile, settings, bought items, collections and files, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        s.on("user/country/codeList", req -> req.state.table("countryCodes"));
        // 账号密码登录: 密码为 MD5
        s.on("user/user/userLogin", req -> {
            JsonObject user = req.state.find("users", "account", req.str("username"));
            if (user == null) user = req.state.find("users", "phone", req.str("username"));
            if (user == null) throw new StandInServer.Fail(201, "账号不存在");
            if (!user.get("password").getAsString().equalsIgnoreCase(req.str("password"))) {
                throw new StandInServer.Fail(201, "密码错误");
            }
            return login(req, user);
        });
        // 验证码: 登录页发来的手机号是 RSA 密文, 这里读不出; 码打印在日志里 (代替短信), 一次有效
        s.on("user/user/loginCode_v2", req -> {
            if (req.str("phone").isEmpty()) throw new StandInServer.Fail(201, "请输入手机号");
            JsonObject row = new JsonObject();
            row.addProperty("code", String.valueOf(100000 + RANDOM.nextInt(900000)));
            row.addProperty("phone", req.str("phone"));
            req.state.insert("captchas", row);
            System.out.println("[server] 验证码 " + row.get("code").getAsString() + " -> " + req.str("phone"));
            return null;
        });
        // 手机号+验证码登录: 新手机号即注册
        s.on("user/user/login_v2", req -> {
            String phone = req.str("telephone");
            useCaptcha(req, phone);
            JsonObject user = req.state.find("users", "phone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("account", phone);
                user.addProperty("password", "");
                user.addProperty("phone", phone);
                user.addProperty("userName", phone);
                user.addProperty("companyId", 0);
                user.addProperty("staffId", 0);
                user.addProperty("vipStatus", 3);
                req.state.insert("users", user);
            }
            return login(req, user);
        });
        s.on("user/user/loginOut", req -> {
            req.state.logout(req.str("access_token"));
            return null;
        });
        // 注销账号: 手机号须是本人的
        s.on("user/h5/deleteAccount", req -> {
            JsonObject u = req.user();
            if (!req.str("telephone").equals(str(u, "phone", u.get("account").getAsString()))) throw new StandInServer.Fail(201, "手机号不符");
            req.state.delete("users", u);
            return null;
        });
        s.on("user/h5/myHomepage_v2", req -> {
            JsonObject u = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("realName", u.get("userName").getAsString());
            out.addProperty("nickName", str(u, "nickName", u.get("userName").getAsString()));
            out.addProperty("faceImg", str(u, "avatar", ""));
            out.addProperty("balance", String.format(java.util.Locale.ROOT, "%.2f", PayRoutes.balance(req.state, u)));
            out.addProperty("credit", u.has("credit") ? u.get("credit").getAsInt() : 0);
            out.addProperty("vipStatus", PayRoutes.vipStatus(req.state, u));
            out.addProperty("vipExpireTime", PayRoutes.vipExpireTime(req.state, u));
            out.addProperty("vipVoucherNum", PayRoutes.validVouchers(req.state, u));
            // 旧的个人中心读的字段
            int userId = u.get("id").getAsInt();
            int companyId = u.get("companyId").getAsInt();
            JsonObject company = req.state.byId("companies", companyId);
            out.addProperty("username", u.get("account").getAsString());
            out.addProperty("company", company == null ? "" : company.get("companyName").getAsString());
            out.addProperty("title", str(u, "department", ""));
            out.add("strBalance", out.get("balance"));
            out.addProperty("point", String.valueOf(out.get("credit").getAsInt()));
            out.addProperty("collectionNum", req.state.where("collections", "userId", userId).size());
            out.addProperty("buyNum", Routes.purchases(req.state, u, "productId").size());
            out.addProperty("switchFlg", companiesOf(req, u).size() > 1);
            out.addProperty("docFlg", !req.state.where("files", "companyId", companyId).isEmpty());
            return out;
        });
        s.on("user/lzUUser/profile", req -> {
            JsonObject u = req.user();
            JsonObject out = new JsonObject();
            out.addProperty("avatar", str(u, "avatar", ""));
            out.addProperty("email", str(u, "email", ""));
            out.addProperty("nickName", str(u, "nickName", u.get("userName").getAsString()));
            out.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
            boolean hasPhone = !str(u, "phone", "").isEmpty();
            out.addProperty("telephoneOrAccount", hasPhone ? u.get("phone").getAsString() : u.get("account").getAsString());
            out.addProperty("telephoneFlg", hasPhone);
            out.addProperty("passwordFlg", !str(u, "password", "").isEmpty());
            return out;
        });
        // 修改资料: 只改带了值的字段 (sex 0 与空串为未改)
        s.on("user/user/updateUserInfo_v2", req -> {
            JsonObject u = req.user();
            if (!req.str("newPassword").isEmpty()) {
                if (!str(u, "password", "").isEmpty() && !u.get("password").getAsString().equalsIgnoreCase(req.str("oldPassword"))) {
                    throw new StandInServer.Fail(201, "原密码错误");
                }
                if (!req.str("newPassword").equals(req.str("confirmPassword"))) throw new StandInServer.Fail(201, "密码输入不一致");
                u.addProperty("password", req.str("newPassword"));
            }
            if (!req.str("telephone").isEmpty()) {
                if (req.state.find("users", "phone", req.str("telephone")) != null) throw new StandInServer.Fail(201, "手机号已被使用");
                useCaptcha(req, req.str("telephone"));
                u.addProperty("phone", req.str("telephone"));
            }
            if (req.num("sex", 0) != 0) u.addProperty("sex", req.num("sex", 0));
            if (!req.str("email").isEmpty()) u.addProperty("email", req.str("email"));
            if (!req.str("nickName").isEmpty()) u.addProperty("nickName", req.str("nickName"));
            return null;
        });
        s.on("user/user/updateAvatar", req -> {
            JsonObject u = req.user();
            if (req.str("file").isEmpty()) throw new StandInServer.Fail(201, "请选择图片");
            u.addProperty("avatar", "avatar/" + u.get("id").getAsInt() + "/" + req.str("file"));
            JsonObject out = new JsonObject();
            out.addProperty("url", u.get("avatar").getAsString());
            return out;
        });
        // 用户所在的企业
        s.on("company/lzBUserCompanyM/otherCompany", req -> {
            JsonObject out = new JsonObject();
            out.add("list", companiesOf(req, req.user()));
            return out;
        });
        s.on("user/lzUUser/switchCompany", req -> {
            JsonObject u = req.user();
            int target = req.num("targetCompanyId", -1);
            for (JsonElement c : companiesOf(req, u)) {
                if (c.getAsJsonObject().get("companyId").getAsInt() == target) {
                    u.addProperty("companyId", target);
                    return null;
                }
            }
            throw new StandInServer.Fail(201, "不在该企业中");
        });
        // 兴趣: 一级分类, bookStatus 为用户已选
        s.on("content/productCate/getHobbyCate", req -> {
            JsonObject u = req.user();
            JsonArray list = new JsonArray();
            for (JsonObject c : page(req.state.where("categories", "parentId", 0), req.num("page", 0), req.num("size", 20))) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("cateName", c.get("name"));
                row.addProperty("cateIcon", str(c, "icon", ""));
                row.addProperty("bookStatus", hobbies(u).contains(c.get("id").getAsInt()));
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("content/productCate/selectHobbyCate", req -> {
            JsonObject u = req.user();
            JsonArray ids = new JsonArray();
            for (String id : req.str("cateIds").split(",")) {
                if (!id.trim().isEmpty() && req.state.byId("categories", id.trim()) != null) ids.add(Integer.parseInt(id.trim()));
            }
            u.add("hobbies", ids);
            return null;
        });
        s.on("operational/feedback/add", req -> {
            if (req.str("advice").isEmpty()) throw new StandInServer.Fail(201, "输入内容不能为空");
            JsonObject row = new JsonObject();
            JsonObject u = req.userOrNull();
            row.addProperty("userId", u == null ? 0 : u.get("id").getAsInt());
            row.addProperty("advice", req.str("advice"));
            row.addProperty("email", req.str("email"));
            row.addProperty("type", req.num("type", 0));
            req.state.insert("feedbacks", row);
            return null;
        });
        registerMine(s);
    }

    /** 我的购买 / 收藏 / 企业资料. A bought item is one of Routes.purchases (none in the seed). */
    private static void registerMine(StandInServer s) {
        s.on("user/productUser/productSubList", req -> bought(req, "productId", "products"));
        s.on("user/productUser/channelLiveSubList", req -> bought(req, "liveId", "lives"));
        s.on("user/productUser/channelTypeSubList", req -> bought(req, "typeId", "liveTypes"));
        s.on("user/productUser/collectionList", req -> bought(req, "collectionId", "schoolPackages"));
        // 收藏列表: collections 行 (收藏与取消由课程页的 user/collection/product 写入)
        s.on("user/collection/collectionList_v3", req -> {
            JsonObject u = req.user();
            List<JsonObject> rows = req.state.where("collections", "userId", u.get("id").getAsInt());
            rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(rows, req.num("page", 0) + 1, req.num("size", 20))) {
                JsonObject p = req.state.byId("products", c.get("productId").getAsInt());
                JsonObject product = new JsonObject();
                product.add("type", p.get("type"));
                product.add("title", p.get("title"));
                product.add("subTitle", p.get("subTitle"));
                product.add("faceImg", p.get("faceImg"));
                product.addProperty("courseCount", req.state.where("chapters", "productId", p.get("id").getAsInt()).size());
                JsonObject teacher = req.state.byId("teachers", p.get("teacherId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("type", p.get("type"));
                row.add("collectionId", p.get("id"));
                row.addProperty("createTime", c.has("createTime") ? c.get("createTime").getAsLong() : 0);
                row.add("studyNum", p.get("studyNum"));
                row.addProperty("userBuyFlg", Routes.bought(req.state, u, "productId", p.get("id").getAsInt()));
                row.addProperty("teacherName", teacher == null ? "" : teacher.get("name").getAsString());
                JsonObject cate = req.state.byId("categories", p.get("categoryId").getAsInt());
                row.addProperty("cateTypes", cate == null ? "" : cate.get("name").getAsString());
                row.add("product", product);
                list.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        // 企业资料: 当前企业的文件夹与文件; sortKey 0 时间, 1 大小, 2 类型
        s.on("content/fileinfo/list_v2", req -> {
            JsonObject u = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : req.state.where("files", "companyId", u.get("companyId").getAsInt())) {
                if (f.get("parentId").getAsInt() == req.num("folderId", 0)) rows.add(f);
            }
            int sortKey = req.num("sortKey", 0);
            rows.sort((a, b) -> {
                if (a.get("folderFlg").getAsBoolean() != b.get("folderFlg").getAsBoolean()) return a.get("folderFlg").getAsBoolean() ? -1 : 1;
                if (sortKey == 1) return Long.compare(b.get("size").getAsLong(), a.get("size").getAsLong());
                if (sortKey == 2) return Integer.compare(a.get("type").getAsInt(), b.get("type").getAsInt());
                return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
            });
            JsonArray list = new JsonArray();
            for (JsonObject f : page(rows, req.num("page", 0) + 1, req.num("size", 10))) list.add(fileRow(f));
            JsonObject out = new JsonObject();
            out.addProperty("total", rows.size());
            out.add("list", list);
            return out;
        });
        s.on("content/fileinfo/search", req -> {
            JsonObject u = req.user();
            if (req.str("filename").trim().isEmpty()) throw new StandInServer.Fail(201, "请输入搜索内容");
            JsonArray list = new JsonArray();
            for (JsonObject f : req.state.where("files", "companyId", u.get("companyId").getAsInt())) {
                String name = f.get("folderFlg").getAsBoolean() ? f.get("folderName").getAsString() : f.get("title").getAsString();
                if (!f.get("folderFlg").getAsBoolean() && name.contains(req.str("filename").trim()) && under(req, f, req.num("folderId", 0))) list.add(fileRow(f));
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        s.on("content/fileinfo/viewUrl", req -> {
            JsonObject u = req.user();
            JsonObject f = req.state.byId("files", req.str("fileId"));
            if (f == null || f.get("companyId").getAsInt() != u.get("companyId").getAsInt() || f.get("folderFlg").getAsBoolean()) {
                throw new StandInServer.Fail(201, "文件不存在");
            }
            JsonObject out = new JsonObject();
            out.add("viewUrl", f.get("type").getAsInt() == 5 ? f.get("ossUrl") : f.get("viewUrl"));
            out.add("title", f.get("title"));
            out.add("type", f.get("type"));
            return out;
        });
    }

    private static JsonObject bought(StandInServer.Req req, String key, String table) throws StandInServer.Fail {
        JsonObject u = req.user();
        List<JsonObject> rows = Routes.purchases(req.state, u, key);
        JsonArray list = new JsonArray();
        for (JsonObject o : page(rows, req.num("page", 0) + 1, req.num("size", 10))) {
            JsonObject item = req.state.find(table, key.equals("collectionId") ? key : "id", o.get(key).getAsString());
            if (item == null) continue;
            if (key.equals("collectionId")) item = req.state.byId("schoolCategories", item.get("cateId").getAsInt()).deepCopy();
            JsonObject row = new JsonObject();
            row.add("id", o.get("id"));
            String title = str(item, "title", str(item, "name", str(item, "typeName", str(item, "cateName", ""))));
            row.addProperty("title", title);
            row.addProperty("gatherName", title);
            row.addProperty("faceImg", str(item, "faceImg", ""));
            row.addProperty("buyCreateDateStr", str(o, "createDate", ""));
            row.addProperty("createTime", str(o, "createDate", ""));
            row.addProperty("finalPayment", o.has("amount") ? o.get("amount").getAsDouble() : 0);
            if (key.equals("productId")) {
                row.add("productId", item.get("id"));
                row.addProperty("productType", item.get("type").getAsString());
                row.addProperty("allCount", req.state.where("chapters", "productId", item.get("id").getAsInt()).size());
                int studied = 0;
                for (JsonObject r : req.state.where("studyRecords", "userId", u.get("id").getAsInt())) if (r.get("productId").getAsInt() == item.get("id").getAsInt()) studied++;
                row.addProperty("studyCount", studied);
            } else if (key.equals("liveId")) {
                row.addProperty("channelId", item.get("id").getAsString());
            } else if (key.equals("typeId")) {
                row.addProperty("typeId", item.get("id").getAsString());
                List<JsonObject> lives = req.state.where("lives", "typeId", item.get("id").getAsInt());
                lives.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
                row.addProperty("liveCount", lives.size());
                row.addProperty("lastLiveName", lives.isEmpty() ? "" : lives.get(0).get("name").getAsString());
                row.addProperty("endDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((o.has("createTime") ? o.get("createTime").getAsLong() : 0) + 365 * PayRoutes.DAY)));
            } else {
                row.add("gatherId", o.get(key));
            }
            // 线下学习卡: 订单带的卡, 已签到的期数
            JsonObject card = o.has("cardId") ? req.state.byId("offlineCards", o.get("cardId").getAsInt()) : null;
            if (card != null) {
                row.addProperty("typeId", card.get("id").getAsString());
                row.add("totalNum", card.get("totalNum"));
                int signed = 0;
                for (JsonObject r : req.state.where("offlineSigns", "cardId", card.get("id").getAsInt())) signed += r.get("userId").getAsInt() == u.get("id").getAsInt() ? 1 : 0;
                row.addProperty("attendNum", signed);
            }
            row.addProperty("offlineFlg", card != null);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", rows.size());
        out.add("list", list);
        return out;
    }

    private static JsonObject fileRow(JsonObject f) {
        JsonObject row = new JsonObject();
        row.add("folderId", f.get("id"));
        row.addProperty("folderName", str(f, "folderName", ""));
        row.add("folderFlg", f.get("folderFlg"));
        row.addProperty("type", f.has("type") ? f.get("type").getAsInt() : 0);
        row.addProperty("title", str(f, "title", ""));
        row.addProperty("ossUrl", str(f, "ossUrl", ""));
        row.addProperty("viewUrl", str(f, "viewUrl", ""));
        row.addProperty("size", f.has("size") ? f.get("size").getAsLong() : 0);
        row.add("createTime", f.get("createTime"));
        return row;
    }

    private static boolean under(StandInServer.Req req, JsonObject f, int folderId) {
        for (JsonObject at = f; at != null; at = req.state.byId("files", at.get("parentId").getAsInt())) {
            if (at.get("parentId").getAsInt() == folderId) return true;
        }
        return false;
    }

    private static JsonObject login(StandInServer.Req req, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("access_token", req.state.login(user));
        out.add("userId", user.get("id"));
        int companyId = user.get("companyId").getAsInt();
        JsonObject company = req.state.byId("companies", companyId);
        out.addProperty("hasCompany", company != null);
        JsonObject ci = new JsonObject();
        ci.addProperty("id", companyId);
        ci.addProperty("companyName", company == null ? "" : company.get("companyName").getAsString());
        ci.addProperty("logo", company == null ? "" : company.get("logo").getAsString());
        out.add("companyInfo", ci);
        JsonObject staff = new JsonObject();
        staff.add("id", user.get("staffId"));
        out.add("staffInfo", staff);
        return out;
    }

    /** A code issued to this phone, or to a phone sent encrypted (unreadable here), is good once. */
    private static void useCaptcha(StandInServer.Req req, String phone) throws StandInServer.Fail {
        for (JsonObject c : req.state.where("captchas", "code", req.str("code"))) {
            String to = c.get("phone").getAsString();
            if (to.equals(phone) || !to.matches("\\d+")) {
                req.state.delete("captchas", c);
                return;
            }
        }
        throw new StandInServer.Fail(201, "验证码错误");
    }

    private static JsonArray companiesOf(StandInServer.Req req, JsonObject u) {
        JsonArray list = new JsonArray();
        if (!u.has("companyIds")) return list;
        for (JsonElement id : u.getAsJsonArray("companyIds")) {
            JsonObject c = req.state.byId("companies", id.getAsInt());
            JsonObject row = new JsonObject();
            row.add("companyId", c.get("id"));
            row.add("companyName", c.get("companyName"));
            list.add(row);
        }
        return list;
    }

    private static List<Integer> hobbies(JsonObject u) {
        List<Integer> out = new ArrayList<>();
        if (u.has("hobbies")) for (JsonElement e : u.getAsJsonArray("hobbies")) out.add(e.getAsInt());
        return out;
    }

    /** Rows of one page; page numbers start at 1 (0 is taken as 1). */
    static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static String str(JsonObject row, String key, String def) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : def;
    }
}
