/*
 * Plain data holder with a numeric errno and a content string, a DataBean of room settings, a list
 * of FirstPunchListBean entries and an EnvelopesInfo block. Each is reached through a
 * getter/setter pair that stores and returns the reference as given, with no checks or copies. The
 * outer class and DataBean do not implement Parcelable; only FirstPunchListBean, EnvelopesInfo and
 * Description do. Each of those three writes its fields in a fixed order that its Parcel
 * constructor reads back in the same order. Apart from two DataBean strings that start empty,
 * fields begin at Java defaults, so object fields are null until set.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveActivityEntity {
    /**
     * Null until setData is called; getData hands back this same instance, so edits made through
     * it change this entity.
     */
    private DataBean data;
    private String content;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int errno;
    private List<FirstPunchListBean> first_punch_list;
    /**
     * Stored under the name hongbao_info but exposed through getEnvelopesInfo and
     * setEnvelopesInfo; anything that maps this class by field name sees hongbao_info.
     */
    private EnvelopesInfo hongbao_info;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public EnvelopesInfo getEnvelopesInfo() {
        return hongbao_info;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * Returns the stored list reference itself, which may be null; adding or removing entries
     * through it changes this entity.
     */
    public List<FirstPunchListBean> getFirst_punch_list() {
        return first_punch_list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEnvelopesInfo(EnvelopesInfo hongbao_info) {
        this.hongbao_info = hongbao_info;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setFirst_punch_list(List<FirstPunchListBean> first_punch_list) {
        this.first_punch_list = first_punch_list;
    }

    /**
     * A nested settings block. Its ints default to 0 and its lists and nested objects default to
     * null, so callers need a null check before iterating float_window or treasure_chest_mark.
     */
    public static class DataBean{
        /**
         * These are the only two strings here that start empty instead of null, so getMic_desc and
         * getAlone_mic_desc return non-null unless a setter passes null.
         */
        private String mic_desc = "";
        private String alone_mic_desc = "";

        public String getAlone_mic_desc() {
            return alone_mic_desc;
        }

        public AnchorInviteDesc getAnchor_invite_desc() {
            return anchor_invite_desc;
        }

        public FloatWindowBean getBottom_window() {
            return bottom_window;
        }

        /**
         * Float windows come as a list, while getBottom_window returns a single FloatWindowBean of
         * the same type.
         */
        public List<FloatWindowBean> getFloat_window() {
            return float_window;
        }

        /**
         * Guest and anchor descriptions share the AnchorInviteDesc type but sit in separate
         * fields, so setting one leaves the other unchanged.
         */
        public AnchorInviteDesc getGuest_invite_desc() {
            return guest_invite_desc;
        }

        public int getIs_dan() {
            return is_dan;
        }

        public int getIs_emoticon() {
            return is_emoticon;
        }

        public int getIs_luck_local() {
            return is_luck_local;
        }
        public int getIs_luck_menu() {
            return is_luck_menu;
        }

        public int getLuck_nums() {
            return luck_nums;
        }

        public String getLunck_whell() {
            return lunck_whell;
        }

        public String getMic_desc() {
            return mic_desc;
        }

        public FavorGift getQuick_gift() {
            return quick_gift;
        }

        public FavorGift getQuick_gift_b() {
            return quick_gift_b;
        }

        public FavorGift getQuick_gift_g() {
            return quick_gift_g;
        }

        public int getTime_limit() {
            return time_limit;
        }

        /**
         * Returns the stored list of strings directly, null until setTreasure_chest_mark is
         * called.
         */
        public List<String> getTreasure_chest_mark() {
            return treasure_chest_mark;
        }

        public String getTreasure_chest_url() {
            return treasure_chest_url;
        }

        public void setAlone_mic_desc(String alone_mic_desc) {
            this.alone_mic_desc = alone_mic_desc;
        }

        public void setAnchor_invite_desc(AnchorInviteDesc anchor_invite_desc) {
            this.anchor_invite_desc = anchor_invite_desc;
        }
        public void setFloat_window(List<FloatWindowBean> float_window) {
            this.float_window = float_window;
        }
        public void setBottom_window(FloatWindowBean bottom_window) {
            this.bottom_window = bottom_window;
        }
        public void setGuest_invite_desc(AnchorInviteDesc guest_invite_desc) {
            this.guest_invite_desc = guest_invite_desc;
        }

        public void setIs_dan(int is_dan) {
            this.is_dan = is_dan;
        }

        public void setIs_emoticon(int is_emoticon) {
            this.is_emoticon = is_emoticon;
        }

        public void setIs_luck_local(int is_luck_local) {
            this.is_luck_local = is_luck_local;
        }

        public void setIs_luck_menu(int is_luck_menu) {
            this.is_luck_menu = is_luck_menu;
        }

        public void setLuck_nums(int luck_nums) {
            this.luck_nums = luck_nums;
        }

        public void setLunck_whell(String lunck_whell) {
            this.lunck_whell = lunck_whell;
        }

        public void setMic_desc(String mic_desc) {
            this.mic_desc = mic_desc;
        }

        public void setQuick_gift(FavorGift quick_gift) {
            this.quick_gift = quick_gift;
        }

        public void setQuick_gift_b(FavorGift quick_gift_b) {
            this.quick_gift_b = quick_gift_b;
        }

        public void setQuick_gift_g(FavorGift quick_gift_g) {
            this.quick_gift_g = quick_gift_g;
        }

        public void setTime_limit(int time_limit) {
            this.time_limit = time_limit;
        }

        public void setTreasure_chest_mark(List<String> treasure_chest_mark) {
            this.treasure_chest_mark = treasure_chest_mark;
        }

        public void setTreasure_chest_url(String treasure_chest_url) {
            this.treasure_chest_url = treasure_chest_url;
        }


        /**
         * Declared after their accessors; the order of these declarations has no effect on the
         * getters and setters above.
         */
        private AnchorInviteDesc anchor_invite_desc;
        private List<FloatWindowBean> float_window;
        private FloatWindowBean bottom_window;

        private AnchorInviteDesc guest_invite_desc;
        private int is_dan;
        private int is_emoticon;
        private int is_luck_local;
        private int luck_nums;
        private String lunck_whell;
        private FavorGift quick_gift;
        private FavorGift quick_gift_b;
        private FavorGift quick_gift_g;
        private int time_limit;
        private List<String> treasure_chest_mark;
        private String treasure_chest_url;
        private int  is_luck_menu;
        /**
         * One window entry: an int type that defaults to 0, plus four strings that stay null until
         * set; anchor_show is kept as a String.
         */
        public static class FloatWindowBean{


            private int type;
            private String  title;
            private String  img_url;
            private String  url;
            private String  anchor_show;

            public String getAnchor_show() {
                return anchor_show;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setAnchor_show(String anchor_show) {
                this.anchor_show = anchor_show;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
        /**
         * Five strings, all null until set; the one type serves both anchor_invite_desc and
         * guest_invite_desc.
         */
        public static class AnchorInviteDesc{
            private String button;
            private String cancel_button;
            private String content;
            private String title;
            private String true_button;

            public String getButton() {
                return button;
            }

            public String getCancel_button() {
                return cancel_button;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getTrue_button() {
                return true_button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setCancel_button(String cancel_button) {
                this.cancel_button = cancel_button;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTrue_button(String true_button) {
                this.true_button = true_button;
            }
        }
        /**
         * gift_id and price are held as strings, so any arithmetic on price needs a parse first.
         */
        public static class FavorGift{
            private String gift_id;
            private String gift_name ;
            private String image ;
            private String price;
            /**
             * The explicit 0 matches the int default, so an unset time and a time set to 0 look
             * the same.
             */
            private int time = 0;

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public int getTime() {
                return time;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }

    /**
     * Three strings travel through a Parcel in the order name, num, validity. Writing "a", "2" and
     * "x" reads back as name "a", num "2" and validity "x".
     */
    public static class FirstPunchListBean implements Parcelable{
        private String name;
        private String num;
        private String validity;

        /**
         * Reads the strings back in the same order writeToParcel wrote them; swapping two reads
         * would silently put num into name, and so on.
         */
        public FirstPunchListBean(Parcel in) {
            name = in.readString();
            num = in.readString();
            validity = in.readString();
        }

        /**
         * Android's Parcelable contract needs this public static CREATOR to rebuild instances when
         * unparceling.
         */
        public static final Creator<FirstPunchListBean> CREATOR = new Creator<FirstPunchListBean>() {
            @Override
            public FirstPunchListBean createFromParcel(Parcel in) {
                return new FirstPunchListBean(in);
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            @Override
            public FirstPunchListBean[] newArray(int size) {
                return new FirstPunchListBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getValidity() {
            return validity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is ignored; the three strings go out in the order the Parcel constructor reads
         * them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.num);
            dest.writeString(this.validity);

        }
    }

    /**
     * Holds a title, a list of Description entries and a list of Integer price options.
     */
    public static class EnvelopesInfo implements Parcelable{
        private List<Description> description_faqs;
        private String description_title ;
        /**
         * Entries are boxed Integers, so an entry can be null, and unboxing a null throws
         * NullPointerException.
         */
        private List<Integer> price_option;

        /**
         * Reads description_title first and then the Description list, matching writeToParcel.
         * createTypedArrayList rebuilds each entry through Description.CREATOR and returns null if
         * a null list was written.
         */
        public EnvelopesInfo(Parcel in) {
            description_title = in.readString();
            description_faqs = in.createTypedArrayList(Description.CREATOR);
        }

        /**
         * Rebuilds an EnvelopesInfo through the Parcel constructor above, so both read orders stay
         * tied to writeToParcel.
         */
        public static final Creator<EnvelopesInfo> CREATOR = new Creator<EnvelopesInfo>() {
            @Override
            public EnvelopesInfo createFromParcel(Parcel in) {
                return new EnvelopesInfo(in);
            }

            @Override
            public EnvelopesInfo[] newArray(int size) {
                return new EnvelopesInfo[size];
            }
        };

        public List<Description> getDescription_faqs() {
            return description_faqs;
        }

        public String getDescription_title() {
            return description_title;
        }

        /**
         * Returns the stored list itself, null until setPrice_option is called.
         */
        public List<Integer> getPrice_option() {
            return price_option;
        }

        public void setDescription_faqs(List<Description> description_faqs) {
            this.description_faqs = description_faqs;
        }

        public void setDescription_title(String description_title) {
            this.description_title = description_title;
        }

        public void setPrice_option(List<Integer> price_option) {
            this.price_option = price_option;
        }

        /**
         * Returns 0 since neither this object nor its list elements write file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the title and then the list with writeTypedList, which writes each element
         * through Description.writeToParcel; this order must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description_title);
            dest.writeTypedList(this.description_faqs);
        }

        /**
         * One question-and-content pair. The fields are declared content then question, but the
         * parcel order is question then content.
         */
        public static class Description implements Parcelable{
            private String content;
            private String question;

            /**
             * Reads question before content to match writeToParcel.
             */
            public Description(Parcel in) {
                question = in.readString();
                content = in.readString();
            }

            /**
             * Passed to createTypedArrayList in EnvelopesInfo's Parcel constructor to rebuild each
             * list element.
             */
            public static final Creator<Description> CREATOR = new Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };

            public String getContent() {
                return content;
            }

            public String getQuestion() {
                return question;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            /**
             * Returns 0 since only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes question then content; changing this order needs the same change in the
             * Parcel constructor. Writing question "q" and content "c" must read back "q" into
             * question.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.question);
                dest.writeString(this.content);

            }
        }
    }
}
