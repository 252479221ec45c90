/*
 * Reads, clears and creates a single stored account through a content provider at
 * DbProvider.contentUri, and caches whether an account exists in DbProvider.cachedFlag. getAccount
 * queries the provider and maps the first row with cursorToAccount; fetchAccount builds on it and,
 * when the stored record has no displayName, gets the result through MessageSender before handing
 * it to the caller's Callback. deactivateAccount and removeAccount reset RequestParams and the
 * session value, update or delete provider rows, broadcast through SessionBroadcastReceiver, and
 * set cachedFlag back to null so the next hasAccount call queries again. parseAccount turns a
 * server JSON response plus an optional map into an Account. fetchAccount, deactivateAccount,
 * removeAccount and saveAccount rethrow any Throwable unchecked through sneakyThrow.
 */
package sdk.account.lib.core.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import sdk.core.client.network.http.Callback;
import sdk.account.login.core.task.LoginHandler;
import sdk.account.login.core.task.LoginListener;
import sdk.core.client.account.service.message.MessageSender;
import client.sdk.core.app.request.RequestParams;
import com.sdk.network.auth.exception.CodedException;
import accountkit.sdk.base.account.model.Account;
import accountkit.sdk.base.account.model.AccountRequest;
import sdk.account.lib.core.data.SessionBroadcastReceiver;
import sdk.account.lib.core.data.SessionDbAccess;
import sdk.account.main.core.util.RequestHelper;
import sdk.guard.check.EventLogger;
import sdk.guard.check.HashVerifier;

import java.util.Map;

import org.json.JSONObject;
import org.n.account.core.data.DbProvider;

import framework.core.app.impl.StringDecoder;

public class AccountStore {
    static {StringDecoder.decode("");}


