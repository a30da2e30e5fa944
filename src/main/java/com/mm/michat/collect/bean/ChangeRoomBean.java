/*
 * Carries an error number, a content string and a DataDTO holding two int timings, change_time and
 * link_time, through plain getters and setters.
 */
package com.mm.michat.collect.bean;

public class ChangeRoomBean {
    private String content;
    private DataDTO data;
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

    public static class DataDTO {
        /**
         * Both ints read 0 if never set, and this code attaches no unit to them.
         */
        private int change_time;
        private int link_time;

        public int getChange_time() {
            return change_time;
        }

        public int getLink_time() {
            return link_time;
        }

        public void setChange_time(int change_time) {
            this.change_time = change_time;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }
    }
}
