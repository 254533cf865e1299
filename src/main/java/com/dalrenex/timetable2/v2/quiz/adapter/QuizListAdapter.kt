/*
 * Shows quiz rows from a master list, totalItems, through a view list, items, chosen by type.
 * TYPE_ALL shows everything, and TYPE_LIVE keeps only entries with show == 1 and lock == 0. Any
 * change to the type, the master list or the appended items reruns that filter and redraws the
 * whole list. Rows with lock exactly 0 show the cash and running icons and the remaining points.
 * Every other row is drawn in grey as an ended quiz.
 */
package com.dalrenex.timetable2.v2.quiz.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.timetable2.databinding.ItemQuizlistBinding
import com.dalrenex.timetable2.util.CommonUtils
import com.dalrenex.timetable2.v2.quiz.QuizListActivity
import com.dalrenex.timetable2.v2.quiz.fragment.QuizFragment
import com.dalrenex.timetable2.v2.quiz.model.QuizListVO
import org.jetbrains.anko.textColor

class QuizListAdapter(var fragment: QuizFragment?) : RecyclerView.Adapter<QuizListAdapter.ItemViewHolder>() {

    /**
     * Builds the adapter with no fragment attached.
     */
    constructor(activity: QuizListActivity) : this(null)

    companion object {
        const val TYPE_ALL = 0   // ALL
        const val TYPE_LIVE = 1  // LIVE == 진행중
    }

    /**
     * Set to true while binding the last row in ALL mode when that row has no beginDate. Nothing
     * in this class sets it back to false.
     */
    var isLastDate = false

    private var totalItems: MutableList<QuizListVO> = arrayListOf()
    /**
     * In TYPE_ALL this is the same list object as totalItems, so appends show up in both. In
     * TYPE_LIVE it is a separate filtered copy.
     */
    var items: MutableList<QuizListVO> = arrayListOf()
    /**
     * Every assignment reruns the filter, even when the value does not change.
     */
    var type: Int = 0
        set(value) {
            field = value
            setItemByType()
        }

    /**
     * setItemClickListener must be called before any row is tapped, or reading this lateinit field
     * throws.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Keeps the caller's list object itself, so later addItems calls also grow that list.
     */
    fun setTotalItems(value: MutableList<QuizListVO>) {
        totalItems = value
        setItemByType()
    }

    fun addItems(items: ArrayList<QuizListVO>) {
        totalItems.addAll(items)
        setItemByType()
    }

    private fun setItemByType() {
        items = if(type == TYPE_LIVE) {
            // An entry with show=1 and lock=0 is kept. One with lock=null is dropped, because null
            // is not equal to 0.
            totalItems.filter { it.show == 1 && it.lock == 0 }.toMutableList()
        } else totalItems

        notifyDataSetChanged()
    }

    /**
     * Reads from the filtered list, so in TYPE_LIVE it is the last live quiz's date. It returns
     * null for an empty list or when that item has no beginDate.
     */
    fun getLastItemBeginDate(): String? {
        if(items.size > 0) {
            return items[items.size - 1].beginDate
        }

        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemQuizlistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
        // The position is captured at bind time, and the item is looked up in items only when the
        // tap happens.
        holder.itemView.setOnClickListener {
            itemClickListener.onClick(items[position])
        }
    }

    inner class ItemViewHolder(private val viewDataBinding: ItemQuizlistBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        fun bind(position: Int) {
            val vo: QuizListVO = items[position]

            // A null lock counts as ended, and only exactly 0 gives the running style.
            if (vo.lock == null || vo.lock != 0) {
                viewDataBinding.ivQuizCash.visibility = View.GONE
                viewDataBinding.ivQuizRunning.visibility = View.GONE
                Glide.with(itemView.context).load(vo.iconImageUrl)
                    .into(viewDataBinding.ivQuiz)
                viewDataBinding.tvQuizTitle.text = vo.title.toString()
                viewDataBinding.tvQuizWinner.text =
                    CommonUtils.convertWon(vo.winner ?: 0) + "명 참여"
                // getColor with a theme argument needs API 23, so on older devices the point text
                // keeps its earlier color.
                if (Build.VERSION.SDK_INT >= 23) {
                    viewDataBinding.tvQuizPoint.textColor =
                        TSApplication.getGlobalApplicationContext().resources.getColor(R.color.color_c3c3c3, null)
                }
                // Ended quizzes show this fixed label instead of the remaining points.
                viewDataBinding.tvQuizPoint.text = "종료된 퀴즈"
            } else {
                viewDataBinding.ivQuizCash.visibility = View.VISIBLE
                viewDataBinding.ivQuizRunning.visibility = View.VISIBLE
                Glide.with(itemView.context).load(vo.iconImageUrl)
                    .into(viewDataBinding.ivQuiz)
                viewDataBinding.tvQuizTitle.text = vo.title.toString()
                viewDataBinding.tvQuizWinner.text =
                    CommonUtils.convertWon(vo.winner ?: 0) + "명 참여"
                if (Build.VERSION.SDK_INT >= 23) {
                    viewDataBinding.tvQuizPoint.textColor =
                        TSApplication.getGlobalApplicationContext().resources.getColor(R.color.blackColor, null)
                }
                viewDataBinding.tvQuizPoint.text =
                    CommonUtils.convertWon(vo.point ?: 0) + " 남음"
            }


            // itemCount is the filtered size, so "last" means the last visible row, and the check
            // only applies in TYPE_ALL.
            if(position == itemCount -1 && type == TYPE_ALL && !isLastDate && vo.beginDate == null) {
                isLastDate = true
            }
        }
    }

    interface ItemClickListener {
        fun onClick(quizItem: QuizListVO)
    }

}
