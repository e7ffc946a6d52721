/*
 * Holds a list of Data entries. Each entry has a showTitle switch, a title and a content string
 * that callers decode on their own.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class HotAreaBeanNew extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** content is a JSON array of ListAreaImageList. */
    public static class Data {

        /**
         * Boxed Integer, so it is null when unset. Comparing it to an int unboxes it and throws
         * NullPointerException when it is null.
         */
        private Integer showTitle;
        private String title;
        private String content;

        public Integer getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(Integer showTitle) {
            this.showTitle = showTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
