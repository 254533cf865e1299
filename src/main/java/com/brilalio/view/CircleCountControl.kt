package com.brilalio.view

import android.graphics.Typeface

/**
 * 타이머 제어를 위한 Control을 지원합니다.
 */
interface CircleCountControl {
    /**
     * 타이머 동작을 제어하는 Callback을 지원하는 Listener를 추가한다.
     */
    fun setListener(listener: CountListener? = null)

    /**
     * 타이머의 Progress가 변경될 때마다 호출되는 콜백 함수를 지정한다.
     */
    fun setTickListener(listener: (Int) -> Unit)

    /**
     * 타이머 만료시 호출되는 콜백 함수를 지정한다.
     */
    fun setFinishListener(listener: (Long) -> Unit)

    /**
     * 멤버 변수 변경내용을 적용한다.
     */
    fun applyAttributes()

    /**
     * 현재 카운트를 반환한다.
     */
    val count: Int

    /**
     * Progress Index를 반환한다.
     * @return Timer 의 Current Progress Index
     */
    val progressIndex: Int

    /**
     * Progress Max 개수를 반환한다.
     * @return Timer 의 Total Progress Index
     */
    val progressMax: Int

    /**
     * 타이머를 재설정한다.
     */
    fun init()

    /**
     * Timer Listener를 설정하여 타이머를 재설정한다.
     * @param listener CountListener 처리를 담당하는 Listener
     */
    fun init(listener: CountListener? = null)

    /**
     * 지정된 타이머 시간으로 재설정한다.
     * @param timeMillis 타이머 설정 시간
     */
    fun init(timeMillis: Long)

    /**
     * 지정된 타이머 시간, Timer Listener 설정하여 타이머를 재설정한다.
     * @param timeMillis 타이머 설정 시간
     * @param listener CountListener 처리를 담당하는 Listener
     */
    fun init(timeMillis: Long, listener: CountListener? = null)

    /**
     * 지정된 타이머 시간, Finish Listener 설정하여 타이머를 재설정한다.
     * @param timeMillis 타이머 설정 시간
     * @param onFinish onFinish listener (플레이어 종료시)
     */
    fun init(timeMillis: Long, onFinish: (Long) -> Unit)

    /**
     * 지정된 타이머 시간, 초가 변경될 때마다 호출되는 콜백함수와 플레이어 종료 시 호출되는 콜백함수를 설정한다.
     * @param timeMillis 타이머 설정 시간
     * @param onTick onTick listener (플레이어가 동작 중일때)
     * @param onFinish onFinish listener (플레이어 종료시)
     */
    fun init(timeMillis: Long, onTick: (Int) -> Unit, onFinish: (Long) -> Unit)
    /**
     * 타이머 동작 시작 시간을 초기화한다.
     */
    fun initStartTime()

    /**
     * 타이머가 동작을 멈추고 있는 상태인지 확인한다.
     * @return Pending 상태에 의해 타이머가 정지 상태면 true 반환
     */
    val isCallPause: Boolean

    /**
     * 타이머가 실제 동작중인지의 여부를 확인한다.
     * @return 타이머 동작 중 true 반환
     */
    val isCallStart: Boolean

    /**
     * 타이머가 종료되었는지의 여부를 확인한다.
     * @return 타이머 만료 상태면 true 반환
     */
    val isFinish: Boolean

    /**
     * Pending 이전까지 타이머 동작 시간을 반환한다.
     * @return Pending 이전 타이머 동작 시간
     */
    val watchedTimeMillisBeforeAchieve: Long

    /**
     * Pending 이후에 다시 타이머 동작 시작한 이후의 동작 시간을 반환한다.
     * @return Pending 후 타이머 동작한 이후의 동작 시간
     */
    val watchedTimeMillisAfterAchieve : Long

    /**
     * Pending 이후의 타이머 시간을 반환한다.
     */
    val timeMillisAfterAchieve : Long

    /**
     * 전체 타이머 동작 시간을 반환한다.
     * @return Pending 이전과 이후의 타이머 동작 시간의 합
     */
    val totalWatchedTimeMillis : Long

    /**
     * 타이머 시작부터 현재까지의 진행시간을 계산한다.
     * @return 동작중인 타이머 시작부터 현재까지의 진행 시간을 반환
     */
    val elapsedTime : Long

    /**
     * 타이머 Progress 진행 시간을 반환한다.
     */
    val timerProgressTimeMillis : Long

    /**
     *  Pending 이전까지 정지 시간을 반환한다.
     * @return Pending 이전까지 타이머 정지 시간
     */
    val pendingTimeMillisBeforeAchieve: Long

    /**
     * Pending 이후에 다시 타이머 정지 이후의 정지한 시간을 반환한다.
     * @return Pending 후 타이머 정지한 이후의 Pending 시간
     */
    val pendingTimeMillisAfterAchieve : Long

    /**
     * 전체 타이머 Pending 시간을 반환한다.
     * @return Pending 이전과 이후의 타이머 Pending 시간의 합
     */
    val totalPendingTimeMillis : Long

