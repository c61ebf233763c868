/*
 * Collects shared string constants: the server base address, a derived news-center address, and
 * keys and item ids used by the chat and main screens.
 */
package com.belnelia.teacher.utils;

/**
 * 常量
 * 
 * 
 */
public class Constant {
    // 服务器地址
    public static final String SERVICE_URL = "http://192.168.1.5:8080/belneLiaTemp3/";
    /**
     * Computed once at class load from SERVICE_URL; it is not final, so a later assignment changes
     * it for every reader.
     */
    public static String NEWSCENTER_URL = SERVICE_URL + "/categories.json";
    // 账号在别处登录
    public static final String ACCOUNT_REMOVED = "account_removed";

    // 是否是已打开主页的标志
    public static final String IS_OPEN_MAIN_PAGE_KEY = "is_open_main_page";

    // 新好友 item id
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群组 item id
    public static final String GROUP_USERNAME = "item_groups";
    // 语音通话 attribute
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
}
