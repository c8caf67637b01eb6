package cn.net.talrirex.study.model;

/**
 * The user's saved counts of one note kind: questions answered wrong and, of those, consolidated.
 */
public class NoteChapterBean {
    public int wrong;
    public int consolidate;
}
