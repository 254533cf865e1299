package com.dalrenex.timetable2.v2.model

/**
 * Board menu: main carries the title and post type of the whole board (its id is sent as "main"
 * with every board request), menus the tabs in server order.
 */
data class ResBoardCategoriesVO(
    var main: ResBoardCategoriesItemVO?,
    var menus: ArrayList<ResBoardCategoriesItemVO>,
)
