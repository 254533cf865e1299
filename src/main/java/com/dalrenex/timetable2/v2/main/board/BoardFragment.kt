/*
 * Shows one category page of the board inside a BoardActivity. The page position is read from the
 * arguments bundle that newInstance fills, and that page's data and category are then taken from
 * the activity. Once the view exists, one of three adapters is chosen by category: popular, feed
 * display, or a plain list. setItem and updateViewCnt later push new data or view counts into
 * whichever adapter was made.
 */
package com.dalrenex.timetable2.v2.main.board

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ItemMealsCommentBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseFragmentMVP
import com.dalrenex.timetable2.v2.main.board.adapter.BoardItemAdapter
import com.dalrenex.timetable2.v2.main.board.adapter.BoardListItemAdapter
import com.dalrenex.timetable2.v2.main.board.adapter.BoardPopularItemAdapter
import com.dalrenex.timetable2.v2.model.BoardVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO

class BoardFragment(): BaseFragmentMVP() {
    private lateinit var viewDataBinding: ItemMealsCommentBinding;

    private var position: Int? = null
    private var items: BoardVO? = null

    private var menuItem: ResBoardCategoriesItemVO? = null
    private var popularAdapter: BoardPopularItemAdapter? = null
    private var feedAdapter: BoardItemAdapter? = null
    private var listAdapter: BoardListItemAdapter? = null

    /**
     * Set only by the secondary constructor. With the no-argument constructor it stays null, so no
     * data is looked up and setAdapter creates no adapter.
     */
    private var activity: BoardActivity? = null

    constructor(activity: BoardActivity) : this() {
        this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_meals_comment, container, false)
        // Position falls back to 0 when the key is missing. With no arguments at all it stays
        // null, and nothing is looked up.
        arguments?.let {
            position = it.getInt(KEY_POSITION, 0)
        }
        position?.let {
            items = activity?.items?.get(it)
            menuItem = activity?.menuItems?.get(it)
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        L.d("onViewCreated")
        setAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()

        L.d("onDestroy")
    }

    fun updateViewCnt(categoryId: Int, replyId: Int, viewCnt: Int) {
        // For the "all" category only the list adapter is updated, whatever categoryId is.
        // Otherwise the feed and list adapters are updated only when the change belongs to this
        // page's category. Adapters never created are skipped by the safe calls.
        if (menuItem?.main == "all") {
            listAdapter?.updateViewCnt(replyId, viewCnt)
        }
        else {
            if (menuItem?.id == categoryId) {
                feedAdapter?.updateViewCnt(replyId, viewCnt)
                listAdapter?.updateViewCnt(replyId, viewCnt)
            }
        }
    }

    fun scrollUp() {
        viewDataBinding.rvItems?.scrollToPosition(0)
    }

    fun setItem(items: BoardVO) {
        this.items = items

        // Checks run in the same order as in setAdapter, so new data reaches the adapter that was
        // actually created.
        if (TextUtils.equals(menuItem?.main, "popular")) {
            popularAdapter?.result = items
        }
        else if (TextUtils.equals(menuItem?.display_type, "feed")) {
            feedAdapter?.result = items
        }
        else {
            listAdapter?.result = items
        }
    }

    private fun setAdapter() {
        menuItem?.let { menu ->
            (viewDataBinding.rvItems.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            activity?.let {
                viewDataBinding.rvItems?.setHasFixedSize(true)

                if (TextUtils.equals(menu.main, "popular")) {
                    popularAdapter = BoardPopularItemAdapter(it)
                    popularAdapter?.result = items

                    viewDataBinding.rvItems?.adapter = popularAdapter
                }
                else if (TextUtils.equals(menu.display_type, "feed")) {
                    feedAdapter = BoardItemAdapter(it, menu)
                    feedAdapter?.result = items

                    viewDataBinding.rvItems?.adapter = feedAdapter
                }
                else {
                    // Only the list branch reuses an existing adapter across view recreation, and
                    // it attaches the adapter before setting its result.
                    if (null == listAdapter) {
                        // The second argument is true only for the "all" category when
                        // Manager.User.isWorker() is false.
                        listAdapter = BoardListItemAdapter(it, TextUtils.equals(menu.main, "all") && !Manager.User.isWorker(), menu);
                    }

                    viewDataBinding.rvItems?.adapter = listAdapter
                    listAdapter?.result = items
                }
            }
        }
    }

    companion object {
        var KEY_POSITION: String = "KEY_POSITION"

        /**
         * The position travels in the arguments bundle, so onCreateView can read it.
         */
        fun newInstance(activity: BoardActivity, position: Int): BoardFragment {
            val args = Bundle()
            args.putInt(KEY_POSITION, position)

            val fragment = BoardFragment(activity)
            fragment.arguments = args

            return fragment
        }
    }
}
