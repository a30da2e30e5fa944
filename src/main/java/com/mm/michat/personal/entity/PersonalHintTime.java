package com.mm.michat.personal.entity;

import unnamed.SettingsStore;

/** When a menu hint of the personal page was clicked, and how long it stays hidden. */
public class PersonalHintTime {
    public String type;
    public int time;
    public boolean isClick;

    /** Stores the click, so the hint stays hidden for its time (hours) from now. */
    public void update() {
        new SettingsStore(SettingsStore.SETTING_PARAM).putString2("personal_hint_" + type, isClick + "," + time + "," + System.currentTimeMillis());
    }
}
