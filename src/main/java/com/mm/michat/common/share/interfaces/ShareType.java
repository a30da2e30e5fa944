package com.mm.michat.common.share.interfaces;

/** Where a share goes: a WeChat chat or WeChat Moments (WeChat's own scene numbers). */
public interface ShareType {
    int WECHAT = 0;
    int WECHAT_FRIENDS = 1;
}
