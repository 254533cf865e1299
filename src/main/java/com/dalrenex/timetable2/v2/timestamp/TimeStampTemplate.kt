/*
 * Holds the shared logic for a screen that shows a timestamp overlay in one of several layouts,
 * with a list for picking the layout. The implementer supplies the views and the mutable state
 * fields. initTemplate wires the picker adapter, then registers observers on four shared LiveData
 * singletons: type, color, list visibility and date/time value. A type change discards the current
 * overlay binding and inflates a new one into templateView. A value change formats date and time
 * text into whichever binding is current. Clicks, reset and the toggle methods mostly write to
 * those LiveData, so the views change through the observers.
 */
package com.dalrenex.timetable2.v2.timestamp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate01Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate02Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate03Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate04Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate05Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate06Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate07Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate08Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate09Binding
import com.dalrenex.timetable2.databinding.LayoutTimestampTemplate10Binding
import com.dalrenex.timetable2.v2.adapter.BaseRecyclerViewAdapter
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateColorLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateListVisibilityLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateTypeLiveData
import com.dalrenex.timetable2.v2.timestamp.main.livedata.TemplateValueLiveData
import com.dalrenex.timetable2.v2.timestamp.main.template.TimeStampTemplateAdapter
import com.dalrenex.timetable2.v2.timestamp.main.template.TimeStampTemplateHolder
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateData
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampTemplateType
import com.dalrenex.timetable2.v2.timestamp.model.TimeStampValueData
import com.dalrenex.timetable2.v2.utils.AnimateUtils
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampTemplateItemDecoration
import com.dalrenex.timetable2.v2.utils.toNumberText
import com.dalrenex.timetable2.v2.utils.toArrayList
import java.util.Locale
import org.joda.time.DateTime

interface TimeStampTemplate {

    /**
     * The when has no else branch, so it must stay exhaustive. A new TimeStampTemplateType
     * constant will not compile until it gets a thumbnail here and a layout in
     * getTemplateViewBinding.
     */
    fun getTemplateThumbnail(templateType: TimeStampTemplateType): Int =
        when (templateType) {
            TimeStampTemplateType.TEMPLATE_01 -> R.drawable.ic_timestamp_thumnail_01
            TimeStampTemplateType.TEMPLATE_02 -> R.drawable.ic_timestamp_thumnail_02
            TimeStampTemplateType.TEMPLATE_03 -> R.drawable.ic_timestamp_thumnail_03
            TimeStampTemplateType.TEMPLATE_04 -> R.drawable.ic_timestamp_thumnail_04
            TimeStampTemplateType.TEMPLATE_05 -> R.drawable.ic_timestamp_thumnail_05
            TimeStampTemplateType.TEMPLATE_06 -> R.drawable.ic_timestamp_thumnail_06
            TimeStampTemplateType.TEMPLATE_09 -> R.drawable.ic_timestamp_thumnail_09
            TimeStampTemplateType.TEMPLATE_10 -> R.drawable.ic_timestamp_thumnail_10
        }

    /**
     * Builds one picker entry per enum constant, in declaration order, each paired with its
     * thumbnail. The list is rebuilt on every call.
     */
    fun getTemplates(): ArrayList<TimeStampTemplateData> =
        TimeStampTemplateType.values().map {
            TimeStampTemplateData(it, getTemplateThumbnail(it))
        }.toArrayList()

    fun initTemplate(
        context: Context?,
        viewLifecycleOwner: LifecycleOwner,
        layoutInflater: LayoutInflater,
        isResetTemplate: Boolean
    ) {
        // Without a context nothing is wired: the adapter, the decoration and the observers are
        // all skipped.
        context?: return

        templateRecyclerView.apply {

            TimeStampTemplateAdapter(getTemplates()).apply {
                // Inside the adapter's apply this resolves to the RecyclerView's itemAnimator,
                // turning off item change animations in the picker.
                itemAnimator = null

                setOnItemClickListener { view, i ->
                    onClickTemplate(view, i)
                }

                // The same instance is kept in templateAdapter so the type observer can later mark
                // and locate the selected item.
                templateAdapter = this
                adapter = this
            }

            addItemDecoration(TimeStampTemplateItemDecoration())

            // Height is 0 until the list has been laid out, so it is read in a post.
            // setTemplateVisibility uses it as the offset that slides the list out of view.
            post {
                templateHeight = height.toFloat()
            }

        }

        observeTemplateLiveData(viewLifecycleOwner, layoutInflater)

        // With isResetTemplate the shared LiveData are pushed back to the first template's
        // defaults. Otherwise the observers just registered receive whatever values the LiveData
        // already hold.
        if (isResetTemplate) {
            resetTemplate()
        }

    }

