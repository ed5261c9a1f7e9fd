/*
 * Keeps one text label per PWM channel, DIO channel and relay, stacked in one column, and rewrites
 * a label whenever its setter is called with a zero-based index.
 */
package selsatec;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the PWM, digital IO and relay state that PWMandDIO hands it, numbered from 1 as the
 * combo box labels are.
 */
public class IOpanel extends JPanel {
    /**
     * The setters index these arrays directly, so an index outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    JLabel[] pwmLabels = new JLabel[10];
    JLabel[] dioLabels = new JLabel[14];
    JLabel[] relayLabels = new JLabel[8];

    public IOpanel() {
        initComponents();
    }

    public void setPWM(int channel, double value) {
        // Channel 0 shows as PWM1, and the double prints in Java's default form, so 0 shows as
        // 0.0.
        pwmLabels[channel].setText("PWM"+(channel+1)+": "+value);
    }

    public void setDIO(int channel, boolean direction, boolean state) {
        dioLabels[channel].setText("DIO"+(channel+1)+": direction "+onOff(direction)+", state "+onOff(state));
    }

    public void setRelay(int relay, boolean forward, boolean reverse) {
        relayLabels[relay].setText("Relay"+(relay+1)+": forward "+onOff(forward)+", reverse "+onOff(reverse));
    }

    String onOff(boolean on) {
        return on ? "on" : "off";
    }

    JLabel addLabel() {
        JLabel label = new JLabel();
        add(label);
        return label;
    }

    private void initComponents() {
        // Zero rows with one column lets GridLayout add a row per label.
        setLayout(new GridLayout(0, 1));
        for (int i=0;i<pwmLabels.length;i++) {
            pwmLabels[i]=addLabel();
            // Each label is filled as soon as it is added, so every line reads zero or off before
            // any data arrives.
            setPWM(i,0);
        }
        for (int i=0;i<dioLabels.length;i++) {
            dioLabels[i]=addLabel();
            setDIO(i,false,false);
        }
        for (int i=0;i<relayLabels.length;i++) {
            relayLabels[i]=addLabel();
            setRelay(i,false,false);
        }
    }
}
