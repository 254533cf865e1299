/*
 * Drives a board screen: it loads the category menu from BoardApi, keeps the list and feed
 * entries, and fetches posts for each one, passing results to the attached view by position.
 * Request methods need a view attached with takeView, and dropView detaches it. Board requests
 * read the shared filter fields (isMySchool, isAround, isMyCampus, postType) at call time, but
 * only "all" boards use the three filter flags. Like and unlike share one isLoading guard, so only
 * one of them runs at a time. Each subscription is handed to the view through addDisposable.
 */
package com.dalrenex.timetable2.v2.main.board

import android.text.TextUtils

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.BoardPostLikeVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.random.Random

class BoardPresenter : BoardContract.Presenter {
    private var view: BoardContract.View? = null
    /**
     * Holds only entries whose display_type is list or feed, so its indices are the positions the
     * view passes back to reqBoardForCategory.
     */
    private var menus: ArrayList<ResBoardCategoriesItemVO> = arrayListOf()
    /**
     * Shared by reqLike and reqUnLike and cleared in their doFinally, so a like request blocks an
     * unlike until it ends.
     */
    private var isLoading = false
    private var isCategoryLoading = false
    var isMySchool = false
    var isAround = false
    var isMyCampus = 0
    var postType = 1

    override fun getCategory(): ArrayList<ResBoardCategoriesItemVO> = menus

    override fun getCategoryMenuBack(position: Int): String {
        // An out-of-range position gives an empty string, as does a missing or empty background
        // list.
        if (menus.size <= position) return ""
        val images = menus[position].background_images ?: return ""
        // Picks a random image on each call, so repeated calls for the same position can return
        // different images.
        return if (images.size == 0) "" else images[Random.nextInt(images.size)].image ?: ""
    }

    override fun reqCategories() {
        val view = view ?: return
        if (view.context == null) return
        // Stops overlapping category loads; doFinally clears the flag whether the request succeeds
        // or fails.
        if (isCategoryLoading) return
        isCategoryLoading = true
        ApiService.build().create(BoardApi::class.java)
            .getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val menus = it.data
                val categories = arrayListOf<ResBoardCategoriesItemVO>()
                // Falls back to 1 when the response has no main entry, and is set before the board
                // requests below so that they send this type.
                postType = menus.main?.id ?: 1

                for (i in menus.menus.indices) {
                    val menu = menus.menus[i]
                    // For example, menus of [list, banner, feed] keep two entries: the list entry
                    // is requested with position 0 and the feed entry with position 1.
                    if (menu.display_type == "list" || menu.display_type == "feed") {
                        categories.add(menu)
                        // realPosition is the entry's position in categories, which matches
                        // this.menus once it is assigned below, since both keep only list and feed
                        // entries.
                        reqBoard(menus.menus[i], "", categories.size - 1)
                    }
                }
                this.menus = categories

                view.resCategories(categories)
                view.setTitle(menus.main?.name ?: "")
            }.doOnError {
                view.showNetworkError()
            }.doFinally {
                isCategoryLoading = false
            }.subscribeWith(view.buildSubscriber(true))
            .also { view.addDisposable(it) }
    }

    /**
     * Reloads the board whose id matches category, plus every "all" or "popular" board, each from
     * an empty cursor.
     */
    override fun refreshBaseAndCategory(category: Int) {
        for (i in menus.indices) {
            val menuInfo = menus[i]
            val id = menuInfo.id
            if (id != null && id == category) {
                reqBoard(menuInfo, "", i)
            } else if (menuInfo.main == "all" || menuInfo.main == "popular") {
                reqBoard(menuInfo, "", i)
            }
        }
    }

    override fun reqBoardForCategory(
        viewPosition: Int, cursor: String, isUseLoading: Boolean, isMore: Boolean
    ) {
        // A position of -1 or any position past the end is ignored.
        if (viewPosition == -1 || menus.size <= viewPosition) return

        val menuInfo = menus[viewPosition]
        reqBoard(menuInfo, cursor, viewPosition, isUseLoading, isMore)
    }

    private fun reqBoard(
        menuInfo: ResBoardCategoriesItemVO, cursor: String,
        realPosition: Int, isUseLoading: Boolean = true, isMore: Boolean = false
    ) {
        val postType = postType
        val categoryId = menuInfo.id

        // These are the defaults for a plain category board: no school or around filter and
        // isMyCampus 2; "popular" sets only isPopular, and "all" copies the presenter's current
        // filter fields.
        var isMySchool = false
        var isMyCampus = 2
        var isAround = false
        var isPopular = false
        when {
            TextUtils.equals("popular", menuInfo.main) -> {
                isPopular = true
            }
            // 전체 게시판
            TextUtils.equals("all", menuInfo.main) -> {
                isMySchool = this.isMySchool
                isMyCampus = this.isMyCampus
                isAround = this.isAround
            }
        }
        // No request is made while no view is attached.
        view?.let { view ->
            ApiService.build().create(BoardApi::class.java)
                .getBoard(cursor, isMySchool, categoryId, isAround, isMyCampus, isPopular, postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {}
                .doOnNext {
                    val menus = it.data
                    view.resBoard(menus, realPosition, isMore)
                }.doFinally {

                }.subscribeWith(view.buildSubscriber(isUseLoading))
                .also { view.addDisposable(it) }
        }

    }

    override fun reqLike(item: BoardItemVO) {
        if (isLoading) return
        isLoading = true

        view?.let {
            // A missing post id is sent as 0, as in reqUnLike.
            BoardPostLikeVO(item.id ?: 0).apply {
                ApiService.build().create(BoardApi::class.java)
                    .reqLike(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {

                    }.doFinally {
                        isLoading = false
                    }.subscribeWith(it.buildSubscriber())
                    .also { d -> it.addDisposable(d) }
            }
        }
    }

    override fun reqUnLike(item: BoardItemVO) {
        if (isLoading) return
        isLoading = true

        view?.let {
            ApiService.build().create(BoardApi::class.java)
                .delLike(item.id ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                }.doFinally {
                    isLoading = false
                }.subscribeWith(it.buildSubscriber())
                .also { d -> it.addDisposable(d) }
        }
    }

    override fun takeView(view: BoardContract.View) {
        this.view = view
    }

    /**
     * Requests that were already started keep the view they captured, and their disposables remain
     * registered with that view.
     */
    override fun dropView() {
        view = null
    }
}
