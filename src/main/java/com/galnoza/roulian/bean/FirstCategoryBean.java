/*
 * Holds a flat list of category entries, each with an id, a parentId, a label, a labelUrl and a
 * tag, all as strings. Nothing here links entries to one another, so any tree built from parentId
 * is built by the caller.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class FirstCategoryBean extends BaseBean {

    /**
     * Null until set. The list keeps the order it was given in, and nothing here sorts it or
     * checks for duplicates.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String id;
        private String parentId;
        private String label;
        private String labelUrl;
        private String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
