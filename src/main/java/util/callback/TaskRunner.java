/*
 * Runs a Task and returns its result of type R.
 */
package util.callback;

public
interface TaskRunner {
    <R> R run(TaskRunner.Task task);

    interface Task<R> {
        R execute();
    }
}