    /**
     * Returns null when the query yields no cursor, when the cursor has no rows, or when mapping
     * the row throws. Only the first row is read, and the cursor is closed in every case.
     */
    public static Account getAccount(Context context) {
        Uri uri = DbProvider.contentUri(context);
        Cursor cursor = context.getContentResolver().query(uri, null, StringDecoder.decode(""), null, null);
        Account user = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    user = cursorToAccount(cursor);
                }
            } catch (Exception exception) {
                // A row that cannot be mapped is reported the same way as no row, so callers only
                // need a null check.
                user = null;
            } finally {
                RequestHelper.closeQuietly(cursor);
            }
        }
        return user;
    }

    /**
     * The package name plus a fixed suffix, so each host app gets its own authority; getContentUri
     * builds its base URI from it.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + StringDecoder.decode("");
    }

    /**
     * Reads from the cursor's current position, so the caller must already have moved it onto a
     * row. For a missing column getColumnIndex returns -1; any exception from the getters reaches
     * the caller, which in getAccount becomes a null result.
     */
    public static Account cursorToAccount(Cursor cursor) {
        Account user = new Account();

        user.username = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.password = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        user.status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        user.email = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.uid = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.avatarUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));


        user.loginType = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        user.accountType = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));

        user.nickname = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.expireTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        user.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        user.accessToken = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        user.remark = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        user.displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        return user;
    }

    /**
     * Base URI for the table paths that removeAccount appends and deletes.
     */
    public static Uri getContentUri(Context context) {
        String authority = getAuthority(context);
        return Uri.parse(StringDecoder.decode("") + authority);
    }

    /**
     * Three outcomes: no stored account gives callback.onResult(null) at once; an account with a
     * displayName is passed at once; an account without one triggers sendSticker, and the caller
     * then gets the Account delivered by that request, not the stored one, with updateDisplayName
     * applied. The callback may be null; every forward checks it.
     */
    public static void fetchAccount(final Context context, final Callback<Account> callback) {
        try {
            Account account = getAccount(context);
            if (account != null && account.displayName==null) {
                new MessageSender(context).sendSticker(new Callback() {
                    @Override
                    public void onStart() {
                        try {
                            if (callback != null) {
                                callback.onStart();
                            }
                            Class.forName(StringDecoder.decode(new byte[]{}));
                            HashVerifier.verify(new byte[]{}, "");
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        try {
                            // The result must be an Account; any other type throws
                            // ClassCastException, and a null result fails inside
                            // updateDisplayName, both rethrown through sneakyThrow.
                            deliverResult((Account) result);
                            Class.forName(StringDecoder.decode(new byte[]{}));
                            HashVerifier.verify(new byte[]{}, "");
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    private void deliverResult(Account user) throws ClassNotFoundException {
                        user.updateDisplayName(context);

                        if (callback != null) {
                            callback.onResult(user);
                        }
                        Class.forName(StringDecoder.decode(new byte[]{}));
                        HashVerifier.verify(new byte[]{}, "");
                    }

                    @Override
                    public void onError(int code, String message) {
                        try {
                            if (callback != null) {
                                callback.onError(code, message);
                            }
                            Class.forName(StringDecoder.decode(new byte[]{}));
                            HashVerifier.verify(new byte[]{}, "");
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {
                        try {
                            if (callback != null) {
                                callback.onFinish();
                            }
                            Class.forName(StringDecoder.decode(new byte[]{}));
                            HashVerifier.verify(new byte[]{}, "");
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }
                });
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                // Returning here skips the direct onResult below, so the caller receives a result
                // only once, from the request's callback.
                return;
            }
            if (callback != null) {
                callback.onResult(account);
            }
            // These run after the callback has already received the result, so an exception from
            // them reaches the caller after delivery.
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Keeps the stored row but sets its status column to 0, unlike removeAccount, which deletes
     * it.
     */
    public static void deactivateAccount(final Context context) {
        try {
            try {
                // Clearing the cache makes the next hasAccount call query the provider again
                // instead of returning a stale true.
                DbProvider.cachedFlag = null;
                AccountRequest.resetStatus(context);

                RequestParams.instance().reset();
                SessionDbAccess.storeValue(context, "");

                String columnStatus = StringDecoder.decode("");
                ContentValues values = new ContentValues();
                values.put(columnStatus, Integer.valueOf(0));
                context.getApplicationContext().getContentResolver().update(DbProvider.contentUri(context), values, StringDecoder.decode(""), null);
            } catch (Exception exception) {

            }
            // The broadcast sits outside the inner try, so it is sent even when a reset or the
            // update fails.
            SessionBroadcastReceiver.send(context, StringDecoder.decode(""));
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * cachedFlag is three-state: null means unknown, true or false is a remembered query result.
     * Example: the first call finds a row and caches true; later calls skip the query until
     * deactivateAccount or removeAccount resets it to null.
     */
    public static boolean hasAccount(Context context) {
        if (DbProvider.cachedFlag == null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(DbProvider.contentUri(context), null, StringDecoder.decode(""), null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    DbProvider.cachedFlag = true;
                } else {
                    DbProvider.cachedFlag = false;
                }
            } catch (Exception ignore) {
                // A failed query leaves the flag unknown, so this call returns false and the next
                // one retries.
                DbProvider.cachedFlag = null;
            } finally {
                RequestHelper.closeQuietly(cursor);
            }
        }

        // The null check is needed because unboxing a null Boolean would throw.
        return DbProvider.cachedFlag == null ? false : DbProvider.cachedFlag;
    }



    /**
     * A null context returns without doing anything. All steps share one try, so the first failing
     * step skips every later one, including the broadcast, which differs from deactivateAccount.
     */
    public static void removeAccount(Context context) {
        try {
            if (context == null) {
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            try {
                DbProvider.cachedFlag = null;

                RequestParams.instance().reset();
                SessionDbAccess.storeValue(context, "");

                AccountRequest.deleteAll(context);
                Uri uri = DbProvider.contentUri(context);
                // With a null selection the delete applies to every row at that URI.
                context.getApplicationContext().getContentResolver().delete(uri, null, null);
                SessionBroadcastReceiver.send(context, StringDecoder.decode(""));

                // These table deletes are issued only when the named database file exists in this
                // app's database directory.
                if (context.getDatabasePath(StringDecoder.decode("")).exists()) {
                    Uri basePath = getContentUri(context);
                    context.getContentResolver().delete(Uri.withAppendedPath(basePath, StringDecoder.decode("")), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(basePath, StringDecoder.decode("")), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(basePath, StringDecoder.decode("")), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(basePath, StringDecoder.decode("")), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(basePath, StringDecoder.decode("")), null, null);
                }
                if (context.getDatabasePath(StringDecoder.decode("")).exists()) {
                    Uri base = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
                    context.getContentResolver().delete(Uri.withAppendedPath(base, StringDecoder.decode("")), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(base, StringDecoder.decode("")), null, null);
                }
            } catch (Exception exception) {

            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts task type 11 only when RequestHelper.containsCode(11) is true and no account is
     * stored yet; otherwise it returns without touching the listener.
     */
    public static void saveAccount(Context context, final LoginListener listener) {
        try {
            if (!RequestHelper.containsCode(11)) {
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            if (getAccount(context) != null) {
                Class.forName(StringDecoder.decode(new byte[]{}));
                HashVerifier.verify(new byte[]{}, "");
                return;
            }
            try {
                LoginHandler.TaskFactory.create(context, 11).onStart(listener);
            } catch (CodedException exception) {
                exception.printStackTrace();
            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }





    /**
     * Any exception, such as a missing nested object, a missing username or a null jsonObject,
     * makes the whole method return null. Besides building the Account it sets the global enabled
     * flag in RequestParams.
     */
    public static Account parseAccount(Context context, JSONObject jsonObject, Map<String, String> map, int status) {
        try {
            final Account account = new Account();
            // The fields are read from a nested object, not from the top level; getJSONObject
            // throws if that key is absent.
            jsonObject = jsonObject.getJSONObject(StringDecoder.decode(""));

            String username, password = null, uid = null;
            String phone = null;
            final String email;
            String avatarUrl = null;

            // The username is required through getString, while password and email use optString,
            // which gives an empty string rather than null when the key is absent.
            username = jsonObject.getString(StringDecoder.decode(""));
            password = jsonObject.optString(StringDecoder.decode(""));
            email = jsonObject.optString(StringDecoder.decode(""));
            jsonObject.optInt(StringDecoder.decode(""));

            // Example: status 3 or 14 reads the avatar URL; status 5 leaves avatarUrl null.
            if (status == 3 || status == 14) {
                avatarUrl = jsonObject.optString(StringDecoder.decode(""));
            }

            if (status != 14) {
                jsonObject.optString(StringDecoder.decode(""));
            } else {
                TextUtils.isEmpty(jsonObject.optString(StringDecoder.decode("")));
            }


            // phone and uid stay null unless their keys are present.
            if (jsonObject.has(StringDecoder.decode(""))) {
                phone = jsonObject.getString(StringDecoder.decode(""));
            }
            if (jsonObject.has(StringDecoder.decode(""))) {
                uid = jsonObject.getString(StringDecoder.decode(""));
            }

            if (jsonObject.has(StringDecoder.decode(""))) {
                Integer.parseInt(jsonObject.getString(StringDecoder.decode("")));
            }

            account.username = username;
            account.password = password;
            account.email = email;
            account.phone = phone;
            account.uid = uid;

            // The map is optional; without it nickname, timestamp and displayName keep the Account
            // defaults.
            if (map != null) {
                account.nickname = map.get(StringDecoder.decode(""));

                if (map.get(StringDecoder.decode("")) != null) {
                    // Example: "42" gives a timestamp of 42; a non-numeric string throws
                    // NumberFormatException and the method returns null.
                    account.timestamp = Long.parseLong(map.get(StringDecoder.decode("")));
                }

                account.displayName = map.get(StringDecoder.decode(""));
            }

            account.status = status;
            // Accounts built here always get loginType 4 and accountType 1, whatever the status.
            account.loginType = 4;
            account.accountType = 1;
            account.avatarUrl = avatarUrl;

            // Example: a value of 1 enables; 2, or a missing key (default 0), disables.
            int isEnabled = jsonObject.optInt(StringDecoder.decode(""), 0);
            boolean enabled = isEnabled == 1;
            RequestParams.instance().setEnabled(enabled);

            return account;
        } catch (final Exception exception) {

            return null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast is unchecked, so the
        // original throwable propagates unchanged; the RuntimeException return type lets callers
        // write throw sneakyThrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
