package engine;

import app.text.Completable;

/** A task run in the background (GameHelper.runInBackground): its work (update), then onComplete. */
public interface Task extends Completable {
}
