/*
 * Builds multipart requests that create or update a board post, and fetches the list of post
 * categories, reporting each outcome to an attached view. A view must be attached with takeView
 * before any request does anything, and dropView detaches it. Each request runs on the IO
 * scheduler, delivers on the main thread, and hands its disposable to the view. The response's
 * status code picks which view method is called. Categories are cached in menu after the first
 * successful fetch, and isLoading stops a second fetch from starting while one is in flight.
 */
package com.dalrenex.timetable2.v2.main.board.write

import android.text.TextUtils

import com.dalrenex.timetable2.network.ApiService
import com.dalrenex.timetable2.network.BoardApi
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO
import com.dalrenex.timetable2.v2.model.ResBoardImageVO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BoardPostWritePresenter : BoardPostWriteContract.Presenter {

    /**
     * Stays null until takeView and after dropView; every request method returns early while it is
     * null or has no context.
     */
    private var view: BoardPostWriteContract.View? = null
    /**
     * Set to true only by reqCategories, and cleared in the doFinally of every request.
     */
    private var isLoading: Boolean = false
    /**
     * Holds only the categories with a non-null id; once it is non-empty, reqCategories serves
     * from it without a network call.
     */
    private var menu = ArrayList<ResBoardCategoriesItemVO>()

    /**
     * Only items with a null id are uploaded; items that already have an id are skipped entirely
     * when creating.
     */
    override fun createPost(category: Int, title: String, content: String, imageItems: ArrayList<ResBoardImageVO>) {
        val view = this.view
        if (view == null || view.getContext() == null){
            return
        }

        // Both lists grow together, one caption per new image, so the nth caption belongs to the
        // nth image part.
        val originImages = ArrayList<MultipartBody.Part>()
        val captions = ArrayList<RequestBody>()   // new image
        for (item in imageItems) {
            if (item.id == null) {  // new image
                val file = File(item.origin_image)
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                // The file name is URL-encoded as UTF-8, so "my photo.jpg" is sent as
                // "my+photo.jpg".
                originImages.add(
                    MultipartBody.Part.createFormData(
                        "images",
                        URLEncoder.encode(file.name, "utf-8"),
                        requestFile
                    )
                )

                // A null or empty caption is replaced by two spaces so the image still gets a
                // caption entry; this check does not trim, so a caption of only spaces is sent as
                // it is.
                if(TextUtils.isEmpty(item.caption)) {
                    captions.add(
                        RequestBody.create("text/plain".toMediaTypeOrNull(), "  ")
                    )
                } else {
                    item.caption?.let { captions.add(RequestBody.create("text/plain".toMediaTypeOrNull(), it) ?: return@let) }
                }
            }
        }

        // Category is sent as its decimal string, so category 3 becomes the text part "3".
        val category: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), category.toString())
        val title: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), title)
        val content: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), content)

        // Errors are not handled here but reach the subscriber built by the view; the disposable
        // is registered with the view so it can cancel the call.
        ApiService.build().create(BoardApi::class.java).createPost(originImages, category, title, content, captions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { }
            .doOnNext {
                // A response without data is reported as post id 0.
                if(it.data == null){
                    view.resPostComment(0)
                    return@doOnNext
                }

                // Parsing and re-formatting with the same pattern keeps only the leading
                // year-month-day part, because parse ignores any trailing text such as a time; a
                // value that does not start with that pattern throws, and RxJava turns that into
                // an error for the subscriber.
                val expireDate = if(it.data!!.expired_at != null)  "${SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy-MM-dd").parse(it.data!!.expired_at))} 까지" else "무기한"

                val reason = it.data!!.reason ?: ""

                // Code 1000 reports the new id (0 if null), 4002 and 4003 show the write limit
                // with the reason and expiry text, 4008 shows the forbidden-word error, and any
                // other code makes no view call.
                when(it.status_code) {
                    1000 -> {
                        view.resPostComment(it.data!!.id?.toInt() ?: 0)
                    }

                    4003, 4002 -> {
                        view.showWriteLimit(reason, expireDate)
                    }

                    4008 -> {
                        view.showForbiddenWordError()
                    }
                }
            }
            .doFinally { isLoading = false }
            .subscribeWith(view.buildSubscriber(true)).run {
                view.addDisposable(this)
            }
    }

    /**
     * Splits the images into new ones, sent as file parts with captions, and kept ones, sent as id
     * and caption text parts in two more parallel lists. It then sends the request through the
     * same response pipeline as createPost.
     */
    override fun updatePost(
        postId: Int,
        category: Int,
        title: String,
        content: String,
        imageItems: ArrayList<ResBoardImageVO>
    ) {
        val view = this.view
        if(view == null || view.getContext() == null){
            return
        }

        L.d("updatePost launched")
        val originImages = ArrayList<MultipartBody.Part>()
        val captions = ArrayList<RequestBody>()   // new image
        val existImages = ArrayList<RequestBody>()
        val existCaptions = ArrayList<RequestBody>()
        L.d("imageItems=${imageItems}")
        for (item in imageItems){
            val isEmpty = TextUtils.isEmpty(item.caption)
            L.d("item=${item}\nempty=${isEmpty}")
            if (item.id == null) {  // new image
                val file = File(item.origin_image)
                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                originImages.add(
                    MultipartBody.Part.createFormData(
                        "images",
                        URLEncoder.encode(file.name, "utf-8"),
                        requestFile
                    )
                )

                // Unlike createPost, the caption is trimmed before the check, so a caption of only
                // spaces also gets the two-space placeholder; a non-blank caption is sent
                // untrimmed.
                if(TextUtils.isEmpty(item.caption?.trim())) {
                    captions.add(
                        RequestBody.create("text/plain".toMediaTypeOrNull(), "  ")
                    )
                } else {
                    item.caption?.let { captions.add(RequestBody.create("text/plain".toMediaTypeOrNull(), it) ?: return@let) }
                }

            }else{
                // An existing image id of 42 is sent as the text "42"; existImages and
                // existCaptions always gain one entry each per kept image.
                existImages.add(RequestBody.create("text/plain".toMediaTypeOrNull(), item.id!!.toString()))

                if(TextUtils.isEmpty(item.caption?.trim())){
                    existCaptions.add(
                            RequestBody.create("text/plain".toMediaTypeOrNull(), "  ")
                    )
                }else{
                    item.caption?.let {
                        val existCaption = RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                        if(existCaption != null){
                            existCaptions.add(existCaption)
                        }
                    }
                }
            }

        }
        L.d("existCaptions size=${existCaptions.size}")

        val requestCategory: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), category.toString())
        val requestTitle: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), title)
        val requestContent: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), content)

        ApiService.build().create(BoardApi::class.java).updatePost(postId, originImages, requestCategory, requestTitle, requestContent, captions, existImages, existCaptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .doOnNext {
                    if(it.data == null){
                        view.resPostComment(0)
                        return@doOnNext
                    }

                    val expireDate = if(it.data!!.expired_at != null)  "${SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy-MM-dd").parse(it.data!!.expired_at))} 까지" else "무기한"

                    val reason = it.data!!.reason ?: ""

                    when(it.status_code) {
                        1000 -> {
                            view.resPostComment(it.data!!.id?.toInt() ?: 0)
                        }

                        4003, 4002 -> {
                            view.showWriteLimit(reason, expireDate)
                        }

                        4008 -> {
                            view.showForbiddenWordError()
                        }
                    }
                }
                .doFinally { isLoading = false }
                .subscribeWith(view.buildSubscriber(true)).run {
                    view.addDisposable(this)
                }
    }

    override fun reqCategories() {
        val view = this.view
        if (view == null || view.getContext() == null) {
            return
        }

        // Serves from the cache, so categories are fetched at most once per presenter unless the
        // fetch returned none.
        if (menu.size > 0) {
            view.showCategory(menu)
            return
        }

        // Prevents a second fetch while one is still running.
        if (isLoading) {
            return
        }

        isLoading = true

        ApiService.build().create(BoardApi::class.java).getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val data = it.data

                // Clears the cache before refilling so that a repeated response cannot duplicate
                // entries.
                menu.clear()
                for (i in 0 until data.menus.size) {
                    // Entries without an id are dropped and never shown.
                    if (data.menus[i].id?.toInt() == null) {
                        continue
                    }

                    menu.add(data.menus[i])
                }

                // If no category survives the filter, nothing is shown and the cache stays empty,
                // so the next call fetches again.
                if (menu.size > 0) {
                    view.showCategory(menu)
                }
            }
            .doOnError { }
            .doFinally { isLoading = false }
            .subscribeWith(view.buildSubscriber(true)).run {
                view.addDisposable(this)
            }
    }

    override fun takeView(view: BoardPostWriteContract.View) {
        this.view = view
    }

    /**
     * Later calls return early, but requests already running keep the view reference they captured
     * and still call it.
     */
    override fun dropView() {
        this.view = null
    }
}
