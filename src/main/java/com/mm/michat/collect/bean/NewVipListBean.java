/*
 * Holds an errno string, a content string, a list of DataDTO entries and a list of PayMode
 * entries, and flattens the whole tree into an Android Parcel so it can be passed between
 * components. Each DataDTO carries its own lists of ItemsDTO and PricesDTO. Each type's
 * writeToParcel writes its fields in a fixed order, and its Parcel constructor reads them back in
 * exactly that order. Each type's CREATOR rebuilds an instance from a Parcel. Nested lists go
 * through writeTypedList and createTypedArrayList with the element type's CREATOR, so parceling
 * the outer bean walks down into every nested type.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level bean. A Parcel stores values without names. The write order in writeToParcel (errno,
 * content, data, mode) and the read order in the Parcel constructor must therefore stay identical,
 * or values land in the wrong fields.
 */
@SuppressWarnings("unused")
public class NewVipListBean implements Parcelable {

    private String errno;
    private String content;
    private List<DataDTO> data;
    /**
     * Reached through getMode/setMode. It is the last value in the parcel, so it is read only
     * after the whole data list has been consumed.
     */
    private List<PayMode> mode;

    public List<PayMode> getMode() {
        return mode;
    }

    public void setMode(List<PayMode> mode) {
        this.mode = mode;
    }

    /**
     * Only mode_name, type and img go into the parcel, in that order. res_id is neither written
     * nor read, so a PayMode rebuilt through CREATOR has res_id 0 whatever the source held.
     */
    public static class PayMode implements Parcelable {
        private String mode_name;
        private String type;
        private int res_id;
        private String img;

