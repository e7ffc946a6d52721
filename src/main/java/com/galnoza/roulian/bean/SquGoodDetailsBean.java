/*
 * Response holder for a goods detail page as an ordered list of Data blocks, each with titles,
 * content and an optional display height.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class SquGoodDetailsBean extends BaseBean {

    /**
     * List order is kept as received, so a caller that iterates it gets the blocks in server
     * order.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /** One block of the goods detail page; content is HTML. */
    public static class Data {

        private String showTitle;
        private String title;
        private String content;
        /**
         * A boxed Integer, so it is null when absent, and unboxing it to int without a check
         * throws NullPointerException.
         */
        private Integer displayHeight;

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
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

        public Integer getDisplayHeight() {
            return displayHeight;
        }

        public void setDisplayHeight(Integer displayHeight) {
            this.displayHeight = displayHeight;
        }
    }
}
