package com.dalrenex.timetable2.v2.lockscreen.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.DialogCustomLockingTimepickerBinding
import com.dalrenex.timetable2.room.LockAlarmData
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingDataModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.LockingModel
import com.dalrenex.timetable2.v2.lockscreen.v2.model.locking.listener.LockingCreateListener
import com.dalrenex.timetable2.v2.lockscreen.v2.model.mapper.LockingDataMapper
import java.util.Calendar

/**
 * Dialog to start a locking (focus lock): the user picks how long the phone stays locked and how
 * much cash to bet on keeping it, then starts. The chosen locking goes to LockingStartDialogListener
 * with the lock period to store.
 */
class LockingStartDialogNew(context: Context, themeResId: Int) : android.app.Dialog(context, themeResId) {

    /**
     * onStartLockingMode gets the chosen locking before it exists on the server. Unless a listener
     * creates it itself, the locking is created here and then handed to startLockingMode, or to
     * startLockingWithNoAD when no cash is bet.
     */
    interface LockingStartDialogListener {
        fun onStartLockingMode(lockingDataModel: LockingDataModel, lockAlarmTable: LockAlarmData.Item) {
            val lockingModel = LockingModel()
            lockingModel.setLockingCreateListener(object : LockingCreateListener {
                override fun onError(message: String?) {
                    CommonUtils.showToast(TSApplication.getGlobalApplicationContext(), TSApplication.string(R.string.todo_network_error_message))
                }

                override fun onSuccess(screenLockId: Int) {
                    lockingDataModel.screenLockId = screenLockId
                    if ((lockingDataModel.challengeCash ?: 0) > 0) {
                        startLockingMode(lockingDataModel, lockAlarmTable)
                    } else {
                        startLockingWithNoAD(lockingDataModel, lockAlarmTable)
                    }
                }
            })
            lockingModel.lockingCreate(LockingDataMapper().mapperToRequestCreate(lockingDataModel))
        }

        fun startLockingMode(lockingDataModel: LockingDataModel, lockAlarmData: LockAlarmData.Item) {
        }

        fun startLockingWithNoAD(lockingDataModel: LockingDataModel, lockAlarmData: LockAlarmData.Item) {
        }
    }

    var lockingStartDialogListener: LockingStartDialogListener? = null
        @JvmName("assignLockingStartDialogListener") set

    private var lockingDataModel: LockingDataModel? = null
    private var bettingCash = 0
    private var viewDataBinding: DialogCustomLockingTimepickerBinding? = null

    fun setLockingStartDialogListener(listener: LockingStartDialogListener) {
        lockingStartDialogListener = listener
    }

