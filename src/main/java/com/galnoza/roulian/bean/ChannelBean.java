/*
 * Flat list of channels, each with sid, sname and parentid as strings, in the BaseBean envelope.
 * Any parent relation exists only through the parentid strings, which nothing here checks against
 * the sids.
 */
package com.galnoza.roulian.bean;

import java.util.List;

public class ChannelBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        private String sid;
        private String sname;
        private String parentid;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }
    }
}
