/*
 * Reflection helper that finds a field's value by its type instead of its name.
 */
package com.tz.sdk.core.utils;

import java.lang.reflect.Field;

public final class ClassUtil {
    /**
     * 返回 obj（含父类）中第一个值为 type 类型的字段值，没有则 null
     */
    public static <T> T getFieldObjectByClass(Object obj, Class<T> type) {
        if (obj == null) {
            return null;
        }
        // Walks from the object's own class up to, but not including, Object, so a class's own
        // fields are searched before inherited ones. The first match wins.
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (type.isInstance(value)) {
                        return type.cast(value);
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                }
            }
        }
        return null;
    }
}
