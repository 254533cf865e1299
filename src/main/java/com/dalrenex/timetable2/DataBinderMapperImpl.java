/*
 * Turns Android layout resource ids into data binding objects for 237 layouts, and turns tag
 * strings and binding variable ids back into ids and names. A static table renumbers each layout
 * resource to an internal id from 1 to 237. getDataBinder looks up that internal id and requires
 * the root view to carry a tag. It then picks one of five factory methods by the block of 50 the
 * id falls in, and that method compares the tag text before it constructs the binding. getLayoutId
 * maps a tag string to its resource id through a lazily built map, and convertBrIdToString maps a
 * variable id to its property name.
 */
package com.dalrenex.timetable2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.databinding.ActivityAlarmSettingBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityBoosterInviteStatusBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCashinfoBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityChangebackgroundBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCommonWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCouponBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityCouponDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDalrenexErrorBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDebugManagerBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityDevStorageMonitorBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketBuyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusTicketListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusVoteDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFanplusWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityFriendCodeBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleGoodsListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleWinningCommentListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGambleWinningListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityGenietWebBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityInappSecondBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityInviteFriendsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityJobSelectBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLivebroadcastWebBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLocationPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLockScreenSecondBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLockscreenV2BindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLuckyBoxIntroBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityLuckyboxContainerBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentMyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReplyListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentReportBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsCommentWriteBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMealsMoreBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngAlarmBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngDelayBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmIngMissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmListEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmRegisterBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetHolidayBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetMissionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRepeatBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRingtoneBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmTutorialBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMyCashBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityMyCashDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNavigationWebviewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsSearchBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNewsSearchDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNonUseTimeStatisticsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNoticeDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityNotificationSettingsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityPhoneNumberVerificationBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityPresentBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizHelpBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizMainBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityQuizWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolAddInfoBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySchoolInfoMoreBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySettingVersionBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySignUpWithSnsBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySignupemailNewBindingImpl;
import com.dalrenex.timetable2.databinding.ActivitySplashBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityStoreProductBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTermsOfServiceBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampSaveBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimestampShareBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTimetableLinkageCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityTodayPlaygroundBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUsageTimeBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserNameEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserProfileCreateBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserProfileEditBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityUserSignInBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityWeatherBindingImpl;
import com.dalrenex.timetable2.databinding.ActivityWeatherSharedBindingImpl;
import com.dalrenex.timetable2.databinding.AppwidgetConfigureBindingImpl;
import com.dalrenex.timetable2.databinding.AppwidgetConfigureHorizontalBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetBaseBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetNaverPayWinBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetOverlayPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.BottomSheetPermissionBindingImpl;
import com.dalrenex.timetable2.databinding.ContentFrameBindingImpl;
import com.dalrenex.timetable2.databinding.ContentLockscreenTodoSlidingBindingImpl;
import com.dalrenex.timetable2.databinding.CustomDustGradeBarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogAbuseBindingImpl;
import com.dalrenex.timetable2.databinding.DialogAdminKeysetBindingImpl;
import com.dalrenex.timetable2.databinding.DialogBatteryOptimizationPopupBindingImpl;
import com.dalrenex.timetable2.databinding.DialogBlindBindingImpl;
import com.dalrenex.timetable2.databinding.DialogCommentLimitBindingImpl;
import com.dalrenex.timetable2.databinding.DialogCommonBindingImpl;
import com.dalrenex.timetable2.databinding.DialogCustomLockingTimepickerBindingImpl;
import com.dalrenex.timetable2.databinding.DialogEnoughCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogFreeGambleBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleFailBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleRenewalPopupBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleResultOfferwallBindingImpl;
import com.dalrenex.timetable2.databinding.DialogGambleStartCountdownBindingImpl;
import com.dalrenex.timetable2.databinding.DialogInfoGambleBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLivebroadcastRewardBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLockingSettingBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLuckyboxOfferwallBindingImpl;
import com.dalrenex.timetable2.databinding.DialogLuckyboxTodayTotalCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogMarketingAgreementBindingImpl;
import com.dalrenex.timetable2.databinding.DialogMissionAlarmCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNarrowMarginBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNormalBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNotEarnCashBindingImpl;
import com.dalrenex.timetable2.databinding.DialogNotifiactionSubscriptionBindingImpl;
import com.dalrenex.timetable2.databinding.DialogOneButtonBindingImpl;
import com.dalrenex.timetable2.databinding.DialogPermissionUsageBindingImpl;
import com.dalrenex.timetable2.databinding.DialogPhoneAuthBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizAnswerBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizLoginBindingImpl;
import com.dalrenex.timetable2.databinding.DialogQuizNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.DialogSquareAdBindingImpl;
import com.dalrenex.timetable2.databinding.DialogStoreConfirmBindingImpl;
import com.dalrenex.timetable2.databinding.DialogStoreSuccessOrderBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoAddBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoCalendarBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoCancelBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTodoDeleteBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTutorialBindingImpl;
import com.dalrenex.timetable2.databinding.DialogTwoButtonsBindingImpl;
import com.dalrenex.timetable2.databinding.DialogUnsupportBindingImpl;
import com.dalrenex.timetable2.databinding.DialogUrgentNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentBoosterNoticeDialogBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentCashStationBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentEventBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentHomeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLockscreenBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLuckyboxGuidanceBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentLuckyboxRenewalBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentMinimalBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNewsBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentNotificationListBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentPopularProductBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentQuizBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentQuizNotificationAllowanceRewardSuccessDialogBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentSchoolBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentStoreBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentStoreCategoryBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentTimestampCameraBindingImpl;
import com.dalrenex.timetable2.databinding.FragmentTimestampGalleryBindingImpl;
import com.dalrenex.timetable2.databinding.IncludeNewsDrawerBannerBindingImpl;
import com.dalrenex.timetable2.databinding.ItemBoosterInviteStatusBindingImpl;
import com.dalrenex.timetable2.databinding.ItemBrandBindingImpl;
import com.dalrenex.timetable2.databinding.ItemCardBackgroundBindingImpl;
import com.dalrenex.timetable2.databinding.ItemCashDetailBindingImpl;
import com.dalrenex.timetable2.databinding.ItemDebugManagerBindingImpl;
import com.dalrenex.timetable2.databinding.ItemEnabledCouponBindingImpl;
import com.dalrenex.timetable2.databinding.ItemExistPhoneVerificationUserBindingImpl;
import com.dalrenex.timetable2.databinding.ItemExistSnsUserBindingImpl;
import com.dalrenex.timetable2.databinding.ItemFanplusVoteHeaderBindingImpl;
import com.dalrenex.timetable2.databinding.ItemFileInfoBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleEventGoodBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleGoodBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinnerProfileBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ItemGambleWinningCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ItemHomeMenuBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLivebroadcastLiveNowBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLockscreenNewsMenuBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxTypeListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListDailyBindingImpl;
import com.dalrenex.timetable2.databinding.ItemLuckyboxWinnersListWeeklyBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMealsCommentBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmEditBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRegisterBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmRingtoneBindingImpl;
import com.dalrenex.timetable2.databinding.ItemMissionAlarmSetItemBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsFavoriteAppBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsLaunchAppsBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNewsSearchBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.ItemNotificationListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemPresentCardImageBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizRecentWinnersListBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizWinningBindingImpl;
import com.dalrenex.timetable2.databinding.ItemQuizlistBindingImpl;
import com.dalrenex.timetable2.databinding.ItemTimeStampTemplateBindingImpl;
import com.dalrenex.timetable2.databinding.ItemWinningBoardBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutStoreBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimeStampVerticalseekbarBindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate01BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate02BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate03BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate04BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate05BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate06BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate07BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate08BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate09BindingImpl;
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate10BindingImpl;
import com.dalrenex.timetable2.databinding.ListNoPhoneVerificationUsersBindingImpl;
import com.dalrenex.timetable2.databinding.ListSnsUsersBindingImpl;
import com.dalrenex.timetable2.databinding.ListitemPermissionBottomSheetBindingImpl;
import com.dalrenex.timetable2.databinding.LuckyboxBottomSheetDialogBindingImpl;
import com.dalrenex.timetable2.databinding.PopupMealsInfoBindingImpl;
import com.dalrenex.timetable2.databinding.ProgressBarBindingImpl;
import com.dalrenex.timetable2.databinding.UserLogoutBindingImpl;
import com.dalrenex.timetable2.databinding.UserWithdrawalBindingImpl;
import com.dalrenex.timetable2.databinding.ViewCashSumBindingImpl;
import com.dalrenex.timetable2.databinding.ViewCheckboxLayoutBindingImpl;
import com.dalrenex.timetable2.databinding.ViewCommonTopBarBindingImpl;
import com.dalrenex.timetable2.databinding.ViewExistUserBindingImpl;
import com.dalrenex.timetable2.databinding.ViewMealsCommentCategorySelectBindingImpl;
import com.dalrenex.timetable2.databinding.ViewNewsImageTypeBindingImpl;
import com.dalrenex.timetable2.databinding.ViewNewsListTypeBindingImpl;
import com.dalrenex.timetable2.databinding.ViewPresentMessageCardBindingImpl;
import com.dalrenex.timetable2.databinding.ViewPresentPriceBindingImpl;
import com.dalrenex.timetable2.databinding.ViewProfileBindingImpl;
import com.dalrenex.timetable2.databinding.ViewRestrictedFeaturesNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.ViewSnsAlreadyAutorizedBindingImpl;
import com.dalrenex.timetable2.databinding.ViewSnsLoginSelectorBindingImpl;
import com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBindingImpl;
import com.dalrenex.timetable2.databinding.ViewToolbarGambleWinningListBindingImpl;
import com.dalrenex.timetable2.databinding.ViewToolbarLoginBindingImpl;
import com.dalrenex.timetable2.databinding.ViewToolbarNoticeBindingImpl;
import com.dalrenex.timetable2.databinding.ViewToolbarStoreBindingImpl;
import com.dalrenex.timetable2.databinding.ViewTooltipBindingImpl;
import com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so one instance or many answer every lookup the same way; all three
 * tables are static and are filled once when their class initializes. Only the single-view
 * getDataBinder ever constructs a binding object. The other overrides answer id or name lookups,
 * hand back the one dependency mapper, or return null. Adding a layout means touching three
 * places: a put in the static block below, a case in the right factory method, and a key in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the internal ids 1 to 237 that the switch
   * statements use. SparseIntArray.get returns 0 for a key with no entry, and no entry here maps
   * to 0. That makes 0 mean "not a layout of this mapper". The constructor argument is only a
   * starting capacity sized to the 237 puts; the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(237);

  static {
    // Internal ids follow the order of these puts, not the resource id values, which come from R.
    // For id 1, (1 - 1) / 50 = 0, so this layout is built by internalGetViewDataBinding0, whose
    // case 1 expects exactly the tag layout/activity_alarm_setting_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_alarm_setting, 1);
    // Values must stay unique. If two layouts shared an internal id, both would reach the same
    // case, and the one whose tag differs from that case's literal would throw
    // IllegalArgumentException on every bind instead of getting a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_booster_invite_status, 2);
    // Keys must stay unique too, because SparseIntArray.put replaces the value of an existing key.
    // Putting the same R.layout id twice keeps only the later internal id, and the case for the
    // earlier id is then never selected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_cashinfo, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_changebackground, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_common_webview, 5);
    // activity_coupon gets 6 and activity_coupon_detail on the next line gets 7; the shared name
    // prefix plays no part in lookup, which is by resource id only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_coupon, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_coupon_detail, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_debug_manager, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_dev_storage_monitor, 9);
    // Ids 10 to 14 come from five consecutive puts. Each case label below must equal the value put
    // here for the same layout. Changing a number here without changing its case sends the view to
    // a case whose literal does not match, and that case throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_buy, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_list, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_fanplus_vote, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_fanplus_vote_detail, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_fanplus_webview, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_friend_code, 15);
    // Id 16 is used in the factory-method trace: the tag string resolves to this resource id
    // through getLayoutId, this line maps it to 16, and (16 - 1) / 50 = 0 routes it to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_gamble, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_gamble_goods_list, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_gamble_winning_comment_list, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_gamble_winning_list, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_geniet_web, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_inapp_second, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_invite_friends, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_job_select, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_livebroadcast_web, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_location_permission, 25);
    // The two lock-screen activity layouts get separate ids, 26 and 27, each with its own tag
    // literal. A view inflated from one can never be bound as the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_lock_screen_second, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_lockscreen_v2, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_lucky_box_intro, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_luckybox_container, 29);
    // The seven meals-comment activity layouts take the consecutive ids 30 to 36, so all of them
    // fall in the first block and are built by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_my, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_reply, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_detail, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_list, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_report, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_comment_write, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_meals_more, 37);
    // The eleven mission-alarm activity layouts run from 38 to 48, still below 50, so this whole
    // family also stays in the first block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_alarm, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_delay, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_mission, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_list, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_list_edit, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_register, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_holiday, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_mission, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_repeat, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_ringtone, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_mission_alarm_tutorial, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_my_cash, 49);
    // Id 50 is the last id of the first block: (50 - 1) / 50 = 0, so it still goes to
    // internalGetViewDataBinding0, where case 50 is the final case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_my_cash_detail, 50);
    // Id 51 starts the second block: (51 - 1) / 50 = 1 selects internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_navigation_webview, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_news_detail, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_news_search, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_news_search_detail, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_non_use_time_statistics, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_notice_detail, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_notification_settings, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_phone_number_verification, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_present, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_quiz_detail, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_quiz_help, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_quiz_main, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_quiz_winning, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_school, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_school_add_info, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_school_info_more, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_setting_version, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_sign_up_with_sns, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_signupemail_new, 69);
    // Id 70 is used in the round-trip example: getLayoutId("layout/activity_splash_0") returns
    // R.layout.activity_splash, this put turns it into 70, and 69 / 50 = 1 sends it to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_splash, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_store_product, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_terms_of_service, 72);
    // This layout takes id 73 from its position in this list, between terms_of_service and
    // timestamp, although its import and name sort elsewhere. (73 - 1) / 50 = 1, so case 73 in
    // internalGetViewDataBinding1 builds it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_dalrenex_error, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_timestamp, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_timestamp_save, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_timestamp_share, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_timetable_linkage_calendar, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_today_playground, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_usage_time, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_user_name_edit, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_user_profile_create, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_user_profile_edit, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_user_sign_in, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_weather, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.activity_weather_shared, 85);
    // Ids here are not grouped by layout kind for routing. The widget configuration layouts at 86
    // and 87 share internalGetViewDataBinding1 with activity layouts, because only the number
    // decides the block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.appwidget_configure, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.appwidget_configure_horizontal, 87);
    // The four bottom-sheet layouts take 88 to 91. The block boundary is arithmetic, so these ids
    // sit in the same factory method as ids 51 onward.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.bottom_sheet_base, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.bottom_sheet_naver_pay_win, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.bottom_sheet_overlay_permission, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.bottom_sheet_permission, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.content_frame, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.content_lockscreen_todo_sliding, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.custom_dust_grade_bar, 94);
    // The dialog layouts run from 95 to 136 and straddle a block boundary. Ids 95 to 100 are built
    // in internalGetViewDataBinding1, and ids 101 to 136 in internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_abuse, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_admin_keyset, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_battery_optimization_popup, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_blind, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_comment_limit, 99);
    // (100 - 1) / 50 = 1, so id 100 is the last id of internalGetViewDataBinding1, not the first
    // of the next block. The minus one in getDataBinder keeps every full block at exactly 50 ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_common, 100);
    // (101 - 1) / 50 = 2 routes id 101 to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_custom_locking_timepicker, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_enough_cash, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_free_gamble, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_gamble_cash, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_gamble_fail, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_gamble_renewal_popup, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_gamble_result_offerwall, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_gamble_start_countdown, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_info_gamble, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_locking_setting, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_luckybox_today_total_cash, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_marketing_agreement, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_mission_alarm_calendar, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_narrow_margin, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_normal, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_not_earn_cash, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_notifiaction_subscription, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_one_button, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_permission_usage, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_phone_auth, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_quiz_answer, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_quiz_login, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_quiz_notice, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_square_ad, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_store_confirm, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_store_success_order, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_todo_add, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_todo_calendar, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_todo_cancel, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_todo_delete, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_tutorial, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_two_buttons, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_unsupport, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.dialog_urgent_notice, 136);
    // Fragment layouts take 137 to 156 and cross the 150/151 boundary. Ids 137 to 150 are in
    // internalGetViewDataBinding2 and ids 151 to 156 in internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_booster_notice_dialog, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_cash_station, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_event, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_home, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_lockscreen, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_luckybox_guidance, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_luckybox_renewal, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_minimal, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_news, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_notice, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_notification_list, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_popular_product, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_quiz, 149);
    // Id 150 is the last case of internalGetViewDataBinding2: (150 - 1) / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet, 150);
    // Id 151 moves to internalGetViewDataBinding3 since (151 - 1) / 50 = 3. This layout and the
    // one above differ only in their last word, so they need different ids and different tag
    // literals.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_dialog, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_school, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_store, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_store_category, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_timestamp_camera, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.fragment_timestamp_gallery, 156);
    // Id 157 is an include layout. It is looked up and bound through the same path as any
    // top-level layout, as long as its root view carries its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.include_news_drawer_banner, 157);
    // List item layouts take 158 to 197, all inside the fourth block, so every one of them is
    // built by internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_booster_invite_status, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_brand, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_card_background, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_cash_detail, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_debug_manager, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_enabled_coupon, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_exist_phone_verification_user, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_exist_sns_user, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_fanplus_vote_header, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_file_info, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_gamble_event_good, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_gamble_good, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_gamble_winner_profile, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_gamble_winning, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_gamble_winning_comment, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_home_menu, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_livebroadcast_live_now, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_lockscreen_news_menu, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_luckybox_recent_winners_list, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_luckybox_type_list, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_daily, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_weekly, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_meals_comment, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm_edit, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm_recent_winners_list, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm_register, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm_ringtone, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_mission_alarm_set_item, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_news_favorite_app, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_news_launch_apps, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_news_search, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_notice, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_notification_list, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_present_card_image, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_quiz_recent_winners_list, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_quiz_winning, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_quizlist, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_time_stamp_template, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.item_winning_board, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_store, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_time_stamp_verticalseekbar, 199);
    // (200 - 1) / 50 = 3, so id 200 closes the fourth block. The first timestamp template is built
    // in internalGetViewDataBinding3, while templates 02 to 10 on the following lines are built in
    // internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_01, 200);
    // (201 - 1) / 50 = 4, so ids from 201 onward reach internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_02, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_03, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_04, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_05, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_06, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_07, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_08, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_09, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.layout_timestamp_template_10, 209);
    // Ids 210 to 217 mix list, bottom-sheet, popup and account layouts. They share a block only
    // because their numbers fall between 201 and 250.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.list_no_phone_verification_users, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.list_sns_users, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.listitem_permission_bottom_sheet, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.luckybox_bottom_sheet_dialog, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.popup_meals_info, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.progress_bar, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.user_logout, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.user_withdrawal, 217);
    // The view_ layouts occupy the final run, 218 to 237, all inside the last block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_cash_sum, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_checkbox_layout, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_common_top_bar, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_exist_user, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_meals_comment_category_select, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_news_image_type, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_news_list_type, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_present_message_card, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_present_price, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_profile, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_restricted_features_notice, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_sns_already_autorized, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_sns_login_selector, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_toolbar_friends_code, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_toolbar_gamble_winning_list, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_toolbar_login, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_toolbar_notice, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_toolbar_store, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_tooltip, 236);
    // Id 237 is the highest: (237 - 1) / 50 = 4, so no id reaches a sixth block and getDataBinder
    // needs only cases 0 to 4. Ids up to 250 would still compute 4. Id 251 would compute 5, find
    // no case, and fall through to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalrenex.timetable2.R.layout.view_tooltip_luckybox_back, 237);
  }

  // Handles internal layout ids 1 to 50; each id checks the view's tag before building its binding.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId arrives in the range 1 to 50, because getDataBinder picks this method only when
    // (internalId - 1) / 50 = 0. tag arrives non-null, because getDataBinder throws before calling
    // here when the view has no tag.
    switch(internalId) {
      // Case 1 pairs with the first put in the static block. Each case has one outcome per tag:
      // exact equality with its literal builds a binding, and anything else throws. There is no
      // fallback to a neighbouring layout.
      case   1: {
        // The literal is the receiver of equals. A tag of another type, such as an Integer,
        // compares false and leads to the exception below rather than to a ClassCastException.
        if ("layout/activity_alarm_setting_0".equals(tag)) {
          // The new binding receives the component and the tagged root view exactly as
          // getDataBinder passed them in.
          return new ActivityAlarmSettingBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, means a view whose tag names another layout
        // fails at this point instead of being treated as an unknown layout. The tag is
        // concatenated into the message, so a tag of layout/activity_coupon_0 arriving at case 1
        // produces a message ending in "Received: layout/activity_coupon_0".
        throw new IllegalArgumentException("The tag for activity_alarm_setting is invalid. Received: " + tag);
      }
      // The full path for case 2 runs as follows. getDataBinder receives
      // R.layout.activity_booster_invite_status, the static table yields 2, (2 - 1) / 50 = 0 picks
      // this method, and only the tag layout/activity_booster_invite_status_0 produces a binding.
      case   2: {
        if ("layout/activity_booster_invite_status_0".equals(tag)) {
          return new ActivityBoosterInviteStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booster_invite_status is invalid. Received: " + tag);
      }
      case   3: {
        if ("layout/activity_cashinfo_0".equals(tag)) {
          return new ActivityCashinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cashinfo is invalid. Received: " + tag);
      }
      case   4: {
        if ("layout/activity_changebackground_0".equals(tag)) {
          return new ActivityChangebackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_changebackground is invalid. Received: " + tag);
      }
      case   5: {
        if ("layout/activity_common_webview_0".equals(tag)) {
          return new ActivityCommonWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
      }
      // The literals for case 6 and case 7 share the prefix layout/activity_coupon, but each is
      // compared whole. A view tagged layout/activity_coupon_detail_0 that reaches case 6 throws;
      // it does not match on the shared prefix.
      case   6: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case   7: {
        if ("layout/activity_coupon_detail_0".equals(tag)) {
          return new ActivityCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
      }
      case   8: {
        if ("layout/activity_debug_manager_0".equals(tag)) {
          return new ActivityDebugManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_manager is invalid. Received: " + tag);
      }
      case   9: {
        if ("layout/activity_dev_storage_monitor_0".equals(tag)) {
          return new ActivityDevStorageMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev_storage_monitor is invalid. Received: " + tag);
      }
      // This case and the four after it mirror five consecutive puts in the static block. A case
      // label must equal the value put there for its own layout, or the view lands on a literal
      // that does not match and the method throws.
      case   10: {
        if ("layout/activity_fanplus_ticket_buy_0".equals(tag)) {
          return new ActivityFanplusTicketBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_ticket_buy is invalid. Received: " + tag);
      }
      case   11: {
        if ("layout/activity_fanplus_ticket_list_0".equals(tag)) {
          return new ActivityFanplusTicketListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_ticket_list is invalid. Received: " + tag);
      }
      case   12: {
        if ("layout/activity_fanplus_vote_0".equals(tag)) {
          return new ActivityFanplusVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_vote is invalid. Received: " + tag);
      }
      case   13: {
        if ("layout/activity_fanplus_vote_detail_0".equals(tag)) {
          return new ActivityFanplusVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_vote_detail is invalid. Received: " + tag);
      }
      case   14: {
        if ("layout/activity_fanplus_webview_0".equals(tag)) {
          return new ActivityFanplusWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fanplus_webview is invalid. Received: " + tag);
      }
      case   15: {
        if ("layout/activity_friend_code_0".equals(tag)) {
          return new ActivityFriendCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_code is invalid. Received: " + tag);
      }
      // The tag checked here is the same string that InnerLayoutIdLookup uses as the key for this
      // layout. getLayoutId("layout/activity_gamble_0") therefore returns the resource id that led
      // to case 16.
      case   16: {
        if ("layout/activity_gamble_0".equals(tag)) {
          return new ActivityGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble is invalid. Received: " + tag);
      }
      case   17: {
        if ("layout/activity_gamble_goods_list_0".equals(tag)) {
          return new ActivityGambleGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_goods_list is invalid. Received: " + tag);
      }
      // The exception text uses the bare layout name, without the layout/ prefix or the _0 suffix
      // that the tag literal carries. That makes the expected layout and the received tag easy to
      // compare.
      case   18: {
        if ("layout/activity_gamble_winning_comment_list_0".equals(tag)) {
          return new ActivityGambleWinningCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_winning_comment_list is invalid. Received: " + tag);
      }
      case   19: {
        if ("layout/activity_gamble_winning_list_0".equals(tag)) {
          return new ActivityGambleWinningListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamble_winning_list is invalid. Received: " + tag);
      }
      case   20: {
        if ("layout/activity_geniet_web_0".equals(tag)) {
          return new ActivityGenietWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_geniet_web is invalid. Received: " + tag);
      }
      case   21: {
        if ("layout/activity_inapp_second_0".equals(tag)) {
          return new ActivityInappSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inapp_second is invalid. Received: " + tag);
      }
      case   22: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case   23: {
        if ("layout/activity_job_select_0".equals(tag)) {
          return new ActivityJobSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_job_select is invalid. Received: " + tag);
      }
      case   24: {
        if ("layout/activity_livebroadcast_web_0".equals(tag)) {
          return new ActivityLivebroadcastWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_livebroadcast_web is invalid. Received: " + tag);
      }
      case   25: {
        if ("layout/activity_location_permission_0".equals(tag)) {
          return new ActivityLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_permission is invalid. Received: " + tag);
      }
      // Case 26 and case 27 are two different lock-screen layouts. A view inflated from
      // activity_lockscreen_v2 but routed to 26 would carry the wrong tag and throw here.
      case   26: {
        if ("layout/activity_lock_screen_second_0".equals(tag)) {
          return new ActivityLockScreenSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_screen_second is invalid. Received: " + tag);
      }
      case   27: {
        if ("layout/activity_lockscreen_v2_0".equals(tag)) {
          return new ActivityLockscreenV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lockscreen_v2 is invalid. Received: " + tag);
      }
      case   28: {
        if ("layout/activity_lucky_box_intro_0".equals(tag)) {
          return new ActivityLuckyBoxIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_box_intro is invalid. Received: " + tag);
      }
      case   29: {
        if ("layout/activity_luckybox_container_0".equals(tag)) {
          return new ActivityLuckyboxContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luckybox_container is invalid. Received: " + tag);
      }
      // Cases 30 to 36 build the meals-comment screens. Their literals differ only after
      // activity_meals_comment, so each one must be copied exactly from its layout name plus the
      // _0 suffix.
      case   30: {
        if ("layout/activity_meals_comment_0".equals(tag)) {
          return new ActivityMealsCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment is invalid. Received: " + tag);
      }
      case   31: {
        if ("layout/activity_meals_comment_my_0".equals(tag)) {
          return new ActivityMealsCommentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_my is invalid. Received: " + tag);
      }
      case   32: {
        if ("layout/activity_meals_comment_reply_0".equals(tag)) {
          return new ActivityMealsCommentReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply is invalid. Received: " + tag);
      }
      case   33: {
        if ("layout/activity_meals_comment_reply_detail_0".equals(tag)) {
          return new ActivityMealsCommentReplyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply_detail is invalid. Received: " + tag);
      }
      case   34: {
        if ("layout/activity_meals_comment_reply_list_0".equals(tag)) {
          return new ActivityMealsCommentReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_reply_list is invalid. Received: " + tag);
      }
      case   35: {
        if ("layout/activity_meals_comment_report_0".equals(tag)) {
          return new ActivityMealsCommentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_report is invalid. Received: " + tag);
      }
      case   36: {
        if ("layout/activity_meals_comment_write_0".equals(tag)) {
          return new ActivityMealsCommentWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_comment_write is invalid. Received: " + tag);
      }
      case   37: {
        if ("layout/activity_meals_more_0".equals(tag)) {
          return new ActivityMealsMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meals_more is invalid. Received: " + tag);
      }
      // Case 38 begins the eleven mission-alarm cases, which end at 48. Each has its own binding
      // class and tag; none share a case.
      case   38: {
        if ("layout/activity_mission_alarm_ing_alarm_0".equals(tag)) {
          return new ActivityMissionAlarmIngAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_alarm is invalid. Received: " + tag);
      }
      case   39: {
        if ("layout/activity_mission_alarm_ing_delay_0".equals(tag)) {
          return new ActivityMissionAlarmIngDelayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_delay is invalid. Received: " + tag);
      }
      case   40: {
        if ("layout/activity_mission_alarm_ing_mission_0".equals(tag)) {
          return new ActivityMissionAlarmIngMissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_ing_mission is invalid. Received: " + tag);
      }
      case   41: {
        if ("layout/activity_mission_alarm_list_0".equals(tag)) {
          return new ActivityMissionAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_list is invalid. Received: " + tag);
      }
      case   42: {
        if ("layout/activity_mission_alarm_list_edit_0".equals(tag)) {
          return new ActivityMissionAlarmListEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_list_edit is invalid. Received: " + tag);
      }
      case   43: {
        if ("layout/activity_mission_alarm_register_0".equals(tag)) {
          return new ActivityMissionAlarmRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_register is invalid. Received: " + tag);
      }
      case   44: {
        if ("layout/activity_mission_alarm_set_holiday_0".equals(tag)) {
          return new ActivityMissionAlarmSetHolidayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_holiday is invalid. Received: " + tag);
      }
      case   45: {
        if ("layout/activity_mission_alarm_set_mission_0".equals(tag)) {
          return new ActivityMissionAlarmSetMissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_mission is invalid. Received: " + tag);
      }
      case   46: {
        if ("layout/activity_mission_alarm_set_repeat_0".equals(tag)) {
          return new ActivityMissionAlarmSetRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_repeat is invalid. Received: " + tag);
      }
      // Case 47 expects layout/activity_mission_alarm_set_ringtone_0. A tag without the _0 suffix
      // fails equals and produces the exception, not a null result.
      case   47: {
        if ("layout/activity_mission_alarm_set_ringtone_0".equals(tag)) {
          return new ActivityMissionAlarmSetRingtoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_set_ringtone is invalid. Received: " + tag);
      }
      case   48: {
        if ("layout/activity_mission_alarm_tutorial_0".equals(tag)) {
          return new ActivityMissionAlarmTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission_alarm_tutorial is invalid. Received: " + tag);
      }
      // Case 49 and case 50 both belong to the cash screens. Their literals differ only by the
      // _detail part, and each is matched whole.
      case   49: {
        if ("layout/activity_my_cash_0".equals(tag)) {
          return new ActivityMyCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cash is invalid. Received: " + tag);
      }
      // Case 50 is the last id this method handles, since (50 - 1) / 50 = 0 while 51 already gives
      // 1.
      case   50: {
        if ("layout/activity_my_cash_detail_0".equals(tag)) {
          return new ActivityMyCashDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cash_detail is invalid. Received: " + tag);
      }
    }
    // Returned only for an id outside 1 to 50. getDataBinder never passes such an id here, and
    // every case above either returns a binding or throws.
    return null;
  }

  /**
   * Maps internal layout ids to their generated binding classes. Each id is paired with exactly one
   * layout tag string and one binding class, so an id, its tag literal and its constructor must
   * always change together.
   */
  // Picks the binding implementation for layout ids 51 through 100, checks the layout tag,
  // and returns the matching binding, or null for any other id.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Entered for ids 51 to 100, where (id - 1) / 50 = 1. The tag has already been checked for
    // null by getDataBinder.
    switch(internalId) {
      // Case 51 is the first id of the second block. Its matching entry in the static table is the
      // put for activity_navigation_webview.
      case 51: {
        if ("layout/activity_navigation_webview_0".equals(tag)) {
          return new ActivityNavigationWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_navigation_webview is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ActivityNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      // Case 53 and case 54 share the prefix layout/activity_news_search. Only a tag equal to the
      // full literal, including _0 at the end, passes.
      case 53: {
        if ("layout/activity_news_search_0".equals(tag)) {
          return new ActivityNewsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_search is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_news_search_detail_0".equals(tag)) {
          return new ActivityNewsSearchDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_search_detail is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_non_use_time_statistics_0".equals(tag)) {
          return new ActivityNonUseTimeStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_non_use_time_statistics is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_notice_detail_0".equals(tag)) {
          return new ActivityNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new ActivityNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/activity_phone_number_verification_0".equals(tag)) {
          return new ActivityPhoneNumberVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_number_verification is invalid. Received: " + tag);
      }
      // For a matching tag a new binding object is constructed on each call; this method keeps no
      // cache. Two calls with the same view therefore build two separate bindings.
      case 59: {
        if ("layout/activity_present_0".equals(tag)) {
          return new ActivityPresentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_present is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_quiz_detail_0".equals(tag)) {
          return new ActivityQuizDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_detail is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_quiz_help_0".equals(tag)) {
          return new ActivityQuizHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_help is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_quiz_main_0".equals(tag)) {
          return new ActivityQuizMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_main is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/activity_quiz_winning_0".equals(tag)) {
          return new ActivityQuizWinningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_winning is invalid. Received: " + tag);
      }
      // Case 64 expects layout/activity_school_0, and case 65 expects
      // layout/activity_school_add_info_0. Here too a shared prefix does not count as a match.
      case 64: {
        if ("layout/activity_school_0".equals(tag)) {
          return new ActivitySchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_school_add_info_0".equals(tag)) {
          return new ActivitySchoolAddInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_add_info is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_school_info_more_0".equals(tag)) {
          return new ActivitySchoolInfoMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_info_more is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_setting_version_0".equals(tag)) {
          return new ActivitySettingVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_version is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_sign_up_with_sns_0".equals(tag)) {
          return new ActivitySignUpWithSnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_with_sns is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_signupemail_new_0".equals(tag)) {
          return new ActivitySignupemailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signupemail_new is invalid. Received: " + tag);
      }
      // This is where the splash example ends: tag layout/activity_splash_0 maps to
      // R.layout.activity_splash, which maps to 70, and 69 / 50 = 1 lands on this case, which
      // returns the splash binding.
      case 70: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_store_product_0".equals(tag)) {
          return new ActivityStoreProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_product is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_terms_of_service_0".equals(tag)) {
          return new ActivityTermsOfServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_of_service is invalid. Received: " + tag);
      }
      // Case 73 matches the put that sits between terms_of_service and timestamp in the static
      // block. Its label, its literal and its binding class must stay together if that entry is
      // ever moved.
      case 73: {
        if ("layout/activity_dalrenex_error_0".equals(tag)) {
          return new ActivityDalrenexErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dalrenex_error is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_timestamp_0".equals(tag)) {
          return new ActivityTimestampBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_timestamp_save_0".equals(tag)) {
          return new ActivityTimestampSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp_save is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/activity_timestamp_share_0".equals(tag)) {
          return new ActivityTimestampShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timestamp_share is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_timetable_linkage_calendar_0".equals(tag)) {
          return new ActivityTimetableLinkageCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timetable_linkage_calendar is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_today_playground_0".equals(tag)) {
          return new ActivityTodayPlaygroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_playground is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_usage_time_0".equals(tag)) {
          return new ActivityUsageTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_time is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_user_name_edit_0".equals(tag)) {
          return new ActivityUserNameEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_name_edit is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_user_profile_create_0".equals(tag)) {
          return new ActivityUserProfileCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile_create is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_user_profile_edit_0".equals(tag)) {
          return new ActivityUserProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile_edit is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_user_sign_in_0".equals(tag)) {
          return new ActivityUserSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_sign_in is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_weather_0".equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/activity_weather_shared_0".equals(tag)) {
          return new ActivityWeatherSharedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_shared is invalid. Received: " + tag);
      }
      // Case 86 and case 87 build the widget configuration layouts. Their handling is identical to
      // the activity layouts: a tag check, then construction or an exception.
      case 86: {
        if ("layout/appwidget_configure_0".equals(tag)) {
          return new AppwidgetConfigureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appwidget_configure is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/appwidget_configure_horizontal_0".equals(tag)) {
          return new AppwidgetConfigureHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appwidget_configure_horizontal is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/bottom_sheet_base_0".equals(tag)) {
          return new BottomSheetBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_base is invalid. Received: " + tag);
      }
      // Case 89 is one of the four bottom-sheet layouts, 88 to 91. A mismatched tag here throws
      // with this layout's bare name in the message.
      case 89: {
        if ("layout/bottom_sheet_naver_pay_win_0".equals(tag)) {
          return new BottomSheetNaverPayWinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_naver_pay_win is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/bottom_sheet_overlay_permission_0".equals(tag)) {
          return new BottomSheetOverlayPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_overlay_permission is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/bottom_sheet_permission_0".equals(tag)) {
          return new BottomSheetPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_permission is invalid. Received: " + tag);
      }
      // Case 92 handles a content layout that is bound the same way as a screen layout. The only
      // requirement is the tag layout/content_frame_0 on its root view.
      case 92: {
        if ("layout/content_frame_0".equals(tag)) {
          return new ContentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_frame is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/content_lockscreen_todo_sliding_0".equals(tag)) {
          return new ContentLockscreenTodoSlidingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_lockscreen_todo_sliding is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/custom_dust_grade_bar_0".equals(tag)) {
          return new CustomDustGradeBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dust_grade_bar is invalid. Received: " + tag);
      }
      // Case 95 is the first dialog layout. Dialogs continue to case 100 here and resume at case
      // 101 in internalGetViewDataBinding2.
      case 95: {
        if ("layout/dialog_abuse_0".equals(tag)) {
          return new DialogAbuseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_abuse is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/dialog_admin_keyset_0".equals(tag)) {
          return new DialogAdminKeysetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_admin_keyset is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/dialog_battery_optimization_popup_0".equals(tag)) {
          return new DialogBatteryOptimizationPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_battery_optimization_popup is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/dialog_blind_0".equals(tag)) {
          return new DialogBlindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/dialog_comment_limit_0".equals(tag)) {
          return new DialogCommentLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_comment_limit is invalid. Received: " + tag);
      }
      // Case 100 closes this block, because (100 - 1) / 50 = 1. Id 101 already yields 2 and goes
      // to the next method.
      case 100: {
        if ("layout/dialog_common_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
      }
    }
    // Returned for any id other than 51 to 100. Through getDataBinder this line is not reached,
    // because each of those 50 ids has a case that returns or throws.
    return null;
  }

  /*
   * Picks the generated binding class for a layout id, checks the view tag, and
   * returns the new binding, or null when the id is unknown.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // localizedLayoutId is the internal id from the static table, the same value the other factory
    // methods call internalId; here it lies between 101 and 150.
    switch(localizedLayoutId) {
      // Case 101 opens the third block, since 100 / 50 = 2. It is also the first dialog layout
      // outside the second block.
      case  101: {
        if ("layout/dialog_custom_locking_timepicker_0".equals(tag)) {
          return new DialogCustomLockingTimepickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_locking_timepicker is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/dialog_enough_cash_0".equals(tag)) {
          return new DialogEnoughCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_enough_cash is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/dialog_free_gamble_0".equals(tag)) {
          return new DialogFreeGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_gamble is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/dialog_gamble_cash_0".equals(tag)) {
          return new DialogGambleCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_cash is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/dialog_gamble_fail_0".equals(tag)) {
          return new DialogGambleFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_fail is invalid. Received: " + tag);
      }
      // Cases 103 to 109 each expect a different gamble-dialog tag. A view tagged for one of them
      // but resolved to another id throws here rather than binding as a sibling.
      case  106: {
        if ("layout/dialog_gamble_renewal_popup_0".equals(tag)) {
          return new DialogGambleRenewalPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_renewal_popup is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/dialog_gamble_result_offerwall_0".equals(tag)) {
          return new DialogGambleResultOfferwallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_result_offerwall is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/dialog_gamble_start_countdown_0".equals(tag)) {
          return new DialogGambleStartCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gamble_start_countdown is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/dialog_info_gamble_0".equals(tag)) {
          return new DialogInfoGambleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_info_gamble is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/dialog_livebroadcast_reward_0".equals(tag)) {
          return new DialogLivebroadcastRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_livebroadcast_reward is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/dialog_locking_setting_0".equals(tag)) {
          return new DialogLockingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_locking_setting is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/dialog_luckybox_offerwall_0".equals(tag)) {
          return new DialogLuckyboxOfferwallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luckybox_offerwall is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/dialog_luckybox_today_total_cash_0".equals(tag)) {
          return new DialogLuckyboxTodayTotalCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_luckybox_today_total_cash is invalid. Received: " + tag);
      }
      // Case 114 binds the marketing agreement dialog only when the root tag equals
      // layout/dialog_marketing_agreement_0 exactly; case and spelling must match.
      case  114: {
        if ("layout/dialog_marketing_agreement_0".equals(tag)) {
          return new DialogMarketingAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_marketing_agreement is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dialog_mission_alarm_calendar_0".equals(tag)) {
          return new DialogMissionAlarmCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mission_alarm_calendar is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/dialog_narrow_margin_0".equals(tag)) {
          return new DialogNarrowMarginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_narrow_margin is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dialog_normal_0".equals(tag)) {
          return new DialogNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_normal is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dialog_not_earn_cash_0".equals(tag)) {
          return new DialogNotEarnCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_not_earn_cash is invalid. Received: " + tag);
      }
      // The literal for case 119 must match the layout name letter for letter, including its
      // spelling, because equals and the InnerLayoutIdLookup key both use it verbatim.
      case  119: {
        if ("layout/dialog_notifiaction_subscription_0".equals(tag)) {
          return new DialogNotifiactionSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notifiaction_subscription is invalid. Received: " + tag);
      }
      // Case 120 and case 134 build the one-button and two-button dialogs. Each has its own tag,
      // so inflating one layout never yields the other binding.
      case  120: {
        if ("layout/dialog_one_button_0".equals(tag)) {
          return new DialogOneButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_one_button is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_permission_usage_0".equals(tag)) {
          return new DialogPermissionUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_usage is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_phone_auth_0".equals(tag)) {
          return new DialogPhoneAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_phone_auth is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_quiz_answer_0".equals(tag)) {
          return new DialogQuizAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_answer is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_quiz_login_0".equals(tag)) {
          return new DialogQuizLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_login is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_quiz_notice_0".equals(tag)) {
          return new DialogQuizNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_notice is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/dialog_square_ad_0".equals(tag)) {
          return new DialogSquareAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_square_ad is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/dialog_store_confirm_0".equals(tag)) {
          return new DialogStoreConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_confirm is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/dialog_store_success_order_0".equals(tag)) {
          return new DialogStoreSuccessOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_store_success_order is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/dialog_todo_add_0".equals(tag)) {
          return new DialogTodoAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_add is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/dialog_todo_calendar_0".equals(tag)) {
          return new DialogTodoCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_calendar is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/dialog_todo_cancel_0".equals(tag)) {
          return new DialogTodoCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_cancel is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/dialog_todo_delete_0".equals(tag)) {
          return new DialogTodoDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_todo_delete is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new DialogTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/dialog_two_buttons_0".equals(tag)) {
          return new DialogTwoButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_buttons is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/dialog_unsupport_0".equals(tag)) {
          return new DialogUnsupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unsupport is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/dialog_urgent_notice_0".equals(tag)) {
          return new DialogUrgentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_urgent_notice is invalid. Received: " + tag);
      }
      // Case 137 is the first fragment layout. Fragments continue to case 150 here and resume at
      // 151 in internalGetViewDataBinding3.
      case  137: {
        if ("layout/fragment_booster_notice_dialog_0".equals(tag)) {
          return new FragmentBoosterNoticeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booster_notice_dialog is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_cash_station_0".equals(tag)) {
          return new FragmentCashStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_station is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_event_0".equals(tag)) {
          return new FragmentEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
      }
      // Case 140 is the example used in getDataBinder: R.layout.fragment_home maps to 140, and 139
      // / 50 = 2 routes it to this method.
      case  140: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_lockscreen_0".equals(tag)) {
          return new FragmentLockscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lockscreen is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragment_luckybox_guidance_0".equals(tag)) {
          return new FragmentLuckyboxGuidanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luckybox_guidance is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_luckybox_renewal_0".equals(tag)) {
          return new FragmentLuckyboxRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_luckybox_renewal is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_minimal_0".equals(tag)) {
          return new FragmentMinimalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_minimal is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new FragmentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          return new FragmentNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_popular_product_0".equals(tag)) {
          return new FragmentPopularProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popular_product is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new FragmentQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      // Case 150 is the last id of this block: 149 / 50 = 2, while 151 gives 3. Its companion
      // dialog layout, id 151, is therefore built by the next method.
      case  150: {
        if ("layout/fragment_quiz_notification_allowance_reward_success_bottom_sheet_0".equals(tag)) {
          return new FragmentQuizNotificationAllowanceRewardSuccessBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_notification_allowance_reward_success_bottom_sheet is invalid. Received: " + tag);
      }
    }
    // Returned only for an id outside 101 to 150. Every id in that range has a case above that
    // returns or throws.
    return null;
  }

    /**
     * Maps layout IDs 151 to 200 to their binding implementations, checking each
     * view's tag before creating the binding.
     */
    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Reached for ids 151 to 200, where (id - 1) / 50 = 3. This range holds the last
        // fragments, the include layout, every list item layout and the first timestamp template.
        switch (internalId) {
            // Case 151 differs from case 150 only in the last word of its layout name. The two
            // tags are distinct strings, so neither layout can be bound through the other's id.
            case 151: {
                if ("layout/fragment_quiz_notification_allowance_reward_success_dialog_0".equals(tag)) {
                    return new FragmentQuizNotificationAllowanceRewardSuccessDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_quiz_notification_allowance_reward_success_dialog is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/fragment_school_0".equals(tag)) {
                    return new FragmentSchoolBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_school is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/fragment_store_0".equals(tag)) {
                    return new FragmentStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/fragment_store_category_0".equals(tag)) {
                    return new FragmentStoreCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_category is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/fragment_timestamp_camera_0".equals(tag)) {
                    return new FragmentTimestampCameraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timestamp_camera is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/fragment_timestamp_gallery_0".equals(tag)) {
                    return new FragmentTimestampGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timestamp_gallery is invalid. Received: " + tag);
            }
            // Case 157 is an include layout. Its root view needs its own
            // layout/include_news_drawer_banner_0 tag, or this case throws like any other.
            case 157: {
                if ("layout/include_news_drawer_banner_0".equals(tag)) {
                    return new IncludeNewsDrawerBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_news_drawer_banner is invalid. Received: " + tag);
            }
            // Case 158 starts the list item layouts, which run to case 197.
            case 158: {
                if ("layout/item_booster_invite_status_0".equals(tag)) {
                    return new ItemBoosterInviteStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_booster_invite_status is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/item_brand_0".equals(tag)) {
                    return new ItemBrandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/item_card_background_0".equals(tag)) {
                    return new ItemCardBackgroundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_card_background is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/item_cash_detail_0".equals(tag)) {
                    return new ItemCashDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cash_detail is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/item_debug_manager_0".equals(tag)) {
                    return new ItemDebugManagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_debug_manager is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/item_enabled_coupon_0".equals(tag)) {
                    return new ItemEnabledCouponBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_enabled_coupon is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/item_exist_phone_verification_user_0".equals(tag)) {
                    return new ItemExistPhoneVerificationUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exist_phone_verification_user is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/item_exist_sns_user_0".equals(tag)) {
                    return new ItemExistSnsUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exist_sns_user is invalid. Received: " + tag);
            }
            // Case 166 expects the tag that InnerLayoutIdLookup also holds for this header item.
            // getLayoutId and this check must agree, so the string appears identically in both
            // places.
            case 166: {
                if ("layout/item_fanplus_vote_header_0".equals(tag)) {
                    return new ItemFanplusVoteHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fanplus_vote_header is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/item_file_info_0".equals(tag)) {
                    return new ItemFileInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_file_info is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/item_gamble_event_good_0".equals(tag)) {
                    return new ItemGambleEventGoodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_event_good is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/item_gamble_good_0".equals(tag)) {
                    return new ItemGambleGoodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_good is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/item_gamble_winner_profile_0".equals(tag)) {
                    return new ItemGambleWinnerProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winner_profile is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/item_gamble_winning_0".equals(tag)) {
                    return new ItemGambleWinningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winning is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/item_gamble_winning_comment_0".equals(tag)) {
                    return new ItemGambleWinningCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gamble_winning_comment is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/item_home_menu_0".equals(tag)) {
                    return new ItemHomeMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/item_livebroadcast_live_now_0".equals(tag)) {
                    return new ItemLivebroadcastLiveNowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_livebroadcast_live_now is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/item_lockscreen_news_menu_0".equals(tag)) {
                    return new ItemLockscreenNewsMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_lockscreen_news_menu is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/item_luckybox_recent_winners_list_0".equals(tag)) {
                    return new ItemLuckyboxRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_recent_winners_list is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/item_luckybox_type_list_0".equals(tag)) {
                    return new ItemLuckyboxTypeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_type_list is invalid. Received: " + tag);
            }
            // Case 178 and case 179 are the daily and weekly winners items. Only the final word of
            // the literal separates them, and equals compares the whole string.
            case 178: {
                if ("layout/item_luckybox_winners_list_daily_0".equals(tag)) {
                    return new ItemLuckyboxWinnersListDailyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_winners_list_daily is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/item_luckybox_winners_list_weekly_0".equals(tag)) {
                    return new ItemLuckyboxWinnersListWeeklyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_luckybox_winners_list_weekly is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/item_meals_comment_0".equals(tag)) {
                    return new ItemMealsCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_meals_comment is invalid. Received: " + tag);
            }
            // Case 181 is the example used in getDataBinder: 180 / 50 = 3 lands here for
            // item_mission_alarm. Cases 182 to 186 cover its related item layouts.
            case 181: {
                if ("layout/item_mission_alarm_0".equals(tag)) {
                    return new ItemMissionAlarmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/item_mission_alarm_edit_0".equals(tag)) {
                    return new ItemMissionAlarmEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_edit is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/item_mission_alarm_recent_winners_list_0".equals(tag)) {
                    return new ItemMissionAlarmRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_recent_winners_list is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/item_mission_alarm_register_0".equals(tag)) {
                    return new ItemMissionAlarmRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_register is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/item_mission_alarm_ringtone_0".equals(tag)) {
                    return new ItemMissionAlarmRingtoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_ringtone is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/item_mission_alarm_set_item_0".equals(tag)) {
                    return new ItemMissionAlarmSetItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mission_alarm_set_item is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/item_news_favorite_app_0".equals(tag)) {
                    return new ItemNewsFavoriteAppBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_favorite_app is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/item_news_launch_apps_0".equals(tag)) {
                    return new ItemNewsLaunchAppsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_launch_apps is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/item_news_search_0".equals(tag)) {
                    return new ItemNewsSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_search is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/item_notice_0".equals(tag)) {
                    return new ItemNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/item_notification_list_0".equals(tag)) {
                    return new ItemNotificationListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/item_present_card_image_0".equals(tag)) {
                    return new ItemPresentCardImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_present_card_image is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/item_quiz_recent_winners_list_0".equals(tag)) {
                    return new ItemQuizRecentWinnersListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quiz_recent_winners_list is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/item_quiz_winning_0".equals(tag)) {
                    return new ItemQuizWinningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quiz_winning is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/item_quizlist_0".equals(tag)) {
                    return new ItemQuizlistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quizlist is invalid. Received: " + tag);
            }
            // Case 196 is the template item. The template layouts themselves start at case 200 and
            // are handled partly here and partly in internalGetViewDataBinding4.
            case 196: {
                if ("layout/item_time_stamp_template_0".equals(tag)) {
                    return new ItemTimeStampTemplateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_time_stamp_template is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/item_winning_board_0".equals(tag)) {
                    return new ItemWinningBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_winning_board is invalid. Received: " + tag);
            }
            // Case 198 and case 199 are standalone layout_ resources. They are bound like the
            // rest: a tag check, then construction.
            case 198: {
                if ("layout/layout_store_0".equals(tag)) {
                    return new LayoutStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_store is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/layout_time_stamp_verticalseekbar_0".equals(tag)) {
                    return new LayoutTimeStampVerticalseekbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_time_stamp_verticalseekbar is invalid. Received: " + tag);
            }
            // Case 200 is the only timestamp template in this block, because (200 - 1) / 50 = 3.
            // Templates 02 to 10 are built by internalGetViewDataBinding4.
            case 200: {
                if ("layout/layout_timestamp_template_01_0".equals(tag)) {
                    return new LayoutTimestampTemplate01BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_timestamp_template_01 is invalid. Received: " + tag);
            }
        }
        // Returned only for an id outside 151 to 200. getDataBinder never passes one, because
        // every id in that range has a case.
        return null;
    }

  /**
   * Builds bindings for internal ids 201 to 237, the last and only partial block: 37 cases instead
   * of 50, because the static table stops at 237. As in the other blocks, a matching tag yields a
   * new binding, a different tag throws IllegalArgumentException, and an id outside the range
   * returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is between 201 and 237 when called from getDataBinder, because (internalId - 1) /
    // 50 = 4 for exactly those values that the table contains.
    switch(internalId) {
    // Case 201 is the second timestamp template. Template numbers in the literals run 02 to 10
    // while the case labels run 201 to 209, offset by 199.
    case 201: {
      if ("layout/layout_timestamp_template_02_0".equals(tag)) {
        return new LayoutTimestampTemplate02BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_02 is invalid. Received: " + tag);
    }
    case 202: {
      if ("layout/layout_timestamp_template_03_0".equals(tag)) {
        return new LayoutTimestampTemplate03BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_03 is invalid. Received: " + tag);
    }
    case 203: {
      if ("layout/layout_timestamp_template_04_0".equals(tag)) {
        return new LayoutTimestampTemplate04BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_04 is invalid. Received: " + tag);
    }
    case 204: {
      if ("layout/layout_timestamp_template_05_0".equals(tag)) {
        return new LayoutTimestampTemplate05BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_05 is invalid. Received: " + tag);
    }
    case 205: {
      if ("layout/layout_timestamp_template_06_0".equals(tag)) {
        return new LayoutTimestampTemplate06BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_06 is invalid. Received: " + tag);
    }
    case 206: {
      if ("layout/layout_timestamp_template_07_0".equals(tag)) {
        return new LayoutTimestampTemplate07BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_07 is invalid. Received: " + tag);
    }
    case 207: {
      if ("layout/layout_timestamp_template_08_0".equals(tag)) {
        return new LayoutTimestampTemplate08BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_08 is invalid. Received: " + tag);
    }
    case 208: {
      if ("layout/layout_timestamp_template_09_0".equals(tag)) {
        return new LayoutTimestampTemplate09BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_09 is invalid. Received: " + tag);
    }
    // Case 209 is the last template. Its tag ends in _10_0, where _10 belongs to the layout name
    // and _0 is the suffix that every tag in this mapper carries.
    case 209: {
      if ("layout/layout_timestamp_template_10_0".equals(tag)) {
        return new LayoutTimestampTemplate10BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_10 is invalid. Received: " + tag);
    }
    // Cases 210 and 211 are list layouts for existing accounts. Each is matched by its full tag,
    // and a tag for the other one throws.
    case 210: {
      if ("layout/list_no_phone_verification_users_0".equals(tag)) {
        return new ListNoPhoneVerificationUsersBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_no_phone_verification_users is invalid. Received: " + tag);
    }
    case 211: {
      if ("layout/list_sns_users_0".equals(tag)) {
        return new ListSnsUsersBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for list_sns_users is invalid. Received: " + tag);
    }
    case 212: {
      if ("layout/listitem_permission_bottom_sheet_0".equals(tag)) {
        return new ListitemPermissionBottomSheetBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for listitem_permission_bottom_sheet is invalid. Received: " + tag);
    }
    case 213: {
      if ("layout/luckybox_bottom_sheet_dialog_0".equals(tag)) {
        return new LuckyboxBottomSheetDialogBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for luckybox_bottom_sheet_dialog is invalid. Received: " + tag);
    }
    case 214: {
      if ("layout/popup_meals_info_0".equals(tag)) {
        return new PopupMealsInfoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for popup_meals_info is invalid. Received: " + tag);
    }
    // Case 215 binds the progress bar layout. A shared widget layout like this still needs its own
    // tag on its root view to be bound here.
    case 215: {
      if ("layout/progress_bar_0".equals(tag)) {
        return new ProgressBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
    }
    // Case 216 and case 217 cover the logout and withdrawal layouts; their tags are
    // layout/user_logout_0 and layout/user_withdrawal_0.
    case 216: {
      if ("layout/user_logout_0".equals(tag)) {
        return new UserLogoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for user_logout is invalid. Received: " + tag);
    }
    case 217: {
      if ("layout/user_withdrawal_0".equals(tag)) {
        return new UserWithdrawalBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for user_withdrawal is invalid. Received: " + tag);
    }
    // Case 218 starts the view_ layouts, which fill every case from here to 237.
    case 218: {
      if ("layout/view_cash_sum_0".equals(tag)) {
        return new ViewCashSumBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_cash_sum is invalid. Received: " + tag);
    }
    case 219: {
      if ("layout/view_checkbox_layout_0".equals(tag)) {
        return new ViewCheckboxLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_checkbox_layout is invalid. Received: " + tag);
    }
    case 220: {
      if ("layout/view_common_top_bar_0".equals(tag)) {
        return new ViewCommonTopBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_common_top_bar is invalid. Received: " + tag);
    }
    case 221: {
      if ("layout/view_exist_user_0".equals(tag)) {
        return new ViewExistUserBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_exist_user is invalid. Received: " + tag);
    }
    case 222: {
      if ("layout/view_meals_comment_category_select_0".equals(tag)) {
        return new ViewMealsCommentCategorySelectBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_meals_comment_category_select is invalid. Received: " + tag);
    }
    case 223: {
      if ("layout/view_news_image_type_0".equals(tag)) {
        return new ViewNewsImageTypeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_news_image_type is invalid. Received: " + tag);
    }
    case 224: {
      if ("layout/view_news_list_type_0".equals(tag)) {
        return new ViewNewsListTypeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_news_list_type is invalid. Received: " + tag);
    }
    case 225: {
      if ("layout/view_present_message_card_0".equals(tag)) {
        return new ViewPresentMessageCardBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_present_message_card is invalid. Received: " + tag);
    }
    case 226: {
      if ("layout/view_present_price_0".equals(tag)) {
        return new ViewPresentPriceBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_present_price is invalid. Received: " + tag);
    }
    case 227: {
      if ("layout/view_profile_0".equals(tag)) {
        return new ViewProfileBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
    }
    case 228: {
      if ("layout/view_restricted_features_notice_0".equals(tag)) {
        return new ViewRestrictedFeaturesNoticeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_restricted_features_notice is invalid. Received: " + tag);
    }
    // The literal for case 229 must repeat the layout name's spelling exactly. It is matched
    // character for character here and is also the key for this layout in InnerLayoutIdLookup.
    case 229: {
      if ("layout/view_sns_already_autorized_0".equals(tag)) {
        return new ViewSnsAlreadyAutorizedBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_sns_already_autorized is invalid. Received: " + tag);
    }
    case 230: {
      if ("layout/view_sns_login_selector_0".equals(tag)) {
        return new ViewSnsLoginSelectorBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_sns_login_selector is invalid. Received: " + tag);
    }
    case 231: {
      if ("layout/view_toolbar_friends_code_0".equals(tag)) {
        return new ViewToolbarFriendsCodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_toolbar_friends_code is invalid. Received: " + tag);
    }
    case 232: {
      if ("layout/view_toolbar_gamble_winning_list_0".equals(tag)) {
        return new ViewToolbarGambleWinningListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_toolbar_gamble_winning_list is invalid. Received: " + tag);
    }
    case 233: {
      if ("layout/view_toolbar_login_0".equals(tag)) {
        return new ViewToolbarLoginBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_toolbar_login is invalid. Received: " + tag);
    }
    case 234: {
      if ("layout/view_toolbar_notice_0".equals(tag)) {
        return new ViewToolbarNoticeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_toolbar_notice is invalid. Received: " + tag);
    }
    case 235: {
      if ("layout/view_toolbar_store_0".equals(tag)) {
        return new ViewToolbarStoreBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_toolbar_store is invalid. Received: " + tag);
    }
    // Case 236 and case 237 are the two tooltip layouts. Case 237 is the highest id in the mapper.
    case 236: {
      if ("layout/view_tooltip_0".equals(tag)) {
        return new ViewTooltipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_tooltip is invalid. Received: " + tag);
    }
    // Case 237 is the last value the static table can produce; 236 / 50 = 4 keeps it in this
    // method.
    case 237: {
      if ("layout/view_tooltip_luckybox_back_0".equals(tag)) {
        return new ViewTooltipLuckyboxBackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_tooltip_luckybox_back is invalid. Received: " + tag);
    }
    }
    // Returned only for an id outside 201 to 237. Through getDataBinder this does not happen,
    // because the table holds no id above 237.
    return null;
  }

  /**
   * Entry point for a single inflated root view. Resolution takes two steps. The resource id
   * becomes an internal id through INTERNAL_LAYOUT_ID_LOOKUP, then the block (internalId - 1) / 50
   * picks a factory method, which compares the tag and builds the binding. The result is null only
   * when layoutId is not in the table; a registered layout with a missing or mismatched tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, because SparseIntArray.get returns 0 for absent keys
    // and the table holds no 0 value. For example, R.layout.activity_splash gives 70 and an
    // unknown id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids 1 to 237 pass. A 0 skips straight to return null without reading the view, so an unknown
    // layout whose view has no tag returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the factory method, which compares it against the
      // single literal that belongs to this internal id.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is rejected here, before any factory method
      // runs. This is why the factory methods never receive a null tag.
      if(tag == null) {
        // RuntimeException is used for the missing tag. A present but wrong tag throws
        // IllegalArgumentException inside the factory method instead, so the two failures can be
        // told apart by type.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one factory method per block.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50; for id 30, (30 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100; id 70 gives 69 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150; id 140 gives 139 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 200; id 181 gives 180 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Ids 201 to 237; id 237 gives 236 / 50 = 4, the largest quotient the table can produce,
        // so every positive id is matched by one of these five cases.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId has no entry, so the result is null rather than an exception. For any
    // registered id, the switch above returns a binding or a factory method throws.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null. For a
   * registered layout the first view must carry a tag or the method throws. Every path that does
   * not throw returns null, so no binding is built here for any layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array gives null instead of an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload, giving 0 for an unregistered layout, which skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A registered layout whose first view has no tag throws the same RuntimeException as the
        // single-view overload. When a tag is present, execution continues to the return below.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unregistered layout and for a registered layout whose first view has a tag;
    // both give null.
    return null;
  }

  /**
   * Maps a tag string such as layout/activity_splash_0 to its R.layout id, the reverse of the tag
   * check in the factory methods. The result is a resource id, not an internal id, so it can be
   * passed straight to getDataBinder as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so this call does not trigger
    // that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys here runs InnerLayoutIdLookup's static block, so the first call
    // pays for filling all 237 entries. Matching is exact and case-sensitive:
    // layout/activity_splash_0 is found, but layout/activity_splash is not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key, which becomes 0, the same value returned for a
    // null tag. A present key is unboxed to its int resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its property name, for example 42 into viewModel and 0 into
   * _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 42. The null is passed back as is, so an
    // unknown id causes no exception here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on: a single base adapters mapper from the data binding
   * library. A new list and a new mapper instance are created on each call, so repeated calls
   * return different objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one entry added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  // Lookup table that maps data-binding layout keys to their layout resource IDs.
  /**
   * Keys are layout tag strings and values are what getLayoutId returns. A tag with no entry
   * resolves to 0. The capacity of 237 equals the number of internal layout ids.
   *
   * Holder class: the JVM runs its static block only on first access to sKeys, not when the outer
   * class loads. Class initialization is serialized, so no thread can read the map before every
   * entry below is in it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag literals the factory methods compare against, and values are R.layout
     * ids, which INTERNAL_LAYOUT_ID_LOOKUP turns into internal ids. The three tables must agree.
     * For layout/activity_splash_0 this map gives R.layout.activity_splash, that table gives 70,
     * and case 70 expects exactly this string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(237);

    static {
      // Entries appear in internal id order from 1 upward, but HashMap keeps no order, so the
      // order only helps a reader compare this list with the static table. A repeated key would
      // replace the earlier value.
      sKeys.put("layout/activity_alarm_setting_0", com.dalrenex.timetable2.R.layout.activity_alarm_setting);
      sKeys.put("layout/activity_booster_invite_status_0", com.dalrenex.timetable2.R.layout.activity_booster_invite_status);
      sKeys.put("layout/activity_cashinfo_0", com.dalrenex.timetable2.R.layout.activity_cashinfo);
      sKeys.put("layout/activity_changebackground_0", com.dalrenex.timetable2.R.layout.activity_changebackground);
      sKeys.put("layout/activity_common_webview_0", com.dalrenex.timetable2.R.layout.activity_common_webview);
      sKeys.put("layout/activity_coupon_0", com.dalrenex.timetable2.R.layout.activity_coupon);
      sKeys.put("layout/activity_coupon_detail_0", com.dalrenex.timetable2.R.layout.activity_coupon_detail);
      sKeys.put("layout/activity_debug_manager_0", com.dalrenex.timetable2.R.layout.activity_debug_manager);
      sKeys.put("layout/activity_dev_storage_monitor_0", com.dalrenex.timetable2.R.layout.activity_dev_storage_monitor);
      sKeys.put("layout/activity_fanplus_ticket_buy_0", com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_buy);
      sKeys.put("layout/activity_fanplus_ticket_list_0", com.dalrenex.timetable2.R.layout.activity_fanplus_ticket_list);
      sKeys.put("layout/activity_fanplus_vote_0", com.dalrenex.timetable2.R.layout.activity_fanplus_vote);
      sKeys.put("layout/activity_fanplus_vote_detail_0", com.dalrenex.timetable2.R.layout.activity_fanplus_vote_detail);
      sKeys.put("layout/activity_fanplus_webview_0", com.dalrenex.timetable2.R.layout.activity_fanplus_webview);
      sKeys.put("layout/activity_friend_code_0", com.dalrenex.timetable2.R.layout.activity_friend_code);
      // Each value is the resource id itself, not the internal id. Here the value is
      // R.layout.activity_gamble, which the static table maps to 16.
      sKeys.put("layout/activity_gamble_0", com.dalrenex.timetable2.R.layout.activity_gamble);
      sKeys.put("layout/activity_gamble_goods_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_goods_list);
      sKeys.put("layout/activity_gamble_winning_comment_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_winning_comment_list);
      sKeys.put("layout/activity_gamble_winning_list_0", com.dalrenex.timetable2.R.layout.activity_gamble_winning_list);
      sKeys.put("layout/activity_geniet_web_0", com.dalrenex.timetable2.R.layout.activity_geniet_web);
      sKeys.put("layout/activity_inapp_second_0", com.dalrenex.timetable2.R.layout.activity_inapp_second);
      sKeys.put("layout/activity_invite_friends_0", com.dalrenex.timetable2.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_job_select_0", com.dalrenex.timetable2.R.layout.activity_job_select);
      sKeys.put("layout/activity_livebroadcast_web_0", com.dalrenex.timetable2.R.layout.activity_livebroadcast_web);
      sKeys.put("layout/activity_location_permission_0", com.dalrenex.timetable2.R.layout.activity_location_permission);
      sKeys.put("layout/activity_lock_screen_second_0", com.dalrenex.timetable2.R.layout.activity_lock_screen_second);
      sKeys.put("layout/activity_lockscreen_v2_0", com.dalrenex.timetable2.R.layout.activity_lockscreen_v2);
      sKeys.put("layout/activity_lucky_box_intro_0", com.dalrenex.timetable2.R.layout.activity_lucky_box_intro);
      sKeys.put("layout/activity_luckybox_container_0", com.dalrenex.timetable2.R.layout.activity_luckybox_container);
      sKeys.put("layout/activity_meals_comment_0", com.dalrenex.timetable2.R.layout.activity_meals_comment);
      sKeys.put("layout/activity_meals_comment_my_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_my);
      sKeys.put("layout/activity_meals_comment_reply_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply);
      sKeys.put("layout/activity_meals_comment_reply_detail_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_detail);
      sKeys.put("layout/activity_meals_comment_reply_list_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_reply_list);
      sKeys.put("layout/activity_meals_comment_report_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_report);
      sKeys.put("layout/activity_meals_comment_write_0", com.dalrenex.timetable2.R.layout.activity_meals_comment_write);
      sKeys.put("layout/activity_meals_more_0", com.dalrenex.timetable2.R.layout.activity_meals_more);
      sKeys.put("layout/activity_mission_alarm_ing_alarm_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_alarm);
      sKeys.put("layout/activity_mission_alarm_ing_delay_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_delay);
      sKeys.put("layout/activity_mission_alarm_ing_mission_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_ing_mission);
      sKeys.put("layout/activity_mission_alarm_list_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_list);
      sKeys.put("layout/activity_mission_alarm_list_edit_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_list_edit);
      sKeys.put("layout/activity_mission_alarm_register_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_register);
      sKeys.put("layout/activity_mission_alarm_set_holiday_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_holiday);
      sKeys.put("layout/activity_mission_alarm_set_mission_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_mission);
      sKeys.put("layout/activity_mission_alarm_set_repeat_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_repeat);
      sKeys.put("layout/activity_mission_alarm_set_ringtone_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_set_ringtone);
      sKeys.put("layout/activity_mission_alarm_tutorial_0", com.dalrenex.timetable2.R.layout.activity_mission_alarm_tutorial);
      sKeys.put("layout/activity_my_cash_0", com.dalrenex.timetable2.R.layout.activity_my_cash);
      // This is the last entry whose layout is built in the first block:
      // R.layout.activity_my_cash_detail maps to internal id 50.
      sKeys.put("layout/activity_my_cash_detail_0", com.dalrenex.timetable2.R.layout.activity_my_cash_detail);
      sKeys.put("layout/activity_navigation_webview_0", com.dalrenex.timetable2.R.layout.activity_navigation_webview);
      sKeys.put("layout/activity_news_detail_0", com.dalrenex.timetable2.R.layout.activity_news_detail);
      sKeys.put("layout/activity_news_search_0", com.dalrenex.timetable2.R.layout.activity_news_search);
      sKeys.put("layout/activity_news_search_detail_0", com.dalrenex.timetable2.R.layout.activity_news_search_detail);
      sKeys.put("layout/activity_non_use_time_statistics_0", com.dalrenex.timetable2.R.layout.activity_non_use_time_statistics);
      sKeys.put("layout/activity_notice_detail_0", com.dalrenex.timetable2.R.layout.activity_notice_detail);
      sKeys.put("layout/activity_notification_settings_0", com.dalrenex.timetable2.R.layout.activity_notification_settings);
      sKeys.put("layout/activity_phone_number_verification_0", com.dalrenex.timetable2.R.layout.activity_phone_number_verification);
      sKeys.put("layout/activity_present_0", com.dalrenex.timetable2.R.layout.activity_present);
      sKeys.put("layout/activity_quiz_detail_0", com.dalrenex.timetable2.R.layout.activity_quiz_detail);
      sKeys.put("layout/activity_quiz_help_0", com.dalrenex.timetable2.R.layout.activity_quiz_help);
      sKeys.put("layout/activity_quiz_main_0", com.dalrenex.timetable2.R.layout.activity_quiz_main);
      sKeys.put("layout/activity_quiz_winning_0", com.dalrenex.timetable2.R.layout.activity_quiz_winning);
      sKeys.put("layout/activity_school_0", com.dalrenex.timetable2.R.layout.activity_school);
      sKeys.put("layout/activity_school_add_info_0", com.dalrenex.timetable2.R.layout.activity_school_add_info);
      sKeys.put("layout/activity_school_info_more_0", com.dalrenex.timetable2.R.layout.activity_school_info_more);
      sKeys.put("layout/activity_setting_version_0", com.dalrenex.timetable2.R.layout.activity_setting_version);
      sKeys.put("layout/activity_sign_up_with_sns_0", com.dalrenex.timetable2.R.layout.activity_sign_up_with_sns);
      sKeys.put("layout/activity_signupemail_new_0", com.dalrenex.timetable2.R.layout.activity_signupemail_new);
      sKeys.put("layout/activity_splash_0", com.dalrenex.timetable2.R.layout.activity_splash);
      sKeys.put("layout/activity_store_product_0", com.dalrenex.timetable2.R.layout.activity_store_product);
      sKeys.put("layout/activity_terms_of_service_0", com.dalrenex.timetable2.R.layout.activity_terms_of_service);
      // This key is the tag that case 73 checks. Its place between terms_of_service and timestamp
      // mirrors the static table, where the same layout takes id 73.
      sKeys.put("layout/activity_dalrenex_error_0", com.dalrenex.timetable2.R.layout.activity_dalrenex_error);
      sKeys.put("layout/activity_timestamp_0", com.dalrenex.timetable2.R.layout.activity_timestamp);
      sKeys.put("layout/activity_timestamp_save_0", com.dalrenex.timetable2.R.layout.activity_timestamp_save);
      sKeys.put("layout/activity_timestamp_share_0", com.dalrenex.timetable2.R.layout.activity_timestamp_share);
      sKeys.put("layout/activity_timetable_linkage_calendar_0", com.dalrenex.timetable2.R.layout.activity_timetable_linkage_calendar);
      sKeys.put("layout/activity_today_playground_0", com.dalrenex.timetable2.R.layout.activity_today_playground);
      sKeys.put("layout/activity_usage_time_0", com.dalrenex.timetable2.R.layout.activity_usage_time);
      sKeys.put("layout/activity_user_name_edit_0", com.dalrenex.timetable2.R.layout.activity_user_name_edit);
      sKeys.put("layout/activity_user_profile_create_0", com.dalrenex.timetable2.R.layout.activity_user_profile_create);
      sKeys.put("layout/activity_user_profile_edit_0", com.dalrenex.timetable2.R.layout.activity_user_profile_edit);
      sKeys.put("layout/activity_user_sign_in_0", com.dalrenex.timetable2.R.layout.activity_user_sign_in);
      sKeys.put("layout/activity_weather_0", com.dalrenex.timetable2.R.layout.activity_weather);
      sKeys.put("layout/activity_weather_shared_0", com.dalrenex.timetable2.R.layout.activity_weather_shared);
      sKeys.put("layout/appwidget_configure_0", com.dalrenex.timetable2.R.layout.appwidget_configure);
      sKeys.put("layout/appwidget_configure_horizontal_0", com.dalrenex.timetable2.R.layout.appwidget_configure_horizontal);
      sKeys.put("layout/bottom_sheet_base_0", com.dalrenex.timetable2.R.layout.bottom_sheet_base);
      sKeys.put("layout/bottom_sheet_naver_pay_win_0", com.dalrenex.timetable2.R.layout.bottom_sheet_naver_pay_win);
      sKeys.put("layout/bottom_sheet_overlay_permission_0", com.dalrenex.timetable2.R.layout.bottom_sheet_overlay_permission);
      sKeys.put("layout/bottom_sheet_permission_0", com.dalrenex.timetable2.R.layout.bottom_sheet_permission);
      sKeys.put("layout/content_frame_0", com.dalrenex.timetable2.R.layout.content_frame);
      sKeys.put("layout/content_lockscreen_todo_sliding_0", com.dalrenex.timetable2.R.layout.content_lockscreen_todo_sliding);
      sKeys.put("layout/custom_dust_grade_bar_0", com.dalrenex.timetable2.R.layout.custom_dust_grade_bar);
      sKeys.put("layout/dialog_abuse_0", com.dalrenex.timetable2.R.layout.dialog_abuse);
      sKeys.put("layout/dialog_admin_keyset_0", com.dalrenex.timetable2.R.layout.dialog_admin_keyset);
      sKeys.put("layout/dialog_battery_optimization_popup_0", com.dalrenex.timetable2.R.layout.dialog_battery_optimization_popup);
      sKeys.put("layout/dialog_blind_0", com.dalrenex.timetable2.R.layout.dialog_blind);
      sKeys.put("layout/dialog_comment_limit_0", com.dalrenex.timetable2.R.layout.dialog_comment_limit);
      // Last entry of the second block: R.layout.dialog_common maps to 100 in the static table.
      sKeys.put("layout/dialog_common_0", com.dalrenex.timetable2.R.layout.dialog_common);
      sKeys.put("layout/dialog_custom_locking_timepicker_0", com.dalrenex.timetable2.R.layout.dialog_custom_locking_timepicker);
      sKeys.put("layout/dialog_enough_cash_0", com.dalrenex.timetable2.R.layout.dialog_enough_cash);
      sKeys.put("layout/dialog_free_gamble_0", com.dalrenex.timetable2.R.layout.dialog_free_gamble);
      sKeys.put("layout/dialog_gamble_cash_0", com.dalrenex.timetable2.R.layout.dialog_gamble_cash);
      sKeys.put("layout/dialog_gamble_fail_0", com.dalrenex.timetable2.R.layout.dialog_gamble_fail);
      sKeys.put("layout/dialog_gamble_renewal_popup_0", com.dalrenex.timetable2.R.layout.dialog_gamble_renewal_popup);
      sKeys.put("layout/dialog_gamble_result_offerwall_0", com.dalrenex.timetable2.R.layout.dialog_gamble_result_offerwall);
      sKeys.put("layout/dialog_gamble_start_countdown_0", com.dalrenex.timetable2.R.layout.dialog_gamble_start_countdown);
      sKeys.put("layout/dialog_info_gamble_0", com.dalrenex.timetable2.R.layout.dialog_info_gamble);
      sKeys.put("layout/dialog_livebroadcast_reward_0", com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward);
      sKeys.put("layout/dialog_locking_setting_0", com.dalrenex.timetable2.R.layout.dialog_locking_setting);
      sKeys.put("layout/dialog_luckybox_offerwall_0", com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall);
      sKeys.put("layout/dialog_luckybox_today_total_cash_0", com.dalrenex.timetable2.R.layout.dialog_luckybox_today_total_cash);
      sKeys.put("layout/dialog_marketing_agreement_0", com.dalrenex.timetable2.R.layout.dialog_marketing_agreement);
      sKeys.put("layout/dialog_mission_alarm_calendar_0", com.dalrenex.timetable2.R.layout.dialog_mission_alarm_calendar);
      sKeys.put("layout/dialog_narrow_margin_0", com.dalrenex.timetable2.R.layout.dialog_narrow_margin);
      sKeys.put("layout/dialog_normal_0", com.dalrenex.timetable2.R.layout.dialog_normal);
      sKeys.put("layout/dialog_not_earn_cash_0", com.dalrenex.timetable2.R.layout.dialog_not_earn_cash);
      sKeys.put("layout/dialog_notifiaction_subscription_0", com.dalrenex.timetable2.R.layout.dialog_notifiaction_subscription);
      sKeys.put("layout/dialog_one_button_0", com.dalrenex.timetable2.R.layout.dialog_one_button);
      sKeys.put("layout/dialog_permission_usage_0", com.dalrenex.timetable2.R.layout.dialog_permission_usage);
      sKeys.put("layout/dialog_phone_auth_0", com.dalrenex.timetable2.R.layout.dialog_phone_auth);
      sKeys.put("layout/dialog_quiz_answer_0", com.dalrenex.timetable2.R.layout.dialog_quiz_answer);
      sKeys.put("layout/dialog_quiz_login_0", com.dalrenex.timetable2.R.layout.dialog_quiz_login);
      sKeys.put("layout/dialog_quiz_notice_0", com.dalrenex.timetable2.R.layout.dialog_quiz_notice);
      sKeys.put("layout/dialog_square_ad_0", com.dalrenex.timetable2.R.layout.dialog_square_ad);
      sKeys.put("layout/dialog_store_confirm_0", com.dalrenex.timetable2.R.layout.dialog_store_confirm);
      sKeys.put("layout/dialog_store_success_order_0", com.dalrenex.timetable2.R.layout.dialog_store_success_order);
      sKeys.put("layout/dialog_todo_add_0", com.dalrenex.timetable2.R.layout.dialog_todo_add);
      sKeys.put("layout/dialog_todo_calendar_0", com.dalrenex.timetable2.R.layout.dialog_todo_calendar);
      sKeys.put("layout/dialog_todo_cancel_0", com.dalrenex.timetable2.R.layout.dialog_todo_cancel);
      sKeys.put("layout/dialog_todo_delete_0", com.dalrenex.timetable2.R.layout.dialog_todo_delete);
      sKeys.put("layout/dialog_tutorial_0", com.dalrenex.timetable2.R.layout.dialog_tutorial);
      sKeys.put("layout/dialog_two_buttons_0", com.dalrenex.timetable2.R.layout.dialog_two_buttons);
      sKeys.put("layout/dialog_unsupport_0", com.dalrenex.timetable2.R.layout.dialog_unsupport);
      sKeys.put("layout/dialog_urgent_notice_0", com.dalrenex.timetable2.R.layout.dialog_urgent_notice);
      sKeys.put("layout/fragment_booster_notice_dialog_0", com.dalrenex.timetable2.R.layout.fragment_booster_notice_dialog);
      sKeys.put("layout/fragment_cash_station_0", com.dalrenex.timetable2.R.layout.fragment_cash_station);
      sKeys.put("layout/fragment_event_0", com.dalrenex.timetable2.R.layout.fragment_event);
      sKeys.put("layout/fragment_home_0", com.dalrenex.timetable2.R.layout.fragment_home);
      sKeys.put("layout/fragment_lockscreen_0", com.dalrenex.timetable2.R.layout.fragment_lockscreen);
      sKeys.put("layout/fragment_luckybox_guidance_0", com.dalrenex.timetable2.R.layout.fragment_luckybox_guidance);
      sKeys.put("layout/fragment_luckybox_renewal_0", com.dalrenex.timetable2.R.layout.fragment_luckybox_renewal);
      sKeys.put("layout/fragment_minimal_0", com.dalrenex.timetable2.R.layout.fragment_minimal);
      sKeys.put("layout/fragment_news_0", com.dalrenex.timetable2.R.layout.fragment_news);
      sKeys.put("layout/fragment_notice_0", com.dalrenex.timetable2.R.layout.fragment_notice);
      sKeys.put("layout/fragment_notification_list_0", com.dalrenex.timetable2.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_popular_product_0", com.dalrenex.timetable2.R.layout.fragment_popular_product);
      sKeys.put("layout/fragment_quiz_0", com.dalrenex.timetable2.R.layout.fragment_quiz);
      // The longest keys are the two on this line and the next. They differ only in their last
      // word, so a typo in either one breaks getLayoutId for that layout without affecting the
      // other.
      sKeys.put("layout/fragment_quiz_notification_allowance_reward_success_bottom_sheet_0", com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_bottom_sheet);
      sKeys.put("layout/fragment_quiz_notification_allowance_reward_success_dialog_0", com.dalrenex.timetable2.R.layout.fragment_quiz_notification_allowance_reward_success_dialog);
      sKeys.put("layout/fragment_school_0", com.dalrenex.timetable2.R.layout.fragment_school);
      sKeys.put("layout/fragment_store_0", com.dalrenex.timetable2.R.layout.fragment_store);
      sKeys.put("layout/fragment_store_category_0", com.dalrenex.timetable2.R.layout.fragment_store_category);
      sKeys.put("layout/fragment_timestamp_camera_0", com.dalrenex.timetable2.R.layout.fragment_timestamp_camera);
      sKeys.put("layout/fragment_timestamp_gallery_0", com.dalrenex.timetable2.R.layout.fragment_timestamp_gallery);
      sKeys.put("layout/include_news_drawer_banner_0", com.dalrenex.timetable2.R.layout.include_news_drawer_banner);
      sKeys.put("layout/item_booster_invite_status_0", com.dalrenex.timetable2.R.layout.item_booster_invite_status);
      sKeys.put("layout/item_brand_0", com.dalrenex.timetable2.R.layout.item_brand);
      sKeys.put("layout/item_card_background_0", com.dalrenex.timetable2.R.layout.item_card_background);
      sKeys.put("layout/item_cash_detail_0", com.dalrenex.timetable2.R.layout.item_cash_detail);
      sKeys.put("layout/item_debug_manager_0", com.dalrenex.timetable2.R.layout.item_debug_manager);
      sKeys.put("layout/item_enabled_coupon_0", com.dalrenex.timetable2.R.layout.item_enabled_coupon);
      sKeys.put("layout/item_exist_phone_verification_user_0", com.dalrenex.timetable2.R.layout.item_exist_phone_verification_user);
      sKeys.put("layout/item_exist_sns_user_0", com.dalrenex.timetable2.R.layout.item_exist_sns_user);
      sKeys.put("layout/item_fanplus_vote_header_0", com.dalrenex.timetable2.R.layout.item_fanplus_vote_header);
      sKeys.put("layout/item_file_info_0", com.dalrenex.timetable2.R.layout.item_file_info);
      sKeys.put("layout/item_gamble_event_good_0", com.dalrenex.timetable2.R.layout.item_gamble_event_good);
      sKeys.put("layout/item_gamble_good_0", com.dalrenex.timetable2.R.layout.item_gamble_good);
      sKeys.put("layout/item_gamble_winner_profile_0", com.dalrenex.timetable2.R.layout.item_gamble_winner_profile);
      sKeys.put("layout/item_gamble_winning_0", com.dalrenex.timetable2.R.layout.item_gamble_winning);
      sKeys.put("layout/item_gamble_winning_comment_0", com.dalrenex.timetable2.R.layout.item_gamble_winning_comment);
      sKeys.put("layout/item_home_menu_0", com.dalrenex.timetable2.R.layout.item_home_menu);
      sKeys.put("layout/item_livebroadcast_live_now_0", com.dalrenex.timetable2.R.layout.item_livebroadcast_live_now);
      sKeys.put("layout/item_lockscreen_news_menu_0", com.dalrenex.timetable2.R.layout.item_lockscreen_news_menu);
      sKeys.put("layout/item_luckybox_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_luckybox_recent_winners_list);
      sKeys.put("layout/item_luckybox_type_list_0", com.dalrenex.timetable2.R.layout.item_luckybox_type_list);
      sKeys.put("layout/item_luckybox_winners_list_daily_0", com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_daily);
      sKeys.put("layout/item_luckybox_winners_list_weekly_0", com.dalrenex.timetable2.R.layout.item_luckybox_winners_list_weekly);
      sKeys.put("layout/item_meals_comment_0", com.dalrenex.timetable2.R.layout.item_meals_comment);
      sKeys.put("layout/item_mission_alarm_0", com.dalrenex.timetable2.R.layout.item_mission_alarm);
      sKeys.put("layout/item_mission_alarm_edit_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_edit);
      sKeys.put("layout/item_mission_alarm_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_recent_winners_list);
      sKeys.put("layout/item_mission_alarm_register_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_register);
      sKeys.put("layout/item_mission_alarm_ringtone_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_ringtone);
      sKeys.put("layout/item_mission_alarm_set_item_0", com.dalrenex.timetable2.R.layout.item_mission_alarm_set_item);
      sKeys.put("layout/item_news_favorite_app_0", com.dalrenex.timetable2.R.layout.item_news_favorite_app);
      sKeys.put("layout/item_news_launch_apps_0", com.dalrenex.timetable2.R.layout.item_news_launch_apps);
      sKeys.put("layout/item_news_search_0", com.dalrenex.timetable2.R.layout.item_news_search);
      sKeys.put("layout/item_notice_0", com.dalrenex.timetable2.R.layout.item_notice);
      sKeys.put("layout/item_notification_list_0", com.dalrenex.timetable2.R.layout.item_notification_list);
      sKeys.put("layout/item_present_card_image_0", com.dalrenex.timetable2.R.layout.item_present_card_image);
      sKeys.put("layout/item_quiz_recent_winners_list_0", com.dalrenex.timetable2.R.layout.item_quiz_recent_winners_list);
      sKeys.put("layout/item_quiz_winning_0", com.dalrenex.timetable2.R.layout.item_quiz_winning);
      sKeys.put("layout/item_quizlist_0", com.dalrenex.timetable2.R.layout.item_quizlist);
      sKeys.put("layout/item_time_stamp_template_0", com.dalrenex.timetable2.R.layout.item_time_stamp_template);
      sKeys.put("layout/item_winning_board_0", com.dalrenex.timetable2.R.layout.item_winning_board);
      sKeys.put("layout/layout_store_0", com.dalrenex.timetable2.R.layout.layout_store);
      sKeys.put("layout/layout_time_stamp_verticalseekbar_0", com.dalrenex.timetable2.R.layout.layout_time_stamp_verticalseekbar);
      // The first template key maps to the resource that becomes internal id 200, the boundary
      // between the fourth and fifth blocks.
      sKeys.put("layout/layout_timestamp_template_01_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_01);
      sKeys.put("layout/layout_timestamp_template_02_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_02);
      sKeys.put("layout/layout_timestamp_template_03_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_03);
      sKeys.put("layout/layout_timestamp_template_04_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_04);
      sKeys.put("layout/layout_timestamp_template_05_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_05);
      sKeys.put("layout/layout_timestamp_template_06_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_06);
      sKeys.put("layout/layout_timestamp_template_07_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_07);
      sKeys.put("layout/layout_timestamp_template_08_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_08);
      sKeys.put("layout/layout_timestamp_template_09_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_09);
      sKeys.put("layout/layout_timestamp_template_10_0", com.dalrenex.timetable2.R.layout.layout_timestamp_template_10);
      sKeys.put("layout/list_no_phone_verification_users_0", com.dalrenex.timetable2.R.layout.list_no_phone_verification_users);
      sKeys.put("layout/list_sns_users_0", com.dalrenex.timetable2.R.layout.list_sns_users);
      sKeys.put("layout/listitem_permission_bottom_sheet_0", com.dalrenex.timetable2.R.layout.listitem_permission_bottom_sheet);
      sKeys.put("layout/luckybox_bottom_sheet_dialog_0", com.dalrenex.timetable2.R.layout.luckybox_bottom_sheet_dialog);
      sKeys.put("layout/popup_meals_info_0", com.dalrenex.timetable2.R.layout.popup_meals_info);
      sKeys.put("layout/progress_bar_0", com.dalrenex.timetable2.R.layout.progress_bar);
      sKeys.put("layout/user_logout_0", com.dalrenex.timetable2.R.layout.user_logout);
      sKeys.put("layout/user_withdrawal_0", com.dalrenex.timetable2.R.layout.user_withdrawal);
      sKeys.put("layout/view_cash_sum_0", com.dalrenex.timetable2.R.layout.view_cash_sum);
      sKeys.put("layout/view_checkbox_layout_0", com.dalrenex.timetable2.R.layout.view_checkbox_layout);
      sKeys.put("layout/view_common_top_bar_0", com.dalrenex.timetable2.R.layout.view_common_top_bar);
      sKeys.put("layout/view_exist_user_0", com.dalrenex.timetable2.R.layout.view_exist_user);
      sKeys.put("layout/view_meals_comment_category_select_0", com.dalrenex.timetable2.R.layout.view_meals_comment_category_select);
      sKeys.put("layout/view_news_image_type_0", com.dalrenex.timetable2.R.layout.view_news_image_type);
      sKeys.put("layout/view_news_list_type_0", com.dalrenex.timetable2.R.layout.view_news_list_type);
      sKeys.put("layout/view_present_message_card_0", com.dalrenex.timetable2.R.layout.view_present_message_card);
      sKeys.put("layout/view_present_price_0", com.dalrenex.timetable2.R.layout.view_present_price);
      sKeys.put("layout/view_profile_0", com.dalrenex.timetable2.R.layout.view_profile);
      sKeys.put("layout/view_restricted_features_notice_0", com.dalrenex.timetable2.R.layout.view_restricted_features_notice);
      sKeys.put("layout/view_sns_already_autorized_0", com.dalrenex.timetable2.R.layout.view_sns_already_autorized);
      sKeys.put("layout/view_sns_login_selector_0", com.dalrenex.timetable2.R.layout.view_sns_login_selector);
      sKeys.put("layout/view_toolbar_friends_code_0", com.dalrenex.timetable2.R.layout.view_toolbar_friends_code);
      sKeys.put("layout/view_toolbar_gamble_winning_list_0", com.dalrenex.timetable2.R.layout.view_toolbar_gamble_winning_list);
      sKeys.put("layout/view_toolbar_login_0", com.dalrenex.timetable2.R.layout.view_toolbar_login);
      sKeys.put("layout/view_toolbar_notice_0", com.dalrenex.timetable2.R.layout.view_toolbar_notice);
      sKeys.put("layout/view_toolbar_store_0", com.dalrenex.timetable2.R.layout.view_toolbar_store);
      sKeys.put("layout/view_tooltip_0", com.dalrenex.timetable2.R.layout.view_tooltip);
      // Last of the 237 entries; its resource maps to internal id 237, the highest id the factory
      // methods handle.
      sKeys.put("layout/view_tooltip_luckybox_back_0", com.dalrenex.timetable2.R.layout.view_tooltip_luckybox_back);
    }
  }

  // Maps binding variable IDs to their property names.
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 42 and are consecutive, so the 43 puts fill every id up to 42. After _all
     * the names appear in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 maps to _all rather than to a property of a layout; convertBrIdToString(0) returns
      // that name like any other entry.
      sKeys.put(0, "_all");
      // Ids 1 to 42 name binding variables; the same id always yields the same name, because the
      // map is filled once and then only read.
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
      // 42 is the highest id; convertBrIdToString(43) returns null.
      sKeys.put(42, "viewModel");
    }
  }
}
