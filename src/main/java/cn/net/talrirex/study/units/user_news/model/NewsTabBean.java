package cn.net.talrirex.study.units.user_news.model;

/** One news category of the page data (data.tabs). */
public class NewsTabBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
