package app.core;

/** Posted on the event hub when an interrupted flow may go on. */
public class ContinueEvent {
}
