package accountkit.sdk.base.account.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import sdk.account.lib.core.data.SessionDbAccess;
import sdk.account.lib.core.store.AccountStore;

import java.util.List;

import org.n.account.core.data.DbProvider;

import framework.core.app.impl.StringDecoder;

public class Account {
    public long rowId = -1;
    public String username = null;
    public String password = null;
    public int status = -1;
    public String email = null;
    public String phone = null;
    public String avatarUrl = null;
    public int loginType = 0;
    public int accountType = 2;
    public String nickname = null;
    public String signature = null;
    public long timestamp = -1;
    public String remark = null;
    public String displayName = null;
    public String uid = null;
    public String packageName = null;
    public long expireTime = 0;
    public String accessToken = null;

    static {
        StringDecoder.decode("");
    }

    /**
     * Persists this account into the local provider.
     */
    public boolean insert2(Context context, boolean updatePreviousStatus) {
        Account account = AccountStore.getAccount(context);
        if (account != null) {
            if (account.loginType == 4) {
                account.updateStatus(context, 0, account.loginType);
            }
        }
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), username);
        values.put(StringDecoder.decode(""), password);
        values.put(StringDecoder.decode(""), status);
        values.put(StringDecoder.decode(""), email);
        values.put(StringDecoder.decode(""), phone);
        values.put(StringDecoder.decode(""), uid);
        values.put(StringDecoder.decode(""), avatarUrl);
        values.put(StringDecoder.decode(""), loginType);
        values.put(StringDecoder.decode(""), accountType);
        values.put(StringDecoder.decode(""), nickname);
        values.put(StringDecoder.decode(""), signature);
        values.put(StringDecoder.decode(""), timestamp);
        values.put(StringDecoder.decode(""), remark);
        values.put(StringDecoder.decode(""),
                TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
        values.put(StringDecoder.decode(""), displayName);
        Uri result2 = null;
        try {
            result2 = context.getContentResolver().insert(DbProvider.contentUri(context), values);
        } catch (Exception e) {
        }
        if (result2 != null) {
            DbProvider.cachedFlag = true;
            SessionDbAccess.storeValue(context, username);
            List<String> pathSegments = result2.getPathSegments();
            if (pathSegments != null && pathSegments.size() >= 2) {
                rowId = Long.parseLong(pathSegments.get(1));
                result = true;
            }
        }
        return result;
    }

    public boolean updateDisplayName(Context context) {
        if (rowId < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(displayName)) {
            values.put(StringDecoder.decode(""), displayName);
        }
        int update = 0;
        if (values.size() > 0) {
            update = context.getContentResolver().update(DbProvider.contentUri(context), values,
                    StringDecoder.decode("") + rowId, null);
        }
        return update > 0;
    }

    public boolean updateStatus(Context context, int newStatus, int loginType) {
        if (rowId < 0) {
            return false;
        }
        switch (newStatus) {
            case 0:
            case 4:
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(""), newStatus);
                if (loginType >= 0) {
                    context.getContentResolver().update(DbProvider.contentUri(context), values,
                            StringDecoder.decode("") + rowId + StringDecoder.decode("") + StringDecoder.decode("")
                                    + StringDecoder.decode("") + loginType, null);
                    return false;
                } else {
                    context.getContentResolver().update(DbProvider.contentUri(context), values,
                            StringDecoder.decode("") + rowId, null);
                    return false;
                }
        }
        return false;
    }

    public boolean isExpired() {
        return expireTime > 0 && expireTime < System.currentTimeMillis();
    }

    public boolean isBanned() {
        return status == 11;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + rowId + StringDecoder.decode("") + username + ""
                + StringDecoder.decode("") + status + StringDecoder.decode("") + email + ""
                + StringDecoder.decode("") + phone + "" + StringDecoder.decode("")
                + avatarUrl + "" + StringDecoder.decode("") + loginType + StringDecoder.decode("")
                + accountType + StringDecoder.decode("") + nickname + ""
                + StringDecoder.decode("") + signature + ""
                + StringDecoder.decode("") + timestamp + StringDecoder.decode("")
                + remark + "" + StringDecoder.decode("") + "";
    }
}
