// Stand-in for the app's backend server: the endpoints of the search, the catalogue, teachers and special topics, each computed from the state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the search, catalogue, teacher, topic and company-course handlers, each building JSON
 * rows from State tables through table, where, byId and find. The shared helpers work as follows.
 * course() copies six product fields. page() slices a zero-based page whose size is read from the
 * named field (default 10) and clamps the bounds, so a page past the end gives an empty list.
 * listOf() wraps rows under "list". under() walks the parentId chain, so a category filter also
 * matches descendant categories. choices() and any() treat an absent or empty filter, or one
 * holding "0", as matching everything. Follow rows are added with type 1 and removed with type 2,
 * and teachers are looked up by their userId.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(StandInServer s) {
        // 热门专业与职业晋升: 各自的推广位, 每页 size 条
        for (String list : new String[]{"industryHot", "careerPromotion"}) {
            s.on("operational/adv/" + list, req -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : req.state.where("promotions", "list", list)) {
                    JsonObject row = a.deepCopy();
                    row.remove("id");
                    row.remove("list");
                    rows.add(row);
                }
                JsonObject data = listOf(page(rows, req, "size"));
                data.addProperty("total", rows.size());
                return data;
            });
        }
        // 分院页: 分院信息及其课程
        s.on("content/productCate/collegeDetail", req -> {
            JsonObject b = req.state.byId("branches", req.str("cateId"));
            if (b == null) throw new StandInServer.Fail(500, "分院不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"cateName", "subTitle", "faceImg"}) d.add(k, b.get(k));
            d.addProperty("productNum", req.state.where("branchProducts", "branchId", b.get("id")).size());
            return d;
        });
        s.on("content/productCategory/collegeCourse_v2", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bp : req.state.where("branchProducts", "branchId", req.str("cateId"))) {
                JsonObject p = req.state.byId("products", bp.get("productId"));
                JsonObject row = course(p);
                row.add("productId", p.get("id"));
                rows.add(row);
            }
            return listOf(page(rows, req, "size"));
        });
        // 搜索: 标题或副标题含关键词的课程; 企业课程只搜本公司开通的
        s.on("comp/product/knowledgeSearch", req -> listOf(page(match(req.state.table("products"), req.str("key")), req, "size")));
        s.on("company/product/searchCompanyCourse", req -> {
            int companyId = req.user().get("companyId").getAsInt();
            List<JsonObject> ofCompany = new ArrayList<>();
            for (JsonObject p : req.state.table("products")) if (ofCompany(p, companyId)) ofCompany.add(p);
            return listOf(page(match(ofCompany, req.str("keyword")), req, "size"));
        });
        // 导师列表, 导师页, 导师课程, 关注与取消关注, 我关注的导师
        s.on("user/ip/ipList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : req.state.table("teachers")) out.add(teacherRow(req.state, t));
            JsonObject data = listOf(page(out, req, "size"));
            data.addProperty("total", out.size());
            return data;
        });
        s.on("user/ip/teacherInfo", req -> {
            JsonObject t = teacher(req);
            JsonObject user = req.userOrNull();
            JsonObject d = teacherRow(req.state, t);
            d.addProperty("teacherId", t.get("userId").getAsString());
            d.addProperty("title", t.get("company").getAsString());
            d.addProperty("detail", t.get("intro").getAsString());
            d.addProperty("collection", user != null && follow(req.state, user, t) != null ? 1 : 0);
            d.addProperty("courseNum", req.state.where("products", "teacherId", t.get("id")).size());
            return d;
        });
        s.on("content/product/teacherCourse", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.state.where("products", "teacherId", teacher(req).get("id"))) {
                JsonObject row = course(p);
                row.addProperty("productId", p.get("id").getAsInt());
                out.add(row);
            }
            return listOf(out);
        });
        s.on("user/collection/teacher", req -> {
            JsonObject user = req.user();
            JsonObject t = teacher(req);
            JsonObject f = follow(req.state, user, t);
            if (req.num("type", 0) == 1 && f == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", user.get("id").getAsInt());
                row.addProperty("teacherId", t.get("id").getAsInt());
                req.state.insert("follows", row);
            } else if (req.num("type", 0) == 2 && f != null) {
                req.state.delete("follows", f);
            }
            return null;
        });
        s.on("user/collection/collectionTeacherList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.state.where("follows", "userId", req.user().get("id"))) {
                JsonObject t = req.state.byId("teachers", f.get("teacherId"));
                JsonObject row = new JsonObject();
                row.addProperty("teacherId", t.get("userId").getAsInt());
                row.addProperty("name", t.get("name").getAsString());
                row.addProperty("icon", t.get("icon").getAsString());
                out.add(row);
            }
            return listOf(page(out, req, "size"));
        });
        // 专题列表与专题页: 专题里的课程取自课程表
        s.on("content/product/topic", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : req.state.table("topics")) {
                JsonObject row = new JsonObject();
                row.add("productId", t.get("id"));
                for (String k : new String[]{"title", "subTitle", "faceImg", "tags"}) row.add(k, t.get(k));
                out.add(row);
            }
            return listOf(page(out, req, "size"));
        });
        s.on("content/product/topicDetail_v2", req -> {
            JsonObject t = req.state.byId("topics", req.str("productId"));
            if (t == null) throw new StandInServer.Fail(500, "专题不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"title", "detail", "tags"}) d.add(k, t.get(k));
            JsonArray products = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("productIds")) {
                JsonObject p = req.state.byId("products", id.getAsInt());
                JsonObject row = course(p);
                row.add("productId", p.get("id"));
                row.add("discountPrice", p.get("discountPrice"));
                row.add("originalPrice", p.get("originalPrice"));
                products.add(row);
            }
            d.add("productList", products);
            // 专题页 (SpecialSubjectActivity): 价格取专题价, 原价为各课原价之和; 已付款的专题不再显示购买栏
            double ori = 0;
            for (JsonElement id : t.getAsJsonArray("productIds")) ori += req.state.byId("products", id.getAsInt()).get("originalPrice").getAsDouble();
            d.add("productId", t.get("id"));
            for (String k : new String[]{"subTitle", "faceImg"}) d.add(k, t.get(k));
            d.addProperty("originalPrice", ori);
            d.add("discountPrice", t.get("price"));
            d.addProperty("isBugFlg", Routes.bought(req.state, req.userOrNull(), "topicId", t.get("id").getAsInt()) ? 1 : 0);
            return d;
        });
        // 旧版高级搜索: 岗位作为一组可选分类 (课程由 content/productCate/cateCourse 筛选)
        s.on("content/cate/mainTab_v2", req -> {
            JsonObject group = req.state.table("positionGroups").get(0).deepCopy();
            JsonArray cates = new JsonArray();
            for (JsonObject p : req.state.table("positions")) cates.add(p);
            group.add("cateList", cates);
            JsonArray cate = new JsonArray();
            cate.add(group);
            JsonObject d = new JsonObject();
            d.add("cate", cate);
            return d;
        });
        // 旧版行业课程: 按岗位筛选 (0 全部), 排序 (0 默认, 1 最新, 2 最热), 分页
        s.on("content/productCate/industry", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pp : req.state.table("positionProducts")) {
                if (req.num("cateId", 0) != 0 && pp.get("positionId").getAsInt() != req.num("cateId", 0)) continue;
                JsonObject p = req.state.byId("products", pp.get("productId"));
                boolean dup = false;
                for (JsonObject r : rows) dup |= r.get("productId").getAsInt() == p.get("id").getAsInt();
                if (dup) continue;
                JsonObject row = course(p);
                row.add("productId", p.get("id"));
                row.add("discountPrice", p.get("discountPrice"));
                row.add("originalPrice", p.get("originalPrice"));
                rows.add(row);
            }
            if (req.num("sort", 0) == 1) rows.sort((a, b) -> b.get("productId").getAsInt() - a.get("productId").getAsInt());
            if (req.num("sort", 0) == 2) rows.sort((a, b) -> b.get("studyNum").getAsInt() - a.get("studyNum").getAsInt());
            return listOf(page(rows, req, "size"));
        });
        // 免费课程: 现价为 0 的课程
        s.on("content/product/free", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : req.state.table("products")) {
                if (p.get("discountPrice").getAsDouble() != 0) continue;
                JsonObject row = course(p);
                row.add("productId", p.get("id"));
                row.add("authorName", req.state.byId("teachers", p.get("teacherId")).get("name"));
                row.add("originalPrice", p.get("originalPrice"));
                rows.add(row);
            }
            return listOf(page(rows, req, "size"));
        });
        // 企业课程: 本公司的一级分类, 二级分类, 按分类/层级筛选并排序 (0 综合, 1 最新, 2 热门)
        s.on("company/category/listStaffCate_v2", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : req.state.where("companyCategories", "companyId", req.user().get("companyId"))) {
                if (c.get("parentId").getAsInt() != 0) continue;
                JsonObject row = new JsonObject();
                row.add("categoryType", c.get("type"));
                row.addProperty("categoryId", c.get("id").getAsString());
                row.add("categoryName", c.get("name"));
                out.add(row);
            }
            return out;
        });
        s.on("company/category/list_v2", req -> {
            JsonArray out = new JsonArray();
            int companyId = req.user().get("companyId").getAsInt();
            for (JsonObject c : req.state.where("companyCategories", "parentId", req.str("categoryId"))) {
                if (c.get("companyId").getAsInt() != companyId) continue;
                JsonObject row = new JsonObject();
                row.add("categoryParentId", c.get("parentId"));
                row.add("categorySecondId", c.get("id"));
                row.add("categoryName", c.get("name"));
                out.add(row);
            }
            return out;
        });
        s.on("company/product/companyCourse_v5", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String cate = req.str("categoryId"), second = req.str("categorySecondId"), level = "," + req.str("level") + ",";
            boolean anyLevel = level.equals(",,") || level.equals(",0,");
            for (JsonObject cc : req.state.where("companyCourses", "companyId", req.user().get("companyId"))) {
                if (!cate.isEmpty() && !cate.equals(cc.get("categoryId").getAsString())) continue;
                if (!second.isEmpty() && !second.equals("0") && !second.equals(cc.get("categorySecondId").getAsString())) continue;
                if (!anyLevel && !level.contains("," + cc.get("level").getAsString() + ",")) continue;
                JsonObject p = req.state.byId("products", cc.get("productId"));
                JsonObject row = course(p);
                row.add("productId", p.get("id"));
                row.add("createTime", cc.get("createTime"));
                JsonArray names = new JsonArray();
                names.add(req.state.byId("companyCategories", cc.get("categorySecondId")).get("name"));
                row.add("categoryNameList", names);
                rows.add(row);
            }
            int sort = req.num("sort", 0);
            if (sort == 1) rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            if (sort == 2) rows.sort((a, b) -> b.get("studyNum").getAsInt() - a.get("studyNum").getAsInt());
            JsonObject data = listOf(page(rows, req, "size"));
            data.addProperty("total", rows.size());
            return data;
        });
        // 分类浏览: 推荐栏目及其课程, 三级分类树, 按分类/层级筛选并排序的课程
        s.on("content/productCate/getRecommendClassificationList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : req.state.table("recommendTabs")) {
                JsonObject row = new JsonObject();
                row.add("id", t.get("id"));
                row.add("name", t.get("name"));
                out.add(row);
            }
            return listOf(out);
        });
        s.on("content/productCate/getRecommendClassificationProductList", req -> {
            JsonObject tab = req.state.byId("recommendTabs", req.str("id"));
            List<JsonObject> out = new ArrayList<>();
            if (tab != null) for (JsonElement id : tab.getAsJsonArray("productIds")) out.add(courseOfCatalogue(req.state, req.state.byId("products", id.getAsInt())));
            return listOf(out);
        });
        s.on("content/productCate/getNewCategoryList_v2", req -> listOf(categoryTree(req.state, true)));
        s.on("content/productCate/getNewCategoryList", req -> listOf(categoryTree(req.state, false)));
        s.on("content/productCate/newCateCourse", req -> {
            JsonObject q = com.google.gson.JsonParser.parseString(req.str("json")).getAsJsonObject();
            List<Integer> cates = new ArrayList<>();
            for (JsonElement c : q.getAsJsonArray("cateIdList")) for (JsonElement id : c.getAsJsonObject().getAsJsonArray("cateIds")) cates.add(id.getAsInt());
            String level = q.getAsJsonArray("level").get(0).getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cp : req.state.table("categoryProducts")) {
                boolean in = false;
                for (int c : cates) in |= under(req.state, cp.get("categoryId").getAsInt(), c);
                if (!in || !(level.equals("0") || level.equals(cp.get("level").getAsString()))) continue;
                rows.add(courseOfCatalogue(req.state, req.state.byId("products", cp.get("productId"))));
            }
            switch (q.getAsJsonArray("sort").get(0).getAsInt()) {
                case 1: rows.sort((a, b) -> b.get("productId").getAsInt() - a.get("productId").getAsInt()); break;
                case 2: rows.sort((a, b) -> b.get("studyNum").getAsInt() - a.get("studyNum").getAsInt()); break;
                case 3: rows.sort((a, b) -> Double.compare(a.get("discountPrice").getAsDouble(), b.get("discountPrice").getAsDouble())); break;
                default: break;
            }
            return listOf(rows);
        });
        // 岗位课程: 岗位列表; 按岗位/层级筛选, 排序 (1 最新, 2 最热), 分页; 选项缺省或含 "0" 为不限
        s.on("content/productCate/category", req -> listOf(req.state.table("positions")));
        s.on("content/productCate/cateCourse", req -> {
            JsonObject q = com.google.gson.JsonParser.parseString(req.str("json")).getAsJsonObject();
            List<String> cates = new ArrayList<>(), levels = choices(q, "level"), sorts = choices(q, "sort");
            if (q.has("cateIdList")) for (JsonElement c : q.getAsJsonArray("cateIdList")) cates.addAll(choices(c.getAsJsonObject(), "cateIds"));
            JsonObject user = req.userOrNull();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pp : req.state.table("positionProducts")) {
                if (!any(cates, pp.get("positionId")) || !any(levels, pp.get("level"))) continue;
                JsonObject p = req.state.byId("products", pp.get("productId"));
                boolean dup = false;
                for (JsonObject r : rows) dup |= r.get("productId").getAsInt() == p.get("id").getAsInt();
                if (dup) continue;
                JsonObject row = courseOfCatalogue(req.state, p);
                row.addProperty("courseLabel", req.state.byId("positions", pp.get("positionId")).get("cateName").getAsString());
                row.addProperty("buyFlag", Routes.bought(req.state, user, "productId", p.get("id").getAsInt()));
                row.add("vipProductFlag", p.get("vipChooseFlg"));
                rows.add(row);
            }
            if (sorts.contains("1")) rows.sort((a, b) -> b.get("productId").getAsInt() - a.get("productId").getAsInt());
            else if (sorts.contains("2")) rows.sort((a, b) -> b.get("studyNum").getAsInt() - a.get("studyNum").getAsInt());
            int size = q.get("size").getAsInt(), from = q.get("page").getAsInt() * size;
            return listOf(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        });
        // 课程栏目: 一级分类及其二级分类, 课程类型; 按分类/类型筛选, 排序 (1 最热, 0 最新), 分页
        s.on("content/cate/mainTab_v3", req -> {
            JsonObject d = new JsonObject();
            JsonArray cate = new JsonArray();
            for (JsonObject top : req.state.where("categories", "parentId", 0)) {
                JsonObject row = new JsonObject();
                row.add("id", top.get("id"));
                row.add("cateName", top.get("name"));
                row.add("typeName", top.get("name"));
                row.addProperty("icon", "");
                JsonArray children = new JsonArray();
                for (JsonObject c : req.state.where("categories", "parentId", top.get("id"))) {
                    JsonObject child = new JsonObject();
                    child.add("id", c.get("id"));
                    child.add("cateName", c.get("name"));
                    children.add(child);
                }
                row.add("cateList", children);
                cate.add(row);
            }
            d.add("cate", cate);
            JsonArray types = new JsonArray();
            for (JsonObject t : req.state.table("productTypes")) {
                JsonObject row = new JsonObject();
                row.add("name", t.get("name"));
                row.add("type", t.get("id"));
                types.add(row);
            }
            d.add("type", types);
            return d;
        });
        s.on("comp/product/knowledge_v2", req -> {
            int typeId = req.num("typeId", 0), cateId = req.num("cateId", 0), videoType = req.num("videoType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cp : req.state.table("categoryProducts")) {
                int c = cp.get("categoryId").getAsInt();
                if (typeId != 0 && !under(req.state, c, typeId) || cateId != 0 && !under(req.state, c, cateId)) continue;
                JsonObject p = req.state.byId("products", cp.get("productId"));
                if (videoType != 0 && p.get("type").getAsInt() != videoType) continue;
                JsonObject row = course(p);
                JsonObject t = req.state.byId("teachers", p.get("teacherId"));
                row.add("authorName", t.get("name"));
                row.add("company", t.get("company"));
                row.addProperty("userTitle", "");
                row.add("cateName", req.state.byId("categories", c).get("name"));
                row.add("num", p.get("studyNum"));
                rows.add(row);
            }
            if (req.num("sort", 1) == 1) rows.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
            else rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            return listOf(page(rows, req, "pageSize"));
        });
    }

    /** The teacher the request's teacherId names (the teacher's userId, as the lists pass it). */
    static JsonObject teacher(StandInServer.Req req) throws StandInServer.Fail {
        JsonObject t = req.state.find("teachers", "userId", req.str("teacherId"));
        if (t == null) throw new StandInServer.Fail(500, "导师不存在");
        return t;
    }

    static JsonObject follow(State state, JsonObject user, JsonObject t) {
        for (JsonObject f : state.where("follows", "userId", user.get("id"))) {
            if (f.get("teacherId").getAsInt() == t.get("id").getAsInt()) return f;
        }
        return null;
    }

    static JsonObject teacherRow(State state, JsonObject t) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "userId", "name", "icon", "company"}) row.add(k, t.get(k));
        row.addProperty("fans", state.where("follows", "teacherId", t.get("id")).size());
        return row;
    }

    /** Whether category c is cate or lies below it. */
    static boolean under(State state, int c, int cate) {
        for (JsonObject row = state.byId("categories", c); row != null; row = state.byId("categories", row.get("parentId"))) {
            if (row.get("id").getAsInt() == cate) return true;
        }
        return false;
    }

    /** The category tree: first level, their children with course counts, and the level below. */
    static List<JsonObject> categoryTree(State state, boolean v2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject top : state.where("categories", "parentId", 0)) {
            JsonObject row = new JsonObject();
            if (v2) row.addProperty("id", top.get("id").getAsString());
            row.add("cateName", top.get("name"));
            JsonArray children = new JsonArray();
            for (JsonObject second : state.where("categories", "parentId", top.get("id"))) {
                JsonObject child = new JsonObject();
                child.add("id", second.get("id"));
                child.addProperty("cateType", 2);
                child.add("cateName", second.get("name"));
                int count = 0;
                for (JsonObject cp : state.table("categoryProducts")) if (under(state, cp.get("categoryId").getAsInt(), second.get("id").getAsInt())) count++;
                child.addProperty("courseCount", count);
                JsonArray third = new JsonArray();
                for (JsonObject t : state.where("categories", "parentId", second.get("id"))) {
                    JsonObject leaf = new JsonObject();
                    leaf.add("id", t.get("id"));
                    leaf.addProperty("cateType", 3);
                    leaf.add("cateName", t.get("name"));
                    third.add(leaf);
                }
                child.add("children", third);
                if (v2) child.add("zhuanti", new JsonArray());
                else child.addProperty("zhuanti", "");
                children.add(child);
            }
            row.add("children", children);
            if (v2) row.add("zhuanti", new JsonArray());
            else row.addProperty("zhuanti", "");
            out.add(row);
        }
        return out;
    }

    /** A course row of the catalogue lists: author, chapter count and length, price. */
    static JsonObject courseOfCatalogue(State state, JsonObject p) {
        JsonObject row = course(p);
        row.add("productId", p.get("id"));
        JsonObject t = state.byId("teachers", p.get("teacherId"));
        row.add("authorName", t.get("name"));
        row.add("authorCompany", t.get("company"));
        List<JsonObject> chapters = state.where("chapters", "productId", p.get("id"));
        int seconds = 0;
        for (JsonObject c : chapters) seconds += c.get("duration").getAsInt();
        row.addProperty("contentCount", chapters.size());
        row.addProperty("contentDuration", seconds);
        row.add("discountPrice", p.get("discountPrice"));
        return row;
    }

    /** The choices a filter field of a JSON query holds; none (or null) means any. */
    static List<String> choices(JsonObject q, String field) {
        List<String> out = new ArrayList<>();
        if (q.has(field) && q.get(field).isJsonArray()) for (JsonElement e : q.getAsJsonArray(field)) out.add(e.getAsString());
        return out;
    }

    static boolean any(List<String> choices, JsonElement value) {
        return choices.isEmpty() || choices.contains("0") || choices.contains(value.getAsString());
    }

    /** A course row as the lists read it. */
    static JsonObject course(JsonObject p) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "subTitle", "faceImg", "studyNum"}) row.add(k, p.get(k));
        return row;
    }

    static List<JsonObject> match(List<JsonObject> products, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if (p.get("title").getAsString().contains(key) || p.get("subTitle").getAsString().contains(key)) out.add(course(p));
        }
        return out;
    }

    static boolean ofCompany(JsonObject product, int companyId) {
        for (JsonElement c : product.getAsJsonArray("companyIds")) if (c.getAsInt() == companyId) return true;
        return false;
    }

    /** The page (counted from 0) of size rows the request asks for. */
    static List<JsonObject> page(List<JsonObject> rows, StandInServer.Req req, String sizeField) {
        int size = req.num(sizeField, 10), from = req.num("page", 0) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static JsonObject listOf(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) list.add(r);
        data.add("list", list);
        return data;
    }
}
