/*
 * Runs TaskItems one after another from a doubly linked list that begins at an empty header item.
 * start moves a shared pointer to the first real item and calls its run. The item reports back
 * through setResult, setError or setCancel, which reach setItemFinish. If that item is still the
 * current one, setItemFinish asks the queue listener whether to pause, then either sets Paused or
 * advances and runs the next item. Reaching the end sets Completed and fires onTaskQueueFinished;
 * stop and restart return the queue to Initial.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveError;

/**
 * 使用方法：<br>继承TaskItem<Void>并且实现run方法<br>
 * 然后继承TaskQueue实现相关需要的方法<br>
 * 需求:<br>如果需要判断在某个task失败之后停止执行整个队列的任务，在需要的地方调用taskQueue.pause()即可.<br>
 */

public class SDKTaskQueue {

    private TaskQueueState state = TaskQueueState.Initial;
    /**
     * Header item that is never run. getIndexOfTask counts it, so the header gives 0 and the first
     * added item gives 1.
     */
    private TaskItem<Object> taskQueue;
    /**
     * Has two roles: before start it is the tail, where addTaskItem links new items; after start
     * it is the item currently running or paused on.
     */
    private TaskItem pointTaskItem;
    private int mTaskCount = 0;

    private BTaskQueueListener listener;

    public enum TaskQueueState{
        Initial, // 初始状态
        Started, // 开始运行
        Paused,  // 暂停中
        Completed // 完成（全部完成，是否成功不做限制）
    }

    public interface BTaskQueueListener{
        /**
         * 是否判定需要停止队列任务
         * @param taskQueue 任务队列对象
         * @param taskItem 单个任务节点
         * @return false 不停止总体任务
         * true 停止整体任务，需要处理任务节点的失败的回调
         */
        boolean areYouNeedPauseTheTaskQueue(SDKTaskQueue taskQueue, TaskItem taskItem);

        /**
         * 任务队列中所有的任务完成回调
         * 仅仅是完成的回调(完成分为成功和失败)，并不是成功的回调(当然可以在这里判断是否所有任务都成功了)
         * @param taskQueue 任务队列
         */
        void onTaskQueueFinished(SDKTaskQueue taskQueue);

        /**
         * 本次使用时需要实现的任务队列开始的回调
         * @param taskQueue 任务队列
         */
        void onTaskQueueShouldStart(SDKTaskQueue taskQueue);
    }

    public interface BTaskItemListener{
        void onTaskCompleted(TaskItem taskItem);
        void onTaskShouldRun(TaskItem taskItem);
    }

    public static abstract class TaskItem<T> {

        private SDKTaskQueue parent;
        private TaskItem previous;
        private TaskItem next;
        private BLiveError error;
        private T result;

        private BTaskItemListener listener;

        public TaskItem(BTaskItemListener listener){
            this.listener = listener;
        }

        /**
         * Clears any earlier error, then reports. The queue only advances if this item is the
         * current one.
         */
        public final void setResult(T result) {
            this.result = result;
            this.error = null;
            if (parent != null)
                parent.setItemFinish(this);
        }

        public final void setError(BLiveError error) {
            this.error = error;
            if (parent != null)
                parent.setItemFinish(this);
        }

        /**
         * onCancel runs before the parent is notified. A cancel is handled like a finish, so the
         * queue moves on unless the listener pauses it.
         */
        public final void setCancel(){
            this.onCancel();
            if (parent != null)
                parent.setItemCancelled(this);
        }

        public abstract String getTaskName();

        public SDKTaskQueue getQueue() {
            return parent;
        }

        public TaskItem getPreviousTaskItem() {
            return previous;
        }

        public TaskItem getNextTaskItem() {
            return next;
        }

        public T getResult(){
            return result;
        }

        public BLiveError getError(){
            return error;
        }

        public abstract void run();

        public void onCancel(){
        }
    }

    public SDKTaskQueue(BTaskQueueListener listener){
        this.listener = listener;
        taskQueue = new TaskItem<Object>(null) {
            @Override
            public void run() {
            }

            @Override
            public String getTaskName() {
                return "Header of taskQueue";
            }
        };
        pointTaskItem = taskQueue;
    }

    public TaskQueueState getState() {
        return state;
    }

    public int getTaskCount() {
        return mTaskCount;
    }

    /**
     * 查询当前的任务是在任务队列中的位置
     * @param item TaskItem实例，查询的对象
     * @return int 此item在队列中的位置（从0开始计数）
     */
    public int getIndexOfTask(TaskItem item){
        int output = 0;
        TaskItem pointerTaskItem = item;
        while(pointerTaskItem.previous != null){
            output++;
            pointerTaskItem = pointerTaskItem.previous;
        }
        return output;
    }

