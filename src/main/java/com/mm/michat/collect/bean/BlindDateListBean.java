/*
 * Wraps a list of BlindDataBean entries together with an error number, a content string, and price
 * and time strings. It adds no logic beyond getters and setters.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class BlindDateListBean {
    private String alone_price;
    private String alone_time;
    private String content;
    /**
     * Null, not an empty list, until setData is called, so callers must null-check before
     * iterating.
     */
    private List<BlindDataBean> data;
    private int errno;
    private String price;

    public String getAlone_price() {
        return alone_price;
    }

    public String getAlone_time() {
        return alone_time;
    }

    public String getContent() {
        return content;
    }

    public List<BlindDataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getPrice() {
        return price;
    }

    public void setAlone_price(String alone_price) {
        this.alone_price = alone_price;
    }

    public void setAlone_time(String alone_time) {
        this.alone_time = alone_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<BlindDataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setPrice(String price) {
        this.price = price;
    }


}
