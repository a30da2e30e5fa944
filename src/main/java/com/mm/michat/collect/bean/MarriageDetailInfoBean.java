/*
 * Carries one detail response (status fields, a profile block and a VIP block) and lets it travel
 * between Android components through a Parcel. The outer bean writes its scalars and its two
 * nested Parcelables in one fixed order, and its constructor reads them back in that same order.
 * DataDTO does the same for the profile strings and the picture list. VipInfoDTO does the same for
 * its three typed lists and its product id. Within each class the reads and writes must mirror
 * each other field for field, because a Parcel holds no field names and any mismatch shifts every
 * later value.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 相亲交友详情
 */

public class MarriageDetailInfoBean implements Parcelable {

    /**
     * The fields are written and read in exactly this declaration order: errno, content, data,
     * msg_num, can_private, is_send, msg_desc, vip_info.
     */
    private int errno;
    private String content;
    /**
     * This may be null; writeParcelable then writes a null marker and readParcelable gives null
     * back, so callers of getData must check for it.
     */
    private DataDTO data;
    private int msg_num;
    private int can_private;
    private int is_send;
    private String msg_desc;
    private VipInfoDTO vip_info;

    /**
     * Rebuilds the bean from a Parcel that writeToParcel filled. The reads must stay in step with
     * writeToParcel; adding a field means adding it at the same position in both.
     */
    public MarriageDetailInfoBean(Parcel in) {
        errno = in.readInt();
        content = in.readString();
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored before the object's own fields, and then find that class's
        // CREATOR.
        data = in.readParcelable(DataDTO.class.getClassLoader());
        msg_num = in.readInt();
        can_private = in.readInt();
        is_send = in.readInt();
        msg_desc = in.readString();
        vip_info = in.readParcelable(VipInfoDTO.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery looks up this public static field by the exact name CREATOR, so
     * it cannot be renamed or made non-static.
     */
    public static final Creator<MarriageDetailInfoBean> CREATOR = new Creator<MarriageDetailInfoBean>() {
        @Override
        public MarriageDetailInfoBean createFromParcel(Parcel in) {
            return new MarriageDetailInfoBean(in);
        }

        @Override
        public MarriageDetailInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcel needs when it reads
            // a typed array.
            return new MarriageDetailInfoBean[size];
        }
    };

    public int getCan_private() {
        return can_private;
    }

    public String getContent() {
        return content;
    }

    public DataDTO getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getIs_send() {
        return is_send;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public VipInfoDTO getVip_info() {
        return vip_info;
    }

    public void setCan_private(int can_private) {
        this.can_private = can_private;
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

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public void setVip_info(VipInfoDTO vip_info) {
        this.vip_info = vip_info;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(content);
        // writeParcelable stores the class name of data and then calls data.writeToParcel, which
        // is why the constructor reads it with readParcelable rather than field by field.
        dest.writeParcelable(data, flags);
        dest.writeInt(msg_num);
        dest.writeInt(can_private);
        dest.writeInt(is_send);
        dest.writeString(msg_desc);
        dest.writeParcelable(vip_info, flags);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Profile block of the detail response: 23 strings and one string list, all carried as they
     * arrive, with no parsing of height, income or the reg_ values.
     */
    public static class DataDTO implements Parcelable {

        private String blind_id;
        private String user_num;
        private String introduce;
        private String requirement;
        private String status;
        /**
         * The only non-string field. It may be null, and the Parcel round trip keeps the null, as
         * shown at the read below.
         */
        private List<String> pictures;
        private String hometown;
        private String birthday;
        private String height;
        private String label;
        private String income;
        private String marry_time;
        private String marital_status;
        private String area;
        private String have_car;
        private String have_house;
        private String education;
        private String work;
        private String reg_age;
        private String reg_height;
        private String reg_area;
        private String reg_car;
        private String reg_house;
        private String reg_income;

        public String getArea() {
            return area;
        }

        public String getBirthday() {
            return birthday;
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

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * bean.
         */
        public List<String> getPictures() {
            return pictures;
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

        public String getRequirement() {
            return requirement;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getWork() {
            return work;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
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

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public void setWork(String work) {
            this.work = work;
        }

        /**
         * Reads in the order writeToParcel in this class writes. pictures is the sixth value, so
         * every field after it depends on the list being read whole.
         */
        public DataDTO(Parcel in) {
            blind_id = in.readString();
            user_num = in.readString();
            introduce = in.readString();
            requirement = in.readString();
            status = in.readString();
            // writeStringList stores a count and then each string. For a list of two URLs this
            // reads 2 and then both strings. A null list was stored as -1 and comes back as null,
            // not as an empty list.
            pictures = in.createStringArrayList();
            hometown = in.readString();
            birthday = in.readString();
            height = in.readString();
            label = in.readString();
            income = in.readString();
            marry_time = in.readString();
            marital_status = in.readString();
            area = in.readString();
            have_car = in.readString();
            have_house = in.readString();
            education = in.readString();
            work = in.readString();
            reg_age = in.readString();
            reg_height = in.readString();
            reg_area = in.readString();
            reg_car = in.readString();
            reg_house = in.readString();
            reg_income = in.readString();
        }

        /**
         * Found by readParcelable in the outer constructor through the DataDTO class loader.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(blind_id);
            dest.writeString(user_num);
            dest.writeString(introduce);
            dest.writeString(requirement);
            dest.writeString(status);
            // Writes the element count and then each string. An empty list writes 0 and reads back
            // as an empty list.
            dest.writeStringList(pictures);
            dest.writeString(hometown);
            dest.writeString(birthday);
            dest.writeString(height);
            dest.writeString(label);
            dest.writeString(income);
            dest.writeString(marry_time);
            dest.writeString(marital_status);
            dest.writeString(area);
            dest.writeString(have_car);
            dest.writeString(have_house);
            dest.writeString(education);
            dest.writeString(work);
            dest.writeString(reg_age);
            dest.writeString(reg_height);
            dest.writeString(reg_area);
            dest.writeString(reg_car);
            dest.writeString(reg_house);
            dest.writeString(reg_income);
        }
    }

    /**
     * VIP block: description images, price entries, pay modes and a product id. MarriageSquareBean
     * reuses this type for its own vip_info.
     */
    public static class VipInfoDTO implements Parcelable {

        private List<ImageDTO> img;
        /**
         * The element types come from NewVipListBean. Their CREATOR fields are what the
         * constructor uses to rebuild each element.
         */
        private List<NewVipListBean.DataDTO.PricesDTO> prices;
        private List<NewVipListBean.PayMode> mode;
        private String product_id;

        /**
         * The read order is img, prices, product_id, mode. That is not the declaration order, but
         * it matches writeToParcel in this class, which is the order that counts.
         */
        public VipInfoDTO(Parcel in) {
            // createTypedArrayList reads a count and then each element through the given CREATOR.
            // A list written as null comes back as null.
            img = in.createTypedArrayList(ImageDTO.CREATOR);
            prices = in.createTypedArrayList(NewVipListBean.DataDTO.PricesDTO.CREATOR);
            product_id = in.readString();
            // mode is read last, after product_id, because writeToParcel writes it last.
            mode = in.createTypedArrayList(NewVipListBean.PayMode.CREATOR);
        }



        public List<ImageDTO> getImg() {
            return img;
        }

        public List<NewVipListBean.PayMode> getMode() {
            return mode;
        }

        public List<NewVipListBean.DataDTO.PricesDTO> getPrices() {
            return prices;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setImg(List<ImageDTO> img) {
            this.img = img;
        }

        public void setMode(List<NewVipListBean.PayMode> mode) {
            this.mode = mode;
        }

        public void setPrices(List<NewVipListBean.DataDTO.PricesDTO> prices) {
            this.prices = prices;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        /**
         * One image entry of the VIP block, made of three strings that are parceled in declaration
         * order.
         */
        public static class ImageDTO implements Parcelable {

            private String img;
            private String item_name;
            private String detail;

            /**
             * Reads img, item_name and detail in the same order writeToParcel in this class writes
             * them.
             */
            public ImageDTO(Parcel in) {
                img = in.readString();
                item_name = in.readString();
                detail = in.readString();
            }

            /**
             * Used by createTypedArrayList in the VipInfoDTO constructor to build each img
             * element.
             */
            public static final Creator<ImageDTO> CREATOR = new Creator<ImageDTO>() {
                @Override
                public ImageDTO createFromParcel(Parcel in) {
                    return new ImageDTO(in);
                }

                @Override
                public ImageDTO[] newArray(int size) {
                    return new ImageDTO[size];
                }
            };

            public String getDetail() {
                return detail;
            }

            public String getImg() {
                return img;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(item_name);
                dest.writeString(detail);
            }
        }

        /**
         * This field sits after the nested ImageDTO class. Its position in the class body does not
         * change the lookup by name.
         */
        public static final Creator<VipInfoDTO> CREATOR = new Creator<VipInfoDTO>() {
            @Override
            public VipInfoDTO createFromParcel(Parcel in) {
                return new VipInfoDTO(in);
            }

            @Override
            public VipInfoDTO[] newArray(int size) {
                return new VipInfoDTO[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(img);
            dest.writeTypedList(prices);
            // product_id sits between the prices and mode lists in the Parcel, so moving this line
            // also means moving the matching read.
            dest.writeString(product_id);
            dest.writeTypedList(mode);
        }
    }
}
