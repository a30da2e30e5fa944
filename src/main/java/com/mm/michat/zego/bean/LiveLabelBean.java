package com.mm.michat.zego.bean;

import java.io.Serializable;

/** The labels an anchor can put on a live room. */
public class LiveLabelBean implements Serializable {
    /** One label. */
    public static class DataBean implements Serializable {
        private String type;
        private String text;
        private String color;
        private String image;
        private String isShow;
        private float widthRatio;
        private float heightRatio;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getImage() {
            return image;
        }

        public String getIsShow() {
            return isShow;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public float getHeightRatio() {
            return heightRatio;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
        }

        public void setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
        }
    }
}
