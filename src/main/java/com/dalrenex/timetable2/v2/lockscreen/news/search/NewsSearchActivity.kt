/*
 * Runs the news search screen: the user types a keyword, sees past keywords, and picks which of
 * four search providers is marked. A keyword entered with the keyboard's search action, or a
 * tapped history row, goes to searchKeyword. That stores the keyword through the view model,
 * clears the field and opens NewsSearchDetailActivity for a result. The history list comes from
 * the view model's LiveData, which initAfterBinding observes and hands to the adapter. The
 * provider choice lives in PrefLockscreen.newsSearchBrowser, and initSearchBrowser redraws the
 * selection from it after every change.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityNewsSearchBinding
import com.dalrenex.timetable2.tracking.WeatherNewsTracking
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.lockscreen.news.search.detail.NewsSearchDetailActivity
import com.dalrenex.timetable2.v2.model.LockScreenOverlaySignal

class NewsSearchActivity :
    BaseKotlinView<ActivityNewsSearchBinding, NewsSearchViewModel>() {
    /**
     * The repo takes this activity as its Context and uses it to get the AppDB instance, so the
     * view model is built together with the activity.
     */
    override val viewModel: NewsSearchViewModel = NewsSearchViewModel(NewsSearchRepo(this))
    override var layoutResourceId: Int = R.layout.activity_news_search

    /**
     * The adapter holds this activity so its rows can call searchKeyword and reach viewModel
     * directly.
     */
    private var adapter = NewsSearchItemAdapter(this)

    override fun initStartView() {
        initSearchBrowser()
        initClick()
    }

    override fun initDataBinding() {
        WeatherNewsTracking.sendWeatherNewsInfo(WeatherNewsTracking.LS_Draw_SearchView)
        viewDataBinding.run {
            rvSearchList.adapter = adapter

            // The field is cleared before the watcher is attached, so this call does not run
            // afterTextChanged, and the icons keep the visibility the layout gives them until the
            // first edit.
            etTitle.setText("")
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // An empty keyword shows the provider selector and hides the back and delete
                // icons; any text flips all three. INVISIBLE keeps the selector's space in the
                // layout while it is hidden.
                override fun afterTextChanged(s: Editable?) {
                    val keyword = s?.toString() ?: ""

                    if (TextUtils.isEmpty(keyword)) {
                        llSearchBrowser.visibility = View.VISIBLE
                        ivBack.visibility = View.GONE
                        ivDeleteKeyword.visibility = View.GONE
                    } else {
                        llSearchBrowser.visibility = View.INVISIBLE
                        ivBack.visibility = View.VISIBLE
                        ivDeleteKeyword.visibility = View.VISIBLE
                    }
                }
            })

            etTitle.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the IME search action is handled. Any other action returns false and
                    // keeps its default behaviour, and an empty keyword shows a toast and stores
                    // nothing.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val keyword = etTitle.text.toString()
                        if (TextUtils.isEmpty(keyword)) {
                            showToast("검색어를 입력해주세요")
                            return false
                        }
                        searchKeyword(keyword)
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Both the editor action and adapter row taps call this. The insert runs asynchronously on IO,
     * and clearing the field runs the watcher, which shows the provider selector again.
     */
    fun searchKeyword(keyword: String) {
        viewModel.insertKeyword(keyword)
        viewDataBinding.etTitle.setText("")

        // Request code 1421 must match the check in onActivityResult, or a cancelled detail screen
        // will no longer close this screen.
        startActivityForResult(NewsSearchDetailActivity.newIntentKeyword(this, keyword), 1421)
        // Signals LockScreenOverlaySignal(true) on the app-wide rxEventBus each time the detail
        // screen is opened.
        TSApplication.rxEventBus.post(LockScreenOverlaySignal(true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled detail screen closes this screen as well
        if (requestCode == 1421 && resultCode == RESULT_CANCELED) {
            // RESULT_OK is what the caller gets back whenever this screen closes: here, from the
            // back icon and from onBackPressed.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()

        super.onBackPressed()
        overridePendingTransition(R.anim.none, R.anim.slide_out_right)
    }

    override fun initAfterBinding() {
        // Each Room emission toggles between the empty-state text and the list, then replaces
        // adapter.items, which redraws every row. For example, deleting the only entry emits an
        // empty list, which shows tvNoContent and hides rvSearchList.
        viewModel._items.observe(this, {
            L.d("news search activity it=$it")
            if (it.isEmpty()) {
                viewDataBinding.tvNoContent.visibility = View.VISIBLE
                viewDataBinding.rvSearchList.visibility = View.GONE
            } else {
                viewDataBinding.rvSearchList.visibility = View.VISIBLE
                viewDataBinding.tvNoContent.visibility = View.GONE
            }
            adapter.items = it
        })
        viewDataBinding.etTitle.requestFocus()
    }

    private fun initClick() {
        viewDataBinding.run {
            // The provider menu and its dim overlay are always shown or hidden together, so
            // checking clSearchMore alone decides the state of both.
            llSearchBrowser.setOnClickListener {
                if (clSearchMore.visibility == View.VISIBLE) {
                    clSearchMore.visibility = View.GONE
                    viewSearchMoreDim.visibility = View.GONE
                } else {
                    clSearchMore.visibility = View.VISIBLE
                    viewSearchMoreDim.visibility = View.VISIBLE
                }
            }
            ivDeleteKeyword.setOnClickListener {
                etTitle.setText("")
            }
            ivBack.setOnClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Each provider icon saves its constant to the preference, closes the menu and dim,
            // then calls initSearchBrowser so the label and icon match the saved value.
            ivSearchGoogle.setOnClickListener {
                PrefLockscreen.newsSearchBrowser = PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE
                clSearchMore.visibility = View.GONE
                viewSearchMoreDim.visibility = View.GONE
                initSearchBrowser()
            }
            ivSearchNaver.setOnClickListener {
                PrefLockscreen.newsSearchBrowser = PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER
                clSearchMore.visibility = View.GONE
                viewSearchMoreDim.visibility = View.GONE
                initSearchBrowser()
            }
            ivSearchCoupang.setOnClickListener {
                PrefLockscreen.newsSearchBrowser = PrefLockscreen.NEWS_SEARCH_BROWSER_COUPANG
                clSearchMore.visibility = View.GONE
                viewSearchMoreDim.visibility = View.GONE
                initSearchBrowser()
            }
            ivSearchYoutube.setOnClickListener {
                PrefLockscreen.newsSearchBrowser = PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE
                clSearchMore.visibility = View.GONE
                viewSearchMoreDim.visibility = View.GONE
                initSearchBrowser()
            }
            // Tapping the dim area closes the menu without changing the saved provider.
            viewSearchMoreDim.setOnClickListener {
                viewSearchMoreDim.visibility = View.GONE
                clSearchMore.visibility = View.GONE
            }
        }
    }

    /**
     * Clears all four labels so that initSearchBrowser leaves at most one selected.
     */
    private fun resetSearchTextView() {
        viewDataBinding.run {
            tvSearchGoogle.isSelected = false
            tvSearchCoupang.isSelected = false
            tvSearchNaver.isSelected = false
            tvSearchYoutube.isSelected = false
        }
    }

    /**
     * A stored value that matches none of the four constants leaves every label unselected and
     * ivSearchBrowser with its previous image.
     */
    private fun initSearchBrowser() {
        resetSearchTextView()
        PrefLockscreen.newsSearchBrowser.let {
            if (it == PrefLockscreen.NEWS_SEARCH_BROWSER_YOUTUBE) {
                viewDataBinding.tvSearchYoutube.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_youtube)
            } else if (it == PrefLockscreen.NEWS_SEARCH_BROWSER_GOOGLE) {
                viewDataBinding.tvSearchGoogle.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_google)
            } else if (it == PrefLockscreen.NEWS_SEARCH_BROWSER_NAVER) {
                viewDataBinding.tvSearchNaver.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_naver)
            } else if (it == PrefLockscreen.NEWS_SEARCH_BROWSER_COUPANG) {
                viewDataBinding.tvSearchCoupang.isSelected = true
                viewDataBinding.ivSearchBrowser.setImageResource(R.drawable.ic_news_search_coupang)
            }
        }
    }
}
