package quiz.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import app.storage.AppHelper;
import app.storage.SettingsPrefs;

import ru.belrafen.owwtbm.R;

/**
 * Отвечает за весь звук в приложении.
 * Управляет тремя типами воспроизведения:
 *   - фоновая музыка уровня (зависит от настроек)
 *   - мелодия итога игры (победа / поражение)
 *   - короткий звук неправильного ответа (зависит от настроек)
 */
public class SoundPlayer {
    // Три отдельных статических плеера.
    public static MediaPlayer musicPlayer;   // фоновая музыка уровня
    /**
     * Players are static, so every SoundPlayer, including one made by a recreated GameContainer,
     * sees and replaces the same instances.
     */
    public static MediaPlayer resultPlayer; // мелодия итога игры
    /**
     * This class never assigns this player; it only pauses, stops and releases it.
     */
    public static MediaPlayer suspensePlayer;
    public Context context; // контекст приложения
    public SettingsPrefs settings; // настройки

    /**
     * Конструктор.
     */
    public SoundPlayer(Context gameContext) {
    	context = gameContext;
    	settings = AppHelper.getPrefs(context);
    }
    
    /**
     * Возобновляет фоновую музыку.
     */
    public void resumeMusic() {
    	// With music off this does nothing, so a track paused earlier stays paused.
    	if(settings.isMusicEnabled()) {
        	if(musicPlayer != null) {
	    		try {
	                musicPlayer.start();
	        	}
	    		catch (Exception e) {
	                Log.d("owwtbm", e.getMessage());
	    		}
        	}
    	}
    }

    /**
     * Запускает фоновую музыку для активной игры.
     * Выбирает трек в зависимости от текущего уровня:
     *   part1 — уровень 0, part2 — уровень 5, part3 — уровень 10;
     *   на остальных уровнях трек не меняется.
     */
    public void playLevelMusic(int level) {
    	if(settings.isMusicEnabled()) {
	    	((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        int musicRes;
	        switch (level)
	                {
	                    // The track changes only at levels 0, 5 and 10, so the track started at
	                    // level 0 keeps playing through levels 1 to 4.
	                    case 0:
	                        musicRes = R.raw.part1;
	                        break;
	                    case 5:
	                        musicRes = R.raw.part2;
	                        break;
	                    case 10:
	                        musicRes = R.raw.part3;
	                        break;
	                    default:
	                        // Other levels return before playMusic, which leaves the current track
	                        // running.
	                        return;
	                }
	        playMusic(musicRes, true);
    	}
    }

    /**
     * Воспроизводит мелодию в зависимости от результата игры.
     * @param won true — победа, false — проигрыш
     */
    public void playResultSound(boolean won) {
    	if(settings.isMusicEnabled()) {
	        int resource = won ? R.raw.win : R.raw.loose;
	        try {
	            // The previous game's result player is released before it is replaced.
	            if (resultPlayer != null) {
	                resultPlayer.release();
	            }
	            resultPlayer = MediaPlayer.create(context, resource);
	            // Half volume, matching the level music set in playMusic.
	            resultPlayer.setVolume(0.5f, 0.5f);
	            resultPlayer.setLooping(false);
	            resultPlayer.start();
	        }
	        catch (Exception e) {
	            Log.d("owwtbm", e.getMessage());
	        }
    	}
    }

    /**
     * Пауза фоновой музыки.
     */
    public void pauseMusic() {
    	if(settings.isMusicEnabled()) {
	        if(musicPlayer != null && musicPlayer.isPlaying()) {
	        	try {
	                musicPlayer.pause();
	        	}
	        	catch (Exception e) {
	                Log.d("owwtbm", e.getMessage());
	        	}
	        }
    	}
    }

    /**
     * Пауза саспенса.
     */
    public void pauseSuspense() {
    	// Suspense depends on the sound flag, not the music flag.
    	if(settings.isSoundEnabled()) {
	        if(suspensePlayer != null) {
	        	try {
		        	// isPlaying sits inside the try because MediaPlayer throws
		        	// IllegalStateException when it is in an invalid state.
		        	if(suspensePlayer.isPlaying()) suspensePlayer.pause();
	        	} 
	        	catch (Exception e) {
	                Log.d("owwtbm", e.getMessage());
				}
	        }
    	}
    }

    /**
     * Воспроизводит короткий звук неправильного ответа.
     */
    public void playWrongAnswer() {
    	if(settings.isSoundEnabled()) {
	    	try {
				// Each wrong answer gets a fresh player, so repeated sounds can overlap; each is
				// released when it ends. If create returns null, the calls throw and the catch logs it.
				MediaPlayer wrongPlayer = MediaPlayer.create(context, R.raw.wrong_answer);
				wrongPlayer.setOnCompletionListener(MediaPlayer::release);
				wrongPlayer.start();
	    	}
	    	catch (Exception e) {
	            Log.d("owwtbm", e.getMessage());
			}
    	}
    }

    /**
     * Останавливает и освобождает плеер саспенса.
     */
    public void stopSuspense() {
    	// This runs whatever the settings are, so suspense is released even after sound is
    	// switched off.
    	if(suspensePlayer != null) {
            suspensePlayer.stop();
            suspensePlayer.release();
            // Nulling lets later pause and stop calls skip the released player.
            suspensePlayer = null;
    	}
    }     
    
    /**
     * Останавливает фоновую музыку и мелодию итога игры.
     */
    public void stopAll() {
    	// Skipped entirely when both sound and music are off. Suspense is not touched here;
    	// stopSuspense handles it.
    	if(settings.isSoundEnabled() || settings.isMusicEnabled()) {
	    	try {
    			if (musicPlayer != null && musicPlayer.isPlaying()) {
	                musicPlayer.stop();
	            }
	            if (resultPlayer != null && resultPlayer.isPlaying()) {
	                resultPlayer.stop();
	            }
	    	}
	    	catch(Exception e) {
	    		Log.d("owwtbm", e.getMessage());
	    	}
    	}
    }

    /**
     * Останавливает мелодию итога игры.
     */
    public void stopResult() {
    	if(settings.isMusicEnabled()) {
	        try {
	            if (resultPlayer != null && resultPlayer.isPlaying()) {
	                resultPlayer.stop();
	            }
	        }
	        catch(Exception e) {}
    	}
    }    
    
    /**
     * Заменяет текущий трек на новый.
     * Останавливает предыдущий плеер, создаёт новый, 
     * настраивает зацикливание и громкость (0.5 для музыки), запускает воспроизведение.
     * @param resourceId ID ресурса трека в res/raw
     * @param loop true — зациклить трек
     */
    public final void playMusic(int resourceId, boolean loop) {
        // Останавливаем предыдущий трек и освобождаем его ресурсы.
        if (musicPlayer != null) {
            // Stop and release before creating the new player, so two level tracks never overlap.
            musicPlayer.stop();
            musicPlayer.release();
            // Nulled before create, so a failure below leaves null rather than a released player.
            musicPlayer = null;
        }
        try {
	        // Создаём плеер из ресурса и настраиваем параметры.
	        musicPlayer = MediaPlayer.create(context, resourceId);
	        musicPlayer.setLooping(loop);
	        musicPlayer.setVolume(0.5f, 0.5f);
	        musicPlayer.start();
        }
        catch (Exception e) {
            Log.d("owwtbm", e.getMessage());
        }
    }
}
