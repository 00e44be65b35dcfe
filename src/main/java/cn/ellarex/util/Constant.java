/*
 * Shared static values: key names, a domain string, a mutable share type, and the URLs of the
 * protocol, privacy, data-collection, third-party service and feature-intro pages.
 */
package cn.ellarex.util;

public class Constant {

    public static String description = "description";
    public static String tags = "tags";
    public static String domain = "customui.s.qupai.me";
    /**
     * Not final and defaults to 0; any code can change it, and every reader sees the change.
     */
    public static int shareType;


    public static final String USER_PROTOCOL_URL = "https://app.recipes.example/html/ecook-uniform-user-protocol.html";
    public static final String PRIVACY_PROTOCOL_URL = "https://app.recipes.example/html/ecook-uniform-privacy.html";

    /**
     * The path is stored percent-encoded, so it can be used as a URL as it stands.
     */
    public static final String UER_INFO_LIST_URL = "https://static.recipes.example/html/%E6%97%A0%E4%B8%BB%E9%A1%B5%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95.html";
    public static final String THIRD_PART_LIST_URL = "https://app.recipes.example/html/third-party-SDK-service.html";

    public static final String TOURIST_GUIDE_URL = "https://static.recipes.example/html/simple-feature-intro.html";

}
