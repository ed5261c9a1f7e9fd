/*
 * Checks the message for a name that is not registered, including an empty line.
 */
package talnenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CommandHandlerTest {

    @Test
    void unknownOrEmptyNameIsReported() {
        CommandHandler commandHandler = new CommandHandler();
        assertEquals("Unknown command: foo", commandHandler.executeCommand("foo bar"));
        // Splitting an empty string gives one empty part, so the reported name is empty.
        assertEquals("Unknown command: ", commandHandler.executeCommand(""));
    }
}
