/*
 * Command named help: ignores its input and joins the given names with single spaces, read afresh
 * at each call.
 */
package talnenex;

import java.util.Collection;

// Lists the names of the commands.
class Help implements Command {
    Collection<String> names;

    Help(Collection<String> names) {
        this.names=names;
    }

    public String executeCommand(String input) {
        return String.join(" ", names);
    }

    public String getName() {
        return "help";
    }
}
