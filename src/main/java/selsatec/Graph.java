package selsatec;

import communications.DataStream;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Plots streams' packets of the last DataStream.HISTORY milliseconds, newest at the right. A
 * value v is drawn at offset + scale*v of the height from the bottom; digital streams as steps.
 */
public class Graph extends JPanel {
    record Trace(DataStream stream, Color color, double offset, double scale, boolean digital) {}

    List<Trace> traces = new ArrayList<>();
    // Repaints while streams are shown, so new packets appear.
    Timer timer = new Timer(100, e -> repaint());

    public void addStream(DataStream stream, Color color, double offset, double scale, boolean digital) {
        traces.add(new Trace(stream, color, offset, scale, digital));
        timer.start();
    }

    public void removeAllStreams() {
        traces.clear();
        timer.stop();
        repaint();
    }

    int x(long time, long now) {
        return getWidth()-1-(int)((now-time)*(getWidth()-1)/DataStream.HISTORY);
    }

    int y(Trace t, double val) {
        return (int)(getHeight()*(1-t.offset()-t.scale()*val));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        long now=System.currentTimeMillis();
        for (Trace t : traces) {
            g.setColor(t.color());
            List<DataStream.Packet> packets = t.stream().getPackets();
            for (int i=0;i<packets.size();i++) {
                // The newest packet's value holds up to the right edge.
                boolean last = i==packets.size()-1;
                DataStream.Packet p = packets.get(i), next = last ? p : packets.get(i+1);
                int x=x(p.time,now), y=y(t,p.val);
                int xn = last ? getWidth()-1 : x(next.time,now), yn=y(t,next.val);
                if (t.digital()) {
                    g.drawLine(x,y,xn,y);
                    g.drawLine(xn,y,xn,yn);
                } else {
                    g.drawLine(x,y,xn,yn);
                }
            }
        }
    }
}
