package org.cyrelor.justice.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Calls a mixin's handler as the mixin runtime would after weaving (there is none here): the
 * handler (private, found by name) on a mixin instance, or on the class for static handlers.
 */
final class MixinCall {
    private MixinCall() {}

    /**
     * Runs a handler with the given arguments and a new cancellable callback (a
     * CallbackInfoReturnable where the handler takes one), which it returns.
     */
    static CallbackInfo run(Object mixin, String handler, Object... args) {
        Method m = find(mixin, handler);
        CallbackInfo ci = CallbackInfoReturnable.class.isAssignableFrom(m.getParameterTypes()[args.length])
                ? new CallbackInfoReturnable<>(handler, true) : new CallbackInfo(handler, true);
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = ci;
        invoke(mixin, handler, all);
        return ci;
    }

    static Object invoke(Object mixin, String handler, Object... args) {
        try {
            return find(mixin, handler).invoke(mixin instanceof Class<?> ? null : mixin, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method find(Object mixin, String handler) {
        for (Class<?> k = mixin instanceof Class<?> c ? c : mixin.getClass(); k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(handler)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("no handler " + handler + " in " + mixin);
    }

    /** Sets a field the mixin shadows from its target. */
    static void shadow(Object mixin, String field, Object value) {
        try {
            var f = mixin.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(mixin, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object shadow(Object mixin, String field) {
        try {
            var f = mixin.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(mixin);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
