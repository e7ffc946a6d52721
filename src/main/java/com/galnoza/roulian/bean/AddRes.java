/*
 * Walk the tree recursively through childList, which is null on any node whose children were not
 * set.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/** Region tree (province, city, district). Read through its public fields. */
public class AddRes extends BaseBean {

    public List<ChildItem> data;

    public static class ChildItem {

        public String name;
        public String value;
        public List<ChildItem> childList;
    }
}
