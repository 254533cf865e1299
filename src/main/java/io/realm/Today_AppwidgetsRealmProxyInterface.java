/*
 * Declares getter and setter pairs for six fields, with each realmGet$ method reading and its
 * matching realmSet$ method writing the same field.
 */
package io.realm;

public interface Today_AppwidgetsRealmProxyInterface {
    public Integer realmGet$appwidget_id();
    public void realmSet$appwidget_id(Integer value);
    /**
     * Unlike the boxed Integer and Long fields, _num is a primitive int, so it cannot hold null.
     */
    public int realmGet$_num();
    public void realmSet$_num(int value);
    public Long realmGet$timetable_id();
    public void realmSet$timetable_id(Long value);
    public Integer realmGet$transparent();
    public void realmSet$transparent(Integer value);
    public Integer realmGet$text_color();
    public void realmSet$text_color(Integer value);
    public Integer realmGet$today();
    public void realmSet$today(Integer value);
}
