/*
 * Holds one wall post with its author, counters, latest reply, feedback and attachments, filled
 * from JSON by Gson and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order and with the same types,
 * and CREATOR calls that constructor to rebuild a post. The parcel carries only the strings and
 * the three counters, so after a round trip isSelected is false and the three attachment arrays
 * are null.
 */
package com.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields without an annotation take their JSON key from the field name under Gson's default
 * naming, so renaming such a field changes which key fills it.
 */
public class WallFeedModel implements Parcelable {

	public String PostID;
	public String Post;
	public String Type;
	public String AllowReplies;
	public String Name;
	public String NameUserID;
	public String ProfilePic;
	public String last_activity_by;
	/**
	 * The three counters default to 0 when the JSON lacks them. In the parcel they travel as
	 * replies, likes, views, not in declaration order.
	 */
	public int TotalReplies;
	public int TotalViews;
	public int TotalLikes;
	public boolean isSelected;
	public String TimeAgo;
	public String PostHead;
	public String Reply;
	public String ReplyName;
	public String ReplyProfilePic;
	public String ReplyTimeAgo;
	public String teacher_id;
	public String student_id;
	public String TeacherName;
	public String FeedbackName;
	public String FeedbackIcon;
	public String FeedbackPoint;


	/**
	 * The annotation binds the JSON key AttachedImages to this field, so the Java name can differ
	 * from the server key. The video and file arrays and isLiked with the key Liked work the same
	 * way.
	 */
	@SerializedName("AttachedImages")
	private FileDataModel[] AttachImageArray;

	public FileDataModel[] getAttachImageArray() {
		return AttachImageArray;
	}

	public void setAttachImageArray(FileDataModel[] attachImageArray) {
		AttachImageArray = attachImageArray;
	}

	@SerializedName("AttachedVideos")
	private FileDataModel[] AttachVideoArray;

	public FileDataModel[] getAttachVideoArray() {
		return AttachVideoArray;
	}

	public void setAttachVideoArray(FileDataModel[] attachVideoArray) {
		AttachVideoArray = attachVideoArray;
	}

	@SerializedName("AttachedFiles")
	private FileDataModel[] AttachFileArray;

	public FileDataModel[] getAttachFileArray() {
		return AttachFileArray;
	}

	public void setAttachFileArray(FileDataModel[] attachFileArray) {
		AttachFileArray = attachFileArray;
	}

	/**
	 * The like state is kept as a string, like AllowReplies, rather than as a boolean.
	 */
	@SerializedName("Liked")
	public String isLiked;
	public String FeedbackText;
	public String ReplyID;
	public String To;
	public String ProfileType;
	public String ProfileSubject;
	public String UserType;
	public String PostAction;
	public String ParentMessage;

	public WallFeedModel() {
	}

	/**
	 * A Parcel carries no field names, so values are read back purely by position. Adding a field
	 * means adding a read here and a write in writeToParcel at the same place; otherwise every
	 * later value lands in the wrong field.
	 */
	public WallFeedModel(Parcel in) {
		PostID = in.readString();
		Post = in.readString();
		Type = in.readString();
		AllowReplies = in.readString();
		Name = in.readString();
		NameUserID = in.readString();
		ProfilePic = in.readString();
		last_activity_by = in.readString();
		TotalReplies = in.readInt();
		TotalLikes = in.readInt();
		TotalViews = in.readInt();
		TimeAgo = in.readString();
		PostHead = in.readString();
		Reply = in.readString();
		ReplyName = in.readString();
		ReplyProfilePic = in.readString();
		ReplyTimeAgo = in.readString();
		teacher_id = in.readString();
		student_id = in.readString();
		TeacherName = in.readString();
		FeedbackName = in.readString();
		FeedbackIcon = in.readString();
		FeedbackPoint = in.readString();
		isLiked = in.readString();
		ReplyID = in.readString();
		FeedbackText = in.readString();
		To = in.readString();
		UserType = in.readString();
		ProfileType = in.readString();
		ProfileSubject = in.readString();
		PostAction = in.readString();
		ParentMessage = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Order must match the Parcel constructor
		out.writeString(PostID);
		out.writeString(Post);
		out.writeString(Type);
		out.writeString(AllowReplies);
		out.writeString(Name);
		out.writeString(NameUserID);
		out.writeString(ProfilePic);
		out.writeString(last_activity_by);
		out.writeInt(TotalReplies);
		out.writeInt(TotalLikes);
		out.writeInt(TotalViews);
		out.writeString(TimeAgo);
		out.writeString(PostHead);
		out.writeString(Reply);
		out.writeString(ReplyName);
		out.writeString(ReplyProfilePic);
		out.writeString(ReplyTimeAgo);
		out.writeString(teacher_id);
		out.writeString(student_id);
		out.writeString(TeacherName);
		out.writeString(FeedbackName);
		out.writeString(FeedbackIcon);
		out.writeString(FeedbackPoint);
		out.writeString(isLiked);
		out.writeString(ReplyID);
		out.writeString(FeedbackText);
		out.writeString(To);
		out.writeString(UserType);
		out.writeString(ProfileType);
		out.writeString(ProfileSubject);
		out.writeString(PostAction);
		out.writeString(ParentMessage);
	}

	/**
	 * Android uses this creator to rebuild a post from a Parcel and to allocate the array when a
	 * list of posts is unparcelled.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public WallFeedModel createFromParcel(Parcel in) {
			return new WallFeedModel(in);
		}
		@Override
		public WallFeedModel[] newArray(int size) {
			return new WallFeedModel[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Prints only the ID, body and type, which keeps log lines short.
	 */
	@Override
	public String toString() {
		return "CATEGORY [  PostID=" + PostID + ", Post=" + Post
				+ ", Type=" + Type + "]";
	}

}
