/*
 * Starts twelve d_2 instances once the awards screen has been laid out, two per target view, so
 * each of six views gets one built with star_pink and one with star_white. All twelve get the same
 * constructor numbers and the same follow-up calls and arguments, and differ only in drawable and
 * target view. The listener runs once because it unregisters itself before doing any other work.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import b.e.a.d_2;

import ru.belrafen.owwtbm.Activity.AwardsActivity;
import ru.belrafen.owwtbm.R;

public class AwardsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Source of the target views, which are looked up by id only when onGlobalLayout runs.
     */
    public final AwardsActivity activity;
    /**
     * The view whose ViewTreeObserver this listener is removed from.
     */
    public final View view;
    /**
     * Passed to every d_2 constructor; the activity field is used only to find views.
     */
    public final Activity context;

    public AwardsLayoutListener(AwardsActivity awardsActivity, View awardTextView, Activity activity) {
        this.activity = awardsActivity;
        this.view = awardTextView;
        this.context = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removal comes first so this body runs once; a global layout listener otherwise fires on
        // every later layout pass and would start another twelve instances each time.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Each instance goes through the same steps in this order: it is constructed with context,
        // 100, a drawable and 800L, then gets b(0.7f, 1.3f), c(0.1f, 0.25f), a(90.0f, 180.0f) and
        // a(2000L, ...), and last a(view, 50). A change to one of these values has to be repeated
        // in all twelve blocks.
        d_2 explo = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo.b(0.7f, 1.3f);
        explo.c(0.1f, 0.25f);
        explo.a(90.0f, 180.0f);
        explo.a(2000L, new AccelerateInterpolator());
        // The target is looked up now, after layout, rather than in the constructor, so the view
        // has been laid out when it is handed over.
        explo.a(activity.findViewById(R.id.emiter_top_right), 50);
        d_2 explo2 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo2.b(0.7f, 1.3f);
        explo2.c(0.1f, 0.25f);
        explo2.a(90.0f, 180.0f);
        explo2.a(2000L, new AccelerateInterpolator());
        explo2.a(activity.findViewById(R.id.emiter_top_right), 50);
        d_2 explo5 = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo5.b(0.7f, 1.3f);
        explo5.c(0.1f, 0.25f);
        explo5.a(90.0f, 180.0f);
        explo5.a(2000L, new AccelerateInterpolator());
        explo5.a(activity.findViewById(R.id.emiter_top_left), 50);
        d_2 explo6 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo6.b(0.7f, 1.3f);
        explo6.c(0.1f, 0.25f);
        explo6.a(90.0f, 180.0f);
        explo6.a(2000L, new AccelerateInterpolator());
        explo6.a(activity.findViewById(R.id.emiter_top_left), 50);
        d_2 explo9 = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo9.b(0.7f, 1.3f);
        explo9.c(0.1f, 0.25f);
        explo9.a(90.0f, 180.0f);
        explo9.a(2000L, new AccelerateInterpolator());
        explo9.a(activity.findViewById(R.id.emiter_bottom_left), 50);
        d_2 explo10 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo10.b(0.7f, 1.3f);
        explo10.c(0.1f, 0.25f);
        explo10.a(90.0f, 180.0f);
        explo10.a(2000L, new AccelerateInterpolator());
        explo10.a(activity.findViewById(R.id.emiter_bottom_left), 50);
        d_2 explo13 = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo13.b(0.7f, 1.3f);
        explo13.c(0.1f, 0.25f);
        explo13.a(90.0f, 180.0f);
        explo13.a(2000L, new AccelerateInterpolator());
        explo13.a(activity.findViewById(R.id.emiter_bottom_right), 50);
        d_2 explo14 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo14.b(0.7f, 1.3f);
        explo14.c(0.1f, 0.25f);
        explo14.a(90.0f, 180.0f);
        explo14.a(2000L, new AccelerateInterpolator());
        explo14.a(activity.findViewById(R.id.emiter_bottom_right), 50);
        d_2 explo17 = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo17.b(0.7f, 1.3f);
        explo17.c(0.1f, 0.25f);
        explo17.a(90.0f, 180.0f);
        explo17.a(2000L, new AccelerateInterpolator());
        // The last two pairs target textViewYouWin and rightAnswerText instead of the four corner
        // emiter_* views.
        explo17.a(activity.findViewById(R.id.textViewYouWin), 50);
        d_2 explo18 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo18.b(0.7f, 1.3f);
        explo18.c(0.1f, 0.25f);
        explo18.a(90.0f, 180.0f);
        explo18.a(2000L, new AccelerateInterpolator());
        explo18.a(activity.findViewById(R.id.textViewYouWin), 50);
        d_2 explo21 = new d_2(context, 100, R.drawable.star_pink, 800L);
        explo21.b(0.7f, 1.3f);
        explo21.c(0.1f, 0.25f);
        explo21.a(90.0f, 180.0f);
        explo21.a(2000L, new AccelerateInterpolator());
        explo21.a(activity.findViewById(R.id.rightAnswerText), 50);
        d_2 explo22 = new d_2(context, 100, R.drawable.star_white, 800L);
        explo22.b(0.7f, 1.3f);
        explo22.c(0.1f, 0.25f);
        explo22.a(90.0f, 180.0f);
        explo22.a(2000L, new AccelerateInterpolator());
        explo22.a(activity.findViewById(R.id.rightAnswerText), 50);
    }
}
