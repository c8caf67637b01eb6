package cn.net.talrirex.study.model;

import java.util.List;

/**
 * A chapter of a question set's arrangement, with its sections as children.
 */
public class QVArrangeBean {
    public String no;
    public String name;
    public List<ChildBean> children;

    public static class ChildBean {
        public String no;
        public String name;
    }
}
