// Stand-in for the mobile-ads service singleton: there is no ad service, so starting it does
// nothing and calls no listener.
package b.d.b.b.j.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ve2 {
    static final ve2 instance = new ve2();

    public static ve2 b() {
        return instance;
    }

    public void a(Context context, String applicationId, OnInitializationCompleteListener listener) {
    }
}
