// Stand-in for the call that loads the current player: the client's signed-in account.
package b.d.b.b.i;

import b.d.b.b.e.m.c_2;
import b.d.b.b.e.m.n.q;

public final class u extends q<d_2> {
    @Override
    public d_2 a(c_2 client) {
        return new d_2(client.account.f);
    }
}
