// Stand-in that turns a finished pending sign-in result into its task: the account on success,
// else the exception for the failed status.
package b.d.b.b.e.o;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import b.d.b.b.b.a.d.a_2;
import b.d.b.b.e.m.f_2;
import b.d.b.b.o.i;

public final class h0 implements f_2.a {
    public final f_2<?> pending;
    public final i<GoogleSignInAccount> source;
    public final a_2.a_3 converter;
    public final r.b_2 statusConverter;

    public h0(f_2<?> pending, i<GoogleSignInAccount> source, a_2.a_3 converter, r.b_2 statusConverter) {
        this.pending = pending;
        this.source = source;
        this.converter = converter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void a(Status status) {
        if (status.f0()) source.b(converter.a((b.d.b.b.b.a.d.b_2) pending.b()));
        else source.a(statusConverter.a(status));
    }
}
