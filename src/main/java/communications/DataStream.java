package communications;

import java.util.ArrayList;
import java.util.List;

/**
 * One named stream of the robot's values, keeping the packets of the last HISTORY milliseconds.
 */
public class DataStream {
    public static final long HISTORY=10000;

    public static class Packet {
        public final double val;
        public final long time;

        Packet(double val, long time) {
            this.val=val;
            this.time=time;
        }
    }

    List<Packet> packets = new ArrayList<>();

    void addPacket(double val) {
        long time=System.currentTimeMillis();
        packets.removeIf(p -> p.time<time-HISTORY);
        packets.add(new Packet(val,time));
    }

    public Packet getLastPacket() {
        return packets.get(packets.size()-1);
    }

    // Oldest first.
    public List<Packet> getPackets() {
        return packets;
    }
}
