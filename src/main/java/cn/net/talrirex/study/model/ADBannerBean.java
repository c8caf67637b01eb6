package cn.net.talrirex.study.model;

/**
 * One image of an advertising banner (p.advertising.<key>.datas), shown to the subject group
 * sg_key; click is the command its tap runs.
 */
public class ADBannerBean {
    public String img;
    public String sg_key;
    public ClickBean click;

    public static class ClickBean {
        public String cmdType;
        public ParamBean param;

        public static class ParamBean {
            public String unitKey;
            public String action;
            public Object options;
        }
    }
}