        /**
         * Reads the strings in the same order writeToParcel writes them. Adding a field here needs
         * a matching write at the same position.
         */
        public PayMode(Parcel in) {
            mode_name = in.readString();
            type = in.readString();
            img = in.readString();
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Leaves every String field null and res_id at 0.
         */
        public PayMode() {
        }

        /**
         * Sets three fields and leaves img null until setImg is called.
         */
        public PayMode(String mode_name, String type, int res_id) {
            this.mode_name = mode_name;
            this.type = type;
            this.res_id = res_id;
        }

        public String getMode_name() {
            return mode_name;
        }

        public void setMode_name(String mode_name) {
            this.mode_name = mode_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getRes_id() {
            return res_id;
        }

        public void setRes_id(int res_id) {
            this.res_id = res_id;
        }

        /**
         * Lets createTypedArrayList in NewVipListBean rebuild each PayMode, one element at a time,
         * from the shared Parcel.
         */
        public static final Creator<PayMode> CREATOR = new Creator<PayMode>() {
            @Override
            public PayMode createFromParcel(Parcel in) {
                return new PayMode(in);
            }

            @Override
            public PayMode[] newArray(int size) {
                return new PayMode[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mode_name);
            dest.writeString(type);
            dest.writeString(img);
        }
    }

    /**
     * Parcel layout is productid, key, activity, name, items list, prices list, then have_vip. The
     * reading constructor depends on this exact sequence.
     */
    public static class DataDTO implements Parcelable {
        private String productid;
        private String key;
        private String activity;
        private String name;
        private List<ItemsDTO> items;
        private List<PricesDTO> prices;
        private String have_vip;

        /**
         * The two lists are read with createTypedArrayList. A list written as null comes back
         * null, and an empty list comes back as an empty ArrayList.
         */
        public DataDTO(Parcel in) {
            productid = in.readString();
            key = in.readString();
            activity = in.readString();
            name = in.readString();
            items = in.createTypedArrayList(ItemsDTO.CREATOR);
            prices = in.createTypedArrayList(PricesDTO.CREATOR);
            // Read only after both typed lists, since writeToParcel writes have_vip last.
            have_vip = in.readString();
        }

        public String getActivity() {
            return activity;
        }

        public String getHave_vip() {
            return have_vip;
        }

        public List<ItemsDTO> getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<PricesDTO> getPrices() {
            return prices;
        }

        public String getProductid() {
            return productid;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setHave_vip(String have_vip) {
            this.have_vip = have_vip;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrices(List<PricesDTO> prices) {
            this.prices = prices;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productid);
            dest.writeString(key);
            dest.writeString(activity);
            dest.writeString(name);
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel, so ItemsDTO and PricesDTO must keep their field order in step with
            // their constructors.
            dest.writeTypedList(items);
            dest.writeTypedList(prices);
            dest.writeString(have_vip);
        }

        /**
         * Used by NewVipListBean's constructor to rebuild each entry of the data list.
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

        /**
         * Five strings parceled in the order item_name, detail, logo_url, sub_detail, sub_img.
         */
        public static class ItemsDTO implements Parcelable {
            private String item_name;
            private String detail;
            private String logo_url;
            private String sub_detail;
            private String sub_img;

            public ItemsDTO(Parcel in) {
                item_name = in.readString();
                detail = in.readString();
                logo_url = in.readString();
                sub_detail = in.readString();
                sub_img = in.readString();
            }

            public static final Creator<ItemsDTO> CREATOR = new Creator<ItemsDTO>() {
                @Override
                public ItemsDTO createFromParcel(Parcel in) {
                    return new ItemsDTO(in);
                }

                @Override
                public ItemsDTO[] newArray(int size) {
                    return new ItemsDTO[size];
                }
            };

            public String getDetail() {
                return detail;
            }

            public String getLogo_url() {
                return logo_url;
            }

            /**
             * The accessor pair getNew_item_name/setNew_item_name reads and writes the item_name
             * field. No field named new_item_name exists here.
             */
            public String getNew_item_name() {
                return item_name;
            }

            public String getSub_detail() {
                return sub_detail;
            }

            public String getSub_img() {
                return sub_img;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public void setNew_item_name(String item_name) {
                this.item_name = item_name;
            }

            public void setSub_detail(String sub_detail) {
                this.sub_detail = sub_detail;
            }

            public void setSub_img(String sub_img) {
                this.sub_img = sub_img;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(item_name);
                dest.writeString(detail);
                dest.writeString(logo_url);
                dest.writeString(sub_detail);
                dest.writeString(sub_img);
            }
        }

        /**
         * Eight strings parceled in declaration order. The money, orgin_money and daily_price
         * values stay text, and nothing here parses or checks them as numbers.
         */
        public static class PricesDTO implements Parcelable {
            private String priceid;
            private String orgin_money;
            private String money;
            private String validity;
            private String name;
            private String mark;
            private String new_name;
            private String daily_price;

            /**
             * Read order priceid, orgin_money, money, validity, name, mark, new_name, daily_price
             * must equal the write order below.
             */
            public PricesDTO(Parcel in) {
                priceid = in.readString();
                orgin_money = in.readString();
                money = in.readString();
                validity = in.readString();
                name = in.readString();
                mark = in.readString();
                new_name = in.readString();
                daily_price = in.readString();
            }

            public static final Creator<PricesDTO> CREATOR = new Creator<PricesDTO>() {
                @Override
                public PricesDTO createFromParcel(Parcel in) {
                    return new PricesDTO(in);
                }

                @Override
                public PricesDTO[] newArray(int size) {
                    return new PricesDTO[size];
                }
            };

            public String getDaily_price() {
                return daily_price;
            }

            public String getMark() {
                return mark;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getNew_name() {
                return new_name;
            }

            public String getOrgin_money() {
                return orgin_money;
            }

            public String getPriceid() {
                return priceid;
            }

            public String getValidity() {
                return validity;
            }

            public void setDaily_price(String daily_price) {
                this.daily_price = daily_price;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNew_name(String new_name) {
                this.new_name = new_name;
            }

            public void setOrgin_money(String orgin_money) {
                this.orgin_money = orgin_money;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Mirrors the constructor order above. Reordering either side alone would swap
                // values such as money and orgin_money after a round trip.
                dest.writeString(priceid);
                dest.writeString(orgin_money);
                dest.writeString(money);
                dest.writeString(validity);
                dest.writeString(name);
                dest.writeString(mark);
                dest.writeString(new_name);
                dest.writeString(daily_price);
            }
        }
    }

    /**
     * This is the only declared constructor, so code that builds an instance directly must supply
     * a Parcel. A null list on the writing side stays null here.
     */
    public NewVipListBean(Parcel in) {
        errno = in.readString();
        content = in.readString();
        data = in.createTypedArrayList(DataDTO.CREATOR);
        mode = in.createTypedArrayList(PayMode.CREATOR);
    }

    public String getContent() {
        return content;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    /**
     * Entry point for rebuilding the whole bean. createFromParcel reads the outer fields and
     * recurses through the nested CREATORs.
     */
    public static final Creator<NewVipListBean> CREATOR = new Creator<NewVipListBean>() {
        @Override
        public NewVipListBean createFromParcel(Parcel in) {
            return new NewVipListBean(in);
        }

        @Override
        public NewVipListBean[] newArray(int size) {
            return new NewVipListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order errno, content, data, mode matches the reading constructor. writeTypedList
        // also writes a null list in a form that createTypedArrayList turns back into null.
        dest.writeString(errno);
        dest.writeString(content);
        dest.writeTypedList(data);
        dest.writeTypedList(mode);
    }
}
