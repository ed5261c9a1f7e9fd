/*
 * Tests the streaming module over the loopback interface: a module binds a free port, a listener
 * counts new-stream alerts and releases a semaphore per update, and each datagram is awaited
 * through that semaphore before its streams are checked. The helpers are public and static so
 * panel tests can feed a module the same way.
 */
package communications;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Semaphore;

import org.junit.jupiter.api.Test;

public class DataStreamingModuleTest {

    // Sends the text to the module as one datagram, as the robot does, and waits for its alerts.
    public static void send(DataStreamingModule dataStreamingModule, Semaphore updates, String text) throws Exception {
        byte[] data = text.getBytes();
        try (DatagramSocket socket = new DatagramSocket()) {
            // The socket field is package-private and reachable because the test shares its
            // package.
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), dataStreamingModule.socket.getLocalPort()));
        }
        // With one listener each update releases one permit, and streams change before alerts go
        // out, so returning here means this datagram has been applied; five seconds without it
        // fails the test.
        assertTrue(updates.tryAcquire(5, SECONDS));
    }

    public static Semaphore listen(DataStreamingModule dataStreamingModule, int[] newStreams) {
        Semaphore updates = new Semaphore(0);
        dataStreamingModule.addDSMListener(new DSMListener() {
            public void alertToNewStreams() {
                // An array element lets the anonymous class change a count the caller reads.
                newStreams[0]++;
            }

            public void alertToDSMUpdates() {
                updates.release();
            }
        });
        return updates;
    }

    @Test
    void datagramLinesBecomeStreamsAndSkipBadLines() throws Exception {
        // Port 0 binds any free port, so tests never clash with each other or a running dashboard.
        DataStreamingModule dataStreamingModule = new DataStreamingModule(new DatagramSocket(0));
        int[] newStreams = {0};
        Semaphore updates = listen(dataStreamingModule, newStreams);
        // The middle line has no number and makes no stream, while the two new names arrive in one
        // update and so give one alert.
        send(dataStreamingModule, updates, "PWM0 0.5\nPWM1 fast\nDIOD3 1");
        assertEquals(0.5, dataStreamingModule.getStream("PWM0").getLastPacket().val);
        assertEquals(1, dataStreamingModule.getStream("DIOD3").getLastPacket().val);
        assertNull(dataStreamingModule.getStream("PWM1"));
        assertEquals(1, newStreams[0]);

        // A known name adds to its stream and alerts no new streams.
        send(dataStreamingModule, updates, "PWM0 -1");
        assertEquals(-1, dataStreamingModule.getStream("PWM0").getLastPacket().val);
        // Both packets fall within the ten-second history, so neither is dropped.
        assertEquals(2, dataStreamingModule.getStream("PWM0").getPackets().size());
        assertEquals(1, newStreams[0]);
    }
}
