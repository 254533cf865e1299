/*
 * Returns the UserRepository object each time it is invoked, so the repository can be supplied as
 * a function.
 */
package com.dalrenex.timetable2.v2.selectuserinfo

import com.dalrenex.timetable2.v2.repository.UserRepository

object UserRepositoryProvider: () -> UserRepository {
    override fun invoke(): UserRepository =
        UserRepository
}
