/*
 * Holds the views of one native ad layout and fills them with ad content. The constructor finds
 * each view by the ids in a NativeViewBinder. After that, the setters write text, ratings and
 * image URLs into whichever views were found. Images load through the shared ImageLoader
 * singleton. The constructor initialises that singleton if no other code has done so. Every setter
 * does nothing when its view was not bound, so a layout may leave out any element.
 */
package com.veldatra.services.nativead.ads.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veldatra.ads.R;
import com.veldatra.services.common.UrlAction;
import com.veldatra.services.log.ADLog;
import com.veldatra.services.nativead.common.NativeViewBinder;
import com.universalimageloader.core.DisplayImageOptions;
import com.universalimageloader.core.ImageLoader;
import com.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * This class holds the views of a loaded Native Ad.
 */
public class NativeViewHolder {
    private View mRootView;
    private ImageView mMainImageView;
    private String mainImageUrl;
    private ImageView mLogoImageView;
    private String logoImageUrl;
    private TextView mCtaTextView;
    private TextView mTextViewTitle;
    private TextView mTextTextView;
    private RatingBar mRatingBar;
    private ImageView mAdInfoView;

    NativeViewHolder(final View rootView,NativeViewBinder viewBinder) {
        mRootView = rootView;
        // Initialisation happens before the binder null check, so the shared loader is set up with
        // a default configuration even when the constructor then throws.
        if (!ImageLoader.getInstance().isInited()){
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(rootView.getContext()).build();
            ImageLoader.getInstance().init(config);
        }
        if(viewBinder ==null){
            throw new NullPointerException("NativeViewBinder is Null");
        }
        // Views are looked up in a fixed order: CTA, logo, main image, text, title, rating, ad
        // info. An id of -1 skips that view. A view that is missing (findViewById gives null,
        // which fails instanceof) or of the wrong type is logged, and the constructor returns at
        // once. That leaves it and every later view null. For example, if the logo id points at a
        // TextView, the main image, text, title, rating and ad info stay null, and the CTA stays
        // clickable because the last line is never reached.
        if(viewBinder.getCtaId()!=-1) {
            View ctaView = rootView.findViewById(viewBinder.getCtaId());
            if (!(ctaView instanceof TextView)) {
                ADLog.e("cta not button");
                return;
            } else {
                mCtaTextView = (TextView) ctaView;
            }
        }

        if(viewBinder.getIconId()!=-1) {
            View logoView = rootView.findViewById(viewBinder.getIconId());
            if (!(logoView instanceof ImageView)) {
                ADLog.e("logo view is must imageView");
                return;
            } else {
                mLogoImageView = (ImageView) logoView;
            }
        }

        if(viewBinder.getMainId()!=-1) {
            View mediaView = rootView.findViewById(viewBinder.getMainId());
            if (!(mediaView instanceof ImageView)) {
                ADLog.e("main view is must imageView");
                return;
            } else {
                mMainImageView = (ImageView) mediaView;
            }
        }

        if(viewBinder.getTextId()!=-1) {
            View textView = rootView.findViewById(viewBinder.getTextId());
            if (!(textView instanceof TextView)) {
                ADLog.e("text view is must TextView");
                return;
            } else {
                mTextTextView = (TextView) textView;
            }
        }

        if(viewBinder.getTitleId()!=-1) {
            View titleView = rootView.findViewById(viewBinder.getTitleId());
            if (!(titleView instanceof TextView)) {
                ADLog.e("title is must TextView");
                return;
            } else {
                mTextViewTitle = (TextView) titleView;
            }
        }
        if(viewBinder.getRatingBarId()!=-1) {
            View ratingView = rootView.findViewById(viewBinder.getRatingBarId());
            if (!(ratingView instanceof RatingBar)) {
                ADLog.e("rating is must RatingBar");
                return;
            } else {
                mRatingBar = (RatingBar) ratingView;
            }
        }
        if(viewBinder.getAdInfoId()!=-1){
            mAdInfoView = (ImageView) rootView.findViewById(viewBinder.getAdInfoId());
        }

        // The CTA does not handle taps itself, so a touch on it falls through to an enclosing
        // clickable view.
        if(mCtaTextView!=null) mCtaTextView.setClickable(false);
    }

