package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's server (see ApiServer): the tree of settings the settings
 * screens list (UserConfigInfo.newlistparam). "button" rows carry the user's saved value ("1" on,
 * "0" until set); "page" rows carry their sub-list; viplevle above 0 marks a VIP setting.
 */
class SettingTree {

    static JsonArray of(JsonObject config) {
        JsonArray privacy = new JsonArray();
        privacy.add(button(config, "hide_distance", "隐藏距离", "别人看不到你和他的距离", "0"));
        privacy.add(button(config, "hide_visit", "隐身访问", "访问别人主页时不留下访客记录", "1"));
        JsonArray tree = new JsonArray();
        tree.add(Json.obj("key", "privacy", "name", "隐私设置", "type", "page", "value", "", "lists", privacy));
        tree.add(button(config, "system_gift_hidden", "隐藏礼物墙", "主页不再展示收到的礼物", "0"));
        return tree;
    }

    private static JsonObject button(JsonObject config, String key, String name, String desc, String vipLevel) {
        String value = Json.str(config, key);
        return Json.obj("key", key, "name", name, "type", "button", "value", value.isEmpty() ? "0" : value,
                "desc", desc, "viplevle", vipLevel);
    }
}
