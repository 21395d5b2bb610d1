/*
 * Holds one questionnaire entry: id, name, image string, an int type and a creation time kept as
 * text; only name and createtime have getters.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 问卷
 */
public class QuestionListBean {

    private int id;
    private String name;
    private String img;
    private int type;
    /**
     * createtime is plain text, so sorting by it compares strings, not points in time.
     */
    private String createtime;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
