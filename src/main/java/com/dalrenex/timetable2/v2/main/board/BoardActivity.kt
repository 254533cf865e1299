/*
 * Hosts a tabbed discussion board in which each server-supplied category becomes one tab paired
 * with one ViewPager page. The presenter loads categories; resCategories builds the tabs and the
 * pager, then resBoard delivers each page's posts to the matching BoardFragment. Tab and pager
 * listeners keep the two in step and share currentCommentPosition, while items and resultMap cache
 * each page's posts by page index. The presenter's isAround, isMySchool and isMyCampus flags shape
 * every later request. Results from the write, post and reply screens trigger a category refresh
 * and a tab jump by category id.
 */
package com.dalrenex.timetable2.v2.main.board

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityMealsCommentBinding
import com.dalrenex.timetable2.databinding.DialogCommentLimitBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.post.BoardPostActivity
import com.dalrenex.timetable2.v2.main.board.reply.BoardReplyListActivity
import com.dalrenex.timetable2.v2.main.board.write.BoardPostWriteActivity
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.model.CommentRefreshForCetegory
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO
import com.dalrenex.timetable2.v2.userprofileedit.UserProfileEditActivity
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat

/**
 * Implements BoardContract.View, so the presenter calls back into resCategories, resBoard,
 * showNetworkError and the other overrides once takeView has been called in onCreate.
 */
class BoardActivity : BaseActivity(), BoardContract.View {
    /**
     * Pager page last reported by onPageSelected; onTabSelected compares against it so that a tab
     * selected by the pager does not move the pager again.
     */
    private var currentCommentPosition = 0
    /**
     * One slot per category, created lazily by BoardPagerAdapter.getItem; resBoard and tab
     * reselection reach fragments only through this array.
     */
    private lateinit var fragments: Array<BoardFragment?>
    private val TOTAL_SIZE = 1000
    private val BASE_SIZE = TOTAL_SIZE / 2
    private val PAGE_LIMIT = 2
    /**
     * Set from the launch intent; resCategories reads it to find the category whose name matches
     * R.string.comment_free_category.
     */
    private var isMoveFreeCategory = false
    private var adapter: BoardPagerAdapter? = null
    private lateinit var viewDataBinding: ActivityMealsCommentBinding
    private var presenter = BoardPresenter()
    private var freeCategoryIndex = -1
    /**
     * Despite its name, this holds a category id from KEY_MOVE_CATEGORY_ID, because resCategories
     * compares it with categories[position].id; -1 means no target.
     */
    private var moveCategoryIndex = -1
    private var title: String? = null
    /**
     * Posts currently shown per page, keyed by page index; resBoard replaces an entry on a first
     * load and updates its cursors on a load-more.
     */
    var items = mutableMapOf<Int, BoardVO>()
    var menuItems = arrayListOf<ResBoardCategoriesItemVO>()
    /**
     * Accumulated filtered post list per page index; a load-more appends to it, and the same list
     * is then set as items[page].results.
     */
    var resultMap = mutableMapOf<Int, MutableList<BoardItemVO>>()