    /**
     * The user's cash and the reward state for the next show; the bet starts again from 0.
     */
    fun setLockingDataModel(lockingDataModel: LockingDataModel) {
        this.lockingDataModel = lockingDataModel
        bettingCash = 0
        viewDataBinding?.let { showLockingData(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        setCanceledOnTouchOutside(false)

        val binding = DialogCustomLockingTimepickerBinding.inflate(layoutInflater)
        viewDataBinding = binding
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.dialogLockingTimePicker1.apply {
            minValue = 0
            maxValue = MAX_HOUR
            value = 1
            setFormatter { String.format("%d시간", it) }
            setOnValueChangedListener { _, _, _ -> showStartButton(binding) }
        }
        binding.dialogLockingTimePicker2.apply {
            minValue = 0
            maxValue = MINUTES.size - 1
            displayedValues = MINUTES.map { String.format("%d분", it) }.toTypedArray()
            value = 0
            setOnValueChangedListener { _, _, _ -> showStartButton(binding) }
        }

        binding.dialogLockingCashIncrease10Button.setOnClickListener { addBettingCash(binding, 10) }
        binding.dialogLockingCashIncrease100Button.setOnClickListener { addBettingCash(binding, 100) }
        binding.dialogLockingCashIncrease1000Button.setOnClickListener { addBettingCash(binding, 1000) }
        binding.dialogLockscreenCashRefreshButton.setOnClickListener {
            bettingCash = 0
            showBettingCash(binding)
        }
        binding.dialogLockingLossCashSettingButton.setOnClickListener {
            binding.dialogLockingBettingCashLayout.visibility =
                if (binding.dialogLockingBettingCashLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.dialogLockingBettingCashButton.setOnClickListener {
            binding.dialogLockingBettingCashLayout.visibility = View.VISIBLE
        }
        binding.dialogLockingClose.setOnClickListener { dismiss() }
        binding.dialogLockingStartButton.setOnClickListener { startLocking(binding) }

        showLockingData(binding)
    }

    private fun getDurationMinutes(binding: DialogCustomLockingTimepickerBinding): Int {
        return binding.dialogLockingTimePicker1.value * 60 + MINUTES[binding.dialogLockingTimePicker2.value]
    }

    private fun showLockingData(binding: DialogCustomLockingTimepickerBinding) {
        val userPoint = lockingDataModel?.userPoint ?: 0
        binding.lockingMinCash.text = "0"
        binding.lockingMaxCash.text = userPoint.toString()
        // Past the day's reward limit a locking still runs, but earns no reward.
        binding.tvMaxRewardNoti.visibility = if (lockingDataModel?.rewardPossible == false) View.VISIBLE else View.GONE
        showBettingCash(binding)
        showStartButton(binding)
    }

    private fun addBettingCash(binding: DialogCustomLockingTimepickerBinding, cash: Int) {
        // The bet cannot pass the cash the user has.
        bettingCash = minOf(bettingCash + cash, lockingDataModel?.userPoint ?: 0)
        showBettingCash(binding)
    }

    private fun showBettingCash(binding: DialogCustomLockingTimepickerBinding) {
        binding.dialogLockingSettingBettingCashTextView.setText(bettingCash.toString())
        binding.dialogLockingBettingCashTextView.text = bettingCash.toString()
        val hasBet = bettingCash > 0
        binding.dialogLockingSuccessInfoLayout.visibility = if (hasBet) View.VISIBLE else View.GONE
        binding.dialogLockingFailInfoLayout.visibility = if (hasBet) View.VISIBLE else View.GONE
        binding.dialogLockingCashNoSuccessLayout.visibility = if (hasBet) View.GONE else View.VISIBLE
        binding.dialogLockingCashNoFailLayout.visibility = if (hasBet) View.GONE else View.VISIBLE
    }

    private fun showStartButton(binding: DialogCustomLockingTimepickerBinding) {
        binding.dialogLockingStartButton.isEnabled = getDurationMinutes(binding) > 0
    }

    private fun startLocking(binding: DialogCustomLockingTimepickerBinding) {
        val lockingDataModel = lockingDataModel ?: return
        val durationMinutes = getDurationMinutes(binding)
        if (durationMinutes <= 0) return

        val start = Calendar.getInstance()
        val end = (start.clone() as Calendar).apply { add(Calendar.MINUTE, durationMinutes) }

        lockingDataModel.startTime = start.timeInMillis
        lockingDataModel.endTime = end.timeInMillis
        lockingDataModel.duration = durationMinutes.toString()
        lockingDataModel.challengeCash = bettingCash
        lockingDataModel.lockscreenDisplayHour = end.get(Calendar.HOUR_OF_DAY).toString()
        lockingDataModel.lockscreenDisplayMin = end.get(Calendar.MINUTE).toString()

        val lockAlarmTable = LockAlarmData.getDefaultItem().apply {
            startTime = start.timeInMillis
            endTime = end.timeInMillis
            mySetting = true
            userPoint = lockingDataModel.userPoint ?: 0
            challengeCash = bettingCash
            isRewardPossible = lockingDataModel.rewardPossible == true
        }

        lockingStartDialogListener?.onStartLockingMode(lockingDataModel, lockAlarmTable)
        dismiss()
    }

    companion object {
        private const val MAX_HOUR = 12
        private val MINUTES = intArrayOf(0, 10, 20, 30, 40, 50)
    }
}
