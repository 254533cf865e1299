/*
 * Holds seven int colour values for one theme. The constructor sets them all, and each value has
 * its own getter and setter.
 */
package com.dalrenex.timetable2.Items;

public class ThemeColorsItem {
	/**
	 * Fields are package-private, so classes in the Items package can reach them without the
	 * accessors.
	 */
	int key_color;
	int top_text_color;
	int rectColorText;
	int tableBgColor;
	int rectColor;
	int verticalColor;
	int horizontalColor;
	/**
	 * Takes the colours in field declaration order; any int is accepted, with no range check.
	 */
	public ThemeColorsItem(int key_color, int top_text_color,
			int rectColorText, int tableBgColor, int rectColor,
			int verticalColor, int horizontalColor) {
		super();
		this.key_color = key_color;
		this.top_text_color = top_text_color;
		this.rectColorText = rectColorText;
		this.tableBgColor = tableBgColor;
		this.rectColor = rectColor;
		this.verticalColor = verticalColor;
		this.horizontalColor = horizontalColor;
	}
	public int getHorizontalColor() {
		return horizontalColor;
	}
	public void setHorizontalColor(int horizontalColor) {
		this.horizontalColor = horizontalColor;
	}
	public int getVerticalColor() {
		return verticalColor;
	}
	public void setVerticalColor(int verticalColor) {
		this.verticalColor = verticalColor;
	}
	public int getRectColor() {
		return rectColor;
	}
	public void setRectColor(int rectColor) {
		this.rectColor = rectColor;
	}
	public int getTableBgColor() {
		return tableBgColor;
	}
	public void setTableBgColor(int tableBgColor) {
		this.tableBgColor = tableBgColor;
	}
	public int getRectColorText() {
		return rectColorText;
	}
	public void setRectColorText(int rectColorText) {
		this.rectColorText = rectColorText;
	}
	public int getTop_text_color() {
		return top_text_color;
	}
	public void setTop_text_color(int top_text_color) {
		this.top_text_color = top_text_color;
	}
	public int getKeyColor() {
		return key_color;
	}
	public void setKeyColor(int key_color) {
		this.key_color = key_color;
	}
	
	
}
