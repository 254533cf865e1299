// Stand-in for firebase-perf's FirebasePerfUrlConnection, written from the app's calls: hands back the connection unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
