package com.sdk.network.base.converter;

/** Sees a request before it is sent (a non-null answer replaces it) and its response after. */
public interface Converter<F, T> {

    F revert(F request);

    T process(T response) throws ClassNotFoundException;
}
