// Stand-in for AndroidX ProcessLifecycleOwner. s is the one instance, p its registry: p.a(observer)
// adds a LifecycleObserver, and whenever the process's started activities go from none to one,
// the observers' public no-argument @OnLifecycleEvent(ON_START) methods are called. The started
// activities are counted through ActivityLifecycleCallbacks, registered once on the Application
// (the observer itself if it is one, else the current one). A new Application (as each Robolectric
// test makes) starts the registry afresh.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner s = new ProcessLifecycleOwner();
    public final Registry p = new Registry();

    private ProcessLifecycleOwner() {
    }

    public static final class Registry implements Application.ActivityLifecycleCallbacks {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private Application application;
        private int started;

        private Registry() {
        }

        public void a(LifecycleObserver observer) {
            Application app = observer instanceof Application
                    ? (Application) observer : ActivityThread.currentApplication();
            if (app != application) {
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
                observers.clear();
                started = 0;
                application = app;
                if (app != null) {
                    app.registerActivityLifecycleCallbacks(this);
                }
            }
            // An observer added while an activity is already started gets no ON_START until the
            // count next rises from zero. AndroidX instead brings a new observer up to the current
            // state at once.
            observers.add(observer);
        }

        @SuppressWarnings("deprecation")
        private void dispatchStart() {
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                for (Method method : observer.getClass().getMethods()) {
                    OnLifecycleEvent event = method.getAnnotation(OnLifecycleEvent.class);
                    if (event == null || event.value() != Lifecycle.Event.ON_START
                            || method.getParameterCount() != 0) {
                        continue;
                    }
                    try {
                        method.invoke(observer);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            if (started == 1) {
                dispatchStart();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Stopping only lowers the count. No ON_STOP or any other event is ever sent, whereas
            // AndroidX dispatches them, with ON_STOP after a short delay.
            if (started > 0) {
                started--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
