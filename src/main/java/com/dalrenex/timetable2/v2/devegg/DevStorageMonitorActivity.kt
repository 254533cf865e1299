/*
 * Lists each file below the app's no-backup directory and its internal files directory with its
 * size, shows a readable total for each of the two directories, and can mail a JSON report of all
 * of it. On start, checkDBDir and then checkGenerateDir walk their directory, append every file
 * found to fileList through printFileInfo and store a total string; the adapter then receives
 * fileList. The action button calls moveToSendCsMail, which first writes the report with
 * createCsUserDataTextFile (reading fileList and both totals) and then attaches that file to an
 * email intent if the file exists.
 */
package com.dalrenex.timetable2.v2.devegg

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityDevStorageMonitorBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class DevStorageMonitorActivity : BaseKotlinView<ActivityDevStorageMonitorBinding, BaseKotlinViewModel>()  {
    val TAG = "DevStorageMonitorActivity"
    /**
     * Filled in walk order, no-backup files first and then internal files; nothing here clears it,
     * so every run of the check methods appends again, and the report serializes it as it stands.
     */
    var fileList: ArrayList<FileInfo> = arrayListOf()
    override var layoutResourceId: Int = R.layout.activity_dev_storage_monitor
    override var viewModel: BaseKotlinViewModel = BaseKotlinViewModel()

    /**
     * Created in initStartView and null before that, which is why callers use safe calls.
     */
    private var fileListAdapter: FileListAdapter? = null

    companion object {
        fun newIntent(context: Context) = Intent(context, DevStorageMonitorActivity::class.java)
    }

    /**
     * Absolute path of the last report written, or empty when writing failed; moveToSendCsMail
     * attaches a file and opens the chooser only when this is non-empty.
     */
    private var csDataTextFilePath: String = ""
    /**
     * Both totals are set by the check methods and copied into the report, so they stay empty if a
     * report is written before initStartView has run.
     */
    private var totalDBVolume: String = ""
    private var totalFileVolume: String = ""

    /**
     * The two checks must run before addFileList because they fill fileList; the adapter sorts a
     * copy, so fileList keeps walk order.
     */
    override fun initStartView() {
        checkDBDir()
        checkGenerateDir()

        viewDataBinding.rvFileList.apply {
            val linearLayoutManager = LinearLayoutManager(this@DevStorageMonitorActivity, RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManager
            fileListAdapter = FileListAdapter()
            adapter = fileListAdapter
        }

        fileListAdapter?.addFileList(fileList)
    }

    override fun initDataBinding() {
    }

    override fun initAfterBinding() {
        viewDataBinding.incTop.ivBack.setOnClickListener {
            finish()
        }
        viewDataBinding.incTop.ivAction.setOnClickListener {
            moveToSendCsMail()
        }
    }

    private fun checkDBDir() {
        // listFiles returns null when the directory can't be listed, in which case the loop is
        // skipped and only the total is computed.
        val files = noBackupFilesDir.listFiles()
        if (files != null) {
            for (file in files) {
                printFileInfo(file)
            }
        }

        // walkTopDown also yields the root and its subdirectories, so filtering to files sums only
        // file lengths; for example, files of 800 and 700 bytes give 1500, shown as "1 KB".
        totalDBVolume = bytesIntoHumanReadable(noBackupFilesDir.walkTopDown().filter { it.isFile }.map { it.length() }.sum())
        viewDataBinding.tvData.text = "Data : $totalDBVolume"
    }

    private fun checkGenerateDir() {
        val files = filesDir.listFiles()
        if (files != null) {
            for (file in files) {
                printFileInfo(file)
            }
        }

        // Same summing as checkDBDir, but over filesDir, shown in the General label.
        totalFileVolume = bytesIntoHumanReadable(filesDir.walkTopDown().filter { it.isFile }.map { it.length() }.sum())
        viewDataBinding.tvGeneral.text = "General : $totalFileVolume"
    }

    inner class FileInfo(
        var fileName: String?,
        var fileSize: Long?,
        var filePath: String?
    )

    /**
     * Recurses depth first into directories and records only non-directories, so an empty
     * directory adds no entry.
     */
    private fun printFileInfo(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (children in files) {
                    printFileInfo(children)
                }
            }
        }
        else {
            // The locals have swapped names: fileName holds the full path and filePath the bare
            // name. The named arguments below swap them back, so FileInfo.fileName gets the name
            // and FileInfo.filePath gets the path.
            val fileName = file.path
            val fileSize = file.length()
            val filePath = file.name
            val fileInfo = FileInfo(
                fileName = filePath,
                fileSize = fileSize,
                filePath = fileName
            )
            fileList.add(
                element = fileInfo
            )

            L.d("$TAG : $filePath($fileSize) [$fileName]")
        }
    }

    /**
     * Picks the largest unit not above the value and uses integer division, so 1536 gives "1 KB"
     * and 1048575 gives "1023 KB"; a negative value matches no range and is printed raw with
     * "Bytes".
     */
    private fun bytesIntoHumanReadable(
        bytes : Long
    ) : String {
        val kilobyte = (1024).toLong()
        val megabyte = kilobyte * kilobyte
        val gigabyte = kilobyte * megabyte
        val terabyte = kilobyte * gigabyte

        return when(bytes) {
            in 0 until kilobyte -> {
                // Bytes
                "$bytes B"
            }
            in kilobyte until megabyte -> {
                // kB
                "${bytes / kilobyte} KB"
            }
            in megabyte until gigabyte -> {
                // MB
                "${bytes / megabyte} MB"
            }
            in gigabyte until terabyte -> {
                // GB
                "${bytes / gigabyte} GB"
            }
            in terabyte..Long.MAX_VALUE -> {
                // TB
                "${bytes / terabyte} TB"
            }
            else -> {
                "$bytes Bytes"
            }
        }
    }

    // region send to Cs mail
    private fun moveToSendCsMail() {
        // Must run first because it sets csDataTextFilePath, which the attachment step reads; if
        // writing fails, the path is empty and no chooser is started at all.
        createCsUserDataTextFile()

        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        // A mailto selector limits the apps that may handle the SEND intent to those that accept
        // mailto.
        emailSelectorIntent.data = Uri.parse("mailto:")

        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        emailIntent.addFlags(
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        emailIntent.selector = emailSelectorIntent
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf(
                this.getString(R.string.cs_mail_address)
            )
        )

        // Empty when no user info is loaded; that empty name selects the no-name subject and the
        // generic user label below.
        var currentUserName: String? = if (Manager.User.info == null) {
            ""
        } else {
            Manager.User.userName
        }

        var recommendCode = SharedPreferencesUtil.getInviteCode(getContext()!!)

        // A missing invite code is replaced with a single space before it is formatted into the
        // mail body.
        if (android.text.TextUtils.isEmpty(recommendCode)) {
            recommendCode = " "
        }

        if (android.text.TextUtils.isEmpty(currentUserName)) {
            currentUserName = getContext()!!.getString(
                R.string.user
            )

            val message = getContext()!!.getString(
                R.string.cs_mail_title_no_name
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, message)
        } else {
            val message = getContext()!!.getString(
                R.string.cs_mail_title,
                currentUserName
            )
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, message)
        }

        // The body is formatted from the name, the invite code, the device model, the OS release
        // and a fixed app version string.
        val message = this.getString(
            R.string.cs_mail_contents,
            currentUserName,
            recommendCode,
            Build.MODEL,
            Build.VERSION.RELEASE,
            "6.13.11.0"
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, message)

        // The whole attach-and-send step sits in one try, so any exception while building the URI,
        // querying or granting is only printed.
        if (!android.text.TextUtils.isEmpty(csDataTextFilePath)) {
            try {
                val csUserDataTextFile = File(csDataTextFilePath)

                if (csUserDataTextFile.exists()) {
                    // getUriForFile throws when the path is not covered by the provider's
                    // configured paths; the outer catch swallows that.
                    val uri = FileProvider.getUriForFile(
                        getContext()!!,
                        "com.dalrenex.Timetable2.fileprovider",
                        csUserDataTextFile
                    )

                    emailIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        uri
                    )

                    val emailChooser = Intent.createChooser(
                        emailIntent,
                        this.getString(R.string.cs_mail_contents)
                    )
                    // Resolves activities for the chooser intent and grants each resolving package
                    // read and write access for the report path.
                    val resInfoList = packageManager.queryIntentActivities(
                        emailChooser,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )

                    val csUserDataTextFileUri = Uri.parse(csDataTextFilePath)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        grantUriPermission(
                            packageName,
                            csUserDataTextFileUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }

                    // Only a missing handler is reported to the user, as a toast.
                    try {
                        startActivity(emailChooser)
                    } catch (e: ActivityNotFoundException) {
                        val errorMessage = getString(R.string.cs_mail_message_not_found_mail_application)
                        CommonUtils.showToast(getContext()!!, errorMessage, 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun createCsUserDataTextFile() {
        // Reset first, so a failure below leaves the path empty instead of pointing at an older
        // report.
        csDataTextFilePath = ""

        try {
            val kvList = HashMap<String, String>()
            // When an invite code exists, it becomes a prefix of the filename and is also stored
            // as a key.
            var filename = "storage_data_report.txt"

            val recommendCode = SharedPreferencesUtil.getInviteCode(getContext()!!)
            if (!android.text.TextUtils.isEmpty(recommendCode)) {
                filename = "${recommendCode}_storage_data_report.txt"
                kvList["RECOMMEND_CODE"] = recommendCode
            }

            kvList["DEVICE_MODEL"] = Build.MODEL
            kvList["ANDROID_OS_VERSION"] = Build.VERSION.RELEASE
            kvList["DALRENEX_APP_VERSION"] = "6.13.11.0"
            kvList["DATA_DIR_VOLUME"] = totalDBVolume
            kvList["GENERATE_FILE_DIR_VOLUME"] = totalFileVolume

            // fileList is first turned into a JSON string and stored as a string value, so
            // STORAGE_DATA appears in the report as an escaped string rather than as a nested
            // array.
            val json: String = Gson().toJson(fileList)
            kvList["STORAGE_DATA"] = json

            // The report goes into the app-specific external files directory under the chosen
            // filename.
            val file: File? = getContext()!!.getExternalFilesDir(null)
            val syncResultDataTextFile = File(file, filename)

            csDataTextFilePath = syncResultDataTextFile.absolutePath

            val fileWriter = FileWriter(syncResultDataTextFile)
            val bufferWriter = BufferedWriter(fileWriter)
            // Gson writes the map straight into the buffered writer; closing it flushes the JSON
            // and closes the underlying FileWriter.
            Gson().toJson(kvList, bufferWriter)
            bufferWriter.close()
        } catch (trx: Exception) {
            csDataTextFilePath = ""
            trx.printStackTrace()
        }
    }
    // endregion
}
