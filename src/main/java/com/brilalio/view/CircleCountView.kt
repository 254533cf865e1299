/*
 * Draws a countdown as a circular progress indicator over a background image, with either an icon
 * or the remaining seconds as text in the middle, and reports ticks and completion to a listener
 * and to callbacks. Styling comes from XML attributes or from setters that fill fields, which
 * applyAttributes then pushes into the inflated child views. start runs a java.util.Timer that,
 * every millisecond, turns elapsed time into progressIndex and a whole-second count, posts view
 * updates, and finishes once the duration is reached. pause, stop and the host activity's
 * lifecycle cancel or restart that timer, and pause gaps are summed into pending times that the
 * watched-time getters subtract.
 */
package com.brilalio.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.brilalio.view.extensions.visible
import com.brilalio.view.utils.Utils
import com.dalrenex.timetable2.R
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timer

class CircleCountView : ConstraintLayout, CircleCountControl {
    companion object {
        const val TAG = "CircleCountView"

        /**
         * Whole numbers are truncated toward zero, so 7.9 prints 7; any other type falls back to
         * its toString.
         */
        private fun setCountTextValue(countView: TextView, value: Any) {
            countView.text = when (value) {
                is Int -> value.toString()
                is Long -> value.toInt().toString()
                is Float -> value.toInt().toString()
                is Double -> value.toInt().toString()
                else -> value.toString()
            }
        }

        /**
         * Converts the value to Int the same way as setCountTextValue. A non-numeric value ends
         * the call early, and a negative value is dropped, so only 0 or more reaches the
         * indicator.
         */
        private fun postProgressValue(value: Any, progressIndicator: CircularProgressIndicator) {
            val progress = when (value) {
                is Int -> value
                is Long -> value.toInt()
                is Float -> value.toInt()
                is Double -> value.toInt()
                else -> null
            } ?: return

            if (progress >= 0) {
                progressIndicator.post {
                    setIndicatorProgress(progressIndicator, progress)
                }
            }
        }

        private fun setIndicatorProgress(progressIndicator: CircularProgressIndicator, progress: Int) {
            progressIndicator.setProgress(progress)
        }

        /**
         * Both the listener and the lambda get count, which is the number of whole seconds
         * elapsed, not the seconds left shown on screen.
         */
        private fun notifyTick(view: CircleCountView) {
            view.listener?.onTick(view.count)
            view.tickCallback?.invoke(view.count)
        }

        /**
         * Reports totalDuration in milliseconds rather than a measured time, so the value equals
         * what start last stored.
         */
        private fun notifyFinish(view: CircleCountView) {
            view.listener?.onFinish(view.totalDuration)
            view.finishCallback?.invoke(view.totalDuration)
        }
    }

    /**
     * Created on first use, which is the inflation in whichever constructor runs.
     */
    private val layoutInflaterLazy = lazy { LayoutInflater.from(context) }
    private val layoutInflater get() = layoutInflaterLazy.value

    private var backgroundView: ImageView? = null
    private var progressIndicator: CircularProgressIndicator? = null
    private var countView: TextView? = null
    private var iconView: ImageView? = null

    /**
     * Styling fields only hold values; changing them has no visible effect until applyAttributes
     * copies them into the child views.
     */
    private var timerBackground: Int = R.drawable.img_countdown_bg
    private var indicatorSize: Int = 0
    private var trackRadius: Int = 0
    private var trackThickness: Int = 0
    private var trackColor: Int = 0
    private var indicatorColor: Int = 0
    private var textColor: Int = 0
    private var textSize: Int = 0
    private var textStyle: Int = 0
    private var textTypeface: Typeface = Typeface.DEFAULT
    private var width: Int = 0
    private var height: Int = 0
    /**
     * ICON shows iconView, while TEXT shows countView and is the only mode in which setCountText
     * writes anything.
     */
    private var mode: Mode = Mode.ICON
    private var iconSrc: Int = R.drawable.ic_cash_yellow
    private var iconPadding: Int = 0

