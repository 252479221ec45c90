package app.sdk.core.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.net.api.Fetcher;

/** 读取 JSON 响应体，由子类转换为结果 */
public abstract class BaseParser<T> implements Fetcher<T> {

    public final Context context;
    public JSONObject json;

    public BaseParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract T parseBody(String body);

    @Override
    public T fetch(boolean cached, String body) throws HttpException {
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            throw new HttpException(-4115, e.getMessage());
        }
        return parseBody(body);
    }
}
