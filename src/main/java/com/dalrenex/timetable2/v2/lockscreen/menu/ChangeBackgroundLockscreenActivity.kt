/*
 * Lets the user pick a lockscreen background, either a full-size version of a server thumbnail or
 * a cropped image from the device, then stores a local copy's path through PrefLockscreen and
 * finishes with RESULT_OK. onCreate builds the thumbnail grid from LockScreenV2Repository. A tap
 * on slot 0 opens the document picker, whose result goes to CropImage, and the crop result goes to
 * SaveSelectImageTask; a tap on any other slot runs DownloadTask. Both tasks show the shared
 * progressDialog, decode a Bitmap off the main thread and write it as a JPEG into the app-private
 * Images directory. The clicked flag is shared by the click listener and DownloadTask, so a second
 * download cannot start while one is running.
 */
package com.dalrenex.timetable2.v2.lockscreen.menu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.clicks
import com.theartofdev.edmodo.cropper.CropImage
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityChangebackgroundBinding
import com.dalrenex.timetable2.databinding.ItemCardBackgroundBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.tspreference.PrefLockscreen
import com.dalrenex.timetable2.v2.dialog.CustomProgressDialog
import com.dalrenex.timetable2.v2.lockscreen.LockScreenBaseActivity
import com.dalrenex.timetable2.v2.lockscreen.v2.LockScreenV2Repository
import com.dalrenex.timetable2.v2.main.MainActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Subscriptions made in onCreate are collected in compositeDisposable and cleared in onDestroy.
 */
class ChangeBackgroundLockscreenActivity: LockScreenBaseActivity() {

    private lateinit var viewDataBinding: ActivityChangebackgroundBinding
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var progressDialog: CustomProgressDialog
    private lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    /**
     * Sent with the ACTION_OPEN_DOCUMENT intent; onActivityResult matches on it to pass the chosen
     * image's Uri to the cropper.
     */
    private val READ_REQUEST_CODE: Int = 42

