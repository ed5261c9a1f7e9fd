/*
 * Feeds a fresh PWMandDIO panel one datagram before each test, then reads what its Swing children
 * show: label texts, and the pixels a Graph paints into an offscreen image. Components are found
 * by walking the container tree, so the checks rely only on which types are present.
 */
package selsatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import communications.DataStreamingModule;
import communications.DataStreamingModuleTest;
import communications.SynchronizedRegisterArray;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PWMandDIOTest {
    PWMandDIO pwmAndDIO = new PWMandDIO();

    /**
     * Depth-first in child order; a matching container is added before the matches inside it, and
     * its children are still searched.
     */
    static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container)c, type));
            }
        }
        return found;
    }

    @BeforeEach
    void robotSends() throws Exception {
        // JUnit makes a new test instance per test, so each test gets its own panel and its own
        // module on a free port.
        DataStreamingModule dataStreamingModule = new DataStreamingModule(new DatagramSocket(0));
        pwmAndDIO.init(dataStreamingModule, new SynchronizedRegisterArray());
        // The send returns only after the update has run, so labels and streams are already set
        // when a test starts.
        DataStreamingModuleTest.send(dataStreamingModule, DataStreamingModuleTest.listen(dataStreamingModule, new int[1]),
                "PWM0 0.5\nDIOD3 1\nDIOS3 1\nRelayF2 1\nRelayR2 0");
    }

    @Test
    void ioPanelMirrorsTheStreams() {
        List<String> texts = new ArrayList<>();
        for (JLabel label : find(pwmAndDIO, JLabel.class)) {
            texts.add(label.getText());
        }
        // Index 0 is expected on PWM1, DIOD3 and DIOS3 on DIO4, RelayF2 and RelayR2 on Relay3;
        // PWM2 got no data and keeps its initial 0.0.
        assertTrue(texts.contains("PWM1: 0.5"));
        assertTrue(texts.contains("DIO4: direction on, state on"));
        assertTrue(texts.contains("Relay3: forward on, reverse off"));
        assertTrue(texts.contains("PWM2: 0.0"));
    }

    BufferedImage paint(Graph graph) {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        // paint draws the background and children as Swing would, into an image of the test's own
        // size.
        graph.paint(image.getGraphics());
        return image;
    }

    boolean drawn(BufferedImage image, Color color) {
        for (int x=0;x<100;x++) {
            for (int y=0;y<100;y++) {
                // An exact RGB match, so only pixels of precisely that color count.
                if (image.getRGB(x,y)==color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void comboChoosesTheGroupTheGraphDraws() {
        JComboBox<?> comboBox = find(pwmAndDIO, JComboBox.class).get(0);
        Graph graph = find(pwmAndDIO, Graph.class).get(0);
        // Without a size the graph's height is zero and every y works out to 0.
        graph.setSize(100,100);
        // PWM1 is expected to plot stream PWM0 in green with offset and scale 0.5, so y =
        // (int)(100*(1-0.5-0.25)) = 25 from the top.
        comboBox.setSelectedItem("PWM1");
        // PWM0 at 0.5 is drawn at 0.5 + 0.5*0.5 of the height, up to the right edge.
        assertEquals(Color.GREEN.getRGB(), paint(graph).getRGB(99,25));

        // The DIO group is expected in orange with no green left, so a new choice must replace the
        // traces rather than add to them.
        comboBox.setSelectedItem("DIO1-7");
        BufferedImage image = paint(graph);
        assertTrue(drawn(image, Color.ORANGE));
        assertFalse(drawn(image, Color.GREEN));
    }
}
