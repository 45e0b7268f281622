// Stand-in for WebRTC's StatsObserver: told the statistics of a connection.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
