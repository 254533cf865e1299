/*
 * Declares paired get/set accessors for a coupon record: two ids, text fields for name, info,
 * images, brand and limit date, and an expiry value.
 */
package io.realm;

public interface Coupon_tableRealmProxyInterface {
    /**
     * id is a primitive int and cannot be null, unlike the boxed Long coupon_id.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public Long realmGet$coupon_id();
    public void realmSet$coupon_id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public String realmGet$coupon_img();
    public void realmSet$coupon_img(String value);
    public String realmGet$goods_img();
    public void realmSet$goods_img(String value);
    public String realmGet$brand();
    public void realmSet$brand(String value);
    public String realmGet$limit_date();
    public void realmSet$limit_date(String value);
    /**
     * is_expire is a boxed Integer rather than a boolean, so it may be null.
     */
    public Integer realmGet$is_expire();
    public void realmSet$is_expire(Integer value);
}
