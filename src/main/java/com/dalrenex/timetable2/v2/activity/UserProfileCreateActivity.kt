/*
 * Lets a user set a nickname and a profile photo during sign-up, then hands the data on to the
 * next sign-up screen. onCreate reads a SignInVO from the intent, or builds an empty one, and
 * fills the name field and avatar from it. It then wires Rx click and text streams, and every
 * subscription is handed to addDisposable. A photo goes from the choice dialog to a permission
 * check, then to the camera or a picker, then to the crop screen, and finally to
 * UserRepository.uploadUserImage; the returned URL is shown and written into signInData. Confirm
 * copies the trimmed name into signInData and starts SelectUserInfoActivity with code 1232; an OK
 * result from it, or a completed SignUpSignal, finishes this screen.
 */
package com.dalrenex.timetable2.v2.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ActivityUserProfileCreateBinding
import com.dalrenex.timetable2.tracking.SignUpTracking
import com.dalrenex.timetable2.util.DLog
import com.dalrenex.timetable2.util.KeyboardVisibleUtils
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.eventbus.SignUpSignal
import com.dalrenex.timetable2.v2.model.SignInVO
import com.dalrenex.timetable2.v2.permission.PermissionUtils
import com.dalrenex.timetable2.v2.repository.UserRepository
import com.dalrenex.timetable2.v2.selectuserinfo.SelectUserInfoActivity
import com.dalrenex.timetable2.v2.utils.GlideUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.wasabeef.glide.transformations.CropCircleTransformation
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements OnRequestPermissionsResultCallback so that the answers to the runtime permission
 * requests made here come back to onRequestPermissionsResult.
 */
