/*
 * Holds a process item's title and num, plus its click command type and parameter.
 */
package cn.net.talrirex.study.units.home.model;

public class HomeProcessBean {

    public String title;
    public String num;
    public String cmdtype;
    public String cmdparam;
}
