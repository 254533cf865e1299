/*
 * Builds a customer-support dialog where the user picks a support campaign, fills an inquiry form
 * and submits it over the network. onCreate runs three steps in a fixed order: initStyles
 * (drawables, selection state and option lists), then buildContent (title bar, scrolling form and
 * progress overlay, with the form hidden), then requestCsCampaigns. The campaign list returns
 * through onNetResponseListener with request code 7 and fills two parallel lists that showSpinner
 * reads. Picking a campaign switches the form through setFormLayout by the campaign's type code,
 * or hands off to a browser or mail app. submitCsCampaign validates the fields and sends request
 * code 8, whose response opens a success dialog or shows a failure toast.
 */
package com.igaworks.adpopcorn.activity.campaign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.R;
import com.igaworks.adpopcorn.activity.dialog.DialogFactory;
import com.igaworks.adpopcorn.activity.layout.ApOfferWallLayout;
import com.igaworks.adpopcorn.activity.layout.campaignlist.OfferWallListLayout;
import com.igaworks.adpopcorn.activity.widget.CheckBoxView;
import com.igaworks.adpopcorn.activity.widget.MessageToast;
import com.igaworks.adpopcorn.activity.widget.toggle.ToggleView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.CsCampaign;
import com.igaworks.adpopcorn.sdk.AdStatus;
import com.igaworks.adpopcorn.sdk.PrefManager;
import com.igaworks.adpopcorn.sdk.SdkManager;
import com.igaworks.adpopcorn.sdk.net.NetworkRequester;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the network listener, so both the campaign-list request and the submit
 * request report back to onNetResponseListener on this instance.
 */
public class CustomerSupportDialog extends Dialog implements NetworkRequester.NetResponseListener{

	/**
	 * progressLayout is a full-size overlay stacked above the form; it is shown while a request
	 * runs and hidden when any response arrives.
	 */
	private LinearLayout progressLayout, rootView;
	
	/**
	 * When true, line breaks are removed from the form description, and the flag is passed on to
	 * every message dialog and to the reward history dialog.
	 */
	private boolean compactText;
	
	/**
	 * The address is split between emailEdit (the part before "@") and emailExtraEdit (the
	 * domain); submitCsCampaign joins them with "@".
	 */
	private EditText nameEdit, phoneEdit, emailEdit, contentEdit, emailExtraEdit;
	
	/**
	 * These drawables are created in initStyles and read by createTitle and createFields, so
	 * initStyles must run before buildContent.
	 */
	private GradientDrawable d3, d1, d2a, d2b, d2c;
	
	private Context mContext;

	/**
	 * Read only by requestCsCampaigns, and only when hasCustomUsn is true; if it is empty, the
	 * adid is sent as usn instead.
	 */
	private String customUsn = "";

	private AdStatus userInfo;
	
	private NetworkRequester requestManager; 

	private RewardHistoryDialog rewardHistoryDialog;
	
	/**
	 * Kept index-aligned with spinnerData: entry i in both lists is the same campaign, and
	 * spinnerData carries one extra default entry at its end.
	 */
	private ArrayList<CsCampaign> csCampaigns;
	
	/**
	 * Labels for the campaign picker. It starts holding only the default item; after the first
	 * load the default item stays last.
	 */
	private ArrayList<String> spinnerData; 
	
	/**
	 * Domain choices for the e-mail picker; the last entry is the free-input option that lets the
	 * user type a domain.
	 */
	private ArrayList<String> emailExtra;
	
	/**
	 * Holds the one message dialog currently open; each new message dialog replaces this
	 * reference, and code that opens one dismisses the old one first where it checks.
	 */
	private DialogFactory.MessageDialog oneButton;
	
	/**
	 * Inquiry type labels shown in typeList; index 2 (the agreement entry) exists only when
	 * hasCustomUsn is false.
	 */
	private ArrayList<String> typeData;
	
	private ListView typeList;
	
	private OptionAdapter mAdapter;
	
	/**
	 * The theme used for this dialog; it is passed to every message dialog and compared against
	 * the translucent full-screen theme when the reward history dialog opens.
	 */
	private int theme;
	
	/**
	 * selectCampaignIdx is -1 until a campaign is picked; otherwise it indexes spinnerData.
	 * selectType indexes typeData and drives both the message text and the row toggles.
	 * selectEmailExtra indexes emailExtra.
	 */
	private int selectCampaignIdx = -1, selectType = 0, selectEmailExtra = 0;		

	/**
	 * One field is shared by the campaign picker and the e-mail domain picker, so opening either
	 * one first dismisses whichever is showing.
	 */
	private DialogFactory.ListDialog spinnerDialog;
	
	private AppStrings strings;
	
	/**
	 * sendBtn is drawn at 0.3 alpha while the agreement box is unchecked and at full alpha once it
	 * is checked.
	 */
	private TextView sendBtn, privacyText, userAgreement;
	
	private CheckBoxView check_square;
	
	/**
	 * hasCustomUsn is set to false in the constructor and read by initStyles and
	 * requestCsCampaigns.
	 */
	private boolean fullScreen, hasCustomUsn;
	
	/**
	 * Set to null here and always checked before lifeCycle, both when choosing a feed title and
	 * when closing the offerwall after the agreement flow.
	 */
	private ApOfferWallLayout apOfferWallLayout;
	
	/**
	 * The constructor only stores its arguments; no views, drawables or lists exist until onCreate
	 * calls initStyles and buildContent.
	 */
	public CustomerSupportDialog(Context context, int theme, boolean compactText, AppStrings strings, boolean fullScreen, OfferWallListLayout lifeCycle) {
        super(context, theme);
        mContext = context;
        this.theme = theme;
        this.compactText = compactText;
        this.strings = strings;
        this.fullScreen = fullScreen;
			
		this.hasCustomUsn = false;
		
		this.apOfferWallLayout = null;
		
		this.lifeCycle = lifeCycle;
	}

	/**
	 * Wrapped in try so a call made before createFields has built progressLayout only prints a
	 * stack trace instead of crashing.
	 */
	private void hideProgress() {
		try{
			progressLayout.setVisibility(View.GONE);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Supplies the offerwall type (used for the reward history dialog and for feed titles) and
	 * closeOfferWall, which the agreement flow uses when apOfferWallLayout is null.
	 */
	private OfferWallListLayout lifeCycle;
	
	/**
	 * Stacks the title bar, a hairline divider and the form frame vertically, then sets them as
	 * the content view. The final setFormLayout(0) hides the form body, so only the headline, the
	 * FAQ box and the campaign selector show until a campaign is picked.
	 */
	private void buildContent(){
		rootView = new LinearLayout(mContext);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootView.setOrientation(LinearLayout.VERTICAL);
		
		rootView.addView(createTitle());
		
		View line = new LinearLayout(mContext);
		// Divider height is 0.5dp converted to pixels.
		line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext, 0.5f)));
		((LinearLayout)line).setOrientation(LinearLayout.VERTICAL);
		line.setBackgroundColor(Color.parseColor("#d2d2d2"));
		rootView.addView(line);
		
		rootView.addView(createFields());
		
		setContentView(rootView);
		
