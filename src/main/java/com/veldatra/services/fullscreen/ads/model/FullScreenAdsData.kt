/*
 * Holds everything needed to show one full-screen ad, including its VAST tracking URLs, and
 * carries it between Android components as a Parcelable. A Builder collects values through chained
 * setters and wraps raw tracker URLs in VastTracker objects, and build() hands its fields to a
 * private constructor. During playback, the three getMomento… methods choose which trackers to
 * send for the current position or click. The two click methods mark their source tracker as
 * tracked, so a second click gets an empty list. writeToParcel and Creator.createFromParcel must
 * write and read the fields in exactly the same order.
 */
package com.veldatra.services.fullscreen.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.veldatra.services.fullscreen.common.vast.VastAbsoluteProgressTracker
import com.veldatra.services.fullscreen.common.vast.VastFractionalProgressTracker
import com.veldatra.services.fullscreen.common.vast.VastTracker
import com.veldatra.services.misc.Utilities

/**
 * All fields are mutable, and all except broadcastIdentifier are nullable, so every reader must
 * handle null. The Creator passes its values in this parameter order.
 */
data class FullScreenAdsData(
        var adUnitId: String?,
        var requestId: String?,
        var resource: String?,
        var type: String?,
        var dsp: String?,
        var showWv: Boolean?,
        var resolve: Boolean?,
        var reward: Boolean?,
        var rewardPopupTitle: String?,
        var rewardPopupDescription: String?,
        var rewardCtaText: String?,
        var rewardCallbackUrlUsed: Boolean?,
        var skipOffset: Int?,
        var vastVideoConfigString: String?,
        var broadcastIdentifier: Long,
        var volumeControlCountdown: Int?,
        var showCompanionAd: Boolean?,

        // VAST related tracking fields
        var clickTracker: String?,
        var impressionTracker: List<VastTracker>?,
        var mmtVastAbsoluteTrackers: List<VastAbsoluteProgressTracker>?,
        var mmtVastFractionalTrackers: List<VastFractionalProgressTracker>?,
        var completeTracker: List<VastTracker>?,
        var skipTracker: List<VastTracker>?,
        var linearAdClickTracker: List<VastTracker>?,
        var companionAdClickTracker: List<VastTracker>?) : Parcelable {

    /**
     * Returns the progress trackers that are due at currentPositionMillis and not yet tracked,
     * taken from both the absolute and the fractional list. It only collects them and never calls
     * setTracked, so a tracker is returned again on later calls until something else marks it.
     */
    fun getMomentoVastProgressTrackers(currentPositionMillis: Int, videoLengthMillis: Int): List<VastTracker> {
        // A zero or negative length would make the fraction below undefined or negative, so either
        // invalid input gives an empty list without touching any tracker.
        if (videoLengthMillis <= 0 || currentPositionMillis < 0) return emptyList()

        val trackers = mutableListOf<VastTracker>()

        // Absolute trackers
        val absoluteProgress = VastAbsoluteProgressTracker.Builder("", currentPositionMillis).build()
        this.mmtVastAbsoluteTrackers?.forEach {
            if (it <= absoluteProgress && !it.isTracked) {
                trackers.add(it)
            }
        }

        // Fractional trackers
        val fractionalProgress = VastFractionalProgressTracker.Builder("", currentPositionMillis.toFloat() / videoLengthMillis.toFloat()).build()
        this.mmtVastFractionalTrackers?.forEach {
            if (it <= fractionalProgress && !it.isTracked) {
                trackers.add(it)
            }
        }

        // Absolute trackers come first, then fractional ones, each in list order.
        return trackers
    }

    /**
     * Only the first element of linearAdClickTracker is examined, because every path through the
     * loop body returns. The result is null when the list is null or empty, and an empty list when
     * that first tracker was already tracked. Otherwise it holds a new tracker with the duration
     * macros filled in, plus one for clickTracker if that is set.
     */
    fun getMomentoVastLinearClickTrackers(currentPositionMillis: Int, videoLengthMillis: Int): List<VastTracker>? {

        // Only the first linear click tracker is used
        linearAdClickTracker?.forEach { tracker ->
            val trackers = mutableListOf<VastTracker>()

            // The tracker has already fired, so the empty, non-null list tells the caller there is
            // nothing to send this time.
            if (tracker.isTracked) return@getMomentoVastLinearClickTrackers trackers

            // Fill in the duration macros
            val macroAdaptedContent = tracker.content
                    .replace("\${MAX_DURATION}", videoLengthMillis.toString(), false)
                    .replace("\${CLICK_DURATION}", currentPositionMillis.toString(), false)
            // Example: content with d=${CLICK_DURATION}&m=${MAX_DURATION}, position 12000 and
            // length 30000 becomes d=12000&m=30000. The substituted URL goes into a newly built
            // tracker, so the stored tracker's content keeps its macros.
            trackers.add(VastTracker.Builder(macroAdaptedContent).build())

            // The general clickTracker URL is added after the linear one whenever it is non-null,
            // so a successful call returns one or two trackers.
            clickTracker?.let { trackers.add(VastTracker.Builder(it).build()) }
            // Marking the stored tracker makes the next call return an empty list, so a repeated
            // click does not resend these URLs.
            tracker.setTracked()

            return trackers
        }

        return null
    }

    /**
     * Works like the linear click method, but on companionAdClickTracker and without macro
     * substitution. It returns null for a null or empty list and an empty list once the first
     * tracker is tracked. Otherwise it returns a copy of that tracker, plus clickTracker if set.
     */
    fun getMomentoVastCompanionClickTrackers(): List<VastTracker>? {

        // Only the first companion click tracker is used
        companionAdClickTracker?.forEach { tracker ->
            val trackers = mutableListOf<VastTracker>()

            // A tracked first element ends the call with an empty list. Later elements of the list
            // are never looked at.
            if (tracker.isTracked) return@getMomentoVastCompanionClickTrackers trackers

            // Plain trackers
            trackers.add(VastTracker.Builder(tracker.content).build())

            clickTracker?.let { trackers.add(VastTracker.Builder(it).build()) }
            // The stored companion tracker is marked here, so later companion clicks return an
            // empty list.
            tracker.setTracked()

            return trackers
        }

        return null
    }

    /**
     * Collects values through chained setters; its properties can be read from outside, but only
     * the setters change them. The defaults are not all null: showWv, resolve, reward and
     * rewardCallbackUrlUsed start false, skipOffset starts at 0 and showCompanionAd starts true.
     */
    class Builder {
        var adUnitId: String? = null
            private set
        var requestId: String? = null
            private set
        var resource: String? = null
            private set
        var type: String? = null
            private set
        var dsp: String? = null
            private set
        var showWv: Boolean? = false
            private set
        var resolve: Boolean? = false
            private set
        var reward: Boolean? = false
            private set
        var rewardPopupTitle: String? = null
            private set
        var rewardPopupDescription: String? = null
            private set
        var rewardCtaText: String? = null
            private set
        var rewardCallbackUrlUsed: Boolean? = false
            private set
        var skipOffset: Int? = 0
            private set
        var vastVideoConfigString: String? = null
            private set
        /**
         * The default is drawn once for each Builder instance, when the Builder is created, not
         * when build() runs.
         */
        var broadcastIdentifier: Long = Utilities.getNextGeneratedId()
            private set
        var volumeControlCountdown: Int? = null
            private set
        var showCompanionAd: Boolean? = true
            private set

        // VAST related tracking fields
        var clickTracker: String? = null
            private set
        var impressionTracker: List<VastTracker>? = null
            private set
        var mmtVastAbsoluteTrackers: List<VastAbsoluteProgressTracker>? = null
            private set
        /**
         * Declared mutable, unlike the other tracker lists, because mmtVastFractionalTrackers()
         * appends to it one quartile at a time.
         */
        var mmtVastFractionalTrackers: MutableList<VastFractionalProgressTracker>? = null
            private set
        var completeTracker: List<VastTracker>? = null
            private set
        var skipTracker: List<VastTracker>? = null
            private set
        var linearAdClickTracker: List<VastTracker>? = null
            private set
        var companionAdClickTracker: List<VastTracker>? = null
            private set

        fun adUnitId(adUnitId: String?): Builder {
            this.adUnitId = adUnitId
            return this
        }

        fun requestId(requestId: String?): Builder {
            this.requestId = requestId
            return this
        }

        fun resource(resource: String?): Builder {
            this.resource = resource
            return this
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun dsp(dsp: String?): Builder {
            this.dsp = dsp
            return this
        }

        /**
         * Passing null stores null and clears the false default. The same holds for the other
         * Boolean and Int setters.
         */
        fun showWv(showWv: Boolean?): Builder {
            this.showWv = showWv
            return this
        }

        fun resolve(resolve: Boolean?): Builder {
            this.resolve = resolve
            return this
        }

        fun reward(reward: Boolean?): Builder {
            this.reward = reward
            return this
        }

        fun rewardPopupTitle(rewardPopupTitle: String?): Builder {
            this.rewardPopupTitle = rewardPopupTitle
            return this
        }

        fun rewardPopupDescription(rewardPopupDescription: String?): Builder {
            this.rewardPopupDescription = rewardPopupDescription
            return this
        }

        fun rewardCtaText(rewardCtaText: String?): Builder {
            this.rewardCtaText = rewardCtaText
            return this
        }

        fun rewardCallbackUrlUsed(rewardCallbackUrlUsed: Boolean?): Builder {
            this.rewardCallbackUrlUsed = rewardCallbackUrlUsed
            return this
        }

        fun skipOffset(skipOffset: Int?): Builder {
            this.skipOffset = skipOffset
            return this
        }

        fun vastVideoConfigString(vastVideoConfigString: String?): Builder {
            this.vastVideoConfigString = vastVideoConfigString
            return this
        }

        fun broadcastIdentifier(broadcastIdentifier: Long): Builder {
            this.broadcastIdentifier = broadcastIdentifier
            return this
        }

        fun volumeControlCountdown(volumeControlCountdown: Int?): Builder {
            this.volumeControlCountdown = volumeControlCountdown
            return this
        }

        fun showCompanionAd(showCompanionAd: Boolean?): Builder {
            this.showCompanionAd = showCompanionAd
            return this
        }

        /**
         * Stored as a raw string. The click methods wrap it in a new VastTracker each time they
         * return it.
         */
        fun clickTracker(click: String?): Builder {
            this.clickTracker = click
            return this
        }

        /**
         * Unlike the scalar setters, a null argument leaves any earlier value in place. A non-null
         * one replaces the list with a single tracker rather than appending to it.
         */
        fun impressionTracker(impression: String?): Builder {
            impression?.let { this.impressionTracker = arrayListOf(VastTracker.Builder(impression).build()) }
            return this
        }

        /**
         * The single start tracker is built at an offset of 0 ms. A null argument leaves any
         * previous list unchanged.
         */
        fun mmtVastAbsoluteTrackers(start: String?): Builder {
            start?.let {
                this.mmtVastAbsoluteTrackers = arrayListOf(
                        VastAbsoluteProgressTracker.Builder(start, 0).build())
            }
            return this
        }

        /**
         * Always replaces the list, so calling this with three nulls leaves an empty list rather
         * than null. Each non-null URL becomes one tracker at 0.25, 0.5 or 0.75, added in that
         * order.
         */
        fun mmtVastFractionalTrackers(firstQuartile: String?, midpoint: String?, thirdQuartile: String?): Builder {
            this.mmtVastFractionalTrackers = arrayListOf()
            firstQuartile?.let {
                this.mmtVastFractionalTrackers?.add(
                        VastFractionalProgressTracker.Builder(firstQuartile, 0.25f).build())
            }
            midpoint?.let {
                this.mmtVastFractionalTrackers?.add(
                        VastFractionalProgressTracker.Builder(midpoint, 0.5f).build())
            }
            thirdQuartile?.let {
                this.mmtVastFractionalTrackers?.add(
                        VastFractionalProgressTracker.Builder(thirdQuartile, 0.75f).build())
            }
            return this
        }

        fun completeTracker(complete: String?): Builder {
            complete?.let { this.completeTracker = arrayListOf(VastTracker.Builder(complete).build()) }
            return this
        }

        fun skipTracker(skip: String?): Builder {
            skip?.let { this.skipTracker = arrayListOf(VastTracker.Builder(skip).build()) }
            return this
        }

        fun linearAdClickTracker(linearAdClick: String?): Builder {
            linearAdClick?.let { this.linearAdClickTracker = arrayListOf(VastTracker.Builder(linearAdClick).build()) }
            return this
        }

        fun companionAdClickTracker(companionAdClick: String?): Builder {
            companionAdClick?.let { this.companionAdClickTracker = arrayListOf(VastTracker.Builder(companionAdClick).build()) }
            return this
        }

        fun build(): FullScreenAdsData {
            return FullScreenAdsData(this)
        }
    }

    /**
     * Only build() uses this constructor. It passes each Builder property in the primary
     * constructor's order and shares the Builder's list instances instead of copying them.
     */
    private constructor(
            builder: Builder
    ) : this(
            builder.adUnitId,
            builder.requestId,
            builder.resource,
            builder.type,
            builder.dsp,
            builder.showWv,
            builder.resolve,
            builder.reward,
            builder.rewardPopupTitle,
            builder.rewardPopupDescription,
            builder.rewardCtaText,
            builder.rewardCallbackUrlUsed,
            builder.skipOffset,
            builder.vastVideoConfigString,
            builder.broadcastIdentifier,
            builder.volumeControlCountdown,
            builder.showCompanionAd,
            builder.clickTracker,
            builder.impressionTracker,
            builder.mmtVastAbsoluteTrackers,
            builder.mmtVastFractionalTrackers,
            builder.completeTracker,
            builder.skipTracker,
            builder.linearAdClickTracker,
            builder.companionAdClickTracker)


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0

    }

    /**
     * The order of fields here is the wire format: Creator.createFromParcel reads in exactly this
     * sequence, so adding, removing or reordering a field needs the same change there. Nullable
     * Boolean and Int values are written as a presence int, 0 for null and 1 otherwise, followed
     * by the value when present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.adUnitId)
        parcel.writeString(this.requestId)
        parcel.writeString(this.resource)
        parcel.writeString(this.type)
        parcel.writeString(this.dsp)

        // Example: showWv = true writes 1 then 1, false writes 1 then 0, and null writes a single
        // 0.
        if (this.showWv == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.showWv == true) 1 else 0)
        }

        if (this.resolve == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.resolve == true) 1 else 0)
        }

        if (this.reward == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.reward == true) 1 else 0)
        }

        parcel.writeString(this.rewardPopupTitle)
        parcel.writeString(this.rewardPopupDescription)
        parcel.writeString(this.rewardCtaText)

        if (this.rewardCallbackUrlUsed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.rewardCallbackUrlUsed == true) 1 else 0)
        }

        if (this.skipOffset == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.skipOffset!!)
        }

        parcel.writeString(this.vastVideoConfigString)

        // Non-null, so it is written directly with no presence flag.
        parcel.writeLong(this.broadcastIdentifier)

        if (this.volumeControlCountdown == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.volumeControlCountdown!!)
        }

        if (this.showCompanionAd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.showCompanionAd == true) 1 else 0)
        }

        parcel.writeString(this.clickTracker)

        // Each tracker list is written as a presence flag, then its size, then every element
        // through writeSerializable. A null list writes only 0, while an empty list writes 1 and
        // then 0.
        if (this.impressionTracker == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.impressionTracker!!.size)
            this.impressionTracker!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.mmtVastAbsoluteTrackers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.mmtVastAbsoluteTrackers!!.size)
            this.mmtVastAbsoluteTrackers!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.mmtVastFractionalTrackers == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.mmtVastFractionalTrackers!!.size)
            this.mmtVastFractionalTrackers!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.completeTracker == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.completeTracker!!.size)
            this.completeTracker!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.skipTracker == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.skipTracker!!.size)
            this.skipTracker!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.linearAdClickTracker == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.linearAdClickTracker!!.size)
            this.linearAdClickTracker!!.forEach { parcel.writeSerializable(it) }
        }

        if (this.companionAdClickTracker == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.companionAdClickTracker!!.size)
            this.companionAdClickTracker!!.forEach { parcel.writeSerializable(it) }
        }
    }

    /**
     * Rebuilds the object by reading values in the order writeToParcel wrote them. Each read
     * consumes its bytes, so one mismatch shifts every later field.
     */
    class Creator : Parcelable.Creator<FullScreenAdsData> {
        override fun createFromParcel(source: Parcel): FullScreenAdsData {
            val adUnitId = source.readString()
            val requestId = source.readString()
            val resource = source.readString()
            val type = source.readString()
            val dsp = source.readString()

            // The presence flag is read first. Only when it is non-zero is a second int read, and
            // any non-zero value there counts as true.
            val showWv = if (source.readInt() == 0) null else source.readInt() != 0
            val resolve = if (source.readInt() == 0) null else source.readInt() != 0
            val reward = if (source.readInt() == 0) null else source.readInt() != 0

            val rewardPopupTitle = source.readString()
            val rewardPopupDescription = source.readString()
            val rewardCtaText = source.readString()

            val rewardCallbackUrlUsed = if (source.readInt() == 0) null else source.readInt() != 0
            // Same scheme for Int: a flag of 0 gives null without reading a value.
            val skipOffset = if (source.readInt() == 0) null else source.readInt()
            val vastVideoConfigString = source.readString()
            val broadcastIdentifier = source.readLong()
            val volumeControlCountdown = if (source.readInt() == 0) null else source.readInt()
            val showCompanionAd = if (source.readInt() == 0) null else source.readInt() != 0

            val clickTracker = source.readString()
            // Mirrors the list format: flag, size, then that many serialized elements cast back to
            // the list's element type. A cast throws if the parcel holds a different type at that
            // spot.
            val impressionTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastTracker)
                list
            }
            val mmtVastAbsoluteTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastAbsoluteProgressTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastAbsoluteProgressTracker)
                list
            }
            val mmtVastFractionalTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastFractionalProgressTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastFractionalProgressTracker)
                list
            }
            val completeTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastTracker)
                list
            }
            val skipTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastTracker)
                list
            }

            val linearAdClickTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastTracker)
                list
            }

            val companionAdClickTracker = if (source.readInt() == 0) null else {
                val size = source.readInt()
                val list = mutableListOf<VastTracker>()
                for (i in 0 until size) list.add(source.readSerializable() as VastTracker)
                list
            }

            // Calls the primary constructor directly, so no Builder defaults apply and no new
            // broadcastIdentifier is drawn; the value read from the parcel is kept.
            return FullScreenAdsData(
                    adUnitId, requestId, resource, type, dsp,
                    showWv, resolve, reward,
                    rewardPopupTitle, rewardPopupDescription, rewardCtaText,
                    rewardCallbackUrlUsed, skipOffset, vastVideoConfigString,
                    broadcastIdentifier, volumeControlCountdown,
                    showCompanionAd, clickTracker,
                    impressionTracker, mmtVastAbsoluteTracker, mmtVastFractionalTracker,
                    completeTracker, skipTracker,
                    linearAdClickTracker, companionAdClickTracker)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<FullScreenAdsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FullScreenAdsData> = Creator()
    }
}
