package communications;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Receives the robot's datagrams of "NAME VALUE" lines on the given socket and keeps one
 * DataStream per name. Streams change, and listeners are alerted, on the Swing event thread.
 */
public class DataStreamingModule implements Runnable {
    DatagramSocket socket;
    Map<String,DataStream> streams = new HashMap<>();
    List<DSMListener> listeners = new CopyOnWriteArrayList<>();

    public DataStreamingModule(DatagramSocket socket) {
        this.socket=socket;
        Thread thread = new Thread(this, "DataStreamingModule");
        // A daemon, so it does not keep the program alive once the window closes.
        thread.setDaemon(true);
        thread.start();
    }

    public void addDSMListener(DSMListener listener) {
        listeners.add(listener);
    }

    public DataStream getStream(String name) {
        return streams.get(name);
    }

    public void run() {
        byte[] buffer = new byte[65536];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength());
            SwingUtilities.invokeLater(() -> update(text));
        }
    }

    void update(String text) {
        boolean newStreams=false;
        for (String line : text.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            double val;
            try {
                val=Double.parseDouble(parts.length==2 ? parts[1] : "");
            } catch (NumberFormatException e) {
                // Not a name and a number: skip the line.
                continue;
            }
            DataStream ds = streams.get(parts[0]);
            if (ds==null) {
                ds = new DataStream();
                streams.put(parts[0], ds);
                newStreams=true;
            }
            ds.addPacket(val);
        }
        for (DSMListener listener : listeners) {
            if (newStreams) {
                listener.alertToNewStreams();
            }
            listener.alertToDSMUpdates();
        }
    }
}
