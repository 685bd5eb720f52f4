package app.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ru.belrafen.owwtbm.Activity.GameActivity;

/**
 * Ads start-up callback for GameActivity that ignores the status.
 */
public class AdResultCallback implements OnInitializationCompleteListener {
    public final GameActivity game;

    public AdResultCallback(GameActivity game) {
        this.game = game;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do here.
    }
}
