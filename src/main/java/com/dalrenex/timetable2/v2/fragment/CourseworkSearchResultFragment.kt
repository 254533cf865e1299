/*
 * Lists the stored search entries and lets the user delete all of them. onCreateView empties
 * dataList, then refills it from the SearchResultsTable rows in SortResult order, turning each row
 * into a Field1Item of its result text and id, and hands it to a CourseworkAdapter. Clicking
 * delete_all_list removes every row from Realm and empties dataList. It then detaches and
 * reattaches the fragment, so onCreateView rebuilds the list from the now-empty table.
 */
package com.dalrenex.Timetable2.v2.fragment

import android.app.Fragment
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalrenex.Timetable2.Items.Field1Item
import com.dalrenex.Timetable2.R
import com.dalrenex.Timetable2.Realm.RealmHelper
import com.dalrenex.Timetable2.RealmObject.SearchResultsTable
import com.dalrenex.Timetable2.v2.adapter.CourseworkAdapter

import kotlinx.android.synthetic.main.fragment_coursework_result.view.*

class CourseworkSearchResultFragment: Fragment(), View.OnClickListener {

    // The field outlives view recreation, so onCreateView clears it before refilling to avoid
    // duplicate entries.
    private var dataList = ArrayList<Field1Item>()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater!!.inflate(R.layout.fragment_coursework_result, container, false)

        dataList.clear()
        getSearchResult(rootView)

        rootView.delete_all_list.run {
            setOnClickListener(this@CourseworkSearchResultFragment)
        }

        return rootView
    }

    private fun getSearchResult(rootView: View) {
        val searchResultsTables = RealmHelper.getInstance().SortResult(SearchResultsTable::class.java)
        if (searchResultsTables.size != 0) {
            for (searchResultsTable in searchResultsTables) {
                // A row whose result is null makes the `!!` throw.
                dataList.add(Field1Item(searchResultsTable.result!!, searchResultsTable.id))
            }
        }

        rootView.search_result_list.run {
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = CourseworkAdapter(dataList, 11)
        }
    }

    override fun onClick(v: View?) {
        // view is the root returned by onCreateView, and the branch below matches the clicked view
        // against its delete_all_list child.
        val rootView = view
        when (v) {
            rootView.delete_all_list -> {
                RealmHelper.getInstance().deleteAll(SearchResultsTable::class.java)

                val size = dataList.size
                dataList.clear()
                CourseworkAdapter(dataList, 11).apply {
                    notifyItemRangeRemoved(0, size)
                }
                // Detaching and then attaching in one transaction destroys and recreates the
                // fragment's view, which runs onCreateView again.
                fragmentManager.beginTransaction().apply {
                    detach(this@CourseworkSearchResultFragment)
                    attach(this@CourseworkSearchResultFragment)
                }.commit()
            }
        }
    }

}
