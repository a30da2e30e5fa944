package com.mm.michat.home.entity;

/** The user's own place in a rank, and the buttons of the rank dialog. */
public class SelfRankBean {
    public String sort;
    public int is_paid;
    public Negative negative;
    public Positive positive;

    /** The left button. */
    public static class Negative {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The right button and its web page. */
    public static class Positive {
        private String name;
        private String url;
        private String title;
        private String right_name;
        private String right_url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getRight_name() {
            return right_name;
        }

        public String getRight_url() {
            return right_url;
        }
    }
}
