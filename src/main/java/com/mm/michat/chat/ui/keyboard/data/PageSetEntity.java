package com.mm.michat.chat.ui.keyboard.data;

import java.util.List;
import java.util.UUID;

/**
 * One set of emoticons in the emoticon keyboard (one tab of its tool bar), cut into the pages
 * the keyboard turns through. Each set has its own id, which its tool bar tab is tagged with.
 */
public class PageSetEntity<T> {

    private final String uuid = UUID.randomUUID().toString();
    private final List<List<T>> pages;

    public PageSetEntity(List<List<T>> pages) {
        this.pages = pages;
    }

    public String getUuid() {
        return uuid;
    }

    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    public List<List<T>> getPages() {
        return pages;
    }
}
