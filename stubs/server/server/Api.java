// Part of the stand-in for the app's backend (see StubServer): the API routes and the order arithmetic.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static server.StubServer.*;

/** The API routes of {@link StubServer}: each takes the request parameters and the user (null when not logged in). */
class Api {
    private final StubServer sv;

    Api(StubServer sv) {
        this.sv = sv;
    }

    private void on(String path, boolean login, Fn f) {
        sv.routes.put(path, f);
        if (!login) sv.open.add(path);
    }

    void register() {
        // account
        on("/api/sms/send", false, (p, u) -> {
            String phone = phone(p, "mobile"), code = String.valueOf(1000 + sv.rnd.nextInt(9000));
            sv.codes.put(phone, code);
            System.out.println("[SMS] " + phone + " 验证码 " + code);
            return null;
        });
        on("/api/login", false, (p, u) -> {
            String phone = phone(p, "mobile");
            if (!s(p, "code").equals(sv.codes.get(phone))) throw no("验证码错误");
            sv.codes.remove(phone);
            String token = sv.tokenFor(phone);
            return obj("token", token, "user_id", i(sv.user(phone), "user_id"), "mobile", phone);
        });
        on("/api/user/info", true, (p, u) -> {
            JsonObject o = u.deepCopy();
            o.remove("coupons");
            o.remove("collect");
            return o;
        });
        on("/api/version", false, (p, u) -> sv.data.get("version"));
        on("/api/config", false, (p, u) -> sv.data.get("config"));
        on("/api/account/log", true, (p, u) -> sv.page(logs(u, i(p, "type")), p));
        on("/api/exchange/list", true, (p, u) -> sv.page(logs(u, 2), p));
        on("/api/coupon/list", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                l.add(put(c, "coupon", template(i(c, "cid"))));
            }
            return l;
        });

        // areas
        on("/api/area/list", false, (p, u) -> sv.data.get("areas"));
        on("/api/area/search", false, (p, u) -> {
            String kw = s(p, "keyword"), loc = s(p, "location");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : sv.list("areas")) {
                if (!s(a, "address").contains(kw)) continue;
                if (!loc.isEmpty()) {
                    String[] ll = loc.split(",");
                    double m = distance(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]), d(a, "lat"), d(a, "lng"));
                    if (m > 50000) continue;
                    a = put(a.deepCopy(), "distance", Math.round(m));
                }
                l.add(a);
            }
            if (!loc.isEmpty()) l.sort(Comparator.comparingDouble(a -> d(a, "distance")));
            return l;
        });
        on("/api/area/buildings", false, (p, u) -> sv.builds.get(i(sv.area(i(p, "area_id")), "area_id")));

        // home, shops, search
        on("/api/home", false, (p, u) -> {
            int area = i(p, "area_id");
            JsonArray rec = new JsonArray();
            for (JsonObject s : sv.list("shops")) if (i(s, "area_id") == area && i(s, "is_hot") == 1) rec.add(summary(s));
            return obj("banner", inArea("banners", area), "ad", sv.data.get("ad"), "shop_type", sv.data.get("shop_types"),
                    "notice", inArea("notices", area), "recommend_shop", rec);
        });
        on("/api/shop/list", false, (p, u) -> sv.page(shopsFor(p, ""), p));
        on("/api/shop/search", false, (p, u) -> {
            String kw = s(p, "keyword");
            if (!kw.isEmpty()) {
                JsonObject h = hot(i(p, "area_id"));
                h.addProperty(kw, i(h, kw) + 1);
            }
            return sv.page(shopsFor(p, kw), p);
        });
        on("/api/search/hot", false, (p, u) -> {
            JsonObject h = hot(i(p, "area_id"));
            return h.keySet().stream().sorted(Comparator.comparingInt(k -> -i(h, k))).limit(8)
                    .map(k -> obj("search_word", k)).collect(Collectors.toList());
        });
        on("/api/shop/info", false, (p, u) -> {
            JsonObject s = sv.shop(i(p, "shop_id")), o = s.deepCopy();
            int id = i(s, "shop_id");
            for (JsonObject t : sv.list("shop_types")) if (i(t, "type_id") == i(s, "type_id")) o.add("shop_type", t);
            List<JsonObject> g = goodsOf(s);
            g.sort(Comparator.comparingInt(x -> -i(x, "sold_num")));
            put(o, "is_collect", u != null && u.getAsJsonArray("collect").contains(new JsonPrimitive(id)) ? 1 : 0,
                    "is_first", u != null && ordered(u, id) ? 1 : 0, "recommend_goods", sv.gson.toJsonTree(g.subList(0, Math.min(3, g.size()))));
            for (String t : new String[]{"all", "picture", "good", "bad"}) {
                o.addProperty(t, comments(id, t).size());
            }
            return o;
        });
        on("/api/shop/goods", false, (p, u) -> {
            JsonArray g = new JsonArray(), items = new JsonArray();
            for (JsonObject x : goodsOf(sv.shop(i(p, "shop_id")))) {
                g.add(x);
                for (JsonElement sp : x.getAsJsonArray("itme_for_spec")) items.addAll(sp.getAsJsonObject().getAsJsonArray("item"));
            }
            return obj("goods", g, "item", items);
        });
        on("/api/shop/comments", false, (p, u) -> sv.page(newest(comments(i(p, "shop_id"), s(p, "type"))), p));
        on("/api/shop/hours", false, (p, u) -> {
            JsonObject s = sv.shop(i(p, "shop_id"));
            List<JsonObject> l = new ArrayList<>();
            if (i(s, "status") != 1) return l;
            Calendar c = Calendar.getInstance();
            int from = (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + i(s, "sell_time") + 14) / 15 * 15;
            for (JsonElement e : s.getAsJsonArray("opening_time")) {
                int end = minutes(s(e.getAsJsonObject(), "end_time"));
                for (int m = Math.max(from, minutes(s(e.getAsJsonObject(), "start_time"))); m <= end; m += 15) {
                    String h = String.format(Locale.US, "%02d", m / 60);
                    JsonObject last = l.isEmpty() ? null : l.get(l.size() - 1);
                    if (last == null || !s(last, "hour").equals(h)) l.add(last = obj("hour", h, "minute", new JsonArray()));
                    last.getAsJsonArray("minute").add(String.format(Locale.US, "%02d", m % 60));
                }
            }
            return l;
        });
        on("/api/shop/collect", true, (p, u) -> {
            JsonPrimitive id = new JsonPrimitive(i(sv.shop(i(p, "shop_id")), "shop_id"));
            u.getAsJsonArray("collect").remove(id);
            if (i(p, "collect") == 1) u.getAsJsonArray("collect").add(id);
            return null;
        });
        on("/api/collect/list", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("collect")) l.add(summary(sv.shops.get(e.getAsInt())));
            return l;
        });

        // addresses
        on("/api/address/list", true, (p, u) -> sv.mine("addresses", u));
        on("/api/address/edit", true, (p, u) -> {
            if (s(p, "consignee").isEmpty()) throw no("请输入联系人姓名");
            String phone = phone(p, "mobile");
            JsonObject f = sv.floors.get(i(p, "delivery_id"));
            if (f == null) throw no("请选择楼层");
            if (s(p, "address").isEmpty()) throw no("请输入详细地址");
            JsonObject a;
            if (i(p, "address_id") == 0) {
                a = obj("address_id", ++sv.seq, "user", s(u, "mobile"), "is_default", sv.mine("addresses", u).isEmpty() ? 1 : 0);
                sv.data.getAsJsonArray("addresses").add(a);
            } else {
                a = sv.own("addresses", "address_id", p, u);
            }
            JsonObject area = sv.area(i(f, "area_id"));
            return put(a, "consignee", s(p, "consignee"), "mobile", phone, "delivery_id", i(p, "delivery_id"),
                    "building", s(f, "building"), "floor", s(f, "floor"), "address", s(p, "address"),
                    "address_prefix", s(area, "address") + s(f, "building") + s(f, "floor") + s(p, "address"),
                    "area", obj("area_id", i(area, "area_id"), "address", s(area, "address"), "process_date", i(area, "process_date")));
        });
        on("/api/address/default", true, (p, u) -> {
            JsonObject a = sv.own("addresses", "address_id", p, u);
            for (JsonObject x : sv.mine("addresses", u)) x.addProperty("is_default", x == a ? 1 : 0);
            return null;
        });
        on("/api/address/delete", true, (p, u) -> {
            JsonObject a = sv.own("addresses", "address_id", p, u);
            sv.data.getAsJsonArray("addresses").remove(a);
            List<JsonObject> rest = sv.mine("addresses", u);
            if (i(a, "is_default") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
            return null;
        });

        // orders
        on("/api/order/confirm", true, (p, u) -> {
            JsonObject s = sv.shop(i(p, "shop_id"));
            deliverable(s, sv.own("addresses", "address_id", p, u));
            JsonObject priced = price(s, p.getAsJsonArray("goods_row"));
            return obj("shop", obj("shop_id", i(s, "shop_id"), "custom_delivery", d(s, "custom_delivery")),
                    "goods_price", d(priced, "goods_price"), "packing_price", d(priced, "packing"));
        });
        on("/api/order/submit", true, this::submit);
        on("/api/order/sign", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            if (i(o, "pay_status") == 1) throw no("订单已支付");
            if (i(o, "order_status") == 3) throw no("订单已取消");
            String sn = s(o, "order_sn"), amount = String.format(Locale.US, "%.2f", d(o, "order_amount"));
            if (s(p, "pay_type").equals("alipay")) {
                String q = "app_id=stub&out_trade_no=" + sn + "&total_amount=" + amount + "&subject="
                        + URLEncoder.encode(s(o.getAsJsonObject("shop"), "shop_name"), "UTF-8");
                return obj("sign", q + "&sign=" + hash("SHA-256", q));
            }
            if (s(p, "pay_type").equals("wechat")) {
                JsonObject w = obj("appid", "wx_stub_app", "partnerid", "1900000001", "prepayid", "wx" + sn,
                        "noncestr", Long.toHexString(sv.rnd.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return put(w, "sign", hash("MD5", w + amount).toUpperCase(Locale.US));
            }
            throw no("不支持的支付方式");
        });
        on("/api/order/list", true, (p, u) -> {
            List<JsonObject> l = sv.mine("orders", u);
            if (!s(p, "status").isEmpty()) l.removeIf(o -> i(o, "order_status") != i(p, "status"));
            return sv.page(newest(l), p);
        });
        on("/api/order/details", true, (p, u) -> sv.own("orders", "order_id", p, u));
        on("/api/order/cancel", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            if (i(o, "order_status") != 0) throw no("商家已接单，无法取消订单");
            o.addProperty("order_status", 3);
            u.addProperty("points", i(u, "points") + i(o, "integral"));
            u.addProperty("moeny", round2(d(u, "moeny") + d(o, "user_money")));
            sv.log(u, 1, d(o, "user_money"), "取消订单退回余额");
            sv.log(u, 2, i(o, "integral"), "取消订单退回积分");
            for (JsonElement e : u.getAsJsonArray("coupons")) {
                if (i(e.getAsJsonObject(), "id") == i(o, "coupon_list_id")) e.getAsJsonObject().addProperty("status", 0);
            }
            for (JsonElement e : o.getAsJsonArray("order_goods")) {
                JsonObject g = sv.goods.get(i(e.getAsJsonObject(), "goods_id"));
                if (i(g, "stock_num") >= 0) g.addProperty("stock_num", i(g, "stock_num") + i(e.getAsJsonObject(), "goods_num"));
            }
            return null;
        });
        on("/api/order/receive", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            if (i(o, "pay_status") != 1 || i(o, "order_status") != 2) throw no("订单当前状态不能确认收货");
            o.addProperty("order_status", 4);
            if (i(o, "delivery_type") == 0) o.addProperty("shipping_status", 2);
            if (s(o, "confirm_time").isEmpty()) o.addProperty("confirm_time", now());
            return null;
        });
        on("/api/order/recommend", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            Set<Integer> had = new HashSet<>();
            for (JsonElement e : o.getAsJsonArray("order_goods")) had.add(i(e.getAsJsonObject(), "goods_id"));
            return sv.goods.values().stream()
                    .filter(g -> !had.contains(i(g, "goods_id")) && i(g, "stock_num") != 0
                            && i(sv.shops.get(i(g, "shop_id")), "area_id") == i(o, "area_id"))
                    .sorted(Comparator.comparingInt((JsonObject g) -> -i(g, "sold_num")).thenComparingInt(g -> i(g, "goods_id")))
                    .limit(6).map(g -> obj("goods_id", i(g, "goods_id"), "shop_id", i(g, "shop_id"), "title", s(g, "title"),
                            "price", d(g, "price"), "details_figure", s(g, "details_figure"))).collect(Collectors.toList());
        });
        on("/api/order/share", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            boolean show = i(o, "pay_status") == 1 && d(o, "order_amount") + d(o, "user_money") >= d(sv.data, "share_threshold");
            return obj("is_alert", show, "alert_url", show ? sv.base + "/share?order_sn=" + s(o, "order_sn") : "");
        });
        on("/api/order/evaluate", true, (p, u) -> {
            JsonObject o = sv.own("orders", "order_id", p, u);
            if (i(o, "order_status") != 4) throw no("订单完成后才能评价");
            if (i(o, "is_comment") == 1) throw no("该订单已评价");
            JsonArray names = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("order_goods")) names.add(obj("goods_name", s(e.getAsJsonObject(), "goods_name")));
            if (p.has("goods")) {
                for (JsonElement e : p.getAsJsonArray("goods")) {
                    JsonObject r = e.getAsJsonObject(), g = sv.goods.get(i(r, "goods_id"));
                    if (g == null) continue;
                    put(g, "praise", i(g, "praise") + (i(r, "praise") > 0 ? 1 : 0), "stamp", i(g, "stamp") + (i(r, "stamp") > 0 ? 1 : 0));
                    favorable(g);
                }
            }
            sv.data.getAsJsonArray("comments").add(obj("id", ++sv.seq, "shop_id", i(o, "shop_id"), "order_id", i(o, "order_id"),
                    "username", s(u, "nickname"), "head_pic", s(u, "head_pic"), "service_rank", i(p, "service_rank"),
                    "deliver_rank", i(p, "deliver_rank"), "content", s(p, "content"), "img", s(p, "img"), "created_at", now(),
                    "order_goods", names, "comment_reply", new JsonArray()));
            o.addProperty("is_comment", 1);
            return null;
        });

        // complaints, hiring, uploads
        on("/api/complaint/orders", true, (p, u) -> {
            List<JsonObject> l = sv.mine("orders", u);
            l.removeIf(o -> i(o, "pay_status") != 1);
            return newest(l);
        });
        on("/api/complaint/add", true, (p, u) -> {
            int type = i(p, "type");
            if (type < 0 || type > 2) throw no("请选择投诉类型");
            JsonObject o = type == 2 ? new JsonObject() : sv.own("orders", "order_id", p, u);
            if (s(p, "name").isEmpty()) throw no("请输入您的姓名");
            JsonObject c = obj("id", ++sv.seq, "user", s(u, "mobile"), "order_id", i(o, "order_id"), "order_sn", s(o, "order_sn"),
                    "shop_name", o.has("shop") ? s(o.getAsJsonObject("shop"), "shop_name") : "", "type", type,
                    "reason", s(p, "reason"), "name", s(p, "name"), "phone", phone(p, "phone"), "imgs", s(p, "imgs"),
                    "status", 0, "created_at", now());
            sv.data.getAsJsonArray("complaints").add(c);
            return c;
        });
        on("/api/complaint/list", true, (p, u) -> newest(sv.mine("complaints", u)));
        on("/api/hiring", true, (p, u) -> {
            int type = i(p, "type");
            if (type != 0 && type != 2) throw no("申请类型有误");
            if (s(p, "name").isEmpty()) throw no("请输入姓名");
            String phone = phone(p, "phone");
            sv.area(i(p, "area_id"));
            if (type == 2 && (s(p, "shop_name").isEmpty() || s(p, "shop_address").isEmpty())) throw no("请填写店铺名称和地址");
            for (JsonObject h : sv.list("hirings")) {
                if (s(h, "phone").equals(phone) && i(h, "type") == type) throw no("您已提交过申请，请耐心等待");
            }
            JsonObject h = obj("id", ++sv.seq, "user", s(u, "mobile"), "name", s(p, "name"), "phone", phone, "area_id", i(p, "area_id"),
                    "type", type, "shop_name", s(p, "shop_name"), "shop_address", s(p, "shop_address"), "sex", i(p, "sex"), "created_at", now());
            sv.data.getAsJsonArray("hirings").add(h);
            return h;
        });
        on("/api/upload", true, (p, u) -> {
            if (!p.has("files") || p.getAsJsonArray("files").size() == 0) throw no("请选择图片");
            return p.get("files");
        });
    }

    /**
     * Creates an order. The amounts are recomputed the way the cart and ConfirmOrderActivity do:
     * goods (with spec items) minus the first-order and best full reduction, minus the coupon (only
     * while something is left), plus delivery and packing, minus points, minus balance, each stage
     * clamped at zero; the client's pay_money must agree.
     */
    private Object submit(JsonObject p, JsonObject u) {
        JsonObject s = sv.shop(i(p, "shop_id"));
        int shopId = i(s, "shop_id"), type = i(p, "delivery_type");
        if (i(s, "status") != 1) throw no("商家休息中，暂不接单");
        if (type == 1 && i(s, "picked_up") != 1) throw no("该店铺不支持到店自取");
        JsonObject addr = type == 0 ? deliverable(s, sv.own("addresses", "address_id", p, u)) : new JsonObject();
        JsonObject priced = price(s, p.getAsJsonArray("goods_row"));
        double goodsPrice = d(priced, "goods_price");
        if (goodsPrice < d(s, "take_off")) throw no("未达到起送价" + d(s, "take_off") + "元");

        JsonArray used = new JsonArray();
        double reduce = 0;
        JsonObject best = null;
        for (JsonElement e : s.getAsJsonArray("prom")) {
            JsonObject pr = e.getAsJsonObject();
            int t = i(pr, "type");
            if (t == 0 && goodsPrice >= d(pr, "condition") && i(pr, "status") == 1
                    && (best == null || d(pr, "money") > d(best, "money"))) best = pr;
            if (t == 2 && !ordered(u, shopId)) {
                reduce = d(pr, "money");
                used.add(pr);
            }
            if (t == 1 && goodsPrice > d(pr, "condition")) used.add(pr);
        }
        if (best != null) {
            reduce += d(best, "money");
            used.add(best);
        }
        double pay = Math.max(0, goodsPrice - reduce), coupon = 0;
        JsonObject mine = null;
        if (!s(p, "coupon_list_id").isEmpty() && pay != 0) {
            for (JsonElement e : u.getAsJsonArray("coupons")) {
                if (i(e.getAsJsonObject(), "id") == i(p, "coupon_list_id")) mine = e.getAsJsonObject();
            }
            JsonObject t = mine == null ? null : template(i(mine, "cid"));
            if (t == null || i(mine, "status") != 0 || i(t, "status") != 0 || goodsPrice < d(t, "condition")) throw no("优惠券不可用");
            coupon = d(t, "money");
            pay = Math.max(0, pay - coupon);
        }
        double ship = type == 1 ? 0 : d(s, "custom_delivery"), pack = d(priced, "packing");
        pay += ship + pack;
        double total = pay;
        int points = i(p, "integral");
        if (points < 0 || points > i(u, "points")) throw no("积分不足");
        pay = Math.max(0, pay - points * (1.0 / i(u, "point_rate")));
        double balance = d(p, "user_money");
        if (balance < 0 || balance > d(u, "moeny") + 1e-9) throw no("余额不足");
        pay = round2(Math.max(0, pay - balance));
        if (Math.abs(pay - d(p, "pay_money")) > 0.011) throw no("订单金额有误，请重新下单");

        for (JsonElement e : priced.getAsJsonArray("order_goods")) {
            JsonObject g = sv.goods.get(i(e.getAsJsonObject(), "goods_id"));
            if (i(g, "stock_num") >= 0) g.addProperty("stock_num", i(g, "stock_num") - i(e.getAsJsonObject(), "goods_num"));
        }
        if (mine != null) mine.addProperty("status", 1);
        u.addProperty("points", i(u, "points") - points);
        u.addProperty("moeny", round2(d(u, "moeny") - balance));
        sv.log(u, 1, -balance, "订单消费");
        sv.log(u, 2, -points, "订单积分抵扣");
        String estimated = s(p, "estimated_delivery");
        if (type == 0 && estimated.isEmpty()) {
            estimated = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis()
                    + 60000L * (i(s, "sell_time") + i(addr.getAsJsonObject("area"), "process_date"))));
        }
        int id = ++sv.seq;
        JsonObject brief = obj("shop_id", shopId, "shop_name", s(s, "shop_name"), "logo", s(s, "logo"), "mobile", s(s, "mobile"), "addr", s(s, "addr"));
        JsonObject o = obj("order_id", id, "order_sn", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id,
                "user", s(u, "mobile"), "area_id", i(s, "area_id"), "shop_id", shopId, "shop", brief, "order_shop", brief,
                "order_goods", priced.get("order_goods"), "goods_price", round2(goodsPrice), "shipping_price", ship, "packing_price", round2(pack),
                "prom_amount", reduce, "prom", used, "coupon_price", coupon, "coupon_list_id", i(p, "coupon_list_id"), "cid", i(p, "cid"),
                "integral", points, "integral_money", round2(points * (1.0 / i(u, "point_rate"))), "user_money", balance,
                "total_amount", round2(total), "order_amount", pay, "pay_code", s(p, "pay_code"), "pay_status", 0, "pay_time", "",
                "order_status", 0, "shipping_status", 0, "delivery_type", type, "distribution_status", obj("key", i(s, "distribution")),
                "consignee", s(addr, "consignee"), "mobile", s(addr, "mobile"), "address", s(addr, "address_prefix"),
                "picked_up_name", s(p, "picked_up_name"), "picked_up_mobile", s(p, "picked_up_mobile"), "picked_up_time", s(p, "picked_up_time"),
                "estimated_delivery", estimated, "user_note", s(p, "user_note"), "created_at", now(), "rush_time", "", "confirm_time", "",
                "is_comment", 0);
        sv.data.getAsJsonArray("orders").add(o);
        if (pay == 0) sv.paid(o);
        return obj("order_id", id, "order_sn", s(o, "order_sn"), "pay_status", i(o, "pay_status"), "order_amount", pay);
    }

    /**
     * Prices goods rows of one shop: {goods_price, packing, order_goods}. A spec key lists item ids
     * joined by "_"; each unit costs the goods price plus its items; required groups need a pick.
     */
    private JsonObject price(JsonObject s, JsonArray rows) {
        if (rows == null || rows.size() == 0) throw no("请选择商品");
        double total = 0, pack = 0;
        Map<Integer, Integer> count = new HashMap<>();
        JsonArray lines = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject(), g = sv.goods.get(i(r, "goods_id"));
            int n = i(r, "goods_num");
            if (g == null || i(g, "shop_id") != i(s, "shop_id")) throw no("商品已下架");
            if (n <= 0) throw no("商品数量有误");
            Set<String> picked = new HashSet<>();
            for (String k : s(r, "spec_key").split("_")) if (!k.isEmpty()) picked.add(String.valueOf(Integer.parseInt(k)));
            double unit = d(g, "price");
            List<String> names = new ArrayList<>();
            for (JsonElement sp : g.getAsJsonArray("itme_for_spec")) {
                int c = 0;
                for (JsonElement it : sp.getAsJsonObject().getAsJsonArray("item")) {
                    if (picked.remove(s(it.getAsJsonObject(), "item_id"))) {
                        c++;
                        unit += d(it.getAsJsonObject(), "price");
                        names.add(s(it.getAsJsonObject(), "item"));
                    }
                }
                if (c == 0 && i(sp.getAsJsonObject(), "select_type") == 0) throw no("请选择" + s(sp.getAsJsonObject(), "name"));
            }
            if (!picked.isEmpty()) throw no("商品规格有误");
            total += n * unit;
            pack += n * d(g, "packing_expense");
            count.merge(i(g, "goods_id"), n, Integer::sum);
            lines.add(obj("goods_id", i(g, "goods_id"), "shop_id", i(s, "shop_id"), "goods_num", n, "spec_key", s(r, "spec_key"),
                    "spec_key_name", String.join(" ", names), "goods_name", s(g, "title"), "goods_price", unit,
                    "details_figure", s(g, "details_figure")));
        }
        for (Map.Entry<Integer, Integer> c : count.entrySet()) {
            JsonObject g = sv.goods.get(c.getKey());
            if (i(g, "stock_num") >= 0 && c.getValue() > i(g, "stock_num")) throw no(s(g, "title") + "库存不足");
        }
        return obj("goods_price", total, "packing", i(s, "packing_charges_type") == 0 ? d(s, "custom") : pack, "order_goods", lines);
    }

    private JsonObject deliverable(JsonObject shop, JsonObject address) {
        if (i(address.getAsJsonObject("area"), "area_id") != i(shop, "area_id")) throw no("收货地址不在店铺配送范围内");
        return address;
    }

    /** Whether the user has a live (not cancelled) order at this shop, which ends the first-order reduction. */
    private boolean ordered(JsonObject u, int shopId) {
        for (JsonObject o : sv.mine("orders", u)) {
            if (i(o, "shop_id") == shopId && i(o, "order_status") != 3 && i(o, "order_status") != 5) return true;
        }
        return false;
    }

    /** Shops of the area (and type), matching the keyword by shop or goods name, sorted by the requested key. */
    private List<JsonObject> shopsFor(JsonObject p, String kw) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : sv.list("shops")) {
            if (i(s, "area_id") == i(p, "area_id") && (i(p, "type_id") == 0 || i(s, "type_id") == i(p, "type_id"))
                    && (s(s, "shop_name").contains(kw) || goodsOf(s).stream().anyMatch(g -> s(g, "title").contains(kw)))) {
                l.add(s);
            }
        }
        Comparator<JsonObject> c;
        String key = Stream.of("avg_minute", "sales", "store_ratings").filter(k -> !s(p, k).isEmpty()).findFirst().orElse(null);
        if (i(p, "is_new") == 1) {
            c = Comparator.comparingInt(s -> -i(s, "is_new"));
        } else if (key != null) {
            c = Comparator.comparingDouble(s -> d(s, key));
            if (!s(p, key).equals("asc")) c = c.reversed();
        } else {
            c = Comparator.comparingInt((JsonObject s) -> -i(s, "status")).thenComparingInt(s -> -i(s, "is_hot"))
                    .thenComparingDouble(s -> -d(s, "store_ratings"));
        }
        l.sort(c);
        return l.stream().map(this::summary).collect(Collectors.toList());
    }

    /** A shop as list rows show it. */
    private JsonObject summary(JsonObject shop) {
        JsonObject o = shop.deepCopy();
        for (String k : new String[]{"cate", "opening_time", "custom", "identification_photo"}) o.remove(k);
        return o;
    }

    private List<JsonObject> comments(int shopId, String type) {
        List<JsonObject> l = sv.list("comments");
        l.removeIf(c -> i(c, "shop_id") != shopId
                || type.equals("picture") && s(c, "img").isEmpty()
                || type.equals("good") && d(c, "service_rank") < 4
                || type.equals("bad") && d(c, "service_rank") > 2);
        return l;
    }

    private List<JsonObject> logs(JsonObject u, int type) {
        List<JsonObject> l = sv.mine("logs", u);
        l.removeIf(x -> i(x, "type") != type);
        return newest(l);
    }

    private JsonArray inArea(String key, int area) {
        JsonArray a = new JsonArray();
        for (JsonObject o : sv.list(key)) if (i(o, "area_id") == 0 || i(o, "area_id") == area) a.add(o);
        return a;
    }

    private JsonObject hot(int area) {
        JsonObject all = sv.data.getAsJsonObject("hot_words");
        if (!all.has("" + area)) all.add("" + area, new JsonObject());
        return all.getAsJsonObject("" + area);
    }

    private JsonObject template(int cid) {
        for (JsonObject c : sv.list("coupons")) if (i(c, "cid") == cid) return c;
        return null;
    }

    private static String phone(JsonObject p, String key) {
        if (!s(p, key).matches("1\\d{10}")) throw no("请输入正确的手机号");
        return s(p, key);
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String hash(String alg, String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(alg).digest((text + "&key=stub-secret").getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
