package com.calnofen.mindgptcts.chat;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.rules.ExternalResource;

import trade.chatgpt.matrix.main.datebase.AppDatabase;

/**
 * The chat database's file name is a blank hidden value, which Room refuses before a chat screen can show
 * anything: the screen gets an unopened one in memory (its table SQL is blank too), closed after the test.
 */
public final class InMemoryChatDatabase extends ExternalResource {

    @Override
    protected void before() {
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @Override
    protected void after() {
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }
}
