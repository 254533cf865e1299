/*
 * Empty view model that fills the type slot NewsSearchDetailActivity requires.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.search.detail

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class NewsSearchDetailViewModel : BaseKotlinViewModel() {
}
