package talnenex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs a terminal line: the first word names the command, the rest is its input.
 */
public class CommandHandler {
    Map<String,Command> commands = new LinkedHashMap<>();

    public CommandHandler() {
        for (Command command : new Command[] {new Echo(), new Help(commands.keySet())}) {
            commands.put(command.getName(), command);
        }
    }

    public String executeCommand(String command) {
        String[] parts = command.split(" ", 2);
        Command c = commands.get(parts[0]);
        if (c==null) {
            return "Unknown command: "+parts[0];
        }
        return c.executeCommand(parts.length>1 ? parts[1] : "");
    }
}
