/*
 * Account book page: the envelope's data holds a list of Item entries, each with an order code,
 * creation time, fee and trade type, all as strings. Callers walk getData().getList(); either
 * level can be null, so check both before iterating.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class AccountBookBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }

    /**
     * One ledger entry; totalFee and gmtCreate stay text, so any arithmetic or date handling has
     * to parse them first.
     */
    public static class Item {

        private String bizOrderCode;
        private String gmtCreate;
        private String totalFee;
        private String tradeType;

        public String getBizOrderCode() {
            return bizOrderCode;
        }

        public void setBizOrderCode(String bizOrderCode) {
            this.bizOrderCode = bizOrderCode;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }
}
