/*
 * Shows a customer-support form inside a Dialog. onCreate prepares drawables and state, builds the
 * view tree, then asks the server for support categories (request code 7). The response fills a
 * category list whose last entry is a local "other" choice. Picking a category switches the form
 * to one of four results: an email-only layout, a layout that also asks for name and phone, a
 * read-only reason list, or a handoff to an outside link or mail app. Submitting checks the fields
 * in a fixed order and posts them (request code 8), and both replies arrive in
 * onNetResponseListener, which hides the shared progress overlay. Picker and message dialogs each
 * live in one shared field, so opening a new one first closes whatever that field still shows.
 */
package com.igaworks.adpopcorn.activity.campaign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.sdk.AdPopcornSdk;
import com.igaworks.adpopcorn.sdk.AdStatus;
import com.igaworks.adpopcorn.sdk.ImageLoader2;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.network.NetworkRequester;
import com.igaworks.adpopcorn.activity.campaign.DialogFactory;
import com.igaworks.adpopcorn.activity.widget.MessageToast;
import com.igaworks.adpopcorn.activity.widget.check.CheckBoxView;
import com.igaworks.adpopcorn.activity.widget.check.RadioCheckView;
import com.igaworks.adpopcorn.activity.layout.ApOfferWallLayout;
import com.igaworks.adpopcorn.activity.layout.offerwall.OfferwallLayout;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.CsCampaign;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own network listener: every request passes this, and results come back to
 * onNetResponseListener keyed by the request code given to request().
 */
public class CustomerServiceDialog extends Dialog implements NetworkRequester.NetResponseListener {

	/**
	 * Vertical root that buildContent fills with the top bar first and the scrollable body second,
	 * then installs as the content view.
	 */
	private LinearLayout rootLayout;
	/**
	 * Used to build every view, start outside activities and create the nested dialogs and toasts.
	 */
	private Context context;
	/**
	 * One slot shared by the reason confirmation, the contact handoff and the inquiry-sent
	 * dialogs; each flow dismisses or replaces what it holds before showing its own.
	 */
	private DialogFactory.MessageDialog messageDialog;
	/**
	 * Rebuilt on each tap of the history button and dismissed in onStop if it is still showing.
	 */
	private CsHistoryDialog historyDialog;
	/**
	 * Shared by the category and domain pickers; each show method dismisses a picker that is still
	 * open before building a new one.
	 */
	private DialogFactory.CsPickerDialog pickerDialog;
	/**
	 * Full-size overlay stacked above the scroll view in the body frame; shown while a request is
	 * pending and hidden when a response arrives.
	 */
	private LinearLayout progressLayout;
	private GradientDrawable messageBackground;
	/**
	 * Border that reacts to focus, used by the message box; applyViewType removes it for the
	 * read-only reason mode and restores it for types 1 and 2.
	 */
	private StateListDrawable inputBackground;
	/**
	 * Paired with sendTextColor so that the disabled state dims both the fill and the text of the
	 * send button.
	 */
	private StateListDrawable sendButtonBackground;
	private ColorStateList sendTextColor;
	/**
	 * Supplies the app key, advertising id and user number sent with the category request.
	 */
	private AdStatus adStatus;
	private NetworkRequester networkRequester;

	// 서버에서 받아온 CS 유형 데이터
	private ArrayList<CsCampaign> csCampaigns;
	/**
	 * onNetResponseListener fills this so that every index below the last matches
	 * csCampaigns.get(index); the last index is the local other choice, which has no campaign.
	 */
	private ArrayList<String> categoryTitles;            // 카테고리 구성 (기타 포함)
	/**
	 * initDrawables seeds two entries; the index chosen from this list selects the canned message
	 * in fillMessageFromReason.
	 */
	private ArrayList<String> reasonTitles;              // 기타 선택 시 사유 목록
	/**
	 * The last entry stands for direct input, and showDomainPicker unlocks the domain box only for
	 * that entry.
	 */
	private ArrayList<String> domainTitles;              // 이메일 도메인 목록

	// 1:1 문의하기 폼 UI
	private FrameLayout categoryContainer;
	/**
	 * Shows the grey hint until a category is picked, then the chosen title in black.
	 */
	private TextView categoryText;
	private FrameLayout nameContainer;
	private EditText nameEdit;
	private FrameLayout phoneContainer;
	private EditText phoneEdit;
	private LinearLayout emailLayout;
	private FrameLayout emailIdContainer;
	private EditText emailIdEdit;
	private FrameLayout emailDomainContainer;
	private EditText emailDomainEdit;
	private ListView reasonList;
	private ImageView divider;
	/**
	 * Used by every mode: free editable text in types 1 and 2, canned read-only text in the other
	 * mode.
	 */
	private EditText messageEdit;
	private TextView firstNoticeText;
	private TextView secondNoticeText;
	private LinearLayout agreeLayout;
	/**
	 * Its selected flag, not a checked state, decides whether the send button is enabled and
	 * whether a tap may send.
	 */
	private CheckBoxView agreeCheckBox;
	private TextView sendButton;
	private LinearLayout formLayout;
	private TextView descriptionText;

	// UI State
	private AppStrings strings;
	/**
	 * landscape changes margins and the description text; fullscreen sets the window flag and is
	 * passed on to the history dialog; useCustomUserName chooses which identity goes into requests
	 * and the history dialog.
	 */
	private boolean landscape, fullscreen, useCustomUserName;
	/**
	 * Window style id reused for every nested message dialog; also compared with the translucent
	 * fullscreen style before opening the history dialog.
	 */
	private int theme;
	// 선택된 카테고리 index (-1: 미선택)
	private int selectedCategory = -1;
	/**
	 * Starts at 0, so the first reason's message is shown the first time the other mode opens.
	 */
	private int selectedReason = 0;     // 사유 index
	/**
	 * Index into domainTitles; 0 matches the first preset domain that emailDomainEdit is created
	 * with.
	 */
	private int selectedDomain = 0;     // 도메인 index

	/**
	 * Read only when useCustomUserName is set; an empty value falls back to the advertising id in
	 * requestCsCampaigns.
	 */
	private String userName = "";
	private ApOfferWallLayout offerWallLayout = null;
	private OfferwallLayout offerwallLayout = null;
	/**
	 * Reads the enclosing dialog's selectedReason to decide which row shows the radio mark.
	 */
	private ReasonListAdapter reasonAdapter;
	// 고객센터 FAQ URL
	private String faqUrl = "https://help.appmarket.example/mobilepoc/web/customer/faqList.omp?category=MW000406 ";

	// ===================== 생성자 =====================
	public CustomerServiceDialog(Context context, int theme, boolean landscape, AppStrings strings, boolean fullscreen, OfferwallLayout offerWall) {
		// The constructor only stores its arguments; views, drawables and lists are created in
		// onCreate, so the view fields stay null until the dialog is created.
		super(context, theme);
		this.context = context;
		this.theme = theme;
		this.landscape = landscape;
		this.strings = strings;
		this.fullscreen = fullscreen;
		// With this false, requests send the SDK user number and the history dialog receives the
		// offerwall type instead of a user name.
		this.useCustomUserName = false;
		this.offerWallLayout = null;
		this.offerwallLayout = offerWall;
	}