    /**
     * Clicking the selected item does nothing. The type is published before the value, so the
     * value observer fills the binding the type observer has just inflated.
     */
    fun TimeStampTemplateAdapter.onClickTemplate(view: View, position: Int) {
        if (!isTemplateSelected(position)) {
            getItem(position)?.apply {
                TemplateTypeLiveData.get().value = templateType
                TemplateValueLiveData.get().value = TimeStampValueData(templateDate, templateTime)
            }
        }
    }

    /**
     * Resets color to false, restores the first template and its date and time, shows the list and
     * scrolls it back to the start. With no enum constants it does nothing.
     */
    fun resetTemplate() {
        getTemplates().firstOrNull()?.apply {
            TemplateColorLiveData.get().value = false
            TemplateTypeLiveData.get().value = templateType
            TemplateValueLiveData.get().value = TimeStampValueData(templateDate, templateTime)
            TemplateListVisibilityLiveData.get().value = true

            templateRecyclerView.scrollToPosition(0)
        }

    }

    fun observeTemplateLiveData(viewLifecycleOwner: LifecycleOwner, layoutInflater: LayoutInflater) {

        TemplateTypeLiveData.get().observe(viewLifecycleOwner) { templateType ->

            removeAllTemplate()

            // The view is inflated with templateParentView for layout params but not attached to
            // it; it is added to templateView on the next lines.
            templateViewBinding = getTemplateViewBinding(layoutInflater, templateParentView, templateType)

            templateViewBinding?.root?.apply {
                templateView.addView(this)
            }

            // A missing adapter, or one of another type, yields -1, which skips the scroll below.
            val selectItem = templateAdapter?.let { it as? TimeStampTemplateAdapter }?.selectItem(templateType) ?: -1

            // The list is only scrolled to the chosen item when the tab is not visible.
            if (!isTemplateTabVisible && selectItem > -1) {
                templateRecyclerView.scrollToPosition(selectItem)
            }

            // The new binding starts with default selection state, so the current color is
            // reapplied to it.
            TemplateColorLiveData.syncTemplateColor()
        }

        TemplateColorLiveData.get().observe(viewLifecycleOwner) { isUnsplash ->

            setNightIcon(isUnsplash)

            templateViewBinding?.root?.apply {
                // Root isSelected carries the color mode, letting state-based resources in the
                // layout switch their look.
                isSelected = isUnsplash
            }

        }

        TemplateListVisibilityLiveData.get().observe(viewLifecycleOwner) { isShow ->

            setTemplateVisibility(isShow)

        }

        TemplateValueLiveData.get().observe(viewLifecycleOwner) { templateValueData ->

            templateDate = templateValueData.selectedDate
            // Both values are stored on the implementer so they survive until the next value is
            // published.
            templateTime = templateValueData.currentTime

            setTemplateData(templateViewBinding, templateDate, templateTime)

        }

    }

