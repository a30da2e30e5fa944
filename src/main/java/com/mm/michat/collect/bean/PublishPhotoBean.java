/*
 * Holds a photo string and an isDelete flag that starts false. The one-argument constructor keeps
 * that default, while the two-argument one sets the flag directly.
 */
package com.mm.michat.collect.bean;

/**
 * 发布照片实体类
 */
public class PublishPhotoBean {
    private String photo;
    private boolean isDelete = false;

    public PublishPhotoBean() {
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public PublishPhotoBean(String photo, boolean isDelete) {
        this.photo = photo;
        this.isDelete = isDelete;
    }

    public PublishPhotoBean(String photo) {
        this.photo = photo;
    }
}
