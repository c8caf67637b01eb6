/*
 * Serializable tree for a home menu. A named group holds menu entries. Each entry has an icon,
 * status, subject keys and a click command, whose param carries unitKey, action and options.
 */
package cn.net.talrirex.study.units.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable {

    public String name;
    public List<MenusBean> menus;

    public static class MenusBean implements Serializable {

        public String name;
        public String icon;
        public String status;
        public List<String> subject_key;
        public ClickBean click;

        public static class ClickBean implements Serializable {

            public String cmdType;
            public ParamBean param;

            public static class ParamBean implements Serializable{

                /**
                 * Typed as Object, so options holds whatever shape the data gives.
                 */
                public Object options;
                public String unitKey;
                public String action;
            }
        }
    }
}
