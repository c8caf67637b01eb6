package cn.net.talrirex.study.model;

/** A course live now, the element type of the course center's live list. */
public class LiveCourseBean {
}
