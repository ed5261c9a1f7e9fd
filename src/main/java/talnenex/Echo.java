/*
 * Command named echo, answering with the text after its name.
 */
package talnenex;

// Returns its input.
class Echo implements Command {

    public String executeCommand(String input) {
        return input;
    }

    public String getName() {
        return "echo";
    }
}
