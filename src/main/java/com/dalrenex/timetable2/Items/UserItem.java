/*
 * Holds one user's profile: an id, name, email, job, school and concentration (each of the last
 * three with its own id), a creation value, a current timetable id and three relationship flags.
 * The single constructor sets every field, and each field has its own getter and setter. No value
 * is checked, derived or kept consistent with another.
 */
package com.dalrenex.timetable2.Items;

public class UserItem {
	private long user_id;
	private String user_name;
	private String user_email;
	private String user_job;
	private long user_job_id;
	private String user_school;
	private long user_school_id;
	private String user_concentration;
	private long user_concentration_id;
	/**
	 * Kept as a raw long; this class fixes no unit or epoch for it.
	 */
	private long created_at;
	private long current_timetable_id;
	/**
	 * Three independent flags; nothing here ties them together, so any combination can be stored.
	 */
	private boolean isFriend;
	private boolean isSharing;
	private boolean isShared;
	
	/**
	 * Arguments follow field declaration order, with each text value followed by its long id.
	 * created_at and current_timetable_id are adjacent longs, so passing them swapped still
	 * compiles.
	 */
	public UserItem(long user_id, String user_name, String user_email,
			String user_job, long user_job_id, String user_school,
			long user_school_id, String user_concentration,
			long user_concentration_id, long created_at,
			long current_timetable_id, boolean isFriend, boolean isSharing, boolean isShared) {
		super();
		this.user_id = user_id;
		this.user_name = user_name;
		this.user_email = user_email;
		this.user_job = user_job;
		this.user_job_id = user_job_id;
		this.user_school = user_school;
		this.user_school_id = user_school_id;
		this.user_concentration = user_concentration;
		this.user_concentration_id = user_concentration_id;
		this.created_at = created_at;
		this.current_timetable_id = current_timetable_id;
		this.isFriend = isFriend;
		this.isSharing = isSharing;
		this.isShared = isShared;
	}
	
	/**
	 * Boolean fields use isX getters and setX setters. The other accessors keep the underscored
	 * field names, for example getUser_id.
	 */
	public boolean isSharing() {
		return isSharing;
	}

	public void setSharing(boolean isSharing) {
		this.isSharing = isSharing;
	}

	public boolean isShared() {
		return isShared;
	}

	public void setShared(boolean isShared) {
		this.isShared = isShared;
	}

	public boolean isFriend() {
		return isFriend;
	}
	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public String getUser_job() {
		return user_job;
	}
	public void setUser_job(String user_job) {
		this.user_job = user_job;
	}
	public long getUser_job_id() {
		return user_job_id;
	}
	public void setUser_job_id(long user_job_id) {
		this.user_job_id = user_job_id;
	}
	public String getUser_school() {
		return user_school;
	}
	public void setUser_school(String user_school) {
		this.user_school = user_school;
	}
	public long getUser_school_id() {
		return user_school_id;
	}
	public void setUser_school_id(long user_school_id) {
		this.user_school_id = user_school_id;
	}
	public String getUser_concentration() {
		return user_concentration;
	}
	public void setUser_concentration(String user_concentration) {
		this.user_concentration = user_concentration;
	}
	public long getUser_concentration_id() {
		return user_concentration_id;
	}
	public void setUser_concentration_id(long user_concentration_id) {
		this.user_concentration_id = user_concentration_id;
	}
	public long getCreated_at() {
		return created_at;
	}
	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}
	public long getCurrent_timetable_id() {
		return current_timetable_id;
	}
	public void setCurrent_timetable_id(long current_timetable_id) {
		this.current_timetable_id = current_timetable_id;
	}
	
}