    /**
     * Set in onAttachedToWindow only when the context is a ComponentActivity, and cleared by
     * unregisterLifecycle.
     */
    private var owner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleObserver? = null
    /**
     * Non-null while ticking; every path that stops ticking cancels, purges and nulls it, so a
     * later startTimer begins with exactly one task.
     */
    private var timer: Timer? = null
    /**
     * callStarted is true while counting. pause sets it to false and sets callPaused, which makes
     * the next start resume from progressIndex instead of resetting the timing fields.
     */
    private var callStarted = false
    private var callPaused = false
    /**
     * Once set, accumulatePendingTime books further pause gaps as after-achievement time instead
     * of before.
     */
    private var finished = false
    private var smoothProgress = true
    /**
     * Realtime stamp of a fresh start; zero means no countdown has started, and the watched-time
     * getters then return 0.
     */
    override var startTimeMillis = 0L
        private set
    /**
     * Set by pauseTimer; zero means no pause gap is open, so accumulatePendingTime adds nothing.
     */
    private var pauseStartMillis = 0L
    override var tempTimeMillis = 0L
        private set
    /**
     * Stamp taken at finish; while it is zero, all watched time counts as before achievement.
     */
    private var achieveTimeMillis = 0L
    override var pendingTimeMillisBeforeAchieve = 0L
        private set
    override var pendingTimeMillisAfterAchieve = 0L
        private set
    /**
     * Whole seconds elapsed, written from the timer thread by updateCount and from start.
     */
    override var count = 0
        private set
    /**
     * Position on the 0..progressMax scale. It also marks where a paused countdown resumes,
     * because startTimer converts it back to milliseconds.
     */
    override var progressIndex = 0
        private set
    /**
     * Countdown length in milliseconds; with progressMax at 1000, each progress step is
     * totalDuration / 1000 ms, which is 10 ms for the default 10000.
     */
    override var totalDuration: Long = 10_000
    override val progressMax = 1_000

    private var listener: CircleCountControl.CountListener? = null
    private var tickCallback: ((Int) -> Unit)? = null
    private var finishCallback: ((Long) -> Unit)? = null

