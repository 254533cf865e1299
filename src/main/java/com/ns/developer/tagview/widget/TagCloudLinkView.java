/*
 * Lays out tag chips in wrapped rows inside a RelativeLayout, each chip an inflated layout whose
 * TextView shows "#" plus the tag text. add only appends to mTags. drawTags rebuilds every chip,
 * runs by itself once on the first global layout pass and again after remove, and does nothing
 * before that first pass. Row breaks use the width stored by onSizeChanged, and each chip is
 * placed by layout rules that name earlier chips through their view ids. Clicks go to the
 * OnTagSelectListener with the tag's index in mTags.
 */
package com.ns.developer.tagview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ns.developer.tagview.entity.Tag;
import com.dalrenex.Timetable2.R;

import java.util.ArrayList;
import java.util.List;

public class TagCloudLinkView extends RelativeLayout
{
    //----------------------------------------------------------------------------------------------
    // static variable
    //----------------------------------------------------------------------------------------------
    private static final int DEFAULT_TAG_LAYOUT_COLOR = Color.parseColor("#aa66cc");
    private static final int DEFAULT_TAG_TEXT_COLOR = Color.parseColor("#1a1a1a");
    private static final int DEFAULT_TEXT_SIZE = 15;

    private static final int HEIGHT_WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
    /**
     * These are extra pixels of slack added to a row's width before it is compared with the view
     * width.
     */
    private static final int LAYOUT_WIDTH_OFFSET = 5;

    /**
     * These are static, so every instance shares them, and each initialize overwrites them with
     * the padding_tag dimension in pixels.
     */
    private static int INNER_VIEW_PADDING = 0;
    private static int TAG_LAYOUT_TOP_MARGIN = 0;
    private static int TAG_LAYOUT_LEFT_MARGIN = 0;

    //----------------------------------------------------------------------------------------------
    // Instance variables
    //----------------------------------------------------------------------------------------------
    private int mHeight;
    private int mWidth;

    private List<Tag> mTags = new ArrayList<Tag>();
    private LayoutInflater mInflater;
    private OnTagSelectListener mSelectListener;

    private ViewTreeObserver mViewTreeObserber;
    /**
     * The global layout listener sets this so that only its first call draws; later layout passes
     * don't redraw.
     */
    private boolean mInitialized = false;
    
    //----------------------------------------------------------------------------------------------
    // 추가된 변수(tag 설정)
    //----------------------------------------------------------------------------------------------
    private int     mTagLayoutColor 	   = DEFAULT_TAG_LAYOUT_COLOR;
    /**
     * drawTags overwrites this for each chip by selection state, so the value read in initialize
     * is replaced once any chip is drawn.
     */
    private int 	mTagTextColor 		   = DEFAULT_TAG_TEXT_COLOR;
    private float   mTagTextSize       	= DEFAULT_TEXT_SIZE;
    
