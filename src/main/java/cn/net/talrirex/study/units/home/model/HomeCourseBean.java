/*
 * Plain data holder for one course item: no, name, img, price, num.
 */
package cn.net.talrirex.study.units.home.model;

public class HomeCourseBean {

    public String no;
    public String name;
    public String img;
    public String price;
    public String num;
}
