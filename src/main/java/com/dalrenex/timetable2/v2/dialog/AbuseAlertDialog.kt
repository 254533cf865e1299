/*
 * Shows a warning dialog that cannot be cancelled, with a layout that depends on the
 * AbuseCheckUtil.Type passed in, and lists the names of apps returned by
 * AbuseCheckUtil.getTouchAppList. The constructor inflates the binding and sets it as the content,
 * onCreate wires the buttons and picks the variant, and show() fills in the app list each time the
 * dialog appears. The confirm button dismisses the dialog and then notifies the optional listener,
 * while the settings button dismisses it and opens the system accessibility settings.
 */
package com.dalrenex.timetable2.v2.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.DialogAbuseBinding
import com.dalrenex.timetable2.v2.gamble.utils.AbuseCheckUtil

class AbuseAlertDialog(context: Context, val type: AbuseCheckUtil.Type) : Dialog(context),
    View.OnClickListener {
    private var viewDataBinding: DialogAbuseBinding
    private var mListener: CustomMessageDialogListener? = null

    init {
        viewDataBinding = DialogAbuseBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewDataBinding.root)
        // Back presses and outside touches do not close it, so the two buttons are the only way
        // out.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }

    private fun initComponent() {
        viewDataBinding.btnAbuseConfirm.setOnClickListener(this)
        viewDataBinding.btnAbuseGoSetting.setOnClickListener(this)

        // ROOTING shows only the title and the confirm button; ACCESSBILITY also shows the body,
        // app list, divider and settings button; NONE keeps the layout's defaults.
        when(type) {
            AbuseCheckUtil.Type.ROOTING -> {
                viewDataBinding.apply {
                    tvAbuseTitle.text = context.getString(R.string.abuse_dialog_title_rooting)
                    tvAbuseBody.isVisible = false
                    tvAbuseAppListContainer.isVisible = false
                    verticalDivider.isVisible = false
                    btnAbuseGoSetting.isVisible = false
                }
            }
            AbuseCheckUtil.Type.ACCESSBILITY -> {
                viewDataBinding.apply {
                    tvAbuseTitle.text = context.getString(R.string.abuse_dialog_title_accessbitiy)
                    tvAbuseBody.isVisible = true
                    tvAbuseAppListContainer.isVisible = true
                    verticalDivider.isVisible = true
                    btnAbuseGoSetting.isVisible = true
                }
            }
            AbuseCheckUtil.Type.NONE -> {}
        }
    }

    private fun setAbuseAppListText(text: String) {
        viewDataBinding.tvAbuseAppList.text = text
    }
    override fun onClick(v: View) {
        if(v == viewDataBinding.btnAbuseConfirm) {
            this.dismiss()
            // The listener is optional; if none was set, confirm only dismisses the dialog.
            mListener?.onConfirm()
        } else if(v == viewDataBinding.btnAbuseGoSetting) {
            this.dismiss()
            val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            context.startActivity(intent)
        }
    }

    override fun show() {
        // On first display super.show() runs onCreate, so the variant is set up before the list
        // text is written.
        super.show()
        var description = StringBuilder()
        val abuseIdList = mutableListOf<String>()
        val abuseTitleList = mutableListOf<String>()
        AbuseCheckUtil.getTouchAppList(context).forEach {
            try {
                val title = context.packageManager.getApplicationLabel(
                    it.resolveInfo.serviceInfo.applicationInfo
                ).toString()
                if(!abuseTitleList.contains(title)) {
                    abuseTitleList.add(title)
                }
            } catch (e : Exception) {
                if(!abuseIdList.contains(it.id)) {
                    abuseIdList.add(it.id)
                }
            }
        }
        // Ids come first, each followed by a comma, and then titles joined by commas: ids [a] and
        // titles [X, Y] give "a,X,Y".
        if(abuseIdList.isNotEmpty()) {
            abuseIdList.forEach {
                description.append(it).append(",")
            }
        }
        if(abuseTitleList.isNotEmpty()) {
            abuseTitleList.forEachIndexed { index, title ->
                description.append(title)
                if(index != abuseTitleList.size - 1) {
                    description.append(",")
                }
            }
        }
        setAbuseAppListText(description.toString())
    }

    fun setListener(listener: CustomMessageDialogListener) {
        this.mListener = listener
    }

    interface CustomMessageDialogListener { fun onConfirm() }
}
