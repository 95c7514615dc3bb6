/*
 * Reads the peer count and current peer index from an M3U8Entity, such as one from getM3U8Entity.
 */
package app.download;

import com.arialyy.aria.core.download.M3U8Entity;

public class M3U8Peers {

    public static int getPeerCount(M3U8Entity m3u8Entity) {
        return m3u8Entity.getPeerNum();
    }

    public static int getPeerIndex(M3U8Entity m3u8Entity) {
        return m3u8Entity.getPeerIndex();
    }
}