class UserProfileCreateActivity : BaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    private lateinit var viewDataBinding: ActivityUserProfileCreateBinding
    private lateinit var keyboardVisibleUtils: KeyboardVisibleUtils
    /**
     * Set in onCreate from the intent or an empty fallback, and then changed in place: the upload
     * writes profileImage and confirm writes name.
     */
    private var signInData: SignInVO? = null
    /**
     * Path of the cropped image file; it is set from the crop result just before postServerImage
     * reads it.
     */
    private var profilePath = ""
    /**
     * Target file for the camera capture, created lazily by setTempProfileFile and cleared by
     * removeTempFile after a successful crop.
     */
    private var tempProfileFile: File? = null
    private var userRepository: UserRepository? = null

    companion object {
        const val EXTRA_PARAM_PROFILE_SIGNIN = "profile_signin"

        /**
         * Request codes for activity results and for permission requests. They must stay distinct
         * from CropImage's request code and from 1232, because onActivityResult and
         * onRequestPermissionsResult dispatch on them.
         */
        private const val PICK_FROM_ALBUM = 200
        private const val PICK_FROM_CAMERA = 201
        private const val PERMISSIONS_REQUEST_CAMERA_CODE = 100
        private const val PERMISSIONS_REQUEST_GALLERY_CODE = 101

        private val REQUIRED_CAMERA_PERMISSION = PermissionUtils.CAMERA_PERMISSION

        private val REQUIRED_GALLERY_PERMISSIONS =
            PermissionUtils.EXTERNAL_STORAGE_PERMISSIONS

        /**
         * Puts data, which may be null, as a parcelable extra under EXTRA_PARAM_PROFILE_SIGNIN,
         * the key onCreate reads back; the no-animation flag suppresses the transition.
         */
        fun newIntent(
            context: Context,
            data: SignInVO?,
        ): Intent {
            val intent = Intent(context, UserProfileCreateActivity::class.java)
            intent.putExtra(EXTRA_PARAM_PROFILE_SIGNIN, data)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setLayout, setOnClick and setKeyboard run, since they all
        // touch the lateinit viewDataBinding.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile_create)
        userRepository = TSApplication.getGlobalApplicationContext().userRepository

        // A missing extra or a null SignInVO falls back to an all-empty SignInVO, so later steps
        // always have an object to fill in.
        val dataSignIn = intent?.extras?.getParcelable<SignInVO>(EXTRA_PARAM_PROFILE_SIGNIN)
            ?: SignInVO("", "", "", "", "", "", "", "", "", 0L)

        signInData = dataSignIn

        // setLayout reads signInData, so it must follow the assignment above; setKeyboard must run
        // here because onDestroy uses keyboardVisibleUtils without a check.
        setLayout()
        setOnClick()
        setKeyboard()
        subscribeEventBus()
    }

    private fun setKeyboard() {
        // When the keyboard opens, scrolls the form down by the keyboard height so the field stays
        // reachable; for example, scrollY 120 with an 800 px keyboard scrolls to 920.
        keyboardVisibleUtils = KeyboardVisibleUtils(
            window,
            { keyboardHeightInPx: Int ->
                viewDataBinding.userProfileScroll.smoothScrollTo(
                    viewDataBinding.userProfileScroll.scrollX,
                    viewDataBinding.userProfileScroll.scrollY + keyboardHeightInPx,
                )
            },
        )
    }

    private fun setOnClick() {
        //확인
        RxView.clicks(viewDataBinding.btnConfirm).map { }.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewDataBinding.txtNameEdit.windowToken, 0)

            if (signInData != null) {
                val signUpData = signInData
                SignUpTracking.postFirebaseAction("IA_Profile_Click")
                // The name is trimmed before it is stored, so "  abc " is sent as "abc".
                signUpData?.name = viewDataBinding.txtNameEdit.text.trim().toString()
                startSnsActivity(signUpData)
                DLog.e("post data = $signUpData")
            }
        }.also { this.addDisposable(it) }

        //닉네임 지우기
        RxView.clicks(viewDataBinding.txtNameClear).map { }.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            viewDataBinding.txtNameEdit.text.clear()
        }.also { this.addDisposable(it) }

        //사진 설정하기
        RxView.clicks(viewDataBinding.imgUserParent).map { }.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            showImageSelectDialog()
        }.also { this.addDisposable(it) }
    }

    private fun setLayout() {
        val dataSignIn = signInData
        val txtProfile = "" + dataSignIn?.profileImage
        val txtName = "" + dataSignIn?.name

        //닉네임 입력
        setUserProfileImage(txtProfile)
        viewDataBinding.txtNameEdit.setText("" + txtName)
        // The prefilled name is inserted into the txt_profile_desc format string for the
        // description text.
        val txtDescFormString = String.format(resources.getString(R.string.txt_profile_desc), txtName)
        viewDataBinding.txtCodeDetail.setText("" + txtDescFormString)

        // textChanges emits the current text when subscribed, so the prefilled name sets the
        // initial state. Empty text disables confirm and shows the normal hint; whitespace-only
        // text such as "   " disables confirm and shows the error text; anything else enables
        // confirm.
        RxTextView.textChanges(viewDataBinding.txtNameEdit).observeOn(AndroidSchedulers.mainThread()).doOnNext {
        }.subscribe {
            when {
                it.isEmpty() -> {
                    viewDataBinding.btnConfirm.isEnabled = false
                    viewDataBinding.txtNameParent.isEnabled = false
                    viewDataBinding.txtNameClear.visibility = View.VISIBLE
                    viewDataBinding.txtNameDesc.visibility = View.VISIBLE
                    viewDataBinding.txtNameDescError.visibility = View.INVISIBLE
                }
                else -> {
                    viewDataBinding.txtNameClear.visibility = View.VISIBLE

                    if (it.trim().isEmpty()) {
                        viewDataBinding.txtNameParent.isEnabled = false
                        viewDataBinding.btnConfirm.isEnabled = false
                        viewDataBinding.txtNameDesc.visibility = View.INVISIBLE
                        viewDataBinding.txtNameDescError.visibility = View.VISIBLE
                    } else {
                        viewDataBinding.btnConfirm.isEnabled = true
                        viewDataBinding.txtNameParent.isEnabled = true
                        viewDataBinding.txtNameDesc.visibility = View.VISIBLE
                        viewDataBinding.txtNameDescError.visibility = View.INVISIBLE
                    }
                }
            }
            // The counter shows the raw length including spaces, so " ab" shows "3/10".
            viewDataBinding.txtLength.text = it.length.toString() + "/10"
        }.also { this.addDisposable(it) }

        // The Done key only hides the keyboard and consumes the event; other actions return false
        // so the default handling still runs.
        viewDataBinding.txtNameEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    //완료 키눌렀을때 할 행동
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(viewDataBinding.txtNameEdit.windowToken, 0)

                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    /**
     * An empty or null path loads the bundled default image with a circle crop; otherwise the URL
     * is loaded with the default image as its placeholder and error image.
     */
    private fun setUserProfileImage(profile_image: String?) {
        //넘겨온 프로필 사진이 없을 경우 기본 이미지 표시
        if (TextUtils.isEmpty(profile_image)) {
            val options = RequestOptions()
            options.transform(CropCircleTransformation())
            GlideUtil.loadImage(this, options, R.drawable.img_profile_default, null, viewDataBinding.imgUser)
        } else {
            val options = RequestOptions()
            options.error(R.drawable.img_profile_default)
            options.transform(CropCircleTransformation())
            profile_image?.let { GlideUtil.loadImage(this, options, it, R.drawable.img_profile_default, viewDataBinding.imgUser) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listeners registered by KeyboardVisibleUtils in setKeyboard.
        keyboardVisibleUtils.detachKeyboardListeners()
    }

    /*
    * 사진 추가
    * */
    private fun showImageSelectDialog() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(viewDataBinding.txtNameEdit.windowToken, 0)

        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_profile_select, null)
        builder.setView(dialogView)

        val txtCamera = dialogView.findViewById<RelativeLayout>(R.id.txt_camera)
        val txtGallery = dialogView.findViewById<RelativeLayout>(R.id.txt_gallery)

        val dialog = builder.create()

        txtCamera.setOnClickListener {
            dialog.dismiss()
            cameraCheckPermission()
        }

        txtGallery.setOnClickListener {
            dialog.dismiss()
            galleryCheckPermission()
        }
        // Clears the window background, then writes the width and height into the window
        // attributes after create and before show.
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            with(attributes) {
                width = 600
                height = 400
                setAttributes(this)
            }
        }
        dialog.show()
    }

    private fun subscribeEventBus() {
        // Closes this screen when a later sign-up step posts a SignUpSignal with isComplete set.
        TSApplication.rxEventBus.filteredObservable(SignUpSignal::class.java).subscribe {
            if (it.isComplete) {
                finish()
            }
        }.also { this.addDisposable(it) }
    }

    /**
     * Camera
     */
    private fun cameraCheckPermission() {
        // Opens the camera at once if permission is held; otherwise requests it, and the answer
        // comes back through onRequestPermissionsResult with the camera code.
        when {
            PermissionUtils.isGranted(this, REQUIRED_CAMERA_PERMISSION) -> {
                startCamera()
            }
            else -> {
                PermissionUtils.requestPermission(
                    this,
                    REQUIRED_CAMERA_PERMISSION,
                    PERMISSIONS_REQUEST_CAMERA_CODE,
                )
            }
        }
    }

    /**
     * Gallery
     */
    private fun galleryCheckPermission() {
        when {
            PermissionUtils.isGranted(this, REQUIRED_GALLERY_PERMISSIONS) -> {
                getPhoto()
            }
            else -> {
                PermissionUtils.requestPermission(
                    this,
                    REQUIRED_GALLERY_PERMISSIONS,
                    PERMISSIONS_REQUEST_GALLERY_CODE,
                )
            }
        }
    }

    /**
     * Rechecks the grant through PermissionUtils instead of reading grantResults. A camera denial
     * shows a toast only when a rationale should be shown; a gallery denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA_CODE -> {
                if (PermissionUtils.isGranted(
                        this,
                        REQUIRED_CAMERA_PERMISSION,
                    )
                ) {
                    startCamera()
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        listOf(REQUIRED_CAMERA_PERMISSION),
                    )
                ) {
                    Toast.makeText(
                        this,
                        applicationContext.getText(R.string.txt_profile_require_storage_permission),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
            PERMISSIONS_REQUEST_GALLERY_CODE -> {
                if (PermissionUtils.isGranted(this, REQUIRED_GALLERY_PERMISSIONS)) {
                    getPhoto()
                }
            }
        }
    }

    /**
     * Works only while external storage is mounted; otherwise nothing happens. The camera app
     * writes the full image to the FileProvider URI of tempProfileFile, and any exception, such as
     * no camera app, shows an error toast.
     */
    private fun startCamera() {
        setTempProfileFile()
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                val intentCamera = Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE,
                ).putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        this,
                        "com.dalrenex.Timetable2.fileprovider",
                        tempProfileFile!!,
                    ),
                )
                startActivityForResult(intentCamera, PICK_FROM_CAMERA)
            } catch (e: Exception) {
                showToast(getString(R.string.toast_profile_error_message))
            }
        }
    }

    private fun getPhoto() {
        setTempProfileFile()

        // A chooser over ACTION_GET_CONTENT with the ACTION_PICK gallery intent added as an
        // initial intent, so apps from both kinds of intent are offered.
        val intentContent = Intent(Intent.ACTION_GET_CONTENT)
        intentContent.type = "image/*"

        val intentMedia = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intentMedia.type = "image/*"

        val intentExisting =
            Intent.createChooser(intentContent, "Select Image")

        intentExisting.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentMedia))
        startActivityForResult(intentExisting, PICK_FROM_ALBUM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DLog.e("onActivity result = $requestCode,$resultCode,$data")

        // Non-OK results are ignored, so a cancelled camera, picker, crop or next screen leaves
        // this screen unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            PICK_FROM_ALBUM -> {
                // The picker returns the chosen image's URI in data.data; a missing intent or URI
                // leaves the current photo as it is.
                val extras = data ?: return

                val uri = extras.data //원본 이미지 uri
                if (uri != null) {
                    // The crop is fixed at 1:1, so the result is a square image for the circular
                    // avatar.
                    CropImage.activity(uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .start(this)
                }
            }
            PICK_FROM_CAMERA -> {
                // The camera returns no URI because EXTRA_OUTPUT was given, so the crop reads the
                // temp file. Calling setTempProfileFile rebuilds the same fixed path if the field
                // was lost, for example after the activity was recreated.
                setTempProfileFile()
                DLog.e("camera file url = $tempProfileFile")
                CropImage.activity(Uri.fromFile(tempProfileFile))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .start(this)
            }

            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Stores the cropped file's path, uploads it, then deletes the camera temp
                        // file.
                        val resultUri = result.uri
                        profilePath = resultUri.path.toString()
                        postServerImage()
                        removeTempFile()
                    }
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                        val error = result.error
                    }
                }
            }

            // 1232 is the request code used by startSnsActivity; an OK result from that screen is
            // passed back and this screen closes.
            1232 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Always leaves tempProfileFile pointing at tempProfile.png inside a "path" folder under the
     * app's external files directory, creating the folder if needed. A File whose file already
     * exists is kept, and the image file itself is not created here.
     */
    private fun setTempProfileFile() {
        if (tempProfileFile != null) {
            //기존 파일이 있으면 재생성 필요 x
            if (!tempProfileFile!!.exists()) {
                val f = File(this.applicationContext.getExternalFilesDir(null), "/path/")
                if (!f.exists()) {
                    f.mkdirs()
                }
                tempProfileFile = File(f, "tempProfile.png")
            }
        } else {
            val f = File(this.applicationContext.getExternalFilesDir(null), "/path/")
            if (!f.exists()) {
                f.mkdirs()
            }
            tempProfileFile = File(f, "tempProfile.png")
        }
    }

    /**
     * Deletes the file and clears the field only when the file exists; otherwise the field keeps
     * its value.
     */
    private fun removeTempFile() {
        if (tempProfileFile != null) {
            if (tempProfileFile!!.exists()) {
                tempProfileFile!!.delete()
                tempProfileFile = null
            }
        }
    }

    private fun showProgress() {
        DLog.d("showProgress() called")
        // Shows the progress overlay while the upload runs; hideProgress removes it from layout.
        viewDataBinding.progressBarLayout.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        DLog.d("hideProgress() called")
        viewDataBinding.progressBarLayout.visibility = View.GONE
    }

    private fun startSnsActivity(signIn: SignInVO?) {
        startActivityForResult(SelectUserInfoActivity.newIntent(this, false, signIn), 1232)
    }

    /**
     * Uploads the cropped file at profilePath. On success with a non-empty image_url, it shows the
     * image and stores the URL in signInData so confirm passes it on. On failure, both doOnError
     * and the error consumer log the error and hide the progress overlay.
     */
    private fun postServerImage() {
        showProgress()

        val file = File(profilePath)
        DLog.e("upload file path = " + profilePath + " size = " + file.length())
        userRepository!!.uploadUserImage(file).doOnError {
            it.printStackTrace()
            hideProgress()
        }.subscribe({
            hideProgress()

            if (!TextUtils.isEmpty(it.image_url)) {
                setUserProfileImage(it.image_url)
                signInData!!.profileImage = it.image_url
            }
        }, {
            it.printStackTrace()
            hideProgress()
        }).also { this.addDisposable(it) }
    }
}
