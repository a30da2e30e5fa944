package com.tencent.imsdk.v2;

/** Replacement for the Tencent IM SDK's offline push settings of a message (no registry serves the version the app uses; there are no pushes here). */
public class V2TIMOfflinePushInfo {
}