    /**
     * Set to true in DownloadTask.onPreExecute and reset only when a download fails, because a
     * successful download finishes the activity.
     */
    private var clicked = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked image is not saved directly: its Uri starts CropImage, and the crop result
        // comes back to this method later.
        if(requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
            CropImage.activity(data.data).start(this)
        }
        if (requestCode == 203) {
            // If the crop result is null, the method returns and nothing happens. With RESULT_OK
            // the image is saved, the error code is only logged, and any other result code is
            // ignored.
            val result: CropImage.ActivityResult = CropImage.getActivityResult(data) ?: return
            if (resultCode == Activity.RESULT_OK) {
                val resultUri: Uri = result.uri
                SaveSelectImageTask().execute(resultUri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error: Exception = result.error
                DLog.e("CropImage Exception : $error")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_changebackground)
        compositeDisposable = CompositeDisposable()

        setProgressDialog()
        setCancelButton()
        setBackgroundList()
    }

    override fun onResume() {
        super.onResume()
        // These are set each time the screen becomes visible, and setUserUnLocking is set back to
        // false in onDestroy.
        MainActivity.hasLockscreen = true
        DLog.e("onResume LockScreenBackground LockScreen true")
        PrefLockscreen.setUserUnLocking(true)
    }

    private fun setProgressDialog(){
        progressDialog = CustomProgressDialog(this)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setCancelButton(){
        val disposable = viewDataBinding.cancelButton
                .clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        compositeDisposable.add(disposable)
    }

    private fun setBackgroundList(){
        // The grid is filled only in the success callback, so on a failed request it stays empty
        // and the toast and printed stack trace are the only result.
        val disposable = LockScreenV2Repository.getLockscreenBackgroundImageThumbnails()
                .doOnError {
                    CommonUtils.showToast(this, "네트워크 연결이 원활하지 않습니다. 잠시후 다시 시도하시면, 오류로 보이는 문제가 정상적으로 돌아옵니다.")
                }
                .subscribe({ vo ->

                           // the first slot is the "pick from gallery" entry
                           val thumnailURLs = ArrayList<String>()
                           thumnailURLs.add(vo.backgroundImage?.get(0)!!)
                           // Example: a response with images [a, b] gives [a, a, b], so slots 0
                           // and 1 both hold a's URL and every image sits one index after its
                           // position in the response.
                           vo.backgroundImage?.forEach { thumnailURLs.add(it) }


                           viewDataBinding.changeBackgroundList.apply {
                               setHasFixedSize(true)
                               staggeredGridLayoutManager = StaggeredGridLayoutManager(
                                       3,
                                       StaggeredGridLayoutManager.VERTICAL
                               )
                               layoutManager = staggeredGridLayoutManager

                               adapter = ChangeBackgroundAdapter(thumnailURLs)
                                       .apply {
                                           setOnItemClickListener(onItemClickListener)
                                       }
                           }
                },
                        Throwable::printStackTrace
                )
        compositeDisposable.add(disposable)
    }


    private val onItemClickListener = object: ChangeBackgroundAdapter.OnItemClickListener{
        override fun onItemClick(viewDataBinding: ItemCardBackgroundBinding, position: Int) {
            // The system document picker is limited to image types, and its result comes back
            // through onActivityResult with READ_REQUEST_CODE.
            if(position == 0){
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }
                startActivityForResult(intent, READ_REQUEST_CODE)
            }else{
                // While a DownloadTask is running, clicked is true, so further thumbnail taps are
                // ignored. It is reset when a download fails, so another item can then be
                // tapped.
                if(!clicked) {
                    // Disables the tapped card's root view for as long as this screen is open.
                    viewDataBinding.root.isEnabled = false
                    var imageURl = viewDataBinding.imageUrl.text.toString()
                    // The full-size URL comes from the thumbnail URL in the card's imageUrl text,
                    // for example ".../background_image_thumbnail/x.jpg" becomes
                    // ".../background_image/x.jpg". Every occurrence of the segment is replaced.
                    imageURl = imageURl.replace("background_image_thumbnail", "background_image")
                    DLog.e("imageURl : $imageURl")
                    // Shows the full-size image in the tapped card with a grayscale transform,
                    // while DownloadTask fetches the same URL separately.
                    GlideUtil.loadImage(
                            this@ChangeBackgroundLockscreenActivity,
                            RequestOptions.bitmapTransform(GrayscaleTransformation()),
                            imageURl,
                            imageView = viewDataBinding.backgroundImage
                    )

                    DownloadTask().execute(stringToURL(imageURl))
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL, and prints the stack
     * trace.
     */
    fun stringToURL(urlString: String): URL? {
        var url: URL? = null
        try {
            url = URL(urlString)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return url
    }

    override fun onDestroy() {
        PrefLockscreen.setUserUnLocking(false)
        // The dialog can still be showing if the activity is destroyed while a task is running.
        if (progressDialog.isShowing){
            progressDialog.dismiss()
        }
        compositeDisposable.clear()
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the slide-out animation replaces the default one on every
        // finish in this class, including the cancel button and both tasks.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_right)
    }

    inner class DownloadTask: AsyncTask<URL, Void, Bitmap?>(){

        override fun onPreExecute() {
            progressDialog.show()
            clicked = true
        }

        /**
         * Only the first URL is used. Any IOException while connecting or reading becomes a null
         * result, and the finally block disconnects in every case.
         */
        override fun doInBackground(vararg urls: URL?): Bitmap? {
            val url = urls[0]
            var c: HttpURLConnection? = null
            return try {
                c = url?.openConnection() as HttpURLConnection
                c.connect()

                val inputStream = c.inputStream
                val inputBuffer = BufferedInputStream(inputStream)
                // decodeStream also returns null when the response body cannot be decoded as an
                // image, which leads to the same failure branch in onPostExecute.
                val bitmap: Bitmap? = BitmapFactory.decodeStream(inputBuffer)

                bitmap
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                c?.disconnect()
            }
        }

        /**
         * When result is null, the progress dialog is dismissed and the activity stays open so
         * another image can be chosen.
         */
        override fun onPostExecute(result: Bitmap?) {
            if (result != null) {
                val uri = saveImageToInternalStorage(result)
                val uri2String = uri.toString()
                // The stored value is the file's absolute path parsed as a Uri, with no scheme.
                PrefLockscreen.setLockscreenBackgroundImage(uri2String)

                // The dialog is not dismissed on this branch; onDestroy dismisses it.
                this@ChangeBackgroundLockscreenActivity.setResult(Activity.RESULT_OK)
                this@ChangeBackgroundLockscreenActivity.finish()
            } else {
                progressDialog.dismiss()
                clicked = false
            }
        }

        /**
         * Writes the bitmap as a JPEG at quality 100 into the app-private "Images" directory. The
         * file name includes the current time in milliseconds, so earlier saves are not
         * overwritten. If writing fails, the error is printed and the path is returned anyway.
         */
        private fun saveImageToInternalStorage(bitmapImage: Bitmap): Uri{
            val cw = ContextWrapper(applicationContext)
            val directory: File = cw.getDir("Images", Context.MODE_PRIVATE)
            val myPath: File  = File(directory, "DalrenexImage_" + System.currentTimeMillis() + ".jpg")

            try{
                val fos: FileOutputStream = FileOutputStream(myPath)
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            }catch (e: IOException){
                e.printStackTrace()
            }

            return Uri.parse(myPath.absolutePath)
        }

    }

    /**
     * Decodes the cropped image at a size reduced toward 720 pixels, deletes the crop output file
     * and saves a copy the same way DownloadTask does. It never changes clicked.
     */
    inner class SaveSelectImageTask: AsyncTask<Uri, Void, Bitmap?>(){

        val wrapper = ContextWrapper(applicationContext)

        override fun onPreExecute() {
            progressDialog.show()
        }

        override fun doInBackground(vararg uri: Uri?): Bitmap? {
            return try{

                val galleryBitmap = getResizeBitmap(wrapper, uri[0], 720)
                // Deletes the crop output after decoding, so only the saved copy remains. A null
                // Uri or path throws here and, like any exception in this block, produces a null
                // result.
                File(uri[0]!!.path).let { if(it.exists()) it.delete() }

                galleryBitmap
            }catch (e: Exception){
                null
            }
        }

        override fun onPostExecute(result: Bitmap?) {
            // The dialog is dismissed on both branches. On a null result nothing is saved and the
            // activity stays open.
            progressDialog.dismiss()
            if(result != null) {
                val uri = saveImageToInternalStorage(result)
                PrefLockscreen.setLockscreenBackgroundImage(uri.toString())
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        private fun saveImageToInternalStorage(bitmapImage: Bitmap): Uri{
            val cw = applicationContext
            val directory: File = ContextWrapper(cw).getDir("Images", Context.MODE_PRIVATE)
            val myPath: File  = File(directory, "DalrenexImage_" + System.currentTimeMillis() + ".jpg")

            try{
                val fos: FileOutputStream = FileOutputStream(myPath)
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            }catch (e: IOException){
                e.printStackTrace()
            }

            return Uri.parse(myPath.absolutePath)
        }
    }

    /**
     * The first pass reads only the bounds; the loop then halves both sides while both halves stay
     * at least resize, doubling the sample size each time. Example with 3000×2000 and 720: 1500
     * and 1000 pass, so the sample becomes 2; the next halves, 750 and 500, fail because 500 is
     * below 720. Decoding then uses sample 2 and gives about 1500×1000. An image with a side under
     * twice resize is decoded at full size, and a missing file returns null.
     */
    fun getResizeBitmap(context: Context, uri: Uri?, resize: Int): Bitmap? {
        var resizeBitmap: Bitmap? = null

        var option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        try {
            val input = uri?.let { context.contentResolver.openInputStream(it) }
            BitmapFactory.decodeStream(input, null, option)

            var width = option.outWidth
            var height = option.outHeight
            var samplesize = 1

            while(true){
                if(width/2 < resize || height/2 < resize){
                    break
                }
                width /= 2
                height /= 2
                samplesize *= 2
            }

            option = BitmapFactory.Options()
            option.inSampleSize = samplesize
            // A second stream is opened because the bounds pass has already consumed the first
            // one.
            val inputParametered = uri?.let { context.contentResolver.openInputStream(it) }

            resizeBitmap = BitmapFactory.decodeStream(inputParametered, null, option)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return resizeBitmap
    }

    companion object{
        fun newIntent(context: Context): Intent{
            return Intent(context, ChangeBackgroundLockscreenActivity::class.java)
        }
    }
}
