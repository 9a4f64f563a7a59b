/*
 * Keeps products, orders and withdrawals in one Wallet object shared by every route, and reads and
 * changes user balances in the Store. Routes check the caller with req.me() first. Each change to
 * gold or diamonds is recorded through store.moved, which the balance_history route then pages
 * newest first. Only Wallet.pay marks an order paid, and until it is called, ali_pay_query answers
 * 70012 and recharge_schedule keeps offering the first-recharge packages.
 */
package com.belvolio.backend;

import static com.belvolio.backend.Backend.map;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Wallet: recharge products, orders (kept unpaid: no payment provider answers here; only
 * Wallet.pay, the provider's notice, pays one), the first-recharge offer, the history of balance
 * moves and gifts, diamond exchange and withdrawals. Balances move only through paid orders,
 * exchanges, gifts and withdrawals, and each move is recorded (Store.moved).
 */
public class WalletApi {
    /** 10 diamonds buy 10 gold; a diamond withdraws 0.05 yuan. */
    static final BigDecimal YUAN_PER_DIAMOND = new BigDecimal("0.05");

    public static class Wallet {
        /** RechargeProductsBean: gold products of type 9, price (currency) in fen. */
        public final List<Map<String, Object>> products = new ArrayList<>(Arrays.asList(
                product(1, 60, 600), product(2, 300, 3000), product(3, 980, 9800), product(4, 2980, 29800)));
        public final Map<Long, Order> orders = new LinkedHashMap<>();
        /** WithdrawalListBean: id, money, diamond, applyTime, handler (0 pending, 3 cancelled), of userId */
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
        private long nextOrder = 1;

        /** The provider's notice that an order is paid: the user gets the product's gold. */
        public synchronized void pay(Store store, long orderId) {
            Order order = orders.get(orderId);
            if (order == null || order.paid) return;
            order.paid = true;
            Store.User user = store.users.get(order.userId);
            int gold = (Integer) order.product.get("balanceCount");
            user.gold += gold;
            store.moved(user, 2, gold, 1);
        }

        boolean hasPaid(long userId) {
            return orders.values().stream().anyMatch(o -> o.userId == userId && o.paid);
        }
    }

    public static class Order {
        public final long id;
        public final long userId;
        public final Map<String, Object> product;
        public final String channel;
        public boolean paid;

        Order(long id, long userId, Map<String, Object> product, String channel) {
            this.id = id;
            this.userId = userId;
            this.product = product;
            this.channel = channel;
        }
    }

    static void register(Backend b) {
        Store store = b.store;
        Wallet wallet = b.state(Wallet.class);
        b.on("recharge_products_list", req -> {
            req.me();
            return products(wallet, req.get("productType", ""));
        });
        b.on("recharge_products_all_list", req -> {
            req.me();
            Map<String, Object> all = new LinkedHashMap<>();
            for (String type : req.get("productTypes", "").split(",")) all.put(type.trim(), products(wallet, type.trim()));
            return all;
        });
        // channel 4 Alipay (the order string for PayTask), 5 WeChat Pay (the signed PayReq fields)
        b.on("recharge_order", req -> {
            Store.User me = req.me();
            Map<String, Object> product = wallet.products.stream()
                    .filter(p -> p.get("platformId").equals(req.get("productId"))).findFirst().orElse(null);
            if (product == null) throw new ApiError(500);
            String channel = req.get("channelType", "");
            Order order = new Order(wallet.nextOrder++, me.id, product, channel);
            wallet.orders.put(order.id, order);
            String now = String.valueOf(System.currentTimeMillis());
            String money = new BigDecimal((Integer) product.get("currency")).movePointLeft(2).toPlainString();
            Map<String, Object> answer = map("createTime", now, "orderState", "0", "balanceCount",
                    String.valueOf(product.get("balanceCount")), "localOrderId", order.id, "money", money,
                    "platformProductId", product.get("platformId"), "updateTime", now, "userId", me.id, "aliOrderParam", "");
            if (channel.equals("4")) {
                // The sign here is a bare SHA-256 hex digest of the sorted, unencoded fields, with
                // no sign_type. Alipay's app order string differs: it is signed with the
                // merchant's RSA key and its values are URL-encoded.
                answer.put("aliOrderParam", signed(new TreeMap<>(map("app_id", "belvolio", "method", "alipay.trade.app.pay",
                        "charset", "utf-8", "timestamp", now, "version", "1.0", "biz_content",
                        "{\"out_trade_no\":\"" + order.id + "\",\"total_amount\":\"" + money + "\"}")), "sign"));
            } else if (channel.equals("5")) {
                // The prepayId is made up from the local order id, and the sign is a keyless
                // SHA-256 digest. WeChat Pay differs: it hands out the prepay id from its own
                // unified order and signs with the merchant's API key.
                answer.put("weChatOrder", signed(new TreeMap<>(map("appId", "belvolio", "partnerId", "belvolio",
                        "prepayId", "wx" + order.id, "packageName", "Sign=WXPay", "nonceStr",
                        UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))),
                        null));
            }
            return answer;
        });
        // the gold balance once the order is paid; 70012 while it is not (the app reloads the balance)
        b.on("ali_pay_query", req -> {
            Store.User me = req.me();
            Order order = wallet.orders.get(req.getLong("orderId", 0));
            if (order == null || order.userId != me.id) throw new ApiError(500);
            if (!order.paid) throw new ApiError(70012);
            return map("current", map("type", 2, "balance", me.gold));
        });
        // the first-recharge packages (FirstRechargeBean) until the user's first paid order
        b.on("recharge_schedule", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            if (wallet.hasPaid(me.id)) return list;
            list.add(map("productId", "gold_60", "total", "6", "awardBeans", Arrays.asList(award(store, 1, 5), award(store, 2, 1))));
            list.add(map("productId", "gold_300", "total", "30", "awardBeans", Arrays.asList(award(store, 2, 3), award(store, 3, 1))));
            return list;
        });
        // RechargeDetailBean: detailsType 1 all moves, another type the moves of that consumeType
        b.on("balance_history", req -> {
            Store.User me = req.me();
            int type = req.getInt("detailsType", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> move : store.moves) {
                if (move.get("userId").equals(me.id) && (type == 1 || move.get("consumeType").equals(type))) list.add(move);
            }
            Collections.reverse(list);
            return page(req, list, "page", "pageSize");
        });
        b.on("send_gift_history", req -> gifts(b, req, true));
        b.on("receive_gift_history", req -> gifts(b, req, false));
        // diamonds into gold, in tens
        b.on("exchange_count", req -> {
            req.me();
            return map("goldCount", tens(req), "riches", 0);
        });
        b.on("balance_exchange", req -> {
            Store.User me = req.me();
            int count = tens(req);
            if (count <= 0) throw new ApiError(500);
            if (me.diamond < count) throw new ApiError(70001);
            me.diamond -= count;
            me.gold += count;
            store.moved(me, 1, -count, 4);
            store.moved(me, 2, count, 4);
            return Arrays.asList(map("current", map("type", 1, "balance", me.diamond), "update", map("type", 1, "balance", -count)),
                    map("current", map("type", 2, "balance", me.gold), "update", map("type", 2, "balance", count)));
        });
        // the withdrawal account (WithdrawalDataBean; cash_out_user_bing_info answers it); 70045 incomplete or
        // an ID card another user has bound
        b.on("add_cash_out_user_info", req -> {
            Store.User me = req.me();
            String card = req.get("cardNo", "");
            for (String field : new String[]{"userName", "cardNo", "bankCardNo", "aliNo"}) {
                if (req.get(field, "").isEmpty()) throw new ApiError(70045);
            }
            for (Store.User user : store.users.values()) {
                if (user != me && user.cashOut != null && card.equalsIgnoreCase((String) user.cashOut.get("cardNo"))) {
                    throw new ApiError(70045);
                }
            }
            me.cashOut = map("aliNo", req.get("aliNo"), "bankCardNo", req.get("bankCardNo"), "cardNo", card,
                    "bankName", "", "bankAddress", "", "userId", me.id, "userName", req.get("userName"));
            return null;
        });
        // the diamonds leave at once and come back if the request is cancelled while pending
        b.on("apply_cash_out", req -> {
            Store.User me = req.me();
            long diamond = req.getLong("diamond", 0);
            if (me.cashOut == null) throw new ApiError(70045);
            if (diamond <= 0 || me.diamond < diamond) throw new ApiError(70001);
            me.diamond -= diamond;
            store.moved(me, 1, -diamond, 5);
            wallet.withdrawals.add(map("id", (long) wallet.withdrawals.size() + 1, "userId", me.id, "money",
                    YUAN_PER_DIAMOND.multiply(BigDecimal.valueOf(diamond)).stripTrailingZeros().toPlainString(),
                    "diamond", diamond, "applyTime", System.currentTimeMillis(), "handler", 0));
            return map("type", 1, "balance", me.diamond);
        });
        b.on("cancel_cash_out", req -> {
            Store.User me = req.me();
            Map<String, Object> apply = wallet.withdrawals.stream().filter(w -> w.get("userId").equals(me.id)
                    && w.get("id").equals(req.getLong("applyId", 0)) && w.get("handler").equals(0)).findFirst().orElse(null);
            if (apply == null) throw new ApiError(500);
            apply.put("handler", 3);
            long diamond = (Long) apply.get("diamond");
            me.diamond += diamond;
            store.moved(me, 1, diamond, 5);
            return map("type", 1, "balance", me.diamond);
        });
        b.on("list_cash_out_history", req -> {
            Store.User me = req.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> apply : wallet.withdrawals) if (apply.get("userId").equals(me.id)) list.add(apply);
            Collections.reverse(list);
            return req.page(list, "pageNo", "pageSize", 20);
        });
    }

    private static Map<String, Object> product(int id, int gold, int fen) {
        return map("id", id, "balanceCount", gold, "balanceType", 2, "money", fen / 100, "platformId", "gold_" + gold,
                "productOrder", id, "productType", 9, "currency", fen, "settlement", "CNY");
    }

    private static List<Map<String, Object>> products(Wallet wallet, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : wallet.products) if (String.valueOf(product.get("productType")).equals(type)) list.add(product);
        return list;
    }

    /** FirstRechargeBean.AwardBeansBean: a gift of the catalogue (special = its id). */
    private static Map<String, Object> award(Store store, long giftId, int number) {
        Map<String, Object> gift = store.item("gift", giftId);
        return map("name", ((Map<?, ?>) gift.get("name")).get("100"), "image", gift.get("image"),
                "price", (Integer) gift.get("price") * number, "number", number, "special", giftId);
    }

    private static int tens(Req req) {
        int count = req.getInt("count", 0);
        if (count % 10 != 0) throw new ApiError(500);
        return count;
    }

    /** The fields with a digest of them under signName (or "sign"), as a query string or a map. */
    private static Object signed(TreeMap<String, Object> fields, String signName) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        String sign;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            sign = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (signName == null) {
            fields.put("sign", sign);
            return fields;
        }
        return text + "&" + signName + "=" + sign;
    }

    /** A page of the caller's sent or received gifts (SendGiftsBean), newest first. */
    private static Map<String, Object> gifts(Backend b, Req req, boolean sent) {
        Store.User me = req.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> gift : b.store.gifts) {
            if (!gift.get(sent ? "from" : "to").equals(me.id)) continue;
            Store.User other = b.store.users.get((Long) gift.get(sent ? "to" : "from"));
            Map<String, Object> goods = b.store.item("gift", ((Number) gift.get("goodsId")).longValue());
            String time = String.valueOf(gift.get("time"));
            list.add(0, map("id", list.size() + 1, "userId", other.id, "nickName", other.nickName, "headPic", other.headPic,
                    "sex", other.sex, "birthday", String.valueOf(other.birthday), "goodsId", goods.get("id"),
                    "goodsNum", gift.get("goodsNum"), "goodsPic", goods.get("image"), "name", goods.get("name"),
                    "price", goods.get("price"), "sendDate", time, "receiveDate", time));
        }
        Map<String, Object> page = page(req, list, "no", "size");
        page.put("ext", map());
        return page;
    }

    /** One page of a list with the counts the app's list beans read (page, pageSize, total, pageCount, index, length). */
    private static Map<String, Object> page(Req req, List<Map<String, Object>> all, String pageName, String sizeName) {
        int size = req.getInt(sizeName, 20);
        int page = Math.max(req.getInt(pageName, 1), 1);
        return map("page", page, "pageSize", size, "total", all.size(), "pageCount", (all.size() + size - 1) / size,
                "list", req.page(all, pageName, sizeName, 20), "index", (page - 1) * size, "length", size);
    }
}
