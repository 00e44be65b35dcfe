package cn.ellarex.http;

/**
 * The one server setting: the system property "ellarex.server" (for instance
 * http://127.0.0.1:8080), read once when this class loads. When it is set, every URL the shared
 * clients open is sent to that base instead of the host the code names; when it is not set, the
 * code's own hosts stand.
 */
public final class ServerSetting {
    private static final String BASE = base(System.getProperty("ellarex.server"));

    private ServerSetting() {
    }

    private static String base(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    /**
     * Returns url with its scheme://host[:port] replaced by the configured base, path and query
     * kept. Non-http(s) URLs, and every URL while no base is set, come back unchanged.
     */
    public static String route(String url) {
        if (BASE == null || url == null) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return BASE + url.substring(end);
    }
}
