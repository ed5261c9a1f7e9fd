/*
 * Binds the UDP socket and starts the streaming module's receiving thread on the main thread, then
 * builds the tabbed window on the Swing event thread.
 */
package selsatec;

import communications.DataStreamingModule;
import communications.SynchronizedRegisterArray;

import java.net.DatagramSocket;
import java.net.SocketException;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Opens the dashboard window, fed by the robot's datagrams on the UDP port given first
 * (default 1140).
 */
public class Dashboard {

    public static void main(String[] args) throws SocketException {
        // A first argument that is not a whole number makes Integer.parseInt throw
        // NumberFormatException, ending main before any window opens.
        int port = args.length>0 ? Integer.parseInt(args[0]) : 1140;
        DataStreamingModule dataStreamingModule = new DataStreamingModule(new DatagramSocket(port));
        // Components are built on the event thread, where the module also applies its updates, so
        // streams and panels are only touched from that one thread.
        SwingUtilities.invokeLater(() -> {
            PWMandDIO pwmAndDIO = new PWMandDIO();
            pwmAndDIO.init(dataStreamingModule, new SynchronizedRegisterArray());
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("PWM and DIO", pwmAndDIO);
            tabs.addTab("Terminal", new Terminal());
            JFrame frame = new JFrame("Dashboard");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(tabs);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
