// Stand-in for Architectury's Event (the real one is not served here): invoker() calls the listeners in order and
// stops at the first result that interrupts, else passes.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                Object result;
                try {
                    result = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (result instanceof EventResult r && r.interruptsFurtherEvaluation()
                        || result instanceof CompoundEventResult<?> c && c.result().interruptsFurtherEvaluation()) {
                    return result;
                }
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass()
                    : method.getReturnType() == CompoundEventResult.class ? CompoundEventResult.pass() : null;
        });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
