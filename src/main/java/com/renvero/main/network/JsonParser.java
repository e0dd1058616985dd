/*
 * Parses a gateway reply into a BaseBean whose generic data field takes the caller's class, using
 * one lazily created Gson instance.
 */
package com.renvero.main.network;

import com.renvero.main.bean.BaseBean;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonParser {
    private Gson gson;

    public static JsonParser instance;
    private JsonParser(){
        gson = new Gson();
    }
    public static JsonParser getInstance() {
        if(instance==null){
            synchronized(JsonParser.class){
                if(instance==null){
                    instance = new JsonParser();
                }
            }
        }
        return instance;
    }


    /**
     * Gson needs the full BaseBean<innerBeanClass> type to build data as that class; without the
     * argument it would have nothing telling it which class to use for data.
     */
    public BaseBean parse(String jsonStr, Class innerBeanClass) {
        ParameterizedType type = parameterizedType(BaseBean.class,innerBeanClass);
        return gson.fromJson(jsonStr, type);
    }

    // 构造 BaseBean<innerBeanClass> 的泛型类型
    static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        // Returns raw and args as given, with no owner type. For example, (BaseBean.class,
        // String.class) stands for BaseBean<String>.
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }


}