    /**
     * 현재 타이머의 전체 설정 시간을 반환한다.
     * @return 타이머 설정된 전체 동작시간을 반환
     */
    /**
     * 지정된 타이머 동작시간을 설정한다.
     * @param totalDuration Millisecond 단위의 타이머에서 동작시킬 시간
     */
    var totalDuration : Long

    /**
     * Timer Pending 상태를 해제하고 타이머를 실행한다.
     * @param pendingTimeMillis Pending 작동에 사용할 Millisecond 단위의 시간을 지정
     */
    fun start(pendingTimeMillis: Long, timeMillis: Long)

    /**
     * 타이머를 동작 시작한다.
     */
    fun start()

    /**
     * 타이머를 특정 시간만큼만 동작시킨다.
     * @param timeMillis 작동시킬 Millisecond 단위의 시간을 지정한다,
     */
    fun start(timeMillis: Long)

    /**
     * 타이머 동작을 일시적으로 정지시킨다.
     */
    fun pause()

    /**
     * 타이머 동작을 종료시킨다.
     */
    fun stop()

    /**
     * 타이머 배경 Drawable 리소스를 변경한다.
     * @param res 리소스 ID
     */
    fun setTimerBackground(res: Int)

    /**
     * 타이머 시간 표시 글자를 변경한다.
     * @param typeface Type Face 리소스 지정
     */
    fun setTimerTextTypeface(typeface: Typeface)

    /**
     * 타이머 시간 표시 글자의 글꼴 스타일을 변경한다.
     * @param textStyle 글자 스타일
     */
    fun setTimerTextStyle(textStyle: Int)

    /**
     * 타이머 시간 표시 글자의 색상을 변경한다.
     * @param color 글자 색상
     */
    fun setTimerTextColor(color: Int)

    /**
     * 타이머 시간 표시 글자의 사이즈를 변경한다.
     * @param size 글자 크기 (dp)
     */
    fun setTimerTextSize(size: Int)

    /**
     * 타이머 중앙에 표시되는 이미지 리소스를 변경한다.
     * @param res Drawable ID
     */
    fun setTimerIconSrc(res: Int)

    /**
     * 타이머 트랙을 표시하기 위한 원의 반지름을 변경한다.
     * @param value 반지름 길이 (dp)
     */
    fun setTimerTrackRadius(value: Int)

    /**
     * 타이머 트랙의 두께를 변경한다.
     * @param value 트랙 두께 (dp)
     */
    fun setTimerTrackThickness(value: Int)

    /**
     * 타이머 트랙의 색상을 변경한다.
     * @param color 트랙 색상
     */
    fun setTimerTrackColor(color: Int)

    /**
     * Final 상태 도달시 공전 도형 색상을 설정한다.
     * @param color 도형 색상
     */
    fun setTimerIndicatorColor(color: Int)

    /**
     * 타이머 크기를 변경한다.
     * @param value 타이머 영역의 폭
     */
    fun setTimerWidth(value: Int)

    /**
     * 타이머 크기를 변경한다.
     * @param value 타이머 영역의 높이
     */
    fun setTimerHeight(value: Int)

    /**
     * 타이머 중앙에 표시되는 이미지 간격을 변경한다.
     * @param value 표시되는 이미지 여백 (dp)
     */
    fun setTimerIconPadding(value: Int)

    /**
     * 공전하는 타이머 도형의 크기를 변경한다.
     * @param value 도형 두께 (dp)
     */
    fun setTimerIndicatorSize(value: Int)

    /**
     * 타이머의 모드를 변경한다.
     * @param mode CircleCountView의 타이머 모드
     */
    fun setTimerMode(mode: CircleCountView.Mode)

    /**
     * 트랙의 Progress를 기준으로 초기세팅 상태에서 실제 동작하는 상태로 Progress를 연장시킬 지 여부를 설정한다.
     * @param enabled 적용 여부 설정
     */
    fun setSmoothProgressMode(enabled: Boolean)

    /**
     * Smooth Progress 모드 적용 여부를 반환한다.
     */
    val isSmoothProgress: Boolean

    /**
     * Timer 시작된 시간을 반환한다.
     * @return Millisecond 단위의 원본 Timer 시작시간을 반환
     */
    val startTimeMillis: Long

    /**
     * pause/start로 timer의 시작 시간이 변경될때, 변경전 원본 시작시간을 저장하고 있는 tempTimeMillis를 반환한다.
     * @return Millisecond 단위의 원본 Timer 시작시간을 반환
     */
    val tempTimeMillis: Long

    /**
     * 지정된 시간에 도달했을 때 호출되는 Finish 이벤트를 감지하기 위한 인터페이스
     */
    interface CountListener {
        /**
         * 타이머 시간 동작시에 전달되어 처리하는 Callback 함수
         * @param tick 현재 경과된 타이머 시간 (sec)
         */
        fun onTick(tick: Int){}

        /**
         * 타이머 종료 시간에 도달했을 때 Callback 함수
         * @param finishTime 타이머 규정 시간 종료 시 고유한 식별 시간 (millisec)
         */
        fun onFinish(finishTime : Long){}
    }
}