    public <T> void addTaskItem(TaskItem<T> taskItem) {
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused) {
            // While paused, the pointer sits on the current item, not the tail, so adding is sent
            // to the tail walk below.
            throw new IllegalStateException("Cannot add task item while state is not initial");
        }
        if (taskItem.parent != null && taskItem.parent != this) {
            throw new IllegalArgumentException("item has parent.");
        }
        if (state == TaskQueueState.Paused) {
            appendTaskItemAtTailDuringProcessing(taskItem);
            return;
        }
        // In Initial state the pointer is the tail, so each append needs no walk.
        pointTaskItem.next = taskItem;
        taskItem.previous = pointTaskItem;
        taskItem.next = null;
        taskItem.parent = this;
        pointTaskItem = taskItem;
        mTaskCount++;
    }

    /**
     * 把传入的taskItem添加到队列末尾
     * @param taskItem 需要被添加的taskItem
     */
    public <T> void appendTaskItemAtTailDuringProcessing(TaskItem<T> taskItem){
        if (state != TaskQueueState.Initial && state != TaskQueueState.Paused) {
            throw new IllegalStateException("Cannot add task item while state is not initial");
        }
        if (taskItem.parent != null && taskItem.parent != this) {
            throw new IllegalArgumentException("item has parent.");
        }

        // Walks forward from the current item to the real tail. Example: with A, B, C queued and
        // the queue paused on A, it steps to C and links the new item after it.
        TaskItem taskItemPointer = pointTaskItem;
        while (taskItemPointer.next != null){
            taskItemPointer = taskItemPointer.next;
        }

        taskItemPointer.next = taskItem;
        taskItem.previous = taskItemPointer;
        taskItem.parent = this;
        mTaskCount++;
    }

    public void start(){
        if (state == TaskQueueState.Started) {
            return;
        }
        if (state == TaskQueueState.Completed) {
            return;
        }
        // Only a start from Initial resets to the header and fires onTaskQueueShouldStart. A start
        // from Paused keeps the pointer on the item that paused, so the next line moves past it.
        // Example: pause after A, then resume runs B; use retry to rerun A instead. An empty queue
        // completes at once.
        if (state == TaskQueueState.Initial){
            pointTaskItem = taskQueue;
            if (listener != null)
                listener.onTaskQueueShouldStart(this);
        }
        state = TaskQueueState.Started;
        pointTaskItem = pointTaskItem.next;
        runTaskItem(pointTaskItem);
    }

    public void resume(){
        start();
    }

    public void restart(){
        // Items keep their links, so the same sequence runs again from the first item, and
        // onTaskQueueShouldStart fires again.
        pointTaskItem = taskQueue;
        state = TaskQueueState.Initial;
        start();
    }

    /**
     * 以cancel的方式结束目前所有TaskItem
     * 此方法调用后，可以使用start重新开始
     */
    public void stop(){
        pointTaskItem = taskQueue.next;
        while(pointTaskItem != null){
            TaskItem temp = pointTaskItem;
            pointTaskItem = pointTaskItem.next;
            temp.previous = null;
            temp.next = null;
            // parent is cleared before setCancel, so setCancel here only calls onCancel and never
            // re-enters setItemFinish to advance the queue.
            temp.parent = null;
            temp.result = null;
            temp.listener = null;
            temp.error = null;
            temp.setCancel();
        }
        pointTaskItem = taskQueue;
        state = TaskQueueState.Initial;
    }

    /**
     * 重试上一次的失败的TaskItem
     */
    public void retry(){
        // Reruns the current item without moving the pointer; its old result is left in place.
        pointTaskItem.error = null;
        runTaskItem(pointTaskItem);
    }

    /**
     * 得到当前的TaskItem
     * @return TaskItem
     */
    public TaskItem getPointTaskItem(){
        return pointTaskItem;
    }

    /**
     * A null item means the tail was passed. A task that finishes inside run() recurses back here
     * through setItemFinish, so each synchronous task adds stack depth.
     */
    private void runTaskItem(TaskItem item) {
        if (item == null) {
            state = TaskQueueState.Completed;
            if (listener != null)
                listener.onTaskQueueFinished(this);
            return;
        }
        if (item.listener != null)
            item.listener.onTaskShouldRun(item);
        try {
            item.run();
        } catch (Exception e) {
            BLiveLogger.e(e);
            // A thrown exception is turned into an error and goes through the same finish path as
            // a reported failure.
            item.setError(BLiveError.getNewError(e));
        }
    }

    private void setItemFinish(TaskItem item) {
        // Ignores reports from items that are not current, such as a late or second callback after
        // the pointer has moved on.
        if (pointTaskItem != item){
            return;
        }

        if (item.listener != null)
            item.listener.onTaskCompleted(item);
        // The listener decides on success and failure alike; with no listener the queue never
        // pauses.
        boolean needPause = listener != null && listener.areYouNeedPauseTheTaskQueue(this, item);
        if (!needPause){
            pointTaskItem = pointTaskItem.next;
            runTaskItem(pointTaskItem);
        }
        else{
            state = TaskQueueState.Paused;
        }
    }

    /**
     * 队列暂停
     */
    public void pause(){
        if (pointTaskItem == null)
            return;
        state = TaskQueueState.Paused;
    }

    private void setItemCancelled(TaskItem item){
        setItemFinish(item);
    }
}
