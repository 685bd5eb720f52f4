package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateDialogListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public RateDialogListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Any failure to open the store link is swallowed, so the dialog is dismissed whether or not a
     * store app handled it.
     */
    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.belrafen.owwtbm")));
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
