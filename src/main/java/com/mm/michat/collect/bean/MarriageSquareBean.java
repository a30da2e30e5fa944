/*
 * Holds a list-style response: top-level status and message fields, an optional image and
 * verification block, the shared VIP block, and a list of user entries. Each entry carries profile
 * strings, one TrendsDTO and a list of PhotosDTO. None of the classes has logic or a declared
 * constructor; values go in through the setters and come out through the getters unchanged.
 * Getters return the stored references, so lists handed out can be changed by the caller. Unlike
 * MarriageDetailInfoBean, nothing here implements Parcelable, so only vip_info can be put into a
 * Parcel on its own.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor. Every int field starts at 0 and every reference
 * at null until its setter runs.
 */
public class MarriageSquareBean {

    private int errno;
    private String content;
    private String img;
    /**
     * Nested object holding the three strings of Authen_Metadata below. It may be null.
     */
    private Authen_Metadata authen_metadata;
    /**
     * Kept as a String, while have_upload and can_private are ints, so any comparison must use
     * string equality.
     */
    private String authr_status;
    private int have_upload;
    private int can_private;
    /**
     * msg_num, msg_desc, can_private and vip_info mirror fields of the same name and type in
     * MarriageDetailInfoBean.
     */
    private int msg_num;
    private String msg_desc;
    /**
     * Reuses MarriageDetailInfoBean.VipInfoDTO, so the VIP block has one shape in both responses
     * and can be parceled separately from this bean.
     */
    private MarriageDetailInfoBean.VipInfoDTO vip_info;
    /**
     * The list of user entries. getData returns this same list, and null is possible if it was
     * never set.
     */
    private List<DataDTO> data;

    public Authen_Metadata getAuthen_metadata() {
        return authen_metadata;
    }

    public String getAuthr_status() {
        return authr_status;
    }

    public int getCan_private() {
        return can_private;
    }

    public String getContent() {
        return content;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getHave_upload() {
        return have_upload;
    }

    public String getImg() {
        return img;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public MarriageDetailInfoBean.VipInfoDTO getVip_info() {
        return vip_info;
    }

    public void setAuthen_metadata(Authen_Metadata authen_metadata) {
        this.authen_metadata = authen_metadata;
    }

    public void setAuthr_status(String authr_status) {
        this.authr_status = authr_status;
    }

    public void setCan_private(int can_private) {
        this.can_private = can_private;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setHave_upload(int have_upload) {
        this.have_upload = have_upload;
    }

    public void setImg(String img) {
        this.img = img;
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
     * One user entry. It shares many field names with MarriageDetailInfoBean.DataDTO, such as
     * blind_id and the reg_ fields, but it is a separate type with no conversion between the two
     * here. It also uses userid and usernum where that class has user_num.
     */
    public static class DataDTO {

        private String userid;
        private String usernum;
        private String nickname;
        private String sex;
        private String area;
        /**
         * Unlike photosCount below, this count is an int, so only this one can be compared
         * numerically without parsing.
         */
        private int trendsCount;
        /**
         * A single TrendsDTO object, not a list, next to trendsCount.
         */
        private TrendsDTO trends;
        private String headpho;
        /**
         * Held as a String; compare it with photos.size() only after parsing it.
         */
        private String photosCount;
        private String reg_age;
        private String reg_height;
        private String reg_area;
        private String reg_car;
        private String reg_house;
        private String reg_income;
        private String height;
        private String income;
        private String marry_time;
        private String marital_status;
        private String have_car;
        private String have_house;
        private String education;
        private String work;
        private String introduce;
        private String label;
        private String blind_id;
        /**
         * A null list stays null; nothing here replaces it with an empty list.
         */
        private List<PhotosDTO> photos;

        /**
         * age and hometown are declared near the end of this class. Java lets a method use a field
         * declared anywhere in the class body.
         */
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

        /**
         * Hands out the stored list, so changes through it show up in this entry.
         */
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
         * These two fields belong with the other profile strings. Their late position has no
         * effect on behavior.
         */
        private String age;
        private String hometown;


        /**
         * One trend of a user entry: an id, text and a list of image strings.
         */
        public static class TrendsDTO {

            private String trend_id;
            private String content;
            /**
             * May be null as well as empty; getImages returns this list without copying it.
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
         * One photo of a user entry: URL strings, an id, and lock, cover and evaluation values.
         */
        public static class PhotosDTO {

            private String url;
            private String islock;
            private String id;
            /**
             * iscover is an int while islock is a String, so the two flags must be tested
             * differently.
             */
            private int iscover;
            private String converurl;
            private String evaluationno;
            private String evaluationok;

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

    /**
     * Three strings read through their getters; nothing in this class checks or combines them.
     */
    public static class Authen_Metadata {

        private String confirm_button;
        private String gotourl;
        private String jump_button;

        public String getConfirm_button() {
            return confirm_button;
        }

        public String getGotourl() {
            return gotourl;
        }

        public String getJump_button() {
            return jump_button;
        }

        public void setConfirm_button(String confirm_button) {
            this.confirm_button = confirm_button;
        }

        public void setGotourl(String gotourl) {
            this.gotourl = gotourl;
        }

        public void setJump_button(String jump_button) {
            this.jump_button = jump_button;
        }

    }

}
