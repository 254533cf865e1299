/*
 * Builds the SDK's dialogs entirely in code, with no XML layouts, plus a helper that picks a
 * translucent theme matching the host window's fullscreen state. Four dialogs are provided: a
 * confirm dialog with an agreement checkbox, a message dialog with one or two buttons, a
 * bottom-anchored list picker with check marks, and a loading spinner. Each one sets its dim and
 * window flags in the constructor, builds its view tree in onCreate, and checks a stored
 * preference in onAttachedToWindow to decide whether it may show over the lock screen. Sizes go
 * through DisplayUtils.dpToPx, while colors and strings come from the StyleManager and AppStrings
 * singletons.
 */
package com.igaworks.adpopcorn.renewal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igaworks.adpopcorn.prefs.PrefManager;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.checkbox.RewardCheckBox;
import com.igaworks.adpopcorn.renewal.checkbox.RewardCheckMark;
import com.igaworks.adpopcorn.style.StyleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; it only hosts the theme helper and the nested dialog classes.
 */
public class DialogFactory {

	/**
	 * Returns a theme resource id to pass as the theme argument of the dialog constructors below,
	 * so that a dialog matches whether the calling activity runs fullscreen.
	 */
	public static int getDialogTheme(Context context) {
		try {
			// The mask test is true only when the FLAG_FULLSCREEN bit is set on the activity
			// window. If the context is not an Activity, the cast throws, the exception is
			// swallowed, and the non-fullscreen theme is returned.
			if ((((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
				return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
			}
		} catch (Exception e) {

		}
		// Reached when the window is not fullscreen or when reading its flags failed.
		return android.R.style.Theme_Translucent_NoTitleBar;
	}

	/**
	 * Shows a title, a scrollable body with point labels and values, a "agree" checkbox row, and
	 * cancel/confirm buttons. The confirm button turns from grey to the offerwall color while the
	 * box is checked.
	 */
	public static class ConfirmDialog extends Dialog {

		/**
		 * Set by initDrawables; createView reads several of its text fields, so it must be loaded
		 * first.
		 */
		private AppStrings textResources;

		private Context context;

		private int dialogWidth;
		private View.OnClickListener cancelListener, confirmListener;

		private String title, cancelText, confirmText;

		/**
		 * All five are built in initDrawables. The confirm button swaps between
		 * secondaryButtonBackground and selectedButtonBackground as the checkbox toggles.
		 */
		private GradientDrawable titleBackground, bodyBackground, primaryButtonBackground, secondaryButtonBackground, selectedButtonBackground;

		/**
		 * Created in createView and handed to the confirm listener as its View argument, so the
		 * caller can read its selected state.
		 */
		private RewardCheckBox checkView;

		private boolean wide;

		/**
		 * Kept as a field because the checkbox click handlers, created before this button exists,
		 * change its background later.
		 */
		private TextView confirmButton;

		/**
		 * Only stores arguments and sets the dim; views and drawables are built later in onCreate.
		 */
		public ConfirmDialog(Context context, int theme, String title, String message, int buttonType, String cancelText, View.OnClickListener cancelListener, String confirmText, View.OnClickListener confirmListener, boolean wide) {
			super(context, theme);

			/* Dim Amount */
			float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;
			// The style value is read as a percentage, for example 60 gives a dimAmount of 0.6.
			// The fresh LayoutParams replaces the window attributes with dim-behind as its only
			// flag.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = dimAmount;
			getWindow().setAttributes(lp);

			this.context = context;
			this.cancelListener = cancelListener;
			this.confirmListener = confirmListener;
			this.title = title;
			this.cancelText = cancelText;
			this.confirmText = confirmText;
			this.wide = wide;
		}

		/**
		 * Stacks, top to bottom, the title, a 1dp divider, the scrolling point box, the checkbox
		 * row and the button row. All of them use dialogWidth, so the pieces line up into one
		 * card.
		 */
		private View createView() {

			// 420dp when wide and 300dp otherwise; every full-width child below reuses this value.
			dialogWidth = DisplayUtils.dpToPx(context, wide ? 420 : 300);

			LinearLayout rootLayout = new LinearLayout(context);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			rootLayout.setGravity(Gravity.CENTER);

			/* Title */
			TextView titleLayout = new TextView(context);
			titleLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 59)));
			titleLayout.setGravity(Gravity.CENTER);
			TextStyler.setStyledText(titleLayout, title, 18, Color.parseColor("#212529"), null, 0, 0, TextUtils.TruncateAt.END, false);
			// This drawable rounds only the top corners, so the title forms the rounded top edge
			// of the card.
			titleLayout.setBackgroundDrawable(titleBackground);
			rootLayout.addView(titleLayout);

			/* Divider */
			ImageView dividerLayout = new ImageView(context);

			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 1));
			dividerParams.gravity = Gravity.CENTER;
			dividerLayout.setLayoutParams(dividerParams);
			dividerLayout.setBackgroundColor(Color.parseColor(StyleManager.getInstance().getString("MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR")));
			rootLayout.addView(dividerLayout);

