// Stand-in for the video player library (not the original): a working replacement written from its callers in this app.
package media.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import uikit.core.view.Component;

/**
 * A video player on android.widget.VideoView: the video, a poster shown until the stream starts,
 * the title along the top, a speed button at the top right, and the system media controls
 * (play/pause, seek, next) on tap.
 */
public class VideoPlayer extends Component {
    /** Called with true when the stream cannot be played, so the caller can retry with other settings. */
    public interface PlayPauseCallback { void dispatch(boolean failed); }

    /** Called with false when the stream has played to its end or the user taps next. */
    public interface NextCallback { void dispatch(boolean cancelled); }

    /** Called when the user taps the speed button. */
    public interface SpeedCallback { void dispatch(); }

    private static final String BROWSER_AGENT =
            "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";

    private final FrameLayout frame;
    private final VideoView videoView;
    private final ImageView posterView;
    private final TextView titleView;
    private MediaPlayer mediaPlayer;
    private PlayPauseCallback playPauseCallback;
    private NextCallback nextCallback;
    private SpeedCallback speedCallback;
    private String currentUrl = "";
    private String posterUrl = "";
    private float speed = 1f;
    private boolean looping;
    private int playState;
    private int speedState;

    public VideoPlayer(Context context) {
        super(context, new FrameLayout(context));
        frame = (FrameLayout) view;
        frame.setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        frame.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));

        posterView = new ImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterView.setVisibility(View.GONE);
        frame.addView(posterView, new FrameLayout.LayoutParams(-1, -1));

        int pad = dp(context, 8);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, pad, dp(context, 56), pad);
        frame.addView(titleView, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));

        TextView speedButton = new TextView(context);
        speedButton.setText("倍速");
        speedButton.setTextColor(Color.WHITE);
        speedButton.setPadding(pad, pad, pad, pad);
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedCallback != null) speedCallback.dispatch();
            }
        });
        frame.addView(speedButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        MediaController controller = new MediaController(context);
        controller.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextCallback != null) nextCallback.dispatch(false);
            }
        }, null);
        videoView.setMediaController(controller);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                mp.setLooping(looping);
                applySpeed();
                posterView.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (nextCallback != null) nextCallback.dispatch(false);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mediaPlayer = null;
                if (playPauseCallback != null) playPauseCallback.dispatch(true);
                return true;
            }
        });
    }

    public void setOnPlayPauseListener(PlayPauseCallback callback) { playPauseCallback = callback; }

    public void setOnNextListener(NextCallback callback) { nextCallback = callback; }

    public void setOnSpeedListener(SpeedCallback callback) { speedCallback = callback; }

    /**
     * audioFocus is the audio focus the player asks for when it starts (AudioManager.AUDIOFOCUS_*,
     * 0 asks for none); looping replays the stream when it ends.
     */
    public void configure(int audioFocus, boolean looping) {
        this.looping = looping;
        videoView.setAudioFocusRequest(audioFocus);
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    /** Fills the parent when true, wraps the video when false. */
    public void setFillParent(boolean fill) {
        setWidth(fill ? -1 : -2);
        setHeight(fill ? -1 : -2);
    }

    /** Plays the address and shows the title; the address is kept for getCurrentUrl(). */
    public void play(String title, String url) {
        currentUrl = url == null ? "" : url;
        titleView.setText(title == null ? "" : title);
        mediaPlayer = null;
        if (currentUrl.isEmpty()) return;
        if (!posterUrl.isEmpty()) posterView.setVisibility(View.VISIBLE);
        if (playState == 1) {
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", BROWSER_AGENT);
            videoView.setVideoURI(Uri.parse(currentUrl), headers);
        } else {
            videoView.setVideoURI(Uri.parse(currentUrl));
        }
        if (speedState == 0) speed = 1f;
        videoView.start();
    }

    /** The address being played; "" before play() and after stop(). */
    public String getCurrentUrl() { return currentUrl; }

    public void pause() { videoView.pause(); }

    /** Stops playback and forgets the address. */
    public void stop() {
        videoView.stopPlayback();
        mediaPlayer = null;
        currentUrl = "";
    }

    public void seekTo(long positionMs) { videoView.seekTo((int) positionMs); }

    /** Playback speed, 1.0 normal; applies now and to the rest of the stream. */
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    /** 0 requests streams plainly, 1 requests them with a browser User-Agent (from the next play()). */
    public void setPlayState(int state) { playState = state; }

    /** 0 starts each new stream at normal speed, 1 keeps the speed last set (from the next play()). */
    public void setSpeedState(int state) { speedState = state; }

    /** Shows the image at the address until the stream starts; "" removes the poster. */
    public void setPosterUrl(final String url) {
        posterUrl = url == null ? "" : url;
        if (posterUrl.isEmpty()) {
            posterView.setImageDrawable(null);
            posterView.setVisibility(View.GONE);
            return;
        }
        posterView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetchBitmap(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(posterUrl)) posterView.setImageBitmap(bitmap);
                    }
                });
            }
        }, "poster-loader").start();
    }

    private void applySpeed() {
        if (mediaPlayer == null) return;
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        } catch (RuntimeException e) {
            // The stream or device does not support this speed: it keeps playing at its own.
        }
    }

    private static Bitmap fetchBitmap(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) return null;
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
