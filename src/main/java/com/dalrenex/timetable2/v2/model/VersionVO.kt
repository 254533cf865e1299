package com.dalrenex.timetable2.v2.model

/*
    Client Version
 */
data class VersionVO(
        var id: Int?,
        var os: String?,
        var version_code: Int?,
        var version_name: String?,
        var force_version_code: Int?,
        var app_market_url: String?,
        var create_at: String?)
