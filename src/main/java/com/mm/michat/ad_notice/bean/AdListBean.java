/*
 * Holds the ad list as received: a list of ads, each with title, image and link strings, plus an
 * optional nested object naming the sender and receiver of a gift. The classes have getters only,
 * so something outside them must write the private fields; any field the response lacks stays
 * null.
 */
package com.mm.michat.ad_notice.bean;

import java.util.List;

/** The server's list of ads for a pager. */
public class AdListBean {
    /**
     * Null when the response carries no list.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /** One ad. */
    public static class DataBeanX {
        /**
         * Every kind and value, counts included, is kept as a string, so callers compare or parse
         * them.
         */
        private String type;
        private String sub_type;
        private String valid_type;
        private String title;
        private String title_1;
        private String title_2;
        private String img;
        private String jump_url;
        private String icon_img;
        private String line_img;
        private String button_img;
        private String gift_img;
        /**
         * A string, not a number; a reader has to parse it and handle a null or non-numeric value.
         */
        private String gift_num;
        private String left_head_icon;
        /**
         * The middle, right and exchange parts each come as an image and URL pair.
         */
        private String middle_img;
        private String middle_url;
        private String right_img;
        private String right_url;
        private String exchange_img;
        private String exchange_url;
        /**
         * Null for ads that carry no users.
         */
        private DataBean data;

        public String getType() {
            return type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getValid_type() {
            return valid_type;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public String getImg() {
            return img;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getLine_img() {
            return line_img;
        }

        public String getButton_img() {
            return button_img;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getLeft_head_icon() {
            return left_head_icon;
        }

        public String getMiddle_img() {
            return middle_img;
        }

        public String getMiddle_url() {
            return middle_url;
        }

        public String getRight_img() {
            return right_img;
        }

        public String getRight_url() {
            return right_url;
        }

        public String getExchange_img() {
            return exchange_img;
        }

        public String getExchange_url() {
            return exchange_url;
        }

        public DataBean getData() {
            return data;
        }

        /** What a gift ad is about. */
        public static class DataBean {
            /**
             * Both users share one class, FromUserInfo, whatever its name suggests.
             */
            private FromUserInfo from_user_info;
            /**
             * The receiver, read through the same fields as the sender.
             */
            private FromUserInfo to_user_info;

            public FromUserInfo getFrom_user_info() {
                return from_user_info;
            }

            public FromUserInfo getTo_user_info() {
                return to_user_info;
            }

            /** A user of the ad: the one who sent the gift (or guards), or the one who got it. */
            public static class FromUserInfo {
                /**
                 * The id is a string, like every other field here.
                 */
                private String userid;
                private String nickname;
                private String sex;
                /**
                 * icon and headpho are separate strings; the caller decides which one a view
                 * shows.
                 */
                private String icon;
                private String headpho;

                public String getUserid() {
                    return userid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getSex() {
                    return sex;
                }

                public String getIcon() {
                    return icon;
                }

                public String getHeadpho() {
                    return headpho;
                }
            }
        }
    }
}
