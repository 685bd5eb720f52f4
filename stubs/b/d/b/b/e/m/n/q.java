// Stand-in for a games call made through a client: a(client) does the work for the client's
// signed-in account and answers its result.
package b.d.b.b.e.m.n;

import b.d.b.b.e.m.c_2;

public abstract class q<T> {
    public abstract T a(c_2 client);
}
