package app.sdk.core.net.api;

import app.sdk.core.net.HttpException;

/** Turns a response body into the request's result. */
public interface Fetcher<T> {

    T fetch(boolean cached, String body) throws HttpException;
}
