// Stand-in for the play-services utilities that the app calls. b(value, key) is the
// hidden-string helper: this stand-in decodes nothing and returns the value as stored.
// b(result) and a(exception) give a finished task.
package b.d.b.b.e.s;

import b.d.b.b.o.h_2;
import b.d.b.b.o.i;

public final class k {

    public static String b(String value, String key) {
        return value;
    }

    public static <T> h_2<T> b(T result) {
        i<T> source = new i<>();
        source.b(result);
        return source.a;
    }

    public static <T> h_2<T> a(Exception failure) {
        i<T> source = new i<>();
        source.a(failure);
        return source.a;
    }
}
