// Stand-in for Google Play services (no service): a finished task, holding its result or its
// exception. Completion listeners hear it later on the main looper.
package h3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class j_2<T> {

    private final T result;
    private final Exception exception;

    public j_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean p() {
        return exception == null;
    }

    public T l() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /** The result, or the exception when it is an X. */
    public <X extends Throwable> T m(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return l();
    }

    public j_2<T> b(Activity activity, e_2<T> listener) {
        return c(listener);
    }

    public j_2<T> c(e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
