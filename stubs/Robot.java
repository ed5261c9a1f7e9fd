// Stand-in for the robot, a device that is not rebuilt here. Run as
// "java stubs/Robot.java [port]": sends each "NAME VALUE" line read from standard input as one
// UDP datagram to the dashboard on localhost at that port (default 1140).

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Robot {

    public static void main(String[] args) throws Exception {
        int port = args.length>0 ? Integer.parseInt(args[0]) : 1140;
        DatagramSocket socket = new DatagramSocket();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line=in.readLine())!=null;) {
            byte[] data = line.getBytes();
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("localhost"), port));
        }
    }
}
