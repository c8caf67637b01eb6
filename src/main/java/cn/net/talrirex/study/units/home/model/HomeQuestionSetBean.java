/*
 * Holds one question-set item's no and image strings.
 */
package cn.net.talrirex.study.units.home.model;

public class HomeQuestionSetBean {

    public String no;
    public String img;
}
