/*
 * Holds a response's top-level fields (msg_num and can_private as ints, msg_desc as text, and a
 * vip_info block) as plain mutable fields, each with a getter and a setter that only store and
 * return values, with no parsing, validation or copying. The nested DataDTO describes one profile
 * and in turn holds one TrendsDTO and a list of PhotosDTO. No method depends on another or on call
 * order. An object field stays null, and a numeric field stays 0, until its setter runs.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class MarriageSquareCopyBean {

    /**
     * Int fields here default to 0 when never set, so reading the field alone cannot tell a real 0
     * from a value that was never supplied.
     */
    private int msg_num;
    private int can_private;
    private String msg_desc;
    /**
     * Typed with the VipInfoDTO nested in MarriageDetailInfoBean, so that class decides the shape
     * of this block; it stays null until setVip_info runs.
     */
    private MarriageDetailInfoBean.VipInfoDTO vip_info;

    public int getCan_private() {
        return can_private;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public int getMsg_num() {
        return msg_num;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * every holder of this bean.
     */
    public MarriageDetailInfoBean.VipInfoDTO getVip_info() {
        return vip_info;
    }

    public void setCan_private(int can_private) {
        this.can_private = can_private;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public void setVip_info(MarriageDetailInfoBean.VipInfoDTO vip_info) {
        this.vip_info = vip_info;
    }

    /**
     * A static nested type, so it is built without any outer MarriageSquareCopyBean instance, and
     * the outer class declares no DataDTO field. One instance carries one profile together with
     * its trends and photos.
     */
    public static class DataDTO {

        private String nickname;
        private String area;
        private String hometown;
        /**
         * Measures such as height, income and age are Strings, so callers must parse them and
         * handle empty or non-numeric text themselves.
         */
        private String height;
        private String income;
        private String have_car;
        private String have_house;
        private String education;
        private String introduce;
        private String work;
        private String marry_time;
        private String blind_id;
        /**
         * photosCount is a String while trendsCount is an int, and both are stored apart from
         * photos and trends, so nothing here keeps a count in step with the list or object it
         * counts.
         */
        private String photosCount;
        private String label;
        private String userid;
        private String usernum;
        private String sex;
        private String headpho;
        /**
         * The reg_ group (area, height, age, income, car, house) sits beside the plain fields of
         * similar names but is stored separately; no code here links or copies between the two
         * groups.
         */
        private String reg_area;
        private String reg_height;
        private String age;
        private String marital_status;
        private String reg_age;
        private String reg_income;
        private String reg_car;
        private String reg_house;
        /**
         * Defaults to 0 when unset, unlike the String counts, which default to null.
         */
        private int trendsCount;
        /**
         * A single TrendsDTO rather than a list, so this field holds one trend object even when
         * trendsCount is larger than 1.
         */
        private TrendsDTO trends;
        /**
         * Null until setPhotos runs; null and an empty list are both possible, and no code here
         * treats them differently.
         */
        private List<PhotosDTO> photos;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getBlind_id() {
            return blind_id;
        }

        public String getEducation() {
            return education;
        }

        public String getHave_car() {
            return have_car;
        }

        public String getHave_house() {
            return have_house;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public String getIncome() {
            return income;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLabel() {
            return label;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public String getMarry_time() {
            return marry_time;
        }

        public String getNickname() {
            return nickname;
        }

        public List<PhotosDTO> getPhotos() {
            return photos;
        }

        public String getPhotosCount() {
            return photosCount;
        }

        public String getReg_age() {
            return reg_age;
        }

        public String getReg_area() {
            return reg_area;
        }

        public String getReg_car() {
            return reg_car;
        }

        public String getReg_height() {
            return reg_height;
        }

        public String getReg_house() {
            return reg_house;
        }

        public String getReg_income() {
            return reg_income;
        }

        public String getSex() {
            return sex;
        }

        public TrendsDTO getTrends() {
            return trends;
        }

        public int getTrendsCount() {
            return trendsCount;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getWork() {
            return work;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBlind_id(String blind_id) {
            this.blind_id = blind_id;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setHave_car(String have_car) {
            this.have_car = have_car;
        }

        public void setHave_house(String have_house) {
            this.have_house = have_house;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public void setMarry_time(String marry_time) {
            this.marry_time = marry_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Stores the caller's list without copying, so later additions or removals made by the
         * caller show up in this bean.
         */
        public void setPhotos(List<PhotosDTO> photos) {
            this.photos = photos;
        }

        public void setPhotosCount(String photosCount) {
            this.photosCount = photosCount;
        }

        public void setReg_age(String reg_age) {
            this.reg_age = reg_age;
        }

        public void setReg_area(String reg_area) {
            this.reg_area = reg_area;
        }

        public void setReg_car(String reg_car) {
            this.reg_car = reg_car;
        }

        public void setReg_height(String reg_height) {
            this.reg_height = reg_height;
        }

        public void setReg_house(String reg_house) {
            this.reg_house = reg_house;
        }

        public void setReg_income(String reg_income) {
            this.reg_income = reg_income;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTrends(TrendsDTO trends) {
            this.trends = trends;
        }

        public void setTrendsCount(int trendsCount) {
            this.trendsCount = trendsCount;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        public void setWork(String work) {
            this.work = work;
        }

        /**
         * One trend: its text, an id kept as a String, and a list of image strings. Like the
         * enclosing types, it only stores what its setters are given.
         */
        public static class TrendsDTO {

            private String content;
            private String trend_id;
            /**
             * Null until setImages runs, so callers that iterate it must check for null first.
             */
            private List<String> images;

            public String getContent() {
                return content;
            }

            public List<String> getImages() {
                return images;
            }

            public String getTrend_id() {
                return trend_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public void setTrend_id(String trend_id) {
                this.trend_id = trend_id;
            }
        }

        /**
         * One photo entry: an id, two URL strings, and flag-like fields of mixed types.
         */
        public static class PhotosDTO {

            private String id;
            private String islock;
            /**
             * iscover is an int while islock is a String, so the two flags are read differently:
             * one by numeric comparison, the other by string comparison.
             */
            private int iscover;
            private String evaluationno;
            private String evaluationok;
            /**
             * converurl and url are separate fields, and neither setter derives one from the
             * other.
             */
            private String converurl;
            private String url;

            public String getConverurl() {
                return converurl;
            }

            public String getEvaluationno() {
                return evaluationno;
            }

            public String getEvaluationok() {
                return evaluationok;
            }

            public String getId() {
                return id;
            }

            public int getIscover() {
                return iscover;
            }

            public String getIslock() {
                return islock;
            }

            public String getUrl() {
                return url;
            }

            public void setConverurl(String converurl) {
                this.converurl = converurl;
            }

            public void setEvaluationno(String evaluationno) {
                this.evaluationno = evaluationno;
            }

            public void setEvaluationok(String evaluationok) {
                this.evaluationok = evaluationok;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIscover(int iscover) {
                this.iscover = iscover;
            }

            public void setIslock(String islock) {
                this.islock = islock;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

    }
}
