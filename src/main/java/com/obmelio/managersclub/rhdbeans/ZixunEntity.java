/*
 * Holds one news article's display data: title, author, publish time, view count, pin flag and
 * three picture references, all as strings with plain getters and setters. Nothing is parsed or
 * checked, so callers convert the count, time and pin flag themselves.
 */
package com.obmelio.managersclub.rhdbeans;

/****************************************
 * 功能说明: 资讯
 ****************************************
 */

public class ZixunEntity extends RhdEntity {
    private String author;      // 文章作者
    /**
     * A view count held as text; parse it before doing arithmetic.
     */
    private String counts;      // 浏览次数
    private String dtTime;      // 发布时间
    private String id;          // 文章的id号
    /**
     * One of three independent picture fields; none is filled in from another.
     */
    private String indexPic;    // 列表显示的图片
    private String originalPic; // 文章头部的大图
    private String title;       // 标题
    /**
     * Pin flag kept as raw text; this class gives its values no meaning.
     */
    private String top;         // 是否置顶
    private String toppic;      // 首页的图片
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getCounts() {
        return counts;
    }
    public void setCounts(String counts) {
        this.counts = counts;
    }
    /**
     * Publish time returned as stored text, with no parsing or time zone handling.
     */
    public String getDtTime() {
        return dtTime;
    }
    public void setDtTime(String dtTime) {
        this.dtTime = dtTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getIndexPic() {
        return indexPic;
    }
    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }
    public String getOriginalPic() {
        return originalPic;
    }
    public void setOriginalPic(String originalPic) {
        this.originalPic = originalPic;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Returns the raw flag; deciding which values mean pinned is the caller's job.
     */
    public String getTop() {
        return top;
    }
    public void setTop(String top) {
        this.top = top;
    }
    public String getToppic() {
        return toppic;
    }
    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

}
