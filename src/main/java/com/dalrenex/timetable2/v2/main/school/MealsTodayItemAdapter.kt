/*
 * Shows one card per meal of the day in a RecyclerView, listing its dishes and letting the user
 * rate the meal as like, so-so or dislike. items supplies the menus and voteItems supplies the
 * per-meal tallies, and the two are matched by position. bind fills each card from both lists and
 * from daily counts kept through SharedPreferencesUtil. A vote tap changes the matching
 * MealsVoteListVO in place, writes it back into voteItems, redraws every row and then reports the
 * choice to the SchoolFragment through clickVote.
 */
package com.dalrenex.timetable2.v2.main.school

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.model.MealsInfoVO
import com.dalrenex.timetable2.v2.model.MealsVoteListVO

/**
 * fragment receives every user action from the cards: sharing, allergy info and votes.
 */
class MealsTodayItemAdapter(
    var fragment: SchoolFragment
): RecyclerView.Adapter<MealsTodayItemAdapter.ItemViewHolder>() {
    /**
     * Assigning items does not redraw anything by itself; only the voteItems setter below calls
     * notifyDataSetChanged.
     */
    var items: List<MealsInfoVO> = ArrayList()
    /**
     * The list held here must accept set(), because each vote handler casts it to MutableList and
     * replaces the entry at its position; the default ArrayList does.
     */
    var voteItems: List<MealsVoteListVO> = ArrayList()

    set(value) {
        field = value
        notifyDataSetChanged()
    }

    /**
     * bind draws nothing while this is null, so it has to be set before rows are bound.
     */
    var context: Context? = null

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        var tvMeals = itemView.findViewById<TextView>(R.id.tvMeals)
        var ivInfo = itemView.findViewById<ImageView>(R.id.ivInfo)
        var ivShare = itemView.findViewById<ImageView>(R.id.ivShare)
        var ivShareNew = itemView.findViewById<ImageView>(R.id.ivShareNew)

        var llVote = itemView.findViewById<LinearLayout>(R.id.llVote)
        var tvLikeCnt = itemView.findViewById<TextView>(R.id.tvLikeCnt)
        var tvSosoCnt = itemView.findViewById<TextView>(R.id.tvSosoCnt)
        var tvDislikeCnt = itemView.findViewById<TextView>(R.id.tvDislikeCnt)
        var tvLikeTitle = itemView.findViewById<TextView>(R.id.tvLikeTitle)
        var tvSosoTitle = itemView.findViewById<TextView>(R.id.tvSosoTitle)
        var tvDislikeTitle = itemView.findViewById<TextView>(R.id.tvDislikeTitle)
        var llDisLike = itemView.findViewById<LinearLayout>(R.id.llDisLike)
        var llLike = itemView.findViewById<LinearLayout>(R.id.llLike)
        var llSoso = itemView.findViewById<LinearLayout>(R.id.llSoso)

        /**
         * position indexes items and voteItems alike; when items is empty, the single placeholder
         * row from getItemCount arrives here with position 0.
         */
        fun bind(position: Int) {
            context?.run {
                var meals = ""
                var mealsCode: String? = null
                var voteCnt = 0
                var voteItem: MealsVoteListVO? = null
                // Placeholder card: there is no menu, so the no-data text is shown and the vote,
                // share and info controls are hidden; the title then falls back to lunch because
                // mealsCode stays null.
                if(items.isEmpty()) {
                    this@ItemViewHolder.ivInfo.visibility = View.INVISIBLE
                    this@ItemViewHolder.tvMeals.text = getString(R.string.meals_no_data)
                    this@ItemViewHolder.llVote.visibility = View.INVISIBLE
                    this@ItemViewHolder.ivShare.visibility = View.INVISIBLE
                    this@ItemViewHolder.ivShareNew.visibility = View.INVISIBLE
                } else {
                    this@ItemViewHolder.llVote.visibility = View.VISIBLE
                    this@ItemViewHolder.ivInfo.visibility = View.VISIBLE
                    val isShared = SharedPreferencesUtil.isMealsSharedClick(this@run)
                    this@ItemViewHolder.ivShare.visibility = View.VISIBLE
                    // With menus the share icon is always visible; the extra ivShareNew marker
                    // shows only until the shared-click preference is set.
                    this@ItemViewHolder.ivShareNew.visibility = if (isShared) View.GONE else View.VISIBLE
                    val item = items[position]
                    // voteItems may be shorter than items; past its end voteItem is null, vote
                    // taps do nothing and the tallies are not filled in. A null voteItem also
                    // reads the lunch key for voteCnt, the same as any unknown meal_type.
                    voteItem = if(voteItems.size - 1 < position) null else voteItems[position]
                    mealsCode = item.meal_sc_code
                    // vote count of today is stored per meal type ("1" morning, "2" lunch, "3" dinner)
                    voteCnt = when(voteItem?.meal_type) {
                        "1" -> SharedPreferencesUtil.getIntSharedPreference(this@run, SharedPreferencesUtil.KEY_TODAY_MEAL_MORNING_VOTE, 0)
                        "2" -> SharedPreferencesUtil.getIntSharedPreference(this@run, SharedPreferencesUtil.KEY_TODAY_MEAL_LUNCH_VOTE, 0)
                        "3" -> SharedPreferencesUtil.getIntSharedPreference(this@run, SharedPreferencesUtil.KEY_TODAY_MEAL_DINNER_VOTE, 0)
                        else -> SharedPreferencesUtil.getIntSharedPreference(this@run, SharedPreferencesUtil.KEY_TODAY_MEAL_LUNCH_VOTE, 0)
                    }
                    /* 메뉴 */
                    item.dish_list.forEachIndexed{index, value->
                        meals = when {
                            // Dishes are joined with ", ", except that indexes 3, 7, 11 and so on
                            // start a new line, so the first line holds three dishes and later
                            // lines four: A to H gives "A, B, C\nD, E, F, G\nH". An empty
                            // dish_list leaves the text empty.
                            index == 0 -> item.dish_list[index]
                            (index+1)%4 == 0 -> "$meals\n${item.dish_list[index]}"
                            else -> "$meals, ${item.dish_list[index]}"
                        }

                    }

                    this@ItemViewHolder.tvMeals.text = meals

                    // Listeners are set again on every bind, so each click uses the item and menu
                    // text captured at that bind. The share tap logs tracking and redraws all rows
                    // before opening the dialog with the joined menu text.
                    this@ItemViewHolder.ivShare.setOnClickListener {
                        SchoolTracking.clickMealsSchoolShare()
                        notifyDataSetChanged()
                        fragment.showSharedDialog(meals)
                    }
                    this@ItemViewHolder.ivInfo.setOnClickListener {
                        fragment.mealsInfo(item.allergy_info, it)
                    }
                    // voteCnt, mealsCode and voteItem are captured here, so the daily count used
                    // is the one read for this meal type when the row was bound.
                    this@ItemViewHolder.llLike.setOnClickListener {
                        voteLike(voteCnt, mealsCode!!, voteItem)
                    }
                    this@ItemViewHolder.llSoso.setOnClickListener {
                        voteSoSo(voteCnt, mealsCode!!, voteItem)
                    }
                    this@ItemViewHolder.llDisLike.setOnClickListener {
                        voteDislike(voteCnt, mealsCode!!, voteItem)
                    }
                }

                // Tallies are shown whenever a vote entry exists for this position, including the
                // placeholder row, where llVote stays hidden. A negative count displays as "0".
                if(position < voteItems.size) {
                    with(voteItems[position]) {
                        this@ItemViewHolder.tvLikeCnt.text = if(excellent_count != null && excellent_count!! < 0) "0" else excellent_count.toString()
                        this@ItemViewHolder.tvSosoCnt.text = if(good_count != null && good_count!! < 0) "0" else good_count.toString()
                        this@ItemViewHolder.tvDislikeCnt.text = if(bad_count != null && bad_count!! < 0) "0" else bad_count.toString()

                        // All three options are first reset to the unselected colours, because a
                        // recycled view may still carry the highlight from another row.
                        this@ItemViewHolder.tvLikeCnt.setTextColor(ContextCompat.getColor(this@run, R.color.code_invalid))
                        this@ItemViewHolder.tvLikeTitle.setTextColor(ContextCompat.getColor(this@run, R.color.line_dashed_gray))
                        this@ItemViewHolder.tvSosoCnt.setTextColor(ContextCompat.getColor(this@run, R.color.code_invalid))
                        this@ItemViewHolder.tvSosoTitle.setTextColor(ContextCompat.getColor(this@run, R.color.line_dashed_gray))
                        this@ItemViewHolder.tvDislikeCnt.setTextColor(ContextCompat.getColor(this@run, R.color.code_invalid))
                        this@ItemViewHolder.tvDislikeTitle.setTextColor(ContextCompat.getColor(this@run, R.color.line_dashed_gray))

                        // vote_identifier marks the user's own choice (1 like, 2 so-so, 3
                        // dislike). That option is coloured and its count is shown as at least 1,
                        // so a chosen option with a tally of 0 or null still reads "1". Any other
                        // value, such as 0 after a toggle-off, highlights nothing.
                        when(vote_identifier) {
                            1-> {
                                this@ItemViewHolder.tvLikeCnt.text = if(excellent_count != null && excellent_count!! > 0) excellent_count.toString() else "1"
                                this@ItemViewHolder.tvLikeCnt.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                                this@ItemViewHolder.tvLikeTitle.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                            }
                            2-> {
                                this@ItemViewHolder.tvSosoCnt.text = if(good_count != null && good_count!! > 0) good_count.toString() else "1"
                                this@ItemViewHolder.tvSosoCnt.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                                this@ItemViewHolder.tvSosoTitle.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                            }
                            3-> {
                                this@ItemViewHolder.tvDislikeCnt.text = if(bad_count != null && bad_count!! > 0) bad_count.toString() else "1"
                                this@ItemViewHolder.tvDislikeCnt.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                                this@ItemViewHolder.tvDislikeTitle.setTextColor(ContextCompat.getColor(this@run, R.color.color_52bcff))
                            }
                        }
                    }
                }

                // mealsCode selects the title; null (no menu) and unknown codes both give the
                // lunch title.
                this@ItemViewHolder.tvTitle.text = when(mealsCode ?: "2") {
                    "1" -> getString(R.string.meals_today_morning)
                    "2" -> getString(R.string.meals_today_lunch)
                    "3" -> getString(R.string.meals_today_dinner)
                    else -> getString(R.string.meals_today_lunch)
                }
            }
        }

        /**
         * Toggle logic shared with voteSoSo and voteDislike. A null item does nothing. Below three
         * daily votes, tapping the current choice clears it and decrements its tally, never below
         * 0. Tapping another option moves the vote, decrementing the old tally and incrementing
         * this one. For example, so-so with good 5 and excellent 3 becomes like with good 4 and
         * excellent 4. At three or more votes the item is left unchanged, yet it is still written
         * back, redrawn and reported.
         */
        private fun voteLike(voteCnt: Int, mealsCode: String = "2", item: MealsVoteListVO?) {
            item?.run {
                val voteId = this.id
                // Captured before the change so clickVote learns what the vote was; 0 means no
                // vote, and the value is 1 when this tap removes a like.
                val prevVoteIdentifier = this.vote_identifier ?: 0
                val pos = position
                if(voteCnt < 3)  {
                    if(this.vote_identifier == 1) {
                        this.vote_identifier = 0
                        this.excellent_count = if(this.excellent_count != null && this.excellent_count!! > 0) this.excellent_count!! - 1 else 0
                    } else {
                        when(this.vote_identifier) {
                            2-> this.good_count = if(this.good_count != null && this.good_count!! > 0) this.good_count!! - 1 else 0
                            3-> this.bad_count = if(this.bad_count != null && this.bad_count!! > 0) this.bad_count!! - 1 else 0
                        }
                        this.excellent_count = (this.excellent_count ?: 0) + 1
                        this.vote_identifier = 1
                    }
                }

                (voteItems as MutableList)[pos] = this
                // Redraws all rows so the new counts and highlight appear, after the entry has
                // been written back into voteItems at pos.
                notifyDataSetChanged()

                // Reported only when the entry has an id; the 1 is this option's vote type.
                if(voteId != null) fragment.clickVote(mealsCode, voteId, 1, prevVoteIdentifier)
            }
        }

        /**
         * Same flow as voteLike for dislike (type 3), moving a like or so-so tally when the vote
         * changes.
         */
        private fun voteDislike(voteCnt: Int, mealsCode: String = "2", item: MealsVoteListVO?) {
            item?.run {
                val voteId = this.id
                val prevVoteIdentifier = this.vote_identifier ?: 0
                val pos = position
                if(voteCnt < 3) {
                    if(this.vote_identifier == 3) {
                        this.vote_identifier = 0
                        this.bad_count = if(this.bad_count != null && this.bad_count!! > 0) this.bad_count!! - 1 else 0
                    } else {
                        when(this.vote_identifier) {
                            2-> this.good_count = if(this.good_count != null && this.good_count!! > 0) this.good_count!! - 1 else 0
                            1-> this.excellent_count = if(this.excellent_count != null && this.excellent_count!! > 0) this.excellent_count!! - 1 else 0
                        }
                        this.bad_count = (this.bad_count ?: 0) + 1
                        this.vote_identifier = 3
                    }
                }

                (voteItems as MutableList)[pos] = this
                notifyDataSetChanged()

                if(voteId != null) fragment.clickVote(mealsCode, voteId, 3, prevVoteIdentifier)
            }
        }

        /**
         * Same flow as voteLike for so-so (type 2), moving a like or dislike tally when the vote
         * changes.
         */
        private fun voteSoSo(voteCnt: Int, mealsCode: String = "2", item: MealsVoteListVO?) {
            item?.run {
                val voteId = this.id
                val prevVoteIdentifier = this.vote_identifier ?: 0
                val pos = position
                if(voteCnt < 3)  {
                    if(this.vote_identifier == 2) {
                        this.vote_identifier = 0
                        this.good_count = if(this.good_count != null && this.good_count!! > 0) this.good_count!! - 1 else 0
                    } else {
                        when(this.vote_identifier) {
                            1-> this.excellent_count = if(this.excellent_count != null && this.excellent_count!! > 0) this.excellent_count!! - 1 else 0
                            3-> this.bad_count = if(this.bad_count != null && this.bad_count!! > 0) this.bad_count!! - 1 else 0
                        }
                        this.good_count = (this.good_count ?: 0) + 1
                        this.vote_identifier = 2
                    }
                }

                (voteItems as MutableList)[pos] = this
                notifyDataSetChanged()

                if(voteId != null) fragment.clickVote(mealsCode, voteId, 2, prevVoteIdentifier)
            }
        }
    }

    /**
     * Reports one row for an empty list so the no-data card is drawn.
     */
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()) 1 else items.size
    }

    /**
     * Inflates item_meals_today with attachToRoot false, because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_meals_today,
                parent,
                false
            )
        )
    }

    /**
     * All drawing and listener setup happens in bind.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }
}
