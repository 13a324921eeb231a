/*
 * Process-wide publish/subscribe hub built on RxJava subjects. Each register call files a fresh
 * PublishSubject under a tag in the singleton's shared map. post pushes a value to every subject
 * under that tag, and unregister takes one subject out again. The one-argument post uses the
 * content's class name as the tag, so a receiver must register with that exact string. A
 * PublishSubject keeps no history, so a value posted before anyone registers for its tag is lost.
 */
package com.ym.library.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于RxJava实现的事件通讯机制
 */

public class RxBus {
    public static final boolean DEBUG = false;
    private static final String TAG = RxBus.class.getSimpleName();
    /**
     * Maps each tag to the subjects registered under it. unregister drops a tag once its list
     * empties, so a present key means at least one subject was registered and not removed.
     */
    private         ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();
    private static RxBus                                     instance;

    /**
     * Lazy singleton: the method lock ensures only one instance is created when the first calls
     * race.
     */
    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    /**
     * Subjects are not completed, so existing subscribers simply stop receiving posts; they are
     * not notified.
     */
    public void clear() {
        for (Object tag : subjectMapper.keySet()) {
            List<Subject> subjects = subjectMapper.get(tag);
            if (subjects != null) {
                subjects.clear();
            }
        }
        subjectMapper.clear();
    }

    /**
     * 根据对象判断是否有观察者
     */
    public boolean isHasObservable(Object object) {
        // The size check short-circuits the lookup when nothing at all is registered.
        return subjectMapper.size() > 0 && subjectMapper.get(object) != null;
    }

    /**
     * putIfAbsent keeps the first list installed for a tag when two first registrations race; the
     * list is copy-on-write, so a post can iterate it while another thread registers.
     */
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (null == subjectList) {
            subjectMapper.putIfAbsent(tag, new CopyOnWriteArrayList<>());
            subjectList = subjectMapper.get(tag);
        }
        // Every call creates its own subject, so one tag can feed several independent subscribers.
        Subject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        // The caller must pass this same object to unregister, because removal matches list
        // entries by equality.
        return subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            subjects.remove(observable);
            if (isEmpty(subjects)) {
                subjectMapper.remove(tag);
            }
            if (!observable.subscribe().isDisposed()) {
                observable.subscribe().dispose();
            }
        }
    }

    public void post(Object content) {
        // For example, posting a String uses the tag "java.lang.String", not the Class object.
        post(content.getClass().getName(), content);
    }

    public void post(Object tag, Object content) {


        if (subjectMapper == null)
            return;
        // With no subjects for the tag, the value is silently dropped.
        List<Subject> subjects = subjectMapper.get(tag);
        if (!isEmpty(subjects)) {
            for (Subject subj : subjects) {
                if (subj != null) {

                    // onNext runs on the posting thread unless subscribers switch schedulers
                    // themselves.
                    subj.onNext(content);
                }

            }
        }
    }

    /**
     * These helpers treat null the same as empty.
     */
    public static boolean isEmpty(final Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean isEmpty(final Map<?, ?> map) {
        return (map == null || map.isEmpty());
    }

    @SuppressWarnings("rawtype5")
    public static boolean isEmpty(final Object[] array) {
        return !(array != null && array.length > 0);
    }

    public static boolean isEmpty(final int[] array) {
        return !(array != null && array.length > 0);
    }

    public static boolean isEmpty(final CharSequence charSequence) {
        return !(charSequence != null && charSequence.length() > 0);
    }
}
