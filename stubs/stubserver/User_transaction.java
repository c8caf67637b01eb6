/*
 * Stand-in for the backend's order and billing of the unit user_transaction: the order page of a
 * product (construct) from data/user_transaction.json, and pay, which stands in for billing and
 * answers unpaid unless a test's own call sets paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class User_transaction {
    /** Set only by a test's own call; billing answers unpaid otherwise. */
    public static boolean paid;

    /** The no bought for request.no: a course that comes with an identity is bought as that identity. */
    private static String noOf(JSONObject data, JSONObject request) {
        JSONObject product = data.getJSONObject("products").getJSONObject(request.getString("no"));
        return product != null && product.containsKey("associated_no") ? product.getString("associated_no") : request.getString("no");
    }

    /** The priced product of that no, null where there is none (free courses are not sold). */
    private static JSONObject product(JSONObject data, JSONObject request) {
        JSONObject product = data.getJSONObject("products").getJSONObject(noOf(data, request));
        return product == null || !product.containsKey("amount") ? null : product;
    }

    private static JSONObject row(String label, String amount) {
        JSONObject row = new JSONObject();
        row.put("type", "amount");
        row.put("label", label);
        row.put("amount", amount);
        return row;
    }

    /** The order page {"data": ...} of request.no: rows, mode ("product" or "integral"), price. */
    public static Object construct(JSONObject data, JSONObject request) {
        JSONObject product = product(data, request);
        if (product == null) {
            return StubServer.fail("没有可购买的商品：" + request.getString("no"));
        }
        JSONObject page = data.getJSONObject("page");
        JSONObject labels = (JSONObject) page.remove("rows");
        boolean integral = "integral".equals(product.getString("usability"));
        JSONArray rows = new JSONArray();
        rows.add(row(labels.getString(integral ? "integral" : "amount"), (integral ? "" : "￥") + product.getIntValue("amount")));
        if (product.containsKey("days")) {
            rows.add(row(labels.getString("days"), product.getIntValue("days") + "天"));
        }
        if (product.getBooleanValue("express")) {
            rows.add(row(labels.getString("express"), "￥0"));
            JSONObject user = data.getJSONObject("user");
            JSONObject address = page.getJSONObject("address");
            address.put("name_phone", user.getString("name") + "  " + user.getString("mobile"));
            address.put("address", user.getString("address"));
        } else {
            page.remove("address");
        }
        JSONObject coupon = (JSONObject) page.remove("coupon");
        if (!integral) {
            rows.add("");
            rows.add(coupon);
        }
        page.put("no", noOf(data, request));
        page.put("title", product.getString("name"));
        page.put("mode", integral ? "integral" : "product");
        page.put("price", product.getIntValue("amount"));
        page.put("rows", rows);
        JSONObject answer = new JSONObject();
        answer.put("data", page);
        return answer;
    }

    /** Bills the order: the product's amount less the chosen coupon's money. */
    public static Object pay(JSONObject data, JSONObject request) {
        JSONObject product = product(data, request);
        if (product == null) {
            return StubServer.fail("没有可购买的商品：" + request.getString("no"));
        }
        boolean integral = "integral".equals(product.getString("usability"));
        int amount = product.getIntValue("amount") - (integral ? 0 : request.getIntValue("coupon_money"));
        String sum = integral ? amount + "积分"
                : data.getJSONObject("page").getJSONObject("payment").getString(request.getString("pay_way")) + " ￥" + amount;
        JSONObject d = new JSONObject();
        d.put("paid", paid);
        d.put("amount", amount);
        d.put("msg", (paid ? "支付成功：" : "订单未支付：") + sum);
        return StubServer.rt(true, d);
    }
}
