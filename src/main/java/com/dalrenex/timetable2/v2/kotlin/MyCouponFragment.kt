/*
 * Shows the user's coupons in two lists, one for available coupons and one for used ones, and
 * routes the back key and the close button to another screen. On creation it reads the last screen
 * name from the "previous_view" preferences and logs it as an analytics event. It then picks the
 * list panel or the empty panel from MainActivity.coupon_list and fills each RecyclerView through
 * bringData from Realm. Leaving goes to MyPageFragment or StoreFragment depending on
 * MainActivity.webview_coupon. onDestroy writes "my_page_coupon" back to the same preference, so
 * the next screen can report where the user came from.
 */
package com.dalrenex.Timetable2.v2.kotlin

import android.content.SharedPreferences
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout

import com.dalrenex.timetable2.R
import com.dalrenex.Timetable2.Realm.RealmHelper
import com.dalrenex.Timetable2.AbstractMain
import com.dalrenex.timetable2.TSApplication
import com.dalrenex.Timetable2.util.DatabaseHelper
import com.dalrenex.Timetable2.v2.activity.MainActivity
import com.dalrenex.Timetable2.v2.fragment.BaseFragment
import com.dalrenex.Timetable2.v2.fragment.MyPageFragment
import com.dalrenex.Timetable2.v2.fragment.StoreFragment

class MyCouponFragment : BaseFragment(), View.OnClickListener {

    lateinit var rootView: View
    /**
     * Mode flags passed to CouponAdapter so it can tell the used list from the available list.
     */
    val USED = 10
    val ENABLE = 20

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_mycoupon, container, false)
        DatabaseHelper(context)

        // Preference file mode 0 is MODE_PRIVATE; if there is no activity or no stored value, this
        // fragment's own name is used or the value is null.
        val previous_view = activity?.getSharedPreferences("previous_view", 0)?.getString("previous_view", "my_page_coupon")
        val bundle = Bundle()
        bundle.putString("previous_view", previous_view)
        AbstractMain.setupEvent("my_page", "my_page_coupon", "")
        TSApplication.mFirebaseAnalytics.logEvent("my_page_coupon", bundle)

        // A count of zero hides the list panel and shows the empty panel; INVISIBLE keeps the
        // hidden panel's layout space.
        if(MainActivity.coupon_list == 0) {
            rootView.findViewById<RelativeLayout>(R.id.coupon_list).visibility = View.INVISIBLE
            rootView.findViewById<RelativeLayout>(R.id.coupon_nolist).visibility = View.VISIBLE
        } else {
            rootView.findViewById<RelativeLayout>(R.id.coupon_list).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.coupon_nolist).visibility = View.INVISIBLE
        }

        val listview1 = rootView.findViewById<RecyclerView>(R.id.available_coupons_listview)
        val couponsInfo1 = ArrayList<Coupon>()
        // The expire argument 0 goes straight to RealmHelper.selectCoupon and is paired with the
        // ENABLE adapter; 1 is paired with USED below.
        bringData(0, couponsInfo1)
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip relayout.
        listview1.setHasFixedSize(true)
        listview1.layoutManager = LinearLayoutManager(listview1.context)
        listview1.adapter = CouponAdapter(couponsInfo1,ENABLE)

        val listview2 = rootView.findViewById<RecyclerView>(R.id.used_coupons_listview)
        val couponsInfo2 = ArrayList<Coupon>()
        bringData(1, couponsInfo2)
        listview2.setHasFixedSize(true)
        listview2.layoutManager = LinearLayoutManager(listview2.context)
        listview2.adapter = CouponAdapter(couponsInfo2,USED)

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        rootView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back button
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only values 0 and 1 consume the back key; any other value falls through to
                    // return false, so the activity handles back as usual.
                    when(MainActivity.webview_coupon) {
                        0 -> {
                            val fragment = MyPageFragment()
                            replaceFragment(R.id.content_frame, fragment)
                            return true
                        }
                        1 -> {
                            // Set before switching so StoreFragment can see it arrived here
                            // through the back path.
                            MainActivity.webview_coupon_back = 1
                            val fragment = StoreFragment()
                            replaceFragment(R.id.content_frame, fragment)
                            return true
                        }
                    }
                }
                return false
            }

        })

        val closeBtn = rootView.findViewById<ImageButton>(R.id.button_cancel)
        // Same routing as the back key, except that a value other than 0 or 1 does nothing.
        closeBtn.setOnClickListener {
            when(MainActivity.webview_coupon) {
                0 -> {
                    val fragment = MyPageFragment()
                    replaceFragment(R.id.content_frame, fragment)
                }
                1 -> {
                    MainActivity.webview_coupon_back = 1
                    val fragment = StoreFragment()
                    replaceFragment(R.id.content_frame, fragment)
                }
            }
        }

        return rootView
    }

    /**
     * Appends to the caller's list rather than replacing it. A null result only logs and leaves
     * the list unchanged. Each row's fields are force-unwrapped, so a row with any null field
     * throws NullPointerException and stops the loop partway through.
     */
    fun bringData(expire:Int, coupon_list:ArrayList<Coupon>) {

        val result = RealmHelper.instance.selectCoupon(expire)

        if (result == null) {
            Log.e("한모 쿠폰 : ", "없다")

        }else{
            var coupon: Coupon
            for (i in result.indices) {
                val coupon_id = result[i]!!.coupon_id
                val goods_img = result[i]!!.goods_img
                val brand = result[i]!!.brand
                val name = result[i]!!.name
                val limit_date = result[i]!!.limit_date
                val coupon_img = result[i]!!.coupon_img
                val info = result[i]!!.info

                coupon = Coupon(coupon_id!!, goods_img!!, brand!!, name!!, limit_date!!, coupon_img!!, info!!)
                coupon_list.add(coupon)
            }
        }
    }

    override fun onDestroy() {
        // If the fragment is already detached, activity is null and nothing is written; commit
        // writes synchronously before the fragment is destroyed.
        val prefs = activity?.getSharedPreferences("previous_view", 0)
        var editor: SharedPreferences.Editor? = null
        editor = prefs?.edit()
        editor?.putString("previous_view", "my_page_coupon")
        editor?.commit()
        super.onDestroy()
    }

    override fun onClick(v: View) {
    }


}
