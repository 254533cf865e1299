/*
 * Adapts a list of Campaign2 offers into rows of an offerwall list, building each row once with
 * CampaignCardView.createListItem and reusing it through a ViewHolder stored in the view's tag.
 * getView picks one of two layouts inside the same row view: layoutType 2 shows the banner layout,
 * and any other value shows the compact list layout. Within either layout, the content comes from
 * one of three sources: Google reward fields, multi-reward fields, or the campaign's regular
 * fields. The button and icon drawables built in the constructor are shared by every row. Each
 * returned row is also recorded by weak reference so that recycleViews can hand them to
 * ViewRecycler later.
 */
package com.igaworks.adpopcorn.renewal.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.base.network.NetworkRequester;
import com.igaworks.adpopcorn.activity.widget.RoundImageView;
import com.igaworks.adpopcorn.cores.common.AppStrings;
import com.igaworks.adpopcorn.cores.common.DisplayUtils;
import com.igaworks.adpopcorn.cores.common.ImageLoader2;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.common.ViewRecycler;
import com.igaworks.adpopcorn.cores.model.ApiResponse;
import com.igaworks.adpopcorn.cores.model.Campaign2;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.renewal.layout.CampaignCardView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseAdapter {
	/**
	 * Used for dp conversion, view creation, image loading and the lazily built NetworkRequester.
	 */
	private Context context;
	/**
	 * Backing list read by getCount and getView; a null list makes getCount report zero rows.
	 */
	private List<Campaign2> items;
	private AppStrings strings;
	/**
	 * Passed to CampaignCardView.createListItem only when a new row view is created, so changing
	 * it would not affect rows already built.
	 */
	private boolean compactMode;
	/**
	 * Value 2 selects the banner layout; every other value selects the list layout. It is read on
	 * each getView call, so after setLayoutType only rows drawn later change.
	 */
	private int layoutType;
	/**
	 * Gets one entry per getView call, recycled rows included, so the same view can be referenced
	 * many times; weak references do not keep rows alive.
	 */
	private List<WeakReference<View>> viewReferences = new ArrayList<WeakReference<View>>();

	/**
	 * Single instance shared as the background of every row's price or banner button.
	 */
	private GradientDrawable buttonBackground;

	/**
	 * Single instance set on the icon background view of every highlighted regular campaign.
	 */
	private GradientDrawable iconBackground;

	/**
	 * Passes each tracked row to ViewRecycler, then clears the list and drops it.
	 */
	public void recycleViews() {
		try {
			if (viewReferences != null) {
				for (WeakReference<View> ref : viewReferences) {
					// Returns null for a row that has already been collected; that null is passed
					// on as is.
					View view = ref.get();
					// Any exception here ends the loop and is swallowed by the catch below,
					// leaving the list neither cleared nor nulled.
					ViewRecycler.recycle(view);
				}
				viewReferences.clear();
				viewReferences = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * resourceOffset is accepted but not read here.
	 */
	public OfferListAdapter(Context context, List<Campaign2> items,
			AppStrings strings, boolean compactMode, int resourceOffset,
			int layoutType) {
		this.context = context;
		this.layoutType = layoutType;
		this.items = items;
		this.strings = strings;
		this.compactMode = compactMode;

		// Both gradient stops use the same color, so the button fill is solid, with 8dp rounded
		// corners.
		buttonBackground = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor("#009BFF"),
						Color.parseColor("#009BFF") });
		buttonBackground.setShape(GradientDrawable.RECTANGLE);

		buttonBackground.setCornerRadius(DisplayUtils.dpToPx(context, 8));
		buttonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

		// A custom main color gives a solid icon fill in that color. With the default #2685F4, the
		// fill is a top-to-bottom gradient from #5D34FF to #2685F4.
		if (ApRewardStyle.mainOfferwallColor != Color.parseColor("#2685F4")) {
			iconBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							ApRewardStyle.mainOfferwallColor,
							ApRewardStyle.mainOfferwallColor });

		} else {
			iconBackground = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							Color.parseColor("#5D34FF"),
							Color.parseColor("#2685F4") });
		}

		iconBackground.setShape(GradientDrawable.RECTANGLE);
		iconBackground.setCornerRadius(DisplayUtils.dpToPx(context, 10));
		// The 2dp white stroke is drawn around the 10dp rounded icon background in both cases.
		iconBackground.setStroke(DisplayUtils.dpToPx(context, 2),
				Color.parseColor("#ffffff"));

		iconBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	/**
	 * Does not call notifyDataSetChanged; the new type applies only when rows are next drawn.
	 */
	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// No campaign is returned through getItem, so callers must read the campaign from the list
		// they passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Created on the first impression that has to be sent, then reused for every later impression
	 * from this adapter.
	 */
	private NetworkRequester netRequester;

	/**
	 * Populates every view the chosen branch uses on each call, because a reused convertView still
	 * holds the previous campaign's text, images and visibility.
	 */
	@Override
	public View getView(int position, View convertView,
			android.view.ViewGroup parent) {
		final View rowView;
		final ViewHolder holder;
		Campaign2 item = items.get(position);
		final String itemIconUrl = item.getImageUrl();
		item.getName();
		item.getPayType();
		// Either Google flag puts the campaign in the Google branch, which takes priority over the
		// multi-reward check.
		final boolean isGoogleReward = item.isGoogleReward() || item.isGoogleRewardNative();
		final boolean isMultiReward = item.isMultiReward();

		// Built fresh on each call but used only for highlighted regular campaigns in the list
		// layout. It is a transparent fill with a 2dp stroke in the main offerwall color.
		GradientDrawable strokeDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.parseColor("#00FFFFFF"),
						Color.parseColor("#00FFFFFF") });
		strokeDrawable.setShape(GradientDrawable.RECTANGLE);
		strokeDrawable.setCornerRadius(DisplayUtils.dpToPx(context, 10));
		strokeDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		strokeDrawable.setStroke(DisplayUtils.dpToPx(context, 2),
				ApRewardStyle.mainOfferwallColor);

		// A new row is inflated only when the list has no view to reuse; otherwise the holder
		// stored in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = CampaignCardView.createListItem(context, compactMode);

			// Each fixed id must resolve to a view of the cast type inside the created row, or the
			// cast or a later call on the field fails.
			holder.rootLayout = (LinearLayout) rowView
					.findViewById(0);
			holder.offerIcon = (RoundImageView) rowView
					.findViewById(1);
			holder.iconBackgroundView = (ImageView) rowView
					.findViewById(2);
			holder.iconContainer = (LinearLayout) rowView
					.findViewById(3);

			holder.titleText = (TextView) rowView
					.findViewById(4);
			holder.subtitleText = (TextView) rowView
					.findViewById(5);
			holder.priceText = (TextView) rowView
					.findViewById(6);

			holder.iconWrapper = (FrameLayout) rowView
					.findViewById(7);

			holder.bannerLayout = (LinearLayout) rowView.findViewById(100);
			holder.bannerImage = (ImageView) rowView.findViewById(101);
			holder.bannerTitle = (TextView) rowView.findViewById(102);
			holder.bannerSubtitle = (TextView) rowView.findViewById(103);
			holder.bannerButton = (TextView) rowView.findViewById(106);

			// Storing the holder in the tag lets later calls skip the findViewById lookups for
			// this row.
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ViewHolder) rowView.getTag();
		}

		// The banner and list layouts live in the same row view, so each branch shows one layout
		// and hides the other.
		if (layoutType == 2) {
			holder.rootLayout.setVisibility(View.GONE);
			holder.bannerLayout.setVisibility(View.VISIBLE);
			// Clipping to the outline is applied only on API levels above 21.
			if (Build.VERSION.SDK_INT > 21) {
				holder.bannerLayout
						.setClipToOutline(true);
			}
			// The cast holds only if bannerLayout's parent is a FrameLayout; 16dp margins are set
			// on both sides.
			FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) holder.bannerLayout.getLayoutParams();
			bannerParams.leftMargin = DisplayUtils.dpToPx(context, 16);
			bannerParams.rightMargin = DisplayUtils.dpToPx(context, 16);
			holder.bannerLayout.setLayoutParams(bannerParams);

			// Google reward banner: Google title, description with a bold formatted reward and
			// unit, and the participate label.
			if (isGoogleReward) {

				TextStyler.applyStyle(
						holder.bannerTitle,
						item.getGoogleTitle(),
						14,
						Color.parseColor("#000000"), null,
						0,
						0, TextUtils.TruncateAt.END, false);
				String costFormatted = "";
				try {
					// Groups thousands, so a reward of 12500 is shown as "12,500".
					DecimalFormat fmt = new DecimalFormat("###,###");
					// With a reward of 12500 and a unit appended after it, the subtitle becomes
					// the description, a space, "<b>12,500</b>" and then the unit.
					costFormatted = fmt.format(item.getGoogleReward());
					costFormatted = "<b>" + costFormatted + "</b>";
				} catch (Exception e) {
					// If formatting throws, the raw value is wrapped in the bold tags instead.
					costFormatted = "<b>" + item.getGoogleReward() + "</b>";
				}

				TextStyler.applyStyle(holder.bannerSubtitle,
						item.getGoogleDescription() + " " + costFormatted + item.getRewardUnit(), 12,
						Color.parseColor("#999999"), null, 0,
						0, TextUtils.TruncateAt.END, false);

				TextStyler.applyStyle(holder.bannerButton,
						strings.participateText, 14,
						Color.parseColor("#ffffff"), null, 0,
						0, TextUtils.TruncateAt.END, false);
				// The background is cleared here and set again by the posted Runnable, which runs
				// on a later turn of the message loop after getView has returned.
				holder.bannerButton.setBackgroundDrawable(null);
				holder.bannerButton.setMinWidth(DisplayUtils.dpToPx(context, 80));
				// Width wraps the label, with 80dp as the minimum width and 39dp as the fixed
				// height.
				holder.bannerButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
				holder.bannerButton.getLayoutParams().height = DisplayUtils
						.dpToPx(context, 39);

				// A final local copy is needed because the anonymous Runnable captures the holder.
				final ViewHolder captured = holder;

				new android.os.Handler().post(new Runnable() {
					@Override
					public void run() {
						captured.bannerButton
								.setBackgroundDrawable(buttonBackground);
					}
				});

				// The image view is tagged with the URL about to load and cleared, so a recycled
				// row does not keep showing the previous campaign's image while the load runs.
				holder.bannerImage.setTag(item.getGoogleImageUrl());
				holder.bannerImage.setImageDrawable(null);

				ImageLoader2.loadImage(context, item.getGoogleImageUrl(),
						holder.bannerImage, 0, 0, null);
				// Report the impression only once per campaign.
				if (!item.isImpressionSent()) {
					item.setImpressionSent(true);

					if (netRequester == null) {
						netRequester = new NetworkRequester(context);
					}
					// One request goes out per impression URL, and each response is ignored.
					for (String imprUrl : item.getImpressionUrls()) {
						netRequester.sendRequest(
								14, imprUrl,
								"", new NetworkRequester.NetResponseListener() {
									@Override
									public void onNetResponseListener(
											int requestId,
											ApiResponse apiResponse) {

									}
								});
					}
				}
			} else {

				// Multi-reward banner: the multi-reward title, amount and icon are shown; once the
				// multi-reward is completed, the button shows its completed label.
				if (isMultiReward) {
					TextStyler.applyStyle(
							holder.bannerTitle,
							item.getMultiRewardTitle(),
							14,
							Color.parseColor("#000000"), null,
							0,
							0, TextUtils.TruncateAt.END, false);
					String costFormatted = "";
					try {
						DecimalFormat fmt = new DecimalFormat("###,###");
						costFormatted = fmt.format(item.getMultiRewardAmount());
						// The closing bold tag is added only in the catch fallback, not on this
						// path.
						costFormatted = "<b>" + costFormatted;
					} catch (Exception e) {
						costFormatted = "<b>" + item.getMultiRewardAmount() + "</b>";
					}

					TextStyler.applyStyle(holder.bannerSubtitle,
							item.getMultiRewardDescription() + " " + costFormatted + item.getRewardUnit(), 12,
							Color.parseColor("#999999"), null, 0,
							0, TextUtils.TruncateAt.END, false);

					// Only the button label depends on completion; the subtitle still shows the
					// amount.
					if (item.isMultiRewardCompleted()) {
						TextStyler.applyStyle(
								holder.bannerButton,
								strings.multiRewardCompletedText, 14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, false);
					} else {
						TextStyler.applyStyle(
								holder.bannerButton,
								strings.participateText, 14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, false);
					}
					holder.bannerButton.setBackgroundDrawable(null);
					holder.bannerButton.setMinWidth(DisplayUtils.dpToPx(context, 80));
					holder.bannerButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.bannerButton.getLayoutParams().height = DisplayUtils
							.dpToPx(context, 39);

					final ViewHolder captured = holder;

					new android.os.Handler().post(new Runnable() {
						@Override
						public void run() {
							captured.bannerButton
									.setBackgroundDrawable(buttonBackground);
						}
					});

					holder.bannerImage.setTag(item.getMultiRewardIconUrl());
					holder.bannerImage.setImageDrawable(null);

					ImageLoader2.loadImage(context, item.getMultiRewardIconUrl(),
							holder.bannerImage, 0, 0, null);

				} else {
					// Regular banner: the banner title and description are shown, the button label
					// depends on isCompleted, and the image comes from getImageUrl.
					TextStyler.applyStyle(
							holder.bannerTitle,
							item.getBannerTitle(),
							14,
							Color.parseColor("#000000"), null,
							0,
							0, TextUtils.TruncateAt.END, false);
					String costFormatted = "";
					try {
						DecimalFormat fmt = new DecimalFormat("###,###");
						costFormatted = fmt.format(item.getRewardAmount());
						costFormatted = "<b>" + costFormatted;
					} catch (Exception e) {
						costFormatted = "<b>" + item.getRewardAmount() + "</b>";
					}

					TextStyler.applyStyle(holder.bannerSubtitle,
							item.getDescription() + " " + costFormatted + item.getRewardUnit(), 12,
							Color.parseColor("#999999"), null, 0,
							0, TextUtils.TruncateAt.END, false);

					if (item.isCompleted()) {
						TextStyler.applyStyle(
								holder.bannerButton, strings.completedText,
								14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, false);
					} else {
						TextStyler.applyStyle(
								holder.bannerButton,
								strings.participateText, 14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, false);
					}

					holder.bannerButton.setBackgroundDrawable(null);
					holder.bannerButton.setMinWidth(DisplayUtils.dpToPx(context, 80));
					holder.bannerButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.bannerButton.getLayoutParams().height = DisplayUtils
							.dpToPx(context, 39);

					final ViewHolder captured = holder;

					new android.os.Handler().post(new Runnable() {
						@Override
						public void run() {
							captured.bannerButton
									.setBackgroundDrawable(buttonBackground);
						}
					});

					// Uses the URL read at the top of getView, while the list layout below loads
					// getIconUrl instead.
					holder.bannerImage.setTag(itemIconUrl);
					holder.bannerImage.setImageDrawable(null);

					ImageLoader2.loadImage(context, itemIconUrl,
							holder.bannerImage, 0, 0, null);
				}
			}

		} else {

			// List layout: resets the icon container to transparent because reused rows keep their
			// earlier background.
			holder.rootLayout.setVisibility(View.VISIBLE);
			holder.bannerLayout.setVisibility(View.GONE);
			holder.iconContainer.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT > 21) {
				holder.rootLayout
						.setClipToOutline(true);
			}

			// Google reward row. The price text shows the formatted reward and unit in the main
			// offerwall color, and the icon is always 56dp with no highlight.
			if (isGoogleReward) {
				TextStyler.applyStyle(
						holder.titleText,
						item.getGoogleTitle(),
						14,
						Color.parseColor("#212529"), null,
						0,
						0, TextUtils.TruncateAt.END, true);
				TextStyler.applyStyle(holder.subtitleText, item.getGoogleDescription() + " ", 13,
						Color.parseColor("#808C99"), null, 0, 0, TextUtils.TruncateAt.END, false);
				String costFormatted = "";
				try {
					DecimalFormat fmt = new DecimalFormat("###,###");
					// Unlike the banner, no bold tags are added; for example, 12500 with its unit
					// gives "12,500" followed by the unit.
					costFormatted = fmt.format(item.getGoogleReward());
				} catch (Exception e) {
					costFormatted = item.getGoogleReward() + "";
				}

				TextStyler.applyStyle(holder.priceText, costFormatted + item.getRewardUnit(), 14,
						ApRewardStyle.mainOfferwallColor, null, 0, 0, TextUtils.TruncateAt.END, false);
				// The background is cleared and then set directly to the shared button drawable,
				// with no posting here. The minimum width is 61dp and the width wraps the text.
				holder.priceText.setBackgroundDrawable(null);
				holder.priceText.setMinWidth(DisplayUtils.dpToPx(context, 61));
				holder.priceText.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
				holder.priceText.setBackgroundDrawable(buttonBackground);

				// Resets the icon to 56dp and removes the highlight stroke and background that a
				// reused highlighted row may carry.
				FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
						DisplayUtils.dpToPx(context, 56),
						DisplayUtils.dpToPx(context, 56));
				iconParams.gravity = Gravity.CENTER;
				holder.offerIcon.setLayoutParams(iconParams);
				holder.iconWrapper.setBackgroundDrawable(null);
				holder.iconBackgroundView.setVisibility(View.GONE);

				holder.offerIcon.setTag(item.getGoogleImageUrl());
				holder.offerIcon.setImageDrawable(null);

				ImageLoader2.loadImage(
						context,
						item.getGoogleImageUrl(),
						holder.offerIcon,
						DisplayUtils.dpToPx(context, 56),
						DisplayUtils.dpToPx(context, 56), null);
				// Report the impression only once per campaign.
				if (!item.isImpressionSent()) {
					item.setImpressionSent(true);

					if (netRequester == null) {
						netRequester = new NetworkRequester(context);
					}
					for (String imprUrl : item.getImpressionUrls()) {
						netRequester.sendRequest(
								14, imprUrl,
								"", new NetworkRequester.NetResponseListener() {
									@Override
									public void onNetResponseListener(
											int requestId,
											ApiResponse apiResponse) {

									}
								});
					}
				}
			} else {
				// Multi-reward row: the price text shows either the completed label or the
				// formatted amount with its unit.
				if (isMultiReward) {
					TextStyler.applyStyle(
							holder.titleText,
							item.getMultiRewardTitle(), 14,
							Color.parseColor("#212529"), null, 0,
							0, TextUtils.TruncateAt.END, true);
					TextStyler.applyStyle(holder.subtitleText,
							item.getMultiRewardDescription() + " ", 13,
							Color.parseColor("#808C99"), null,
							0, 0, TextUtils.TruncateAt.END, false);
					String costFormatted = "";
					try {
						DecimalFormat fmt = new DecimalFormat("###,###");
						costFormatted = fmt.format(item.getMultiRewardAmount());
					} catch (Exception e) {
						costFormatted = item.getMultiRewardAmount() + "";
					}

					// A completed multi-reward replaces the amount with the completed label in the
					// main offerwall color.
					if (item.isMultiRewardCompleted()) {
						TextStyler.applyStyle(
								holder.priceText,
								strings.multiRewardCompletedText, 14,
								ApRewardStyle.mainOfferwallColor, null, 0,
								0, TextUtils.TruncateAt.END, false);
					} else {
						TextStyler.applyStyle(holder.priceText,
								costFormatted + item.getRewardUnit(), 14,
								ApRewardStyle.mainOfferwallColor, null,
								0, 0,
								TextUtils.TruncateAt.END, true);
					}

					holder.priceText.setBackgroundDrawable(null);
					holder.priceText.setMinWidth(DisplayUtils.dpToPx(context, 61));
					holder.priceText.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.priceText.setBackgroundDrawable(buttonBackground);

					holder.offerIcon.setTag(item.getMultiRewardIconUrl());
					holder.offerIcon.setImageDrawable(null);

					ImageLoader2.loadImage(
							context,
							item.getMultiRewardIconUrl(),
							holder.offerIcon,
							DisplayUtils.dpToPx(context, 56),
							DisplayUtils.dpToPx(context, 56), null);
				} else {
					// Regular campaign row. The price text is white on the shared button
					// background and shows either the completed label or the amount with its unit.
					TextStyler.applyStyle(
							holder.titleText,
							item.getTitle(),
							14,
							Color.parseColor("#212529"), null,
							0,
							0,
							TextUtils.TruncateAt.END, true);
					TextStyler.applyStyle(
							holder.subtitleText, item.getDescription() + " ",
							13,
							Color.parseColor("#808C99"), null,
							0, 0, TextUtils.TruncateAt.END, false);
					String costFormatted = "";
					try {
						DecimalFormat fmt = new DecimalFormat("###,###");
						costFormatted = fmt.format(item.getRewardAmount());
					} catch (Exception e) {
						costFormatted = item.getRewardAmount() + "";
					}

					// Built ahead of the completion check but used only when the campaign is not
					// completed.
					String costText = costFormatted + item.getRewardUnit();

					if (item.isCompleted()) {
						TextStyler.applyStyle(
								holder.priceText, strings.completedText,
								14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, true);
					} else {
						TextStyler.applyStyle(holder.priceText,
								costText, 14,
								Color.parseColor("#ffffff"), null, 0,
								0, TextUtils.TruncateAt.END, true);
					}

					holder.priceText.setBackgroundDrawable(null);
					holder.priceText.setMinWidth(DisplayUtils.dpToPx(context, 61));
					holder.priceText.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.priceText.setBackgroundDrawable(buttonBackground);

					// A highlighted icon shrinks to 52dp so that it plus the 2dp stroke on each
					// side fills the 56dp area. It also shows the stroke around the wrapper and
					// the shared icon background behind it.
					if (item.isIconHighlighted()) {
						FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
								DisplayUtils.dpToPx(context, 52),
								DisplayUtils.dpToPx(context, 52));
						iconParams.gravity = Gravity.CENTER;
						holder.offerIcon.setLayoutParams(iconParams);

						holder.iconWrapper
								.setBackgroundDrawable(strokeDrawable);
                        holder.iconBackgroundView
                                .setBackgroundDrawable(iconBackground);
                        holder.iconBackgroundView.setVisibility(View.VISIBLE);
					} else {
						// A non-highlighted icon returns to 56dp, and the stroke and icon
						// background are hidden again in case the row was reused.
						FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
								DisplayUtils.dpToPx(context, 56),
								DisplayUtils.dpToPx(context, 56));
						iconParams.gravity = Gravity.CENTER;
						holder.offerIcon.setLayoutParams(iconParams);

						holder.iconWrapper.setBackgroundDrawable(null);
                        holder.iconBackgroundView.setVisibility(View.GONE);
					}

					// Tags and clears the icon before loading, as in the other branches,
					// requesting a 56dp by 56dp image.
					holder.offerIcon.setTag(item.getIconUrl());
					holder.offerIcon.setImageDrawable(null);

					ImageLoader2.loadImage(
							context,
							item.getIconUrl(),
							holder.offerIcon,
							DisplayUtils.dpToPx(context, 56),
							DisplayUtils.dpToPx(context, 56), null);
				}
			}
		}
		// Tracks this row for recycleViews without keeping it alive.
		this.viewReferences.add(new WeakReference<View>(rowView));

		return rowView;
	}

	/**
	 * Holds the views of both layouts so that one row view can switch between banner and list on
	 * any getView call.
	 */
	public class ViewHolder {
		public LinearLayout rootLayout;
		public RoundImageView offerIcon;
        /**
         * Shown only behind highlighted regular campaign icons, and hidden in every other
         * list-layout case that sets it.
         */
        public ImageView iconBackgroundView;
		public LinearLayout iconContainer;
		public TextView titleText;
		public TextView subtitleText;
		public TextView priceText;
		public FrameLayout iconWrapper;

		/**
		 * The banner fields are filled only when layoutType is 2, and the fields above only
		 * otherwise.
		 */
		public LinearLayout bannerLayout;
		public ImageView bannerImage;
		public TextView bannerTitle;
		public TextView bannerSubtitle;
		public TextView bannerButton;
	}
}
