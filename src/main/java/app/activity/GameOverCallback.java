package app.activity;

import app.storage.AppHelper;

import b.d.b.b.a.b_2;

import ru.belrafen.owwtbm.Activity.GameActivity;

public class GameOverCallback extends b_2 {
    public final GameActivity game;

    @Override
    public void a() {
        AppHelper.unmuteIfMusicEnabled(game);
        game.saveScoreAndOpenAwards();
    }

    public GameOverCallback(GameActivity game) {
        this.game = game;
    }
}
