package com.dalrenex.timetable2;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to an internal id from 1 to 237. SparseIntArray.get returns 0 for a
   * key it does not hold, so 0 always means "not a layout of this mapper".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(237);

  /**
   * Builds the binding for internal ids 201 to 237, the last block of the lookup. The caller has
   * already rejected a null tag. The tag must equal the exact "layout/<name>_0" string for that
   * id. Any other value, including a tag that is not a String, fails equals and throws rather than
   * binding the view to the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels must stay in step with the values stored in INTERNAL_LAYOUT_ID_LOOKUP. If a
    // label is shifted, that layout falls through to null or throws on its own valid tag.
    switch(internalId) {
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
    case 209: {
      if ("layout/layout_timestamp_template_10_0".equals(tag)) {
        return new LayoutTimestampTemplate10BindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_timestamp_template_10 is invalid. Received: " + tag);
    }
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
    case 215: {
      if ("layout/progress_bar_0".equals(tag)) {
        return new ProgressBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
    }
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
    case 236: {
      if ("layout/view_tooltip_0".equals(tag)) {
        return new ViewTooltipBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_tooltip is invalid. Received: " + tag);
    }
    case 237: {
      if ("layout/view_tooltip_luckybox_back_0".equals(tag)) {
        return new ViewTooltipLuckyboxBackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for view_tooltip_luckybox_back is invalid. Received: " + tag);
    }
    }
    // Reached only for internal ids outside 201 to 237. Inside that range every case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is unknown here, so the method falls through and returns
    // null instead of throwing.
    if(localizedLayoutId > 0) {
      // Every bound root view is expected to carry its layout tag. The id alone is not enough,
      // because the tag picks the binding class and is checked against it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one factory method per block.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for any layout id. It throws
   * only when the layout is known and the first view has no tag. Only views[0] is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarded first so that views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown tag and yields 0, the same "no layout" value the id
    // lookup uses.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. Unboxing it directly would throw
    // NullPointerException, so the null check maps it to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so that layouts and ids it knows about are resolved as
    // well as the ones here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys are layout tag strings and values are what getLayoutId returns. A tag with no entry
   * resolves to 0. The capacity of 237 equals the number of internal layout ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(237);
  }
}
