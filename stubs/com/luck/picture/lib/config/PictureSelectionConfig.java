package com.luck.picture.lib.config;

import unnamed.PermissionsEventListener;

/**
 * Stand-in for PictureSelector 3.0-3.10's shared picker settings, which the served 3.11 has
 * replaced (by SelectorConfig): the listener that decides on the picker's permissions, if the app
 * set one.
 */
public final class PictureSelectionConfig {

    public static PermissionsEventListener onPermissionsEventListener;

    private PictureSelectionConfig() {
    }
}
