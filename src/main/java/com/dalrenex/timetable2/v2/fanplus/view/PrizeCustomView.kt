/*
 * Builds a collapsible prize panel for one PrizeData: a tappable title row whose icon and text
 * depend on item.state, and a content area that stays hidden until opened. The init block inflates
 * the layout, binds the child views, fills the title and draws the closed state, then attaches the
 * inflated tree to this layout. Tapping the title flips isOpen and redraws. For state NORMAL the
 * content is HTML in a WebView; for other states it is an image, title and description in plain
 * views.
 */
package com.dalrenex.timetable2.v2.fanplus.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.fanplus.model.PrizeData
import com.dalrenex.timetable2.v2.utils.GlideUtil

/**
 * item is read only when setTitle or toggleContentView runs, so assigning a new item later shows
 * nothing new until those are called again.
 */
class PrizeCustomView(context: Context, var item: PrizeData): ConstraintLayout(context) {
    var mContext = context
    /**
     * Starts closed. Setting it directly has no visible effect until toggleContentView is called.
     */
    var isOpen = false

    lateinit var cl_prize_parent        : ConstraintLayout
    lateinit var cl_prize_title_parent  : ConstraintLayout

    lateinit var iv_prize_title_img     : ImageView
    lateinit var tv_prize_title_text    : TextView
    lateinit var iv_prize_title_arrow   : ImageView

    lateinit var wv_prize_content_parent: WebView
    lateinit var cl_prize_content_parent: ConstraintLayout

    lateinit var iv_prize_content_img         : ImageView
    lateinit var tv_prize_content_title       : TextView
    lateinit var tv_prize_content_descrption   : TextView

    init {
        initView()
    }

    /**
     * Every lateinit view must be bound before setTitle and toggleContentView run, or the first
     * access throws. The layout is inflated with attachToRoot false so its root is added only
     * once, by the addView call at the end.
     */
    fun initView(){
        val inflater: LayoutInflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        val view = inflater.inflate(R.layout.view_fanplus_prize_view, this, false)

        cl_prize_parent         = view.findViewById(R.id.cl_prize_parent)

        cl_prize_title_parent   = view.findViewById(R.id.cl_prize_title_parent)
        iv_prize_title_img      = view.findViewById(R.id.iv_prize_title_img)
        tv_prize_title_text     = view.findViewById(R.id.tv_prize_title_text)
        iv_prize_title_arrow    = view.findViewById(R.id.iv_prize_title_arrow)

        wv_prize_content_parent = view.findViewById(R.id.wv_prize_content_parent)
        cl_prize_content_parent = view.findViewById(R.id.cl_prize_content_parent)

        iv_prize_content_img    = view.findViewById(R.id.iv_prize_content_img)
        tv_prize_content_title  = view.findViewById(R.id.tv_prize_content_title)
        tv_prize_content_descrption= view.findViewById(R.id.tv_prize_content_descrption)

        // The flag is flipped first so toggleContentView draws the new state. Each tap from closed
        // to open loads the content again.
        cl_prize_title_parent.setOnClickListener {
            isOpen = !isOpen
            toggleContentView()
        }

        setTitle()
        // With isOpen still false, this shows the right arrow and hides both content views.
        toggleContentView()
        addView(view)
    }

    /**
     * A state outside 0 to 3 matches no branch, so the title image and text stay as the layout
     * defines them.
     */
    fun setTitle(){
        when(item.state){
            NORMAL -> {
                iv_prize_title_img.setImageResource(R.drawable.ic_vote_desc_normal)
                tv_prize_title_text.text = context.getString(R.string.fan_vote_desc_title_normal)
            }
            FRIST  -> {
                iv_prize_title_img.setImageResource(R.drawable.ic_vote_desc_first)
                tv_prize_title_text.text = context.getString(R.string.fan_vote_desc_title_first)
            }
            SECOND -> {
                iv_prize_title_img.setImageResource(R.drawable.ic_vote_desc_second)
                tv_prize_title_text.text = context.getString(R.string.fan_vote_desc_title_sec)
            }
            THIRD  -> {
                iv_prize_title_img.setImageResource(R.drawable.ic_vote_desc_third)
                tv_prize_title_text.text = context.getString(R.string.fan_vote_desc_title_third)
            }
        }
    }

    fun toggleContentView(){
        if(isOpen){     //컨텐츠 그려주기
            iv_prize_title_arrow.setImageResource(R.drawable.ic_vote_arrow_down)

            // 0 is NORMAL. For example, state 0 shows the description as HTML, while states 1 to
            // 3, or any other nonzero value, take the plain view branch.
            if(item.state == 0) {
                wv_prize_content_parent.visibility = View.VISIBLE
                cl_prize_content_parent.visibility = View.GONE

                wv_prize_content_parent.settings.javaScriptEnabled = true              // 자바스크립트
                wv_prize_content_parent.settings.defaultTextEncodingName = "UTF-8"     // 글자집

                wv_prize_content_parent.isHorizontalScrollBarEnabled = false           // 좌우 스크롤바 제거
                wv_prize_content_parent.isVerticalScrollBarEnabled = false             // 상하 스크롤바 제거
                wv_prize_content_parent.setBackgroundColor(Color.TRANSPARENT)          // 배경색상 투명
                wv_prize_content_parent.setOnLongClickListener { true }                // 롱클릭 막기

                // With a null base URL the HTML has no page address, so relative links or
                // images in the description will not resolve. A null description is shown as the
                // literal text "null" because of toString().
                wv_prize_content_parent.loadDataWithBaseURL(null, item.description.toString(), "text/html", "UTF-8", null)

            }else{
                wv_prize_content_parent.visibility = View.GONE
                cl_prize_content_parent.visibility = View.VISIBLE

                // toString turns a null img, title or description into the text "null", and that
                // text is what goes to the image loader and the text views.
                GlideUtil.loadImage(context, image = item.img.toString(), imageView = iv_prize_content_img)
                tv_prize_content_title.text = item.title.toString()
                tv_prize_content_descrption.text = item.description.toString()
            }
        }else{  //컨텐츠 그려주기 해제
            iv_prize_title_arrow.setImageResource(R.drawable.ic_vote_arrow_right)

            // Both content views are hidden whichever one was shown, so the closed state does not
            // depend on item.state.
            wv_prize_content_parent.visibility = View.GONE
            cl_prize_content_parent.visibility = View.GONE
        }
    }

    /**
     * These are the values setTitle matches against item.state. toggleContentView compares with
     * the literal 0, which equals NORMAL.
     */
    companion object{
        const val NORMAL = 0
        const val FRIST  = 1
        const val SECOND = 2
        const val THIRD  = 3
    }

}