    //----------------------------------------------------------------------------------------------
    // Constructors				
    //----------------------------------------------------------------------------------------------
	public TagCloudLinkView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs); 
		initialize(ctx, attrs, 0);
	}
	
    public TagCloudLinkView(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);
        initialize(ctx, attrs, defStyle);
    }
    
    private void initialize(Context ctx, AttributeSet attrs, int defStyle)
    {
        mInflater = (LayoutInflater) ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // The listener stays registered; the mInitialized flag is what limits it to a single draw.
        mViewTreeObserber = getViewTreeObserver();
        mViewTreeObserber.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                    	
                        if (!mInitialized) 
                        {
                            mInitialized = true;
                            drawTags();
                            
                        }
                    }
                }
        );
                
        INNER_VIEW_PADDING 			= getResources().getDimensionPixelSize(R.dimen.padding_tag);
        
        TAG_LAYOUT_TOP_MARGIN 	 	= getResources().getDimensionPixelSize(R.dimen.padding_tag);
        TAG_LAYOUT_LEFT_MARGIN  	= getResources().getDimensionPixelSize(R.dimen.padding_tag);

        TypedArray typeArray = ctx.obtainStyledAttributes(
        		attrs, R.styleable.TagCloudLinkView, defStyle, defStyle);

        // Indexes 0 to 2 are positions in the TagCloudLinkView styleable array, not attribute ids.
        mTagLayoutColor  = typeArray.getColor(0, DEFAULT_TAG_LAYOUT_COLOR);
        mTagTextColor    = typeArray.getColor(1, 
        		DEFAULT_TAG_TEXT_COLOR);
        // The 15 default is converted from SP to pixels, and drawTags applies mTagTextSize as pixels.
        mTagTextSize     = typeArray.getDimension(2, 
        		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,
        				getResources().getDisplayMetrics()));
    }

    @Override 
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth  = w; 
        mHeight = h;
    }
    
    public int width()  { return mWidth; }
    public int height() { return mHeight; }
    
    /**
     * This only stores the tag; call drawTags afterwards to show it.
     */
    public void add(Tag tag) {
        mTags.add(tag);
    }
    
   
    public void drawTags()
    {
    	
		if (mInitialized)
		{
			// The previous chips are cleared first so that a redraw doesn't stack a second set.
			removeAllViews();

			float total = getPaddingLeft() + getPaddingRight();
			// Ids start at 1 because RelativeLayout treats a rule subject of 0 as no anchor. The
			// first chip's RIGHT_OF index-1 is therefore 0, and it sits at the left edge. pindex
			// holds the id of the first chip in the current row.
			int index   = 1;
			int pindex  = index; // start
	        int i = 0;
	        
	        for (final Tag tag : mTags) 
	        {
	        	// This final copy of the list index is for the click listener, and it always
	        	// equals index - 1.
	        	final int position = i;
	            View tagLayout = mInflater.inflate(R.layout.community_write_post_activity_tag_item, null);
	            // Ids 1 to n are the anchors that later chips name in their layout rules.
	            tagLayout.setId(index);
	            
	            if(tag.isSelected() == true){ // 선택된 상태일때,
	            	tagLayout.setBackgroundResource(R.drawable.shape_tag_round_checked);
	            	mTagTextColor = Color.parseColor("#444444");
	            }else{ //선택 안됐을때,
	            	tagLayout.setBackgroundResource(R.drawable.shape_tag_round_default);
	            	mTagTextColor = Color.parseColor("#BBBBBB");	
	            }
	            
	            final TextView tagView = (TextView)tagLayout.findViewById(R.id.tag_txt);
	            tagView.setText("#"+tag.getTag());
	            tagView.setPadding(
	            		INNER_VIEW_PADDING * 3 / 2, INNER_VIEW_PADDING, INNER_VIEW_PADDING * 3 / 2, INNER_VIEW_PADDING);
	            tagView.setTextColor(mTagTextColor);
	            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTagTextSize);
	            
	            tagView.setOnClickListener(new View.OnClickListener()
	            {
	                @Override
	                public void onClick(View v)
	                {
	                    if (mSelectListener != null)
	                    {
	                        mSelectListener
	                                .onTagSelected(tag, position);
	                    }
	                }
	            });
	            
	            Paint paint = tagView.getPaint();
	            // The 3 * padding matches the 1.5 * padding set on each side above, e.g. a padding
	            // of 8 gives 12 + 12 = 24.
	            float tagWidth = paint.measureText(tag.getTag()) + 3 * INNER_VIEW_PADDING;
	            
	            RelativeLayout.LayoutParams tagParams =
	                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

	            tagParams.setMargins(0, 0, 0, 0);

	            // Example with no view padding, width 300, margin 10 and chips 120 wide: chip 1
	            // needs 125, stays, and total becomes 120. Chip 2 needs 245, stays with a margin,
	            // and total becomes 250. Chip 3 needs 375, so it goes below chip 1, becomes the
	            // new row anchor, and total restarts.
	            if(mWidth <= total + tagWidth + LAYOUT_WIDTH_OFFSET){ // next line
	            	tagParams.addRule(BELOW, pindex);
	            	tagParams.topMargin = TAG_LAYOUT_TOP_MARGIN;
	            	
	            	pindex = index;
	            	total = getPaddingLeft() + getPaddingRight();
	            }else{
	            	tagParams.addRule(ALIGN_TOP, pindex);
					// ALIGN_TOP keeps the chip level with its row's first chip, and RIGHT_OF puts
					// it just after the previous chip.
					tagParams.addRule(RIGHT_OF, index-1);
	            	
	            	if(index > 1){
	            		tagParams.leftMargin = TAG_LAYOUT_LEFT_MARGIN;
	            		total += TAG_LAYOUT_LEFT_MARGIN;
	            	}
	            }
	            
	            // Any left margin was already added above, so total tracks the row's used width
	            // including gaps.
	            total += tagWidth;
	                       
	            addView(tagLayout, tagParams);
	            index++;
	            i++;
	        }
		}
    }
    
    public List<Tag> getTags() {
        return mTags;
    }
    
    /**
     * List.remove shifts later tags down, and the redraw gives them new positions and ids.
     */
    public void remove(int position) {
        mTags.remove(position);
        drawTags();
    }
    
    public void setOnTagSelectListener(OnTagSelectListener selectListener)
    {
        mSelectListener = selectListener;
    }

    public interface OnTagSelectListener 
    {
        /**
         * Called when a tag is clicked.
         * @param tag       the clicked tag
         * @param position  the position of the tag in the list
         */
        public void onTagSelected(final Tag tag, final  int position);
    }

}
