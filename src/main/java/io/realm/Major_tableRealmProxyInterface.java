/*
 * Declares paired get/set accessors for a major record: ids, major and college names, campus id
 * and a count.
 */
package io.realm;

public interface Major_tableRealmProxyInterface {
    /**
     * Only id is a primitive int; the other numeric fields are boxed and may be null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public Integer realmGet$major_id();
    public void realmSet$major_id(Integer value);
    public String realmGet$major_name();
    public void realmSet$major_name(String value);
    public String realmGet$college_name();
    public void realmSet$college_name(String value);
    public Integer realmGet$campus_id();
    public void realmSet$campus_id(Integer value);
    public Integer realmGet$major_count();
    public void realmSet$major_count(Integer value);
}