			/* Message */
			final ScrollView messageLayout = new ScrollView(context);
			messageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			messageLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			rootLayout.addView(messageLayout);

			final LinearLayout containerLayout = new LinearLayout(context);
			containerLayout.setOrientation(LinearLayout.VERTICAL);
			containerLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			containerLayout.setGravity(Gravity.CENTER);
			// This drawable rounds only the bottom corners.
			containerLayout.setBackgroundDrawable(bodyBackground);
			messageLayout.addView(containerLayout);

			TextView containerTitle = new TextView(context);
			containerTitle.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			containerTitle.setPadding(DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16), DisplayUtils.dpToPx(context, 16), 0);
			// Needs textResources from initDrawables; a null here would mean createView ran before
			// initDrawables.
			TextStyler.setStyledText(containerTitle, textResources.confirmDescription, 14, Color.parseColor("#66737F"), null, 0, 0, null, false);
			containerLayout.addView(containerTitle);

			FrameLayout boxLayout = new FrameLayout(context);
			boxLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			boxLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			containerLayout.addView(boxLayout);

			LinearLayout boxContainer = new LinearLayout(context);
			FrameLayout.LayoutParams boxParams;
			// The box is the dialog width minus the 16dp left and right margins: 420 − 32 = 388
			// and 300 − 32 = 268.
			if (wide) {
				boxParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 388), ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				boxParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 268), ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			boxParams.leftMargin = DisplayUtils.dpToPx(context, 16);
			boxParams.rightMargin = DisplayUtils.dpToPx(context, 16);
			boxParams.topMargin = DisplayUtils.dpToPx(context, 12);
			boxContainer.setLayoutParams(boxParams);
			boxContainer.setOrientation(LinearLayout.VERTICAL);
			boxLayout.addView(boxContainer);

			TextView boxText = new TextView(context);
			LinearLayout.LayoutParams boxTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			boxTextParams.bottomMargin = DisplayUtils.dpToPx(context, 2);
			boxText.setLayoutParams(boxTextParams);
			TextStyler.setStyledText(boxText, textResources.contentPointLabel, 14, Color.parseColor("#66737F"), null, 0, 0, null, false);
			boxContainer.addView(boxText);

			TextView contentPointText = new TextView(context);
			LinearLayout.LayoutParams contentPointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentPointParams.bottomMargin = DisplayUtils.dpToPx(context, 12);
			contentPointText.setLayoutParams(contentPointParams);
			TextStyler.setStyledText(contentPointText, textResources.contentPointValue, 14, Color.parseColor("#212529"), null, 0, 0, null, false);
			boxContainer.addView(contentPointText);

			TextView boxText2 = new TextView(context);
			LinearLayout.LayoutParams boxText2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			boxText2Params.bottomMargin = DisplayUtils.dpToPx(context, 2);
			boxText2.setLayoutParams(boxText2Params);
			TextStyler.setStyledText(boxText2, textResources.productPointLabel, 14, Color.parseColor("#66737F"), null, 0, 0, null, false);
			boxContainer.addView(boxText2);

			TextView productPointText = new TextView(context);
			LinearLayout.LayoutParams productPointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			productPointParams.bottomMargin = DisplayUtils.dpToPx(context, 16);
			productPointText.setLayoutParams(productPointParams);
			TextStyler.setStyledText(productPointText, textResources.productPointValue, 14, Color.parseColor("#212529"), null, 0, 0, null, false);
			boxContainer.addView(productPointText);

			// Caps the scroll area height once the content has been laid out
			messageLayout.post(() -> {
				// The limit is 140dp in wide mode and 330dp otherwise. It is checked only after
				// layout, because getHeight is 0 before then.
				int limitHeight = DisplayUtils.dpToPx(context, wide ? 140 : 330);
				// Below the limit the ScrollView keeps WRAP_CONTENT and shows the whole body. At
				// or above it, the view is fixed at the limit height and the rest scrolls.
				if (containerLayout != null && containerLayout.getHeight() >= limitHeight) {
					messageLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, limitHeight));
				}
			});

			LinearLayout checkLayout = new LinearLayout(context);
			checkLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 20)));
			checkLayout.setGravity(Gravity.CENTER_VERTICAL);
			checkLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			checkLayout.setOrientation(LinearLayout.HORIZONTAL);

			// Starts unchecked, matching the confirm button's initial grey background.
			checkView = new RewardCheckBox(context);

			LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20));
			checkParams.rightMargin = DisplayUtils.dpToPx(context, 8);
			checkParams.leftMargin = DisplayUtils.dpToPx(context, 16);
			checkParams.gravity = Gravity.CENTER;
			checkView.setLayoutParams(checkParams);
			checkView.setSelected(false);
			// Toggles the box and recolors the confirm button: checked uses the offerwall color,
			// unchecked uses grey. The row listener below repeats this, so a tap on the box or on
			// the rest of the row has the same effect.
			checkView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (checkView != null) {
						checkView.setSelected(!checkView.isSelected());
						if (checkView.isSelected()) {
							confirmButton.setBackgroundDrawable(selectedButtonBackground);
						} else {
							confirmButton.setBackgroundDrawable(secondaryButtonBackground);
						}
					}
				}
			});

			TextView noticeText = new TextView(context);
			LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 20));
			noticeParams.gravity = Gravity.CENTER;
			noticeParams.rightMargin = DisplayUtils.dpToPx(context, 16);
			noticeText.setLayoutParams(noticeParams);
			noticeText.setIncludeFontPadding(false);
			noticeText.setGravity(Gravity.CENTER_VERTICAL);
			TextStyler.setStyledText(noticeText, textResources.agreeCheckText, 14, Color.parseColor("#212529"), null, 0, 0, null, false);

			// Row-wide tap target with the same toggle logic as the checkbox itself.
			checkLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					if (checkView != null) {
						checkView.setSelected(!checkView.isSelected());
						if (checkView.isSelected()) {
							confirmButton.setBackgroundDrawable(selectedButtonBackground);
						} else {
							confirmButton.setBackgroundDrawable(secondaryButtonBackground);
						}

					}

				}
			});

			checkLayout.addView(checkView);
			checkLayout.addView(noticeText);
			rootLayout.addView(checkLayout);

			LinearLayout actionLayout = new LinearLayout(context);
			// 82dp holds the 20dp top margin plus the 46dp buttons, leaving 16dp below them.
			// bodyBackground gives this row the card's rounded bottom corners.
			actionLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 82)));
			actionLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			actionLayout.setOrientation(LinearLayout.HORIZONTAL);
			actionLayout.setBackgroundDrawable(bodyBackground);

			TextView cancelView = new TextView(context);
			cancelView.setGravity(Gravity.CENTER);
			// Width 0 with weight 1 on both buttons splits the leftover space evenly. At 300dp,
			// 300 − 16 − 10 − 16 = 258, so each button is 129dp.
			LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 46), 1);
			cancelParams.topMargin = DisplayUtils.dpToPx(context, 20);
			cancelParams.leftMargin = DisplayUtils.dpToPx(context, 16);
			cancelParams.rightMargin = DisplayUtils.dpToPx(context, 10);
			cancelView.setLayoutParams(cancelParams);

			TextStyler.setStyledText(cancelView, cancelText, 16, Color.parseColor("#9CA6AF"), null, 0, 1, TextUtils.TruncateAt.END, false);

			cancelView.setBackgroundDrawable(primaryButtonBackground);
			cancelView.setOnClickListener(cancelListener);

			confirmButton = new TextView(context);
			confirmButton.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, DisplayUtils.dpToPx(context, 46), 1);
			confirmParams.topMargin = DisplayUtils.dpToPx(context, 20);
			confirmParams.rightMargin = DisplayUtils.dpToPx(context, 16);
			confirmButton.setLayoutParams(confirmParams);
			TextStyler.setStyledText(confirmButton, confirmText, 16, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);

			// Grey until the checkbox is selected.
			confirmButton.setBackgroundDrawable(secondaryButtonBackground);
			// Fires whether or not the box is checked, and passes checkView rather than the
			// button. The listener must call isSelected() on it to learn the agreement state.
			confirmButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (confirmListener != null) {
						confirmListener.onClick(checkView);
					}
				}
			});

			actionLayout.addView(cancelView);
			actionLayout.addView(confirmButton);
			rootLayout.addView(actionLayout);

			return rootLayout;
		}

		/**
		 * Loads the text resources and builds the backgrounds. onCreate calls it before
		 * createView, which depends on both.
		 */
		private void initDrawables() {
			textResources = AppStrings.getInstance();
			textResources.load();

			// A 14dp corner radius is used for the card's rounded top and bottom edges.
			int radius = DisplayUtils.dpToPx(context, 14);

			// Two identical gradient colors give a solid fill. The same pattern is used for every
			// drawable here.
			titleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
			titleBackground.setShape(GradientDrawable.RECTANGLE);
			// The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
			// bottom-left corners, so only the top two corners are rounded.
			titleBackground.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
			titleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			bodyBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
			bodyBackground.setShape(GradientDrawable.RECTANGLE);
			bodyBackground.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius, radius, radius });
			bodyBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			primaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xfff1f2f4, 0xfff1f2f4 });
			primaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
			primaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
			primaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			secondaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffb8bfc6, 0xffb8bfc6 });
			secondaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
			secondaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
			secondaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			// The checked-state color comes from the static ApRewardStyle.mainOfferwallColor as it
			// is at the time the dialog is created.
			selectedButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { ApRewardStyle.mainOfferwallColor, ApRewardStyle.mainOfferwallColor });
			selectedButtonBackground.setShape(GradientDrawable.RECTANGLE);
			selectedButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
			selectedButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		@Override
		public void onAttachedToWindow() {
			// When the stored SDK flag is true, FLAG_SHOW_WHEN_LOCKED lets the dialog window
			// appear over the lock screen. It defaults to false if the flag is absent.
			if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}

		/**
		 * The order matters: initDrawables fills textResources and the backgrounds that createView
		 * reads.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initDrawables();
			setContentView(createView());
		}
	}

	/**
	 * Shows a title, a scrollable message and either one full-width button or two side-by-side
	 * buttons, chosen by buttonMode.
	 */
	public static class MessageDialog extends Dialog {

		private AppStrings textResources;

		private Context context;
		/**
		 * 1 shows only the left button; 2 shows the left and right buttons.
		 */
		private int buttonMode;
		private View.OnClickListener leftListener, rightListener;

		private String title, message, leftText, rightText;

		private GradientDrawable titleBackground, bodyBackground, primaryButtonBackground, secondaryButtonBackground;

		private boolean compact;

		/**
		 * The two-button form, which sets buttonMode to 2.
		 */
		public MessageDialog(Context context, int theme, String title, String message, int buttonType, String leftText, View.OnClickListener leftListener, String rightText, View.OnClickListener rightListener, boolean compact) {
			super(context, theme);

			/* Dim Amount */
			float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = dimAmount;
			getWindow().setAttributes(lp);
			this.context = context;

			this.leftListener = leftListener;
			this.rightListener = rightListener;
			this.title = title;
			this.message = message;
			this.leftText = leftText;
			this.rightText = rightText;
			this.buttonMode = 2; // 두 개의 버튼
			this.compact = compact;
		}

		/**
		 * The one-button form, which sets buttonMode to 1. rightText and rightListener stay null;
		 * that is fine because the right view is built but never added in this mode.
		 */
		public MessageDialog(Context context, int theme, String title, String message, int buttonType, String leftText, View.OnClickListener leftListener, boolean compact, boolean useLarge) {
			super(context, theme);

			/* Dim Amount */
			float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = dimAmount;
			getWindow().setAttributes(lp);
			this.context = context;

			this.leftListener = leftListener;
			this.title = title;
			this.message = message;
			this.leftText = leftText;
			this.buttonMode = 1; // 한 개의 버튼
			this.compact = compact;

		}

		/**
		 * Uses a fixed 300dp card width throughout, with no wide variant.
		 */
		private View createView() {

			LinearLayout rootLayout = new LinearLayout(context);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
			rootLayout.setGravity(Gravity.CENTER);

			/* Title */
			TextView titleLayout = new TextView(context);
			// A 51dp title with 16dp top padding and top gravity places the text near the top of
			// the rounded header.
			LinearLayout.LayoutParams titleLayoutParms = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 51));
			titleLayout.setPadding(0, DisplayUtils.dpToPx(context, 16), 0, 0);
			titleLayout.setLayoutParams(titleLayoutParms);
			titleLayout.setBackgroundDrawable(titleBackground);
			titleLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			TextStyler.setStyledText(titleLayout, title, 18, Color.parseColor("#212529"), null, 0, 0, TextUtils.TruncateAt.END, false);
			rootLayout.addView(titleLayout);

			final ScrollView messageLayout = new ScrollView(context);
			messageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			messageLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView messageText = new TextView(context);
			LinearLayout.LayoutParams messageTextParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
			messageText.setLayoutParams(messageTextParams);
			messageText.setBackgroundColor(Color.parseColor("#ffffff"));

			TextStyler.setStyledText(messageText, message, 14, Color.parseColor("#66737F"), null, 0, 0, null, false);
			messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			messageText.setPadding(DisplayUtils.dpToPx(context, 16), 0, DisplayUtils.dpToPx(context, 16), 0);

			messageLayout.addView(messageText);
			// Caps the scroll area height once the message has been laid out
			messageLayout.post(() -> {
				// Caps the message at 160dp when compact and at 230dp otherwise. Shorter messages
				// keep WRAP_CONTENT.
				int limitHeight = DisplayUtils.dpToPx(context, compact ? 160 : 230);
				if (messageText != null && messageText.getHeight() >= limitHeight) {
					messageLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), limitHeight));
				}
			});
			rootLayout.addView(messageLayout);

			LinearLayout actionsLayout = new LinearLayout(context);
			actionsLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 300), DisplayUtils.dpToPx(context, 78)));
			actionsLayout.setBackgroundDrawable(bodyBackground);
			actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
			actionsLayout.setGravity(Gravity.CENTER);

			TextView leftView = new TextView(context);
			leftView.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams leftParams;

			// In one-button mode the left button takes 268dp, the card width minus 2 × 16dp, and
			// uses the offerwall color with white text. In two-button mode it becomes the grey
			// secondary button with grey text.
			if (buttonMode == 1) {
				leftParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 268), DisplayUtils.dpToPx(context, 46));

				TextStyler.setStyledText(leftView, leftText, 16, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);

				leftView.setBackgroundDrawable(primaryButtonBackground);
			} else {
				// 129 + 10 margin + 129 = 268dp, the same total as the single button, so both
				// layouts have equal side margins inside the 300dp card.
				leftParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 129), DisplayUtils.dpToPx(context, 46));
				leftParams.rightMargin = DisplayUtils.dpToPx(context, 10);

				TextStyler.setStyledText(leftView, leftText, 16, Color.parseColor("#9CA6AF"), null, 0, 1, TextUtils.TruncateAt.END, false);

				leftView.setBackgroundDrawable(secondaryButtonBackground);
			}

			leftView.setLayoutParams(leftParams);
			leftView.setOnClickListener(leftListener);

			TextView rightView = new TextView(context);
			rightView.setGravity(Gravity.CENTER);

			// Built in both modes, but attached only when buttonMode is 2.
			LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 129), DisplayUtils.dpToPx(context, 46));

			rightView.setLayoutParams(rightParams);
			TextStyler.setStyledText(rightView, rightText, 16, Color.parseColor("#ffffff"), null, 0, 1, TextUtils.TruncateAt.END, false);

			rightView.setBackgroundDrawable(primaryButtonBackground);
			rightView.setOnClickListener(rightListener);

			// A buttonMode other than 1 or 2 would add no buttons at all, although both
			// constructors only set 1 or 2.
			if (buttonMode == 1) {
				actionsLayout.addView(leftView);
			} else if (buttonMode == 2) {

				actionsLayout.addView(leftView);
				actionsLayout.addView(rightView);
			}

			rootLayout.addView(actionsLayout);
			return rootLayout;
		}

		private void initDrawables() {
			textResources = AppStrings.getInstance();
			textResources.load();

			// A 12dp radius, smaller than ConfirmDialog's 14dp.
			int radius = DisplayUtils.dpToPx(context, 12);

			titleBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
			titleBackground.setShape(GradientDrawable.RECTANGLE);
			titleBackground.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
			titleBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			bodyBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
			bodyBackground.setShape(GradientDrawable.RECTANGLE);
			bodyBackground.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius, radius, radius });
			bodyBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			// Here the "primary" drawable is the offerwall color. In ConfirmDialog the primary
			// drawable is the light grey one, so the names do not mean the same color across the
			// two classes.
			primaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { ApRewardStyle.mainOfferwallColor, ApRewardStyle.mainOfferwallColor });
			primaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
			primaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
			primaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			secondaryButtonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xfff1f2f4, 0xfff1f2f4 });
			secondaryButtonBackground.setShape(GradientDrawable.RECTANGLE);
			secondaryButtonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
			secondaryButtonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		@Override
		public void onAttachedToWindow() {
			if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initDrawables();
			setContentView(createView());
		}
	}

	/**
	 * Shows a bottom-anchored list of strings with a check mark on the selected row. It records
	 * the tapped position and forwards the click to the caller's listener.
	 */
	public static class ListDialog extends Dialog {

		private Context context;
		private ArrayList<String> items;
		private AdapterView.OnItemClickListener itemClickListener;
		/**
		 * The highlighted row. A value of -1 makes the adapter mark row 0; it is updated on every
		 * tap.
		 */
		private int selectedIndex;

		private int dialogWidth;
		private GradientDrawable topBackground, footerBackground;

		private ItemAdapter itemAdapter;
		private boolean wide;
		/**
		 * A 40dp strip overlaid on the bottom of the screen. It is made visible only when the list
		 * has to be clipped.
		 */
		private LinearLayout footerLayout;

		public ListDialog(Context context, int theme, ArrayList<String> items, int selectedIndex, boolean wide, AdapterView.OnItemClickListener itemClickListener) {
			super(context, theme);

			/* Dim Amount */
			float dimAmount = StyleManager.getInstance().getInt("DIALOG_BG_OPACITY") / 100f;
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lp.dimAmount = dimAmount;
			getWindow().setAttributes(lp);
			this.context = context;
			this.items = items;
			this.itemClickListener = itemClickListener;
			this.wide = wide;
			this.selectedIndex = selectedIndex;

			// Unlike the other dialogs, this one builds its backgrounds in the constructor, before
			// onCreate runs.
			int radius = DisplayUtils.dpToPx(context, 12);
			topBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff, 0xffffffff });
			topBackground.setShape(GradientDrawable.RECTANGLE);
			topBackground.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
			topBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

			footerBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffff, 0xffffffff });
			footerBackground.setShape(GradientDrawable.RECTANGLE);
			footerBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		}

		private View createView() {
			// When not wide, dialogWidth holds the MATCH_PARENT constant rather than a pixel size.
			// It is only ever passed as a LayoutParams width, so the list spans the screen.
			if (wide) {
				dialogWidth = DisplayUtils.dpToPx(context, 420);
			} else {
				dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			FrameLayout rootLayout = new FrameLayout(context);
			rootLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			LinearLayout centerLayout = new LinearLayout(context);
			centerLayout.setOrientation(LinearLayout.VERTICAL);

			FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Bottom gravity inside the full-screen frame anchors the title and list to the bottom
			// edge like a sheet.
			centerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			centerLayout.setLayoutParams(centerParams);
			centerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

			rootLayout.addView(centerLayout);

			TextView titleView = new TextView(context);
			titleView.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 45)));

			titleView.setBackgroundDrawable(topBackground);
			titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

			titleView.setPadding(0, DisplayUtils.dpToPx(context, 20), 0, 0);

			TextStyler.setStyledText(titleView, AppStrings.getInstance().listDialogTitle, 18, Color.parseColor("#212529"), null, 0, 0, TextUtils.TruncateAt.END, false);
			centerLayout.addView(titleView);

			final ListView listView = new ListView(context);
			listView.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

			itemAdapter = new ItemAdapter(context, items);
			listView.setAdapter(itemAdapter);
			listView.setDividerHeight(0);
			listView.setPadding(DisplayUtils.dpToPx(context, 20), 0, DisplayUtils.dpToPx(context, 20), 0);
			listView.setBackgroundColor(Color.parseColor("#ffffff"));
			listView.setVerticalScrollBarEnabled(false);
			listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			listView.post(new Runnable() {

				@Override
				public void run() {
					// Leaves 100dp of screen height free above the sheet. For example, with a
					// 2000px screen and 3px per dp, maxHeight is 2000 − 300 = 1700px.
					int maxHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(context, 100);

					if (listView != null && listView.getHeight() >= maxHeight) {
						listView.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, maxHeight));
						// footerLayout is assigned later in createView, but it is already set when
						// this posted runnable runs after layout.
						footerLayout.setVisibility(View.VISIBLE);
					}
				}
			});

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

					if (itemAdapter != null) {
						// The position is stored before the forward, so the check mark has moved
						// even if the caller's listener dismisses the dialog.
						selectedIndex = position;

						// Makes the list rebuild its rows, so getView reapplies the check mark and
						// text color from the new selectedIndex.
						itemAdapter.notifyDataSetInvalidated();
					}

					if (itemClickListener != null) {
						itemClickListener.onItemClick(adapterView, view, position, l);
					}
				}
			});

			// Scrolls the list to the preselected row. Row 0, or -1 meaning row 0, is already at
			// the top and needs no scroll.
			if (selectedIndex > 0) {
				listView.setSelection(selectedIndex);
			}

			centerLayout.addView(listView);

			footerLayout = new LinearLayout(context);
			footerLayout.setOrientation(LinearLayout.VERTICAL);

			// Added to the root frame rather than the column, so it overlays the last 40dp of the
			// list instead of pushing it up.
			FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(dialogWidth, DisplayUtils.dpToPx(context, 40));
			footerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			footerLayout.setLayoutParams(footerParams);
			footerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			footerLayout.setBackgroundDrawable(footerBackground);
			footerLayout.setVisibility(View.INVISIBLE);

			rootLayout.addView(footerLayout);

			return rootLayout;
		}

		@Override
		public void onAttachedToWindow() {
			if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(createView());
		}

		/**
		 * A non-static inner class, so getView reads the outer dialog's current selectedIndex.
		 */
		public class ItemAdapter extends BaseAdapter {

			private List<String> items;

			private Context context;

			public ItemAdapter(Context context, List<String> items) {
				this.context = context;
				this.items = items;
			}

			@Override
			public int getCount() {
				// A null list is shown as empty instead of failing.
				return this.items == null ? 0 : items.size();
			}

			@Override
			public Object getItem(int i) {
				return null;
			}

			@Override
			public long getItemId(int i) {
				return 0;
			}

			@Override
			public View getView(int i, View view, ViewGroup viewGroup) {
				LinearLayout containerView;

				TextView titleView;
				RewardCheckMark selectImageView;

				// A new row is 42dp tall, with the label filling the width left over after the
				// 20dp check mark and a 20dp gap. Recycled rows are reused and only rebound.
				if (view == null) {
					containerView = new LinearLayout(context);
					containerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 42)));
					containerView.setGravity(Gravity.CENTER_VERTICAL);

					titleView = new TextView(context);

					LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
					titleParams.rightMargin = DisplayUtils.dpToPx(context, 20);
					titleView.setLayoutParams(titleParams);

					titleView.setGravity(Gravity.CENTER_VERTICAL);
					// These ids are how a recycled row finds its label and check mark again in the
					// else branch.
					titleView.setId(0);

					selectImageView = new RewardCheckMark(context);

					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 20), DisplayUtils.dpToPx(context, 20));
					selectImageView.setLayoutParams(imageParams);

					selectImageView.setId(1);

					containerView.addView(titleView);
					containerView.addView(selectImageView);
				} else {
					containerView = (LinearLayout) view;

					titleView = (TextView) containerView.findViewById(0);
					selectImageView = (RewardCheckMark) containerView.findViewById(1);
				}

				int nonSelectedTextColor = Color.parseColor("#808c99");
				int selectedTextColor;

				// With selectedIndex = -1, only row 0 is checked. With selectedIndex = 3, only row
				// 3 is checked and every other row is cleared, which matters for recycled rows.
				if (selectedIndex == -1) {
					if (i == 0) {
						selectImageView.setSelected(true);
					} else {
						selectImageView.setSelected(false);
					}
				} else {
					if (selectedIndex == i) {
						selectImageView.setSelected(true);
					} else {
						selectImageView.setSelected(false);
					}
				}

				// The checked row gets dark text (#212529); all other rows use the lighter
				// #808c99.
				if (selectImageView.isSelected()) {
					selectedTextColor = Color.parseColor("#212529");
				} else {
					selectedTextColor = nonSelectedTextColor;
				}

				// Any index past the end of items throws, so getCount and the list must stay in
				// step.
				TextStyler.setStyledText(titleView, items.get(i), 16, selectedTextColor, null, 0, 1, TextUtils.TruncateAt.END, false);
				return containerView;
			}
		}
	}

	/**
	 * Shows a large indeterminate spinner over a dimmed window, with no text or buttons.
	 */
	public static class LoadingDialog extends Dialog {

		private Context context;
		private int barColor = 0;

		public LoadingDialog(Context context, int theme) {
			super(context, theme);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			// A fixed 0.6 dim, unlike the other dialogs, which read DIALOG_BG_OPACITY.
			lp.dimAmount = 0.6f;
			getWindow().setAttributes(lp);

			// In custom media mode on API 23 and above, the status bar is drawn white, and
			// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches its icons to dark so they stay visible.
			if (StyleManager.getInstance().getInt("OFFERWALL_CUSTOM_MEDIA_MODE") == 1) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
			}

			this.context = context;
			// Only an initial value; createView overwrites it from the style before the spinner is
			// tinted.
			barColor = Color.WHITE;
		}

		private View createView() {

			LinearLayout rootLayout = new LinearLayout(context);
			rootLayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 329), ViewGroup.LayoutParams.WRAP_CONTENT));
			rootLayout.setPadding(0, DisplayUtils.dpToPx(context, 10), 0, DisplayUtils.dpToPx(context, 10));

			rootLayout.setOrientation(LinearLayout.HORIZONTAL);
			rootLayout.setGravity(Gravity.CENTER);

			ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
			progress.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 40), DisplayUtils.dpToPx(context, 40)));
			barColor = StyleManager.getInstance().getInt("LOADING_BAR_COLOR");
			// MULTIPLY multiplies the spinner's drawable by barColor, tinting it in that color.
			progress.getIndeterminateDrawable().setColorFilter(barColor, PorterDuff.Mode.MULTIPLY);

			rootLayout.addView(progress);

			return rootLayout;
		}

		@Override
		public void onAttachedToWindow() {
			// Same lock-screen preference check as the other dialogs.
			if (PrefManager.getInstance().getBoolean(context, "adpopcorn_sdk_flag", "use_flag_show_When_locked_sp", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(createView());
		}
	}

}
