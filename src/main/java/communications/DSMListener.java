package communications;

/**
 * Told by the DataStreamingModule, on the Swing event thread, when streams appear or get data.
 */
public interface DSMListener {

    void alertToNewStreams();

    void alertToDSMUpdates();
}
