/*
 * Data holder for a special item: title, link, description, type fields and a click command.
 */
package cn.net.talrirex.study.units.home.model;

public class HomeSpecialBean {

    public String title;
    public String id;
    public String url;
    public String desc;
    public String type;
    public String typeNo;
    public String no;
    public String cmdtype;
    public String param;
}
