/*
 * Shows meals by day in a list, plus an allergy popup opened from a row's info icon. onCreate
 * binds the layout, attaches both adapters, wires the back and dismiss taps, then attaches itself
 * to the presenter and requests meals. resMeals swaps in the received list, and the meal adapter's
 * rows call mealsInfo.
 */
package com.dalrenex.timetable2.v2.main.school.more

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.databinding.ActivityMealsMoreBinding
import com.dalrenex.timetable2.manager.Manager
import com.dalrenex.timetable2.util.L
import com.dalrenex.timetable2.v2.base.BaseActivity
import com.dalrenex.timetable2.v2.main.school.MealsAllergyItemAdapter
import com.dalrenex.timetable2.v2.model.MealsListVO

class MealsMoreActivity: BaseActivity(), MealsMoreContract.View {
    private lateinit var viewDataBinding: ActivityMealsMoreBinding
    /**
     * Built with this activity, whose getString and mealsInfo its rows call; it starts filled with
     * empty days.
     */
    var adpater = MealsMoreItemAdapter(this)
    var presenter = MealsMorePresenter()

    var allergyItemAdapter = MealsAllergyItemAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_meals_more)

        initRecycler()
        initAllergy()

        viewDataBinding.ivBack.setOnClickListener {
            finish()
        }
        // The overlay stays visible while the popup is open; tapping it hides both.
        viewDataBinding.ctMealsInfo.setOnClickListener {
            viewDataBinding.incMealsInfo.root.visibility= View.GONE
            viewDataBinding.ctMealsInfo.visibility= View.GONE

        }
        presenter.takeView(this)
        // Sends the student id, or 0 when the user info or its student is null.
        presenter.reqMeals(Manager.User.info?.student?.id ?: 0)
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }


    fun mealsInfo(item : List<Map<String,List<String>>>,view : View){
        viewDataBinding.incMealsInfo.root.visibility= View.VISIBLE
        viewDataBinding.ctMealsInfo.visibility= View.VISIBLE

        allergyItemAdapter.items=item
        viewDataBinding.incMealsInfo.rvInfo.scrollToPosition(0)
        val location = intArrayOf(0,0)
        view.getLocationOnScreen(location)
        L.d("x=${location[0]}\ny=${location[1]}")
        // Lines up the popup's right edge with the tapped icon's right edge and its top with the
        // icon's top: an icon at x 900, 48 wide, and a 600-wide popup give x 348.
        viewDataBinding.incMealsInfo.root.x = location[0].toFloat() - viewDataBinding.incMealsInfo.root.width + view.width
        viewDataBinding.incMealsInfo.root.y = location[1].toFloat()

    }
    private fun initAllergy(){
        viewDataBinding.incMealsInfo.rvInfo.adapter=allergyItemAdapter
    }


    private fun initRecycler() {
        viewDataBinding.rvContent.adapter = adpater
    }

    override fun resMeals(res: List<MealsListVO>) {
        adpater.items = res
    }


}
