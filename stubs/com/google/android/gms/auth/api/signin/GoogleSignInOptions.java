// Stand-in for the options of a sign-in: scopes c (as names), account d, whether an id token e,
// a server auth code f or a forced refresh-token code g is asked, server client id h, hosted
// domain i, extensions j and log session id k. q is the games sign-in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final String m = "openid";
    public static final String n = "games_lite";
    public static final String o = "games";
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3, new ArrayList<>(List.of(n)), null,
            false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> c;
    public final Account d;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final String h;
    public final String i;
    public final ArrayList<Object> j;
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        c = new ArrayList<>(scopes);
        d = account;
        e = idTokenRequested;
        f = serverAuthCodeRequested;
        g = forceCodeForRefreshToken;
        h = serverClientId;
        i = hostedDomain;
        j = new ArrayList<>(extensions.values());
        k = logSessionId;
    }

    /** The extensions by their place. */
    public static Map<Integer, Object> a(List<Object> extensions) {
        Map<Integer, Object> map = new HashMap<>();
        for (Object extension : extensions) map.put(map.size(), extension);
        return map;
    }

    /** The scopes. */
    public ArrayList<String> f0() {
        return new ArrayList<>(c);
    }
}
