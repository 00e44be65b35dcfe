/*
 * Holds one recipe card for the multi-type lists: an id, name, image id, description, author and
 * counters. The item type is set by whether the native ad data from the base class is present.
 * Parsed cards use the empty constructor and have no ad set. Ad rows are built from an ad object
 * and leave every recipe field null.
 */
package cn.ellarex.model;

import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.ellarex.bean.BaseSuyiNativeAdData;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A recipe card of the lists. A row built from a native ad carries only the ad and has item type TYPE_AD.
 */
public class SpecialRecipePo extends BaseSuyiNativeAdData implements MultiItemEntity {

    private String id;
    private String name;
    private String imageid;
    private String description;
    private UserBean user;
    private InfosBean infos;

    /**
     * Used for parsed cards: no ad is set, so getItemType reports TYPE_ITEM.
     */
    public SpecialRecipePo() {
    }

    /**
     * Ad rows set only the ad, so getId, getName and the other getters return null for them.
     */
    public SpecialRecipePo(ADSuyiNativeAdInfo nativeAdInfo) {
        setNativeAdInfo(nativeAdInfo);
    }

    @Override
    public int getItemType() {
        // Only the ad field is checked, so any card given an ad shows as TYPE_AD, whatever its
        // recipe fields hold.
        return getNativeAdInfo() == null ? TYPE_ITEM : TYPE_AD;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getDescription() {
        return description;
    }

    public UserBean getUser() {
        return user;
    }

    public InfosBean getInfos() {
        return infos;
    }

    /**
     * Author part of the card; this object itself may be null when the source gave no author.
     */
    public static class UserBean {

        private String nickname;
        private String imageid;

        public String getNickname() {
            return nickname;
        }

        public String getImageid() {
            return imageid;
        }
    }

    /**
     * Counters shown on the card; a missing number reads as 0 and a missing flag as false.
     */
    public static class InfosBean {

        private int likeCount;
        private int collectionCount;
        private boolean hasVideo;

        public int getLikeCount() {
            return likeCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }
    }
}
