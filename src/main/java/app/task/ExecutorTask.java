/*
 * Task that stores a label, a TaskListener and an ExecutorService, along with the id of the
 * process that constructs it; task holds a Future and starts as null.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import listeners.TaskListener;

public class ExecutorTask implements Task {
    private final String label;
    private final TaskListener listener;
    private final int processId;
    private final ExecutorService executor;
    private Future<?> task=null;
    public ExecutorTask(String label, TaskListener listener, ExecutorService executor){

        this.label=label;
        this.listener=listener;
        this.processId=android.os.Process.myPid();
        this.executor=executor;
    }


}