    companion object {
        const val KEY_MOVE_FREE_CATEGORY = "KEY_MOVE_FREE_CATEGORY"
        const val KEY_MOVE_CATEGORY_ID = "KEY_MOVE_CATEGORY_ID"
        const val VAL_LIMIT_INPUT = 5000
        const val VAL_LIMIT_SUBJECT = 100
        const val VAL_LIMIT_COMMENT = 500
        const val VAL_LIMIT_REPLY = 50
        // Request codes that onActivityResult uses to tell the write, post and reply-list results
        // apart.
        const val REQ_WRITE_POST = 1004
        const val REQ_POST = 1005
        const val REQ_REPLY_LIST = 1006

        fun newIntent(context: Context, isMoveFreeCategory: Boolean): Intent {
            val intent = Intent(context, BoardActivity::class.java)
            intent.putExtra(KEY_MOVE_FREE_CATEGORY, isMoveFreeCategory)
            return intent
        }

        // FLAG_ACTIVITY_SINGLE_TOP lets an instance already on top receive the intent in
        // onNewIntent instead of a new activity being started.
        fun newIntentTargetCategory(context: Context, targetCategoryId: Int): Intent {
            val intent = Intent(context, BoardActivity::class.java)
            intent.putExtra(KEY_MOVE_CATEGORY_ID, targetCategoryId)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

    }

    /**
     * Rebuilds the screen for a reused instance: init clears and re-requests the tabs, then the
     * new extras replace the old jump targets before the categories response reads them.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        L.d("onNewIntent")
        init()
        // A null intent falls back to no free-category jump and no target id.
        isMoveFreeCategory = intent?.getBooleanExtra(KEY_MOVE_FREE_CATEGORY, false) ?: false
        moveCategoryIndex = intent?.getIntExtra(KEY_MOVE_CATEGORY_ID, -1) ?: -1
        viewDataBinding.llDefault.visibility = View.GONE
        viewDataBinding.ctNetwork.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before init and the listeners it installs can touch any view.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment)
        L.d("oncreate")
        // Registers this view with the presenter before init calls reqCategories; onDestroy calls
        // dropView to undo it.
        presenter.takeView(this)
        BoardTracking.viewComment()
        init()
        // resCategories reads these fields, so they must hold the launch values by the time the
        // categories response is handled.
        isMoveFreeCategory = intent.getBooleanExtra(KEY_MOVE_FREE_CATEGORY, false)
        moveCategoryIndex = intent.getIntExtra(KEY_MOVE_CATEGORY_ID, -1)
        viewDataBinding.llDefault.visibility = View.GONE
        viewDataBinding.ctNetwork.visibility = View.GONE
    }

    override fun onResume() {
        // The bottom banner follows the activity lifecycle: resumed here, paused in onPause and
        // destroyed in onDestroy.
        viewDataBinding.viewBottomBanner?.resume()
        super.onResume()
    }

    override fun onPause() {
        viewDataBinding.viewBottomBanner?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDataBinding.viewBottomBanner?.destroy()
        presenter.dropView()
    }

    /**
     * Order matters: setCategories removes old tabs and installs the tab listener before
     * presenter.reqCategories leads to resCategories adding new tabs.
     */
    private fun init() {
        setRv()
        setClick()
        setCategories()
        setAppbar()
        setEvent()
        setAdView()
        presenter.reqCategories()
    }

    private fun setAdView() {
        // Passes the banner view a map from mediation network key to that network's ad unit string
        // resource.
        viewDataBinding.viewBottomBanner?.setMediationAdsBannerView(mutableMapOf<String, String>().apply {
            put("FACEBOOK", getString(R.string.facebook_audience_network_inapp_bottom_banner_meals_comment))
            put("ADMOB", getString(R.string.admob_comments))
        })
    }


    /**
     * Adds one custom tab per category, using the list position as both the tab tag and the page
     * index. On the first response it creates the fragment array and the adapter. For example,
     * with five categories and a target id found at position 3, the pager first shows page 0, and
     * after 300 ms it jumps to page 3.
     */
    override fun resCategories(categories: ArrayList<ResBoardCategoriesItemVO>) {
        viewDataBinding.llDefault.visibility = View.GONE
        var targetCategoryIndex = -1
        for (position in categories.indices) {
            // The free-category index is recorded only when the launch intent asked for it; if
            // several names match, the last matching position wins.
            if (isMoveFreeCategory && TextUtils.equals(categories[position].name, getString(R.string.comment_free_category))) {
                freeCategoryIndex = position
            }
            if (moveCategoryIndex == categories[position].id) {
                targetCategoryIndex = position
            }
            val view: View = layoutInflater.inflate(R.layout.view_meals_tab, null)
            val tab: TabLayout.Tab = viewDataBinding.tabLayout.newTab()

            view.findViewById<TextView>(R.id.tvTitle).text = categories[position].name

            view.tag = position
            tab.customView = view
            viewDataBinding.tabLayout.addTab(tab)
            viewDataBinding.tabLayout.setPadding(0, 0, 0, 0)
            viewDataBinding.tabLayout.minimumWidth = 0
            val params = viewDataBinding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
        }
        // The fragment array and adapter are built once; the page count stays fixed at the first
        // response's category count.
        if (!::fragments.isInitialized) {
            fragments = arrayOfNulls(categories.size)
            val fragmentManager: FragmentManager = supportFragmentManager
            adapter = BoardPagerAdapter(fragmentManager)
            menuItems = categories
            viewDataBinding.vpComments.adapter = adapter
        } else {
            // A later response whose category count differs from the existing page count finishes
            // the activity, because the adapter cannot resize the array.
            if (categories.size != fragments.size) {
                finish()
            }
        }
        viewDataBinding.vpComments.setCurrentItem(0, false)
        // PAGE_LIMIT 2 keeps two pages on each side of the current page alive.
        viewDataBinding.vpComments.offscreenPageLimit = PAGE_LIMIT
        setBackImage()
        // The jump is posted to the current thread's looper with a 300 ms delay, so it runs after
        // setCurrentItem(0) and this method have finished; a target id takes precedence over the
        // free category.
        if (targetCategoryIndex != -1) {
            Handler().postDelayed({
                viewDataBinding.vpComments.setCurrentItem(targetCategoryIndex, false)
            }, 300)
            return
        }
        if (freeCategoryIndex != -1) {
            Handler().postDelayed({ viewDataBinding.vpComments.setCurrentItem(freeCategoryIndex, false) }, 300)
        }
    }

    /**
     * Stores the title, installs the toolbar as the action bar and shows the title on the
     * collapsing bar.
     */
    override fun setTitle(title: String) {
        this.title = title
        setSupportActionBar(viewDataBinding.toolbar)
        viewDataBinding.collapsingBar.title = title
    }

    private fun setEvent() {
        // Every CommentRefreshForCetegory event on the app bus refreshes its category; category 0
        // is ignored. The subscription is handed to addDisposable.
        val d: Disposable = TSApplication.rxEventBus.filteredObservable(CommentRefreshForCetegory::class.java).subscribe {
            if (it.category != 0)
                presenter.refreshBaseAndCategory(it.category)
        }
        addDisposable(d)
    }

    private fun setAppbar() {
        viewDataBinding.collapsingBar.setExpandedTitleTextAppearance(R.style.MealsExpandedAppBar)
        viewDataBinding.collapsingBar.setCollapsedTitleTextAppearance(R.style.MealsCollapsedAppBar)
        viewDataBinding.collapsingBar.setCollapsedTitleTypeface(ResourcesCompat.getFont(this, R.font.applesdgothic_r))
        viewDataBinding.collapsingBar.setExpandedTitleTypeface(ResourcesCompat.getFont(this, R.font.applesdgothic_r))
        viewDataBinding.collapsingBar.title = ""
        // Moves the header background in proportion to how far the app bar has collapsed.
        viewDataBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val movingResult = (viewDataBinding.ctBack.height - (appBarLayout.height - appBarLayout.totalScrollRange)) * (verticalOffset.toDouble() / appBarLayout.totalScrollRange)
            viewDataBinding.ctBack.translationY = movingResult.toFloat()
        })
        val options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.img_profile_default)
                .error(R.drawable.img_profile_default)
        // The user's profile image is cropped to a circle, and the default profile drawable is
        // shown while loading and on error.
        GlideUtil.loadImage(this, options, Manager.User.getUserProfileImg(), null, viewDataBinding.ivUserProfileImg)
    }

    /**
     * Styles a tab's title, white with the bold font when selected and translucent white with the
     * regular font otherwise; tabs without a tvTitle view are skipped.
     */
    private fun setTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab?.customView == null || tab.customView?.findViewById<TextView>(R.id.tvTitle) == null) return
        if (isSelected) {
            tab.customView?.findViewById<TextView>(R.id.tvTitle)!!.setTextColor(ContextCompat.getColor(this, R.color.whiteColor))
            tab.customView?.findViewById<TextView>(R.id.tvTitle)!!.setTypeface(ResourcesCompat.getFont(this, R.font.applesdgothic_b))
        } else {
            tab.customView?.findViewById<TextView>(R.id.tvTitle)!!.setTextColor(ContextCompat.getColor(this, R.color.color_99ffffff))
            tab.customView?.findViewById<TextView>(R.id.tvTitle)!!.setTypeface(ResourcesCompat.getFont(this, R.font.applesdgothic_r))
        }
    }

    /**
     * Clears any existing tabs and installs the tab listener; the tabs themselves are added later
     * by resCategories.
     */
    private fun setCategories() {
        viewDataBinding.tabLayout.removeAllTabs()
        viewDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the already selected tab scrolls its page's fragment back to the top, if
            // that fragment has been created.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                L.d("reselected")
                if (tab != null) {
                    val fragmentObject = fragments[tab.position]
                    fragmentObject?.scrollUp()
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTab(tab, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                L.d("onTabSelected currentCommentPosition=" + currentCommentPosition + " , tabPosition=" + tab?.position)
                if (tab == null) return
                // The pager is moved only when the tab differs from the current page. When
                // onPageSelected selected this tab, currentCommentPosition already equals its
                // position, so the pager is not moved again.
                if (currentCommentPosition != tab.position) {
                    L.d("moveTabe = tabPosition=" + tab.position)
                    moveTab(tab.position)
                    viewTrackingCheck(tab.position)

                }
                setTab(tab, true)
                setBackImage()
            }
        })
    }

    /**
     * Opens the writer for the selected tab's category, defaulting the display type to "list", the
     * name to "" and the id to 0 when any of them is null. The caller in setClick guarantees the
     * category list is not empty.
     */
    override fun clickWrite() {
        val category = presenter.getCategory()
        val tab = category[viewDataBinding.tabLayout.selectedTabPosition]
        var display_type = "list"
        tab.display_type?.let {
            display_type = it
        }
        var tagName = ""
        tab.name?.let {
            tagName = it
        }
        var tagId = 0
        tab.id?.let {
            tagId = it
        }
        // An id of 0 falls back to the first category whose name equals the hard-coded literal; if
        // none matches, the writer opens with id 0.
        if (tagId == 0) {
            for (menuItem in category) {
                L.d("menuItem.name=" + menuItem.name)
                if (TextUtils.equals(menuItem.name, "자유게시판")) {
                    display_type = menuItem.display_type ?: "list"
                    tagName = menuItem.name ?: ""
                    tagId = menuItem.id ?: 0
                    break
                }
            }
        }
        startActivityForResult(BoardPostWriteActivity.newIntent(this@BoardActivity, display_type, tagName, tagId), REQ_WRITE_POST)
    }

    /**
     * Shows the selected category's background image. An empty URL uses the default drawable;
     * otherwise Glide loads the image with full disk caching and centerCrop, and the callback
     * switches the view to FIT_XY before setting the drawable.
     */
    private fun setBackImage() {
        val iamgeurl = presenter.getCategoryMenuBack(viewDataBinding.tabLayout.selectedTabPosition)
        L.d("tabLayout.selectedTabPosition=" + viewDataBinding.tabLayout.selectedTabPosition + " iamgeurl=" + iamgeurl)
        if (TextUtils.isEmpty(iamgeurl)) {
            viewDataBinding.ivBackImage.setImageResource(R.drawable.img_meals_comment_category_defalut)
        } else {
            GlideUtil.loadImage(this,
                    RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop(),
                    iamgeurl, null, { resource ->
                viewDataBinding.ivBackImage.scaleType = ImageView.ScaleType.FIT_XY
                viewDataBinding.ivBackImage.setImageDrawable(resource)
            })
        }
    }

    private fun setRv() {
        viewDataBinding.vpComments.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Selects the tab at the new page's index unless it is already selected. Selecting it
            // fires onTabSelected, which restyles the tab and updates the background without
            // moving the pager again.
            override fun onPageSelected(position: Int) {
                currentCommentPosition = position
                refresh@ for (index in 0 until viewDataBinding.tabLayout.tabCount) {
                    if (index == currentCommentPosition) {
                        viewTrackingCheck(index)
                        if (viewDataBinding.tabLayout.getTabAt(index) == null) break@refresh
                        if (!viewDataBinding.tabLayout.getTabAt(index)!!.isSelected) {
                            viewDataBinding.tabLayout.getTabAt(index)?.select()
                        }
                        break
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal swipe
                // between pages cannot also start a refresh.
                viewDataBinding.swContent.isEnabled = state == ViewPager.SCROLL_STATE_IDLE


            }
        })
        viewDataBinding.swContent.setColorSchemeResources(R.color.mainColor)
        viewDataBinding.swContent.setOnRefreshListener {
            // Reloads the current tab from an empty cursor without the loading indicator; resBoard
            // stops the refresh spinner when the data arrives.
            presenter.reqBoardForCategory(viewDataBinding.tabLayout.selectedTabPosition, "", isUseLoading = false)

        }


    }

    private fun convertSelectTabPosition(selectedViewPagerPosition: Int): Int {
        var resultTabIndex = 0
        if (selectedViewPagerPosition < BASE_SIZE) {
            resultTabIndex = (selectedViewPagerPosition - BASE_SIZE) % viewDataBinding.tabLayout.tabCount
            if (resultTabIndex != 0) {
                resultTabIndex += viewDataBinding.tabLayout.tabCount
            }
        } else {
            resultTabIndex = (selectedViewPagerPosition - BASE_SIZE) % viewDataBinding.tabLayout.tabCount
        }
        return resultTabIndex

    }

    /**
     * The three filter handlers set mutually exclusive presenter flags and then reload the
     * selected tab from an empty cursor: all posts, nearby posts, or the user's school with
     * isMyCampus set to 1.
     */
    fun clickTotalFilter() {
        BoardTracking.clickFilterTotal()
        presenter.isAround = false
        presenter.isMySchool = false
        presenter.isMyCampus = 0
        presenter.reqBoardForCategory(viewDataBinding.tabLayout.selectedTabPosition, "")

    }

    fun clickAroundFilter() {
        BoardTracking.clickFilterAround()
        presenter.isAround = true
        presenter.isMySchool = false
        presenter.isMyCampus = 0
        presenter.reqBoardForCategory(viewDataBinding.tabLayout.selectedTabPosition, "")
    }

    fun clickSchoolFilter() {
        BoardTracking.clickFilterMySchool()
        presenter.isAround = false
        presenter.isMySchool = true
        presenter.isMyCampus = 1
        presenter.reqBoardForCategory(viewDataBinding.tabLayout.selectedTabPosition, "")
    }

    /**
     * Writing is skipped until categories exist. For a banned user, a limit dialog shows the
     * stored reason and a period string: the stored date reformatted with a literal suffix, or a
     * literal for no end date when no date is stored.
     */
    private fun setClick() {
        viewDataBinding.llWrite.setOnClickListener {
            if (presenter.getCategory().size == 0) {
                return@setOnClickListener
            }
            if (SharedPreferencesUtil.getBoardBanned(applicationContext) == false) {
                clickWrite()

            } else {
                var period = ""
                val boardBannedPeriod = SharedPreferencesUtil.getBoardBannedPeriod(applicationContext)
                if (TextUtils.isEmpty(boardBannedPeriod) == false) {

                    val serverFormatter = SimpleDateFormat("yyyy-MM-dd")
                    val changeFormatter = SimpleDateFormat("yyyy-MM-dd")
                    // If parse returns null, formattedDate is null and the string template inserts
                    // "null".
                    val formattedDate = serverFormatter.parse(boardBannedPeriod)?.run {
                        changeFormatter.format(this)
                    }
                    period = "$formattedDate 까지"

                } else {
                    period = "무기한"
                }
                showWriteLimit(SharedPreferencesUtil.getBoardBannedReason(applicationContext), period)

            }

        }

        viewDataBinding.ivBack.setOnClickListener {
            finish()
        }

        // Retry hides the error panel, shows the loading panel and requests the categories again,
        // which leads back to resCategories.
        viewDataBinding.tvRetry.setOnClickListener {
            viewDataBinding.ctNetwork.visibility = View.GONE
            viewDataBinding.llDefault.visibility = View.VISIBLE
            presenter.reqCategories()
        }

        viewDataBinding.ivUserProfileImg.setOnClickListener {
            BoardTracking.postProfileClick()
            startActivity(UserProfileEditActivity.newIntent(this))
        }
    }

    /**
     * Fires a tracking event for tabs whose category main value is "popular" or "all"; positions
     * beyond the category list are ignored.
     */
    fun viewTrackingCheck(tabPosition: Int) {
        val category = presenter.getCategory()
        if (category.size <= tabPosition) return
        val main = category[tabPosition].main
        if (main == "popular") {
            BoardTracking.viewPopularView()
        } else if (main == "all") {
            BoardTracking.viewTotalView()
        }
    }


    /**
     * Moves the pager without animation; onPageSelected then syncs the tab.
     */
    override fun moveTab(position: Int) {
        viewDataBinding.vpComments.setCurrentItem(position, false)
    }

    /**
     * Applies a board response for page realPosition. The spinner is stopped, posts whose ids
     * appear in the stored report list are dropped, and the result either replaces the page's data
     * or, when isMore is true, is appended to it. The page's fragment then receives the updated
     * BoardVO.
     */
    override fun resBoard(res: BoardVO, realPosition: Int, isMore: Boolean) {
        val isRefreshing = viewDataBinding.swContent.isRefreshing
        if (isRefreshing) {
            viewDataBinding.swContent.isRefreshing = false
        }
        // Reported post ids are kept as one ", "-separated string; an empty string means nothing
        // is filtered.
        val sharedPreference = SharedPreferencesUtil.getSharedPreference(TSApplication.getGlobalApplicationContext(), SharedPreferencesUtil.KEY_BOARD_REPORT_ID, "")

        if (isMore) {
            val get = items[realPosition]
            if (get != null) {
                val moreItem = mutableListOf<BoardItemVO>()
                // leave out posts whose ids are stored under the report key
                if (sharedPreference.length > 0) {
                    // Matching is done on whole strings: with stored "12, 40" and results with ids
                    // 12 and 13, only post 13 is kept.
                    val split = sharedPreference.split(", ")
                    if (res.results.size > 0) {
                        res.results.forEach {
                            if (!split.contains(it.id.toString())) {
                                moreItem.add(it)
                            }
                        }
                    }
                } else {
                    res.results.forEach {
                        moreItem.add(it)
                    }
                }

                // Appends to the page's accumulated list and sets that same list as the visible
                // results, then takes the new cursors from the response.
                resultMap[realPosition]?.addAll(moreItem)
                resultMap[realPosition]?.let {
                    get.results = it
                }

                get.next = res.next
                get.previous = res.previous
            }
        } else {

            L.d("realPosition=$realPosition\nres=$res")
            val firstPages = mutableListOf<BoardItemVO>()
            if (sharedPreference.length > 0) {
                val split = sharedPreference.split(", ")
                if (res.results.size > 0) {
                    res.results.forEach {
                        if (!split.contains(it.id.toString())) {
                            firstPages.add(it)
                        }
                    }
                }
            } else {
                res.results.forEach {
                    firstPages.add(it)
                }
            }
            // A first load replaces both caches for the page, so earlier load-more results for it
            // are discarded.
            resultMap[realPosition] = firstPages
            resultMap[realPosition]?.let {
                val vo = BoardVO(res.next, res.previous, it)
                items[realPosition] = vo
            }
        }
        val fragmentObject = fragments[realPosition]
        fragmentObject?.setItem(items[realPosition]!!)

        viewDataBinding.llDefault.visibility = View.GONE
        viewDataBinding.ctNetwork.visibility = View.GONE
    }


    override fun showNetworkError() {
        viewDataBinding.llDefault.visibility = View.GONE
        viewDataBinding.ctNetwork.visibility = View.VISIBLE
        viewDataBinding.ivBackImage.setImageResource(R.drawable.img_meals_comment_category_defalut)
        BoardTracking.viewLoadError()
    }

    override fun showAlreadyReport() {
        val dialog = DialogUtil(this)
        dialog.show(getString(R.string.meals_comment_report_already_title), getString(R.string.meals_comment_report_already_content))
    }

    /**
     * Builds a custom dialog from dialog_comment_limit with a transparent window background; the
     * confirm button only dismisses it.
     */
    override fun showWriteLimit(reason: String, period: String) {
        val build = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val view = DataBindingUtil.inflate<DialogCommentLimitBinding>(layoutInflater, R.layout.dialog_comment_limit, null, false)
        build.setView(view.root)
        val dialog = build.create()

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }

        view.tvReason.text = reason
        view.tvPeriod.text = period
        dialog.show()
    }


    /**
     * -1 means no post; otherwise the post screen opens for a result under REQ_POST.
     */
    fun movePost(postId: Int) {
        if (postId == -1) return
        val intent = Intent(this@BoardActivity, BoardPostActivity::class.java)
        intent.putExtra("KEY_REPLY_ID", postId)
        startActivityForResult(intent, REQ_POST)

    }

    fun moveDirectReplyList(postId: Int) {
        if (postId == -1) return
        startActivityForResult(BoardReplyListActivity.newIntent(this@BoardActivity, postId, "START_TYPE_NORMAL"), REQ_REPLY_LIST)

    }

    /**
     * Requests the selected tab's next page with the cursor; the presenter's response reaches
     * resBoard with isMore set.
     */
    fun moreItems(cursor: String) {
        presenter.reqBoardForCategory(viewDataBinding.tabLayout.selectedTabPosition, cursor, isMore = true)
    }

    fun clickLike(item: BoardItemVO) {
        if (item.is_liked != true) {
            presenter.reqUnLike(item)
        } else {
            presenter.reqLike(item)
        }
    }

    /**
     * Converts a category id into its tab index through the presenter's category list; an unknown
     * id leaves the current tab in place.
     */
    fun moveCateogryTab(categoryId: Int) {
        val index = presenter.getCategory().indexOfFirst { it.id == categoryId }
        if (index != -1)
            moveTab(index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L.d("requestCode=$requestCode\nresultCode=$resultCode")
        // Only RESULT_OK results are handled; a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // After a new post, its category is refreshed and shown, and a returned post id
                // opens that post directly.
                REQ_WRITE_POST -> {
                    val category_id = data?.getIntExtra("KEY_CATEGORY", 0) ?: 0
                    if (category_id != 0) {
                        presenter.refreshBaseAndCategory(category_id)
                        moveCateogryTab(category_id)
                    }
                    val reply_id = data?.getIntExtra("KEY_REPLY_ID", 0) ?: 0
                    if (reply_id != 0) {
                        val intent = Intent(this@BoardActivity, BoardPostActivity::class.java)
                        intent.putExtra("KEY_REPLY_ID", reply_id)
                        startActivityForResult(intent, REQ_POST)
                    }


                }
                REQ_POST -> {

                    val isUpdateComment = data?.getBooleanExtra("KEY_IS_CLICK_UPDATE", false) ?: false
                    L.d("isUpdateComment=$isUpdateComment")
                    // Before the first categories response the fragments do not exist, so no
                    // refresh is attempted.
                    if (!::fragments.isInitialized) return
                    // The category is refreshed unless the post screen reported
                    // KEY_IS_CLICK_UPDATE as true.
                    if (!isUpdateComment) {
                        val category_id = data?.getIntExtra("KEY_CATEGORY_ID", 0) ?: 0
                        presenter.refreshBaseAndCategory(category_id)
                    }

                }
                REQ_REPLY_LIST -> {
                    val category_id = data?.getIntExtra("KEY_CATEGORY_ID", 0) ?: 0
                    if (category_id != 0) {
                        presenter.refreshBaseAndCategory(category_id)
                        moveCateogryTab(category_id)
                    }
                }
            }


        }


    }

    /**
     * Backs the pager with the lazily filled fragments array. Each fragment is created once per
     * position, given that position, and reused afterwards; the page count equals the array size
     * fixed in resCategories.
     */
    inner class BoardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            if (fragments[position] == null) {
                fragments[position] = BoardFragment.newInstance(this@BoardActivity, position)

            }
            return fragments[position]!!
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }


}
