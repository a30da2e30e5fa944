/*
 * Wraps the card's fields in a single public customInfo object, which is null when absent; its own
 * fields are private strings read through getters.
 */
package com.mm.michat.chat.bean;

/** A card message: its custom info. */
public class CustomCardJson {
    public CustomInfo customInfo;

    /** What the card shows. */
    public static class CustomInfo {
        private String title;
        /**
         * Named desrc as it stands, and getDesrc reads it.
         */
        private String desrc;
        private String url;
        private String sex;
        /**
         * Age and height are kept as strings, so a reader has to parse them.
         */
        private String age;
        private String height;
        private String bhw;

        public String getTitle() {
            return title;
        }

        public String getDesrc() {
            return desrc;
        }

        public String getUrl() {
            return url;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getBhw() {
            return bhw;
        }
    }
}
