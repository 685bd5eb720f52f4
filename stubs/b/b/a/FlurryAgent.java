// Stand-in for the Flurry analytics agent: it keeps its key and the count of open sessions, and
// sends nothing.
package b.b.a;

import android.content.Context;

public final class FlurryAgent {
    public static String apiKey;
    public static int openSessions;

    /** A screen starts a session. */
    public static void b(Context context) {
        openSessions++;
    }

    /** A screen ends its session. */
    public static void a(Context context) {
        openSessions--;
    }

    /** The agent's options are taken and ignored; a(context, key) starts the agent with the key. */
    public static final class Builder {
        public Builder a(boolean enabled) {
            return this;
        }

        public Builder b(boolean enabled) {
            return this;
        }

        public Builder c(boolean enabled) {
            return this;
        }

        public Builder a(int logLevel) {
            return this;
        }

        public Builder b(f_2 performance) {
            return this;
        }

        public void a(Context context, String key) {
            apiKey = key;
        }
    }
}
