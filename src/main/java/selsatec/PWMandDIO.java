/*
 * A Swing panel that mirrors the latest PWM, digital I/O and relay values from a
 * DataStreamingModule onto an IOpanel, and plots a chosen group of those streams on a Graph. init
 * must be called after construction: it stores the module and registers the panel as a listener,
 * and until then both the update handler and the combo handler do nothing because the module is
 * null. Streams are found by name, "PWM"+i, "DIOD"/"DIOS"+i and "RelayF"/"RelayR"+i, with indexes
 * counted from 0.
 */
package selsatec;

import communications.DSMListener;
import communications.DataStream;
import communications.DataStreamingModule;
import communications.SynchronizedRegisterArray;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class PWMandDIO extends JPanel implements DSMListener {
    DataStreamingModule dataStreamingModule;
    SynchronizedRegisterArray synchronizedRegisterArray;
    Thread thread;

    public PWMandDIO() {

        initComponents();
    }

    /**
     * Registering here is what makes the module call alertToDSMUpdates and alertToDSMUpdates
     * later. Calling init twice would register the panel twice.
     */
    public void init(DataStreamingModule dataStreamingModule,SynchronizedRegisterArray synchronizedRegisterArray) {
        this.dataStreamingModule=dataStreamingModule;
        this.synchronizedRegisterArray=synchronizedRegisterArray;
        
        dataStreamingModule.addDSMListener(this);
    }
    
    /**
     * New streams trigger nothing here, so the graph only picks up a stream the next time the
     * combo selection changes.
     */
    public void alertToNewStreams() {
    }
    
    public void alertToDSMUpdates() {
        if (dataStreamingModule!=null) {
            // Ten PWM channels, 0 to 9. A missing stream leaves that channel's display as it was.
            for (int i=0;i<10;i++) {
                DataStream ds = dataStreamingModule.getStream("PWM"+i);
                if (ds!=null) {
                    iOpanel1.setPWM(i,ds.getLastPacket().val);
                }
            }
            // Fourteen DIO channels, and both the "DIOD" and "DIOS" streams must exist for one to
            // be updated. Only a value of exactly 1 counts as true, so 0, 2 or -1 all give false.
            for (int i=0;i<14;i++) {
                DataStream dsD = dataStreamingModule.getStream("DIOD"+i);
                DataStream dsS = dataStreamingModule.getStream("DIOS"+i);
                if (dsD!=null&&dsS!=null) {
                    iOpanel1.setDIO(i, dsD.getLastPacket().val==1, dsS.getLastPacket().val==1);
                }
            }
            // Eight relays, each updated only when both its "RelayF" and "RelayR" streams exist.
            // Each flag is true only for a value of exactly 1.
            for (int i=0;i<8;i++) {
                DataStream dsF = dataStreamingModule.getStream("RelayF"+i);
                DataStream dsR = dataStreamingModule.getStream("RelayR"+i);
                if (dsF!=null&&dsR!=null) {
                    iOpanel1.setRelay(i, dsF.getLastPacket().val==1, dsR.getLastPacket().val==1);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        graph1 = new Graph();
        iOpanel1 = new IOpanel();
        jComboBox1 = new JComboBox<>();

        graph1.setPreferredSize(new Dimension(0, 0));

        GroupLayout graph1Layout = new GroupLayout(graph1);
        graph1.setLayout(graph1Layout);
        graph1Layout.setHorizontalGroup(
            graph1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 378, Short.MAX_VALUE)
        );
        graph1Layout.setVerticalGroup(
            graph1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        iOpanel1.setMinimumSize(new Dimension(0, 0));

        // The item order must match the index checks in jComboBox1ActionPerformed: indexes 0 to 9
        // are the PWM items and 10, 11 and 12 are the group views. Labels count from 1, so "PWM1"
        // shows stream "PWM0".
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "PWM1", "PWM2", "PWM3", "PWM4", "PWM5", "PWM6", "PWM7", "PWM8", "PWM9", "PWM10", "DIO1-7", "DIO8-14", "Relays" }));
        jComboBox1.setMinimumSize(new Dimension(0, 28));
        jComboBox1.setPreferredSize(new Dimension(0, 28));
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(graph1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                    .addComponent(jComboBox1, 0, 378, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(iOpanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iOpanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(graph1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jComboBox1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        int selection = jComboBox1.getSelectedIndex();
        if (dataStreamingModule!=null) {
            // An index of -1, meaning nothing is selected, matches no branch and leaves the graph
            // unchanged. Each branch clears the graph first, so only the chosen group is drawn.
            if (selection>-1&&selection<10) {
                graph1.removeAllStreams();

                // If the stream is missing, the graph is left empty.
                if (dataStreamingModule.getStream("PWM"+selection)!=null)
                    graph1.addStream(dataStreamingModule.getStream("PWM"+selection),Color.GREEN,0.5,0.5,false);
                    
            }
            else if (selection==10) {
                graph1.removeAllStreams();
                // With scale = 1/21, stream i gets (1+3i)/21: 1/21 for i = 0 and 19/21 for i = 6.
                // The seven streams are therefore spaced 3/21 apart, each passed scale as its next
                // value.
                double scale=1.0/(7*3); 
                for (int i=0;i<7;i++) {
                    DataStream ds=dataStreamingModule.getStream("DIOS"+i);
                    if (ds!=null) {
                        graph1.addStream(ds,Color.ORANGE,scale+scale*3*i,scale,true);
                    }
                }
            }
            else if (selection==11) {
                graph1.removeAllStreams();
                double scale=1.0/(7*3); 
                for (int i=0;i<7;i++) {
                    // The second DIO view uses streams DIOS7 to DIOS13 with the same spacing as
                    // the first.
                    DataStream ds=dataStreamingModule.getStream("DIOS"+(i+7));
                    if (ds!=null) {
                        graph1.addStream(ds,Color.ORANGE,scale+scale*3*i,scale,true);
                    }
                }
            }
            else if (selection==12) {
                graph1.removeAllStreams();
                // With scale = 1/36, relay i gets (1+4i)/36 for its R stream, passed with -scale,
                // and (2+4i)/36 for its F stream, passed with +scale. For example, i = 7 gives
                // 29/36 and 30/36.
                double scale=1.0/(4*9); 
                for (int i=0;i<8;i++) {
                    DataStream dsr=dataStreamingModule.getStream("RelayR"+i);
                    DataStream dsf=dataStreamingModule.getStream("RelayF"+i);
                    // A relay is plotted only when both of its streams exist, so the pair is
                    // always drawn together or not at all.
                    if (dsr!=null&&dsf!=null) {
                        graph1.addStream(dsr,Color.RED,scale+scale*4*i,-scale,true);
                        graph1.addStream(dsf,Color.GREEN,scale*2+scale*4*i,scale,true);
                    }
                }
            }
        }
        
    }//GEN-LAST:event_jComboBox1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private Graph graph1;
    private IOpanel iOpanel1;
    private JComboBox jComboBox1;
    // End of variables declaration//GEN-END:variables
}
