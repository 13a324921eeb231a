// Stand-in for the tmsdk coin SDK: hands out its one manager of each kind.
package com.tmsdk.module.coin;

import java.util.HashMap;

public class ManagerCreator {
    private static final HashMap<Class<?>, Object> managers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getManager(Class<T> type) {
        Object manager = managers.get(type);
        if (manager == null) {
            try {
                manager = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            managers.put(type, manager);
        }
        return (T) manager;
    }
}
