/*
 * Defines a named command that turns an input string into an output string.
 */
package talnenex;

interface Command {

    String executeCommand(String input);

    String getName();
}
