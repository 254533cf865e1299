/*
 * Declares the news detail view model, which adds nothing to BaseKotlinViewModel.
 */
package com.dalrenex.timetable2.v2.lockscreen.news.detail

import com.dalrenex.timetable2.v2.base.BaseKotlinViewModel

class NewsDetailViewModel : BaseKotlinViewModel()
