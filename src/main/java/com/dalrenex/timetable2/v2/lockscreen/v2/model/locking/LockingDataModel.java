package com.dalrenex.timetable2.v2.lockscreen.v2.model.locking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one locking (꿀잠금): what the check promised (grade, cash, reward), the chosen period,
 * the screen lock id the server gave it and, once finished, its result. It is kept in
 * TSApplication and passed between screens as a Parcelable.
 */
public class LockingDataModel implements Parcelable {

    private Integer screenLockId;
    private Integer luckyboxGradeId = 0;
    private Integer challengeCash = 0;
    private Boolean rewardPossible;
    private Integer userPoint = 0;
    private Boolean luckyboxExist;
    // 잠금 시작/종료 시각 (epoch ms) 과 기간
    private Long startTime;
    private Long endTime;
    private String duration;
    // 잠금화면에 보여줄 종료 시/분
    private String lockscreenDisplayHour;
    private String lockscreenDisplayMin;
    // 잠금 완료 결과
    private Boolean completed = false;
    private Integer luckyboxCount = 0;
    private boolean overMaxCount = false;

    public LockingDataModel() {
    }

    protected LockingDataModel(Parcel in) {
        screenLockId = (Integer) in.readValue(Integer.class.getClassLoader());
        luckyboxGradeId = (Integer) in.readValue(Integer.class.getClassLoader());
        challengeCash = (Integer) in.readValue(Integer.class.getClassLoader());
        rewardPossible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userPoint = (Integer) in.readValue(Integer.class.getClassLoader());
        luckyboxExist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
        duration = in.readString();
        lockscreenDisplayHour = in.readString();
        lockscreenDisplayMin = in.readString();
        completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        luckyboxCount = (Integer) in.readValue(Integer.class.getClassLoader());
        overMaxCount = in.readByte() != 0;
    }

    /**
     * Keep this order in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screenLockId);
        dest.writeValue(luckyboxGradeId);
        dest.writeValue(challengeCash);
        dest.writeValue(rewardPossible);
        dest.writeValue(userPoint);
        dest.writeValue(luckyboxExist);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeString(duration);
        dest.writeString(lockscreenDisplayHour);
        dest.writeString(lockscreenDisplayMin);
        dest.writeValue(completed);
        dest.writeValue(luckyboxCount);
        dest.writeByte((byte) (overMaxCount ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LockingDataModel> CREATOR = new Creator<LockingDataModel>() {
        @Override
        public LockingDataModel createFromParcel(Parcel in) {
            return new LockingDataModel(in);
        }

        @Override
        public LockingDataModel[] newArray(int size) {
            return new LockingDataModel[size];
        }
    };

    public Integer getScreenLockId() {
        return screenLockId;
    }

    public void setScreenLockId(Integer screenLockId) {
        this.screenLockId = screenLockId;
    }

    public Integer getLuckyboxGradeId() {
        return luckyboxGradeId;
    }

    public void setLuckyboxGradeId(Integer luckyboxGradeId) {
        this.luckyboxGradeId = luckyboxGradeId;
    }

    public Integer getChallengeCash() {
        return challengeCash;
    }

    public void setChallengeCash(Integer challengeCash) {
        this.challengeCash = challengeCash;
    }

    public Boolean getRewardPossible() {
        return rewardPossible;
    }

    public Boolean isRewardPossible() {
        return rewardPossible;
    }

    public void setRewardPossible(Boolean rewardPossible) {
        this.rewardPossible = rewardPossible;
    }

    public Integer getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(Integer userPoint) {
        this.userPoint = userPoint;
    }

    public Boolean getLuckyboxExist() {
        return luckyboxExist;
    }

    public void setLuckyboxExist(Boolean luckyboxExist) {
        this.luckyboxExist = luckyboxExist;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLockscreenDisplayHour() {
        return lockscreenDisplayHour;
    }

    public void setLockscreenDisplayHour(String lockscreenDisplayHour) {
        this.lockscreenDisplayHour = lockscreenDisplayHour;
    }

    public String getLockscreenDisplayMin() {
        return lockscreenDisplayMin;
    }

    public void setLockscreenDisplayMin(String lockscreenDisplayMin) {
        this.lockscreenDisplayMin = lockscreenDisplayMin;
    }

    public Boolean isCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public Integer getLuckyboxCount() {
        return luckyboxCount;
    }

    public void setLuckyboxCount(Integer luckyboxCount) {
        this.luckyboxCount = luckyboxCount;
    }

    public boolean isOverMaxCount() {
        return overMaxCount;
    }

    public void setOverMaxCount(boolean overMaxCount) {
        this.overMaxCount = overMaxCount;
    }
}
