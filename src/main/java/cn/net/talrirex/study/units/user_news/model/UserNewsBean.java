package cn.net.talrirex.study.units.user_news.model;

/**
 * One news item of get_news_list. illustration is "no", "big" or "small"; img is the picture of
 * the last two.
 */
public class UserNewsBean {
    public String id;
    public String title;
    public String illustration;
    public String img;
    public String source;
    public String time;
}
