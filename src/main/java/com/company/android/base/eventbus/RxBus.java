/*
 * Singleton event bus: post wraps a code and a value in an Event and pushes it into one
 * PublishSubject, and register turns each annotated method into a filtered subscription on it. All
 * of one object's subscriptions sit in a CompositeDisposable, stored in a map keyed by that
 * object, which unregister, toggleRegister and clear dispose. Events posted before a subscriber
 * registers are not replayed.
 */
package com.company.android.base.eventbus;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus keyed by an int code. register(obj) subscribes each @Subscribe method of obj (and of
 * its own superclasses) to the events posted with its code whose value fits its parameter type.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized, so onNext calls from several threads are delivered one event at a time.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();
    /**
     * Keyed by equals and hashCode, so an object equal to a registered one counts as registered.
     */
    private final Map<Object, CompositeDisposable> subscribers = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(int code, Object event) {
        bus.onNext(new Event(code, event));
    }

    /**
     * Registering an object that is already registered does nothing.
     */
    public void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) return;
        CompositeDisposable disposables = new CompositeDisposable();
        // Walks up from the concrete class and stops at the first java., android. or androidx.
        // class, so framework supertypes are never scanned.
        for (Class<?> cls = subscriber.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterTypes().length != 1) continue;
                method.setAccessible(true);
                // isInstance is always false on a primitive class, so an int parameter is matched
                // as Integer: post(code, 5) reaches it.
                Class<?> type = boxed(method.getParameterTypes()[0]);
                // A null value passes the type test; for a primitive parameter the invoke then
                // throws, and the exception is only printed.
                Observable<Event> events = bus.filter(e -> e.code == subscribe.code()
                        && (e.value == null || type.isInstance(e.value)));
                // With CURRENT_THREAD the method runs inside post, on the posting thread.
                if (subscribe.threadMode() == ThreadMode.MAIN) {
                    events = events.observeOn(AndroidSchedulers.mainThread());
                }
                disposables.add(events.subscribe(e -> {
                    try {
                        // Catching here keeps one failing handler from ending its subscription.
                        method.invoke(subscriber, e.value);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, Throwable::printStackTrace));
            }
        }
        subscribers.put(subscriber, disposables);
    }

    public void unregister(Object subscriber) {
        // Null for an unknown object, which is then ignored.
        CompositeDisposable disposables = subscribers.remove(subscriber);
        if (disposables != null) disposables.dispose();
    }

    /**
     * Registers the object if it is not registered, otherwise unregisters it.
     */
    public void toggleRegister(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            unregister(subscriber);
        } else {
            register(subscriber);
        }
    }

    public void clear() {
        for (CompositeDisposable disposables : subscribers.values()) {
            disposables.dispose();
        }
        subscribers.clear();
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static class Event {
        final int code;
        final Object value;

        Event(int code, Object value) {
            this.code = code;
            this.value = value;
        }
    }
}