		setFormLayout(0);
	}
	
	/**
	 * d7 and d8 are the e-mail field and domain picker backgrounds, d9 the message box, and d10
	 * the FAQ notice box; all are built in initStyles.
	 */
	private GradientDrawable d7, d8, d9, d10;
	/**
	 * Reads style values from StyleManager, builds each background drawable, and resets the
	 * selection state and option lists. onCreate calls it before buildContent because the builders
	 * read these fields and typeData.
	 */
	private void initStyles(){
		// The corner value is applied to d10 as given, while d2a, d2c, d7, d8 and d9 convert it
		// from dp to pixels first.
		int roundVaule = StyleManager.getInstance().getInt("CS_DIALOG_ALL_LAYOUT_CORNER_ROUND_DP");
		// Replaces the strings passed to the constructor with the shared AppStrings instance, so
		// every label after this point comes from getInstance().
		strings = AppStrings.getInstance();
        
		// Only adds the full-screen window flag; when fullScreen is false, the window keeps its
		// theme's defaults.
		if(fullScreen == true){
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		}
		
		GradientDrawable.Orientation backgroundColors = GradientDrawable.Orientation.TOP_BOTTOM;
		// Giving a GradientDrawable the same color at both ends yields a solid fill; each drawable
		// below uses this pattern.
		int[] colors = { StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR"),StyleManager.getInstance().getInt("TOP_BAR_BG_COLOR") };

		// d1 is the rounded, stroked background of the reward history button in the title bar.
		d1 = new GradientDrawable(backgroundColors, colors);
		d1.setShape(GradientDrawable.RECTANGLE); 
		d1.setCornerRadius(DisplayUtils.toPx(mContext,StyleManager.getInstance().getInt("REWARD_HISTORY_BTN__CORNER_ROUND_DP")));
		d1.setGradientType(GradientDrawable.LINEAR_GRADIENT); 
        d1.setStroke( DisplayUtils.toPx(mContext,1),StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_LINE_COLOR"));

		GradientDrawable.Orientation backgroundColors1 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors2 = { -12231749, -10280571 };
		// d3 is the background of the send button.
		d3 = new GradientDrawable(backgroundColors1, colors2);
		d3.setShape(GradientDrawable.RECTANGLE); 
		d3.setCornerRadius(DisplayUtils.toPx(mContext,  StyleManager.getInstance().getInt("COMMON_DIALOG_BTN_CORNER_ROUND_DP")));	
		d3.setGradientType(GradientDrawable.LINEAR_GRADIENT);		
		int tmpBagClr = StyleManager.getInstance().getInt("CS_DIALOG_FAQ_LAYOUT_BG_COLOR");
		int strokeClr = StyleManager.getInstance().getInt("CS_DIALOG_FAQ_LAYOUT_STROKE_COLOR");
		int strokeDp = StyleManager.getInstance().getInt("CS_DIALOG_FAQ_LAYOUT_STROKE_DP");

		int[] colors3 = { tmpBagClr, tmpBagClr };
		GradientDrawable.Orientation backgroundColors3 = GradientDrawable.Orientation.TOP_BOTTOM;
		d10 = new GradientDrawable(backgroundColors3, colors3);
		d10.setShape(GradientDrawable.RECTANGLE);
		d10.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		// A non-positive style value leaves d10 with square corners.
		if(roundVaule > 0){
			d10.setCornerRadius(roundVaule);	
		}
		d10.setStroke(DisplayUtils.toPx(mContext, strokeDp), strokeClr);



		int sendRounding = StyleManager.getInstance().getInt("CS_DIALOG_SEND_BTN_CORNER_ROUND_DP");
		int sendColor =  StyleManager.getInstance().getInt("CS_DIALOG_SEND_BTN_BG_COLOR");
		int[] colors4 = { sendColor, sendColor };
		GradientDrawable.Orientation backgroundColors4 = GradientDrawable.Orientation.TOP_BOTTOM;

		GradientDrawable d5a = new GradientDrawable(backgroundColors4, colors4);
		d5a.setShape(GradientDrawable.RECTANGLE); 
		d5a.setCornerRadius(DisplayUtils.toPx(mContext, (float) sendRounding));
		d5a.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		int[] colors5 = { sendColor, sendColor };
		GradientDrawable.Orientation backgroundColors5 = GradientDrawable.Orientation.TOP_BOTTOM;
		
		GradientDrawable d5 = new GradientDrawable(backgroundColors5, colors5);
		d5.setShape(GradientDrawable.RECTANGLE); 
		// (int)(255 * 0.8) truncates 204.0 to an alpha of 204.
		d5.setAlpha( (int)(255 * 0.8));		
		d5.setCornerRadius(DisplayUtils.toPx(mContext, (float) sendRounding));
		d5.setGradientType(GradientDrawable.LINEAR_GRADIENT);	
		
		int[] colors6 = { -14211752, -14211752 };
		GradientDrawable.Orientation backgroundColors6 = GradientDrawable.Orientation.TOP_BOTTOM;
		
		GradientDrawable d6 = new GradientDrawable(backgroundColors6, colors6);
		d6.setAlpha(127);		
		d6.setShape(GradientDrawable.RECTANGLE); 
		d6.setCornerRadius(DisplayUtils.toPx(mContext,22.5f));
		d6.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		GradientDrawable.Orientation backgroundColors7 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors11 = { StyleManager.getInstance().getInt("CS_DIALOG_CAMPAIGN_LAYOUT_BG_COLOR"),StyleManager.getInstance().getInt("CS_DIALOG_CAMPAIGN_LAYOUT_BG_COLOR") };

		// d2a is the background of the campaign selector row.
		d2a = new GradientDrawable(backgroundColors7, colors11);
		d2a.setShape(GradientDrawable.RECTANGLE);
		d2a.setCornerRadius(DisplayUtils.toPx(mContext,roundVaule));
		d2a.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d2a.setStroke( StyleManager.getInstance().getInt("CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_DP"),StyleManager.getInstance().getInt("CS_DIALOG_CAMPAIGN_LAYOUT_STROKE_COLOR"));

        GradientDrawable.Orientation backgroundColors8 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors8 = { -1, -1 };

		// d2b is the white pill behind the FAQ button, with a fixed 10dp radius.
		d2b = new GradientDrawable(backgroundColors8, colors8);
		d2b.setShape(GradientDrawable.RECTANGLE);
		d2b.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d2b.setCornerRadius(DisplayUtils.toPx(mContext, 10));

		GradientDrawable.Orientation backgroundColors9 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors9 = { StyleManager.getInstance().getInt("CS_DIALOG_NAME_PHONE_LAYOUT_BG_COLOR"),StyleManager.getInstance().getInt("CS_DIALOG_NAME_PHONE_LAYOUT_BG_COLOR") };

		// d2c is shared by the name and phone fields.
		d2c = new GradientDrawable(backgroundColors9, colors9);
		d2c.setShape(GradientDrawable.RECTANGLE);
		d2c.setCornerRadius(DisplayUtils.toPx(mContext,roundVaule));
		d2c.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d2c.setStroke(StyleManager.getInstance().getInt("CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_DP"),StyleManager.getInstance().getInt("CS_DIALOG_NAME_PHONE_LAYOUT_STROKE_COLOR"));


        GradientDrawable.Orientation backgroundColors10 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors10 = { StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_BG_COLOR"),StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_BG_COLOR") };

		d7 = new GradientDrawable(backgroundColors10, colors10);
		d7.setShape(GradientDrawable.RECTANGLE);
		d7.setCornerRadius(DisplayUtils.toPx(mContext,roundVaule));
		d7.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d7.setStroke(StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_STROKE_DP"),StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_STROKE_COLOR"));

        GradientDrawable.Orientation backgroundColors11 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors12 = { StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_BG_COLOR"),StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_BG_COLOR") };

		d8 = new GradientDrawable(backgroundColors11, colors12);
		d8.setShape(GradientDrawable.RECTANGLE);
		d8.setCornerRadius(DisplayUtils.toPx(mContext,roundVaule));
		d8.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d8.setStroke(StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_STROKE_DP"),StyleManager.getInstance().getInt("CS_DIALOG_EMAIL_LAYOUT_STROKE_COLOR"));

        GradientDrawable.Orientation backgroundColors12 = GradientDrawable.Orientation.TOP_BOTTOM;
		int[] colors13 = { StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR"),StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_BG_COLOR") };

		d9 = new GradientDrawable(backgroundColors12, colors13);
		d9.setShape(GradientDrawable.RECTANGLE);
		d9.setCornerRadius(DisplayUtils.toPx(mContext,roundVaule));
		d9.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d9.setStroke(StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_STROKE_DP"),StyleManager.getInstance().getInt("CS_DIALOG_MESSAGE_LAYOUT_STROKE_COLOR"));

        // userInfo supplies the app key, adid and usn that requestCsCampaigns puts in its request
        // body.
        userInfo = SdkManager.getInstance(mContext).getSdk();
		
		// One requester serves both calls; the integer passed to send (7 for the list, 8 for the
		// submit) comes back as apiName in onNetResponseListener.
		requestManager = new NetworkRequester(mContext);
		
		// Selections are reset each time onCreate runs, so a recreated dialog starts with no
		// campaign, the first inquiry type and the first domain.
		selectCampaignIdx = -1;
		
		selectType = 0;
		
		selectEmailExtra = 0;
		
		csCampaigns = new ArrayList<CsCampaign>();
		
		// Starting with the default item matters: the first list response keeps it and inserts
		// campaigns ahead of it, which leaves it as the last entry.
		spinnerData = new ArrayList<String>();
		spinnerData.add(strings.csDefaultCampaignItem);
		
		typeData = new ArrayList<String>();
		typeData.add(strings.csTypeFirst);
		typeData.add(strings.csTypeSecond);
		// With a custom usn only two inquiry types exist, so selectType can never be 2 and the
		// agreement flow in updateMessageForType is unreachable.
		if(!hasCustomUsn){
			typeData.add(strings.csTypeAgreement);
		}
		
		// Order matters: showEmailSpinner treats the last index as "type your own domain".
		emailExtra = new ArrayList<String>();
		emailExtra.add(strings.emailDomainFirst);
		emailExtra.add(strings.emailDomainSecond);
		emailExtra.add(strings.emailDomainThird);
		emailExtra.add(strings.emailDomainInput);
	}

	private LinearLayout l_0_1,l_1,l_1f;
	private TextView txta2;
	
	/**
	 * Returns a FrameLayout holding the scrolling form and, above it, the progress overlay. Since
	 * progressLayout is added last it draws over the form and catches touches while visible; it
	 * stays visible from creation until the first response calls hideProgress.
	 */
	private FrameLayout createFields(){
		int rpadding = StyleManager.getInstance().getInt("CS_DIALOG_LR_PADDING");		
		int toppadding =  StyleManager.getInstance().getInt("CS_DIALOG_TOP_PADDING");		
		FrameLayout root = new FrameLayout(mContext);	
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		ScrollView sv = new ScrollView(mContext);
		
		sv.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		sv.setFillViewport(true);
		
		LinearLayout content = new LinearLayout(mContext);
		content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		content.setOrientation(LinearLayout.VERTICAL);
		// Making the container focusable in touch mode lets it hold focus, so no EditText has to
		// take focus when the form first opens.
		content.setBackgroundColor(Color.parseColor("#fcfcfc"));
		content.setFocusable(true);
		content.setFocusableInTouchMode(true);
		content.setPadding(DisplayUtils.toPx(mContext,rpadding), DisplayUtils.toPx(mContext,toppadding), DisplayUtils.toPx(mContext,rpadding), 0);
		
		LinearLayout.LayoutParams l_0Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		TextView l0text = new TextView(mContext);
		l0text.setLayoutParams(l_0Params);
		l0text.setGravity(Gravity.LEFT);
		l0text.setIncludeFontPadding(false);
		TextStyler.apply(l0text, strings.csHeadline, 15, Color.parseColor("#4e4e4e"), null, 0, 1, TextUtils.TruncateAt.END, true);
		content.addView(l0text);
		
		l0text = new TextView(mContext);
		l0text.setLayoutParams(l_0Params);
		l0text.setGravity(Gravity.LEFT);
		l0text.setIncludeFontPadding(false);
		TextStyler.apply(l0text, strings.csSubHeadline, 15, Color.parseColor("#4e4e4e"), null, 0, 1, TextUtils.TruncateAt.END, false);
		content.addView(l0text);

		
		FrameLayout l_0_0 = new FrameLayout(mContext);
		// The FAQ box has a fixed 124dp height, with 16dp margins above and below.
		LinearLayout.LayoutParams l_0_0Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,124));
		l_0_0Params.topMargin = DisplayUtils.toPx(mContext,16);
		l_0_0Params.bottomMargin = DisplayUtils.toPx(mContext,16);
		l_0_0.setLayoutParams(l_0_0Params);
		l_0_0.setBackgroundDrawable(d10);
		l_0_0.setPadding(DisplayUtils.toPx(mContext,20), DisplayUtils.toPx(mContext,24), 0, 0);
		
		TextView txta2_2 = new TextView(mContext);
		txta2_2.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		txta2_2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		// The four notice strings are joined with line breaks into one text block inside the FAQ
		// box.
		String txt =  strings.faqNoticeFirst + "\n"+ strings.faqNoticeSecond + "\n"+ strings.faqNoticeThird + "\n"+ strings.faqNoticeFourth;			
		TextStyler.apply(txta2_2, txt, 11, Color.parseColor("#919191"), null, 0, 0, TextUtils.TruncateAt.END, false);
		txta2_2.setLineSpacing(DisplayUtils.toPx(mContext,8), 1);
		txta2_2.setPadding(0, 0, DisplayUtils.toPx(mContext, 20), 0);
		l_0_0.addView(txta2_2);
		
		TextView helpText = new TextView(mContext);
		// The FAQ button is a 60x20dp pill pinned to the box's bottom-right corner.
		FrameLayout.LayoutParams helpTextParams = new FrameLayout.LayoutParams(DisplayUtils.toPx(mContext,60), DisplayUtils.toPx(mContext,20));
		helpTextParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		helpTextParams.bottomMargin = DisplayUtils.toPx(mContext,19);
		helpTextParams.rightMargin = DisplayUtils.toPx(mContext,12);
		helpText.setLayoutParams(helpTextParams);
		helpText.setGravity(Gravity.CENTER);
		helpText.setBackgroundDrawable(d2b);
		TextStyler.apply(helpText, strings.faqButtonText, 11, Color.parseColor("#424242"), null, 0, 0, TextUtils.TruncateAt.END, false);
		l_0_0.addView(helpText);
		
		// Opens a browser view of the FAQ. A value stored in preferences overrides the built-in
		// address, and an empty stored value falls back to it.
		helpText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String tmpFAQURL = "https://faq.rewards.example/FAQ";
				

			try{
            	String tmpPreferenceValue = PrefManager.getInstance().getString(mContext,
						"adpopcorn_sdk_flag","no_ad_landingurl",tmpFAQURL);
								
				// The default passed to getString covers a missing key; this check covers a stored
				// empty string.
				if( tmpPreferenceValue != null && tmpPreferenceValue.length()>0  ){
					tmpFAQURL = tmpPreferenceValue;
				}
				
    		   Intent i = new Intent(android.content.Intent.ACTION_VIEW);
               i.setData(Uri.parse(tmpFAQURL));
               // If no app can handle the view intent, the exception is caught and printed, and
               // the dialog stays open.
               mContext.startActivity(i);
							 
            }catch(Exception e){
            	e.printStackTrace();
            }

			}
		});
		
		content.addView(l_0_0);
		
		
		// l_0_1 is the campaign selector row; tapping anywhere on it opens showSpinner.
		// setFormLayout later shrinks it from 49dp to 40dp once a campaign type is chosen.
		l_0_1 = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_0_1params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,49));
		l_0_1params.bottomMargin = DisplayUtils.toPx(mContext,10);
		l_0_1.setLayoutParams(l_0_1params);
		l_0_1.setOrientation(LinearLayout.HORIZONTAL);
		l_0_1.setBackgroundColor(Color.WHITE);
		l_0_1.setGravity(Gravity.CENTER);
		// This drawable replaces the white color set just above, so only d2a shows.
		l_0_1.setBackgroundDrawable(d2a);
		l_0_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showSpinner();
				
			}
		});
		
		// texta2 shows the selected campaign title; it is a different field from txta2, the form
		// description.
		texta2 = new TextView(mContext);
		LinearLayout.LayoutParams texta2params = new LinearLayout.LayoutParams(0, DisplayUtils.toPx(mContext,49),1f);
		texta2.setLayoutParams(texta2params);
		texta2.setGravity(Gravity.CENTER|Gravity.LEFT);
		
		TextStyler.apply(texta2, strings.csCampaignSelectText, 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		texta2.setPadding(DisplayUtils.toPx(mContext,20), 0, 0, 0);
		l_0_1.addView(texta2);
		
		ImageView ima2 = new ImageView(mContext);
		LinearLayout.LayoutParams ima2params = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,9), DisplayUtils.toPx(mContext,7));
		ima2params.rightMargin = DisplayUtils.toPx(mContext,20);
		ima2.setLayoutParams(ima2params);
		ima2.setImageResource(R.drawable.tpmn_indicator);
		
		l_0_1.addView(ima2);
		content.addView(l_0_1);
		
		// Inquiry form
		
		l_1 = new LinearLayout(mContext);
		// l_1 contains every inquiry control below the selector; setFormLayout shows or hides it
		// as a whole and toggles its children per mode.
		LinearLayout.LayoutParams l_1params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		l_1.setLayoutParams(l_1params);
		l_1.setOrientation(LinearLayout.VERTICAL);
		
		// txta2 is the form description; setFormLayout hides it in modes 0 and 5.
		txta2 = new TextView(mContext);

		LinearLayout.LayoutParams txta2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txta2Params.bottomMargin = DisplayUtils.toPx(mContext,5);	
		txta2.setLayoutParams(txta2Params);
		txta2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		txta2.setLineSpacing(DisplayUtils.toPx(mContext,6), 1);
		txta2.setIncludeFontPadding(false);
		String onDownloadText = strings.csFormDescription;
		
		// In compact mode "Line one\nLine two" becomes "Line oneLine two".
		if(compactText) {
			onDownloadText = onDownloadText.replaceAll("\n", "");
		}
		
		TextStyler.apply(txta2, onDownloadText, 13, Color.parseColor("#181818"), null, 0, 0, TextUtils.TruncateAt.END, false);
		
		l_1.addView(txta2);
		
		// The name row appears only in mode 2.
		l_1a = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_1aParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,49));
		l_1a.setLayoutParams(l_1aParams);
		l_1a.setOrientation(LinearLayout.HORIZONTAL);
		
		nameEdit = new EditText(mContext);
		LinearLayout.LayoutParams nameEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		nameEditParams.bottomMargin = DisplayUtils.toPx(mContext,5);
		nameEdit.setLayoutParams(nameEditParams);
        nameEdit.setGravity(Gravity.CENTER_VERTICAL);
        TextStyler.apply(nameEdit, "", 12, Color.parseColor("#2a2a2a"), null, 0, 1, TextUtils.TruncateAt.END, false);
        nameEdit.setHint(strings.nameHint +  strings.requiredMark);
        nameEdit.setHintTextColor(Color.parseColor("#919191"));

		nameEdit.setBackgroundDrawable(d2c);
		nameEdit.setPadding(DisplayUtils.toPx(mContext,20), 0, 0, 0);
		l_1a.addView(nameEdit);
		l_1.addView(l_1a);
		
		// The phone row appears only in mode 2; submitCsCampaign rejects values shorter than 10
		// characters.
		l_1b = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_1bParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,49));
		l_1bParams.bottomMargin = DisplayUtils.toPx(mContext,8);
		l_1b.setLayoutParams(l_1bParams);
		l_1b.setOrientation(LinearLayout.HORIZONTAL);
		
		phoneEdit = new EditText(mContext);
		LinearLayout.LayoutParams phoneEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		phoneEdit.setLayoutParams(phoneEditParams);
        phoneEdit.setGravity(Gravity.CENTER_VERTICAL);
        TextStyler.apply(phoneEdit, "", 12, Color.parseColor("#2a2a2a"), null, 0, 1, TextUtils.TruncateAt.END, false);
        phoneEdit.setHint(strings.phoneHint +  strings.requiredMark);
        phoneEdit.setHintTextColor(Color.parseColor("#919191"));

		phoneEdit.setBackgroundDrawable(d2c);
		phoneEdit.setPadding(DisplayUtils.toPx(mContext,20), 0, 0, 0);
		// The numeric input class shows a digit keypad.
		phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER); 
		l_1b.addView(phoneEdit);
		l_1.addView(l_1b);		
		
		// The e-mail row lays out the local-part field (taking the remaining width), a 22dp "@"
		// label, and the 140dp domain picker.
		l_1c = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_1cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,49));
		l_1cParams.bottomMargin = DisplayUtils.toPx(mContext,8);
		l_1c.setLayoutParams(l_1cParams);
		l_1c.setOrientation(LinearLayout.HORIZONTAL);
		
		emailEdit = new EditText(mContext);
		LinearLayout.LayoutParams emailEditParams =new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

		emailEdit.setLayoutParams(emailEditParams);
        emailEdit.setGravity(Gravity.CENTER_VERTICAL);
        TextStyler.apply(emailEdit, "", 12, Color.parseColor("#2a2a2a"), null, 0, 1, TextUtils.TruncateAt.END, false);
        emailEdit.setHint( strings.emailHint  +  strings.requiredMark);
        emailEdit.setHintTextColor(Color.parseColor("#919191"));

		emailEdit.setBackgroundDrawable(d7);
		emailEdit.setPadding(DisplayUtils.toPx(mContext,20), 0, 0, 0);
		
		l_1c.addView(emailEdit);
		
		TextView txt6 = new TextView(mContext);
		LinearLayout.LayoutParams txt6Params = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,22), LinearLayout.LayoutParams.MATCH_PARENT);

		txt6.setLayoutParams(txt6Params);
		txt6.setGravity(Gravity.CENTER);
		
		TextStyler.apply(txt6, "@", 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		
		l_1c.addView(txt6);
				
		// Tapping anywhere on the domain picker opens showEmailSpinner.
		LinearLayout l_1d = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_1dParams = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,140), DisplayUtils.toPx(mContext,49));

		l_1d.setLayoutParams(l_1dParams);
		l_1d.setOrientation(LinearLayout.HORIZONTAL);
        l_1d.setGravity(Gravity.CENTER);
        l_1d.setBackgroundDrawable(d8);
        
        l_1d.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showEmailSpinner();
				
				
			}
		});
		
		// The domain field starts showing the first preset domain, which matches selectEmailExtra
		// = 0, and it stays disabled until the free-input entry is picked.
		emailExtraEdit = new EditText(mContext);
		LinearLayout.LayoutParams txt7Params = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,99), DisplayUtils.toPx(mContext,49));
		emailExtraEdit.setLayoutParams(txt7Params);
        emailExtraEdit.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.apply(emailExtraEdit, strings.emailDomainFirst, 12, Color.parseColor("#2a2a2a"), null, 0, 1, TextUtils.TruncateAt.END, false);
		emailExtraEdit.setHint( strings.emailDomainInput);
		emailExtraEdit.setBackgroundColor(Color.parseColor("#00000000"));
		emailExtraEdit.setHintTextColor(Color.parseColor("#919191"));
		emailExtraEdit.setPadding(DisplayUtils.toPx(mContext,20), 0, 0, 0);
		l_1d.addView(emailExtraEdit);
		emailExtraEdit.setEnabled(false);
		
		ImageView ima7 = new ImageView(mContext);
		LinearLayout.LayoutParams ima7Params = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,11), DisplayUtils.toPx(mContext,6));
		ima7Params.gravity = Gravity.CENTER;
		ima7Params.leftMargin = DisplayUtils.toPx(mContext,15);
		ima7Params.rightMargin = DisplayUtils.toPx(mContext,15);
		ima7.setLayoutParams(ima7Params);
		ima7.setScaleType(ScaleType.FIT_XY);
		ima7.setImageResource(R.drawable.tpmn_indicator);
		l_1d.addView(ima7);
		
		l_1c.addView(l_1d);
		l_1.addView(l_1c);
		
		// typeList has a fixed 96dp height and is visible only in mode 5; its rows come from
		// OptionAdapter over typeData.
		typeList = new ListView(mContext);
		LinearLayout.LayoutParams typeListParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,96));
		typeListParams.bottomMargin = DisplayUtils.toPx(mContext,11);
		
		typeList.setLayoutParams(typeListParams);

		mAdapter = new OptionAdapter(mContext, typeData);
		typeList.setAdapter(mAdapter);
		// The transparent divider and selector leave each row's toggle as the only sign of
		// selection.
		typeList.setDivider(new ColorDrawable(0x00000000));
		typeList.setDividerHeight(1);
		typeList.setSelector(new ColorDrawable(0x00000000));
		typeList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {

				// Storing the index and then invalidating the adapter redraws every row, so
				// exactly one toggle is checked. updateMessageForType then fills the message box,
				// and for index 2 it starts the agreement dialogs.
				selectType = index;
				if (null != mAdapter) {
					mAdapter.notifyDataSetInvalidated();
				}
				updateMessageForType();
			}
			
		});
		l_1.addView(typeList);
		
		// The message box is editable in modes 1 and 2. In mode 5 it is disabled and filled with
		// the preset text for the chosen type.
		contentEdit = new EditText(mContext);
		LinearLayout.LayoutParams contentEditParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,104));
		
		contentEdit.setLayoutParams(contentEditParams);
		contentEdit.setGravity(Gravity.LEFT);		
		TextStyler.apply(contentEdit, "", 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		contentEdit.setHint(strings.messageHint  +  strings.requiredMark);
		contentEdit.setHintTextColor(Color.parseColor("#919191"));
		contentEdit.setBackgroundDrawable(d9);
		contentEdit.setPadding(DisplayUtils.toPx(mContext,20), DisplayUtils.toPx(mContext,13), 0, 0);

		l_1.addView(contentEdit);
		
		privacyText = new TextView(mContext);
		LinearLayout.LayoutParams privacyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		privacyParams.topMargin = DisplayUtils.toPx(mContext,10);
		privacyParams.bottomMargin = DisplayUtils.toPx(mContext,12);
		privacyText.setIncludeFontPadding(false);
		privacyText.setLayoutParams(privacyParams);
		privacyText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		TextStyler.apply(privacyText, strings.privacyNotice, 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		l_1.addView(privacyText);
		
		userAgreement = new TextView(mContext);
		LinearLayout.LayoutParams userAgreementParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		userAgreementParams.bottomMargin = DisplayUtils.toPx(mContext,12);
		userAgreement.setIncludeFontPadding(false);
		// This row reuses the privacyParams object, so it gets the same 10dp top and 12dp bottom
		// margins as privacyText.
		userAgreement.setLayoutParams(privacyParams);
		userAgreement.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		userAgreement.setLineSpacing(DisplayUtils.toPx(mContext,6), 1);
		TextStyler.apply(userAgreement, strings.userAgreementNotice, 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		l_1.addView(userAgreement);
		
		
		// l_1f is the agreement checkbox row, shown in modes 1 and 2.
		l_1f = new LinearLayout(mContext);
		LinearLayout.LayoutParams l_1fParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		l_1fParams.bottomMargin = DisplayUtils.toPx(mContext,30);
		l_1f.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		l_1f.setLayoutParams(l_1fParams);
		l_1f.setOrientation(LinearLayout.HORIZONTAL);
		check_square = new CheckBoxView(mContext);
		LinearLayout.LayoutParams check_squareParams = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,21), DisplayUtils.toPx(mContext,21));
		check_square.setLayoutParams(check_squareParams);
		// The box starts unchecked, which matches the send button's initial 0.3 alpha.
		check_square.setSelected(false);
		check_square.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(check_square != null && sendBtn != null){
					
					// The selected state is flipped by hand; nothing else here changes it.
					check_square.setSelected(!check_square.isSelected());
					
					// This changes only the send button's opacity. Sending also requires the
					// box to be checked.
					if(check_square.isSelected()){
						sendBtn.setAlpha(1.0f);					
					}else{
						sendBtn.setAlpha(0.3f);
					}
				}
			}
		});
		
		TextView checkLabel = new TextView(mContext);
		LinearLayout.LayoutParams userAgreementParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		userAgreementParams2.leftMargin = DisplayUtils.toPx(mContext,12);
		checkLabel.setLayoutParams(userAgreementParams2);
		checkLabel.setGravity(Gravity.CENTER_VERTICAL);
		TextStyler.apply(checkLabel, strings.userAgreementCheckText, 12, Color.parseColor("#2a2a2a"), null, 0, 0, TextUtils.TruncateAt.END, false);
		
		l_1f.addView(check_square);
		l_1f.addView(checkLabel);
		l_1.addView(l_1f);
		
		APSize styleSize =  StyleManager.getInstance().getSize("CS_DIALOG_SEND_BTN_SIZE");	
		sendBtn = new TextView(mContext);
		// The send button's width and height come from the CS_DIALOG_SEND_BTN_SIZE style entry, in
		// dp.
		LinearLayout.LayoutParams sendBtnParams = new LinearLayout.LayoutParams(DisplayUtils.toPx(mContext,styleSize.getWidth()), DisplayUtils.toPx(mContext,styleSize.getHeight()));
		sendBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
		sendBtnParams.bottomMargin = DisplayUtils.toPx(mContext,20);
		sendBtn.setLayoutParams(sendBtnParams);
		sendBtn.setGravity(Gravity.CENTER);
		sendBtn.setBackgroundDrawable(d3);
		TextStyler.apply(sendBtn, strings.sendButtonText, StyleManager.getInstance().getInt("CS_DIALOG_SEND_BTN_TEXT_SIZE_DP"), 
				Color.parseColor(StyleManager.getInstance().getString("CS_DIALOG_SEND_BTN_TEXT_COLOR")), null, 0, 0, TextUtils.TruncateAt.END, false);
		sendBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Selecting the trailing default entry, or leaving the agreement box unchecked,
				// never submits. An unselected state (-1) with the box checked still reaches
				// submitCsCampaign, which rejects it with a toast.
				if(check_square != null && check_square.isSelected() && selectCampaignIdx != (spinnerData.size() -1) ) 
					submitCsCampaign();
			}
		});
		
		// The button starts dimmed, to match the unchecked agreement box.
		sendBtn.setAlpha(0.3f);
		l_1.addView(sendBtn);
		content.addView(l_1);

		sv.addView(content);
		root.addView(sv);
		
		// A full-frame overlay with a 50dp large spinner centered in it.
		progressLayout = new LinearLayout(mContext);
		progressLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		progressLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressLayout.setGravity(Gravity.CENTER);
		
		ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
		
		pb.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.toPx(mContext,50), DisplayUtils.toPx(mContext,50)));	
		
		progressLayout.addView(pb);
		
		root.addView(progressLayout);
		
		return root;
	}
	

	private LinearLayout l_1a, l_1b,  l_1c;  
	
	private TextView texta2;

	/**
	 * Builds the 65dp title bar: the reward history button on the right, the centered title and a
	 * back icon on the left. A transparent 42x65dp strip is added after the icon, so it sits on
	 * top of the icon and catches taps over a larger area; both dismiss the dialog.
	 */
	private RelativeLayout createTitle(){
				
		
		APSize s2 =  StyleManager.getInstance().getSize("TOP_BAR_CLOSE_BTN_RESOURCE_SIZE");		
		APSize s5 = StyleManager.getInstance().getSize( "REWARD_HISTORY_BTN_SIZE");		
		RelativeLayout main = new RelativeLayout(mContext);
		main.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,65)));
		main.setBackgroundColor(Color.parseColor("#ffffff"));
		
		TextView helpText = new TextView(mContext);
		RelativeLayout.LayoutParams helpTextParams = new RelativeLayout.LayoutParams(DisplayUtils.toPx(mContext,s5.getWidth()), DisplayUtils.toPx(mContext,s5.getHeight()));
		helpTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		helpTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		helpTextParams.rightMargin = DisplayUtils.toPx(mContext,20);
		helpText.setLayoutParams(helpTextParams);
		helpText.setGravity(Gravity.CENTER);
		helpText.setBackgroundDrawable(d1);

        // Labels longer than 10 characters are drawn 2 units smaller; with a style size of 14,
        // such a label gets 12.
        if(strings != null && strings.rewardHistoryButtonText.length() > 10) {
			TextStyler.apply(helpText, strings.rewardHistoryButtonText, StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_SIZE_DP") - 2, StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
		} else {
			TextStyler.apply(helpText, strings.rewardHistoryButtonText, StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_SIZE_DP"), StyleManager.getInstance().getInt("REWARD_HISTORY_BTN_TEXT_COLOR"), null, 0, 1, TextUtils.TruncateAt.END, false);
		}

		main.addView(helpText);
		helpText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With the translucent full-screen theme, the flag is forced true before the
				// reward history dialog is built. This dialog's own window was already set up in
				// initStyles, so it does not change here.
				if(theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
					fullScreen = true;
				}
							
				int offerwall_type = 0;
				// With no lifeCycle, the reward history dialog gets offerwall type 0.
				if(lifeCycle != null) offerwall_type = lifeCycle.getOfferwallType();
				// Each tap builds a new dialog and keeps it in rewardHistoryDialog, so onStop can
				// dismiss the latest one.
				rewardHistoryDialog = new RewardHistoryDialog(mContext, theme, compactText, strings, fullScreen, offerwall_type);
				rewardHistoryDialog.show();
				 
			}
		});
		
		TextView titleText = new TextView(mContext);
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleText.setLayoutParams(titleTextParams);
		int color = StyleManager.getInstance().getInt("TOP_BAR_TEXT_COLOR");
		int textSize =  StyleManager.getInstance().getInt("TOP_BAR_TEXT_SIZE_DP");
		boolean isBold = StyleManager.getInstance().getBoolean("TOP_BAR_TEXT_BOLD");
		
		String text = strings.csTitle;
		
		TextStyler.apply(titleText, text, textSize, color, null, 0, 1, TextUtils.TruncateAt.END, isBold);
		titleText.setGravity(Gravity.CENTER);
		main.addView(titleText);
		
		ImageView ima1 = new ImageView(mContext);
		RelativeLayout.LayoutParams ima1Params = new RelativeLayout.LayoutParams(DisplayUtils.toPx(mContext,s2.getWidth()), DisplayUtils.toPx(mContext,s2.getHeight()));
		ima1.setScaleType(ScaleType.FIT_XY);
		ima1.setImageResource(R.drawable.tpmn_back);
		ima1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
				
			}
		});
		ima1Params.leftMargin = DisplayUtils.toPx(mContext,12);
		ima1Params.addRule(RelativeLayout.CENTER_VERTICAL);
		ima1Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ima1.setLayoutParams(ima1Params);
		ima1.setScaleType(ScaleType.FIT_XY);
		main.addView(ima1);
		
		LinearLayout ima1_back = new LinearLayout(mContext);
		RelativeLayout.LayoutParams ima1_backParams = new RelativeLayout.LayoutParams(DisplayUtils.toPx(mContext,42), DisplayUtils.toPx(mContext,65));
		ima1_backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ima1_backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ima1_back.setLayoutParams(ima1_backParams);
		ima1_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
				
			}
		});
		
		main.addView(ima1_back);
		return main;
		
	}
	
	/**
	 * Switches the form between modes. 0 hides the whole form. 5 shows the type list and a
	 * read-only preset message. 1 shows e-mail and message. 2 adds name and phone. Any other value
	 * leaves the views unchanged. Modes 1 and 2 clear the message box, so preset text from mode 5
	 * is never carried into a typed inquiry.
	 */
	private void setFormLayout(int change){
		
		switch (change) {
			case 0:
				l_1.setVisibility(View.GONE);
				// typeList and contentEdit keep their visibility here, but they are hidden anyway
				// because their parent l_1 is gone.
				txta2.setVisibility(View.GONE);
			
				break;
			
			case 5: // Inquiry type list with a preset message
				 
	        	 l_1.setVisibility(View.VISIBLE);
	        	 
	        	 l_1a.setVisibility(View.GONE);
	        	 l_1b.setVisibility(View.GONE);
	        	 l_1c.setVisibility(View.GONE);
	        	 
	        	 typeList.setVisibility(View.VISIBLE);
	        	 contentEdit.setVisibility(View.VISIBLE);
	        	 
	        	 txta2.setVisibility(View.GONE);
	        	 sendBtn.setVisibility(View.GONE);
	        	 l_1f.setVisibility(View.GONE);
	        		        		        	 
	        	 LinearLayout.LayoutParams l_0Params_b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,40));
		         l_0Params_b.bottomMargin = DisplayUtils.toPx(mContext,19);
		         // In mode 5 the selector row is 40dp high with a 19dp bottom margin; modes 1 and
		         // 2 use a 10dp margin.
		         l_0_1.setLayoutParams(l_0Params_b);
	        	 
				 LinearLayout.LayoutParams txta2params_b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,143));
				 contentEdit.setLayoutParams(txta2params_b);
				 // Disabled so the user cannot edit the preset text; updateMessageForType fills it
				 // for the current selectType.
				 contentEdit.setEnabled(false);
				 sendBtn.setVisibility(View.GONE);
				 updateMessageForType();
				break;
				
			case 1: // E-mail only
				 
				 l_1.setVisibility(View.VISIBLE);
				 l_1a.setVisibility(View.GONE);
				 l_1b.setVisibility(View.GONE);
				 l_1c.setVisibility(View.VISIBLE);
	        	 
				 typeList.setVisibility(View.GONE);
	        	 txta2.setVisibility(View.VISIBLE);
	        	 sendBtn.setVisibility(View.VISIBLE);
	        	 l_1f.setVisibility(View.VISIBLE);
	        	 
 		         LinearLayout.LayoutParams l_0Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,40));
		         l_0Params.bottomMargin = DisplayUtils.toPx(mContext,10);
		         // New layout params replace the selector's original 49dp height and 10dp margin
		         // with 40dp and 10dp.
		         l_0_1.setLayoutParams(l_0Params);
	        	 
				 // Mode 1 has no name or phone rows, so the message box grows to 190dp to fill the
				 // space.
				 LinearLayout.LayoutParams txta2params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,190));
				 contentEdit.setLayoutParams(txta2params);
				 contentEdit.setEnabled(true);
				 contentEdit.setText(""); 
	        	
				break;
				
			case 2: // E-mail, name and phone
				 l_1.setVisibility(View.VISIBLE);
	        	 
				 l_1a.setVisibility(View.VISIBLE);
	        	 l_1b.setVisibility(View.VISIBLE);
	        	 l_1c.setVisibility(View.VISIBLE);
	        	 
	        	 typeList.setVisibility(View.GONE);
	        	 txta2.setVisibility(View.VISIBLE);
	        	 sendBtn.setVisibility(View.VISIBLE);
	        	 l_1f.setVisibility(View.VISIBLE);
	        	 
		         LinearLayout.LayoutParams l_0Params_a = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,40));
		         l_0Params_a.bottomMargin = DisplayUtils.toPx(mContext,10);
		         l_0_1.setLayoutParams(l_0Params_a);
				 // With the name and phone rows shown, the message box returns to its original
				 // 104dp.
				 LinearLayout.LayoutParams txta2params_a = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(mContext,104));
				 contentEdit.setLayoutParams(txta2params_a);
				 contentEdit.setEnabled(true);
				 contentEdit.setText(""); 
				
				break;
		}
		
	}
		
	 private boolean isValidEmail(String target) {
			boolean isValid = false;			 
			String expression = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$"; 
			CharSequence inputStr = target; 
			Pattern pattern = Pattern.compile(expression); 
			Matcher matcher = pattern.matcher(inputStr); 
			if (matcher.matches()) { 
			    isValid = true; 
			} 
			return isValid;
	 }
	 
	 /**
	  * Shows the overlay, then posts app_key, adid and usn as JSON under request code 7; the
	  * result arrives in onNetResponseListener. SdkManager.stagingMode selects the staging
	  * endpoint instead of the live one. Any exception while building or sending is swallowed.
	  */
	 private void requestCsCampaigns(){
			
			try {
				showProgress(false);
				JSONObject reqBody = new JSONObject();
				
				reqBody.put("app_key", userInfo.getAppKey());
				reqBody.put("adid",userInfo.getAdid());
				
				// With a custom usn, an empty value falls back to the adid; otherwise the SDK's
				// own usn is sent.
				if(hasCustomUsn) {
					String tmpCustomUsn = customUsn;
					if(tmpCustomUsn == null || tmpCustomUsn.length() <= 0)
						tmpCustomUsn = userInfo.getAdid();
					reqBody.put("usn",tmpCustomUsn);
				}else {
					reqBody.put("usn",userInfo.getUsn());	
				}
				
				if(SdkManager.stagingMode){
					requestManager.send(7,"https://api-staging.rewards.example/ap/v1/sdk/media/cscampaign", reqBody,this);					
				}else{
					requestManager.send(7,"https://api.rewards.example/ap/v1/sdk/media/cscampaign", reqBody,this);
				}
				
				
			} catch (Exception e) {

			}
			
		}
	 
	/**
	 * Checks inputs in a fixed order and stops at the first failure with a toast, sending nothing:
	 * a campaign must be picked; for type code 2, name and then phone; then both e-mail parts;
	 * then the message. Only when every check passes does it show the overlay and post the body
	 * under request code 8. A phone value of "123456789" (9 characters) is rejected, while 10 or
	 * more characters pass.
	 */
	private void submitCsCampaign(){

		if(selectCampaignIdx == -1){
			new MessageToast(mContext).show(strings.selectCampaignMessage, 1, Gravity.CENTER);
			return;
		}
		
		try {
			// csCampaigns and spinnerData share indexes, so the selected index reads the matching
			// campaign's type code and auth value.
			int campaignType = csCampaigns.get(selectCampaignIdx).getTypeCode();
			
			JSONObject reqBody = new JSONObject();				
			reqBody.put("auth", csCampaigns.get(selectCampaignIdx).getAuth());
			
			// Only type code 2 needs name and phone; other codes go straight to the e-mail check.
			if(campaignType == 2){
				if(nameEdit != null && nameEdit.getText() != null && nameEdit.getText().toString().length() > 0){					
					reqBody.put("customer_name", nameEdit.getText().toString());
				}else{
					new MessageToast(mContext).show(strings.requiredFieldMessage, 1, Gravity.CENTER);
					return;
				}
				
				if(phoneEdit != null && phoneEdit.getText() != null && phoneEdit.getText().toString().length() > 0 ){
					
					
					if(phoneEdit.getText().toString().length() < 10){
						new MessageToast(mContext).show(strings.invalidPhoneMessage, 1, Gravity.CENTER);
						return;
					}					
					reqBody.put("customer_phone", phoneEdit.getText().toString());	
				}else{
					new MessageToast(mContext).show(strings.requiredFieldMessage, 1, Gravity.CENTER);
					return;
				}
								
				
			}
			
			// The emptiness check runs on the untrimmed text, so a field holding only spaces
			// passes here, then fails the pattern after trimming and shows the invalid-email
			// toast.
			if(emailEdit != null && emailEdit.getText() != null && emailEdit.getText().toString().length() > 0 && emailExtraEdit != null && emailExtraEdit.getText() != null && emailExtraEdit.getText().toString().length() > 0){
				String emailAdress = emailEdit.getText().toString().trim();									
				String domain = emailExtraEdit.getText().toString().trim();

				  if(isValidEmail(emailAdress + "@" + domain))
				  {				       
					reqBody.put("customer_email", emailAdress + "@" + domain);
				  }else{
					new MessageToast(mContext).show(strings.invalidEmailMessage, 1, Gravity.CENTER);
					 return;
				  } 
				
				
			}else{
				new MessageToast(mContext).show(strings.requiredFieldMessage, 1, Gravity.CENTER);
				return;
			}
			
			if(contentEdit != null && contentEdit.getText() != null && contentEdit.getText().toString().length() > 0){
				reqBody.put("message", contentEdit.getText().toString());
			}else{
				new MessageToast(mContext).show(strings.emptyContentMessage, 1, Gravity.CENTER);
				return;
			}
			
			// The overlay stays up until onNetResponseListener hides it for code 8.
			showProgress(false);
			
			if(SdkManager.stagingMode){
				requestManager.send(8,"https://api-staging.rewards.example/ap/v1/sdk/media/addcs", reqBody,this);
			}else{
				requestManager.send(8,"https://api.rewards.example/ap/v1/sdk/media/addcs", reqBody,this);
			}
			
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Puts the preset message for selectType into the message box. Index 2 also starts a two-step
	 * agreement flow: cancel closes the first dialog and leaves the agreement text in place, while
	 * confirm opens a second dialog. Its OK button stores the agreement flag as false, dismisses
	 * this dialog and closes the offerwall through apOfferWallLayout, or through lifeCycle when
	 * that is null. Any other index leaves the text unchanged.
	 */
	private void updateMessageForType(){
		
		switch(selectType){
		
		case 0:
			contentEdit.setText(strings.csTypeFirstMessage); 
			  break;
			  
		case 1:
			contentEdit.setText(strings.csTypeSecondMessage); 
			break;
		
		case 2:
			contentEdit.setText(strings.agreementMessage);
			
			// An agreement dialog that is still open is dismissed before a new one is built, so
			// two never stack.
			if(oneButton != null && oneButton.isShowing()){
				oneButton.dismiss();
				oneButton = null;
			}
			
			oneButton = new DialogFactory.MessageDialog(mContext, theme, strings.agreementTitle, strings.agreementMessage + strings.agreementMessageDetail,  -1, strings.cancelText,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if (oneButton != null && oneButton.isShowing()) {
								oneButton.dismiss();
							}
							
						}
					}, strings.confirmText, new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								
								if (oneButton != null && oneButton.isShowing()) {
									oneButton.dismiss();
								}
								
								oneButton = new DialogFactory.MessageDialog(mContext, theme, strings.agreementTitle, strings.agreementConfirmMessage, -1, strings.okText,
										new OnClickListener() {
											@Override
											public void onClick(View v) {

												// Writes false under "check_user_agreement" before
												// the dialogs close and the offerwall exits.
												PrefManager.getInstance().setBoolean(mContext, "adpopcorn_parameter",
														"check_user_agreement", false);
												
												if(oneButton != null){
													oneButton.dismiss();
												}
												
												dismiss();
												
												if(apOfferWallLayout != null) {

                                                    apOfferWallLayout.exitOfferwall();
                                                }else if(lifeCycle != null){
													lifeCycle.closeOfferWall();

												}

											}
										},compactText, true);
								// Not cancelable, so the back key cannot skip past this dialog.
								oneButton.setCancelable(false);
								oneButton.show();

							} catch (Exception e) {
							}
							
						}
					}, compactText);
			// Not cancelable either; the user must press cancel or confirm.
			oneButton.setCancelable(false);
			oneButton.show();
			break;
		}
		
	}
	
	/**
	 * Makes the overlay visible; a call made before the overlay exists only prints a stack trace.
	 */
	public void showProgress(boolean goneYn) {

		try{
			progressLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens a list dialog over spinnerData with the current selection marked. The chosen index
	 * routes the form: -1 goes to mode 0, the last (default) entry to mode 5, and other entries go
	 * by their campaign's type code. Codes 1 and 2 select the matching form mode; codes 3 and 4
	 * open a message dialog that leaves this dialog for a browser or mail app. Any other code only
	 * updates the selector label. The picker is dismissed after each choice.
	 */
	private void showSpinner(){
		
		try {
			
			if (spinnerDialog != null && spinnerDialog.isShowing()) {
				spinnerDialog.dismiss();
			}
			
			// If the list was ever emptied, the default entry is put back so the picker always has
			// something to show.
			if(spinnerData != null && spinnerData.size() == 0){
				spinnerData.add(strings.csDefaultCampaignItem);
			}
			
			if(spinnerData != null && spinnerData.size() > 0){
				spinnerDialog = new DialogFactory.ListDialog(mContext, DialogFactory.getTheme(mContext),spinnerData, selectCampaignIdx, new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id) {
						
						if(index == -1){
							setFormLayout(0);
						}else{

							selectCampaignIdx = index;
							
							if(texta2 != null)
								texta2.setText(spinnerData.get(index));
							
							// The last entry is the default item, which has no campaign behind it
							// and opens the inquiry type form.
							if( index == spinnerData.size() - 1 ) {
								setFormLayout(5);
							}else {

								// Any index below the last matches the same index in csCampaigns,
								// because the response handler inserts into both lists together.
								int campaignType = csCampaigns.get(index).getTypeCode();
								// Declared final so the dialog's click listener can capture it.
								final String csSrc = csCampaigns.get(index).getSource();
								
								switch (campaignType) {
									case 1 : // E-mail only
										setFormLayout(1);
										break;
									case 2: // E-mail, name and phone
										setFormLayout(2);
										break;
									case 3: // open URL
									case 4: // send e-mail
										
										if(oneButton != null && oneButton.isShowing()){
											oneButton.dismiss();
										}
										
										oneButton = new DialogFactory.MessageDialog(mContext, theme,strings.externalCsTitle,  strings.externalCsMessage,
												-1, strings.okText, new View.OnClickListener() {

									        @Override
									        public void onClick(View v) {

									        	if(oneButton != null ){
									        		oneButton.dismiss();
									        	}
									        	
									        	// This dialog closes before the external app is
									        	// launched, whether or not the launch succeeds.
									        	dismiss();

									        	// Code 3 opens the campaign source as a web address;
									        	// code 4 opens a mail composer addressed to it, with
									        	// the support title as subject.
									        	if(campaignType == 3){
										        	try{
									            		Intent i = new Intent(android.content.Intent.ACTION_VIEW);
									                    i.setData(Uri.parse(csSrc));
									                    mContext.startActivity(i);
									                }catch(Exception e){
									                    e.printStackTrace();
									                }
									        	}else if (campaignType == 4){
									        		
									        	    try{
									        	        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
									        	        	intent.setType("text/plain");
									        	        	intent.setData(Uri.parse("mailto:" + csSrc)); 
									        	        	intent.putExtra(Intent.EXTRA_SUBJECT, strings.csTitle);
									        	        	mContext.startActivity(intent); 
									        	    } catch (Exception e) {
									        	    
									        	    }
									        	    
									        	}
									        	
									        	
									        }
										},compactText, true);
										
										// Cancelable, so backing out leaves this dialog open with
										// the new campaign selected and the form unchanged.
										oneButton.setCancelable(true);
										oneButton.show();

										break;
								}

							}
							
						}
						
						
						// spinnerDialog still points to this picker, because it was assigned
						// before show and no other picker can open while this one is on top.
						spinnerDialog.dismiss();
					}
				});
				
				spinnerDialog.show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Opens the domain picker with the current domain marked. Picking the last entry clears the
	 * domain field and enables typing; any other entry fills the field with that domain and locks
	 * it.
	 */
	private void showEmailSpinner(){
		
		try {
			
			if (spinnerDialog != null && spinnerDialog.isShowing()) {
				spinnerDialog.dismiss();
			}
			
			if(emailExtra != null && emailExtra.size() > 0){
				spinnerDialog = new DialogFactory.ListDialog(
						mContext,
						DialogFactory.getTheme(mContext), emailExtra, selectEmailExtra,
						new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v, int index,
									long id) {
								
								selectEmailExtra = index;
								if(emailExtraEdit != null){
									
									if(selectEmailExtra == emailExtra.size() - 1){
										emailExtraEdit.setText("");
										emailExtraEdit.setHint( strings.emailDomainInput);
										emailExtraEdit.setEnabled(true);
									}else{
										emailExtraEdit.setText(emailExtra.get(index));
										emailExtraEdit.setEnabled(false);
									}
									
								}
								
								spinnerDialog.dismiss();
								
							}
						});
				
				spinnerDialog.show();
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The show-when-locked window flag is added only when the stored preference is true; otherwise
	 * the window keeps its defaults.
	 */
	@Override
	 public void onAttachedToWindow() {
		 boolean b = PrefManager.getInstance().getBoolean(mContext,"adpopcorn_sdk_flag","use_flag_show_When_locked_sp",false);
			if(b){
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		} 
	
	@Override
	protected void onCreate(Bundle c) {
		super.onCreate(c);
		// The cast before dividing keeps the fraction: a style value of 60 gives a dim amount of
		// 0.6, where integer division would give 0.
		float backgroundOpacity = (float)StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100;

		 // A fresh LayoutParams replaces the window's attributes with only dim-behind and its
		 // amount set.
		 WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		 params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		 params.dimAmount=backgroundOpacity; 	

		getWindow().setAttributes(params);

		// This order is required: the styles and lists must exist before the views are built, and
		// the views (the overlay in particular) must exist before the request shows progress.
		initStyles();
		buildContent();	   
	    requestCsCampaigns();
	}
	
	

	/**
	 * Hides the overlay for every response, then handles code 7 (the campaign list) or code 8 (the
	 * submit result). Exceptions that escape the inner blocks are printed.
	 */
	@Override
	public void onNetResponseListener(int apiName, ApiResponse apiResponse) {
		
		try{			
			hideProgress();
			
			switch(apiName){
				case 7:
					
					if (apiResponse != null && apiResponse.getBody().length() > 0) {
						try {
							JSONObject responseObj = new JSONObject(apiResponse.getBody());
							
							if(responseObj.has("CSCampaigns")){
								
								JSONArray dataArray = responseObj.getJSONArray("CSCampaigns");
								
								// csCampaigns is always cleared. spinnerData is cleared only when
								// it holds more than one entry, so on the first load the lone
								// default entry is kept.
								if(csCampaigns != null)
									csCampaigns.clear();
								
								if(spinnerData != null && spinnerData.size() > 1)
									spinnerData.clear();
								
								// Each campaign is inserted at index 0 of both lists, which keeps
								// them aligned and reverses the server's order ahead of the
								// default entry. Server order [A, B] gives spinnerData [B, A,
								// default] and csCampaigns [B, A].
								for (int i = 0; i < dataArray.length(); i++) {
									JSONObject dataObj = dataArray.getJSONObject(i);
	
									String auth = dataObj.getString("Auth");									
									String src = dataObj.getString("CSSource");

									String title = dataObj.getString("Title");

									// For offerwall type 2, a present and non-null FeedTitle
									// replaces Title; apOfferWallLayout is consulted before
									// lifeCycle.
									if(apOfferWallLayout != null && apOfferWallLayout.getOfferwallType() == 2 &&  dataObj.has("FeedTitle") && !dataObj.isNull("FeedTitle")) {
										title = dataObj.getString("FeedTitle");
									}else if(lifeCycle != null && lifeCycle.getOfferwallType() == 2 &&  dataObj.has("FeedTitle") && !dataObj.isNull("FeedTitle")) {
										title = dataObj.getString("FeedTitle");
									}


									// A missing key throws JSONException, which ends the loop;
									// campaigns already added stay in both lists.
									int csTypeCode = dataObj.getInt("CSTypeCode");
									
									CsCampaign cmInfo = new CsCampaign();
									cmInfo.setAuth(auth);									
									cmInfo.setSource(src);
									cmInfo.setTitle(title);
									cmInfo.setTypeCode(csTypeCode);
									
									csCampaigns.add(0,cmInfo);
									spinnerData.add(0,title);
																														
								}
								
							}
							
						} catch (JSONException e) {
							
							e.printStackTrace();
						}
					}
					
					break;
				
				case 8:
					hideProgress();
					if (apiResponse != null && apiResponse.getBody().length() > 0) {
						try {
							JSONObject responseObj = new JSONObject(
									apiResponse.getBody());

							// Only a true "Result" opens the success dialog, whose OK button also
							// dismisses this dialog; the return skips the failure toast. A false
							// result, an empty body or a parse error all fall through to the
							// toast.
							if (responseObj.getBoolean("Result")) {
								
								oneButton = new DialogFactory.MessageDialog(mContext, theme, strings.sendSuccessTitle, strings.sendSuccessMessage, -1, strings.okText, new OnClickListener() {

									@Override
									public void onClick(View view) {
										
										if(oneButton != null)
											oneButton.dismiss();
										dismiss();

									}
								},compactText, true);
								// Not cancelable, so the user must press OK, which also closes the
								// inquiry dialog.
								oneButton.setCancelable(false);
								oneButton.show();								
								
								return;
							}
						} catch (Exception e) {
							
						}
					}
					
					// The failure toast leaves the form and its contents in place, so the user can
					// try again.
					new MessageToast(mContext).show(strings.sendFailedMessage, 1, Gravity.CENTER);
					
					break;
			}
			
		}catch (Exception e) {
			
			e.printStackTrace();
		}
				
		
	}
	
	/**
	 * Closes any reward history dialog opened from the title bar when this dialog stops, so it
	 * does not stay on screen on its own.
	 */
	@Override
	protected void onStop(){
		super.onStop();
		
		if(rewardHistoryDialog != null && rewardHistoryDialog.isShowing()){
			rewardHistoryDialog.dismiss();
			rewardHistoryDialog = null;
		}
	}
	
	/**
	 * Adapter for the inquiry type rows. Each row is a toggle followed by a label, and the checked
	 * toggle follows the outer selectType, which is why the click handler invalidates the whole
	 * list.
	 */
	private class OptionAdapter extends BaseAdapter {

		private Context context;
		private List<String> items;

		@Override
		public int getCount() {

			// A null item list yields zero rows rather than an exception.
			return (items == null) ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}
		
		public OptionAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {

			LinearLayout layout = null;
			ToggleView toggle = null;
			TextView text = null;

			// New rows give the toggle id 0 and the label id 1, which is how findViewById locates
			// them when a row is recycled.
			if (view == null) {

				layout = new LinearLayout(context);
				layout.setLayoutParams(new AbsListView.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						DisplayUtils.toPx(context,30)));
				layout.setGravity(Gravity.CENTER_VERTICAL);
				toggle = new ToggleView(context);
				LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(DisplayUtils.toPx(context,16), DisplayUtils.toPx(context,16));
				toggleParams.rightMargin = DisplayUtils.toPx(context,8);
				toggleParams.gravity = Gravity.CENTER_VERTICAL;
				toggle.setLayoutParams(toggleParams);
				toggle.setId(0);

				text = new TextView(context);
				text.setLayoutParams(new LinearLayout.LayoutParams(
						DisplayUtils.toPx(context,298), LinearLayout.LayoutParams.MATCH_PARENT));
				text.setGravity(Gravity.CENTER_VERTICAL);
				text.setIncludeFontPadding(false);
				text.setId(1);

				layout.addView(toggle);
				layout.addView(text);

			} else {

				layout = (LinearLayout) view;
				toggle = (ToggleView) layout.findViewById(0);
				text = (TextView) layout.findViewById(1);
			}
			
			// The label text and checked state are set on every call, because a recycled row may
			// have shown a different index.
			TextStyler.apply(text, items.get(index), 13, Color.parseColor("#919191"), null, 0, 2, TextUtils.TruncateAt.END, false);

			// Only the row whose index equals selectType is checked; all others are cleared.
			if (selectType == index)
				toggle.setChecked(true);
			else
				toggle.setChecked(false);

			return layout;
		}
		
	}

}
