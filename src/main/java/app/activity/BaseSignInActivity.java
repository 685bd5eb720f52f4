/*
 * Abstract activity that holds Google sign-in state for its subclasses: onCreate builds
 * signInClient, and signInSilently and onActivityResult obtain an account and pass it, or null, to
 * onSignedIn. A successful silent sign-in also creates gamesClient and playerClient; a failed one
 * clears both. Errors go to Firebase Analytics through reportSignInError. Subclasses must let
 * onCreate run before calling the other methods, because they read signInClient and analytics.
 */
package app.activity;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import a.b.k.g_2;

import b.d.b.b.b.a.d.a_2;
import b.d.b.b.b.a.d.c.k;
import b.d.b.b.b.a.d.c.p;
import b.d.b.b.e.m.n.m;
import b.d.b.b.e.o.h0;
import b.d.b.b.e.o.r;
import b.d.b.b.i.u;
import b.d.b.b.i.z;
import b.d.b.b.o.e0;
import b.d.b.b.o.j;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.belrafen.owwtbm.R;

public abstract class BaseSignInActivity extends Activity {
    public final ProgressState progress = new ProgressState();
    /**
     * Set only after a successful silent sign-in; it is reset to null by the silent-failure path
     * and by SignOutCallback.
     */
    public b.d.b.b.i.i playerClient;
    /**
     * Null until a silent sign-in succeeds; while it is null, showLeaderboards builds a client
     * from the stored account.
     */
    public b.d.b.b.i.c_2 gamesClient;
    /**
     * Created in onCreate; signInSilently reads its fields, so it must not be called earlier.
     */
    public a_2 signInClient;

    public FirebaseAnalytics analytics;

    public void reportSignInError(Exception e, String msg) {
        // status stays 0 unless e is a b_2, whose b_4.c is used instead; for example, msg "x" with
        // any other exception logs "error sign in: x. status: 0".
        int status = 0;
        if (e instanceof b.d.b.b.e.m.b_2) {
            b.d.b.b.e.m.b_2 apiError = (b.d.b.b.e.m.b_2) e;
            status = apiError.b_4.c;
        }
        String error = "error sign in: " + msg + ". status: " + status;
        Bundle bundle = new Bundle();
        bundle.putString("connect_debug_info", error);
        analytics.logEvent("connect_debug_info", bundle);
    }

