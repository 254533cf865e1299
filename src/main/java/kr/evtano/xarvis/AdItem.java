/*
 * Serializable model of one offerwall ad, filled from the server's JSON by JsonMapper, which
 * matches each field to the key in its JsonName annotation. The accessors only read or write the
 * fields. Items reach this class as elements of OfferwallResponse's data array, and
 * OfferwallLoader filters them by their os type before showing them.
 */
package kr.evtano.xarvis;

import java.io.Serializable;

public class AdItem implements Serializable {
    @JsonName("ads_idx")
    public String adId;
    @JsonName("ads_name")
    public String name;
    @JsonName("ads_cate")
    public String type;
    /**
     * JsonMapper does not convert numbers itself, so this long receives the org.json value through
     * Field.set's unboxing and widening: an Integer 500 or a Long works, but a quoted "500" or a
     * fractional number makes fromJson return null for the item.
     */
    @JsonName("ads_reward_price")
    public long price;
    @JsonName("ads_price_type")
    public String priceType;
    /**
     * OfferwallLoader.filterByOs calls toUpperCase on this value, so it must be non-null for every
     * ad in a page; a null ends that whole load in the listener's showError.
     */
    @JsonName("ads_os_type")
    public String osType;
    @JsonName("ads_package")
    public String packageName;
    @JsonName("click_url")
    public String link;
    @JsonName("ads_icon_img")
    public String iconImg;
    @JsonName("ads_img_720")
    public String gridImg;
    @JsonName("ads_feed_img")
    public String feedImg;

    @JsonName("ads_summary")
    public String summary;

    @JsonName("ads_brief_txt")
    public String desc;

    public String getAdId() {
        return adId;
    }

    public String getDesc() {
        return desc;
    }

    public String getFeedImg() {
        return feedImg;
    }

    public String getGridImg() {
        return gridImg;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getOsType() {
        return osType;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedImg(String feedImg) {
        this.feedImg = feedImg;
    }

    public void setGridImg(String gridImg) {
        this.gridImg = gridImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }
}
