package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's sign-in token (no registry serves the SDK).
 */
public class QQToken {
}