    /**
     * The button stays unclickable while the list animates and is re-enabled only when the change
     * is complete. This pairs with changeTemplateVisibility, which disables it before toggling.
     */
    fun setTemplateVisibility(
        isShow: Boolean,
        onIcon: Int = R.drawable.ic_timestamp_template_on,
        offIcon: Int = R.drawable.ic_timestamp_template_off
    ) {
        templateImageView?.apply {
            // Clears the drawable first so the icon is always replaced, even when the same
            // resource is set again.
            setImageResource(0)

            if (isShow) {
                setImageResource(onIcon)

                // Animation runs only when the tab is visible and the list is actually hidden.
                // Every other case jumps straight to the final shown state.
                if (isTemplateTabVisible && templateRecyclerView.visibility == View.GONE) {
                    AnimateUtils.animateTranslationY(
                        templateRecyclerView, 0f, 1f, 200L, accelerateInterpolator,
                        { templateRecyclerView.visibility = View.VISIBLE },
                        { templateButton?.isClickable = true }
                    )
                } else {
                    templateButton?.isClickable = true
                    templateRecyclerView.visibility = View.VISIBLE
                    templateRecyclerView.translationY = 0f
                    templateRecyclerView.alpha = 1f
                }
            } else {
                setImageResource(offIcon)

                // Hiding slides the list down by its measured height, and it is set to GONE only
                // in the end callback. The non-animated branch applies that same end state at
                // once.
                if (isTemplateTabVisible && templateRecyclerView.visibility == View.VISIBLE) {
                    AnimateUtils.animateTranslationY(
                        templateRecyclerView, templateHeight, 0f, 200L, accelerateInterpolator
                    ) {
                        templateRecyclerView.visibility = View.GONE
                        templateButton?.isClickable = true
                    }
                } else {
                    templateButton?.isClickable = true
                    templateRecyclerView.translationY = templateHeight
                    templateRecyclerView.alpha = 0f
                    templateRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    fun changeTemplateColor() {
        TemplateColorLiveData.changeTemplateColor()
    }

    fun setNightIcon(
        isNight: Boolean,
        onIcon: Int = R.drawable.ic_timestamp_darkmode_on,
        offIcon: Int = R.drawable.ic_timestamp_darkmode_off
    ) {
        nightImageView?.apply {
            setImageResource(0)

            if (isNight) {
                setImageResource(onIcon)
            } else {
                setImageResource(offIcon)
            }
        }
    }

    fun changeTemplateVisibility() {
        // Disabled here and re-enabled by setTemplateVisibility once the visibility change
        // settles, so repeated taps cannot start overlapping animations.
        templateButton?.isClickable = false
        TemplateListVisibilityLiveData.changeTemplateVisibility()
    }

    fun removeAllTemplate() {
        templateViewBinding?.root?.apply {
            // removeViewInLayout skips the layout request. The addView that follows in the type
            // observer triggers the layout instead.
            templateView.removeViewInLayout(this)
        }
        // A null binding makes the color and value observers skip updates until a new overlay is
        // inflated.
        templateViewBinding = null
    }

    fun initTemplateData()

    /**
     * templateView is the container the overlay is added to; templateParentView only supplies
     * layout params when inflating.
     */
    val templateView: ViewGroup
    val templateParentView: ViewGroup
    /**
     * The binding of the overlay now shown, replaced on every type change and null between removal
     * and inflation.
     */
    var templateViewBinding: ViewBinding?
    val templateButton: FrameLayout?
    val templateRecyclerView: RecyclerView
    /**
     * The two icon views are optional; when null, the icon updates are skipped.
     */
    val templateImageView: ImageView?
    val nightImageView: ImageView?

    var templateHeight: Float

    /**
     * Gates the show and hide animation and the scroll to the selected item.
     */
    var isTemplateTabVisible: Boolean

    var templateAdapter: BaseRecyclerViewAdapter<TimeStampTemplateData, TimeStampTemplateHolder>?

    val accelerateInterpolator: Interpolator

    /**
     * templateDate is the picked time and templateTime the current time. They stay separate so
     * setTemplateData can choose between them.
     */
    var templateDate: DateTime
    var templateTime: DateTime

    companion object {

        /**
         * Each binding is inflated without attaching to root. The returned root must be added to a
         * parent by the caller, as the type observer does.
         */
        fun getTemplateViewBinding(layoutInflater: LayoutInflater, root: ViewGroup?, templateType: TimeStampTemplateType) : ViewDataBinding =
            when (templateType) {

                TimeStampTemplateType.TEMPLATE_01 -> {
                    LayoutTimestampTemplate01Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_01, root, false))
                }

                TimeStampTemplateType.TEMPLATE_02 -> {
                    LayoutTimestampTemplate02Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_02, root, false))
                }

                TimeStampTemplateType.TEMPLATE_03 -> {
                    LayoutTimestampTemplate03Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_03, root, false))
                }

