/*
 * Holds one community post, with its tags, id, text, rating, status, reply count, creation time,
 * ownership flag and two user icon values, and lets Android move it between components by
 * flattening it into a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, must read them back in exactly that order. The attached
 * DiscoverEventItem is not part of that stream, so a post rebuilt from a Parcel has it as null.
 */
package com.dalrenex.Timetable2.Items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostItem implements Parcelable {

	private List<String> tagsList;
	private long communityPostID;
	private String content;
	private int rating;
	private int status;
	private int replyCount;
	private long createdAt;
	private DiscoverEventItem discoverEventItem;
	private boolean isOwn;
	private int userIconImage;
	private int userIconColor;

	/**
	 * Shorter form for posts without icon data; both icon values are set to -1 here.
	 */
	public CommunityPostItem(List<String> tagsList, long communityPostID, String content,
							 int rating, int status, int replyCount, long createdAt,
							 DiscoverEventItem discoverEventItem, boolean isOwn) {
		super();
		this.tagsList = tagsList;
		this.communityPostID = communityPostID;
		this.content = content;
		this.rating = rating;
		this.status = status;
		this.replyCount = replyCount;
		this.createdAt = createdAt;
		this.discoverEventItem = discoverEventItem;
		this.isOwn = isOwn;
		userIconImage = -1;
		userIconColor = -1;
	}

	/**
	 * Full form that takes both icon values from the caller as given.
	 */
	public CommunityPostItem(List<String> tagsList, long communityPostID, String content,
							 int rating, int status, int replyCount, long createdAt,
							 DiscoverEventItem discoverEventItem, boolean isOwn,
							 int userIconImage, int userIconColor) {
		super();
		this.tagsList = tagsList;
		this.communityPostID = communityPostID;
		this.content = content;
		this.rating = rating;
		this.status = status;
		this.replyCount = replyCount;
		this.createdAt = createdAt;
		this.discoverEventItem = discoverEventItem;
		this.isOwn = isOwn;
		this.userIconImage = userIconImage;
		this.userIconColor = userIconColor;
	}

	public DiscoverEventItem getDiscoverEventItem() {
		return discoverEventItem;
	}

	public void setDiscoverEventItem(DiscoverEventItem discoverEventItem) {
		this.discoverEventItem = discoverEventItem;
	}

	public List<String> getTagsList() {
		return tagsList;
	}

	public void setTagsList(List<String> tagsList) {
		this.tagsList = tagsList;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getCommunityPostID() {
		return communityPostID;
	}

	public void setCommunityPostID(long communityPostID) {
		this.communityPostID = communityPostID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int reply_count) {
		this.replyCount = reply_count;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public boolean isOwn() {
		return isOwn;
	}

	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public int getUserIconImage() {
		return userIconImage;
	}

	public void setUserIconImage(int userIconImage) {
		this.userIconImage = userIconImage;
	}

	public int getUserIconColor() {
		return userIconColor;
	}

	public void setUserIconColor(int userIconColor) {
		this.userIconColor = userIconColor;
	}

	/**
	 * Rebuilds a post from the stream made by writeToParcel, reading fields in the same order;
	 * adding, removing or reordering a field in one method without the other shifts every later
	 * read onto the wrong bytes.
	 */
	public CommunityPostItem(Parcel in) {

		// readStringList fills a list it is handed rather than returning one, so an empty list
		// must exist first.
		tagsList = new ArrayList<>();

		in.readStringList(tagsList);
		this.communityPostID = in.readLong();
		this.content = in.readString();
		this.rating = in.readInt();
		this.status = in.readInt();
		this.replyCount = in.readInt();
		this.createdAt = in.readLong();

		// The event item is never written to the Parcel, so it cannot be restored and is set to
		// null.
		discoverEventItem = null;

		// Any nonzero byte reads as true, not just 0x01.
		this.isOwn = in.readByte() != 0x00; // false => 0, true => 1
		this.userIconImage = in.readInt();
		this.userIconColor = in.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written, so no content flags are
		// reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(tagsList);
		dest.writeLong(communityPostID);
		dest.writeString(content);
		dest.writeInt(rating);
		dest.writeInt(status);
		dest.writeInt(replyCount);
		dest.writeLong(createdAt);

		// Booleans go out as one byte so that the constructor's readByte lines up with this write.
		dest.writeByte((byte) (isOwn ? 0x01 : 0x00)); // if false => 0, true => 1
		dest.writeInt(userIconImage);
		dest.writeInt(userIconColor);
	}

	/**
	 * Android looks up this static field by name to rebuild posts from a Parcel, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Creator<CommunityPostItem> CREATOR = new Creator<CommunityPostItem>() {

		@Override
		public CommunityPostItem createFromParcel(Parcel source) {
			return new CommunityPostItem(source);
		}

		@Override
		public CommunityPostItem[] newArray(int size) {
			// Returns an array of the given size with every slot null; the caller fills it.
			return new CommunityPostItem[size];
		}
	};
}
