/*
 * Holds a response with an int errno, a content string, a certified_on_off string and a nested
 * CertifiedTips. CertifiedTips bundles a text, two button labels, a submit URL and its own
 * certified_on_off. Only getters and setters exist.
 */
package com.mm.michat.collect.bean;

/**
 * 服务协议网页实体类
 */
public class ServiceAgreementBean {

    private int errno;
    private String content;
    /**
     * Kept as a String, not a boolean. It is a separate field from CertifiedTips.certified_on_off,
     * and nothing here keeps the two equal.
     */
    private String certified_on_off;
    /**
     * Stays null until setCertified_tips is called, so callers reading its members need a null
     * check.
     */
    private CertifiedTips certified_tips;

    public String getCertified_on_off() {
        return certified_on_off;
    }

    public CertifiedTips getCertified_tips() {
        return certified_tips;
    }

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public void setCertified_on_off(String certified_on_off) {
        this.certified_on_off = certified_on_off;
    }

    public void setCertified_tips(CertifiedTips certified_tips) {
        this.certified_tips = certified_tips;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Groups the text and two button captions with the URL stored for the submit button. The class
     * does not open the URL.
     */
    public static class CertifiedTips {

        private String content;
        private String button_cancel_text;
        private String button_submit_text;
        /**
         * Independent of the outer bean's field of the same name.
         */
        private String certified_on_off;
        private String button_submit_url;

        public String getButton_cancel_text() {
            return button_cancel_text;
        }

        public String getButton_submit_text() {
            return button_submit_text;
        }

        public String getButton_submit_url() {
            return button_submit_url;
        }

        public String getCertified_on_off() {
            return certified_on_off;
        }

        public String getContent() {
            return content;
        }

        public void setButton_cancel_text(String button_cancel_text) {
            this.button_cancel_text = button_cancel_text;
        }

        public void setButton_submit_text(String button_submit_text) {
            this.button_submit_text = button_submit_text;
        }

        public void setButton_submit_url(String button_submit_url) {
            this.button_submit_url = button_submit_url;
        }

        public void setCertified_on_off(String certified_on_off) {
            this.certified_on_off = certified_on_off;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
