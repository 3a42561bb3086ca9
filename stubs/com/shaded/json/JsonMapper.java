// Stand-in for the shaded JSON mapper: hands on to Gson, naming each field by its @c value.
package com.shaded.json;

import com.a.a.a.c;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonMapper {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                c name = field.getAnnotation(c.class);
                return name == null ? field.getName() : name.a();
            })
            .create();

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
