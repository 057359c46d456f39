/*
 * Gives Gson a StringNullAdapter for String values and declines every other type.
 */
package com.aldemex.yql.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

//为String类型提供StringNullAdapter,其他类型交给Gson默认处理
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            // Returning null makes Gson try its next factory for that type.
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }
}
