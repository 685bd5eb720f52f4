// Stand-in for the support library's Application base class: a plain Application.
package a.o;

import android.app.Application;

public class b_2 extends Application {
}