	private void hideProgress() {
		try {
			// Wrapped in try because progressLayout is null until buildBody has run; the exception
			// is printed and ignored.
			this.progressLayout.setVisibility(View.GONE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	// ===================== 뷰 전환 =====================

	/**
	 * CS 유형 또는 카테고리 선택에 따라 폼 UI를 전환한다.
	 * @param type 0: 초기(빈 폼), 1: Type 1 폼, 2: Type 2 폼, 5: 기타(사유 목록)
	 */
	private void applyViewType(int type) {
		// Types 1 and 2 come from a campaign's type code, 5 is used for the other entry and 0 only
		// when the view is first built; any other value leaves the form as it was.
		switch (type) {
			case 0: // 카테고리 선택 전 초기 상태 — 폼 전체 숨김
				// formLayout holds every row below the category box, so hiding it leaves only the
				// notice, the FAQ link and the category selector.
				formLayout.setVisibility(View.GONE);
				descriptionText.setVisibility(View.GONE);
				break;

			case 1: // Type 1: 성명/전화번호 없이 이메일만 사용하는 폼
				formLayout.setVisibility(View.VISIBLE);
				// Compared with type 2, this type hides the name and phone rows and gives the
				// message box their height: 190dp instead of 104dp.
				nameContainer.setVisibility(View.GONE);
				phoneContainer.setVisibility(View.GONE);
				emailLayout.setVisibility(View.VISIBLE);
				reasonList.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				descriptionText.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.VISIBLE);
				agreeLayout.setVisibility(View.VISIBLE);
				secondNoticeText.setVisibility(View.VISIBLE);
				firstNoticeText.setVisibility(View.VISIBLE);

				// Layout params are rebuilt on each switch because mode 5 puts a 19dp margin under
				// the category box while types 1 and 2 use 10dp.
				LinearLayout.LayoutParams catLp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 40));
				catLp1.bottomMargin = DisplayUtils.dpToPx(this.context, 10);
				categoryContainer.setLayoutParams(catLp1);

				LinearLayout.LayoutParams msgLp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 190));
				messageEdit.setLayoutParams(msgLp1);
				messageEdit.setEnabled(true);
				// Clearing matters when switching from mode 5, which leaves a canned reason
				// message in this box.
				messageEdit.setText("");
				// Restores the focus border that mode 5 removes.
				messageEdit.setBackgroundDrawable(inputBackground);
				break;

