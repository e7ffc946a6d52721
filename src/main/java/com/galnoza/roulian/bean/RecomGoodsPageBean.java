/*
 * Response holder for a recommended-goods page: data pairs a title with a list of goods items
 * typed as GoodsItemsBean.Item, and generationSQLParams carries a module list alongside it.
 * Nothing here links the two, so any matching of modules to goods is left to the callers that read
 * them.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class RecomGoodsPageBean extends BaseBean {

    private Data data;
    /**
     * Null unless set, so callers reading moduleList must check both this object and the list
     * inside it.
     */
    private GgenerationSQLParamsBean generationSQLParams;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public GgenerationSQLParamsBean getGenerationSQLParams() {
        return generationSQLParams;
    }

    public void setGenerationSQLParams(GgenerationSQLParamsBean generationSQLParams) {
        this.generationSQLParams = generationSQLParams;
    }

    public static class Data {

        private String title;
        /**
         * Shares its item type with ThreeCategoryGoodsBean, so a change to GoodsItemsBean.Item
         * affects both responses.
         */
        private List<GoodsItemsBean.Item> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<GoodsItemsBean.Item> getData() {
            return data;
        }

        public void setData(List<GoodsItemsBean.Item> data) {
            this.data = data;
        }
    }

    public static class GgenerationSQLParamsBean {

        private List<ModuleListBean> moduleList;

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        public static class ModuleListBean {

            private String id;
            private String name;
            /**
             * A primitive int, so a missing value reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int isDisplayed;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIsDisplayed() {
                return isDisplayed;
            }

            public void setIsDisplayed(int isDisplayed) {
                this.isDisplayed = isDisplayed;
            }
        }
    }
}
