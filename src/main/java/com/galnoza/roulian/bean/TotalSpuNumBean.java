/*
 * The pairs arrive as a list, not a map, so a lookup by spuId means scanning it, and duplicate ids
 * are not merged here.
 */
package com.galnoza.roulian.bean;

import java.util.List;

/** Cart count per spu. */
public class TotalSpuNumBean extends BaseBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String spuId;
        /**
         * A primitive long, so a missing count reads as 0.
         */
        private long totalNum;

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }
    }
}
