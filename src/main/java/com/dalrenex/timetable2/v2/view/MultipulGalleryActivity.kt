/*
 * Lets the user pick images from the device's MediaStore and returns their file paths to the
 * caller as an activity result. newIntent passes a selection count, which onCreate gives to the
 * adapter as its limit before init wires the clicks, attaches the grid, builds the album list and
 * loads every image. Choosing an album in the dialog reloads the grid through getImeage, which
 * replaces adapter.items and so clears any selection. The adapter calls back setRegisterBtn and
 * startCamera. The result carries either the selected paths under KEY_SELECTED_IMAGE or
 * KEY_IS_CAMERA set to true.
 */
package com.dalrenex.timetable2.v2.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.dalrenex.timetable2.databinding.ActivityMultipulGalleryBinding
import com.dalrenex.timetable2.v2.view.MultipulGalleryItemAdapter.GalleryVO

class MultipulGalleryActivity : AppCompatActivity() {
    private val viewDataBinding by lazy { ActivityMultipulGalleryBinding.inflate(layoutInflater) }

    companion object {
        /**
         * selectCnt becomes the adapter's selection limit: 1 gives single-choice mode, and 3 lets
         * up to three images be picked.
         */
        fun newIntent(context: Context, selectCnt: Int): Intent {
            val intent = Intent(context, MultipulGalleryActivity::class.java)
            intent.putExtra(KEY_SELECT_CNT, selectCnt)
            return intent
        }

        /**
         * Result extra keys; each result sets only one of the two.
         */
        val KEY_SELECTED_IMAGE = "KEY_SELECTED_IMAGE"
        val KEY_IS_CAMERA = "KEY_IS_CAMERA"
        private val KEY_SELECT_CNT = "KEY_SELECT_CNT"
    }

    /**
     * Built with this activity so the adapter can call back setRegisterBtn and startCamera.
     */
    private var adapter = MultipulGalleryItemAdapter(this)

    private var albumList: ArrayAdapter<String>? = null

    /**
     * Label for the pseudo-album holding every image. getImeage compares against it to skip the
     * bucket filter, and getAlbumNameList adds it as the first dialog entry.
     */
    private var defaultTotalAlbum = "모든사진"

    private var selectCnt = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewDataBinding.root)

        // Falls back to 1 when the extra is absent. It must reach the adapter before init loads
        // items.
        selectCnt = intent.getIntExtra(KEY_SELECT_CNT, selectCnt)
        adapter.selectLimit = selectCnt
        init()
    }

    /**
     * setRev attaches the adapter before getImeage fills it, and the grid first opens on the
     * all-images album.
     */
    private fun init() = with(viewDataBinding) {
        setClick()
        setRev()
        getAlbumNameList()
        getImeage(defaultTotalAlbum)
    }

    private fun setClick() = with(viewDataBinding) {
        ivBack.setOnClickListener {
            finish()
        }

        llAlbumName.setOnClickListener {
            showAlbumList()
        }

        tvRegister.setOnClickListener {
            val intent = Intent()
            // The adapter's selected paths, in the order they were picked.
            intent.putExtra(KEY_SELECTED_IMAGE, adapter.selectItems)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Called from the adapter's first cell. It returns RESULT_OK carrying only KEY_IS_CAMERA and
     * no image paths.
     */
    fun startCamera() {
        val intent = Intent()
        intent.putExtra(KEY_IS_CAMERA, true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The adapter calls this after every selection change and every items reload, so Register is
     * enabled only while at least one path is selected.
     */
    fun setRegisterBtn() {
        viewDataBinding.tvRegister.isEnabled = adapter.selectItems.size > 0
    }

    private fun setRev() {
        viewDataBinding.rvList.adapter = adapter
        val deco = MultipulGalleryItemDeco()
        deco.setSpace(this, 2F)
        viewDataBinding.rvList.addItemDecoration(deco)
    }

    private fun showAlbumList() {
        val builder = AlertDialog.Builder(this)
        // which indexes albumList, so row 0 reloads all images and any other row reloads that
        // bucket.
        builder.setAdapter(albumList) { _, which ->
            albumList?.getItem(which)?.let {
                getImeage(it)
            }
        }
        builder.show()
    }

    private fun getAlbumNameList() {
        albumList = ArrayAdapter(this, android.R.layout.select_dialog_singlechoice)

        albumList!!.add(defaultTotalAlbum)

        val cursor = this.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null
        )

        // Walks the rows from last to first. HashSet.add returns false for a name already seen, so
        // each bucket is listed once. For example, rows A, B, A yield entries [all, A, B], and the
        // third A is rejected.
        if(cursor?.moveToLast() == true) {
            val bucketSaver = HashSet<String?>()

            val bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            do {
                val temp = cursor.getString(bucketIndex)
                bucketSaver.add(temp).let {
                    if(it)
                        albumList!!.add(temp)
                }
            } while(cursor.moveToPrevious())
        }
    }

    /**
     * Loads one album's image paths, newest first, and hands them to the adapter.
     */
    private fun getImeage(albumName: String) {
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // Only a named album adds the BUCKET_DISPLAY_NAME=? filter. The all-images label queries
        // with no selection.
        if (!TextUtils.equals(albumName, defaultTotalAlbum)) {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?"
            selectionArgs = arrayOf(albumName)
        }

        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        val cursor = this.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  // Uri
            projection,  // Projection
            selection,  // Selection
            selectionArgs,  // Selection args
            sortOrder // Sort order.
        )

        if (cursor != null) {
            val list = ArrayList<GalleryVO>()

            // An empty-path placeholder at index 0 is the camera tile the adapter draws for
            // position 0, so real images start at index 1.
            list.add(GalleryVO("", false))

            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)

            if (cursor.count != 0) {
                cursor.moveToFirst()
                do {
                    val data = cursor.getString(columnIndex)
                    list.add(GalleryVO(data, false))
                } while (cursor.moveToNext())
            }
            // The adapter's items setter clears the previous selection and refreshes Register. The
            // list then jumps back to the top.
            adapter.items = list
            viewDataBinding.rvList.scrollToPosition(0)
        }
        // The title updates even when the query returns a null cursor and the grid is left
        // unchanged.
        viewDataBinding.tvTitle.text = albumName
    }
}
