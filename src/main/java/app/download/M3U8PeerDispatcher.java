package app.download;

import com.arialyy.aria.core.scheduler.M3U8PeerTaskListener;

/**
 * Forwards M3U8 peer callbacks to one optional listener per event. Events with no listener are
 * ignored.
 */
@SuppressWarnings("unused")
public class M3U8PeerDispatcher implements M3U8PeerTaskListener {

    @Override
    public void onPeerStart(String peerIP, String inetSocketAddress, int port) {
        dispatchPeerStart(peerIP, inetSocketAddress, port);
    }

    @Override
    public void onPeerComplete(String peerIP, String inetSocketAddress, int port) {
        dispatchPeerComplete(peerIP, inetSocketAddress, port);
    }

    @Override
    public void onPeerFail(String peerIP, String inetSocketAddress, int port) {
        dispatchPeerFail(peerIP, inetSocketAddress, port);
    }

    private PeerStartCallback peerStartListener;

    /**
     * Replaces any earlier peer-start listener. Passing null stops forwarding.
     */
    public final void setPeerStartListener(PeerStartCallback peerStartListener) {
        this.peerStartListener = peerStartListener;
    }

    public final void dispatchPeerStart(String peerIP, String inetSocketAddress, int port) {
        if (peerStartListener != null) {
            peerStartListener.dispatch(peerIP, inetSocketAddress, port);
        }
    }

    private PeerCompleteCallback peerCompleteListener;

    /**
     * Replaces any earlier peer-complete listener. Passing null stops forwarding.
     */
    public final void setPeerCompleteListener(PeerCompleteCallback peerCompleteListener) {
        this.peerCompleteListener = peerCompleteListener;
    }

    public final void dispatchPeerComplete(String peerIP, String inetSocketAddress, int port) {
        if (peerCompleteListener != null) {
            peerCompleteListener.dispatch(peerIP, inetSocketAddress, port);
        }
    }

    private PeerFailCallback peerFailListener;

    /**
     * Replaces any earlier peer-fail listener. Passing null stops forwarding.
     */
    public final void setPeerFailListener(PeerFailCallback peerFailListener) {
        this.peerFailListener = peerFailListener;
    }

    public final void dispatchPeerFail(String peerIP, String inetSocketAddress, int port) {
        if (peerFailListener != null) {
            peerFailListener.dispatch(peerIP, inetSocketAddress, port);
        }
    }

    public interface PeerStartCallback {

        void dispatch(String peerIP, String inetSocketAddress, int port);
    }

    public interface PeerCompleteCallback {

        void dispatch(String peerIP, String inetSocketAddress, int port);
    }

    public interface PeerFailCallback {

        void dispatch(String peerIP, String inetSocketAddress, int port);
    }
}
