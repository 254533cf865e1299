@file:JvmName("PermissionBottomSheetKt")

package com.dalrenex.timetable2.v2.permission

/**
 * Merges items field by field: newItem wins where non-null. Example: an old item with title "A"
 * merged with a new item whose title is null and description "B" gives title "A", description "B".
 */
fun PermissionItem.map(newItem: PermissionItem): PermissionItem {
    // The group always comes from newItem, even if it differs from the receiver's.
    return PermissionItem(
            group = newItem.group,
            iconId = newItem.iconId ?: iconId,
            // newItem 에 값이 지정된 경우만 반영하고, 없으면 기존 값을 유지
            title = newItem.title ?: title,
            description = newItem.description ?: description,
            isRequired = newItem.isRequired ?: isRequired
    )
}
