/*
 * Pairs an int id with a name string and one extra string, extra1; only the name can be read back
 * through a getter.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 键值
 */
public class KeyValueBean {

    private int id;
    private String name;
    private String extra1;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }
}
