/*
 * Function object that returns the UserRepository object each time it is invoked.
 */
package com.dalrenex.timetable2.v2.singup

import com.dalrenex.timetable2.v2.repository.UserRepository

object SignUpUserRepositoryProvider : () -> UserRepository {
    override fun invoke(): UserRepository {
        return UserRepository
    }
}