    /**
     * Get the main {@link View} for this ad.
     *
     * @return {@link View}
     */
    public View getRootLayout() {
        return mRootView;
    }

    /**
     * Load the main image of the ad.
     *
     * @param text, url of the main image
     */
    public void setMainImg(String text) {
        ADLog.d("load main image");
        ADLog.d(text);
        // With no bound main image view, the URL is not even stored.
        if(mMainImageView ==null) return;
        mainImageUrl = text;
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(mainImageUrl, mMainImageView);
        }
    }

    public void setLogoImg(String text) {
        ADLog.d("load icon image");
        ADLog.d(text);
        if(mLogoImageView == null) return;
        // The URL is not used as given: it may be replaced by an image URL embedded in its query
        // string.
        logoImageUrl = getLogoUrlParameterFromDsp(text);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(logoImageUrl, mLogoImageView);
        }
    }

    /**
     * Set the title most ads have.
     *
     * @param text, title of ad
     */
    public void setTitle(String text) {
        // A null or empty title shows a fixed placeholder string instead; setText and setCta do
        // the same with their own placeholders.
        if(mTextViewTitle!=null) mTextViewTitle.setText(TextUtils.isEmpty(text) ? "제목 없음":text);
    }

    /**
     * Set the text most ads have.
     *
     * @param text, the ad text
     */
    public void setText(String text) {
        if(mTextTextView!=null) mTextTextView.setText(TextUtils.isEmpty(text) ? "내용 없음":text);
    }

    /**
     * Set the Call To Action or CTA for short most ads have.
     *
     * @param text, text on a touchable button
     */
    public void setCta(String text) {
        if(mCtaTextView!=null){
            // The CTA is made visible on every call, so a CTA hidden in the layout appears once
            // its text is set.
            mCtaTextView.setVisibility(View.VISIBLE);
            mCtaTextView.setText(TextUtils.isEmpty(text) ? "내용보기 ▶️":text);
        }
    }

    /**
     * Set the ad rating, which most ads do not have.
     *
     * @param rating, how store places rates out of five.
     */
    public void setRating(float rating) {
        if(mRatingBar!=null) {
            mRatingBar.setRating(rating);
        }
    }

    /**
     * Show the ad info image and set what happens when it is clicked.
     *
     * @param uri, page opened on click; when empty the click goes to the parent view
     */
    public void setAdInfoUrl(final String uri, String img, boolean isAndroid) {
        if(mAdInfoView ==null) return;
        // Empty URLs and failed loads both show the bundled placeholder drawable. Loading starts
        // after a 1000 ms delay, and the view's previous image is kept until then.
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.momento_ad)
                .showImageOnFail(R.drawable.momento_ad)
                .resetViewBeforeLoading(false)  // default
                .delayBeforeLoading(1000)
                .build();
        if(ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(img, mAdInfoView,config);
        }
        mAdInfoView.setOnClickListener(null);
        // A non-empty uri is opened through UrlAction when the icon is tapped. Any exception is
        // only logged.
        if(!TextUtils.isEmpty(uri)) {
            mAdInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        UrlAction urlAction = new UrlAction();

                        urlAction.landingBrowser(mRootView.getContext(),Uri.parse(uri));
                    } catch (Exception e) {
                        ADLog.d(e.getMessage());
                    }

                }
            });
        }else{
            // With no uri, a tap on the icon is handed to its parent's performClick, so it acts
            // like a tap on the enclosing ad view.
            mAdInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((View)view.getParent()).performClick();
                }
            });
        }

        // The icon becomes visible only here, after its image and click handler are set.
        mAdInfoView.setVisibility(View.VISIBLE);
    }

    public void removeCache(){
    }
    private String getLogoUrlParameterFromDsp (String str){
        try {
            if(str.contains("criteo")) {
                Uri uri = Uri.parse(str);
                String param = uri.getQueryParameter("u");
                param = URLDecoder.decode(param, "utf-8");
                return param;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return str;
    }
}
