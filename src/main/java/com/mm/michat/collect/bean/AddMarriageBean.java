/*
 * Holds a reply made of an error number, a content string and one nested DataDTO that carries a
 * dateline string, a status string and an int trend id. Every member is a plain field with a
 * getter and setter, with no checks.
 */
package com.mm.michat.collect.bean;

public class AddMarriageBean {
    private String content;
    private DataDTO data;
    /**
     * Reads 0 when never set, so an unset bean looks the same as one whose errno was set to 0.
     */
    private int errno;

    public String getContent() {
        return content;
    }

    public DataDTO getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Inner payload for the reply. getData returns null until setData is called.
     */
    public static class DataDTO {
        private String dateline;
        private String statusstr;
        private int trendid;

        public String getDateline() {
            return dateline;
        }

        public String getStatusstr() {
            return statusstr;
        }

        public int getTrendid() {
            return trendid;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setStatusstr(String statusstr) {
            this.statusstr = statusstr;
        }

        public void setTrendid(int trendid) {
            this.trendid = trendid;
        }
    }
}
