/*
 * Holds a response with an int errno, a content string and one DataDTO. The DataDTO carries an age
 * range, a list of ArrDTO name/param/value triples and a list of strings. The class only stores
 * values: nothing checks that age_min is at most age_max, and nothing fills in lists left null.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/**
 * 筛选条件
 */
public class ScreenConditionBean {

    private int errno;
    private String content;
    private DataDTO data;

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
         * Both bounds are ints that default to 0, so an unset range reads as 0 to 0.
         */
        private int age_min;
        private int age_max;
        private List<ArrDTO> arr;
        /**
         * Unlike arr, msg holds raw strings with no structure.
         */
        private List<String> msg;

        public int getAge_max() {
            return age_max;
        }

        public int getAge_min() {
            return age_min;
        }

        public List<ArrDTO> getArr() {
            return arr;
        }

        public List<String> getMsg() {
            return msg;
        }

        public void setAge_max(int age_max) {
            this.age_max = age_max;
        }

        public void setAge_min(int age_min) {
            this.age_min = age_min;
        }

        public void setArr(List<ArrDTO> arr) {
            this.arr = arr;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }

        /**
         * Three strings kept exactly as set. value is not parsed here, even when it holds a
         * number.
         */
        public static class ArrDTO {

            private String name;
            private String param;
            private String value;

            public String getName() {
                return name;
            }

            public String getParam() {
                return param;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
