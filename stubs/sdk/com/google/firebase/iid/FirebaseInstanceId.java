/*
 * Stand-in for firebase-iid's FirebaseInstanceId, which replaces the library's class on the class path:
 * the real getInstanceId() needs Firebase's servers and the Google Play services app and never answers
 * here. The stand-in makes the instance id and token on the device once, keeps them in the app's
 * preferences, and answers with them at once. Only the members the app calls.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFERENCES = "firebase_instance_id_stand_in";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.contains("token")) {
            preferences.edit()
                    .putString("id", UUID.randomUUID().toString())
                    .putString("token", UUID.randomUUID().toString().replace("-", ""))
                    .apply();
        }
        String id = preferences.getString("id", null);
        String token = preferences.getString("token", null);
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
