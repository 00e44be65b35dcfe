/*
 * Immutable holder: all five values are set once by the constructor and afterwards only read
 * through getters, so one instance describes exactly one share.
 */
package cn.ellarex.bean;

/**
 * What is shared to WeChat: the link, its title, text and image.
 */
public class ShareContent {

    private boolean isCollected;
    private String title;
    private String shareText;
    private String imgUrl;
    private String shareUrl;

    public ShareContent(boolean isCollected, String title, String shareText, String imgUrl, String shareUrl) {
        this.isCollected = isCollected;
        this.title = title;
        this.shareText = shareText;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    /**
     * The getter takes the boolean field's own name, isCollected, instead of a get prefix.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public String getTitle() {
        return title;
    }

    public String getShareText() {
        return shareText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
