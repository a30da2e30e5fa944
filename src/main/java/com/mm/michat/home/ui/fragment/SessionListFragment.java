package com.mm.michat.home.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The list of chat sessions. pendingChatUserId names the user whose chat screen is open (set when
 * the chat screen opens, cleared to "" when it closes).
 */
public class SessionListFragment extends Fragment {

    public static String pendingChatUserId = "";
}
