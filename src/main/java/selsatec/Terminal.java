/*
 * A text-area console that passes the text after the last ">" prompt to a CommandHandler when
 * Enter is typed. It then appends the reply and a fresh prompt. The command is whatever follows
 * the final ">" anywhere in the text, including any ">" that a reply contained.
 */
package selsatec;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import talnenex.CommandHandler;

public class Terminal extends JPanel {

    CommandHandler commandHandler = new CommandHandler();
    
    public Terminal() {
        initComponents();
        // This first prompt is the marker from which the first command is read.
        inputArea.setText(">");
    }
    
    // Finds the last occurrence by searching for the reversed substring in the reversed string.
    public int lastIndexOf(String string,String substring) {
        String reversedString="";
        for (int i=0;i<string.length();i++) {
            reversedString=string.charAt(i)+reversedString;
        }
        String reversedSubstring="";
        for (int i=0;i<substring.length();i++) {
            reversedSubstring=substring.charAt(i)+reversedSubstring;
        }
        int reversedIndex=reversedString.indexOf(reversedSubstring);
        int index=-1;
        if (reversedIndex!=-1) {
            // For example, in "a>b>c" the reversed string is "c>b>a" and ">" is found at 1, so the
            // index is 5-(1+1)=3, the second ">". The method returns -1 when the substring is
            // absent.
            index=string.length()-(reversedIndex+substring.length());
        }
        return index;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        inputArea = new JTextArea();

        inputArea.setColumns(20);
        inputArea.setRows(5);
        inputArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                inputAreaKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(inputArea);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void inputAreaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_inputAreaKeyTyped
        // Enter types a newline, whose key char equals VK_ENTER.
        if (evt.getKeyChar()==KeyEvent.VK_ENTER) {
            // Drops the newline the Enter key just inserted before the caret, so the command and
            // the text carry no line break.
            inputArea.setText(inputArea.getText().substring(0,inputArea.getCaretPosition()-1)+inputArea.getText().substring(inputArea.getCaretPosition()));
            // If no ">" is present, -1+1 gives 0 and the whole text becomes the command.
            String command=inputArea.getText().substring(lastIndexOf(inputArea.getText(),">")+1);
            String message=commandHandler.executeCommand(command);
            // The reply goes on a new line and is followed by a new prompt. Moving the caret to
            // the end makes the next typed text follow that prompt.
            inputArea.setText(inputArea.getText()+"\n"+message+">");
            inputArea.setCaretPosition(inputArea.getText().length());
        }
    }//GEN-LAST:event_inputAreaKeyTyped


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea inputArea;
    private JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
