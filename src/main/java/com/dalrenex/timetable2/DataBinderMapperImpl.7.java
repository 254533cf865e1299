package com.dalrenex.timetable2;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps binding variable IDs to their property names.
  private static class InnerBrLookup {
    /**
     * Capacity 43 matches the 43 keys (IDs 0 through 42), so the array never has to grow while
     * this block fills it. SparseArray still grows if more keys are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // ID 0 is "_all", the data binding key that means every property at once rather than a
      // single one.
      sKeys.put(0, "_all");
      // IDs 1 to 42 follow alphabetical name order with no gaps. Looking up an ID without an entry
      // returns null.
      sKeys.put(1, "accountType");
      sKeys.put(2, "actionIcon");
      sKeys.put(3, "adapter");
      sKeys.put(4, "cash");
      sKeys.put(5, "cashText");
      sKeys.put(6, "changeCash");
      sKeys.put(7, "clickCheckAllListener");
      sKeys.put(8, "clickDeleteListener");
      sKeys.put(9, "clickListener");
      sKeys.put(10, "clickOffListener");
      sKeys.put(11, "clickOnListener");
      sKeys.put(12, "contentText");
      sKeys.put(13, "createDate");
      sKeys.put(14, "currentCash");
      sKeys.put(15, "currentLiveBroadcast");
      sKeys.put(16, "currentTime");
      sKeys.put(17, "delayClickListener");
      sKeys.put(18, "fragment");
      sKeys.put(19, "isCoupon");
      sKeys.put(20, "isDividerHidden");
      sKeys.put(21, "isGiftIconShow");
      sKeys.put(22, "isHighlight");
      sKeys.put(23, "isSwitchOn");
      sKeys.put(24, "isUseActionIcon");
      sKeys.put(25, "isUseActionText");
      sKeys.put(26, "item");
      sKeys.put(27, "labelText");
      sKeys.put(28, "lbRemainCash");
      sKeys.put(29, "lbTitle");
      sKeys.put(30, "livebroadcastItem");
      sKeys.put(31, "message");
      sKeys.put(32, "messageLength");
      sKeys.put(33, "name");
      sKeys.put(34, "present");
      sKeys.put(35, "productCash");
      sKeys.put(36, "profileImage");
      sKeys.put(37, "reward");
      sKeys.put(38, "rewardTime");
      sKeys.put(39, "ringtone");
      sKeys.put(40, "title");
      sKeys.put(41, "titleText");
      sKeys.put(42, "viewModel");
    }
  }
}
