/*
 * Wraps DataDTO, a topic with four private fields and getters only. Its values can be set only by
 * reflection, as a JSON library does.
 */
package com.mm.michat.personal.entity;

/** The topics of trends. */
public class TopicListBean {
    /** One topic. */
    public static class DataDTO {
        private String theme_id;
        private String name;
        private String describe;
        private String image;

        public String getTheme_id() {
            return theme_id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImage() {
            return image;
        }
    }
}
