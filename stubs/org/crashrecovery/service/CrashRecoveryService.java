package org.crashrecovery.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import app.cache.CacheDirs;
import app.cache.CrashFiles;
import app.cache.CrashRecord;
import app.callback.Session;

/**
 * Stand-in for the crashrecovery SDK's recovery service (a closed SDK): it writes the report it is
 * given to the offline crash files and uploads the waiting files to the session's address.
 */
public class CrashRecoveryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        recover(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    static Session sessionOf(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return null;
        extras.setClassLoader(Session.class.getClassLoader());
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof Session) return (Session) extras.get(key);
        }
        return null;
    }

    /** Writes the session's report (if any) to a crash file, then uploads the crash files. */
    public static void recover(Context context, Intent intent) {
        final Session session = sessionOf(intent);
        if (session == null) return;
        if (session.config != null) {
            File file = new File(CacheDirs.ensureCacheDir(context), System.currentTimeMillis() / 1000 + "");
            CrashFiles.writeReport(context, session.config, file);
        }
        final Context app = context.getApplicationContext();
        Thread upload = new Thread(new Runnable() {
            @Override
            public void run() {
                upload(app, session);
            }
        });
        upload.start();
    }

    static void upload(Context context, Session session) {
        if (session.endpoint == null || session.endpoint.isEmpty()) return;
        Iterator<CrashRecord> records = CrashFiles.iterateRecords(context, session);
        while (records.hasNext()) {
            CrashRecord record = records.next();
            if (record == null) continue;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(session.endpoint).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(record.archive);
                out.close();
                if (connection.getResponseCode() / 100 == 2) {
                    records.remove();
                }
                connection.disconnect();
            } catch (Exception e) {
                return;
            }
        }
    }
}