                TimeStampTemplateType.TEMPLATE_04 -> {
                    LayoutTimestampTemplate04Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_04, root, false))
                }

                TimeStampTemplateType.TEMPLATE_05 -> {
                    LayoutTimestampTemplate05Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_05, root, false))
                }

                TimeStampTemplateType.TEMPLATE_06 -> {
                    LayoutTimestampTemplate06Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_06, root, false))
                }

                TimeStampTemplateType.TEMPLATE_09 -> {
                    LayoutTimestampTemplate09Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_09, root, false))
                }

                TimeStampTemplateType.TEMPLATE_10 -> {
                    LayoutTimestampTemplate10Binding.bind(layoutInflater.inflate(R.layout.layout_timestamp_template_10, root, false))
                }
            }


        /**
         * Bindings of other types, or a null binding, are left unchanged.
         */
        fun setTemplateData(viewBinding: ViewBinding?, selectedTime: DateTime, currentTime: DateTime) {

            // A selected time later than now is shown as the current time
            val time = if (selectedTime.isBefore(currentTime)) {
                selectedTime
            } else {
                // Equal times also fall here because isBefore is strict. For example, selected
                // 15:00 and current 14:30 shows 14:30.
                currentTime
            }

            viewBinding?.apply {

                when (this) {
                    is LayoutTimestampTemplate01Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate02Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate03Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        year.text = time.getYear().toString()
                        this.time.text = getTemplateCurrentTime(this, time)
                        meridiem.text = getTemplateMeridianTime(time)
                    }

                    is LayoutTimestampTemplate04Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        // This layout gets the hour and minute in separate fields in 12-hour form,
                        // so 14:05 sets "02" and "05".
                        this.timeHour.text = time.toString("hh")
                        this.timeMin.text = time.toString("mm")
                        meridiem.text = getTemplateMeridianTime(time)
                    }

                    is LayoutTimestampTemplate05Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate06Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate07Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate08Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate09Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        this.time.text = getTemplateCurrentTime(this, time)
                    }

                    is LayoutTimestampTemplate10Binding -> {
                        date.text = getTemplateCurrentDate(this, time)
                        year.text = time.getYear().toString()
                        this.time.text = getTemplateCurrentTime(this, time)
                        meridiem.text = getTemplateMeridianTime(time)
                    }

                }

            }

        }

        /**
         * Template 01 uses dashes, and every binding not listed, including 05, 06 and 07, falls to
         * the dotted form. The others use an English month abbreviation, the day passed through
         * toNumberText and, except for 03 and 10, the year.
         */
        private fun getTemplateCurrentDate(binding: ViewBinding?, time: DateTime) =
            when (binding) {

                is LayoutTimestampTemplate01Binding -> {
                    time.toString("yyyy-MM-dd")
                }

                is LayoutTimestampTemplate02Binding,
                is LayoutTimestampTemplate04Binding,
                is LayoutTimestampTemplate08Binding,
                is LayoutTimestampTemplate09Binding -> {
                    "${time.toString("MMM", Locale.ENGLISH)} ${time.toString("dd").toNumberText()} ${time.toString("yyyy")}"
                }

                is LayoutTimestampTemplate03Binding,
                is LayoutTimestampTemplate10Binding -> {
                    "${time.toString("MMM", Locale.ENGLISH)} ${time.toString("dd").toNumberText()}"
                }

                else -> {
                    time.toString("yyyy.MM.dd")
                }

            }

        /**
         * The default form is a 12-hour time with an English AM or PM, so 14:05 gives "02:05 PM".
         * Templates 03 and 10 drop the marker because they show it in their separate meridiem
         * field.
         */
        private fun getTemplateCurrentTime(binding: ViewBinding?, time: DateTime) =
            when (binding) {

                is LayoutTimestampTemplate03Binding,
                is LayoutTimestampTemplate10Binding -> {
                    time.toString("hh:mm")
                }

                is LayoutTimestampTemplate04Binding -> {
                    time.toString("hh\nmm")
                }

                else -> {
                    time.toString("hh:mm a", Locale.ENGLISH)
                }

            }

        /**
         * Forces English and lowercase, so 14:05 gives "pm" and 09:00 gives "am".
         */
        private fun getTemplateMeridianTime(time: DateTime) =
            time.toString("a", Locale.ENGLISH).lowercase()

    }

}
