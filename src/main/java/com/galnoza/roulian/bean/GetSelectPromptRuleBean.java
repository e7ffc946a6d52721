/*
 * Carries a rule whose payload arrives as one string in Data.content and is decoded in a second
 * step into ContentItem records. ContentItem and its SortList are static nested types, so they are
 * built on their own, without a Data instance. Each ContentItem has an id, a name, a tag, its own
 * sortField and sortType, and a list of SortList entries that repeat the same name, sortField and
 * sortType fields.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class GetSelectPromptRuleBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** content is a JSON text whose tabList is read into ContentItem. */
    public static class Data {

        /**
         * Plain text. getContent() never parses it, so a malformed value only surfaces when the
         * caller decodes it.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public static class ContentItem {

            /**
             * id and tag are primitive int, so an entry missing them reads as 0, which cannot be
             * told apart from a real 0.
             */
            private int id;
            private String name;
            private int tag;
            private String sortField;
            private String sortType;
            /**
             * Null when absent. Each SortList entry is stored independently of the parent's own
             * sortField and sortType.
             */
            private List<SortList> sortList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getSortField() {
                return sortField;
            }

            public void setSortField(String sortField) {
                this.sortField = sortField;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public List<SortList> getSortList() {
                return sortList;
            }

            public void setSortList(List<SortList> sortList) {
                this.sortList = sortList;
            }

            public static class SortList {

                private String name;
                private String sortField;
                private String sortType;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSortField() {
                    return sortField;
                }

                public void setSortField(String sortField) {
                    this.sortField = sortField;
                }

                public String getSortType() {
                    return sortType;
                }

                public void setSortType(String sortType) {
                    this.sortType = sortType;
                }
            }
        }
    }
}
