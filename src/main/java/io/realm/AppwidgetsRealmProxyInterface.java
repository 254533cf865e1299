/*
 * Declares paired get/set accessors for an app widget record's fields, each setter taking the type
 * its getter returns.
 */
package io.realm;

public interface AppwidgetsRealmProxyInterface {
    public Integer realmGet$appwidget_id();
    public void realmSet$appwidget_id(Integer value);
    public Long realmGet$timetable_id();
    public void realmSet$timetable_id(Long value);
    public Integer realmGet$starthour();
    public void realmSet$starthour(Integer value);
    public Integer realmGet$startday();
    public void realmSet$startday(Integer value);
    public Integer realmGet$endday();
    public void realmSet$endday(Integer value);
    public Integer realmGet$endhour();
    public void realmSet$endhour(Integer value);
    public Integer realmGet$transparent();
    public void realmSet$transparent(Integer value);
    /**
     * Unlike the boxed fields above, _num is a primitive int, so it cannot hold null and defaults
     * to 0.
     */
    public int realmGet$_num();
    public void realmSet$_num(int value);
}
