/*
 * Holds only an empty path constant and declares no endpoints.
 */
package com.dalrenex.timetable2.network

interface SignupApi {
    companion object {
        const val PATH = ""
    }
}
