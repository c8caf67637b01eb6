/*
 * Plain data holder for one news item: title, url, time, tag, number.
 */
package cn.net.talrirex.study.units.home.model;

public class HomeNewsBean {

    public String title;
    public String url;
    public String time;
    public String tag;
    public String number;
}
