/*
 * Shows lecture search results for the stored search entry that SortResult lists first.
 * onCreateView reads the stored searches, logs each one and passes the first entry's result text
 * to getResult. getResult builds a GET request that sends the text URL-encoded as the search
 * parameter, adds an Authorization header and queues the request through VolleySingleton. The
 * response listener parses each element of "results" into a CourseworkDetailItem and fills the
 * list. The progress indicator shown in onCreateView is hidden by the response and error
 * listeners.
 */
package com.dalrenex.Timetable2.v2.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.dalrenex.Timetable2.Items.CourseworkDetailItem
import com.dalrenex.Timetable2.Items.InfoLecture
import com.dalrenex.Timetable2.Items.InfoSessions
import com.dalrenex.Timetable2.R
import com.dalrenex.Timetable2.Realm.RealmHelper
import com.dalrenex.Timetable2.RealmObject.SearchResultsTable
import com.dalrenex.Timetable2.TSApplication
import com.dalrenex.Timetable2.util.VolleySingleton
import com.dalrenex.Timetable2.v2.adapter.DetailAdapterFragment

import kotlinx.android.synthetic.main.fragment_search_result.view.*

import org.json.JSONObject

import java.net.URLEncoder

class CourseworkSearchFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater!!.inflate(R.layout.fragment_search_result, container, false)
        rootView.progress_dialog.visibility = View.VISIBLE
        rootView.progress_dialog.show()
        val searchResultsTables = RealmHelper.getInstance().SortResult(SearchResultsTable::class.java)
        // At least one stored search must exist; the `!!` throws if first() yields null.
        val firstResult: SearchResultsTable = searchResultsTables.first()!!
        val result = firstResult.result
        for (searchResultsTable in searchResultsTables) {
            Log.e("select time", searchResultsTable.id.toString() + searchResultsTable.search_time)
        }
        // getResult returns at once, and the list is filled later in the response callback.
        getResult(result, rootView)
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        // The listener returns false, so key presses, including back, are not consumed and go on
        // to default handling.
        rootView.setOnKeyListener { _, _, _ -> false }

        return rootView
    }

    private fun getResult(keywords: String?, rootView: View) {
        // The view starts in the list-shown state; the callbacks switch to not_result when the
        // array is empty or parsing fails.
        rootView.search_detail_list.visibility = View.VISIBLE
        rootView.not_result.visibility = View.INVISIBLE

        val url: String = StringBuffer().append("https://service.example/lecture/rest_web/lecture_info/list")
                .append("?search=").append(keywords?.let { URLEncoder.encode(it, "UTF-8") }).toString()
        val jsonReq = object: JsonObjectRequest(Request.Method.GET, url, null,
                Response.Listener { response ->
                    try {
                        val allCoursework = ArrayList<CourseworkDetailItem>()
                        // shared by every item in the result
                        val lectureItems = ArrayList<InfoLecture>()

                        val result = response.getJSONArray("results")

                        // The empty case only swaps the visible view. The loop below then runs
                        // zero times, and the adapter is still set with an empty list.
                        if (result.length() == 0) {
                            rootView.search_detail_list.visibility = View.INVISIBLE
                            rootView.not_result.visibility = View.VISIBLE
                        }

                        for (i in 0 until result.length()) {
                            val coursework = result.get(i) as JSONObject
                            val id = coursework.getLong("id")
                            val division = coursework.getString("division")
                            val time_info = coursework.getString("time_info")
                            val place_info = coursework.getString("place_info")

                            val lecture = coursework.getJSONObject("lecture")
                            val lecture_id = lecture.getInt("id")
                            val title = lecture.getString("title")
                            val instructor = lecture.getString("instructor")
                            val target = lecture.getString("target")
                            val credit = lecture.getString("credit")
                            val capacity = lecture.getString("capacity")
                            val category = lecture.getString("category")

                            lectureItems.add(InfoLecture(lecture_id, title, instructor, target, credit, capacity, category))

                            val session = coursework.getJSONArray("lecture_sessions")
                            val detailItems: ArrayList<InfoSessions>
                            // A coursework with no sessions gets one placeholder session of zeros
                            // and an empty place, so every item carries at least one session.
                            if(session.length() == 0) {
                                detailItems = ArrayList()
                                detailItems.add(InfoSessions(0, 0, 0, 0, ""))
                            }else{
                                detailItems = ArrayList()
                                for (j in 0 until session.length()) {
                                    val sessions = session.get(j) as JSONObject
                                    val session_id = sessions.getInt("id")
                                    val day_of_week = sessions.getInt("day_of_week")
                                    val start_minute = sessions.getInt("start_minute")
                                    val end_minute = sessions.getInt("end_minute")
                                    val place = sessions.getString("place")

                                    detailItems.add(InfoSessions(session_id, day_of_week, start_minute, end_minute, place))
                                }
                            }
                            allCoursework.add(CourseworkDetailItem(id, division, time_info, place_info, lectureItems, detailItems))
                        }
                        // This runs on every successful response and adds a fresh divider
                        // decoration each time.
                        rootView.search_detail_list.run {
                            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(context)
                            adapter = DetailAdapterFragment(this@CourseworkSearchFragment, allCoursework, 10)
                        }
                    } catch (e: Exception) {
                        rootView.search_detail_list.visibility = View.INVISIBLE
                        rootView.not_result.visibility = View.VISIBLE
                    }
                    // This runs after both a successful parse and a parse failure.
                    rootView.progress_dialog.hide()
                },
                Response.ErrorListener {
                    // On a network or HTTP error only the indicator is hidden. The list stays
                    // visible with no adapter set.
                    rootView.progress_dialog.hide()
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                // Volley calls getHeaders when it performs the request, so the key is read then
                // and not when the request object was built.
                headers["Authorization"] = TSApplication.getAuthorizationKey()
                return headers
            }
        }
        jsonReq.let {
            // The activity supplies the context for the shared queue. Adding the request starts it
            // asynchronously.
            VolleySingleton.getInstance(activity).addToRequestQueue(jsonReq)
        }
    }
}
