// Stand-in for the tasks' main-thread executor: it posts to the main looper.
package b.d.b.b.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
