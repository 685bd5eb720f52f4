// Stand-in for the mobile-ads entry point: there is no ad service to start; the request
// configuration is kept.
package b.d.b.b.a;

import android.content.Context;

public final class k {
    public static n configuration;

    public static void a(Context context) {
    }

    public static void a(n requestConfiguration) {
        configuration = requestConfiguration;
    }
}
