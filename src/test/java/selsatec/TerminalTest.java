/*
 * Tests the Terminal's input area by appending a line, firing an Enter KEY_TYPED event straight at
 * its key listeners, and comparing the whole text.
 */
package selsatec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class TerminalTest {

    // Types the line and its newline after the text, then hands the KEY_TYPED Enter on.
    static void enter(JTextArea inputArea, String line) {
        inputArea.setText(inputArea.getText()+line+"\n");
        inputArea.setCaretPosition(inputArea.getText().length());
        // A KEY_TYPED event carries a character and must have VK_UNDEFINED as its key code.
        KeyEvent evt = new KeyEvent(inputArea, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n');
        for (KeyListener listener : inputArea.getKeyListeners()) {
            listener.keyTyped(evt);
        }
    }

    @Test
    void enterRunsTheCommandAfterTheLastPrompt() {
        JTextArea inputArea = PWMandDIOTest.find(new Terminal(), JTextArea.class).get(0);
        enter(inputArea, "echo hello");
        // The expected text has the prompt before the typed command, and the output followed by a
        // new prompt.
        assertEquals(">echo hello\nhello>", inputArea.getText());
        enter(inputArea, "help");
        // help lists echo before help, the order the handler registers them in its LinkedHashMap.
        assertEquals(">echo hello\nhello>help\necho help>", inputArea.getText());
    }
}
