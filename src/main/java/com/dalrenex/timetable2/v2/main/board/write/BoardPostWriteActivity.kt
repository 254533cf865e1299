/*
 * Lets the user write a new board post or edit an existing one, and hands the result to
 * BoardPostWritePresenter. Intent extras set the category, the display type and, when editing, the
 * prefilled title, content and images. Text watchers cap the field lengths and switch the write
 * button on or off. Gallery picks are copied into cache files and added to selectImageAdapter. On
 * write, local non-GIF images are resized and saved as JPEG on an IO coroutine, a confirm dialog
 * is shown, and then createPost or updatePost is called; the presenter answers through the View
 * callbacks such as resPostComment or showCategory.
 */
package com.dalrenex.timetable2.v2.main.board.write

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.clicks
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMealsCommentWriteBinding
import com.dalrenex.timetable2.databinding.DialogCommentLimitBinding
import com.dalrenex.timetable2.databinding.ViewMealsCommentCategorySelectBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.KeyboardUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.board.BoardTracking
import com.dalrenex.timetable2.v2.model.BoardItemVO
import com.dalrenex.timetable2.v2.model.ResBoardCategoriesItemVO
import com.dalrenex.timetable2.v2.model.ResBoardImageVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.utils.DialogUtil
import com.dalrenex.timetable2.v2.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BoardPostWriteActivity : BaseActivity(), BoardPostWriteContract.View {
    /**
     * Request code matched in onActivityResult to recognise the result of the ACTION_GET_CONTENT
     * picker.
     */
    private val REQ_SELECT_GALLERY = 1001
    /**
     * Request code passed to PermissionUtils.requestPermission and matched again in
     * onRequestPermissionsResult.
     */
    private var REQ_STORAGE_PERMISSION = 2001

    companion object {
        private const val KEY_DISPLAY_TYPE = "KEY_DISPLAY_TYPE"
        private const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"
        const val KEY_CATEGORY = "KEY_CATEGORY"
        const val KEY_MODIFY_ITEM = "KEY_MODIFY_ITEM"
        /**
         * Intent for a new post. A null category is read back by getIntExtra as 0, and init then
         * asks the presenter for categories.
         */
        fun newIntent(context: Context, displayType: String, categoryName: String, category: Int?) = Intent(context, BoardPostWriteActivity::class.java).putExtra(
            KEY_DISPLAY_TYPE, displayType).putExtra(KEY_CATEGORY_NAME, categoryName).putExtra(KEY_CATEGORY, category)

        /**
         * Intent for editing. The parcelable item drives the prefill in init and sets isUpdate.
         */
        fun newIntent(context: Context, item: BoardItemVO) = Intent(context, BoardPostWriteActivity::class.java).putExtra(
            KEY_MODIFY_ITEM, item)
    }

    private var presenter: BoardPostWritePresenter = BoardPostWritePresenter()
    private var displayType: String? = null
    /**
     * 0 means no category has been chosen yet. showCategory's cancel listener closes the screen in
     * that state.
     */
    private var category: Int? = null
    private var categoryName: String? = null

    lateinit var viewDataBinding: ActivityMealsCommentWriteBinding

    /**
     * Chooses updatePost over createPost and picks the update wording in the back-press dialog.
     */
    private var isUpdate = false
    private var updatePostId: Int? = null
    /**
     * Set only by showCategory. selectCategory does nothing while it is null.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_comment_write)
        // The presenter needs its view attached before init, because init may call reqCategories
        // at once.
        presenter.takeView(this)

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cache files made by FileUtils for picked images are removed only when the adapter still
        // holds images.
        if (!selectImageAdapter.items.isNullOrEmpty()) {
            FileUtils.deleteBoardCacheFiles(this)
        }
        presenter.dropView()
    }

    private fun init() {
        BoardTracking.viewWrite()
        displayType = intent.getStringExtra(KEY_DISPLAY_TYPE)
        // Read with default 0, so a missing or null extra counts as "no category".
        category = intent.getIntExtra(KEY_CATEGORY, 0)
        categoryName = intent.getStringExtra(KEY_CATEGORY_NAME)
        intent.getParcelableExtra<BoardItemVO>(KEY_MODIFY_ITEM)?.let {
            L.d("it=$it")
            category = it.category?.id ?: 0
            categoryName = it.category?.name ?: ""
            // An edited post has no stored display type, so it is inferred: no title means "feed",
            // otherwise "list". Example: a post with title "Menu" opens in list mode with the
            // title field visible.
            displayType = if (it.title.isNullOrEmpty()) "feed" else "list"
            isUpdate = true
            updatePostId = it.id
            it.title?.let { title ->
                viewDataBinding.etTitle.setText(title)
                // Puts the cursor at the end of the prefilled text.
                viewDataBinding.etTitle.setSelection(title.length)
            }
            it.content?.let { content ->
                viewDataBinding.etContent.setText(content)
                viewDataBinding.etContent.setSelection(content.length)
            }
            viewDataBinding.tvWrite.text = getString(R.string.common_modify)
            // With images already present, the tap area that focuses the content field is hidden.
            if (it.images != null && it.images!!.size > 0)
                viewDataBinding.viewFakeClick.visibility = View.GONE
            it.images?.let { images -> selectImageAdapter.items = images }
        }
        setClick()
        setUI()
        // With no category the category sheet is requested instead of opening the keyboard;
        // showKeyboard runs later from selectCategory.
        if (category == 0) {
            presenter.reqCategories()
        } else {
            showKeyboard()
        }


        viewDataBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // setText inside onTextChanged fires this watcher again, but the second pass
                    // sees exactly 100 characters and stops. Example: pasting 120 characters keeps
                    // the first 100 and shows a toast.
                    if (it.length > 100) {
                        viewDataBinding.etTitle.setText(it.toString().substring(0, 100))
                        viewDataBinding.etTitle.setSelection(100)
                        CommonUtils.showToast(this@BoardPostWriteActivity, getString(R.string.meals_comment_input_limit))
                    }
                }
                // Runs on every edit, so the write button tracks the required field.
                checkEmpty()
            }
        })
        viewDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Same trimming as the title, with a 5000-character cap on the content.
                    if (it.length > 5000) {
                        viewDataBinding.etContent.setText(it.toString().substring(0, 5000))
                        viewDataBinding.etContent.setSelection(5000)
                        CommonUtils.showToast(this@BoardPostWriteActivity, getString(R.string.meals_comment_input_limit))
                    }
                }
                checkEmpty()
            }
        })
        viewDataBinding.rvImage.adapter = selectImageAdapter
    }

    private val resizeImageItems = arrayListOf<String>()

    /**
     * Called by the presenter after a successful create or update. It returns the category and the
     * new or updated id to the caller as RESULT_OK.
     */
    override fun resPostComment(id: Int) {
        // Deletes any file path still listed in resizeImageItems before the screen closes.
        resizeImageItems.forEach {
            val file = File(it)
            if (file.exists())
                file.delete()
        }
        val intent = Intent()
        L.d("isUpdate=$isUpdate")
        intent.putExtra(KEY_CATEGORY, category)
        intent.putExtra("KEY_REPLY_ID", id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private val selectImageAdapter = BoardPostWriteSelectedImageItemAdapter(this)

    private fun setUI() {
        viewDataBinding.tvCategoryName.text = categoryName ?: ""
        // "list" shows the title row; any other value, including null, hides it and uses the feed
        // hint for the content.
        if (displayType == "list") {
            viewDataBinding.llTitle.visibility = View.VISIBLE
        } else {
            viewDataBinding.llTitle.visibility = View.GONE
            viewDataBinding.etContent.hint = getString(R.string.meals_comment_guide)
        }

        // The required field changes with the display type, so the button state is checked again.
        checkEmpty()
    }

    private fun setClick() {
        viewDataBinding.ivSelectPicture.setOnClickListener {
            BoardTracking.clickImageAtPost()
            selectGallery()
        }
        viewDataBinding.viewFakeClick.setOnClickListener {
            viewDataBinding.etContent.requestFocus()
            KeyboardUtils.show(viewDataBinding.etContent)
        }
        viewDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // throttleFirst drops extra taps within 500 ms, so a quick double tap sends one category
        // request instead of two.
        addDisposable(viewDataBinding.llCategory
            .clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            presenter.reqCategories()
        })
        viewDataBinding.tvWrite.setOnClickListener {
            clickWrite()
        }
    }

    override fun onBackPressed() {
        // Leaves without asking only when the write button is disabled (the required field is
        // blank) and no image is attached. Otherwise a confirm dialog must be accepted first.
        if (!viewDataBinding.tvWrite.isEnabled && selectImageAdapter.items.size == 0) {
            resizeImageItems.forEach {
                val file = File(it)
                if (file.exists())
                    file.delete()
            }
            finish()
        } else {
            DialogUtil(this).showTwoBtn(
                getString(if (isUpdate) R.string.meals_comment_update_cancel_title else R.string.meals_comment_write_cancel_title),
                getString(if (isUpdate) R.string.meals_comment_update_cancel_content else R.string.meals_comment_write_cancel_content),
                getString(R.string.cancle),
                getString(R.string.confirm), {}
            ) {
                resizeImageItems.forEach {
                    val file = File(it)
                    if (file.exists())
                        file.delete()
                }
                finish()
            }
        }
    }

    private fun checkEmpty() {
        // Feed posts need non-blank content; list posts need a non-blank title. Whitespace alone
        // does not count.
        if ("feed" == displayType) {
            viewDataBinding.tvWrite.isEnabled = viewDataBinding.etContent.text.toString().trim().isNotEmpty()
        } else {
            viewDataBinding.tvWrite.isEnabled = viewDataBinding.etTitle.text.toString().trim().isNotEmpty()
        }
    }

    private fun clickWrite() {
        val title = viewDataBinding.etTitle.text.toString()
        val content = viewDataBinding.etContent.text.toString()
        // Captured on the main thread before the coroutine runs; the loop below changes
        // origin_image on these same items.
        val items = selectImageAdapter.items
        resizeImageItems.clear()

        // Decoding and saving bitmaps is slow, so the loop runs on the IO dispatcher and only the
        // dialog is sent back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            if (items.isNotEmpty())
                showLoading()
            for (i in 0 until items.size) {
                // Items with an id are skipped, as are items whose path does not exist as a local
                // file, so their origin_image stays as it was.
                if (items[i].id != null)
                    continue
                items[i].origin_image?.let { imageUrl ->
                    if (File(imageUrl).exists()) {
                        // GIF paths are kept as they are, so the file is not decoded into a single
                        // static bitmap.
                        if (imageUrl.toLowerCase().endsWith("gif")) {
                            items[i].origin_image = imageUrl
                        } else {
                            // If decoding fails, getResizePicture returns null and the item keeps
                            // its original path.
                            getResizePicture(imageUrl)?.let { bitmap ->
                                items[i].origin_image = saveBitmap(bitmap, i)
                            }
                        }
                    }
                }
            }
            hideLoading()
            launch(Dispatchers.Main) {
                showAlertWriteDialog(title, content, items)
            }

        }
    }

    /**
     * Asks for confirmation first. On confirm it tracks the action and calls updatePost when
     * editing, createPost otherwise.
     */
    private fun showAlertWriteDialog(title: String, content: String, images: ArrayList<ResBoardImageVO>) {
        DialogUtil(this).showTwoBtn(
            getString(R.string.meals_write_alert_dialog_content), null,
            getString(R.string.do_cancel), getString(R.string.do_write), {}
        ) {
            // With a null category nothing is sent. A missing updatePostId is passed as 0.
            category?.let {
                if (isUpdate) {
                    BoardTracking.clickInputAtCommentEdit()
                    presenter.updatePost(updatePostId ?: 0, it, title, content, images)
                } else {
                    BoardTracking.clickInputAtPost()
                    presenter.createPost(it, title, content, images)
                }
            }

        }
    }

    /**
     * Called from the category sheet's adapter. It applies the chosen category and display type,
     * redraws the UI and opens the keyboard once.
     */
    fun selectCategory(title: String, category: Int, displayType: String) {
        bottomSheetDialog?.let {
            // Moving from list to feed hides the title field, so a non-blank title needs
            // confirmation before it is cleared.
            if ("list" == this.displayType && "feed" == displayType) {
                if (viewDataBinding.etTitle.text.trim().isNotEmpty()) {
                    DialogUtil(this).showTwoBtn(getString(R.string.meals_comment_write_move_category_title),
                        getString(R.string.meals_comment_write_move_category_content),
                        true,
                        getString(R.string.cancle),
                        {
                            it.dismiss()
                        },
                        {
                            // Confirming clears the title and only then switches the category; the
                            // other buttons just close the sheet and keep the current state.
                            it.dismiss()
                            viewDataBinding.etTitle.text.clear()
                            categoryName = title
                            this.category = category
                            this.displayType = displayType
                            setUI()
                            showKeyboard()
                        },
                        getString(R.string.common_move),
                        {
                            it.dismiss()
                        })
                } else {
                    it.dismiss()
                    categoryName = title
                    this.category = category
                    this.displayType = displayType
                    setUI()
                    showKeyboard()
                }
            } else {
                // Every other switch, including feed to list, applies at once.
                it.dismiss()
                categoryName = title
                this.category = category
                this.displayType = displayType
                setUI()
                showKeyboard()
            }
        }
    }

    /**
     * Shows the reason and period the presenter gives when posting is blocked; the transparent
     * window lets the custom layout draw its own background.
     */
    override fun showWriteLimit(reason: String, period: String) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.NoTitleDialog))
        val dialogBinding: DialogCommentLimitBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_comment_limit, null, false)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.tvReason.text = reason
        dialogBinding.tvPeriod.text = period
        dialog.show()
    }

    /**
     * A null title or content falls back to the generic network-error strings.
     */
    override fun showWriteError(title: String?, content: String?) {
        DialogUtil(this).show(
            title ?: getString(R.string.meals_comment_network_error_title),
            content ?: getString(R.string.meals_comment_network_error_content)
        )
        BoardTracking.viewInputError()
    }

    override fun showForbiddenWordError() {
        DialogUtil(this).show(
            getString(R.string.popup_forbidden_word_title),
            getString(R.string.popup_forbidden_word_content)
        )
    }

    override fun showCategory(menus: ArrayList<ResBoardCategoriesItemVO>) {
        // A new sheet is built on each call and replaces the earlier reference, which
        // selectCategory then dismisses.
        bottomSheetDialog = BottomSheetDialog(this)
        BoardTracking.viewSelectCategory()
        val selectLayout = ViewMealsCommentCategorySelectBinding.inflate(layoutInflater)
        bottomSheetDialog!!.setContentView(selectLayout.root)
        val selectedCategoryItemAdapter = BoardPostWriteSelectedCategoryItemAdapter(this)
        selectedCategoryItemAdapter.items = menus
        selectLayout.rvItems.adapter = selectedCategoryItemAdapter

        // Cancelling the sheet closes the screen only if no category has been chosen yet; a null
        // category is ignored.
        bottomSheetDialog!!.setOnCancelListener {
            category?.let { category ->
                if (category == 0) finish()
            }
        }

        bottomSheetDialog!!.show()
    }

    private fun selectGallery() {
        // All storage permissions must be granted; if any is missing the request is made and the
        // picker opens later from onRequestPermissionsResult.
        val permissionAllow = PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_DENIED
        }
        if (!permissionAllow) {
            PermissionUtils.requestPermission(
                this,
                PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS,
                REQ_STORAGE_PERMISSION
            )
            return
        }

        // GET_CONTENT with CATEGORY_OPENABLE asks for one openable image stream of any image type.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQ_SELECT_GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode == Activity.RESULT_OK && requestCode == REQ_SELECT_GALLERY -> {
                data?.let {
                    val uri = it.data
                    uri?.let {
                        // The MIME type from the content resolver picks the GIF copy path over the
                        // general image copy path.
                        val isSelectGif = ("image/gif" == contentResolver.getType(uri))
                        // Files over FileUtils' size limit are rejected with a toast and nothing
                        // is added.
                        if (FileUtils.isOverImageFileLimitSize(this, uri)) {
                            Toast.makeText(this, getString(R.string.board_over_file_size_desc), Toast.LENGTH_SHORT).show()
                            return
                        }
                        val selectImagePath = if (isSelectGif) {
                            FileUtils.createBoardGifCacheFile(this, uri)
                        } else {
                            FileUtils.createBoardImageCacheFile(this, uri)
                        }
                        // A null cache path (a failed copy) adds nothing and keeps the tap area
                        // visible.
                        selectImagePath?.let { path ->
                            selectImageAdapter.addItems(arrayListOf(path))
                            viewDataBinding.viewFakeClick.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_STORAGE_PERMISSION -> {
                // Only the first grant result is checked; when granted, the picker is opened
                // again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectGallery()
                } else {
                    // If the system will no longer show a rationale, the toast is the only hint
                    // that storage access is needed.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        CommonUtils.showToast(this, getString(R.string.meals_comment_request_permission))
                    }
                }
            }
        }
    }

    private var isInitShowKeyboard = false
    private fun showKeyboard() {
        // The flag makes this run once per activity, so later category changes do not move focus
        // again.
        if (isInitShowKeyboard) return
        isInitShowKeyboard = true
        val editText = if (viewDataBinding.llTitle.visibility == View.VISIBLE) {
            viewDataBinding.etTitle
        } else {
            viewDataBinding.etContent
        }
        // The 500 ms delay gives the layout time to settle before focus and the soft keyboard are
        // requested; the title is focused when visible, otherwise the content.
        editText.postDelayed({
            editText.requestFocus()
            KeyboardUtils.show(editText)
        }, 500)
    }

    //사진 리사이즈 1000기준으로
    fun getResizePicture(imagePath: String): Bitmap? {
        // A bounds-only decode reads the image size without allocating pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        var width = options.outWidth
        var height = options.outHeight
        var ratio = 1
        // Halves both sides until one side falls below 1000, doubling the sample size each full
        // round. Example: 4000x3000 gives 2000x1500 (ratio 2), then width 1000 and height 750
        // stops, so inSampleSize 2 decodes about 2000x1500. A 1800-wide image stops at once with
        // ratio 1.
        while (true) {
            width /= 2
            if (width < 1000) break
            height /= 2
            if (height < 1000) break
            ratio *= 2
        }
        options.inSampleSize = ratio
        options.inJustDecodeBounds = false
        // Returns null when the file cannot be decoded, so the caller keeps the original path.
        val bitmap = BitmapFactory.decodeFile(imagePath, options) ?: return null

        // The EXIF orientation is applied to the pixels, so the saved JPEG shows upright without
        // that tag.
        val exif = ExifInterface(imagePath)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val rotateDegree = exifOreintationToDegrees(orientation)
        return roteateBitmap(bitmap, rotateDegree)
    }

    private fun roteateBitmap(src: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())

        val width = src.width
        val height = src.height

        // Filtering smooths the rotated pixels. With 0 degrees the matrix is identity and the
        // bitmap is not rotated.
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true)
    }

    fun saveBitmap(b: Bitmap, index: Int): String {
        // Files go under the app's external files directory in a "path" subfolder.
        val path = "${applicationContext.getExternalFilesDir(null)?.absolutePath}/path/"
        // The name depends only on the item index, so a later save for the same index writes to
        // the same file. Example: the third image becomes comment_2.jpeg.
        val fileName = "comment_$index.jpeg"
        // 폴더 없으면 생성
        val folder = File(path)

        if (!folder.isDirectory) folder.mkdirs()

        val out = FileOutputStream(path + fileName)
        // Quality 100 keeps full JPEG quality; the size is reduced only by the sampling above.
        b.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return path + fileName
    }

    /**
     * Only the three pure rotation tags are mapped; normal, missing and mirrored orientations all
     * give 0 degrees.
     */
    private fun exifOreintationToDegrees(exifOrientation: Int): Int = if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
        90
    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
        180
    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
        270
    } else {
        0
    }
}