			case 2: // Type 2: 성명/전화번호 포함, 이메일과 동일 폼
				formLayout.setVisibility(View.VISIBLE);
				nameContainer.setVisibility(View.VISIBLE);
				phoneContainer.setVisibility(View.VISIBLE);
				emailLayout.setVisibility(View.VISIBLE);
				reasonList.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				descriptionText.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.VISIBLE);
				agreeLayout.setVisibility(View.VISIBLE);
				secondNoticeText.setVisibility(View.VISIBLE);
				firstNoticeText.setVisibility(View.VISIBLE);

				LinearLayout.LayoutParams catLp2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 40));
				catLp2.bottomMargin = DisplayUtils.dpToPx(this.context, 10);
				categoryContainer.setLayoutParams(catLp2);

				// 104dp leaves room for the name and phone rows this type shows above the email
				// row.
				LinearLayout.LayoutParams msgLp2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 104));
				messageEdit.setLayoutParams(msgLp2);
				messageEdit.setEnabled(true);
				messageEdit.setText("");
				messageEdit.setBackgroundDrawable(inputBackground);
				break;

			case 5: // 기타: 사유 목록 + 메시지 (전송 버튼 없음)
				formLayout.setVisibility(View.VISIBLE);
				nameContainer.setVisibility(View.GONE);
				phoneContainer.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
				reasonList.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				// Only this case sets the message box visible; the other cases rely on it never
				// having been hidden.
				messageEdit.setVisibility(View.VISIBLE);
				descriptionText.setVisibility(View.GONE);
				// The send click handler also ignores taps while the last (other) category is
				// selected, so hiding the button and that check agree.
				sendButton.setVisibility(View.GONE);
				agreeLayout.setVisibility(View.GONE);
				secondNoticeText.setVisibility(View.GONE);
				firstNoticeText.setVisibility(View.GONE);

				LinearLayout.LayoutParams catLp5 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 40));
				catLp5.bottomMargin = DisplayUtils.dpToPx(this.context, 19);
				categoryContainer.setLayoutParams(catLp5);

				LinearLayout.LayoutParams msgLp5 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Landscape adds 20dp below the message box, matching the initial params from
				// buildBody.
				if (this.landscape) msgLp5.bottomMargin = DisplayUtils.dpToPx(this.context, 20);
				messageEdit.setLayoutParams(msgLp5);
				// 기타 선택 시 메시지 입력창은 비활성 (읽기 전용)
				messageEdit.setEnabled(false);
				// A null background drops the border so the read-only text sits on the plain body;
				// fillMessageFromReason then writes the text for the current selectedReason, which
				// is 0 right after creation.
				messageEdit.setBackgroundDrawable(null);

				// 기타 선택 시 선택된 사유의 메시지 표시
				fillMessageFromReason();
				break;
		}
	}

	private boolean isValidEmail(String email) {
		Pattern p = Pattern.compile("^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$");
		return p.matcher(email).matches();
	}

	// ===================== 서버 요청/응답 =====================

	/** 서버에 CS 유형 목록 요청 (requestCode=7) */
	private void requestCsCampaigns() {
		// Shows the overlay first; onNetResponseListener hides it when the reply for code 7
		// arrives.
		try {
			showProgress(false);
			JSONObject params = new JSONObject();
			params.put("app_key", adStatus.getAppKey());
			params.put("adid", adStatus.getAdid());
			String usn;
			// With a custom name, a non-empty userName is sent, otherwise the advertising id;
			// without a custom name, the SDK's own user number is sent.
			if (this.useCustomUserName) {
				if (this.userName != null && this.userName.length() > 0) usn = this.userName;
				else usn = adStatus.getAdid();
			} else {
				usn = adStatus.getUsn();
			}
			params.put("usn", usn);

			// The static stagingMode switch chooses the staging endpoint over production; the
			// request code is 7 in both cases, so one branch of the response handler serves both.
			if (AdPopcornSdk.stagingMode) {
				this.networkRequester.request(7, "https://api-staging.rewards.example/ap/v1/sdk/media/cscampaign", params, CustomerServiceDialog.this);
			} else {
				this.networkRequester.request(7, "https://api.rewards.example/ap/v1/sdk/media/cscampaign", params, CustomerServiceDialog.this);
			}
		} catch(Exception e) {}
	}

	/**
	 * Depends on initDrawables having run, because buildBody reads the drawables, strings, reason
	 * list and colour states it prepares.
	 */
	private void buildContent() {
		this.rootLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.rootLayout.setLayoutParams(wrapLayoutParams);
		this.rootLayout.setOrientation(LinearLayout.VERTICAL);
		this.rootLayout.addView(this.buildTopBar());
		this.rootLayout.addView(this.buildBody());
		// The form fields exist only after buildTopBar and buildBody have run, so the initial hide
		// with type 0 must come after this.
		this.setContentView(this.rootLayout);

		// 초기 상태 적용 (폼 숨김)
		applyViewType(0);
	}

	/**
	 * Besides the drawables, this replaces strings with the AppStrings singleton, creates the
	 * request helper, resets the selection indices and seeds the three title lists. onCreate calls
	 * it before buildContent and requestCsCampaigns, which both depend on these.
	 */
	private void initDrawables() {
		int radius = StyleManager.getInstance().getInt("CS_DIALOG_ALL_LAYOUT_CORNER_ROUND_DP");
		// Overwrites the constructor argument, so all text shown comes from the shared AppStrings
		// instance.
		this.strings = AppStrings.getInstance();

		// Applies the fullscreen choice from the constructor to this dialog's window.
		if (this.fullscreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Two equal colours make the gradient a flat fill; every drawable below uses the same
		// approach, with rounded rectangle corners.
		this.messageBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFF7F7F8, 0xFFF7F7F8});
		this.messageBackground.setShape(GradientDrawable.RECTANGLE);
		this.messageBackground.setCornerRadius(DisplayUtils.dpToPx(this.context, 10.0f));
		this.messageBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		GradientDrawable inputDefaultDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR"), StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR")});
		inputDefaultDrawable.setShape(GradientDrawable.RECTANGLE);
		inputDefaultDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, radius));
		inputDefaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		inputDefaultDrawable.setStroke(DisplayUtils.dpToPx(this.context, 1), StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_STROKE_COLOR"));

		GradientDrawable inputFocusedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR"), StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR")});
		inputFocusedDrawable.setShape(GradientDrawable.RECTANGLE);
		inputFocusedDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, radius));
		inputFocusedDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		inputFocusedDrawable.setStroke(DisplayUtils.dpToPx(this.context, 1), -13817478);

		// ---- 입력창 포커스 상태 drawable ----
		this.inputBackground = new StateListDrawable();
		// StateListDrawable uses the first entry whose states match, so pressed takes priority
		// over focused and the wildcard must stay last; only the focused state gets the second
		// stroke colour.
		this.inputBackground.addState(new int[]{android.R.attr.state_pressed}, inputDefaultDrawable);
		this.inputBackground.addState(new int[]{android.R.attr.state_focused}, inputFocusedDrawable);
		this.inputBackground.addState(android.util.StateSet.WILD_CARD, inputDefaultDrawable);

		// ---- 전송 버튼 drawable ----
		int defaultColor = StyleManager.getInstance().getInt("COMMON_DIALOG_POSITIVE_BTN_BG_COLOR");
		// Default and pressed share the configured colour; pressed differs only by its alpha of
		// 204 of 255, and disabled uses its own colour at alpha 127.
		int[] gradientColors = {defaultColor, defaultColor};
		int[] pressedColors = {defaultColor, defaultColor};
		int[] disabledColors = {-14211752, -14211752};

		GradientDrawable sendDefaultDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		sendDefaultDrawable.setShape(GradientDrawable.RECTANGLE);
		sendDefaultDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, 22.5f));
		sendDefaultDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		GradientDrawable sendPressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);
		sendPressedDrawable.setShape(GradientDrawable.RECTANGLE);
		sendPressedDrawable.setAlpha(204);
		sendPressedDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, 22.5f));
		sendPressedDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		GradientDrawable sendDisabledDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, disabledColors);
		sendDisabledDrawable.setAlpha(127);
		sendDisabledDrawable.setShape(GradientDrawable.RECTANGLE);
		sendDisabledDrawable.setCornerRadius(DisplayUtils.dpToPx(this.context, 22.5f));
		sendDisabledDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		this.sendButtonBackground = new StateListDrawable();
		this.sendButtonBackground.addState(new int[]{android.R.attr.state_pressed}, sendPressedDrawable);
		// The negated attribute matches when the view is not enabled, which is the button's state
		// until the agreement box is ticked.
		this.sendButtonBackground.addState(new int[]{-android.R.attr.state_enabled}, sendDisabledDrawable);
		this.sendButtonBackground.addState(android.util.StateSet.WILD_CARD, sendDefaultDrawable);

		// ---- 전송 버튼 텍스트 ColorStateList ----
		int[][] states = {
				new int[]{android.R.attr.state_pressed},
				new int[]{-android.R.attr.state_enabled},
				new int[0]
		};
		// Colours pair by index with the states above: white when pressed, white at alpha 0x80
		// when disabled, white otherwise; the empty state array matches anything, so it must come
		// last.
		int[] colors = {
				Color.parseColor("#ffffff"),    // pressed
				Color.parseColor("#80ffffff"),
				Color.parseColor("#ffffff")     // default
		};
		this.sendTextColor = new ColorStateList(states, colors);

		// Reads the shared SDK status once; requestCsCampaigns takes the app key, advertising id
		// and user number from it.
		this.adStatus = AdPopcornSdk.getInstance(this.context).getAdStatus();
		this.networkRequester = new NetworkRequester(this.context);

		this.selectedCategory = -1;
		this.selectedReason   = 0;
		this.selectedDomain   = 0;

		this.csCampaigns = new ArrayList<CsCampaign>();
		this.categoryTitles = new ArrayList<String>();
		// Seeds the list with only the other entry; onNetResponseListener inserts server
		// categories in front of it so that it stays last.
		this.categoryTitles.add(strings.csCategoryOther);

		this.reasonTitles = new ArrayList<String>();
		// Two reasons, so the reason list shows positions 0 and 1.
		this.reasonTitles.add(strings.otherReasonFirst);
		this.reasonTitles.add(strings.otherReasonSecond);

		this.domainTitles = new ArrayList<String>();
		// Order matters: index 0 is what emailDomainEdit starts with, and the last entry is the
		// direct-input choice.
		this.domainTitles.add(strings.emailDomainFirst);
		this.domainTitles.add(strings.emailDomainSecond);
		this.domainTitles.add(strings.emailDomainThird);
		this.domainTitles.add(strings.emailDomainDirectInput);
	}

	/**
	 * Builds a frame holding a scroll view with the notice, FAQ link, category selector and form,
	 * plus the progress overlay on top. Every form view created here is stored in a field that
	 * applyViewType and sendInquiry use later.
	 */
	private FrameLayout buildBody() {
		FrameLayout wrap = new FrameLayout(this.context);
		wrap.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		final ScrollView scrollView = new ScrollView(this.context);
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scrollView.setFillViewport(true);

		LinearLayout bodyLayout = new LinearLayout(this.context);
		bodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setBackgroundColor(0xFFFFFFFF);
		bodyLayout.setFocusable(true);
		bodyLayout.setFocusableInTouchMode(true);
		int pad = StyleManager.getInstance().getInt("CS_DIALOG_LR_PADDING");
		int top = StyleManager.getInstance().getInt("CS_DIALOG_TOP_PADDING");
		// Side and top padding come from style keys in dp; bottom padding is zero because the form
		// rows set their own bottom margins.
		bodyLayout.setPadding(DisplayUtils.dpToPx(this.context, pad), DisplayUtils.dpToPx(this.context, top), DisplayUtils.dpToPx(this.context, pad), 0);

		// ---- 고객센터 안내 텍스트 ----
		TextView cs_noti_tv = new TextView(this.context);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.topMargin = DisplayUtils.dpToPx(this.context, 10);
		layoutParams2.bottomMargin = DisplayUtils.dpToPx(this.context, 10);
		cs_noti_tv.setLayoutParams(layoutParams2);
		cs_noti_tv.setGravity(Gravity.LEFT);
		cs_noti_tv.setIncludeFontPadding(false);
		TextStyler.applyStyle(cs_noti_tv, strings.csGuideTitle, 15, 0xFF000000, null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		bodyLayout.addView(cs_noti_tv);

		// ---- 안내사항 컨테이너 (회색 배경) ----
		LinearLayout noticeContainer = new LinearLayout(this.context);
		LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		noticeContainer.setLayoutParams(noticeParams);
		noticeContainer.setOrientation(LinearLayout.VERTICAL);
		noticeParams.bottomMargin = DisplayUtils.dpToPx(this.context, 10);
		noticeContainer.setBackgroundDrawable(messageBackground);
		// Reuses the body's padding values for the inner padding of the grey notice box.
		noticeContainer.setPadding(DisplayUtils.dpToPx(this.context, pad), DisplayUtils.dpToPx(this.context, top), DisplayUtils.dpToPx(this.context, pad), 0);
		bodyLayout.addView(noticeContainer);

		// ---- 안내사항 4개 항목 ----
		final TextView guidText = new TextView(this.context);
		LinearLayout.LayoutParams guideTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 98));;
		guideTextParams.topMargin = DisplayUtils.dpToPx(this.context, 20);
		guidText.setLayoutParams(guideTextParams);
		guidText.setGravity(Gravity.LEFT);
		// The four notice strings are joined with newlines into one TextView that has a fixed
		// height of 98dp.
		String noti = strings.csNoticeLine1 + "\n" + strings.csNoticeLine2 + "\n" + strings.csNoticeLine3 + "\n" + strings.csNoticeLine4;
		TextStyler.applyStyle(guidText, noti, 12, 0xFF000000, null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		guidText.setLineSpacing(DisplayUtils.dpToPx(this.context, 10), 1);
		// 5줄 이상이면 폰트를 줄이기
		noticeContainer.addView(guidText);
		// The line count is known only after layout, so the check is posted to run after this
		// build pass; at five or more lines the text shrinks to 11dp to fit the fixed height.
		new android.os.Handler().post(new Runnable() {
			@Override public void run() {
				try {
					if (guidText != null && guidText.getLineCount() >= 5) {
						guidText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					}
				} catch(Exception e) {}
			}
		});

		// ---- 자주 묻는 질문 바로가기 ----
		TextView faqTextView = new TextView(this.context);
		LinearLayout.LayoutParams faqParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 40));
		faqParams.gravity = Gravity.CENTER_HORIZONTAL;
		faqParams.bottomMargin = DisplayUtils.dpToPx(this.context, 6);
		faqTextView.setLayoutParams(faqParams);
		faqTextView.setGravity(Gravity.CENTER);
		TextStyler.applyStyle(faqTextView, strings.faqLinkText, 13, 0xFF4b469c, null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		noticeContainer.addView(faqTextView);
		// Opens the FAQ page in whatever app handles a view intent; if starting it throws, the
		// error is printed and the dialog stays open.
		faqTextView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(faqUrl));
					context.startActivity(intent);
				} catch(Exception e) { e.printStackTrace(); }
			}
		});

		// ---- CS 카테고리 선택 (Spinner 대체 — PickerDialog) ----
		categoryContainer = new FrameLayout(this.context);
		LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 43));
		categoryParams.bottomMargin = DisplayUtils.dpToPx(this.context, 10);
		categoryContainer.setLayoutParams(categoryParams);
		// A tap anywhere in the 43dp box opens the category picker; applyViewType later replaces
		// these params with 40dp ones.
		categoryContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { showCategoryPicker(); } });

		// The 8dp strip pinned to the bottom draws the underline look that every input row in this
		// form shares.
		LinearLayout categoryBottomLayout = new LinearLayout(this.context);
		FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 8));
		bottomLayoutParams.gravity = Gravity.BOTTOM;
		categoryBottomLayout.setLayoutParams(bottomLayoutParams);
		categoryBottomLayout.setGravity(Gravity.BOTTOM);
		categoryBottomLayout.setBackgroundResource(R.drawable.onestore_input_bg);
		categoryContainer.addView(categoryBottomLayout);

		categoryText = new TextView(this.context);
		FrameLayout.LayoutParams categoryTextParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 260), LayoutParams.MATCH_PARENT);
		categoryTextParams.leftMargin = DisplayUtils.dpToPx(this.context, 15);
		categoryTextParams.rightMargin = DisplayUtils.dpToPx(this.context, 45);
		categoryText.setLayoutParams(categoryTextParams);
		categoryText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		// Starts as grey hint text; the category picker replaces it with the chosen title in
		// black.
		TextStyler.applyStyle(categoryText, this.strings.csCategoryHint, 15, Color.parseColor("#8c8c8c"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		categoryText.setPadding(0,0,0,0);
		categoryText.setSingleLine();
		categoryContainer.addView(categoryText);

		ImageView categoryImage = new ImageView(this.context);
		FrameLayout.LayoutParams categoryImageParams = new FrameLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 30), DisplayUtils.dpToPx(this.context, 30));
		categoryImageParams.rightMargin = DisplayUtils.dpToPx(this.context, 5);
		categoryImageParams.gravity = Gravity.RIGHT | Gravity.CENTER;
		categoryImage.setLayoutParams(categoryImageParams);
		categoryImage.setImageResource(R.drawable.onestore_btn_dropdown_n);
		categoryContainer.addView(categoryImage);
		bodyLayout.addView(categoryContainer);

		// Holds every row that depends on the mode; applyViewType shows or hides it and its
		// children.
		formLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		formLayout.setLayoutParams(infoLayoutParams);
		formLayout.setOrientation(LinearLayout.VERTICAL);

		descriptionText = new TextView(this.context);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		descParams.bottomMargin = DisplayUtils.dpToPx(this.context, 40);
		descriptionText.setLayoutParams(descParams);
		descriptionText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		descriptionText.setLineSpacing(DisplayUtils.dpToPx(this.context, 6), 1);
		descriptionText.setIncludeFontPadding(false);
		String description = strings.csFormDescription;
		// In landscape the description is turned into one paragraph by removing its line breaks.
		if (this.landscape) description = description.replaceAll("\n", "");
		TextStyler.applyStyle(descriptionText, description, 13, Color.parseColor("#8c8c8c"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		formLayout.addView(descriptionText);

		nameContainer = new FrameLayout(this.context);
		LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 43));
		nameLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 12);
		nameContainer.setLayoutParams(nameLayoutParams);

		LinearLayout nameBottomline = new LinearLayout(this.context);
		FrameLayout.LayoutParams nameBtmLineParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 8));
		nameBtmLineParams.gravity = Gravity.BOTTOM;
		nameBottomline.setLayoutParams(nameBtmLineParams);
		nameBottomline.setGravity(Gravity.BOTTOM);
		nameBottomline.setBackgroundResource(R.drawable.onestore_input_bg);
		nameContainer.addView(nameBottomline);

		nameEdit = new EditText(this.context);
		FrameLayout.LayoutParams nameTextParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		nameTextParams.leftMargin = DisplayUtils.dpToPx(this.context, 15);
		nameEdit.setLayoutParams(nameTextParams);
		nameEdit.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.applyStyle(nameEdit, "", 15, Color.parseColor("#000000"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		// The hint is the field label followed by the required mark; every required box uses the
		// same pattern.
		nameEdit.setHint(strings.nameHint + strings.requiredMark);
		nameEdit.setHintTextColor(Color.parseColor("#a4a4a4"));
		nameEdit.setPadding(0,0,0,0);
		nameEdit.setBackgroundColor(Color.parseColor("#00000000"));
		nameContainer.addView(nameEdit);
		formLayout.addView(nameContainer);

		phoneContainer = new FrameLayout(this.context);
		LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 43));
		phoneLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 12);
		phoneContainer.setLayoutParams(phoneLayoutParams);

		LinearLayout phoneBottomline = new LinearLayout(this.context);
		FrameLayout.LayoutParams phoneBtmLineParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 8));
		phoneBtmLineParams.gravity = Gravity.BOTTOM;
		phoneBottomline.setLayoutParams(phoneBtmLineParams);
		phoneBottomline.setGravity(Gravity.BOTTOM);
		phoneBottomline.setBackgroundResource(R.drawable.onestore_input_bg);
		phoneContainer.addView(phoneBottomline);

		phoneEdit = new EditText(this.context);
		FrameLayout.LayoutParams phoneTextParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		phoneTextParams.leftMargin = DisplayUtils.dpToPx(this.context, 15);
		phoneEdit.setLayoutParams(phoneTextParams);
		phoneEdit.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.applyStyle(phoneEdit, "", 15, Color.parseColor("#000000"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		phoneEdit.setHint(strings.phoneHint + strings.requiredMark);
		phoneEdit.setHintTextColor(Color.parseColor("#a4a4a4"));
		phoneEdit.setPadding(0,0,0,0);
		phoneEdit.setBackgroundColor(Color.parseColor("#00000000"));
		// Number-only keyboard; sendInquiry then requires at least 10 characters in this box.
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneContainer.addView(phoneEdit);    formLayout.addView(phoneContainer);

		emailLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams emailTotalLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 43));
		emailTotalLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 12);
		emailLayout.setLayoutParams(emailTotalLayoutParams);
		emailLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 이메일 ID 입력창 + bottomline 컨테이너 (weight=1)
		emailIdContainer = new FrameLayout(this.context);
		// Zero width with weight 1 lets the id box take the width left over after the 22dp @ sign
		// and the 150dp domain box.
		LinearLayout.LayoutParams emailIdContainerParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);
		emailIdContainer.setLayoutParams(emailIdContainerParams);

		LinearLayout emailLine = new LinearLayout(this.context);
		FrameLayout.LayoutParams bottomLineParam = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 8));
		bottomLineParam.gravity = Gravity.BOTTOM;
		emailLine.setLayoutParams(phoneBtmLineParams);
		emailLine.setGravity(Gravity.BOTTOM);
		emailLine.setBackgroundResource(R.drawable.onestore_input_bg);
		emailIdContainer.addView(emailLine);

		emailIdEdit = new EditText(this.context);
		LinearLayout.LayoutParams emailIdEditParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		emailIdEdit.setLayoutParams(emailIdEditParam);
		emailIdEdit.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.applyStyle(emailIdEdit, "", 15, Color.parseColor("#000000"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		emailIdEdit.setHint(strings.emailIdHint + strings.requiredMark);
		emailIdEdit.setHintTextColor(Color.parseColor("#a4a4a4"));
		emailIdEdit.setBackgroundColor(Color.parseColor("#00000000"));
		emailIdEdit.setPadding(DisplayUtils.dpToPx(this.context, 15), 0, 0, 0);
		emailIdContainer.addView(emailIdEdit);
		// emailIdContainer를 emailLayout에 추가
		emailLayout.addView(emailIdContainer);

		// ---- "@" 고정 기호 ----
		TextView atSignText = new TextView(this.context);
		atSignText.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 22), LayoutParams.MATCH_PARENT));
		atSignText.setGravity(Gravity.CENTER);
		TextStyler.applyStyle(atSignText, "@", 13, Color.parseColor("#181818"),null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		emailLayout.addView(atSignText);
		emailDomainContainer = new FrameLayout(this.context);
		LinearLayout.LayoutParams emailDomainParams = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 150), LayoutParams.MATCH_PARENT);
		emailDomainContainer.setLayoutParams(emailDomainParams);
		// Tapping the domain area opens the domain picker rather than typing, as long as a preset
		// domain is chosen.
		emailDomainContainer.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { showDomainPicker(); } });

		LinearLayout domainLine = new LinearLayout(this.context);
		FrameLayout.LayoutParams domainLineParam = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 8));
		domainLineParam.gravity = Gravity.BOTTOM;
		domainLine.setLayoutParams(domainLineParam);
		domainLine.setGravity(Gravity.BOTTOM);
		domainLine.setBackgroundResource(R.drawable.onestore_input_bg);
		emailDomainContainer.addView(domainLine);

		LinearLayout domainTextLine = new LinearLayout(this.context);
		FrameLayout.LayoutParams domainTextLineParam = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		domainTextLine.setGravity( Gravity.CENTER_VERTICAL );
		domainTextLine.setLayoutParams(domainTextLineParam);
		domainTextLine.setOrientation(LinearLayout.HORIZONTAL);
		// This inner row covers the whole container, so it carries the same picker listener for
		// taps that land on it.
		domainTextLine.setOnClickListener(new View.OnClickListener() { @Override public void onClick( View view ) { showDomainPicker(); } });
		emailDomainContainer.addView(domainTextLine);

		emailDomainEdit = new EditText(this.context);
		LinearLayout.LayoutParams domainInputParam = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 90), LayoutParams.MATCH_PARENT);
		domainInputParam.rightMargin = DisplayUtils.dpToPx(this.context, 10);
		emailDomainEdit.setLayoutParams(domainInputParam);
		emailDomainEdit.setGravity(Gravity.CENTER_VERTICAL);
		// Starts with the first preset domain, matching selectedDomain 0.
		TextStyler.applyStyle(emailDomainEdit, strings.emailDomainFirst, 15, Color.parseColor("#000000"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		emailDomainEdit.setHint(strings.emailDomainDirectInput);
		emailDomainEdit.setBackgroundColor(Color.parseColor("#00000000"));
		emailDomainEdit.setHintTextColor(Color.parseColor("#a4a4a4"));
		emailDomainEdit.setPadding(DisplayUtils.dpToPx(this.context, 15), 0, 0, 0);
		domainTextLine.addView(emailDomainEdit);
		// Disabled while a preset is chosen; showDomainPicker enables it only for the direct-input
		// entry.
		emailDomainEdit.setEnabled(false);

		ImageView domainImage = new ImageView(this.context);
		LinearLayout.LayoutParams domainImageParams =
				new LinearLayout.LayoutParams( DisplayUtils.dpToPx(this.context, 30), DisplayUtils.dpToPx(this.context, 30));
		domainImageParams.gravity = Gravity.RIGHT | Gravity.CENTER;
		domainImageParams.rightMargin = DisplayUtils.dpToPx(this.context, 5);
		domainImage.setLayoutParams(domainImageParams);
		domainImage.setImageResource(R.drawable.onestore_btn_dropdown_n);
		domainTextLine.addView(domainImage);
		emailLayout.addView(emailDomainContainer);
		formLayout.addView(emailLayout);

		// 기타 항목 전용 — 사유 선택 목록
		reasonList = new ListView(this.context);
		LinearLayout.LayoutParams reasonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		reasonParams.bottomMargin = DisplayUtils.dpToPx(this.context, 24);
		reasonList.setLayoutParams(reasonParams);
		// The adapter holds reasonTitles itself, so its rows follow that list.
		reasonAdapter = new ReasonListAdapter(this.context, this.reasonTitles);
		reasonList.setAdapter(reasonAdapter);
		reasonList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		reasonList.setDividerHeight(DisplayUtils.dpToPx(this.context, 4));
		reasonList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The index is stored first so that the adapter redraws the radio marks from it and
		// fillMessageFromReason picks the matching text.
		reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
				selectedReason = i;
				if(reasonAdapter != null) reasonAdapter.notifyDataSetInvalidated();
				fillMessageFromReason();
			}
		});
		formLayout.addView(reasonList);

		// 기타 항목 전용 — 구분선
		divider = new ImageView(this.context);
		// The divider is the screen width minus 40dp, centred in the form.
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(this.context, 40), DisplayUtils.dpToPx(this.context, 1));
		dividerParams.gravity = Gravity.CENTER;
		divider.setLayoutParams(dividerParams);
		divider.setBackgroundColor(Color.parseColor("#f7f7f8"));
		formLayout.addView(divider);

		// 메시지 입력창 (기타 선택 시: 사유에 따른 기본 메시지, 읽기 전용)
		messageEdit = new EditText(this.context);
		// This initial 143dp height is replaced by applyViewType in every mode that shows the
		// form.
		LinearLayout.LayoutParams messageEditParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, 143));
		if (this.landscape) messageEditParams.bottomMargin = DisplayUtils.dpToPx(this.context, 20);
		messageEdit.setLayoutParams(messageEditParams);
		messageEdit.setGravity(Gravity.LEFT);
		TextStyler.applyStyle(messageEdit, "", 15, Color.parseColor("#000000"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		messageEdit.setHint(strings.messageHint + strings.requiredMark);
		messageEdit.setHintTextColor(Color.parseColor("#8c8c8c"));
		messageEdit.setBackgroundDrawable(inputBackground);
		messageEdit.setLineSpacing(DisplayUtils.dpToPx(this.context, 6), 1);
		// Padding inside the box is 24dp above and 20dp below the text, with no horizontal
		// padding.
		messageEdit.setPadding(0, DisplayUtils.dpToPx(this.context, 24), 0, DisplayUtils.dpToPx(this.context, 20));
		formLayout.addView(messageEdit);

		///// =============================
		// Note 1
		firstNoticeText = new TextView(this.context);
		LinearLayout.LayoutParams firstNoticeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		firstNoticeParams.topMargin = DisplayUtils.dpToPx(this.context, 10);
		firstNoticeParams.bottomMargin = DisplayUtils.dpToPx(this.context, 13);
		firstNoticeText.setIncludeFontPadding(false);
		firstNoticeText.setLayoutParams(firstNoticeParams);
		firstNoticeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		firstNoticeText.setLineSpacing(DisplayUtils.dpToPx(this.context, 6), 1);
		TextStyler.applyStyle(firstNoticeText, this.strings.formNoticeFirst, 13, Color.parseColor("#8c8c8c"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		formLayout.addView(firstNoticeText);

		// Note 2
		secondNoticeText = new TextView(this.context);
		LinearLayout.LayoutParams secondNoticeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		secondNoticeParams.bottomMargin = DisplayUtils.dpToPx(this.context, 12);
		secondNoticeText.setIncludeFontPadding(false);
		secondNoticeText.setLayoutParams(firstNoticeParams);
		secondNoticeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		secondNoticeText.setLineSpacing(DisplayUtils.dpToPx(this.context, 6), 1);
		TextStyler.applyStyle(secondNoticeText,strings.formNoticeSecond, 13, Color.parseColor("#8c8c8c"), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		formLayout.addView(secondNoticeText);

		// checkbox with message
		agreeLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams agreeLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		agreeLayoutParams.bottomMargin = DisplayUtils.dpToPx(this.context, 30);
		agreeLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		agreeLayout.setLayoutParams(agreeLayoutParams);
		agreeLayout.setOrientation(LinearLayout.HORIZONTAL);
		agreeCheckBox = new CheckBoxView(this.context);
		LinearLayout.LayoutParams agreeCheckBoxParams = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 30), DisplayUtils.dpToPx(this.context, 30));
		agreeCheckBox.setLayoutParams(agreeCheckBoxParams);
		agreeCheckBox.setSelected(false);
		// Each tap flips the box's selected flag and copies it to the send button's enabled state,
		// which also switches the button's background and text colour through the state lists.
		agreeCheckBox.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick( View view )
			{
				if( null != agreeCheckBox && null != sendButton) {
					agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
					if(agreeCheckBox.isSelected()) sendButton.setEnabled(true);
					else sendButton.setEnabled(false);
				}
			}
		});

		TextView agreeMessage = new TextView(this.context);
		LinearLayout.LayoutParams agreeTextParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1.0f);
		agreeTextParams.leftMargin = DisplayUtils.dpToPx(this.context, 12);
		agreeMessage.setLayoutParams(agreeTextParams);
		agreeMessage.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.applyStyle(agreeMessage, this.strings.agreeText, 15, 0xFF000000, null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		agreeLayout.addView(agreeCheckBox);
		agreeLayout.addView(agreeMessage);
		formLayout.addView(agreeLayout);

		// send button
		sendButton = new TextView(this.context);
		LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(
				DisplayUtils.dpToPx(this.context, 140), DisplayUtils.dpToPx(this.context, 45));
		sendButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
		sendButtonParams.bottomMargin = DisplayUtils.dpToPx(this.context, 20);
		sendButton.setLayoutParams(sendButtonParams);
		sendButton.setGravity(Gravity.CENTER);
		sendButton.setBackgroundDrawable(sendButtonBackground);
		TextStyler.applyStyle(sendButton, strings.sendButtonText, StyleManager.getInstance().getInt("CS_DIALOG_SEND_BTN_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CS_DIALOG_SEND_BTN_TEXT_COLOR")), null, Typeface.NORMAL, 0, TextUtils.TruncateAt.END, false);
		sendButton.setOnClickListener(new View.OnClickListener() {
			// Two guards come before sending: the other category never submits, and an unticked
			// agreement box blocks the send even if the button is enabled.
			public void onClick(View v) {
				// 기타 선택 시에는 전송 없음
				if(selectedCategory == (categoryTitles.size() - 1)) return;
				if(agreeCheckBox == null || !agreeCheckBox.isSelected()) return;
				sendInquiry();
			}
		});
		// 초기 클릭 불가능
		sendButton.setEnabled(false);
		// The colour list is set after the style call so that it replaces the single colour
		// TextStyler applied.
		sendButton.setTextColor(this.sendTextColor);
		formLayout.addView(sendButton);
		bodyLayout.addView(formLayout);

		scrollView.addView(bodyLayout);
		wrap.addView(scrollView);

		// ---- 로딩 프로그레스 ----
		progressLayout = new LinearLayout(this.context);
		// The overlay is added after the scroll view, so it draws above the form; it is visible
		// from creation until the first response hides it.
		FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		progressLayout.setLayoutParams(progressLayoutParams);
		progressLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressLayout.setGravity(Gravity.CENTER);

		ProgressBar progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleLarge);
		LayoutParams progressParams = new LayoutParams(
				DisplayUtils.dpToPx(this.context, 50), DisplayUtils.dpToPx(this.context, 50));
		progressBar.setLayoutParams(progressParams);
		progressLayout.addView(progressBar);
		wrap.addView(progressLayout);

		return wrap;
	}

	/**
	 * Builds a bar with a history button, the title and two back targets; the
	 * OFFERWALL_NAVIGATION_TOP_BAR_MODE style flag decides where the history button and the title
	 * sit.
	 */
	private RelativeLayout buildTopBar() {
		boolean hasBack = StyleManager.getInstance().getBoolean("OFFERWALL_NAVIGATION_TOP_BAR_MODE");

		RelativeLayout navMenuLayout = new RelativeLayout(this.context);
		int topBarHeight = StyleManager.getInstance().getInt("TOP_BAR_HEIGHT");
		navMenuLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this.context, topBarHeight)));
		navMenuLayout.setBackgroundColor(StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR"));

		// 문의 내역 버튼
		final TextView recentInfoText = new TextView(this.context);
		RelativeLayout.LayoutParams participStatBtnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this.context, 21));
		// Without this mode the history button gets no position rules and sits at the bar's
		// top-left.
		if (hasBack) {
			participStatBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			participStatBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			participStatBtnLayoutParams.rightMargin = DisplayUtils.dpToPx(this.context, 20);
		}
		recentInfoText.setLayoutParams(participStatBtnLayoutParams);
		recentInfoText.setGravity(Gravity.CENTER);
		TextStyler.applyStyle(recentInfoText, strings.csHistoryButtonText, StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_SIZE_DP"), StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_COLOR"), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, false);
		navMenuLayout.addView(recentInfoText);
		recentInfoText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The translucent fullscreen style forces fullscreen on for this dialog object and
				// for every history dialog opened afterwards.
				if(theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) fullscreen = true;
				// A custom user name is passed to the history dialog; otherwise the offerwall type
				// comes from whichever layout field is set, and stays 0 when neither is.
				if(useCustomUserName) {
					historyDialog = new CsHistoryDialog(context, theme, landscape, strings, fullscreen, userName);
				} else {
					int type = 0;
					if(offerWallLayout != null) type = offerWallLayout.getOfferwallType();
					else if(offerwallLayout != null) type = offerwallLayout.getOfferwallType();
					historyDialog = new CsHistoryDialog(context, theme, landscape, strings, fullscreen, type);
				}

				historyDialog.show();
			}
		});


		TextView navTitle = new TextView(this.context);
		RelativeLayout.LayoutParams navTitleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With the back mode the title sits left at 58dp, past the back arrow; otherwise it is
		// centred.
		if (hasBack) {
			navTitleLayoutParams.leftMargin = DisplayUtils.dpToPx(this.context, 58);
			navTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else {
			navTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		navTitleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		navTitle.setLayoutParams(navTitleLayoutParams);
		int menuTextColor = StyleManager.getInstance().getInt("TOP_BAR_TEXT_COLOR");
		int menuTextSize = StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
		boolean menuBold = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");
		TextStyler.applyStyle(navTitle, strings.csTitle, menuTextSize, menuTextColor, null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END, menuBold);
		navTitle.setGravity(Gravity.CENTER);
		navMenuLayout.addView(navTitle);

		ImageView leftImage = new ImageView(this.context);
		RelativeLayout.LayoutParams leftImageParams;
		int backBtnResId = StyleManager.getInstance().getInt("TOP_BAR_BACK_BTN_RESOURCE_ID");
		// The value -100 for this style key selects the packaged arrow image, loaded by name at
		// 24dp; any other value uses the bundled drawable at the configured size.
		if (backBtnResId == -100) {
			leftImageParams = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(this.context, 24), DisplayUtils.dpToPx(this.context, 24));
			ImageLoader2.loadImage(this.context, "igaw_ap_ic_arrow_back.png", leftImage, false);
		} else {
			APSize backBtnResSize = StyleManager.getInstance().getSize("TOP_BAR_BACK_BTN_RESOURCE_SIZE");
			leftImageParams = new RelativeLayout.LayoutParams(
					DisplayUtils.dpToPx(this.context, backBtnResSize.getWidth()), DisplayUtils.dpToPx(this.context, backBtnResSize.getHeight()));
			leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
			leftImage.setImageResource(R.drawable.onestore_gnb_gnb_back);
		}
		// The arrow and the wider strip added below it both only dismiss this dialog.
		leftImage.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { dismiss(); } });
		leftImageParams.leftMargin = DisplayUtils.dpToPx(this.context, 20);
		leftImageParams.rightMargin = DisplayUtils.dpToPx(this.context, 8);
		leftImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		leftImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftImage.setLayoutParams(leftImageParams);
		leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
		navMenuLayout.addView(leftImage);

		// A 42dp-wide strip at full bar height, added after the arrow so it lies above it and
		// catches taps around the small image.
		LinearLayout navigationBackButtonArea = new LinearLayout(this.context);
		RelativeLayout.LayoutParams navigationBackButtonAreaLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 42), DisplayUtils.dpToPx(this.context, topBarHeight));;
		navigationBackButtonAreaLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		navigationBackButtonAreaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		navigationBackButtonArea.setLayoutParams(navigationBackButtonAreaLayoutParams);
		navigationBackButtonArea.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { dismiss(); } });
		navMenuLayout.addView(navigationBackButtonArea);

		return navMenuLayout;
	}

	// ===================== 제출 로직 =====================

	/**
	 * 1:1 문의 전송. CS 유형 2일 때는 성명/전화번호가 추가로 필요하다.
	 */
	private void sendInquiry() {
		if(selectedCategory == -1) {            // 항목 미선택
			new MessageToast(this.context).show(strings.selectCategoryMessage, 1, Gravity.CENTER);
			return;
		}

		// Checks stop at the first failure with a toast, in this order: name, phone presence,
		// phone length, email id, domain, email pattern, message. Parameters already collected are
		// dropped on an early return.
		try {
			// selectedCategory indexes csCampaigns directly; the send button handler returns
			// before reaching here when the last (other) index is selected.
			int type = csCampaigns.get(selectedCategory).getTypeCode();
			JSONObject params = new JSONObject();
			params.put("auth", csCampaigns.get(selectedCategory).getAuth());

			// type 2: 성명·전화번호 추가 필요
			if(type == 2) {
				if(nameEdit == null || nameEdit.getText() == null || nameEdit.getText().toString().length() <= 0) {
					new MessageToast(this.context).show(strings.requiredInputMessage, 1, Gravity.CENTER);
					return;
				}
				params.put("customer_name", nameEdit.getText().toString());

				if(phoneEdit == null || phoneEdit.getText() == null || phoneEdit.getText().toString().length() <= 0) {
					new MessageToast(this.context).show(strings.requiredInputMessage, 1, Gravity.CENTER);
					return;
				}
				// Only the length is checked: a 10-character entry passes, while a 9-character
				// entry gets the invalid-phone toast.
				if(phoneEdit.getText().toString().length() < 10) {
					new MessageToast(this.context).show(strings.invalidPhoneMessage, 1, Gravity.CENTER);
					return;
				}
				params.put("customer_phone", phoneEdit.getText().toString());
			}

			// 이메일 항상 필요
			if(emailIdEdit == null || emailIdEdit.getText() == null || emailIdEdit.getText().toString().length() <= 0) {
				new MessageToast(this.context).show(strings.requiredInputMessage, 1, Gravity.CENTER);
				return;
			}
			if(emailDomainEdit == null || emailDomainEdit.getText() == null || emailDomainEdit.getText().toString().length() <= 0) {
				new MessageToast(this.context).show(strings.requiredInputMessage, 1, Gravity.CENTER);
				return;
			}

			String id = emailIdEdit.getText().toString().trim();
			String domain = emailDomainEdit.getText().toString().trim();
			String email = id + "@" + domain;
			if(!isValidEmail(email)) {
				new MessageToast(this.context).show(strings.invalidEmailMessage, 1, Gravity.CENTER);
				return;
			}
			params.put("customer_email", email);

			if(messageEdit == null || messageEdit.getText() == null || messageEdit.getText().toString().length() <= 0) {
				new MessageToast(this.context).show(strings.enterMessageMessage, 1, Gravity.CENTER);
				return;
			}
			params.put("message", messageEdit.getText().toString());
			// The overlay appears only after every check passes, just before posting with request
			// code 8.
			showProgress(false);
			if(AdPopcornSdk.stagingMode) this.networkRequester.request(8, "https://api-staging.rewards.example/ap/v1/sdk/media/addcs", params, CustomerServiceDialog.this);
			else this.networkRequester.request(8, "https://api.rewards.example/ap/v1/sdk/media/addcs", params, CustomerServiceDialog.this);
		} catch(Exception e) {
		}
	}

	// ===================== 기타: 사유 선택/입력 안내 =====================

	/** 선택된 사유에 따라 메시지를 채운다 */
	private void fillMessageFromReason() {
		// Writes the canned text for selectedReason into the disabled message box; index 2 also
		// opens a confirmation flow, and any other index leaves the box unchanged.
		switch (selectedReason) {
			case 0:
				messageEdit.setText(this.strings.otherReasonFirstText);
				break;

			case 1:
				messageEdit.setText(this.strings.otherReasonSecondText);
				break;

			case 2:
				messageEdit.setText(this.strings.otherReasonThirdText);
				// A dialog still held in the shared slot is closed first so that only one is on
				// screen.
				if (messageDialog != null && messageDialog.isShowing()) {
					messageDialog.dismiss();
					messageDialog = null;
				}
				// Cancel just closes this dialog; proceed replaces it with a non-cancelable exit
				// notice.
				messageDialog = new DialogFactory.MessageDialog(
						this.context, this.theme, this.strings.otherReasonDialogTitle,
						this.strings.otherReasonThirdText + "\n\n" + this.strings.otherReasonDialogQuestion, -1,
						strings.cancelButtonText, new View.OnClickListener() {
					@Override
					public void onClick(View v) { if (messageDialog != null && messageDialog.isShowing()) messageDialog.dismiss(); }
				}, strings.proceedButtonText, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (messageDialog != null && messageDialog.isShowing()) {
								messageDialog.dismiss();
							}
							messageDialog = new DialogFactory.MessageDialog(context, theme,
									strings.otherReasonDialogTitle, strings.otherReasonExitMessage,
									-1,
									strings.confirmButtonText,
									new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Clears the stored user-agreement flag, then closes
											// the notice and this dialog and exits the offerwall
											// through whichever layout field is set.
											PrefManager.getInstance().putBoolean(context, "adpopcorn_parameter", "check_user_agreement", false);

											if (messageDialog != null)
												messageDialog.dismiss();
											dismiss();
											if (offerWallLayout != null) {
												offerWallLayout.exitOfferwall();
											} else if (offerwallLayout != null) {
												offerwallLayout.finishOfferwall();
											}
										}
									}, landscape, true);
							messageDialog.setCancelable(false);
							messageDialog.show();
						} catch (Exception e) {
						}
					}
				}, landscape);
				// Non-cancelable, so the back key cannot skip the choice.
				messageDialog.setCancelable(false);
				messageDialog.show();
				break;
		}
	}

	// ===================== PickerDialog (Spinner 대체) =====================

	private void showCategoryPicker() {
		// Opens the category list with the current selection marked; the listener maps the picked
		// index to a form mode or to a handoff to an outside app.
		try {
			if(pickerDialog != null && pickerDialog.isShowing()) {
				pickerDialog.dismiss();
			}

			// If the list was emptied, the other entry is put back so that the picker still offers
			// it.
			if(categoryTitles != null && categoryTitles.size() == 0)
				categoryTitles.add(this.strings.csCategoryOther);

			if(categoryTitles != null && categoryTitles.size() > 0) {
				pickerDialog = new DialogFactory.CsPickerDialog(context, DialogFactory.getDialogTheme(context), categoryTitles, selectedCategory, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
						// For the last index csCampaigns is not read, because it holds one element
						// fewer. For example, with campaigns [B, A] and titles [B, A, other],
						// position 2 opens mode 5 and position 0 uses campaign B.
						selectedCategory = pos;
						if (categoryText != null) {
							categoryText.setText(categoryTitles.get(pos));
							categoryText.setTextColor(Color.parseColor("#000000"));
						}

						// 기타 선택 (마지막 항목, type=5)
						if(pos == (categoryTitles.size() - 1)) {
							applyViewType(5);
						} else {
							// The type and the source are held in locals so the confirm listener
							// below can still read them after the picker closes.
							int type = csCampaigns.get(pos).getTypeCode();
							final String url = csCampaigns.get(pos).getSource();

							if (type == 1) {
								applyViewType(1);
							} else if (type == 2) {
								applyViewType(2);
							} else if (type == 3 || type == 4) {
								if (messageDialog != null && messageDialog.isShowing()) messageDialog.dismiss();
								messageDialog = new DialogFactory.MessageDialog(context, theme, strings.csContactDialogTitle, strings.csContactDialogMessage, -1, strings.confirmButtonText, new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (messageDialog != null) messageDialog.dismiss();
										dismiss();
										if (type == 3) {
											// 링크 열기
											try {
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setData(Uri.parse(url));
												context.startActivity(intent);
											} catch(Exception e) {
												e.printStackTrace();
											}
										} else if (type == 4) {
											// 이메일 문의
											try {
												Intent intent = new Intent(Intent.ACTION_SENDTO);
												intent.setType("text/plain");
												// The recipient is the campaign source after a
												// mailto scheme, with the subject taken from
												// strings.
												intent.setData(Uri.parse("mailto:" + url));
												intent.putExtra(Intent.EXTRA_SUBJECT, strings.csEmailSubject);
												context.startActivity(intent);
											} catch(Exception e) {
											}
										}
									}
								}, landscape, true);
								messageDialog.setCancelable(true);
								messageDialog.show();
							}
						}
						// The picker closes after every choice, including the handoff types.
						pickerDialog.dismiss();
					}
				});
				pickerDialog.show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void showDomainPicker() {
		// Marks selectedDomain in the picker. Choosing the last entry clears the domain box, shows
		// the direct-input hint and unlocks it; any other entry writes that preset and locks the
		// box.
		try {
			if(pickerDialog != null && pickerDialog.isShowing()) {
				pickerDialog.dismiss();
			}
			if(domainTitles != null && domainTitles.size() > 0) {
				pickerDialog = new DialogFactory.CsPickerDialog(context, DialogFactory.getDialogTheme(context), this.domainTitles, selectedDomain, new AdapterView.OnItemClickListener() {
					@Override public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
						selectedDomain = pos;
						if(emailDomainEdit != null) {
							// With the four seeded entries, position 3 allows typing, while
							// positions 0 to 2 write that domain.
							if(selectedDomain == (domainTitles.size() - 1)) {
								emailDomainEdit.setText("");
								emailDomainEdit.setHint(strings.emailDomainDirectInput);
								emailDomainEdit.setEnabled(true);
							} else {
								emailDomainEdit.setText(domainTitles.get(pos));
								emailDomainEdit.setEnabled(false);
							}
						}
						pickerDialog.dismiss();
					}
				});
				pickerDialog.show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	// ===================== 프로그레스 스피너 =====================

	public void showProgress(boolean thisIsHeavy)
	{
		// Guarded like hideProgress, because progressLayout is null until buildBody has run.
		try {
			this.progressLayout.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	// ===================== 기타 사유 Adapter (ListView 래핑) =====================

	private class ReasonListAdapter extends BaseAdapter {
		/**
		 * Defined as an inner class so getView can read the dialog's selectedReason; each row is a
		 * radio mark followed by the reason text.
		 */
		private Context context;
		private List<String> items;

		public ReasonListAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() { return (items == null) ? 0 : items.size(); }

		/**
		 * getItem and getItemId return fixed values; the item click listener works from the
		 * position alone.
		 */
		@Override
		public Object getItem(int pos) { return null; }

		@Override
		public long getItemId(int pos) { return 0; }

		@Override
		public View getView(final int pos, View view, ViewGroup viewGroup) {
			LinearLayout layout;
			RadioCheckView radioCheckView;
			TextView textView;

			// if ConvertView가 null인 경우에만 새로 생성
			if (view == null) {
				layout = new LinearLayout(this.context);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);

				radioCheckView = new RadioCheckView(this.context);
				LinearLayout.LayoutParams radioCheckBoxParams = new LinearLayout.LayoutParams(
						DisplayUtils.dpToPx(this.context, 30),
						DisplayUtils.dpToPx(this.context, 30));
				radioCheckBoxParams.rightMargin = DisplayUtils.dpToPx(this.context, 12);
				radioCheckBoxParams.gravity = Gravity.TOP;
				radioCheckView.setLayoutParams(radioCheckBoxParams);
				// Ids 0 and 1 are set on new rows so that a recycled row can find its radio and
				// text views again through findViewById.
				radioCheckView.setId(0);

				textView = new TextView(this.context);
				LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
						DisplayUtils.dpToPx(this.context, 278), LinearLayout.LayoutParams.WRAP_CONTENT);
				textViewParams.topMargin = DisplayUtils.dpToPx(this.context, 5);
				textViewParams.gravity = Gravity.TOP;
				textView.setLayoutParams(textViewParams);
				textView.setGravity(Gravity.TOP);
				textView.setIncludeFontPadding(false);
				textView.setId(1);

				layout.addView(radioCheckView);
				layout.addView(textView);
			} else {
				// A recycled row keeps its views; only the text and the selection are set again
				// below.
				layout = (LinearLayout) view;
				radioCheckView = (RadioCheckView) layout.findViewById(0);
				textView = (TextView) layout.findViewById(1);
			}

			TextStyler.applyStyle(textView, items.get(pos), 15, Color.parseColor("#919191"), null, Typeface.NORMAL, 2, TextUtils.TruncateAt.END, false);
			// Selection is recomputed for every row on each call, which is why the click listener
			// only needs notifyDataSetInvalidated to move the mark.
			if(selectedReason == pos) radioCheckView.setSelected(true);
			else radioCheckView.setSelected(false);

			return layout;
		}
	}

	// ===================== 생명주기 =====================

	@Override
	public void onAttachedToWindow() {
		// 설정된 경우 잠금화면 위에 표시
		if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
			// Reads a stored SDK flag each time the window attaches; when the flag is set, the
			// dialog may appear over the lock screen.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style value is a percentage, so a value of 60 becomes a dim amount of 0.6.
		float bgOpacity = (float)StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100;
		// Starts from a new params object that carries only the dim flag and the dim amount.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		layoutParams.dimAmount = bgOpacity;
		this.getWindow().setAttributes(layoutParams);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
			// The light status bar flag draws the icons dark on the white status bar set above.
			// That flag exists from API 23, which is why this block is gated.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// Order matters: first the drawables and lists, then the views that use them, then the
		// request whose response fills those lists.
		initDrawables();
		buildContent();
		requestCsCampaigns();
	}

	@Override
	public void onNetResponseListener(int flag, ApiResponse result) {
		// Both request codes arrive at this one listener, and the overlay is hidden before the
		// code is checked.
		try {
			hideProgress();
			if(flag == 7) {
				if(result != null && result.getBody().length() > 0) {
					try {
						JSONObject json = new JSONObject(result.getBody());
						// A body without the CSCampaigns array leaves the category list unchanged.
						if(json.has("CSCampaigns")) {
							JSONArray campaigns = json.getJSONArray("CSCampaigns");
							if(csCampaigns != null) csCampaigns.clear();
							// When the list holds only the seeded other entry it is left alone, so
							// that entry stays after the titles inserted below.
							if(categoryTitles != null && categoryTitles.size() > 1) categoryTitles.clear();

							for(int i = 0; i < campaigns.length(); i++) {
								JSONObject campaign = campaigns.getJSONObject(i);
								String Auth = campaign.getString("Auth");
								String CSSource = campaign.getString("CSSource");
								String Title = campaign.getString("Title");
								// 오퍼월 유형 2이면 FeedTitle 사용
								if(offerWallLayout != null && offerWallLayout.getOfferwallType() == 2) {
									// When the offerwall type is 2, a FeedTitle that is present
									// and not null replaces Title; the check uses whichever layout
									// field is set.
									if(campaign.has("FeedTitle") && !campaign.isNull("FeedTitle")) Title = campaign.getString("FeedTitle");
								} else if(offerwallLayout != null && offerwallLayout.getOfferwallType() == 2) {
									if(campaign.has("FeedTitle") && !campaign.isNull("FeedTitle")) Title = campaign.getString("FeedTitle");
								}
								// getString and getInt throw JSONException on a missing key; the
								// catch below prints it, and campaigns added before the failing
								// one stay in the lists.
								int CSTypeCode = campaign.getInt("CSTypeCode");
								CsCampaign cs = new CsCampaign();
								cs.setAuth(Auth);
								cs.setSource(CSSource);
								cs.setTitle(Title);
								cs.setTypeCode(CSTypeCode);
								// Inserting at index 0 keeps the other entry last but reverses the
								// server order: server [A, B] gives csCampaigns [B, A] and titles
								// [B, A, other], so the indices stay aligned.
								csCampaigns.add(0, cs);
								categoryTitles.add(0, Title);
							}
						}
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
			} else if(flag == 8) {
				// Result(bool)가 true이면 완료 다이얼로그, 아니면 오류 토스트
				hideProgress();
				if(result != null && result.getBody().length() > 0) {
					try {
						JSONObject json = new JSONObject(result.getBody());
						// Result must be a JSON boolean; a missing or non-boolean value throws and
						// shows the same failure toast as false.
						boolean ret = json.getBoolean("Result");
						if(ret) {
							// The success dialog is non-cancelable, and its confirm button closes
							// both it and this dialog.
							messageDialog = new DialogFactory.MessageDialog(
									this.context, this.theme, strings.inquirySentTitle, strings.inquirySentMessage, -1, strings.confirmButtonText,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (messageDialog != null) messageDialog.dismiss();
											dismiss();
										}
									}, landscape, true);
							messageDialog.setCancelable(false);
							messageDialog.show();
						} else new MessageToast(this.context).show(this.strings.inquiryFailedMessage, 1, Gravity.CENTER);
					} catch(Exception e) {
						new MessageToast(this.context).show(this.strings.inquiryFailedMessage, 1, Gravity.CENTER);
					}
				} else {
					new MessageToast(this.context).show(this.strings.inquiryFailedMessage, 1, Gravity.CENTER);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes a history dialog that is still open when this one stops, and drops the reference
		// so that the next tap builds a fresh one.
		if(historyDialog != null && historyDialog.isShowing()) {
			historyDialog.dismiss();
			historyDialog = null;
		}
	}
}
