/*
 * Checks whether the app holds the overlay, exact-alarm and location permissions, and calls the
 * caller's OnPermissionListener when one is held. If overlay or exact alarm is missing, a
 * PermissionBottomSheet is shown, and its bottom button opens the matching system settings screen.
 * An overlay grant is detected by an AppOpsManager watcher kept in fields, while an exact-alarm
 * grant is detected by polling in the lifecycle scope. The context is cast to Activity, and for
 * exact alarms also to LifecycleOwner. stopAppOpsManager removes the overlay watcher once that
 * flow is over.
 */
package com.dalrenex.timetable2.v2.permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.permission.overlay.PermissionBottomSheet
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 권한을 부여받는 과정을 단순화하는 어댑터
 * [checkOverlay] : 오버레이 권한을 체크
 * [checkExactAlarm] : 정확한 알람을 허용할 건지 체크
 * [checkLocation] : 위치권한을 허용할 건지 체크
 * [stopAppOpsManager] : 오버레이 권한허용 과정이 끝나면 권한 변경을 감지하기 위한 [AppOpsManager.OnOpChangedListener]를 해제
 */
class PermissionAdapter(private val context: Context) {
	/**
	 * Fetched on the first overlay button click and reused after that.
	 */
	private var appOpsManager: AppOpsManager? = null
	/**
	 * Holds the most recent watcher; each button click replaces it, and stopAppOpsManager
	 * unregisters only the one held here.
	 */
	private var onOpChangedListener: AppOpsManager.OnOpChangedListener? = null

	/**
	 * Called only on a grant; a denial or timeout is never reported through this listener.
	 */
	interface OnPermissionListener {
		fun isGranted()
	}

	fun checkOverlay(
		fragmentManager: FragmentManager,
		permissionListener: OnPermissionListener,
		cancelListener: (() -> Unit)? = null,
		isCancelable: Boolean = true
	) {
		// Already granted: the callback runs at once and no sheet is shown.
		if (CommonUtils.canDrawOverlays(context)) {
			permissionListener.isGranted()
		} else {
			val permissionBottomSheet = PermissionBottomSheet().apply {
				this.isCancelable = isCancelable
				onCancelListener = cancelListener
			}

			permissionBottomSheet.onClickBottomButtonListener = {
				permissionBottomSheet.dismiss()

				onOpChangedListener = AppOpsManager.OnOpChangedListener { op, packageName ->
					if (context.packageName == packageName &&
						AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW == op &&
						CommonUtils.canDrawOverlays(context)
					) {
						(context as Activity).finishActivity(10)
						// The grant check must pass before the settings activity started with
						// request code 10 is closed and the callback runs.
						permissionListener.isGranted()
					}
				}

				onOpChangedListener?.let { opChangedListener ->
					if (appOpsManager == null)
						appOpsManager =
							context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

					// A null package means changes to this op are reported for every package,
					// which is why the listener compares packageName itself.
					appOpsManager?.startWatchingMode(
						AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, opChangedListener
					)
				}

				val intent = Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + context.packageName)
				).apply {
					// NO_HISTORY keeps the settings screen out of the back stack once the user
					// leaves it.
					addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
				}

				(context as Activity).startActivityForResult(
					intent, 10
				)
			}

			permissionBottomSheet.show(fragmentManager, "OverlayPermissionBottomSheet")
		}
	}

	/**
	 * Does nothing if the overlay button was never clicked, because both fields are still null.
	 */
	fun stopAppOpsManager() {
		onOpChangedListener?.let {
			appOpsManager?.stopWatchingMode(it)
		}
	}

	fun checkExactAlarm(
		fragmentManager: FragmentManager,
		permissionListener: OnPermissionListener,
		permissionType: PermissionBottomSheet.Type = PermissionBottomSheet.Type.ALARM,
		cancelListener: (() -> Unit)? = null
	) {
		if (PermissionUtils.canScheduleExactAlarms(context)) permissionListener.isGranted()
		else {
			val permissionBottomSheet =
				PermissionBottomSheet().apply {
					this.permissionType = permissionType
					onCancelListener = cancelListener
				}
			permissionBottomSheet.onClickBottomButtonListener = {
				permissionBottomSheet.dismiss()

				// 0.5초 간격으로 최대 40번 정확한 알람 권한이 허용되었는지 확인
				(context as LifecycleOwner).lifecycleScope.launch {
					// Polls 40 times at 500 ms each, about 20 seconds, then stops without calling
					// the listener.
					var flag = 0
					while (flag < 40) {
						delay(500)
						if (PermissionUtils.canScheduleExactAlarms(context)) {
							// cancel() only marks the coroutine cancelled, so the listener still
							// runs now; the next delay then throws CancellationException and ends
							// the loop.
							cancel()
							permissionListener.isGranted()
						}
						flag++
					}
				}

				/**
				 * 설정 -> 특별한 권한 접근 -> 알람 및 리마인더 설정화면을 바로 이동
				 */
				val intent = Intent(
					Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName)
				).apply {
					addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
				}

				(context as Activity).startActivityForResult(
					intent, 11
				)
			}

			permissionBottomSheet.show(fragmentManager, "AlarmPermissionBottomSheet")
		}
	}

	/**
	 * Asks for fine and coarse location together; the listener runs only when result.isGranted is
	 * true.
	 */
	fun checkLocation(permissionListener: OnPermissionListener) {
		context.withPermissions(
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
		) { result ->
			if (result.isGranted) {
				permissionListener.isGranted()
			}
		}.check {
			setReasonTitle(R.string.common_permission_title)
			setReasonMessage(R.string.common_permission_desc)
			setReasonConfirmText(R.string.confirm)
		}
	}
}
