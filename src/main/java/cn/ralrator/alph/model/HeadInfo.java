/*
 * Plain serializable holder of a sort key, a numeric sort type and display text, exposed through
 * read-only getters.
 */
package cn.ralrator.alph.model;

import java.io.Serializable;

public class HeadInfo implements Serializable {
    private String sort;
    private int sortType;
    private String text;

    public String getSort() {
        return sort;
    }

    public int getSortType() {
        return sortType;
    }

    public String getText() {
        return text;
    }
}
