/*
 * Holds a list response with errno, content, num, is_in and a list of DataBean user entries.
 * DataBean mostly stores strings. Its elapsedRealtime pair turns a count of seconds into a
 * deadline on the device's boot clock, so later reads count down.
 */
package com.mm.michat.collect.bean;

import android.os.SystemClock;

import java.util.List;

/**
 * 心动列表
 */
public class SingleDogListBean {

    private int errno;
    private String content;
    /**
     * num and is_in are kept as strings and are not parsed here.
     */
    private String num;
    private String is_in;
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getIs_in() {
        return is_in;
    }

    public String getNum() {
        return num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setIs_in(String is_in) {
        this.is_in = is_in;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public static class DataBean {

        private String userid;
        private String username;
        private String sex;
        private String age;
        private String height;
        private String area;
        private String headpho;
        private String birthday;
        private String nickname;
        /**
         * Starts false and is changed only through setChoose.
         */
        private boolean isChoose;
        /**
         * Holds an absolute deadline in seconds on the SystemClock.elapsedRealtime clock, not the
         * value passed to the setter.
         */
        private long elapsedRealtime;
        /**
         * Plain stored value, unrelated to the elapsedRealtime countdown.
         */
        private long remaining;
        /**
         * Starts as the string "0" rather than null.
         */
        private String status = "0";

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getBirthday() {
            return birthday;
        }

        public long getElapsedRealtime() {
            // Returns the seconds left until the stored deadline. Suppose setElapsedRealtime(60)
            // ran when the clock read 1000 s, so 1060 is stored. A read at 1025 s returns 35, and
            // after 1060 s the result turns negative. The division truncates to whole seconds.
            return elapsedRealtime - SystemClock.elapsedRealtime() / 1000;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public long getRemaining() {
            return remaining;
        }

        public String getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public void setElapsedRealtime(long elapsedRealtime) {
            // Adds the current boot-clock time in whole seconds (milliseconds / 1000) to the given
            // count, fixing the deadline at call time. The clock keeps counting during deep sleep.
            this.elapsedRealtime = elapsedRealtime + SystemClock.elapsedRealtime()/1000;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemaining(long remaining) {
            this.remaining = remaining;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
