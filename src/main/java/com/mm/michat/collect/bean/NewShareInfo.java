/*
 * Models a share response with content text, an errno code and two blocks. DataDTO holds the
 * sharing data: title, body, an image URL, a target URL and two app id/key pairs. ShowInfo holds
 * display data: an icon, a title, an image, right-side text, a jump URL and a dialog title. All
 * members are plain fields whose getters and setters store and return values unchanged, with no
 * validation and no required call order.
 */
package com.mm.michat.collect.bean;

public class NewShareInfo {

    private String content;
    private DataDTO data;
    private int errno;
    /**
     * show_info is independent of data, so either one can be set while the other stays null.
     */
    private ShowInfo show_info;

    public ShowInfo getShow_info() {
        return show_info;
    }

    public void setShow_info(ShowInfo show_info) {
        this.show_info = show_info;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataDTO {

        private String title;
        private String body;
        /**
         * imgurl and url are plain Strings; no URL format is enforced here.
         */
        private String imgurl;
        private String url;
        /**
         * The qq_ and wx_ id/key pairs are stored as received; nothing here checks that an id is
         * supplied together with its key.
         */
        private String qq_shareappid;
        private String qq_shareapp_key;
        private String wx_shareappid;
        private String wx_shareapp_key;

        public String getBody() {
            return body;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getQq_shareapp_key() {
            return qq_shareapp_key;
        }

        public String getQq_shareappid() {
            return qq_shareappid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getWx_shareapp_key() {
            return wx_shareapp_key;
        }

        public String getWx_shareappid() {
            return wx_shareappid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setQq_shareapp_key(String qq_shareapp_key) {
            this.qq_shareapp_key = qq_shareapp_key;
        }

        public void setQq_shareappid(String qq_shareappid) {
            this.qq_shareappid = qq_shareappid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWx_shareapp_key(String wx_shareapp_key) {
            this.wx_shareapp_key = wx_shareapp_key;
        }

        public void setWx_shareappid(String wx_shareappid) {
            this.wx_shareappid = wx_shareappid;
        }
    }

    /**
     * Every field is a String that is null until set. jump_url and img_url are kept as plain text,
     * so any checks on them are left to the caller.
     */
    public static class ShowInfo {

        private String icon;
        private String title;
        private String img_url;
        private String right_text;
        private String jump_url;
        private String dialog_title;

        public String getDialog_title() {
            return dialog_title;
        }

        public void setDialog_title(String dialog_title) {
            this.dialog_title = dialog_title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getRight_text() {
            return right_text;
        }

        public void setRight_text(String right_text) {
            this.right_text = right_text;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
