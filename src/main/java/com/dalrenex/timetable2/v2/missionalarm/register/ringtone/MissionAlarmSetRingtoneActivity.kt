/*
 * Lets the user pick an alarm ringtone, switch it on or off and set its volume, then returns the
 * choice as an activity result. The starting id, volume and on flag arrive as Intent extras built
 * by newIntent. initDataBinding wires the switch, list, seek bar and buttons, and initAfterBinding
 * loads the ringtone list through the view model and hands each observed list to the adapter. Taps
 * and seek-bar moves update ringtoneId and checkedRingtone and drive preview playback in the view
 * model, which stops in onPause and is released in onDestroy.
 */
package com.dalrenex.timetable2.v2.missionalarm.register.ringtone

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMissionAlarmSetRingtoneBinding
import com.dalrenex.timetable2.v2.base.BaseKotlinView
import com.dalrenex.timetable2.v2.utils.RecyclerViewUtils

class MissionAlarmSetRingtoneActivity : BaseKotlinView<ActivityMissionAlarmSetRingtoneBinding, MissionAlarmSetRingtoneViewModel>(),
    RecyclerViewUtils {

    /**
     * Starts from the RINGTONE_ID extra, or 0 when it is absent, and is replaced on every list
     * tap; setCheckedAlarmItem resolves it to an item and a position.
     */
    private var ringtoneId: Int = 0
    /**
     * Null until a tap or setCheckedAlarmItem sets it; it is the ringtone returned on save and the
     * one the seek bar previews.
     */
    private var checkedRingtone: MissionAlarmRingtone? = null
    /**
     * Read live from the switch, so save reports whatever state the switch shows at that moment.
     */
    private val isRingtone
        get() = viewDataBinding.incUseRingtone.findViewById<SwitchCompat>(R.id.switchUse).isChecked

    override var layoutResourceId: Int = R.layout.activity_mission_alarm_set_ringtone
    override var viewModel: MissionAlarmSetRingtoneViewModel = MissionAlarmSetRingtoneViewModel()
    /**
     * Fetched from the RecyclerView on each access, so it is null until initRecyclerView installs
     * the adapter, and the ?. calls do nothing before that.
     */
    private val adapter
        get() = (viewDataBinding.rvContent.adapter as? MissionAlarmRingtoneAdapter)

    override fun initStartView() {
        intent.run {
            ringtoneId = getIntExtra(IntentKey.RINGTONE_ID, 0)
        }
    }

    override fun initDataBinding() {
        initViewOnOff()
        initRecyclerView()
        setListenerSeekbar()
        setClickListenerBack()
        initViewVolume()
        setClickListenerSave()
    }

    override fun initAfterBinding() {
        viewModel.run {
            getRingtoneList(this@MissionAlarmSetRingtoneActivity)
            ringtones.observe(this@MissionAlarmSetRingtoneActivity) { ringtones ->
                this@MissionAlarmSetRingtoneActivity.adapter.run {
                    this?.submitList(ringtones)
                    viewDataBinding.rvContent.adapter = this
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopAndResetMediaPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeMediaPlayer()
    }

    private fun initViewOnOff() {
        // A missing extra counts as on.
        val ringtoneOn = intent.getBooleanExtra(IntentKey.RINGTONE_ON, true)

        viewDataBinding.incUseRingtone.apply {
            // Toggling stops any preview first. setViewsEnable then sets the same checked value,
            // which does not fire this listener again because CompoundButton only notifies on a
            // change.
            findViewById<SwitchCompat>(R.id.switchUse).setOnCheckedChangeListener { _, isChecked ->
                viewModel.stopAndResetMediaPlayer()
                setViewsEnable(isChecked)
            }
        }.run {
            // The listener is already attached, so if ringtoneOn differs from the switch's current
            // state, the listener also runs once here.
            setViewsEnable(ringtoneOn)
        }
    }

    private fun setViewsEnable(isEnable: Boolean) {
        viewDataBinding.incUseRingtone.apply {
            findViewById<TextView>(R.id.tvUse).text = if (isEnable) getString(R.string.mission_alarm_ing_use) else getString(R.string.mission_alarm_not_use)
            findViewById<SwitchCompat>(R.id.switchUse).isChecked = isEnable
        }.run {
            viewDataBinding.rvContent.isEnabled = isEnable
            adapter?.setItemEnable(isEnable)
            viewDataBinding.ivVolume.isEnabled = isEnable
            viewDataBinding.sbVolume.isEnabled = isEnable
        }
    }

    private fun initRecyclerView() {
        MissionAlarmRingtoneAdapter { adapter, position, alarmItem ->
            ringtoneId = alarmItem.id
            checkedRingtone = alarmItem

            adapter.setItemCheck(position)
            // The progress is read before stopping, and the preview starts only if the position is
            // still checked after setItemCheck.
            val progress = viewDataBinding.sbVolume.progress
            viewModel.stopAndResetMediaPlayer()
            if (adapter.isItemCheck(position)) {
                viewModel.startMediaPlayer(this, position, progress)
            }
        }.apply {
            // Takes its enabled state from ivVolume, which setViewsEnable has already set for the
            // initial on/off value.
            setItemEnable(viewDataBinding.ivVolume.isEnabled)
        }.run {
            viewDataBinding.rvContent.layoutManager = LinearLayoutManager(this@MissionAlarmSetRingtoneActivity)
            viewDataBinding.rvContent.adapter = this

            val color = ContextCompat.getColor(this@MissionAlarmSetRingtoneActivity, R.color.color_d8d8d8)
            viewDataBinding.rvContent.setDivider(this@MissionAlarmSetRingtoneActivity, 1f, 20f, color)
        }
    }

    private fun initViewVolume() {
        // Falls back to 70 when no volume extra is given, and pushes it to the view model straight
        // away so playback starts at that level.
        intent.getIntExtra(IntentKey.RINGTONE_VOLUME, 70).let { volume ->
            viewDataBinding.sbVolume.progress = volume
            viewModel.changeRingtoneVolume(this, volume)
        }
    }

    private fun setClickListenerBack() {
        viewDataBinding.incToolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    private fun setListenerSeekbar() {
        viewDataBinding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // User drags below 10 snap back to 10. Programmatic changes, such as the initial
                // value set from the intent, are not clamped.
                if (progress < 10 && fromUser && seekBar != null) seekBar.progress = 10
                viewModel.changeRingtoneVolume(this@MissionAlarmSetRingtoneActivity, progress)

                // Moving the bar while nothing is playing starts a preview of the checked
                // ringtone, using the bar's current, possibly clamped, progress.
                if (!viewModel.isRingtonePlaying()) {
                    checkedRingtone?.let {
                        viewModel.startRingtone(this@MissionAlarmSetRingtoneActivity, Uri.parse(it.uri), viewDataBinding.sbVolume.progress)
                    }
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) = Unit

            override fun onStopTrackingTouch(p0: SeekBar?) = Unit

        })
    }

    private fun setClickListenerSave() {
        viewDataBinding.tvSave.setOnClickListener { saveRingtone() }
    }

    private fun saveRingtone() {
        // `!= false` makes a missing adapter (null) count the same as true, so the toast is shown
        // instead of a result.
        if (adapter?.isItemCheck(-1) != false) showToast(getString(R.string.mission_alarm_toast_ringtone_not_selected))
        else {
            val progress = viewDataBinding.sbVolume.progress

            // The caller reads the result back under the same IntentKey names; RINGTONE_ON
            // reflects the switch, not the original extra.
            val intent = Intent()
                .putExtra(IntentKey.RINGTONE, checkedRingtone)
                .putExtra(IntentKey.RINGTONE_VOLUME, progress)
                .putExtra(IntentKey.RINGTONE_ON, isRingtone)

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Restores a selection from ringtoneId by asking the view model for the matching item and its
     * list position.
     */
    fun setCheckedAlarmItem() {
        checkedRingtone = viewModel.getRingtoneWithId(ringtoneId)

        adapter?.setItemCheck(viewModel.getPositionWithId(ringtoneId))
    }

    /**
     * One set of keys is shared by newIntent, the extras read on start, and the result Intent.
     */
    object IntentKey {
        const val RINGTONE_ID = "RingtoneId"
        const val RINGTONE = "Ringtone"
        const val RINGTONE_VOLUME = "RingtoneVolume"
        const val RINGTONE_ON = "RingtoneOn"
    }

    companion object {
        fun newIntent(context: Context, fromLockScreen: Boolean, ringtoneId: Int, ringtoneVolume: Int, isRingtone: Boolean): Intent {
            return Intent(context, MissionAlarmSetRingtoneActivity::class.java).apply {
                // A new Intent has flags 0, so += here gives exactly
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
                if (fromLockScreen) flags += Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                putExtra("is_lock_screen_start", fromLockScreen)

                putExtra(IntentKey.RINGTONE_ID, ringtoneId)
                putExtra(IntentKey.RINGTONE_VOLUME, ringtoneVolume)
                putExtra(IntentKey.RINGTONE_ON, isRingtone)
            }
        }
    }
}
