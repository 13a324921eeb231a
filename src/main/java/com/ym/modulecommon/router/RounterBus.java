/*
 * Builds navigation Intents from a route interface through a JDK dynamic proxy. getRounter returns
 * a proxy whose every call lands in RounterHandler. The handler takes the method's RounterUri as
 * the base URI and each RounterParam argument as a key and value. It keeps no state, so one proxy
 * can serve any number of calls.
 */
package com.ym.modulecommon.router;

import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Turns a route interface into Intents: each method's {@link RounterUri} is the data of an ACTION_VIEW Intent,
 * and each argument named by {@link RounterParam} goes both into the URI's query and into the extras.
 */
public class RounterBus {

    @SuppressWarnings("unchecked")
    public static <T> T getRounter(Class<T> api) {
        // The proxy implements only api; a method without RounterUri is caught when it is called,
        // not here.
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new RounterHandler());
    }

    private static class RounterHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals, hashCode and toString run on the handler itself instead of being turned into
            // an Intent.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            RounterUri uri = method.getAnnotation(RounterUri.class);
            if (uri == null) throw new IllegalArgumentException(method.getName() + " has no @RounterUri");
            Uri.Builder builder = Uri.parse(uri.value()).buildUpon();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Annotation[][] annotations = method.getParameterAnnotations();
            // args is null for a method with no parameters; the Intent then carries only the
            // unchanged URI.
            for (int i = 0; args != null && i < args.length; i++) {
                String key = null;
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof RounterParam) key = ((RounterParam) annotation).value();
                }
                Object value = args[i];
                // Unannotated or null arguments are skipped in both places; for example, key "id"
                // with value 5 adds "id=5" to the query and an Integer extra "id".
                if (key == null || value == null) continue;
                builder.appendQueryParameter(key, String.valueOf(value));
                // String is tested before Serializable because a String is also Serializable and
                // would otherwise be stored as a Serializable extra; other types are stored as
                // their String.valueOf text.
                if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
                else if (value instanceof Integer) intent.putExtra(key, (Integer) value);
                else if (value instanceof Long) intent.putExtra(key, (Long) value);
                else if (value instanceof String) intent.putExtra(key, (String) value);
                else if (value instanceof Serializable) intent.putExtra(key, (Serializable) value);
                else intent.putExtra(key, String.valueOf(value));
            }
            intent.setData(builder.build());
            return intent;
        }
    }
}
