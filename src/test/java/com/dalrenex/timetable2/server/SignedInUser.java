package com.dalrenex.timetable2.server;

import android.app.Application;

import com.dalrenex.timetable2.manager.Manager;
import com.dalrenex.timetable2.network.ApiService;
import com.dalrenex.timetable2.util.SharedPreferencesUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** The demo user signed in, the app pointed at a new stand-in server for each test; the server stopped after it. */
public class SignedInUser extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        ApiService.Companion.setServerUrlOverride(StandInServer.start(0));
        SharedPreferencesUtil.Companion.setAuthKey(app, StandInServer.DEMO_AUTHORIZATION_KEY);
        Manager.User.INSTANCE.setLogin(true);
    }

    @Override
    protected void after() {
        StandInServer.stop();
        ApiService.Companion.setServerUrlOverride(null);
    }
}
