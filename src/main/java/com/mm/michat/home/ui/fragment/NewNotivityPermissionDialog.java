package com.mm.michat.home.ui.fragment;

import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ArgumentsDialog;

/**
 * Asks the user to turn notifications on so they don't miss messages.
 */
public class NewNotivityPermissionDialog extends ArgumentsDialog {

    public void showDialog(FragmentManager manager) {
        show(manager, "notification_permission");
    }

    @Override
    protected int getTitleId() {
        return R.string.h7_new_notivity_permission_dialog;
    }
}
