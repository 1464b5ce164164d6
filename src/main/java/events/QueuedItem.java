package events;

/**
 * An entry of the queue an ActionCallback holds (ActionCallback.enqueue / pollQueue): the queue
 * only stores and hands back the items, so the type carries no members of its own.
 */
public interface QueuedItem {
}
