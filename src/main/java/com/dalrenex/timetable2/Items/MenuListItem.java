/*
 * Describes one entry of a menu list, which is either a plain entry with a title color and
 * separate icon resources for the default and selected states, or a timetable entry carrying a
 * timetable id and title. Only the selection flag can change after construction.
 */
package com.dalrenex.Timetable2.Items;

public class MenuListItem {

	private String title;
	private int colorSelected;
	private int iconResDefault;
	private int iconResSelected;
	private long timetableId;
	private String timetableTitle;
	private boolean isSelected;
	
	/**
	 * @param colorSeleted The color of the title of the item list when the item is selected
	 */
	public MenuListItem(String title, int colorSeleted, int iconResIdDefault,
					int iconResIdSelected, boolean isSelected) {
		
		super();
		this.title = title;
		this.colorSelected = colorSeleted;
		this.iconResDefault = iconResIdDefault;
		this.iconResSelected = iconResIdSelected;
		// A plain entry has no timetable, marked by id -1 and a null timetable title.
		this.timetableId = -1;
		this.timetableTitle = null;
		this.isSelected = isSelected;
	}

	public MenuListItem(String title, long timetableId, String timetableTitle, boolean isSelected){

		super();
		this.title = title;
		// A timetable entry has no color or icons, so all three are 0.
		this.colorSelected = 0;
		this.iconResDefault = 0;
		this.iconResSelected = 0;
		this.timetableId = timetableId;
		this.timetableTitle = timetableTitle;
		this.isSelected = isSelected;
	}

	public String getTimetableTitle(){
		return timetableTitle;
	}
	
	public int getColorSelected(){
		return colorSelected;
	}
	
	public long getTimetableId() {
		return timetableId;
	}


	public int getIconResDefault() {
		return iconResDefault;
	}

	public int getIconResSelected(){
		return iconResSelected;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	
	
}
