/*
 * Receives Aria's per-peer events for M3U8 downloads and forwards start, complete and fail to
 * optional callbacks set through setters; an unset callback drops the event.
 * DownloadHelper.registerPeerListener registers an instance with Aria. Each event passes the
 * playlist URL, the peer path and the peer index through unchanged.
 */
package app.download;

import com.arialyy.aria.core.scheduler.M3U8PeerTaskListener;

@SuppressWarnings("unused")
public class M3U8PeerDispatcher implements M3U8PeerTaskListener {

    @Override
    public void onPeerStart(String m3u8Url, String peerPath, int peerIndex) {
        dispatchPeerStart(m3u8Url, peerPath, peerIndex);
    }

    @Override
    public void onPeerComplete(String m3u8Url, String peerPath, int peerIndex) {
        dispatchPeerComplete(m3u8Url, peerPath, peerIndex);
    }

    @Override
    public void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {
        dispatchPeerFail(m3u8Url, peerPath, peerIndex);
    }

    /**
     * Holds one callback at a time; setting null turns start events off again.
     */
    private PeerStartCallback peerStartListener;

    public final void setPeerStartListener(PeerStartCallback peerStartListener) {
        this.peerStartListener = peerStartListener;
    }

    /**
     * Public, so callers can also raise the event directly; it does nothing without a callback.
     */
    public final void dispatchPeerStart(String m3u8Url, String peerPath, int peerIndex) {
        if (peerStartListener != null) {
            peerStartListener.dispatch(m3u8Url, peerPath, peerIndex);
        }
    }

    private PeerCompleteCallback peerCompleteListener;

    public final void setPeerCompleteListener(PeerCompleteCallback peerCompleteListener) {
        this.peerCompleteListener = peerCompleteListener;
    }

    public final void dispatchPeerComplete(String m3u8Url, String peerPath, int peerIndex) {
        if (peerCompleteListener != null) {
            peerCompleteListener.dispatch(m3u8Url, peerPath, peerIndex);
        }
    }

    private PeerFailCallback peerFailListener;

    public final void setPeerFailListener(PeerFailCallback peerFailListener) {
        this.peerFailListener = peerFailListener;
    }

    public final void dispatchPeerFail(String m3u8Url, String peerPath, int peerIndex) {
        if (peerFailListener != null) {
            peerFailListener.dispatch(m3u8Url, peerPath, peerIndex);
        }
    }

    /**
     * Each callback interface has one method taking the same three values, so a lambda can
     * implement it.
     */
    public interface PeerStartCallback {

        void dispatch(String m3u8Url, String peerPath, int peerIndex);
    }

    public interface PeerCompleteCallback {

        void dispatch(String m3u8Url, String peerPath, int peerIndex);
    }

    public interface PeerFailCallback {

        void dispatch(String m3u8Url, String peerPath, int peerIndex);
    }
}