    public void signInSilently() {
        Log.d("owwtbm", "signInSilently()");

        a_2 client = this.signInClient;
        b.d.b.b.e.m.d_2 apiClient = client.g;
        Context context = client.a_6;
        GoogleSignInOptions options = client.c;
        // A value of 3 selects the immediate-failure branch below when no saved result qualifies.
        int implementationMode = client.c();

        b.d.b.b.b.a.d.c.h_2.a.a("silentSignIn()");
        b.d.b.b.b.a.d.c.h_2.a.a("getEligibleSavedSignInResult()");
        g_2.a(options);
        GoogleSignInOptions savedOptions = p.a(context).c();
        b.d.b.b.b.a.d.b_2 savedResult = null;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.d;
            Account requestedAccount = options.d;
            // Reuse needs all of these: equal accounts (two nulls count as equal), options.f
            // false, a set saved e and equal h values whenever options.e is set, and saved f0()
            // entries covering every requested one (extra saved entries are allowed).
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                    && !options.f && (!options.e || savedOptions.e && options.h.equals(savedOptions.h))
                    && (new HashSet<>(savedOptions.f0())).containsAll(new HashSet<>(options.f0()))) {
                GoogleSignInAccount account = p.a(context).b();
                // The stored account is reused only if it expires more than five minutes from now.
                if (account != null && GoogleSignInAccount.o.a() / 1000L < account.i - 300L) {
                    // For example, with a() / 1000 at 10000 and account.i at 10200, the check
                    // 10000 < 9900 fails and nothing is reused; with account.i at 10400 it passes.
                    savedResult = new b.d.b.b.b.a.d.b_2(account, Status.f);
                }
            }
        }

        b.d.b.b.e.m.f_2 pendingResult;
        if (savedResult != null) {
            b.d.b.b.b.a.d.c.h_2.a.a("Eligible saved sign in result found");
            g_2.b(savedResult, "Result must not be null");
            BasePendingResult result = new b.d.b.b.e.m.g_2(apiClient);
            result.a(savedResult);
            pendingResult = new m(result);
        } else if (implementationMode == 3) {
            // Mode 3 makes no live call here; it builds a result with a null account and
            // Status(4).
            b.d.b.b.b.a.d.b_2 failedResult = new b.d.b.b.b.a.d.b_2(null, new Status(4));
            g_2.b(failedResult, "Result must not be null");
            BasePendingResult result = new b.d.b.b.e.m.g_2(apiClient);
            result.a(failedResult);
            pendingResult = new m(result);
        } else {
            b.d.b.b.b.a.d.c.h_2.a.a("trySilentSignIn()");
            k silentSignInCall = new k(apiClient, context, options);
            b.d.b.b.e.m.n.d_2 silentResult = apiClient.a(silentSignInCall);
            pendingResult = new m(silentResult);
        }

        a_2.a_3 resultConverter = a_2.j;
        r.b_2 statusConverter = r.a;
        b.d.b.b.o.i<GoogleSignInAccount> completionSource = new b.d.b.b.o.i<>();
        // h0 links pendingResult to completionSource through the two converters, and signInTask is
        // that source's task, so the listener below sees the outcome of whichever branch ran.
        pendingResult.a(new h0(pendingResult, completionSource, resultConverter, statusConverter));
        b.d.b.b.o.h_2<GoogleSignInAccount> signInTask = completionSource.a;
        signInTask.a(this, new b.d.b.b.o.c_2<GoogleSignInAccount>() {
            @Override
            public void a(b.d.b.b.o.h_2<GoogleSignInAccount> task) {
                // On success both clients are assigned before onSignedIn, so the subclass sees
                // them already set.
                if (task.d()) {
                    Log.d("owwtbm", "signInSilently(): success");
                    GoogleSignInAccount account = task.b();
                    Log.d("owwtbm", "onConnected(): connected to Google APIs");
                    gamesClient = b.d.b.b.i.b_2.a(BaseSignInActivity.this, account);
                    g_2.b(account, "GoogleSignInAccount must not be null");
                    b.d.b.b.i.b_2.a_2.a_3 optionsBuilder = new b.d.b.b.i.b_2.a_2.a_3(null, null);
                    optionsBuilder.j = account;
                    optionsBuilder.e = 1052947;
                    b.d.b.b.i.b_2.a_2 gamesOptions = optionsBuilder.a();
                    playerClient = new b.d.b.b.i.i(BaseSignInActivity.this, gamesOptions);
                    onSignedIn(account);
                    b.d.b.b.e.m.c_2 api = playerClient;
                    u request = new u();
                    // This request's task gets SilentSignInCallback, which ignores the result, so
                    // nothing waits on it.
                    b.d.b.b.o.h_2 resultTask = api.a(0, request);
                    SilentSignInCallback callback = new SilentSignInCallback(BaseSignInActivity.this);
                    e0 resultTaskImpl = (e0) resultTask;
                    resultTaskImpl.a(j.a, callback);
                    // Only mention uploading when there is local progress.
                    if (!(!progress.dataChanged && !progress.achievementsChanged && !progress.eventsChanged
                            && !progress.gamesChanged && progress.pendingCount == 0
                            && progress.firstScore < 0 && progress.lastScore < 0)) {
                        Toast.makeText(BaseSignInActivity.this, getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.d("owwtbm", "signInSilently(): failure", task.a());
                    Log.d("owwtbm", "onDisconnected()");
                    gamesClient = null;
                    playerClient = null;
                    onSignedIn(null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only request 9001 is handled; other codes, such as 5001 from showLeaderboards, go no
        // further than super.
        if (requestCode == 9001) {
            b.d.b.b.b.a.d.b_2 signInResult = b.d.b.b.b.a.d.c.h_2.a(intent);
            GoogleSignInAccount signedInAccount = signInResult.c;
            b.d.b.b.o.h_2<GoogleSignInAccount> task;
            // The result counts as success only when signInResult.b.f0() is true and the account
            // is non-null; otherwise a failed task is built from b.
            if (signInResult.b.f0() && signedInAccount != null) {
                task = b.d.b.b.e.s.k.b(signedInAccount);
            } else {
                task = b.d.b.b.e.s.k.a(g_2.a(signInResult.b));
            }

            try {
                // A b_2 thrown here is logged with its b_4.c code, reported to analytics and
                // followed by onSignedIn(null).
                GoogleSignInAccount account = task.a(b.d.b.b.e.m.b_2.class);
                onSignedIn(account);
            } catch (b.d.b.b.e.m.b_2 e) {
                String message = "signInResult:failed code=" + e.b_4.c;
                Log.w("owwtbm", message);
                reportSignInError(e, message);
                onSignedIn(null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MobileAds.initialize(getBaseContext());
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);

        // The options are rebuilt from GoogleSignInOptions.q so the scopes can be adjusted; the
        // HashSet copy leaves q's own collection untouched.
        GoogleSignInOptions signInOptions = GoogleSignInOptions.q;
        g_2.a(signInOptions);
        Set scopes = new HashSet(signInOptions.c);
        boolean serverAuthCodeRequested = signInOptions.f;
        boolean forceCodeForRefreshToken = signInOptions.g;
        boolean idTokenRequested = signInOptions.e;
        String serverClientId = signInOptions.h;
        Account account = signInOptions.d;
        String hostedDomain = signInOptions.i;
        Map extensions = GoogleSignInOptions.a(signInOptions.j);
        String logSessionId = signInOptions.k;

        // When o and n are both present, n is dropped, so at most one of the two reaches the new
        // options.
        if (scopes.contains(GoogleSignInOptions.o) && scopes.contains(GoogleSignInOptions.n)) {
            scopes.remove(GoogleSignInOptions.n);
        }

        // With e set, m is added unless an account is given and the scope set is empty; a null
        // account always adds it.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.m);
        }

        ArrayList scopeList = new ArrayList(scopes);
        GoogleSignInOptions googleOptions = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        g_2.a(googleOptions);
        signInClient = new a_2(this, googleOptions);
    }

    /**
     * Checks the stored account, not gamesClient, and makes the client from that account while
     * gamesClient is not set (an interactive sign-in, or a silent one not answered yet). The
     * leaderboard intent opens with request 5001 and failures go to reportSignInError.
     */
    public void showLeaderboards() {
        if (p.a(this).b() == null) {
            Toast.makeText(this, getString(R.string.sign_in_required),
                    Toast.LENGTH_LONG).show();
            return;
        }
        b.d.b.b.e.m.c_2 api = gamesClient != null ? gamesClient : b.d.b.b.i.b_2.a(this, p.a(this).b());
        b.d.b.b.o.h_2 intentTask = api.a(0, new z());
        b.d.b.b.o.e_2 listener = new b.d.b.b.o.e_2() {
            @Override
            public void a(Object result) {
                Intent intent = (Intent) result;
                startActivityForResult(intent, 5001);
            }
        };
        e0 task = (e0) intentTask;
        task.a(j.a, listener);
        // This failure is reported only through analytics; the user sees no toast on this path.
        b.d.b.b.o.d_2 failListener = new b.d.b.b.o.d_2() {
            @Override
            public void a(Exception e) {
                reportSignInError(e, getString(R.string.leaderboards_exception));
            }
        };
        task.a(j.a, failListener);
    }

    /**
     * Called with the account on success, and with null when silent sign-in fails, when the 9001
     * result throws b_2, or from SignOutCallback; implementations must accept null.
     */
    public abstract void onSignedIn(GoogleSignInAccount account);

    /**
     * The defaults are false, 0 and -1; signInSilently treats any other value in any field as
     * progress that warrants the upload toast.
     */
    public class ProgressState {
        public boolean dataChanged = false;
        public boolean achievementsChanged = false;
        public boolean eventsChanged = false;
        public boolean gamesChanged = false;
        public int pendingCount = 0;
        public int firstScore = -1;
        public int lastScore = -1;
    }
}