    /**
     * Every constructor inflates the same layout into this view and caches its four children
     * before reading styled attributes, because applyAttributes writes into those children.
     */
    constructor(context: Context) : super(context) {
        layoutInflater.inflate(R.layout.layout_count_view, this@CircleCountView, true).apply {
            backgroundView = findViewById(R.id.ivBg)
            progressIndicator = findViewById(R.id.cProgress)
            countView = findViewById(R.id.tvCount)
            iconView = findViewById(R.id.ivCashIcon)
        }
        applyStyleAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutInflater.inflate(R.layout.layout_count_view, this@CircleCountView, true).apply {
            backgroundView = findViewById(R.id.ivBg)
            progressIndicator = findViewById(R.id.cProgress)
            countView = findViewById(R.id.tvCount)
            iconView = findViewById(R.id.ivCashIcon)
        }
        applyStyleAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutInflater.inflate(R.layout.layout_count_view, this@CircleCountView, true).apply {
            backgroundView = findViewById(R.id.ivBg)
            progressIndicator = findViewById(R.id.cProgress)
            countView = findViewById(R.id.tvCount)
            iconView = findViewById(R.id.ivCashIcon)
        }
        applyStyleAttributes(context, attrs, defStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        layoutInflater.inflate(R.layout.layout_count_view, this@CircleCountView, true).apply {
            backgroundView = findViewById(R.id.ivBg)
            progressIndicator = findViewById(R.id.cProgress)
            countView = findViewById(R.id.tvCount)
            iconView = findViewById(R.id.ivCashIcon)
        }
        applyStyleAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    override val totalWatchedTimeMillis: Long
        get() = watchedTimeMillisBeforeAchieve + watchedTimeMillisAfterAchieve

    override val watchedTimeMillisBeforeAchieve: Long
        get() {
            // Without an achievement stamp the measured window ends now; with one, it ends at the
            // moment of achievement.
            val currentTimeMillis = takeIf { timeMillisAfterAchieve <= 0 }?.let { SystemClock.elapsedRealtime() } ?: timeMillisAfterAchieve
            val timeMillisInCount = currentTimeMillis.let { it - startTimeMillis }
            // With no start stamp the result is 0. Otherwise, positive pending time is subtracted:
            // a start at 5000, achievement at 17000 and 2000 pending give 17000 - 5000 - 2000 =
            // 10000 ms.
            val watchedTimeMillis = timeMillisInCount.takeIf { startTimeMillis > 0 }
                ?.let {
                    takeIf { (pendingTimeMillisBeforeAchieve <= 0) }
                        ?.let { timeMillisInCount }
                        ?: (timeMillisInCount - pendingTimeMillisBeforeAchieve)
                } ?: 0L

            return watchedTimeMillis
        }

    override val watchedTimeMillisAfterAchieve: Long
        get() {
            // Counts only once an achievement stamp exists. For example, achieved at 17000, now
            // 20000 and 500 pending after achievement give 3000 - 500 = 2500 ms.
            val currentTimeMillis = takeIf { timeMillisAfterAchieve > 0 }?.let { SystemClock.elapsedRealtime() } ?: 0L
            val timeMillisInCount = currentTimeMillis.let { (currentTimeMillis - timeMillisAfterAchieve) }
            val watchedTimeMillis = timeMillisInCount.takeIf { timeMillisAfterAchieve > 0 }
                ?.let {
                    takeIf { (pendingTimeMillisAfterAchieve <= 0) }
                        ?.let { timeMillisInCount }
                        ?: (timeMillisInCount - pendingTimeMillisAfterAchieve)
                } ?: 0L

            return watchedTimeMillis
        }

    override val totalPendingTimeMillis: Long
        get() = pendingTimeMillisBeforeAchieve + pendingTimeMillisAfterAchieve

    override val timeMillisAfterAchieve: Long
        get() = achieveTimeMillis

    /**
     * Converts progressIndex back to milliseconds; for example, 250 of 1000 steps in a 10000 ms
     * countdown is 2500 ms.
     */
    override val timerProgressTimeMillis: Long
        get() = progressIndex * totalDuration / 1_000L

    override val isCallStart: Boolean
        get() = callStarted

    override val isCallPause: Boolean
        get() = callPaused

    override val isFinish: Boolean
        get() = finished

    override val isSmoothProgress: Boolean
        get() = smoothProgress

    /**
     * The write is posted because callers include the Timer thread, which must not touch views
     * directly.
     */
    private fun setCountText(value: Any) {
        if (mode == Mode.TEXT) {
            countView?.let { view ->
                view.post { setCountTextValue(view, value) }
            }
        }
    }

    /**
     * Posted so that timer-thread callers never touch the indicator; postProgressValue then queues
     * the actual write once more.
     */
    private fun setProgress(progress: Any) {
        progressIndicator?.let { pv ->
            pv.post { postProgressValue(progress, pv) }
        }
    }

    /**
     * Pushes all styling fields into the child views, so it must be called after any setter for
     * the change to show. The background and the icon get the same width and height. The
     * indicator's max is set to progressMax, so progressIndex values map one to one.
     */
    override fun applyAttributes() {
        backgroundView?.let { view ->
            view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = this@CircleCountView.width
                this.height = this@CircleCountView.height
            }
            view.setImageResource(timerBackground)
        }

        progressIndicator?.let { pv ->
            pv.max = progressMax
            pv.indicatorSize = indicatorSize
            pv.trackColor = trackColor
            pv.trackCornerRadius = trackRadius
            pv.trackThickness = trackThickness
            pv.setIndicatorColor(indicatorColor)
        }

        countView?.let { tv ->
            tv.visible(mode == Mode.TEXT)
            tv.setTextSize(COMPLEX_UNIT_PX, textSize.toFloat())
            tv.setTextColor(textColor)
            tv.setTypeface(textTypeface, textStyle)
        }

        iconView?.let { iv ->
            iv.visible(mode == Mode.ICON)
            iv.layoutParams = (iv.layoutParams as ViewGroup.LayoutParams).apply {
                this.width = this@CircleCountView.width
                this.height = this@CircleCountView.height
            }
            iv.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            iv.setImageResource(iconSrc)
        }
    }

    /**
     * Removes the observer from the recorded owner and forgets the owner; a second call finds
     * owner null and removes nothing.
     */
    private fun unregisterLifecycle() {
        lifecycleObserver?.let { observer ->
            owner?.lifecycle?.removeObserver(observer)
        }
        owner = null
    }

    /**
     * Stamps the pause start before cancelling, so accumulatePendingTime can later measure the
     * gap. progressIndex is left unchanged, and startTimer resumes from it.
     */
    private fun pauseTimer() {
        pauseStartMillis = SystemClock.elapsedRealtime()
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Acts only when the whole-second value changes: 2999 ms gives 2 and 3000 ms gives 3. As a
     * result, text and tick run once per second rather than every millisecond.
     */
    private fun updateCount(elapsedMillis: Long) {
        val newCount = (elapsedMillis / 1_000L).toInt()
        if (count != newCount) {
            count = newCount
            updateCountText()
            post { notifyTick(this) }
        }
    }

    /**
     * Needs progressIndex above 0 as well as the full duration elapsed. The achievement stamp is
     * taken before stop, which cancels this very timer from inside its own task. The finish
     * callbacks are posted to the UI thread.
     */
    private fun checkFinish(elapsedMillis: Long) {
        if (progressIndex > 0 && elapsedMillis >= totalDuration) {
            finished = true
            achieveTimeMillis = SystemClock.elapsedRealtime()
            stop()
            post { notifyFinish(this) }
        }
    }

    /**
     * Shows the seconds left, with the duration floored to whole seconds first: 10000 ms and count
     * 3 give 10 - 3 = 7.
     */
    private fun updateCountText() {
        val remaining = totalDuration / 1_000 - count.toLong()
        setCountText(remaining.toInt())
    }

    /**
     * Runs only when a start and an open pause gap both exist. The gap goes to the
     * before-achievement total until finished is set, and to the after total from then on. Zeroing
     * pauseStartMillis makes a repeated call add nothing.
     */
    private fun accumulatePendingTime() {
        if (startTimeMillis > 0L && pauseStartMillis > 0L) {
            val pauseDuration = SystemClock.elapsedRealtime() - pauseStartMillis
            if (!finished) {
                pendingTimeMillisBeforeAchieve += pauseDuration
            } else {
                pendingTimeMillisAfterAchieve += pauseDuration
            }
            pauseStartMillis = 0L
        }
    }

    /**
     * Drops any previous timer first, so two tasks never tick together. The task resumes from
     * progressIndex converted back to milliseconds, so index 250 of a 10000 ms countdown resumes
     * at 2500 ms, and then adds the realtime elapsed since this call.
     */
    private fun startTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null

        val baseProgressMillis = progressIndex * totalDuration / 1_000L
        val baseElapsedRealtime = SystemClock.elapsedRealtime()
        timer = Timer().also {
            // Every millisecond, maps the running time onto the progress range
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val elapsedSinceStart = SystemClock.elapsedRealtime() - baseElapsedRealtime
                    val totalMillis = baseProgressMillis + elapsedSinceStart
                    progressIndex = Utils.mappingOf(
                        totalMillis,
                        0, totalDuration,
                        0, progressMax.toLong()
                    ).toInt()

                    // In non-smooth mode, progress is posted only on a new second. The check
                    // compares against count before updateCount below refreshes it, so these calls
                    // must stay in this order.
                    val seconds = (totalMillis / 1_000L).toInt()
                    if (smoothProgress) {
                        setProgress(progressIndex)
                    } else if (count != seconds) {
                        setProgress(progressIndex)
                    }

                    // updateCount runs before checkFinish, so the last second's text and tick
                    // happen before stop resets count.
                    updateCount(totalMillis)
                    checkFinish(totalMillis)
                }
            }, 0L, 1L)
        }
    }

    /**
     * Debug dump of the timing state; the pendingTimeMillis line shows only the before-achievement
     * total.
     */
    override fun toString(): String {
        return """
        isCallStart : $isCallStart
        isCallPause : $isCallPause
        isSmoothProgress : $isSmoothProgress
        startTimeMillis : $startTimeMillis
        pendingTimeMillis : ${pendingTimeMillisBeforeAchieve}
        count : $count
        progressIndex : $progressIndex
        totalDuration : $totalDuration
        progressMax : $progressMax
        listener : $listener
        tickCallback : $tickCallback
        finishCallback : $finishCallback            
    """.trimIndent()
    }

    override fun setListener(listener: CircleCountControl.CountListener?) {
        this.listener = listener
    }

    override fun setTickListener(callback: (Int) -> Unit) {
        tickCallback = callback
    }

    override fun setFinishListener(callback: (Long) -> Unit) {
        finishCallback = callback
    }

    /**
     * Resets the display to the full duration in seconds and empty progress, without touching
     * timing state; 10000 ms shows 10.
     */
    override fun init() {
        setCountText(totalDuration / 1_000L)
        setProgress(0)
    }

    /**
     * The init overloads only chain a duration and the setters; none of them starts the countdown.
     */
    override fun init(duration: Long) {
        totalDuration = duration
        init()
    }

    override fun init(listener: CircleCountControl.CountListener?) {
        init()
        setListener(listener)
    }

    override fun init(duration: Long, listener: CircleCountControl.CountListener?) {
        init(duration)
        setListener(listener)
    }

    override fun init(duration: Long, finishCallback: (Long) -> Unit) {
        init(duration)
        setFinishListener(finishCallback)
    }

    override fun init(
        duration: Long,
        tickCallback: (Int) -> Unit,
        finishCallback: (Long) -> Unit
    ) {
        init(duration)
        setTickListener(tickCallback)
        setFinishListener(finishCallback)
    }

    /**
     * With attrs null, XML reading is skipped and the fields keep their initial values, but
     * applyAttributes still runs. Size defaults are converted from dp, and the typed array is
     * recycled even if a read throws.
     */
    fun applyStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CircleCountView, defStyleAttr, defStyleRes)
            try {
                width = ta.getDimensionPixelSize(R.styleable.CircleCountView_android_layout_width, Utils.dpToPx(40))
                height = ta.getDimensionPixelSize(R.styleable.CircleCountView_android_layout_height, Utils.dpToPx(40))
                mode = Mode.toMode(ta.getInt(R.styleable.CircleCountView_timerMode, Mode.ICON.value))
                iconSrc = ta.getResourceId(R.styleable.CircleCountView_timerIconSrc, R.drawable.ic_cash_yellow)
                iconPadding = ta.getDimensionPixelSize(R.styleable.CircleCountView_timerIconPadding, Utils.dpToPx(7))
                timerBackground = ta.getResourceId(R.styleable.CircleCountView_timerBackground, R.drawable.img_countdown_bg)
                indicatorSize = ta.getDimensionPixelSize(R.styleable.CircleCountView_timerTrackSize, Utils.dpToPx(36))
                trackRadius = ta.getDimensionPixelSize(R.styleable.CircleCountView_timerTrackRadius, Utils.dpToPx(4))
                trackThickness = ta.getDimensionPixelSize(R.styleable.CircleCountView_timerTrackThickness, Utils.dpToPx(4))
                trackColor = ta.getColor(R.styleable.CircleCountView_timerTrackColor, Color.parseColor("#66000000"))
                indicatorColor = ta.getColor(R.styleable.CircleCountView_timerIndicatorColor, Color.parseColor("#ffff00"))
                textColor = ta.getColor(R.styleable.CircleCountView_timerTextColor, Color.parseColor("#f6e657"))
                textSize = ta.getDimensionPixelSize(R.styleable.CircleCountView_timerTextSize, Utils.dpToPx(24))
                // Codes 1, 2 and 3 pick sans-serif, serif and monospace; any other value,
                // including the default 0, gives the default typeface.
                textTypeface = when (ta.getInt(R.styleable.CircleCountView_timerTextTypeface, 0)) {
                    1 -> Typeface.SANS_SERIF
                    2 -> Typeface.SERIF
                    3 -> Typeface.MONOSPACE
                    else -> Typeface.DEFAULT
                }
                textStyle = ta.getInt(R.styleable.CircleCountView_timerTextStyle, 0)
            } finally {
                ta.recycle()
            }
        }
        applyAttributes()
    }

    override fun start() {
        start(totalDuration)
    }

    override fun start(totalDuration: Long) {
        start(totalDuration, 0L)
    }

    /**
     * The duration is stored before the guard, so a rejected call still changes totalDuration.
     * Durations under 1000 ms and calls made while already counting return early.
     */
    override fun start(totalDuration: Long, pendingTimeMillis: Long) {
        this.totalDuration = totalDuration
        if (totalDuration == 0L || totalDuration < 1_000 || callStarted) return

        callStarted = true

        var result = progressIndex
        // A positive pendingTimeMillis overrides the saved position: 2500 ms of 10000 gives 1000 *
        // 2500 / 10000 = 250. Otherwise the saved index is kept, raised to 0 if negative.
        if (pendingTimeMillis > 0) {
            val progressMap = 1_000 * pendingTimeMillis / totalDuration
            result = progressMap.toInt()
        } else if (result <= 0) {
            result = 0
        }
        this.progressIndex = result
        // Seconds already elapsed at that index: (10000 / 1000 * 250) / 1000 = 2.
        val seconds = (totalDuration / 1_000L * result) / 1_000L
        this.count = seconds.toInt()

        setProgress(result)
        updateCountText()

        // A resume keeps the original start stamp and pending totals. A countdown already at
        // progressMax is not restarted. Otherwise the timer starts and the pause gap is then
        // booked.
        if (callPaused) {
            if (progressIndex >= progressMax) return

            callPaused = false
            startTimer()
            accumulatePendingTime()
            return
        }

        // A fresh start clears every timing field and stamps a new startTimeMillis.
        finished = false
        achieveTimeMillis = 0L
        pendingTimeMillisBeforeAchieve = 0L
        pendingTimeMillisAfterAchieve = 0L
        startTimeMillis = SystemClock.elapsedRealtime()
        pauseStartMillis = 0L
        startTimer()
    }

    /**
     * Does nothing unless counting, so a repeated pause keeps the first pause stamp.
     */
    override fun pause() {
        if (callStarted) {
            callStarted = false
            callPaused = true
            pauseTimer()
        }
    }

    /**
     * Clears position and both flags, so the next start is fresh rather than a resume. It is
     * called from the timer thread via checkFinish as well as directly. The text shows
     * totalDuration / progressMax, which equals whole seconds because progressMax is 1000.
     */
    override fun stop() {
        count = 0
        progressIndex = 0
        callPaused = false
        callStarted = false
        timer?.cancel()
        timer?.purge()
        timer = null

        setProgress(0)
        setCountText(totalDuration / progressMax)
    }

    /**
     * These setters only store values; applyAttributes must run for them to show.
     */
    override fun setTimerWidth(width: Int) {
        this.width = width
    }

    override fun setTimerHeight(height: Int) {
        this.height = height
    }

    override fun setTimerIconSrc(src: Int) {
        iconSrc = src
    }

    override fun setTimerBackground(bgSrc: Int) {
        timerBackground = bgSrc
    }

    override fun setTimerIndicatorSize(indicatorSize: Int) {
        this.indicatorSize = indicatorSize
    }

    override fun setTimerTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    override fun setTimerTrackRadius(trackRadius: Int) {
        this.trackRadius = trackRadius
    }

    override fun setTimerTrackThickness(trackThickness: Int) {
        this.trackThickness = trackThickness
    }

    override fun setTimerIndicatorColor(indicatorColor: Int) {
        this.indicatorColor = indicatorColor
    }

    override fun setTimerMode(mode: Mode) {
        this.mode = mode
    }

    override fun setTimerTextSize(textSize: Int) {
        this.textSize = textSize
    }

    override fun setTimerTextColor(textColor: Int) {
        this.textColor = textColor
    }

    override fun setTimerTextTypeface(textTypeface: Typeface) {
        this.textTypeface = textTypeface
    }

    override fun setTimerTextStyle(textStyle: Int) {
        this.textStyle = textStyle
    }

    override fun setTimerIconPadding(padding: Int) {
        iconPadding = padding
    }

    /**
     * When disabled, progress advances in one-second jumps instead of on every tick.
     */
    override fun setSmoothProgressMode(enable: Boolean) {
        this.smoothProgress = enable
    }

    /**
     * Reading consumes the stamp: it returns the milliseconds since initStartTime and resets the
     * stamp, so a second read gives 0 until initStartTime is called again.
     */
    override val elapsedTime: Long
        get() {
            var result = 0L
            SystemClock.elapsedRealtime().let { currentTimeMillis ->
                if (tempTimeMillis > 0) {
                    result = currentTimeMillis - tempTimeMillis
                    tempTimeMillis = 0
                }
            }

            return result
        }

    override fun initStartTime() {
        tempTimeMillis = SystemClock.elapsedRealtime()
    }

    /**
     * Observes the host only when the context is itself a ComponentActivity. A new observer is
     * added on every attach and removed on detach or destroy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? ComponentActivity)?.let { activity ->
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    unregisterLifecycle()
                }

                // A lifecycle pause stops ticking and opens a pause gap, unless the user already
                // paused, in which case that gap is already open.
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    if (!callPaused) pauseTimer()
                }

                // Books the background gap, then restarts only a running, unfinished countdown.
                // The restart continues from progressIndex, so time spent in the background is not
                // added to progress.
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    if (!callPaused) accumulatePendingTime()
                    if (callStarted && !callPaused && progressIndex < progressMax) {
                        startTimer()
                    }
                }
            }
            activity.lifecycle.addObserver(observer)
            lifecycleObserver = observer
        }
        owner = context as? ComponentActivity
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterLifecycle()
    }

    /**
     * toMode maps 1 to TEXT and any other number to ICON.
     */
    enum class Mode(var value: Int) {
        ICON(0),
        TEXT(1);

        companion object {
            fun toMode(value: Int): Mode {
                return if (value == TEXT.value) TEXT else ICON
            }
        }
    }

}
