package communications;

// Handed to the panels with the streaming module; nothing reads it yet.
public class SynchronizedRegisterArray {
}
