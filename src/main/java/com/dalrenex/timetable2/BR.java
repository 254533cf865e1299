/*
 * Assigns fixed int ids to a set of names, counting up from 0 for _all to 42 for viewModel. The
 * names after _all are in alphabetical order and each takes the next number, so the ids have no
 * gaps and no repeats. The class holds only compile-time constants, so code that names one of them
 * gets the number built in and no state is shared at run time.
 */
package com.dalrenex.timetable2;

/**
 * Only static constants are declared, so an instance of this class would carry no data.
 */
public class BR {
  /**
   * _all takes 0, ahead of every other name, and the ids run densely from here to 42, giving 43
   * distinct values.
   */
  public static final int _all = 0;

  public static final int accountType = 1;

  public static final int actionIcon = 2;

  public static final int adapter = 3;

  public static final int cash = 4;

  public static final int cashText = 5;

  public static final int changeCash = 6;

  public static final int clickCheckAllListener = 7;

  public static final int clickDeleteListener = 8;

  public static final int clickListener = 9;

  public static final int clickOffListener = 10;

  public static final int clickOnListener = 11;

  public static final int contentText = 12;

  public static final int createDate = 13;

  public static final int currentCash = 14;

  public static final int currentLiveBroadcast = 15;

  public static final int currentTime = 16;

  public static final int delayClickListener = 17;

  public static final int fragment = 18;

  public static final int isCoupon = 19;

  public static final int isDividerHidden = 20;

  public static final int isGiftIconShow = 21;

  public static final int isHighlight = 22;

  public static final int isSwitchOn = 23;

  public static final int isUseActionIcon = 24;

  public static final int isUseActionText = 25;

  public static final int item = 26;

  public static final int labelText = 27;

  public static final int lbRemainCash = 28;

  public static final int lbTitle = 29;

  public static final int livebroadcastItem = 30;

  public static final int message = 31;

  public static final int messageLength = 32;

  public static final int name = 33;

  public static final int present = 34;

  public static final int productCash = 35;

  public static final int profileImage = 36;

  public static final int reward = 37;

  public static final int rewardTime = 38;

  public static final int ringtone = 39;

  public static final int title = 40;

  public static final int titleText = 41;

  /**
   * viewModel holds the largest id, 42; any code that stores these numbers, rather than the
   * constant names, depends on them staying exactly as written.
   */
  public static final int viewModel = 42;
}
