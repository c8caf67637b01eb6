package cn.net.talrirex.study.units.user_transaction.model;

/**
 * One row of the order page. type "coupon" is the coupon row: couponMoney ("" while none is
 * chosen) is shown, else text2 when a coupon can be chosen (canCoupon), else text1. Other rows
 * show amount. color is a colour text such as "{color.red1}".
 */
public class UserTransactionAreaBean {
    public String label;
    public String subtitle;
    public String color;
    public String type;
    public String couponMoney;
    public boolean canCoupon;
    public String text1;
    public String text2;
    public String amount;
}
